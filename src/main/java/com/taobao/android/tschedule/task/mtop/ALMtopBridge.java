/*
 * Bridges JavaScript network requests from a web page to Mtop calls and delivers each outcome back
 * to the page. sendRequest reads the user agent and page URL from the plugin on the calling
 * thread, then on a shared executor parses the JSON parameter string into a request map and picks
 * a streaming path or a regular path. The regular path first tries a prefetch cache from
 * MtopScheduleManager and only sends a new request when no usable entry exists. Listener classes
 * turn Mtop responses or stream events into ALMtopResult objects through the parse methods, and
 * dispatchResult posts each result to a main-thread Handler that ends its timing and passes it to
 * the plugin if the plugin is still reachable. Outcomes are also reported through commitMtopJSStat
 * to the Mtop upload-stats hook.
 */
package com.taobao.android.tschedule.task.mtop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.ralrolia.android.fulltracing.LFullTracer;
import com.ralrolia.android.fulltracing.itrace.ITracePage;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.tschedule.TScheduleInitialize;
import com.taobao.android.tschedule.utils.TSUmbrellaUtils;
import com.taobao.android.tschedule.utils.TScheduleSwitchCenter;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.js.MtopJSBridge;
import com.taobao.tao.stream.IMtopStreamListener;
import com.taobao.tao.stream.MtopBaseStreamEvent;
import com.taobao.tao.stream.MtopStreamErrorEvent;
import com.taobao.tao.stream.MtopStreamFinishEvent;
import com.taobao.tao.stream.MtopStreamResponse;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.base.http.mtop.stream.MtopSseJSBridge;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.stat.IUploadStats;
import mtopsdk.mtop.util.MtopStatistics;
import mtopsdk.network.domain.NetworkStats;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One bridge per plugin; the executor, the stats flag and the static helpers are shared by all
 * instances.
 */
public class ALMtopBridge {
    private static final String CODE_KEY = "code";
    private static final String EAGLEEYE_ID_HEADER = "x-eagleeye-id";
    private static final String EVENT_KEY = "event";
    /**
     * Built once at class load and shared by every bridge, so requests from all pages compete for
     * the same three threads.
     */
    private static final ScheduledExecutorService EXECUTOR = createExecutor();
    private static final String HEADERS_KEY = "headers";
    private static final String ID_KEY = "id";
    private static final String JS_STATS_MODULE = "jsStats";
    private static final String MTOP_SDK_NAME = "mtopsdk";
    /**
     * Tags messages posted by dispatchResult; the handler ignores any message without this tag and
     * an ALMtopResult payload.
     */
    private static final int RESULT_MESSAGE_WHAT = 500;
    private static final String RESPONSE_STATUS_CODE_KEY = "responseStatusCode";
    private static final String RET_CODE_KEY = "retCode";
    private static final String RET_KEY = "ret";
    private static final String RET_MSG_KEY = "retMsg";
    private static final String STATUS_HEADER = ":status";
    private static final String TAG = "TS.ALMtopBridge";
    private static final String TRACE_ID_KEY = "traceId";
    private static final String X_RETCODE_KEY = "x-retcode";
    /**
     * Process-wide flag so the dimension set is registered with the upload-stats hook only once,
     * by the first commit that finds the hook present.
     */
    private static AtomicBoolean statsRegistered = new AtomicBoolean(false);
    /**
     * Results come from executor and network callback threads; this handler bound to the main
     * looper moves delivery to the main thread before the plugin is called.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        private static transient IpChange $ipChange;

        @Override
        public void handleMessage(Message message) {
            IpChange ipChange = $ipChange;
            // When a runtime patch is registered for this change id the call is forwarded to it
            // and the body below does not run; the same check guards the other methods that hold
            // $ipChange.
            if (AndroidInstantRuntime.support(ipChange, "-1976881387")) {
                ipChange.ipc$dispatch("-1976881387", new Object[]{this, message});
            } else if (message.what == RESULT_MESSAGE_WHAT && (message.obj instanceof ALMtopResult)) {
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                    TBSdkLog.d(ALMtopBridge.TAG, "call result, retString: " + ((ALMtopResult) message.obj).toString());
                }
                ((ALMtopResult) message.obj).endPerformanceData();
                // The plugin is read at delivery time, not at send time; if it was collected in
                // the meantime the result is silently discarded.
                ALMtopWVPlugin aLMtopWVPlugin = ALMtopBridge.this.pluginRef.get();
                if (aLMtopWVPlugin != null) {
                    try {
                        aLMtopWVPlugin.wvCallback((ALMtopResult) message.obj);
                    } catch (Exception e) {
                        TBSdkLog.e(ALMtopBridge.TAG, "execute  plugin.wvCallback error.", e);
                    }
                }
            }
        }
    };
    /**
     * Weak so a pending request does not keep the plugin alive; the constructor always replaces
     * this initial null.
     */
    private WeakReference<ALMtopWVPlugin> pluginRef = null;

    /**
     * Because the handler reads this reference when a result arrives, requests still in flight are
     * delivered to the newly set plugin.
     */
    public void setWvPluginRef(ALMtopWVPlugin aLMtopWVPlugin) {
        this.pluginRef = new WeakReference<>(aLMtopWVPlugin);
    }

    public ALMtopBridge(ALMtopWVPlugin aLMtopWVPlugin) {
        this.pluginRef = new WeakReference<>(aLMtopWVPlugin);
    }

    /**
     * Three core threads that may time out when idle. allowCoreThreadTimeOut throws
     * IllegalArgumentException when the keep-alive time is not positive, so the call is guarded
     * and the executor is returned either way, with non-expiring threads on failure.
     */
    private static ScheduledExecutorService createExecutor() {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(3, new MtopScheduleManager.DefaultThreadFactory("ALMtopBridge"));
        try {
            scheduledThreadPoolExecutor.allowCoreThreadTimeOut(true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return scheduledThreadPoolExecutor;
    }

    /**
     * Null is dropped here because the parse methods return null when the page's callback context
     * is gone.
     */
    private void dispatchResult(ALMtopResult aLMtopResult) {
        if (aLMtopResult == null) {
            return;
        }
        this.handler.obtainMessage(RESULT_MESSAGE_WHAT, aLMtopResult).sendToTarget();
    }

    /**
     * Returns at once; parsing, cache lookup and sending all run on EXECUTOR, and the outcome
     * reaches the page only through dispatchResult.
     */
    void sendRequest(final WVCallBackContext wVCallBackContext, final String params) {
        ALPerformanceData aLPerformanceData;
        // Timing data is created only when the switch is on; otherwise null is passed everywhere
        // below and each consumer accepts null.
        if (TScheduleSwitchCenter.isPerformanceDataEnable(TScheduleInitialize.getContext())) {
            aLPerformanceData = new ALPerformanceData();
            aLPerformanceData.setPluginStart(System.currentTimeMillis());
        } else {
            aLPerformanceData = null;
        }
        final ALPerformanceData performanceData = aLPerformanceData;
        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
            TBSdkLog.d(TAG, "MtopBridge JSParams: " + params + " initialPerformanceData:" + performanceData);
        }
        final ALFrontEndParams aLFrontEndParams = new ALFrontEndParams(params);
        // Captured here, before the hand-off, so parseJsParams can fall back to them when the JS
        // parameters carry no user agent or page URL.
        ALMtopWVPlugin aLMtopWVPlugin = this.pluginRef.get();
        if (aLMtopWVPlugin != null) {
            aLFrontEndParams.userAgent = aLMtopWVPlugin.getUserAgent();
            aLFrontEndParams.pageUrl = aLMtopWVPlugin.getCurrentUrl();
        }
        // No future is kept; every exception inside run is caught below and turned into a failure
        // result.
        EXECUTOR.submit(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                String changeId = "-1765767305";
                // Negative check: the normal body runs only when no patch handles this change id,
                // otherwise the else branch at the end forwards the call.
                if (!AndroidInstantRuntime.support(ipChange, changeId)) {
                    Map<String, Object> parseJsParams = null;
                    try {
                        // Declared outside the try so the catch block can still read api and v
                        // when parsing succeeded but a later step threw.
                        parseJsParams = ALMtopBridge.this.parseJsParams(aLFrontEndParams);
                        // isStreamMode returns false for a null map, so a failed parse always
                        // lands in this branch and is reported as HY_PARAM_ERR below.
                        if (!ALMtopBridge.this.isStreamMode(parseJsParams)) {
                            ITracePage createTracePage = LFullTracer.createTracePage(wVCallBackContext);
                            if (parseJsParams == null) {
                                TBSdkLog.e(ALMtopBridge.TAG, "MtopBridge parseJSParams failed. params:" + params);
                                // api and v are not known yet, so the stat carries null for both.
                                ALMtopBridge.commitMtopJSStat(null, null, "MtopBridge parseJSParams failed.", "HY_PARAM_ERR", null);
                                ALMtopResult aLMtopResult = new ALMtopResult(wVCallBackContext, performanceData);
                                JSONArray jSONArray = new JSONArray();
                                jSONArray.put("HY_PARAM_ERR");
                                aLMtopResult.addData("ret", jSONArray);
                                aLMtopResult.addData("code", "MtopBridge parseJSParams failed.");
                                ALMtopBridge.this.dispatchResult(aLMtopResult);
                                return;
                            }
                            String api = String.valueOf(parseJsParams.get("api"));
                            // Regular-path listener; whatever result it builds is routed through
                            // dispatchResult to the main thread. The same listener may be handed
                            // to the prefetch cache instead of a new request.
                            MtopBridgeListener mtopBridgeListener = new MtopBridgeListener(wVCallBackContext, parseJsParams, performanceData, new ValueCallback<ALMtopResult>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onReceiveValue(ALMtopResult result) {
                                    IpChange ipChange2 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange2, "1715797615")) {
                                        ipChange2.ipc$dispatch("1715797615", new Object[]{this, result});
                                        return;
                                    }
                                    ALMtopBridge.this.dispatchResult(result);
                                }
                            });
                            // Extra dimensions for the stability reports only; it stays empty when
                            // monitoring is off and holds a null value when the request data is
                            // not a JSONObject.
                            Map<String, String> hashMap = new HashMap<>();
                            try {
                                if (TScheduleInitialize.getContext() != null && TScheduleSwitchCenter.isMonitorEnable(TScheduleInitialize.getContext())) {
                                    Object requestData = parseJsParams.get("data");
                                    hashMap.put("requestParams", requestData instanceof JSONObject ? requestData.toString() : null);
                                }
                            } catch (Exception e) {
                            }
                            // An empty user agent skips the cache lookup entirely and falls
                            // through to a fresh request; the log records whether the plugin is
                            // still alive to explain why the agent was missing.
                            if (TextUtils.isEmpty(aLFrontEndParams.userAgent)) {
                                ALMtopWVPlugin currentPlugin = ALMtopBridge.this.pluginRef.get();
                                TBSdkLog.e(ALMtopBridge.TAG, "【" + api + "】cancel cache hit, userAgent: " + aLFrontEndParams.userAgent + ", isAlive: " + (currentPlugin != null ? String.valueOf(currentPlugin.isAlive()) : null));
                            } else {
                                // Returns a prefetch entry matching this api and parameter map, or
                                // null when none matches.
                                ALMtopCache findAndCompareCache = MtopScheduleManager.instance().findAndCompareCache(api, parseJsParams);
                                TBSdkLog.e(ALMtopBridge.TAG, "【" + api + "】【sendRequest】start: " + SystemClock.uptimeMillis());
                                if (findAndCompareCache != null) {
                                    // Copies the prefetch's extra data into this request's timing
                                    // so the page can see it came from a prefetch.
                                    if (!(findAndCompareCache.extraMap == null || performanceData == null)) {
                                        performanceData.setExtraMap(findAndCompareCache.extraMap);
                                    }
                                    // A matching prefetch that has not answered yet: the listener
                                    // is attached to the entry so the pending response is
                                    // delivered through it, and no second request is sent.
                                    if (findAndCompareCache.mtopResponse == null) {
                                        TBSdkLog.e(ALMtopBridge.TAG, "【" + api + "】【sendRequest】find mtop cache, wait for response");
                                        findAndCompareCache.mtopBridgeListener = mtopBridgeListener;
                                        if (TScheduleSwitchCenter.isAllowReportBeforeExcuteTaskByApi(api)) {
                                            TSUmbrellaUtils.commitSuccessStability("downgrade", api, "1", "TSchedule", "ALMtopBridge_wait_response", hashMap);
                                        }
                                        // The trace page joins the pending prefetch through its
                                        // business context, since no new request will carry it.
                                        if (!(findAndCompareCache.mtopBusiness == null || createTracePage == null)) {
                                            findAndCompareCache.mtopBusiness.addBizContext("__FULL_TRACING_PAGE_TAG__", createTracePage);
                                        }
                                        return;
                                    }
                                    TBSdkLog.e(ALMtopBridge.TAG, "【" + api + "】【sendRequest】find mtop cache, return response, invoke listener");
                                    // The prefetch already has a response; when
                                    // hitMtopPrefetchCache returns false the entry is not used and
                                    // control falls through to a fresh request.
                                    if (MtopScheduleManager.instance().hitMtopPrefetchCache(api, findAndCompareCache, mtopBridgeListener)) {
                                        if (TScheduleSwitchCenter.isAllowReportBeforeExcuteTaskByApi(api)) {
                                            TSUmbrellaUtils.commitSuccessStability("downgrade", api, "1", "TSchedule", "ALMtopBridge_hit_cache", hashMap);
                                            return;
                                        }
                                        return;
                                    }
                                }
                            }
                            // Reached with no usable cache entry (empty user agent, no match, or a
                            // refused hit); reported as a resend failure before the real request.
                            if (TScheduleSwitchCenter.isAllowReportBeforeExcuteTaskByApi(api)) {
                                TSUmbrellaUtils.commitFailureStability("downgrade", api, "1", "TSchedule", "ALMtopBridge_resend", null, "ALMtopBridge_resend", "");
                            }
                            // On a fresh request the trace page travels inside the request map,
                            // under the same key used for the cached business context.
                            if (createTracePage != null) {
                                parseJsParams.put("__FULL_TRACING_PAGE_TAG__", createTracePage);
                            }
                            MtopJSBridge.sendMtopRequest(parseJsParams, mtopBridgeListener);
                            return;
                        }
                        // Streaming requests skip the prefetch cache and the trace page; the map
                        // is non-null here because isStreamMode returned true.
                        MtopSseJSBridge.sendMtopRequest(parseJsParams, new MtopBridgeSseListener(wVCallBackContext, parseJsParams, performanceData, new ValueCallback<ALMtopResult>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onReceiveValue(ALMtopResult result) {
                                IpChange ipChange2 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange2, "760276336")) {
                                    ipChange2.ipc$dispatch("760276336", new Object[]{this, result});
                                    return;
                                }
                                ALMtopBridge.this.dispatchResult(result);
                            }
                        }));
                    } catch (Exception exception) {
                        TBSdkLog.e(ALMtopBridge.TAG, "MtopJSBridge sendMtopRequest failed." + "params:" + params, exception);
                        // parseJsParams may be null here, so api and v can both be null in the
                        // stat.
                        ALMtopBridge.commitMtopJSStat(parseJsParams != null ? (String) parseJsParams.get("api") : null, parseJsParams != null ? (String) parseJsParams.get("v") : null, "MtopJSBridge sendMtopRequest failed.", "HY_FAILED", null);
                        // Same result shape as the parameter error above, with HY_FAILED in the
                        // ret array.
                        ALMtopResult failedResult = new ALMtopResult(wVCallBackContext, performanceData);
                        JSONArray failedRet = new JSONArray();
                        failedRet.put("HY_FAILED");
                        failedResult.addData("ret", failedRet);
                        failedResult.addData("code", "MtopJSBridge sendMtopRequest failed.");
                        ALMtopBridge.this.dispatchResult(failedResult);
                    }
                } else {
                    ipChange.ipc$dispatch(changeId, new Object[]{this});
                }
            }
        });
    }

    /**
     * True only for a Boolean true value; parseJsParams stores optBoolean output, so a JS string
     * "true" arrives here as Boolean true.
     */
    private boolean isStreamMode(Map<String, Object> map) {
        Object streamMode;
        return map != null && map.containsKey("streamMode") && (streamMode = map.get("streamMode")) != null && (streamMode instanceof Boolean) && ((Boolean) streamMode).booleanValue();
    }

    /**
     * Returns null when the frontend params or the JSON string are null or blank, or when any step
     * throws, for example when "api" is missing and getString fails.
     */
    private Map<String, Object> parseJsParams(ALFrontEndParams aLFrontEndParams) {
        int defaultTimeout;
        Map<String, Object> map = null;
        if (!(aLFrontEndParams == null || StringUtils.isBlank(aLFrontEndParams.jsParam))) {
            try {
                JSONObject jsParams = new JSONObject(aLFrontEndParams.jsParam);
                HashMap<String, Object> hashMap = new HashMap<>();
                // map is reset to null if parsing fails below
                map = hashMap;
                // getString throws when "api" is absent, which sends the whole parse to the catch
                // block and yields null.
                hashMap.put("api", jsParams.getString("api"));
                // Version defaults to "*" when the page gives none.
                hashMap.put("v", jsParams.optString("v", "*"));
                JSONObject data = jsParams.optJSONObject("data");
                // "data" is used only when it holds at least one key. Otherwise "param" is used
                // instead, which may be null. For example, {"data":{}} takes "param".
                if (data == null || data.length() < 1) {
                    hashMap.put("data", jsParams.optJSONObject("param"));
                } else {
                    hashMap.put("data", data);
                }
                // A missing instance id takes the plugin's default.
                hashMap.put("instanceid", jsParams.optString("instanceid", ALMtopWVPlugin.getDefaultInstanceId()));
                // An explicit needLogin wins; otherwise a non-zero ecode means login is needed.
                // For example {"ecode":1} gives true while {"needLogin":false,"ecode":1} gives
                // false.
                boolean needLogin = jsParams.isNull("needLogin") ? jsParams.optInt("ecode", 0) != 0 : jsParams.optBoolean("needLogin");
                String sessionOption = jsParams.optString("sessionOption");
                hashMap.put("needLogin", Boolean.valueOf(needLogin));
                hashMap.put("sessionOption", sessionOption);
                // An explicit method wins; otherwise a non-zero "post" gives POST and a missing or
                // zero "post" gives GET. For example {"post":1} gives POST and {} gives GET.
                String method = "POST";
                if (!jsParams.isNull("method")) {
                    method = jsParams.optString("method");
                } else if (jsParams.optInt("post", 0) == 0) {
                    method = "GET";
                }
                hashMap.put("method", method);
                // dataType falls back to the older "type" key, and secType below to "isSec" with 0
                // as default.
                hashMap.put("dataType", !jsParams.isNull("dataType") ? jsParams.optString("dataType") : jsParams.optString("type"));
                hashMap.put("secType", !jsParams.isNull("secType") ? Integer.valueOf(jsParams.optInt("secType")) : Integer.valueOf(jsParams.optInt("isSec", 0)));
                boolean streamMode = false;
                // The streamMode key is stored only when the page sent it; the stage timeouts are
                // copied as strings and only for stream mode.
                if (jsParams.has("streamMode")) {
                    streamMode = jsParams.optBoolean("streamMode");
                    hashMap.put("streamMode", Boolean.valueOf(streamMode));
                    if (streamMode) {
                        if (jsParams.has("firstStageTimeout")) {
                            hashMap.put("firstStageTimeout", jsParams.optString("firstStageTimeout"));
                        }
                        if (jsParams.has("subsequentStageTimeout")) {
                            hashMap.put("subsequentStageTimeout", jsParams.optString("subsequentStageTimeout"));
                        }
                    }
                }
                // Stream requests default to 60000 ms, others to 20000 ms.
                if (streamMode) {
                    defaultTimeout = 60000;
                } else {
                    defaultTimeout = 20000;
                }
                // "timeout" wins over "timer"; a non-numeric value falls back to the default. The
                // clamp then maps any negative value to 20000, even in stream mode, and caps at
                // 60000: 90000 gives 60000, -5 gives 20000, and an absent timeout in stream mode
                // gives 60000.
                int timeout = jsParams.isNull("timeout") ? jsParams.optInt("timer", defaultTimeout) : jsParams.optInt("timeout", defaultTimeout);
                hashMap.put("timeout", Integer.valueOf(timeout < 0 ? 20000 : timeout > 60000 ? 60000 : timeout));
                hashMap.put("ext_headers", jsParams.optJSONObject("ext_headers"));
                // A user agent from the page wins over the plugin's; x-ua below falls back to the
                // plugin's user agent, not to the page's user-agent value.
                if (!TextUtils.isEmpty(jsParams.optString("user-agent"))) {
                    hashMap.put("user-agent", jsParams.optString("user-agent"));
                } else {
                    hashMap.put("user-agent", aLFrontEndParams.userAgent);
                }
                if (!TextUtils.isEmpty(jsParams.optString("pageUrl"))) {
                    hashMap.put("pageUrl", jsParams.optString("pageUrl"));
                } else {
                    hashMap.put("pageUrl", aLFrontEndParams.pageUrl);
                }
                if (!TextUtils.isEmpty(jsParams.optString("x-ua"))) {
                    hashMap.put("x-ua", jsParams.optString("x-ua"));
                } else {
                    hashMap.put("x-ua", aLFrontEndParams.userAgent);
                }
                // optString returns an empty string for a missing key, so ttid and mpHost are
                // never null.
                hashMap.put("ttid", jsParams.optString("ttid"));
                hashMap.put("ext_querys", jsParams.optJSONObject("ext_querys"));
                hashMap.put("mpHost", jsParams.optString("mpHost"));
            } catch (Throwable throwable) {
                // Any Throwable, not only JSON errors, discards the partly filled map.
                TBSdkLog.e(TAG, "parseJSParams error.params =" + aLFrontEndParams.jsParam, throwable);
                map = null;
            }
        }
        return map;
    }

    /**
     * Builds the page result for a regular response in one of four shapes: null response gives
     * code -1 with MP_TIME_OUT, an invalid session gives ERR_SID_INVALID, a body gives the parsed
     * JSON, and no body gives HY_FAILED with the retCode. Returns null when the page's callback
     * context is null.
     */
    private static ALMtopResult parseResult(WVCallBackContext wVCallBackContext, MtopResponse mtopResponse, Map<String, Object> map, ALPerformanceData aLPerformanceData) {
        if (wVCallBackContext == null) {
            TBSdkLog.e(TAG, "[parseResult]WVCallBackContext is null, webview may be destroyed , mtopJsParamsMap:" + map);
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String version = "";
        String api = map != null ? (String) map.get("api") : "";
        if (map != null) {
            version = (String) map.get("v");
        }
        ALMtopResult aLMtopResult = new ALMtopResult(wVCallBackContext, aLPerformanceData);
        // A null response is treated as a timeout and reported with code "-1".
        if (mtopResponse == null) {
            TBSdkLog.e(TAG, "[parseResult]MP_TIME_OUT. mtopJsParamsMap:" + map);
            commitMtopJSStat(api, version, "-1", "MP_TIME_OUT", null);
            aLMtopResult.addData("code", "-1");
            JSONArray timeoutRet = new JSONArray();
            timeoutRet.put("MP_TIME_OUT");
            aLMtopResult.addData("ret", timeoutRet);
            return aLMtopResult;
        }
        // The numeric HTTP-level code is stored as a string in every non-null case.
        String responseCode = String.valueOf(mtopResponse.getResponseCode());
        aLMtopResult.addData("code", responseCode);
        if (mtopResponse.isSessionInvalid()) {
            commitMtopJSStat(api, version, responseCode, "ERR_SID_INVALID", mtopResponse.getRetCode());
            JSONArray sessionInvalidRet = new JSONArray();
            sessionInvalidRet.put("ERR_SID_INVALID");
            aLMtopResult.addData("ret", sessionInvalidRet);
            return aLMtopResult;
        }
        // HY_FAILED is set first as the default, so a result that reaches the retCode branch or
        // throws during parsing still reports failure.
        JSONArray failedRet = new JSONArray();
        failedRet.put("HY_FAILED");
        aLMtopResult.addData("ret", failedRet);
        try {
            // The body is decoded as UTF-8 JSON; a body that is not a JSON object throws and
            // leaves the defaults in place.
            if (mtopResponse.getBytedata() != null) {
                String body = new String(mtopResponse.getBytedata(), "utf-8");
                JSONObject data = new JSONObject(body);
                aLMtopResult.setData(data);
                data.put(HEADERS_KEY, JSON.toJSONString(mtopResponse.getHeaderFields()));
                data.put(CODE_KEY, responseCode);
                // "1" for any source other than a network request, such as a cache.
                data.put("isFromCache", mtopResponse.getSource() != MtopResponse.ResponseSource.NETWORK_REQUEST ? "1" : "0");
                addNetworkStats(mtopResponse, api, version, responseCode, data);
            } else if ("ANDROID_SYS_API_FLOW_LIMIT_LOCKED".equals(mtopResponse.getRetCode())) {
                JSONObject limitedData = new JSONObject();
                limitedData.put(HEADERS_KEY, JSON.toJSONString(mtopResponse.getHeaderFields()));
                limitedData.put(CODE_KEY, responseCode);
                limitedData.put("isFromCache", mtopResponse.getSource() != MtopResponse.ResponseSource.NETWORK_REQUEST ? "1" : "0");
                limitedData.put("api", api);
                limitedData.put("v", version);
                JSONArray limitedRet = new JSONArray();
                limitedRet.put(mtopResponse.getRetCode() + "::" + mtopResponse.getRetMsg());
                limitedData.put("ret", limitedRet);
                aLMtopResult.setData(limitedData);
                addNetworkStats(mtopResponse, api, version, responseCode, limitedData);
            } else {
                aLMtopResult.addData("retCode", mtopResponse.getRetCode());
                commitMtopJSStat(api, version, responseCode, "HY_FAILED", mtopResponse.getRetCode());
            }
            // Success comes only from isApiSuccess, independent of the branch above, and is
            // skipped when an exception was thrown first.
            if (mtopResponse.isApiSuccess()) {
                aLMtopResult.setSuccess(true);
            }
        } catch (Exception ignored) {
            if (TBSdkLog.isPrintLog()) {
                TBSdkLog.e(TAG, "[parseResult] mtop response parse fail, content: " + mtopResponse);
            }
        }
        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
            TBSdkLog.d(TAG, "parseResult cost time(ms):" + (System.currentTimeMillis() - currentTimeMillis));
        }
        return aLMtopResult;
    }

    /**
     * Builds the result for one stream chunk: the decoded JSON body, or an empty object when
     * absent or unparsable, tagged with event "resp", trace id, status code and chunk id. It is
     * always marked successful and keep-alive, even when the chunk itself is null.
     */
    private ALMtopResult parseStreamReceiveResult(WVCallBackContext wVCallBackContext, MtopStreamResponse mtopStreamResponse, Map<String, Object> map, ALPerformanceData aLPerformanceData) {
        if (wVCallBackContext == null) {
            TBSdkLog.e(TAG, "[parseStreamReceiveResult]WVCallBackContext is null, webview may be destroyed , mtopJsParamsMap:" + map);
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ALMtopResult aLMtopResult = new ALMtopResult(wVCallBackContext, aLPerformanceData);
        if (mtopStreamResponse != null) {
            byte[] bytedata = mtopStreamResponse.bytedata;
            JSONObject data = null;
            if (bytedata != null) {
                try {
                    data = new JSONObject(new String(bytedata, StandardCharsets.UTF_8));
                } catch (Throwable ignored) {
                    if (TBSdkLog.isPrintLog()) {
                        TBSdkLog.e(TAG, "[parseResult] mtop response parse fail bytedata, content: " + mtopStreamResponse);
                    }
                }
            }
            if (data == null) {
                data = new JSONObject();
            }
            aLMtopResult.setData(data);
            aLMtopResult.addData("event", "resp");
            // The trace id is added only when the header has a non-empty first value.
            String xEeagleeyeId = getXEeagleeyeId(mtopStreamResponse.headerFields);
            if (!TextUtils.isEmpty(xEeagleeyeId)) {
                aLMtopResult.addData(TRACE_ID_KEY, xEeagleeyeId);
            }
            // Omitted when the ":status" header is missing or not a number.
            Integer responseStatusCode = getResponseStatusCode(mtopStreamResponse.headerFields);
            if (responseStatusCode != null) {
                aLMtopResult.addData(RESPONSE_STATUS_CODE_KEY, responseStatusCode);
            }
            aLMtopResult.addData(ID_KEY, mtopStreamResponse.currentId);
        }
        aLMtopResult.setSuccess(true);
        aLMtopResult.setKeepAlive(true);
        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
            TBSdkLog.d(TAG, "parseResult cost time(ms):" + (System.currentTimeMillis() - currentTimeMillis));
        }
        return aLMtopResult;
    }

    /**
     * Builds the closing "trailer" result for a stream; success is set only for a finish event,
     * and any other event adds ret as the plain string "FAIL". A null event yields a trailer with
     * no status fields and success left unset.
     */
    private ALMtopResult parseStreamEventResult(WVCallBackContext wVCallBackContext, MtopBaseStreamEvent mtopBaseStreamEvent, Map<String, Object> map, ALPerformanceData aLPerformanceData) {
        if (wVCallBackContext == null) {
            TBSdkLog.e(TAG, "[parseResult]WVCallBackContext is null, webview may be destroyed , mtopJsParamsMap:" + map);
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ALMtopResult aLMtopResult = new ALMtopResult(wVCallBackContext, aLPerformanceData);
        aLMtopResult.addData("event", "trailer");
        if (mtopBaseStreamEvent != null) {
            String xEeagleeyeId = getXEeagleeyeId(mtopBaseStreamEvent.headerFields);
            if (!TextUtils.isEmpty(xEeagleeyeId)) {
                aLMtopResult.addData(TRACE_ID_KEY, xEeagleeyeId);
            }
            aLMtopResult.addData(RESPONSE_STATUS_CODE_KEY, Integer.valueOf(mtopBaseStreamEvent.responseCode));
            aLMtopResult.addData(X_RETCODE_KEY, mtopBaseStreamEvent.retCode);
            boolean finished = mtopBaseStreamEvent instanceof MtopStreamFinishEvent;
            aLMtopResult.setSuccess(finished);
            if (!finished) {
                aLMtopResult.addData("ret", "FAIL");
            }
        }
        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
            TBSdkLog.d(TAG, "parseResult cost time(ms):" + (System.currentTimeMillis() - currentTimeMillis));
        }
        return aLMtopResult;
    }

    /**
     * Adds a "stat" object with one-way time and received size, both 0 when the response has no
     * network stats, then commits a stat using the response retCode as both ret and retCode. The
     * commit runs even when building the stat object fails.
     */
    private static void addNetworkStats(MtopResponse mtopResponse, String api, String version, String code, JSONObject data) {
        try {
            JSONObject statObject = new JSONObject();
            data.put("stat", statObject);
            MtopStatistics mtopStat = mtopResponse.getMtopStat();
            if (mtopStat != null && mtopStat.getNetworkStats() != null) {
                NetworkStats networkStats = mtopStat.getNetworkStats();
                statObject.put("oneWayTime", networkStats.oneWayTime_ANet);
                statObject.put("recDataSize", networkStats.recvSize);
            } else {
                statObject.put("oneWayTime", 0);
                statObject.put("recDataSize", 0);
            }
        } catch (Exception e) {
            TBSdkLog.e(TAG, "[parseResult] parse network stats error" + e.toString());
        }
        commitMtopJSStat(api, version, code, mtopResponse.getRetCode(), mtopResponse.getRetCode());
    }

    /**
     * Looks up the upload-stats hook of the "INNER" Mtop instance each time; with no hook nothing
     * is recorded. compareAndSet ensures only one caller registers the five dimension names, and
     * any Throwable is logged rather than thrown.
     */
    public static void commitMtopJSStat(String api, String version, String code, String ret, String retCode) {
        try {
            IUploadStats iUploadStats = Mtop.instance("INNER", null).getMtopConfig().uploadStats;
            if (iUploadStats != null) {
                if (statsRegistered.compareAndSet(false, true)) {
                    Set<String> hashSet = new HashSet<>();
                    hashSet.add("api");
                    hashSet.add("v");
                    hashSet.add("ret");
                    hashSet.add("code");
                    hashSet.add("retCode");
                    iUploadStats.onRegister(MTOP_SDK_NAME, JS_STATS_MODULE, hashSet, null, false);
                }
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("api", api);
                hashMap.put("v", version);
                hashMap.put("ret", ret);
                hashMap.put("code", code);
                hashMap.put("retCode", retCode);
                iUploadStats.onCommit(MTOP_SDK_NAME, JS_STATS_MODULE, hashMap, null);
            }
        } catch (Throwable throwable) {
            TBSdkLog.e(TAG, "commitMtopJSStat error.", throwable);
        }
    }

    /**
     * Returns the first value of the x-eagleeye-id header, or an empty string when the map,
     * header, list or value is missing; never null.
     */
    public static String getXEeagleeyeId(Map<String, List<String>> map) {
        List<String> list;
        if (!(map == null || !map.containsKey(EAGLEEYE_ID_HEADER) || (list = map.get(EAGLEEYE_ID_HEADER)) == null || list.size() <= 0)) {
            String value = list.get(0);
            return value != null ? value : "";
        }
        return "";
    }

    /**
     * Parses the first ":status" header value as an integer; "200" gives 200, while a missing
     * header, empty list, null value or text such as "abc" gives null.
     */
    public static Integer getResponseStatusCode(Map<String, List<String>> map) {
        List<String> list;
        if (map != null && map.containsKey(STATUS_HEADER) && (list = map.get(STATUS_HEADER)) != null && list.size() > 0) {
            String value = list.get(0);
            if (value != null) {
                try {
                    return Integer.valueOf(Integer.parseInt(value));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Stream listener; an inner class so it can reach the instance parse methods. Every data chunk
     * is forwarded, while only the first of onError or onFinish produces the trailer result.
     */
    private class MtopBridgeSseListener implements IMtopStreamListener {
        private Map<String, Object> jsParamMap;
        private final ValueCallback<ALMtopResult> resultCallback;
        private WVCallBackContext wvCallBackContext;
        private final ALPerformanceData performanceData;
        /**
         * Set by the first terminal callback so a later error or finish does not send a second
         * trailer.
         */
        private AtomicBoolean finished = new AtomicBoolean(false);

        public MtopBridgeSseListener(WVCallBackContext wvCallBackContext, Map<String, Object> jsParamMap, ALPerformanceData performanceData, ValueCallback<ALMtopResult> resultCallback) {
            this.wvCallBackContext = wvCallBackContext;
            this.jsParamMap = jsParamMap;
            this.performanceData = performanceData;
            this.resultCallback = resultCallback;
        }

        /**
         * No finished check here; each chunk is parsed and forwarded as it arrives.
         */
        public void onReceiveData(MtopStreamResponse mtopStreamResponse, BaseOutDo baseOutDo, int requestType, Object requestContext) {
            this.resultCallback.onReceiveValue(ALMtopBridge.this.parseStreamReceiveResult(this.wvCallBackContext, mtopStreamResponse, this.jsParamMap, this.performanceData));
        }

        public void onError(MtopStreamErrorEvent mtopStreamErrorEvent, int requestType, Object requestContext) {
            // compareAndSet makes onError and onFinish mutually exclusive, even if both fire on
            // different threads.
            if (this.finished.compareAndSet(false, true)) {
                this.resultCallback.onReceiveValue(ALMtopBridge.this.parseStreamEventResult(this.wvCallBackContext, mtopStreamErrorEvent, this.jsParamMap, this.performanceData));
            }
        }

        public void onFinish(MtopStreamFinishEvent mtopStreamFinishEvent, int requestType, Object requestContext) {
            if (this.finished.compareAndSet(false, true)) {
                this.resultCallback.onReceiveValue(ALMtopBridge.this.parseStreamEventResult(this.wvCallBackContext, mtopStreamFinishEvent, this.jsParamMap, this.performanceData));
            }
        }
    }

    /**
     * Listener for regular requests, also stored on prefetch cache entries. All three callbacks go
     * through parseResult, so the result shape depends only on the response contents, not on which
     * callback fired.
     */
    public static class MtopBridgeListener implements IRemoteBaseListener {
        private static transient IpChange $ipChange;
        private Map<String, Object> jsParamMap;
        private final ALPerformanceData performanceData;
        private final ValueCallback<ALMtopResult> resultCallback;
        private WVCallBackContext wvCallBackContext;

        public MtopBridgeListener(WVCallBackContext wvCallBackContext, Map<String, Object> jsParamMap, ALPerformanceData performanceData, ValueCallback<ALMtopResult> resultCallback) {
            this.wvCallBackContext = wvCallBackContext;
            this.jsParamMap = jsParamMap;
            this.performanceData = performanceData;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onSystemError(int requestType, MtopResponse mtopResponse, Object requestContext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1248012163")) {
                ipChange.ipc$dispatch("-1248012163", new Object[]{this, Integer.valueOf(requestType), mtopResponse, requestContext});
                return;
            }
            // A system error produces the same result as any other response; parseResult decides
            // the ret code from the response.
            this.resultCallback.onReceiveValue(ALMtopBridge.parseResult(this.wvCallBackContext, mtopResponse, this.jsParamMap, this.performanceData));
        }

        @Override
        public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "71188363")) {
                ipChange.ipc$dispatch("71188363", new Object[]{this, Integer.valueOf(requestType), mtopResponse, baseOutDo, requestContext});
                return;
            }
            this.resultCallback.onReceiveValue(ALMtopBridge.parseResult(this.wvCallBackContext, mtopResponse, this.jsParamMap, this.performanceData));
        }

        @Override
        public void onError(int requestType, MtopResponse mtopResponse, Object requestContext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1456365524")) {
                ipChange.ipc$dispatch("-1456365524", new Object[]{this, Integer.valueOf(requestType), mtopResponse, requestContext});
                return;
            }
            this.resultCallback.onReceiveValue(ALMtopBridge.parseResult(this.wvCallBackContext, mtopResponse, this.jsParamMap, this.performanceData));
        }

        /**
         * Returns null when timing was disabled when the request was sent.
         */
        public ALPerformanceData getPerformanceData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-40851451")) {
                return (ALPerformanceData) ipChange.ipc$dispatch("-40851451", new Object[]{this});
            }
            return this.performanceData;
        }
    }
}
