/*
 * Adds the app key, app version and optional environment headers to requests that lack an app key.
 * It then passes the index header of their responses to IndexConfig.indexUpdateHandler, which may
 * start a config fetch. Requests that already carry an app key, and any request made before
 * IndexConfig.init, pass through unchanged.
 */
package me.ele.config.freya;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class IndexConfigInterceptor implements Interceptor {
    private static transient /* synthetic */ IpChange $ipChange;

    private String testEnvStr;
    public IndexConfigInterceptor(TestEnv testEnv) {
        if (testEnv != null) {
            // The environment is sent lowercased from its toString form; with the no-argument
            // constructor it stays null and no environment header is added.
            testEnvStr = testEnv.toString().toLowerCase();
        }
    }

    public IndexConfigInterceptor() {}

    @Override
    public Response intercept(Chain chain) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1606569709")) {
            return (Response) ipChange.ipc$dispatch("1606569709", new Object[]{this, chain});
        }
        Request original = chain.request();
        String headerAppKey = original.header(IndexConfig.REQUEST_HEADER_APP_KEY);
        // A request that already has the app key header is neither modified nor checked for an
        // index header in its response.
        if (TextUtils.isEmpty(headerAppKey) && !TextUtils.isEmpty(IndexConfig.appKey) && !TextUtils.isEmpty(IndexConfig.appVersion)) {
            Request.Builder requestBuilder = original.newBuilder();
            requestBuilder.addHeader(IndexConfig.REQUEST_HEADER_APP_KEY, IndexConfig.appKey);
            requestBuilder.addHeader(IndexConfig.REQUEST_HEADER_APP_VERSION, IndexConfig.appVersion);
            if (!TextUtils.isEmpty(testEnvStr)) {
                requestBuilder.addHeader(IndexConfig.REQUEST_HEADER_APP_ENV, testEnvStr);
            }

            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            if (response != null) {
                String header = response.header(IndexConfig.RESPONSE_HEADER_INDEX);
                // This runs synchronously on this call's thread, and a missing header arrives as
                // null and is only logged. sContext is non-null here because init sets it together
                // with appKey.
                IndexConfig.getInstance().indexUpdateHandler(IndexConfig.sContext, header);
            }
            return response;
        }

        return chain.proceed(original);
    }
}
