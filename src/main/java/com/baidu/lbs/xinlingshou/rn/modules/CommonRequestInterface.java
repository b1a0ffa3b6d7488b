/*
 * Exposes a promise-based HTTP request to React Native. request checks the api name, the post flag
 * and that every param value is a string, then hands them to NetInterface.commonRequest. On
 * success the api name, the parsed body and the response headers are put into one map,
 * round-tripped through JSON and converted by Convert.fromMap into the WritableMap that resolves
 * the promise. On an IO failure the promise is rejected with a map holding the api and empty data
 * and headers. Each failed check rejects and returns before anything is sent.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.net.callback.JsonCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 为外卖提供静默发送 Mtop 请求的能力
 */

public class CommonRequestInterface extends ReactContextBaseJavaModule {
    public CommonRequestInterface(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Rejects when value is false and returns value unchanged, so callers write if
     * (!assertTrue(...)) return; and stop after the one rejection.
     */
    boolean assertTrue(boolean value, String err, Promise promise) {
        if (!value) {
            promise.reject("error", err);
        }
        return value;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and the key is named in the rejection message.
     */
    boolean assertNotEmpty(String key, String value, Promise promise) {
        if (TextUtils.isEmpty(value)) {
            promise.reject("error", key + " should not be null or empty when sending mtop request.");
            return false;
        }
        return true;
    }

    @ReactMethod
    public void request(ReadableMap info, final Promise promise) {
        HashMap<String, Object> params = new HashMap<>();
        String api = info.getString("api");
        if (!assertNotEmpty("api", api, promise)) {
            return;
        }
        // post may be absent (null), "0" or "1"; any other string, such as "true", is rejected
        // before the request, and an accepted value is passed to commonRequest as is.
        String post = info.getString("post");
        if (!assertTrue(post == null || "0".equals(post) || "1".equals(post), "invalid post vlaue " + post, promise)) {
            return;
        }
        ReadableMap param = info.getMap("param");
        {
            // This only checks types: the first non-string value rejects and returns, so no
            // partial request goes out. A null param skips the check, and null is sent as the
            // params.
            if (param != null) {
                Iterator<Map.Entry<String, Object>> iterator = param.getEntryIterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    if (!assertTrue(entry.getValue() instanceof String, "param must in <String, String> format!", promise)) {
                        return;
                    }
                }
            }
        }

        // The double cast reinterprets the Object-valued map as String-valued, which holds only
        // because the loop above rejected every non-string value.
        NetInterface.commonRequest(api, post, param == null ? null : (HashMap<String, String>) (HashMap) param.toHashMap(), new JsonCallback() {
            @Override
            public void onCallSuccess(Call call, Response response, String value) {
                Headers headers = response.headers();
                HashMap<String, String> heads = new HashMap<>();
                for (int i = 0; i < headers.size(); i++) {
                    heads.put(headers.name(i), headers.value(i));
                }

                HashMap<String, Object> writableDic = new HashMap<String, Object>();
                writableDic.put("api", api);
                writableDic.put("data", JSONObject.parseObject(value, Map.class));
                writableDic.put("headers", heads);

                // Object to JSON String
                String jsonStr = new Gson().toJson(writableDic);
                // Serializing with Gson and parsing back with fastjson leaves only plain maps,
                // lists, strings, numbers and booleans, which Convert.typeOf accepts; numbers that
                // come back as Integer are written as ints and any other Number as doubles.
                Map map = JSONObject.parseObject(jsonStr, Map.class);
                WritableMap res = Convert.fromMap(map);

                promise.resolve(res);
            }

            @Override
            public void onCallFailure(Call call, IOException exception) {
                WritableMap error = Arguments.createMap();
                error.putString("api", api);

                error.putMap("data", Arguments.createMap());
                error.putMap("headers", Arguments.createMap());

                // The third argument carries the map, which React Native exposes to JS as
                // error.userInfo, as the message says.
                promise.reject("error", "http request to " + api + " failed, check error.userInfo for details.", error);
            }

            // Cancellation leaves the promise unsettled.
            @Override
            public void onCallCancel(Call call) {

            }
        });
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.CommonRequestInterface.
        return "CommonRequestInterface";
    }
}
