/*
 * Adds debug headers to manifest requests. Every request passes through intercept, but only those
 * tagged "requestRnBundleManifest" (the tag that NetInterface.requestRnBundleManifest sets) get
 * the key/value pairs stored as JSON under KEY_SP_DEBUG_MANIFEST_HEADER. The stored value is read
 * again on each such request, so a change takes effect without rebuilding the client.
 */
package com.valravel.ebai.reactnative.network;

import android.text.TextUtils;

import com.valravel.ebai.reactnative.model.RnConstants;
import com.valravel.ebai.reactnative.utils.SharePreferenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The tag is compared by its toString text; untagged requests and requests with other tags
        // pass through unchanged.
        if (chain.request().tag() != null && TextUtils.equals("requestRnBundleManifest",chain.request().tag().toString())) {
            Map<String, String> map = loadDebugHeaders();
            if(map != null){
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // addHeader appends, so a header name the request already carries ends up with
                    // two values instead of being replaced.
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }

    /**
     * Reads the saved value as a flat JSON object, e.g. {"a":"1"} gives header a: 1. Returns null
     * when nothing is saved or the saved value is not parsable JSON.
     */
    private Map<String, String> loadDebugHeaders() {
        String savedHeaderHello = SharePreferenceUtils.getInstance().getString(RnConstants.KEY_SP_DEBUG_MANIFEST_HEADER);
        if (!TextUtils.isEmpty(savedHeaderHello)) {
            try {
                JSONObject headerJson = new JSONObject(savedHeaderHello);
                Map<String, String> resultHeaderMap = new HashMap<>();
                Iterator<String> iterator = headerJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = headerJson.getString(key);
                    resultHeaderMap.put(key, value);
                }
                return resultHeaderMap;
            } catch (JSONException e) {
                // A malformed value drops every debug header instead of sending a partial set,
                // because the partly filled map is discarded.
                return null;
            }
        }
        return  null;
    }

}
