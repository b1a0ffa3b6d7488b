/*
 * Sends MTOP gateway requests through a single Mtop instance created in the constructor.
 * syncRequest maps a MtopParams onto an MtopRequest and an MtopBusiness: version, payload, domain,
 * HTTP method, JSON type and headers. It then blocks on the call and converts the reply into a
 * Response carrying the "data" object, a debug message and timing statistics. asyncRequest runs
 * syncRequest on an RxJava io thread and delivers the Response on the Android main thread. Every
 * failure is turned into a Response with code "0" and "UNKNOW_ERROR" instead of being thrown.
 */
package me.ele.virtualbeacon.net;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.ut.device.UTDevice;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.ele.foundation.Application;
import me.ele.virtualbeacon.internal.LogCollector;
import me.ele.virtualbeacon.utils.Debug;

import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopStatistics;
import mtopsdk.network.domain.NetworkStats;

public class DefaultMtopAdapter implements IMtopAdapter {

    /**
     * Empty ttid, passed both to Mtop.instance and to MtopBusiness.build.
     */
    private String ttid = "";

    /**
     * The one Mtop instance shared by every request this adapter builds.
     */
    private Mtop mTopInstance;

    /**
     * Depends on the foundation Application already providing a context, because the Mtop instance
     * is created here.
     */
    public DefaultMtopAdapter() {
        Context context = Application.getApplicationContext();

        UTDevice.getUtdid(context);
        // 创建 mtopInstance
        mTopInstance = Mtop.instance("INNER", context, ttid);
    }

    /**
     * The callback always runs on the main thread, with either the real Response or an error
     * Response.
     */
    @Override
    public void asyncRequest(MtopParams params, IMtopCallback callback) {
            // These stats are used only by the error branch, whose elapsed time runs from this
            // call to the failure.
            Response.ResponseStats responseStats = new Response.ResponseStats();
            long startTimeStamp = SystemClock.uptimeMillis();
            // syncRequest catches Throwable itself, so the error consumer handles only failures
            // that the Rx pipeline reports.
            Observable.create((ObservableEmitter<Response> s) -> {
                        s.onNext(syncRequest(params));
                        s.onComplete();
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onResponse, e -> {
                        Response response = new Response("mtop", "0", "UNKNOW_ERROR", e.getMessage(), null);
                        responseStats.setTotalCostTime(SystemClock.uptimeMillis() - startTimeStamp);
                        response.setResponseStats(responseStats);
                        callback.onResponse(response);
                    });
    }

    /**
     * Blocks the calling thread until the gateway answers. Call it off the main thread, as
     * asyncRequest does.
     */
    @Override
    public Response syncRequest(MtopParams params) {

        long startTimeStamp = SystemClock.uptimeMillis();
        Response.ResponseStats responseStats = new Response.ResponseStats();

        try {
            // 创建mtop请求request对象
            MtopRequest request = new MtopRequest();
            request.setApiName(params.api);
            // An empty or null version falls back to "1.0".
            request.setVersion(!TextUtils.isEmpty(params.version) ? params.version : "1.0");
            // A non-empty data map takes priority and is serialized to JSON. jsonData is used only
            // when the map is null or empty. If both are empty, no data is set.
            if (params.data != null && !params.data.isEmpty()) {
                request.setData(JSON.toJSONString(params.data));
            } else if (params.jsonData != null && !params.jsonData.isEmpty()) {
                request.setData(params.jsonData);
            }
            request.setNeedEcode(params.needEcode);
            // Session need follows the needEcode flag, so both are set to the same value.
            request.setNeedSession(params.needEcode);
            if (!TextUtils.isEmpty(params.sessionExpiredOption)) {
                switch (params.sessionExpiredOption) {
                    case "AutoLoginOnly":
                        break;
                    case "AutoLoginAndManualLogin":
                        break;
                }
            }

            // 创建mtop业务对象
            MtopBusiness business = guideBusiness(request);
            // Custom domains from params replace the defaults set in guideBusiness only when
            // bizType is empty. A missing "prod", "pre" or "daily" key passes null for that
            // environment.
            if (params.domain != null &&
                    TextUtils.isEmpty(params.bizType)) {
                String prod = params.domain.get("prod");
                String pre = params.domain.get("pre");
                String daily = params.domain.get("daily");
                business.setCustomDomain(prod, pre, daily);
            }

            if (params.useWua) {
                business.useWua();
            }

            // A null or unrecognized method, such as "PUT", is sent as GET.
            if (params.method != null) {
                switch (params.method) {
                    case "POST":
                        business.reqMethod(MethodEnum.POST);
                        break;
                    case "PATCH":
                        business.reqMethod(MethodEnum.PATCH);
                        break;
                    case "HEAD":
                        business.reqMethod(MethodEnum.HEAD);
                        break;
                    case "GET":
                        business.reqMethod(MethodEnum.GET);
                        break;
                    default:
                        business.reqMethod(MethodEnum.GET);
                        break;
                }
            } else {
                business.reqMethod(MethodEnum.GET);
            }

            // JSON type chosen from dataType; any other value leaves the builder's setting in
            // place.
            if (!TextUtils.isEmpty(params.dataType)) {
                switch (params.dataType) {
                    case "json":
                        business.setJsonType(JsonTypeEnum.JSON);
                        break;
                    case "originaljson":
                        business.setJsonType(JsonTypeEnum.ORIGINALJSON);
                        break;
                    default:
                        break;
                }
            }

            // This runs after the dataType switch, so every request ends up with ORIGINALJSON,
            // whatever dataType says.
            business.setJsonType(JsonTypeEnum.ORIGINALJSON);
            // When a debug SCM tag is set, an EagleEye-UserData header of the form
            // "scm_project=<tag>" is added before any caller headers.
            if (!TextUtils.isEmpty(Debug.scmProjectTag)) {
                business.headers(new HashMap<String, String>() {{
                    put("EagleEye-UserData", "scm_project="+Debug.scmProjectTag);
                }});
            }

            // Caller headers are applied after the EagleEye header.
            if (params.headers != null && !params.headers.isEmpty()) {
                business.headers(params.headers);
            }
            if (!TextUtils.isEmpty(params.pageName)) {
                business.setPageName(params.pageName);
            }

            // Times only the blocking gateway call, not request building or parsing; this is the
            // value later stored as total cost.
            long mtopStartTimeStamp = SystemClock.uptimeMillis();
            MtopResponse mtopResponse = business.syncRequest();
            LogCollector.error("mtop","mtopResponse: " + mtopResponse.toString());
            long consumed = SystemClock.uptimeMillis() - mtopStartTimeStamp;

            JSONObject result = null;
            JSONArray ret = null;

            // The raw body is parsed as JSON. A parse failure leaves both result and ret null, and
            // the Response is still built.
            if (mtopResponse.getBytedata() != null) {
                try {
                    JSONObject jsonObject = JSON.parseObject(new String(mtopResponse.getBytedata()));
                    result = jsonObject.getJSONObject("data");
                    ret = jsonObject.getJSONArray("ret");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The debug message is the text after the first "::" in the first ret entry, so
            // "CODE::detail::x" gives "detail". A non-string entry throws a ClassCastException
            // here, which is caught.
            String debugInfo = null;
            if (ret != null && ret.size() > 0) {
                try {
                    String info = (String) ret.get(0);
                    if (info.contains("::")){
                        String[] split = info.split("::");
                        if (split.length > 1) {
                            debugInfo = split[1];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With no usable ret text, the message falls back to the ret code, and then to
            // "UNKNOW".
            if (TextUtils.isEmpty(debugInfo)) {
                if (!TextUtils.isEmpty(mtopResponse.getRetCode())) {
                    debugInfo = mtopResponse.getRetCode();
                } else {
                    debugInfo = "UNKNOW";
                }
            }

            // The HTTP response code becomes a string here. The result is null whenever the body
            // had no "data" object or could not be parsed.
            Response response = new Response("mtop", String.valueOf(mtopResponse.getResponseCode()), mtopResponse.getRetCode(), debugInfo, result);
            response.setApi(params.api);
            response.setHeaders(mtopResponse.getHeaderFields());

            MtopStatistics mtopStatistics = mtopResponse.getMtopStat();
            // All stats, including total cost time, are filled only when MTOP returns statistics;
            // otherwise the stats object stays at its defaults.
            if (mtopStatistics != null) {
                responseStats.setTotalCostTime(consumed);
                responseStats.setEagleEyeTraceId(mtopStatistics.eagleEyeTraceId);
                responseStats.mtopTotalTime = mtopStatistics.totalTime;
                responseStats.mtopAllTime = mtopStatistics.allTime;
                responseStats.mtopNetTotalTime = mtopStatistics.netTotalTime;
                responseStats.mtopBuildParamsTime = mtopStatistics.buildParamsTime;
                responseStats.mtopWaitCallbackTime = mtopStatistics.waitCallbackTime;
                responseStats.mtopComputeWuaTime = mtopStatistics.computeWuaTime;
                responseStats.mtopComputeMiniWuaTime = mtopStatistics.computeMiniWuaTime;
                responseStats.mtopComputeSignTime = mtopStatistics.computeSignTime;

                NetworkStats networkStats = mtopStatistics.getNetworkStats();
                if (networkStats != null) {
                    responseStats.netProcessTime = networkStats.processTime;
                    responseStats.netSendWaitTime = networkStats.sendWaitTime;
                    responseStats.netOneWayTime = networkStats.oneWayTime_ANet;
                    responseStats.setDataSpeed(networkStats.dataSpeed);
                    responseStats.setIp_port(networkStats.ip_port);
                    responseStats.setRetryTimes(networkStats.retryTimes);
                    responseStats.setRecvSize(networkStats.recvSize);
                    responseStats.setConnectionType(networkStats.connectionType);
                    responseStats.setFirstDataTime(networkStats.firstDataTime);
                    responseStats.setServerCostTime(networkStats.serverRT);
                    // Received-data time is first-data time plus receive time, for example 40 + 60
                    // = 100.
                    responseStats.setReceivedDataTime(networkStats.firstDataTime + networkStats.recDataTime);
                }

            }

            response.setResponseStats(responseStats);
            return response;
        } catch (Throwable e) {
            Response response = new Response("mtop", "0", "UNKNOW_ERROR", e.getMessage(), null);
            // Keeps a cost time that was already recorded. Otherwise it measures from the start of
            // this method to the failure.
            if (responseStats.getTotalCostTime() <= 0) {
                responseStats.setTotalCostTime(SystemClock.uptimeMillis() - startTimeStamp);
            }
            response.setResponseStats(responseStats);
            return response;
        }
    }

    /**
     * Builds the business object with the default domains for the prod, pre and test environments.
     * syncRequest may override them afterwards from params.domain.
     */
    public MtopBusiness guideBusiness(MtopRequest request) {
        return MtopBusiness.build(mTopInstance, request, ttid).setCustomDomain("prod-gateway.example", "staging-gateway.example", "test-gateway.example");
    }
}
