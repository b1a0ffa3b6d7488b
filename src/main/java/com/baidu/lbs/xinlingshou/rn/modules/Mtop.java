/*
 * Lets JavaScript issue mtop API requests and get the result through a React Native promise.
 * request validates the api name, the version, the ecode and post flags and the param map,
 * rejecting on the first failure. It then builds an MtopRequestConfig and one callback that turns
 * the response into a map. When prefetch is enabled and supported for the config, a prefetched
 * result is observed first, and the network request is sent only if none exists. The validation
 * helpers reject the promise themselves, so callers just return on false.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.prefetch.executor.mtop.listener.MtopListenerProxy;
import com.valravel.ebai.prefetch.utility.Utility;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;
import okhttp3.Response;

public class Mtop extends ReactContextBaseJavaModule {

    public Mtop(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "Mtop";
    }

    /**
     * 发起mtop请求.
     */
    @ReactMethod
    public void request(ReadableMap requestMap, final Promise promise) {
        Map<String, String> params = new HashMap<>();
        String api = requestMap.getString("api");
        if (!assertNotEmpty("api", api, promise)) {
            return;
        }

        String apiVersion = requestMap.getString("v");
        if (!assertNotEmpty("v", apiVersion, promise)) {
            return;
        }

        // ecode and post are string flags: absent, "0" or "1" pass. Later, "1" selects encoding or
        // POST, and anything else means no encoding or GET.
        String ecode = requestMap.getString("ecode");
        if (!assertTrue(ecode == null || ecode.equals("0") || ecode.equals("1"), "invalid ecode value " + ecode, promise)) {
            return;
        }

        String post = requestMap.getString("post");
        if (!assertTrue(post == null || post.equals("0") || post.equals("1"), "invalid post vlaue " + post, promise)) {
            return;
        }

        // Every param value must already be a string: {page: "1"} passes, but {page: 1} is
        // rejected, because the number arrives as a non-String value.
        ReadableMap paramMap = requestMap.getMap("param");
        if (paramMap != null) {
            Iterator<Map.Entry<String, Object>> iterator = paramMap.getEntryIterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                if (!assertTrue(entry.getValue() instanceof String,
                        "param must in <String, String> format!", promise)) {
                    return;
                }
            }
        }

        ReadableMap headerMap = requestMap.getMap("header");
        // This single callback serves both the prefetch and the network path, and it captures the
        // promise, api and apiVersion for its results.
        MtopJsonCallback mtopJsonCallback = new MtopJsonCallback() {

            // Collapses each multi-valued header to its last value, so a header with values [a, b]
            // becomes b; null headers give an empty map.
            Map<Object, Object> parseHeaders(final Map<String, List<String>> headers) {
                if (headers == null) {
                    return new HashMap<>();
                }
                // The raw cast lets the String map be returned as Map<Object, Object> for
                // Convert.fromMap and JSONObject.toJSON.
                return (Map<Object, Object>) (Map) new HashMap<String, String>() {
                    {
                        for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                            // A null key, such as a status-line entry, fails instanceof and is
                            // skipped.
                            if (!(entry.getKey() instanceof String)) {
                                continue;
                            }
                            put(entry.getKey(), entry.getValue().get(entry.getValue().size() - 1));
                        }
                    }
                };
            }

            @Override
            public void onCallSuccess(int rpcCacheSource, MtopResponse mtopResponse, BaseOutDo outData, String jsonData, Object context) {
                // The body JSON becomes the resolved map, with the parsed headers added under
                // "headers".
                Map<Object, Object> resultMap = JSONObject.parseObject(jsonData, Map.class);
                resultMap.put("headers", JSONObject.toJSON(parseHeaders(mtopResponse.getHeaderFields())));
                promise.resolve(Convert.fromMap(resultMap));
            }

            @Override
            public void onCallError(int rpcCacheSource, MtopResponse mtopResponse, String jsonData, Object context) {
                super.onCallError(rpcCacheSource, mtopResponse, jsonData, context);
                // If the api status is still success, the promise is rejected with the parsed body
                // as userInfo; otherwise userInfo is rebuilt as {api, v, ret, headers, data}.
                if (mtopResponse.isApiSuccess()) {
                    promise.reject("error", "mtop request to " + api + " failed, check error.userInfo for details.", Convert.fromMap(JSONObject.parseObject(jsonData, Map.class)));
                } else {
                    WritableMap resultMap = Arguments.createMap();
                    resultMap.putString("api", api);
                    resultMap.putString("v", apiVersion);

                    WritableArray retArray = Arguments.createArray();
                    // ret holds one entry that joins code and message with "::", e.g. code ERR and
                    // message oops give "ERR::oops".
                    retArray.pushString(mtopResponse.getRetCode() + "::" + mtopResponse.getRetMsg());
                    resultMap.putArray("ret", retArray);

                    resultMap.putMap("headers", Convert.fromMap(parseHeaders(mtopResponse.getHeaderFields())));
                    // A body that fails to parse only loses the data field; the rejection below
                    // still happens.
                    try {
                        resultMap.putMap("data", Convert.fromMap(JSONObject.parseObject(jsonData, Map.class)).getMap("data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    promise.reject("error", "mtop request to " + api + " failed, check error.userInfo for details.", resultMap);

                }

            }

            // The remaining overrides are empty, so cache events, the plain HTTP success path and
            // business failures do nothing in this module.
            @Override
            public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo outData, Object context) {
            }

            @Override
            public void onCallSuccess(Call call, Response response, String jsonData) {
            }

            @Override
            public void onRequestBizFailed(int rpcCacheSource, MtopResponse mtopResponse, String retCode, String retMsg) {
            }
        };
        // Header and param maps go through Utility.transformMap, and a missing map passes null.
        MtopRequestConfig mtopRequestConfig = MtopRequestConfig.newBuilder().withApiName(api)
                .withApiVersion(apiVersion)
                .withMethod(("1".equals(post) ? MethodEnum.POST : MethodEnum.GET).getMethod())
                .withEncode("1".equals(ecode))
                .withHeaders(headerMap == null ? null : Utility.transformMap(headerMap.toHashMap()))
                .withParams(paramMap == null ? null : Utility.transformMap(paramMap.toHashMap())).build();
        // 先检查Mtop意图预取数据，有匹配的回调匹配数据，否则正常走网络请求流程
        if (OrangeConfigManager.getInstance().isPrefetchEnable() && Prefetch.get().supportPrefetch(mtopRequestConfig)) {
            // The proxy hands a prefetched result to the same callback, and onNoPrefetch falls
            // back to the network, but only when its context is an MtopRequestConfig.
            Prefetch.get().observePrefetch(mtopRequestConfig, new MtopListenerProxy(mtopJsonCallback) {
                @Override
                public void onNoPrefetch(Object context) {
                    if (context instanceof MtopRequestConfig) {
                        sendMtopRequest(mtopRequestConfig, mtopJsonCallback);
                    }
                }
            });
        } else {
            sendMtopRequest(mtopRequestConfig, mtopJsonCallback);
        }

    }

    private static void sendMtopRequest(MtopRequestConfig mtopRequestConfig, MtopJsonCallback mtopJsonCallback) {
        MtopService.getMtopService().sendRequest(mtopRequestConfig, mtopJsonCallback);
    }

    /**
     * Passes when the key is absent or has the expected ReadableType. Expecting String where a
     * Number is given rejects with a message naming both types.
     */
    boolean assertTypeOrNotExist(ReadableType type, ReadableMap map, String key, Promise promise) {
        if (!map.hasKey(key)) {
            return true;
        }

        if (type == map.getType(key)) {
            return true;
        }

        promise.reject("error", key + " should has type " + type + ", but " + map.getType(key) + " given.");
        return false;
    }

    /**
     * Returns the condition unchanged, so callers can write if (!assertTrue(...)) return after the
     * rejection.
     */
    boolean assertTrue(boolean value, String errorMsg, Promise promise) {
        if (!value) {
            promise.reject("error", errorMsg);
        }

        return value;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either value rejects.
     */
    boolean assertNotEmpty(String name, String value, Promise promise) {
        if (TextUtils.isEmpty(value)) {
            promise.reject("error", name + " should not be null or empty when sending mtop request.");
            return false;
        }
        return true;
    }

}
