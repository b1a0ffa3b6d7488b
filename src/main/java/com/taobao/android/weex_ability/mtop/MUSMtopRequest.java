/*
 * Sends mtop API calls for a MUS instance and returns the outcome to script callbacks on the
 * Android main thread. send parses the caller's JSON into MtopServerParams on one shared
 * background executor, builds an MtopRequest and a configured RemoteBusiness, registers an
 * RbListener and starts the request. The listener's success, error and cache-timeout paths use
 * parseResult to turn the MtopResponse into an MtopResult, again on the executor, and
 * dispatchToMainThread posts it to mHandler. The handler shapes the payload by the version chosen
 * in the constructor. V1 wraps the data under a result flag and always calls the success callback;
 * other versions pass the data itself and send failures to the failure callback.
 */
package com.taobao.android.weex_ability.mtop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import anetwork.channel.statist.StatisticData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_ability.utils.NamedThreadFactory;
import com.taobao.android.weex_framework.MUSDKManager;
import com.taobao.android.weex_framework.MUSEnvironment;
import com.taobao.android.weex_framework.MUSInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.devtool.NetworkResourceType;
import com.taobao.android.weex_framework.devtool.NetworkTracker;
import com.taobao.android.weex_framework.util.MUSLog;
import com.taobao.tao.remotebusiness.IRemoteCacheListener;
import com.taobao.tao.remotebusiness.IRemoteListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.util.MtopStatistics;

import org.json.JSONArray;

/**
 * Mtop request send wrapper.
 */
public class MUSMtopRequest {
    /** Log TAG */
    private static final String TAG = "MUSMtopRequest";
    /** sdk 自动登陆， ui登陆，手动登陆 */
    private static final String AUTO_LOGIN_WITH_MANUAL = "AutoLoginAndManualLogin";
    /** 仅自动登陆 */
    private static final String AUTO_LOGIN_ONLY = "AutoLoginOnly";
    /** 请求标示：成功 */
    public static final String MSG_SUCCESS = "MS_SUCCESS";
    /** 请求标示：失败 */
    public static final String MSG_FAILED = "MS_FAILED";
    /** 请求标示：参数有误 */
    public static final String MSG_PARAM_ERR = "MSG_PARAM_ERR";
    /** 通知调用结果 */
    private static final int NOTIFY_RESULT = 500;
    /** scheduled executor service*/
    private final static ScheduledThreadPoolExecutor scheduledExecutorService = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(TAG));

    static {
        // Core-thread timeout is allowed, so the single worker thread exits after three idle
        // seconds and a new one is started on the next submit; no thread is held between bursts of
        // requests.
        scheduledExecutorService.setKeepAliveTime(3, TimeUnit.SECONDS);
        scheduledExecutorService.allowCoreThreadTimeOut(true);
    }

    /** msg handler */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only NOTIFY_RESULT messages that carry an MtopResult are handled; any other message
            // posted to this handler is ignored.
            if (msg.what == NOTIFY_RESULT && msg.obj instanceof MtopResult) {
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                    TBSdkLog.d(TAG, "call result, retString: " + msg.obj.toString());
                }
                try {
                    JSONObject data = new JSONObject();
                    MUSCallback callback = null;
                    MtopResult mtopResult = (MtopResult)msg.obj;
                    // If the success callback is missing or getResult() is null, nothing is
                    // delivered, not even to a failure callback.
                    if (mtopResult.getCallback() == null || mtopResult.getResult() == null) {
                        return;
                    }
                    // V1 payload is {"result": MS_SUCCESS or MS_FAILED, "data": parsed result},
                    // and it goes to the success callback even on failure; failures are also
                    // reported to the exception adapter.
                    if (version == MUSMtopModule.MTOP_VERSION.V1) {
                        data.put("result", mtopResult.isSuccess() ? MSG_SUCCESS : MSG_FAILED);
                        // The fast result is the JSON already parsed on the executor in onSuccess;
                        // when it is absent, the result's string form is parsed here on the main
                        // thread.
                        if (mtopResult.getFastResult() != null) {
                            data.put("data", mtopResult.getFastResult());
                        } else {
                            data.put("data", JSON.parseObject(mtopResult.toString()));
                        }
                        callback = mtopResult.getCallback();
                        if (!mtopResult.isSuccess()) {
                            reportErrorException(mtopResult);
                        }
                    } else {
                        // Non-V1 versions hand over the parsed result object itself as the
                        // payload, with no wrapping.
                        if (mtopResult.getFastResult() != null) {
                            data = mtopResult.getFastResult();
                        } else {
                            data = JSON.parseObject(mtopResult.toString());
                        }
                        if (mtopResult.isSuccess()) {
                            callback = mtopResult.getCallback();
                        } else {
                            // On failure, retCode is added under "result" only when the body has
                            // no such key, so a body's own "result" value is kept; the failure
                            // callback then gets the data.
                            if (!data.containsKey("result")) {
                                data.put("result", mtopResult.getRetCode());
                            }
                            callback = mtopResult.getFailureCallback();
                            reportErrorException(mtopResult);
                        }
                    }
                    if (callback != null) {
                        callback.invoke(data);
                    }
                } catch (JSONException e) {
                    // After a parse error here, neither callback is invoked for this request.
                    e.printStackTrace();
                }
            }
        }

        // Reports a failed call to the SDK exception adapter when one is installed. It uses the
        // result's "code" field as the error code and "retCode|api" as detail, tagged with the
        // instance id. Any exception while reporting is only logged and never reaches the caller.
        private void reportErrorException(MtopResult mtopResult) {
            try {
                String errorCode = "";
                if (mtopResult.getResult() != null)
                {
                    errorCode = mtopResult.getResult().getString("code");
                }
                if (MUSDKManager.getInstance().getExceptionAdapter() != null) {
                    MUSDKManager.getInstance().getExceptionAdapter().reportExceptionInnerInfo(
                            10027, "MTOP", errorCode,
                            mtopResult.getRetCode() + "|" + mtopResult.callApi, mtopResult.getInstanceId());
                }
            } catch (Exception e) {
                MUSLog.e("mtop report exception");
            }
        }
    };
    //分流版本
    private MUSMtopModule.MTOP_VERSION version = MUSMtopModule.MTOP_VERSION.V1;

    /**
     * The version chosen here sets both the handler's payload shape and the path segment of the
     * tracked devtools URL.
     */
    public MUSMtopRequest(MUSMtopModule.MTOP_VERSION version) {
        this.version = version;
    }

    /**
     * 功能：调用Mtop接口
     */
    public void send(final MUSInstance instance, final String params, final MUSCallback callback, final MUSCallback failCallback) {

        // Only the id is captured for the background task; the instance object is not used after
        // this point.
        final int instanceId = instance.getInstanceId();
        final NetworkTracker tracker = new NetworkTracker();
        // Parsing, request building and startRequest all run on the shared background thread, not
        // on the caller's thread.
        scheduledExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A params string that is not a JSON object throws here and is reported
                    // through the catch below as HY_FAILED.
                    org.json.JSONObject paramJson = new org.json.JSONObject(params);
                    final MtopServerParams serverParams = parseParams(paramJson);
                    // A missing api (or another JSON error inside parseParams) gives null, which
                    // is answered with ret HY_PARAM_ERR, still through the main-thread handler.
                    if (serverParams == null) {
                        MtopResult result = new MtopResult(callback, failCallback);
                        result.addData("ret", new org.json.JSONArray().put("HY_PARAM_ERR"));
                        dispatchToMainThread(result);
                        return;
                    }
                    if (tracker != null) {
                        // The tracker records the request before building continues, so devtools
                        // see it even if a later step throws.
                        tracker.willBeSent(buildTrackRequest(instanceId, serverParams));
                    }
                    MtopRequest mtopRequest = buildRequest(serverParams);
                    // A userAgent in the params wins over the environment's system userAgent;
                    // buildRemoteBusiness sends it as the x-ua header only when it is not blank.
                    String instanceUA = paramJson.optString("userAgent");
                    if (TextUtils.isEmpty(instanceUA)) {
                        instanceUA = MUSEnvironment.getConfig("system", "userAgent");
                    }
                    final RemoteBusiness remoteBusiness = buildRemoteBusiness(mtopRequest, serverParams, instanceUA);
                    // 回调监听
                    RbListener rbListener = new RbListener(callback, failCallback, remoteBusiness, serverParams.timer, instanceId, tracker);
                    rbListener.requestAi = mtopRequest.getApiName();
                    // The listener is registered before startRequest so it is in place when the
                    // SDK calls back.
                    remoteBusiness.registeListener(rbListener);
                    remoteBusiness.startRequest();
                } catch (Exception e) {
                    TBSdkLog.e(TAG, "send Request failed" + e);
                    // Any other failure while building or starting still produces a result with
                    // ret HY_FAILED, so the caller always gets a callback.
                    MtopResult result = new MtopResult(callback, failCallback);
                    result.addData("ret", new org.json.JSONArray().put("HY_FAILED"));
                    dispatchToMainThread(result);
                }
            }
        });
    }

    public void request(final MUSInstance instance, final JSONObject param, final MUSCallback callback, final MUSCallback failCallback) {
        // Serializes the fastjson object and takes the same string path as send; param must not be
        // null.
        send(instance, param.toString(), callback, failCallback);
    }

    private void dispatchToMainThread(MtopResult result) {
        // mHandler is bound to the main looper, so callbacks run on the main thread whichever
        // thread calls this.
        mHandler.obtainMessage(NOTIFY_RESULT, result).sendToTarget();
    }

    private MUSRequest buildTrackRequest(int instanceId, MtopServerParams mtopParam) {
        MUSRequest request = new MUSRequest();
        request.method = mtopParam.post ? "POST" : "GET";
        request.url = String.format("mtop://%s/%s?v=%s", version == MUSMtopModule.MTOP_VERSION.V1 ? "send" : "request", mtopParam.api, mtopParam.v);
        if (mtopParam.post) {
            request.body = mtopParam.dataString;
        } else {
            request.url += String.format("&data=%s", mtopParam.dataString);
        }
        Map<String, String> headers = mtopParam.getHeaders();
        if (headers != null) {
            // The ext_headers collected in parseParams are copied into the tracked request's
            // params.
            request.params.putAll(headers);
        }
        request.requestContext = new MUSRequest.RequestContext(NetworkResourceType.Fetch, instanceId);
        return request;
    }

    /**
     * 功能: 构造一个MtopRequest实例
     */
    private MtopRequest buildRequest(MtopServerParams mtopParam) {
        MtopRequest request = new MtopRequest();
        request.setApiName(mtopParam.api);
        request.setVersion(mtopParam.v);
        request.setNeedEcode(mtopParam.ecode);
        // A session is always requested; whether ecode is needed comes from the needLogin,
        // loginRequest or ecode parsing.
        request.setNeedSession(true);
        // The JSON string is set only when data was given, while dataParams gets the map filled by
        // addData with each value's string form.
        if (!TextUtils.isEmpty(mtopParam.dataString))
            request.setData(mtopParam.dataString);
        Map<String, String> args = mtopParam.getDataMap();
        request.dataParams = args;
        return request;
    }

    /**
     * 功能: 构造一个RemoteBusiness实例
     */
    private RemoteBusiness buildRemoteBusiness(MtopRequest request, MtopServerParams mtopParam, String ua) {
        RemoteBusiness remoteBusiness =
                RemoteBusiness.build(request, StringUtils.isBlank(mtopParam.ttid) ? SDKConfig.getInstance().getGlobalTtid() : mtopParam.ttid);
        // Login UI is shown unless sessionOption is exactly AutoLoginOnly; the default
        // AutoLoginAndManualLogin, or any other value, shows it.
        remoteBusiness.showLoginUI(!mtopParam.sessionOption.equals(AUTO_LOGIN_ONLY));
        if (mtopParam.isHttps) {
            remoteBusiness.protocol(ProtocolEnum.HTTPSECURE);
        } else {
            remoteBusiness.protocol(ProtocolEnum.HTTP);
        }
        if (!TextUtils.isEmpty(mtopParam.mpHost)) {
            remoteBusiness.setCustomDomain(mtopParam.mpHost);
        }
        // Any positive isSec or secType value turns wua on; zero or a negative value leaves it
        // off.
        if (mtopParam.wuaFlag > 0)
            remoteBusiness.useWua();
        remoteBusiness.reqMethod(mtopParam.post ? MethodEnum.POST : MethodEnum.GET);
        if (mtopParam.getHeaders() != null) {
            remoteBusiness.headers(mtopParam.getHeaders());
        }
        // The x-ua header goes in a separate headers call made after the ext headers.
        if (StringUtils.isNotBlank(ua)) {
            Map<String, String> head = new HashMap<String, String>();
            head.put("x-ua", ua);
            remoteBusiness.headers(head);
        }
        // Only "json" and "originaljson" are mapped, by upper-casing to JSON or ORIGINALJSON; any
        // other dataType leaves the SDK's default JSON type. A missing dataType parses as
        // "originaljson".
        if (!StringUtils.isBlank(mtopParam.type)) {
            if ("json".equals(mtopParam.type) || "originaljson".equals(mtopParam.type))
                remoteBusiness.setJsonType(JsonTypeEnum.valueOf(mtopParam.type.toUpperCase(Locale.ROOT)));
        }
        if (!TextUtils.isEmpty(mtopParam.bizTopic)) {
            remoteBusiness.setBizTopic(mtopParam.bizTopic);
        }
        return remoteBusiness;
    }

    /**
     * 功能：解析前端传过来的参数和组装MTOP请求的参数
     * 参数格式例如：
     * {"api":"mtop.taobao.mtop.client.getdomain", "v":"*", "type":"POST", "dataType":"JSON", post:true,
     * "isHttps":true, "needLogin":false, "isSec":1, "ttid":"1xxxxx@xxxx", "timer":2000, "sessionOption" :"AutoLoginOnly",
     * data:{"k1":"v1, "k2":"v2"}}
     */
    private MtopServerParams parseParams(org.json.JSONObject json) {
        try {
            MtopServerParams param = new MtopServerParams();
            param.api = json.getString("api");
            // A missing version becomes "*".
            param.v = json.optString("v", "*");
            String apiType = json.optString("type");
            // An explicit type of GET or POST, in any case, decides the method. Otherwise "post"
            // may be a boolean or a number where nonzero means POST, e.g. post:1 gives POST and a
            // missing key gives GET.
            if ("GET".equalsIgnoreCase(apiType) || "POST".equalsIgnoreCase(apiType)) {
                param.post = "POST".equalsIgnoreCase(json.optString("type", "GET"));
            } else {
                Object apiPost = json.opt("post");
                if (apiPost instanceof Boolean) {
                    param.post = (boolean) apiPost;
                } else {
                    param.post = json.optInt("post", 0) != 0;
                }
            }
            param.type = json.optString("dataType", "originaljson");
            // A value whose string form is exactly "0", such as 0 or "0", selects HTTP; a missing
            // key keeps HTTPS.
            param.isHttps = !"0".equals(json.optString("isHttps"));
            // needLogin takes precedence over loginRequest, which takes precedence over a numeric
            // ecode; e.g. {"loginRequest":true,"ecode":0} sets ecode to true.
            if (json.has("needLogin"))
                param.ecode = json.optBoolean("needLogin", false);
            else if (json.has("loginRequest"))
                param.ecode = json.optBoolean("loginRequest", false);
            else
                param.ecode = json.optInt("ecode", 0) != 0;
            // secType is read when present; otherwise isSec, defaulting to 0.
            param.wuaFlag = json.optInt(!json.has("secType") ? "isSec" : "secType", 0);
            param.ttid = json.optString("ttid");
            // timeout takes precedence over timer. With neither key the wait after a cached
            // response is 500 ms; 20000 is used only when timeout is present but not convertible
            // to an int.
            if (json.has("timeout"))
                param.timer = json.optInt("timeout", 20 * 1000);
            else
                param.timer = json.optInt("timer", 500);
            param.sessionOption = json.optString("sessionOption", AUTO_LOGIN_WITH_MANUAL);
            param.mpHost = json.optString("mpHost");
            param.bizTopic = json.optString("bizTopic");

            // data is preferred, and param is used only when data is absent or not an object.
            org.json.JSONObject args = json.optJSONObject("data");
            if (args == null)
                args = json.optJSONObject("param");
            if (args != null) {
                @SuppressWarnings("rawtypes")
                Iterator it = args.keys();
                while (it.hasNext()) {
                    String k = (String)it.next();
                    Object v = args.get(k);
                    // Each value's string form goes into the data map, and scalar values are also
                    // rewritten as strings in the JSON, so {"n":1,"o":{"x":2}} yields dataString
                    // {"n":"1","o":{"x":2}}.
                    param.addData(k, v.toString());
                    if (!(v instanceof org.json.JSONArray) && !(v instanceof org.json.JSONObject))
                        args.put(k, v.toString());
                }
                // dataString stays unset when neither data nor param is a JSON object.
                param.dataString = args.toString();
            }
            org.json.JSONObject ext = json.optJSONObject("ext_headers");
            if (ext != null) {
                @SuppressWarnings("rawtypes") Iterator it = ext.keys();
                while (it.hasNext()) {
                    String k = (String)it.next();
                    String v = ext.getString(k);
                    // Header entries with an empty key or an empty value are skipped.
                    if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                        param.addHeader(k, v);
                    }
                }
            }
            return param;
        } catch (org.json.JSONException e) {
            // The whole params object is logged and null is returned, which send turns into
            // HY_PARAM_ERR.
            TBSdkLog.e(TAG, "parseParams error, param=" + json.toString());
        }
        return null;
    }

    /**
     * 功能: 解析调用Mtop的结果时
     */
    private MtopResult parseResult(MUSCallback successCallback, MUSCallback failureCallback, MtopResponse response) {
        long start = System.currentTimeMillis();
        MtopResult result = new MtopResult(successCallback, failureCallback);
        if (response != null) {
            result.callApi = response.getApi();
        }
        // ret starts as HY_FAILED. A null response, as on a timeout with no cached response, also
        // gets code -1 and is returned at once.
        result.addData("ret", new org.json.JSONArray().put("HY_FAILED"));
        if (response == null) {
            result.addData("code", "-1");
            TBSdkLog.d(TAG, "parseResult: time out");
            return result;
        } else {
            result.addData("code", String.valueOf(response.getResponseCode()));
        }

        // An invalid session gives ret ERR_SID_INVALID; the body is not read and the result stays
        // unsuccessful.
        if (response.isSessionInvalid()) {
            result.addData("ret", new org.json.JSONArray().put("ERR_SID_INVALID"));
            return result;
        }
        try {
            // When a body is present, the parsed body, with code and a stat object added, is set
            // as the result's data.
            if (response.getBytedata() != null) {
                String content = new String(response.getBytedata(), "utf-8");
                org.json.JSONObject resultJson = new org.json.JSONObject(content);
                resultJson.put("code", String.valueOf(response.getResponseCode()));
                org.json.JSONObject stat = new org.json.JSONObject();
                // Network timing, size and trace ids come from the SDK statistics when present;
                // otherwise oneWayTime and recDataSize are reported as 0.
                if (response.getMtopStat() != null && response.getMtopStat().getNetStat() != null) {
                    MtopStatistics statics = response.getMtopStat();
                    StatisticData statisticData = response.getMtopStat().getNetStat();
                    stat.put("oneWayTime", statisticData.oneWayTime_AEngine);
                    stat.put("recDataSize", statisticData.totalSize);
                    stat.put("eagleEyeTraceId", statics.eagleEyeTraceId);
                    stat.put("falcoId", statics.falcoId);
                } else {
                    stat.put("oneWayTime", 0);
                    stat.put("recDataSize", 0);
                }
                resultJson.put("stat", stat);
                result.setData(resultJson);
            }
            // If decoding the body throws, this step is skipped, so neither success nor retCode is
            // set and the result goes out as a failure.
            if (response.isApiSuccess()) {
                result.setSuccess(true);
            } else {
                result.setRetCode(response.getRetCode());
            }
        } catch (Exception e) {
            if (TBSdkLog.isPrintLog()) {
                TBSdkLog.e(TAG, "parseResult mtop response parse fail, content: " + response.toString());
            }
        }

        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
            TBSdkLog.d(TAG, "parseResult cost time(ms):" + (System.currentTimeMillis() - start));
        }
        return result;
    }

    /**
     * Mtop response listener.
     */
    public class RbListener implements IRemoteCacheListener, IRemoteListener {
        /** N秒后回调, 定时器, 默认500ms */
        private long timer;
        /** 是否超时了 */
        private boolean isTimeout = false;
        /**
         * Set when a real success or error arrives, so a pending cache timer then does nothing.
         */
        private boolean isFinish = false;
        private MUSCallback callback;
        private MUSCallback failure;
        /**
         * The response from onCached, delivered by onTimeOut if the network result does not come
         * in time.
         */
        private MtopResponse cachedResponse;
        /**
         * Held weakly so the listener does not keep the RemoteBusiness alive; if it has been
         * collected, onTimeOut skips the cancel.
         */
        private WeakReference<RemoteBusiness> rbWeakRef;
        public String id;
        public int instanceId;
        public String requestAi;
        private final NetworkTracker tracker;

        public RbListener(MUSCallback callback, MUSCallback failure, RemoteBusiness rb, long timer, int instanceId, NetworkTracker tracker) {
            this.callback = callback;
            this.failure = failure;
            this.timer = timer;
            this.rbWeakRef = new WeakReference<>(rb);
            this.instanceId = instanceId;
            this.tracker = tracker;
        }

        /**
         * Run by the timer that onCached schedules. If no network result has arrived, it sets
         * isTimeout so later onSuccess and onError do nothing, cancels the request and delivers
         * the cached response. All listener methods lock the same object, so these flag checks and
         * updates cannot interleave.
         */
        public synchronized void onTimeOut() {
           if (isFinish) {
               return;
           }
            if (tracker != null) {
                tracker.loadingFailed(400, "request timeout");
            }
            isTimeout = true;
            RemoteBusiness rb = rbWeakRef.get();
            if (rb != null)
                rb.cancelRequest();
            dispatchToMainThread(parseResult(callback, failure, cachedResponse));
        }

        /**
         * Ignored after a timeout. Setting isFinish stops the pending cache timer from delivering.
         * Parsing moves to the executor, where the result is also pre-parsed with fastjson so the
         * handler can skip parsing on the main thread.
         */
        @Override
        public synchronized void onSuccess(int requestType, final MtopResponse response, BaseOutDo baseOutDo, Object requestContext) {
            if (response != null && !isTimeout) {
                if (tracker != null) {
                    tracker.responseReceived(response.getResponseCode(), false, response.getHeaderFields());
                    tracker.dataReceived(response.getBytedata());
                    tracker.loadingFinished();
                }
                isFinish = true;
                scheduledExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        MtopResult result = parseResult(callback,failure, response);
                        if (result != null) {
                            try {
                                // A fastjson parse failure is ignored; the handler then parses the
                                // string form itself.
                                result.setFastResult(JSON.parseObject(result.toString()));
                            } catch (Exception e) {
                            }
                        }
                        dispatchToMainThread(result);
                    }
                });
            }
        }

        @Override
        public synchronized void onError(int requestType, final MtopResponse response, Object requestContext) {
            if (response != null && !isTimeout) {
                if (tracker != null) {
                    tracker.responseReceived(response.getResponseCode(), false, response.getHeaderFields());
                    tracker.dataReceived(response.getBytedata());
                    tracker.loadingFailed(404, response.getRetCode()+ ": " + response.getRetMsg());
                }
                isFinish = true;
                scheduledExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        MtopResult result = parseResult(callback,failure, response);
                        result.setInstanceId(instanceId);
                        dispatchToMainThread(result);
                    }
                });
            }
        }

        @Override
        public synchronized void onCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object requestContext) {
            if (event != null) {
                cachedResponse = event.getMtopResponse();
                if (tracker != null) {
                    tracker.responseReceived(cachedResponse.getResponseCode(), true, cachedResponse.getHeaderFields());
                    tracker.dataReceived(cachedResponse.getBytedata());
                    tracker.loadingFinished();
                }
                // after the cached response, wait for the network result until the timer expires
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        onTimeOut();
                    }
                }, timer, TimeUnit.MILLISECONDS);
            }
        }
    }

}
