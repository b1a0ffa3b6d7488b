/*
 * Gives JavaScript a promise-based call to login network APIs. request checks its arguments first,
 * and each failed check rejects the promise and returns before any request is sent. After that it
 * calls LoginNetworkInterface.loginInterfaceRequest with a callback. The callback builds {api,
 * headers, response:{errorCode, errorMessage, data}}, resolves the promise with it on success, and
 * on failure rejects with it as userInfo.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.rn.pages.login.LoginNetworkInterface;
import com.baidu.lbs.xinlingshou.rn.pages.login.callback.LoginCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;

public class NetLoginInterface extends ReactContextBaseJavaModule {
    public NetLoginInterface(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NetLoginInterface";
    }

    @ReactMethod
    public void request(ReadableMap params, final Promise promise) {
        HashMap paramMap = new HashMap();
        String api = params.getString("api");
        if (!assertNotEmpty("api", api, promise)) return;

        String post = params.getString("post");
        // Only "1" sets the boolean passed to loginInterfaceRequest to true. A null value and "0"
        // both give false.
        if (!assertTrue(post == null || post.equals("0") || post.equals("1"), "invalid post vlaue " + post, promise)) return;

        ReadableMap param = params.getMap("param");
        if (param != null) {
            // Every param value must already be a string, because the map is later cast unchecked
            // to HashMap<String, String>. For example, {page: 1} is rejected here.
            Iterator<Map.Entry<String, Object>> it = param.getEntryIterator();
            while (it.hasNext()) {
                if (!assertTrue(it.next().getValue() instanceof String, "param must in <String, String> format!", promise)) {
                    return;
                }
            }
        }
        ReadableMap header = params.getMap("header");

        // The double cast only retypes toHashMap's result, whose values were checked above. A null
        // param is passed on as null.
        LoginNetworkInterface.loginInterfaceRequest(api, param == null ? null : (HashMap<String, String>) (HashMap) param.toHashMap(), "1".equals(post), new LoginCallback() {

            // keeps only the last value of each header name
            Map<Object, Object> parseHeaders(final Headers headers) {
                if (headers == null) return new HashMap<>();

                // The map is built as an anonymous HashMap subclass whose instance initializer
                // fills it from the header multimap.
                return (Map<Object, Object>) (Map) new HashMap<String, String>() {{
                    for(Map.Entry entry : headers.toMultimap().entrySet()) {
                        // Entries whose key is not a String are skipped, not converted.
                        if (!(entry.getKey() instanceof String)) continue;

                        // toMultimap keeps repeated headers in a list, so for two Set-Cookie lines
                        // only the second reaches JavaScript.
                        put((String) entry.getKey(),(String) ((List)entry.getValue()).get(((List)entry.getValue()).size() - 1));
                    }
                }};
            }

            @Override
            public void onSuccess(final String errorCode, String errorMessage, String data, Response response) {
                WritableMap ret = Arguments.createMap();
                ret.putString("api", api);
                if (response != null) {
                    ret.putMap("headers", Convert.fromMap(parseHeaders(response.headers())));
                }

                WritableMap body = Arguments.createMap();
                // If building the body throws, for example on data that is not a JSON object,
                // response is never added and JavaScript gets only api and headers.
                try {
                    body.putString("errorCode", errorCode);
                    body.putString("errorMessage", errorMessage);
                    // Empty data or the literal text "null" means there is no payload, so data is
                    // left out instead of parsed.
                    if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                        body.putMap("data", Convert.fromMap(JSONObject.parseObject(data, Map.class)));
                    }
                    ret.putMap("response", body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This resolves even when building the body failed, so callers must handle a
                // missing response field.
                promise.resolve(ret);
            }

            @Override
            public void onFailure(final String errorCode, String errorMessage, String data, Response response) {
                WritableMap ret = Arguments.createMap();
                ret.putString("api", api);
                if (response != null) {
                    ret.putMap("headers", Convert.fromMap(parseHeaders(response.headers())));
                }

                WritableMap body = Arguments.createMap();
                try {
                    body.putString("errorCode", errorCode);
                    body.putString("errorMessage", errorMessage);
                    if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                        body.putMap("data", Convert.fromMap(JSONObject.parseObject(data, Map.class)));
                    }
                    ret.putMap("response", body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ret becomes the rejection's userInfo, which is the error.userInfo the message
                // points JavaScript to.
                promise.reject("error", "login request to " + api + " failed, check error.userInfo for details.", ret);
            }
        });
    }

    /**
     * Rejects with errorInfo when the check fails and returns the condition, so callers return at
     * once and never settle the promise twice.
     */
    boolean assertTrue(boolean condition, String errorInfo, final Promise promise) {
        if (!condition) {
            promise.reject("error", errorInfo);
        }
        return condition;
    }

    /**
     * Null and empty strings both reject, and argDesc names the field in the message.
     */
    boolean assertNotEmpty(String argDesc, String value, final Promise promise) {
        if (TextUtils.isEmpty(value)) {
            promise.reject("error", argDesc + " should not be null or empty when sending mtop request.");
            return false;
        }
        return true;
    }
}
