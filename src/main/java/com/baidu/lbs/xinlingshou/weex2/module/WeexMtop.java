/*
 * Lets script code send mtop requests. The request method checks api, v, ecode and post, then
 * builds an MtopJsonCallback that reshapes the mtop result into JSON for the success or error
 * callback. It then either sends the request at once or first asks the prefetch layer, and both
 * paths end in sendRequest, which turns the script params into an MtopRequestConfig for
 * MtopService. Timing is held in locals captured by each callback, and performanceOf packs it into
 * the result, so the module keeps no state between calls. The assert helpers report validation
 * failures in the same code/message/userInfo shape used for network errors.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.prefetch.executor.mtop.MtopPrefetchExecutor;
import com.valravel.ebai.prefetch.executor.mtop.listener.MtopListenerProxy;
import com.valravel.ebai.prefetch.utility.Utility;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Weex module that sends mtop requests for script code. Each request reports its own start and end
 * times, so requests that overlap on one module instance do not mix them up.
 */
public class WeexMtop extends MUSModule{

    /**
     * Passes the built config and the callback to the MtopService singleton unchanged.
     */
    private static void sendMtopRequest(MtopRequestConfig requestConfig, final MtopJsonCallback callback) {
        MtopService.getMtopService().sendRequest(requestConfig, callback);
    }

    public WeexMtop(String instanceId, MUSDKInstance instance) {
        super(instanceId, instance);
    }

    /**
     * mtop请求接口
     * @param params 请求参数
     * @param successCallback 成功的callback
     * @param errorCallback 失败的callback  {"code":"", "message":"", userInfo:""}
     */
    @MUSMethod(uiThread = false)
    public void request(final JSONObject params,
                        final MUSCallback successCallback, final MUSCallback errorCallback) {
        // Taken before validation, so the reported start includes the checks below.
        final long startTime = System.currentTimeMillis();
        // Without both callbacks the request is dropped silently: no validation error can be
        // reported and no network call is made.
        if (successCallback == null || errorCallback == null) {
            return;
        }

        // params must be non-null here. api is kept final because the callbacks below quote it in
        // their error messages.
        final String api = params.getString("api");
        if (!assertNotEmpty("api", api, errorCallback)) {
            return;
        }
        // The version is only checked here; sendRequest and the error branch read it from params
        // again.
        if (!assertNotEmpty("v", params.getString("v"), errorCallback)) {
            return;
        }
        String ecode = params.getString("ecode");
        // ecode and post are optional flags, either absent (null) or the strings "0" or "1". For
        // example ecode "2" fails with the message "invalid ecode value 2". sendRequest treats
        // only "1" as true, so null and "0" both mean off.
        if (!assertTrue(ecode == null || ecode.equals("0") || ecode.equals("1"), "invalid ecode value " + ecode, errorCallback)) {
            return;
        }
        String post = params.getString("post");
        // Same rule for post: in sendRequest only "1" selects POST, and any other accepted value
        // means GET.
        if (!assertTrue(post == null || (post.equals("0") || post.equals("1")), "invalid post vlaue " + post, errorCallback)
                ) {
            return;
        }

        // The callback closes over startTime, api, params and both script callbacks, so each call
        // to request gets its own instance and its own timing.
        final MtopJsonCallback callback = new MtopJsonCallback() {
            @Override
            public void onCallSuccess(int self, MtopResponse response, BaseOutDo data, String dataJsonObject, Object reqContext) {
                final long endTime = System.currentTimeMillis();
                // Parses the raw JSON string into a mutable object so that performanceData and
                // headers can be added before it goes to script.
                JSONObject resultJSONObject = JSONObject.parseObject(dataJsonObject);
                // performanceData is added only when a non-null data object exists; otherwise the
                // result goes out with headers only.
                if (resultJSONObject.containsKey("data") && (resultJSONObject.getJSONObject("data") != null)) {
                    resultJSONObject.getJSONObject("data").put("performanceData", performanceOf(startTime, endTime));
                }
                resultJSONObject.put("headers", JSONObject.toJSON(parseHeaders(response.getHeaderFields())));
                successCallback.invoke(resultJSONObject);
            }

            @Override
            public void onCallError(int self, MtopResponse response, String strData, Object reqContext) {
                super.onCallError(self, response, strData, reqContext);
                final long endTime = System.currentTimeMillis();

                // When isApiSuccess is true, the whole raw body becomes userInfo and the timing
                // sits at the top level of the error object.
                if (response.isApiSuccess()) {
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("code", "error");
                    resultObj.put("message", "mtop request to " + api + " failed, check error.userInfo for details.");
                    resultObj.put("userInfo", JSONObject.parseObject(strData));
                    resultObj.put("performanceData", performanceOf(startTime, endTime));
                    errorCallback.invoke(resultObj);
                } else {
                    // Otherwise userInfo is built by hand from api, v, a one-element ret array
                    // joining retCode and retMsg with "::" (code X and message Y give "X::Y"), the
                    // headers, and the body's data object with the timing nested inside it.
                    JSONObject resultObj = new JSONObject();
                    JSONObject userInfo = new JSONObject();
                    userInfo.put("api", api);
                    userInfo.put("v", params.getString("v"));
                    JSONArray retArray = new JSONArray();
                    retArray.add(response.getRetCode() + "::" + response.getRetMsg());
                    userInfo.put("ret", retArray);
                    userInfo.put("headers", parseHeaders(response.getHeaderFields()));
                    // If strData is not JSON or its data is not an object, the exception is
                    // printed and userInfo is sent without data.
                    try {
                        JSONObject dataObj = (JSONObject) JSONObject.parseObject(strData).get("data");
                        if (dataObj != null) {
                            dataObj.put("performanceData", performanceOf(startTime, endTime));
                        }
                        userInfo.put("data", dataObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    resultObj.put("code", "error");
                    resultObj.put("message", "mtop request to " + api + " failed, check error.userInfo for details.");
                    resultObj.put("userInfo", userInfo);
                    errorCallback.invoke(resultObj);
                }
            }

            // These three callbacks are empty, so a business failure, a plain HTTP success or a
            // cache event produces no script callback from this module.
            @Override
            public void onRequestBizFailed(int self, MtopResponse response, String exception, String strData) {

            }

            @Override
            public void onCallSuccess(Call call, Response response, String strData) {

            }

            @Override
            public void onCallCached(MtopCacheEvent event, BaseOutDo data, Object reqContext) {
            }

            // Keeps only the last value of each header
            Map<Object, Object> parseHeaders(final Map<String, List<String>> headers) {
                if (headers == null) {
                    return new HashMap<>();
                }
                // The anonymous HashMap subclass copies the entries in its initializer, and the
                // raw cast lets it be returned as Map<Object, Object>.
                return (Map<Object, Object>)(Map)new HashMap<String, String>() {
                    {
                        for (Map.Entry<String, List<String>> item : headers.entrySet()) {
                            // instanceof is false for a null key, so an entry with a null header
                            // name is skipped. If a header has the values ["x", "y"], "y" is
                            // stored.
                            if (!(item.getKey() instanceof String)) {
                                continue;
                            }
                            this.put(item.getKey(), item.getValue().get(item.getValue().size() - 1));
                        }
                    }
                };
            }
        };

        // Prefetch is bypassed when the remote switch is off or MtopPrefetchExecutor reports
        // empty. Otherwise the prefetch layer is asked, and if it has nothing for these params,
        // onNoPrefetch falls back to a normal request with the same callback.
        if(!OrangeConfigManager.getInstance().isPrefetchEnable() || MtopPrefetchExecutor.isEmpty()) {
            sendRequest(params, callback);
        } else {
            Prefetch.get().observeWeexPrefetch(params, new MtopListenerProxy(callback) {
                @Override
                public void onNoPrefetch(Object o) {
                    sendRequest(params, callback);
                }
            });
        }

    }

    /**
     * Maps the validated params onto the config: api and v become the name and version, post "1"
     * gives POST and anything else GET, and ecode "1" turns encoding on. The optional header and
     * param objects are converted with Utility.transformMap, and null is passed when either is
     * absent.
     */
    private void sendRequest(JSONObject params, MtopJsonCallback callback) {
        // Debug log of the full script params for each direct send.
        Utility.d("uploadPrefetchHitRate: not config or hit prefetch " + " params: " + params.toJSONString());

        JSONObject header = params.getJSONObject("header");
        JSONObject requestParams = params.getJSONObject("param");

        MtopRequestConfig mtopRequestConfig =
                MtopRequestConfig.newBuilder()
                        .withApiName(params.getString("api"))
                        .withApiVersion(params.getString("v"))
                        .withMethod("1".equals(params.getString("post")) ? MethodEnum.POST.getMethod() : MethodEnum.GET.getMethod())
                        .withEncode("1".equals(params.getString("ecode")))
                        .withHeaders(header == null ? null : Utility.transformMap(header))
                        .withParams(requestParams != null ? Utility.transformMap(requestParams) : null)
                        .build();
        sendMtopRequest(mtopRequestConfig, callback);
    }

    /**
     * 报错信息接口
     * @param assertion assertion
     * @param message message
     * @param errorCallback errorCallback
     * @return true or false
     */boolean assertTrue(boolean assertion, String message, MUSCallback errorCallback) {
        // Returns the assertion unchanged. On false it also sends {code: "error", message,
        // userInfo: null}, so the caller only needs to return.
        if (assertion) {
            return true;
        } else {
            JSONObject resultObj = new JSONObject();
            resultObj.put("code", "error");
            resultObj.put("message", message);
            resultObj.put("userInfo", null);
            errorCallback.invoke(resultObj);
            return false;
        }
    }

    boolean assertNotEmpty(String name, String value, MUSCallback errorCallback) {
        // TextUtils.isEmpty treats both null and "" as empty. For example, name "api" with a null
        // value gives the message "api should not be null or empty when sending mtop request."
        if (TextUtils.isEmpty(value)) {
            JSONObject resultObj = new JSONObject();
            resultObj.put("code", "error");
            resultObj.put("message", name + " should not be null or empty when sending mtop request.");
            resultObj.put("userInfo", null);
            errorCallback.invoke(resultObj);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both values are epoch milliseconds from System.currentTimeMillis, stored under pluginStart
     * and pluginEnd.
     */
    private static JSONObject performanceOf(long start, long end) {
        JSONObject result = new JSONObject();
        result.put("pluginStart", start);
        result.put("pluginEnd", end);
        return result;
    }

    /**
     * Both lifecycle overrides only delegate to MUSModule.
     */
    @Override
    protected void onModuleDestroy(MUSModule musModule) {
        super.onModuleDestroy(musModule);
    }

    @Override
    protected void onModuleCreate(MUSModule musModule) {
        super.onModuleCreate(musModule);
    }
}
