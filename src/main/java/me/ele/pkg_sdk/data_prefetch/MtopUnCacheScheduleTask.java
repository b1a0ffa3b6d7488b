/*
 * Sends one MTOP request built from a task context and reports its outcome to an
 * IRemoteListenerProxy. realExcute copies the context's parameters and resolves param, ext_querys
 * and ext_headers against the page URL and an optional Intent. It then serializes them into
 * front-end parameters and has MtopScheduleManager parse and send them. A response reaches the
 * proxy only when MtopScheduleManager has no bridge listener for these parameters. Any exception
 * while preparing or sending is reported to the proxy as a system error.
 */
package me.ele.pkg_sdk.data_prefetch;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tschedule.task.MtopScheduleTask;
import com.taobao.android.tschedule.task.mtop.ALFrontEndParams;
import com.taobao.android.tschedule.task.mtop.MtopScheduleManager;
import com.taobao.android.tschedule.taskcontext.MtopTaskContext;
import com.taobao.android.tschedule.utils.TScheduleUtils;

import java.util.Map;

import me.ele.pkg_sdk.utils.LogUtils;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class MtopUnCacheScheduleTask extends MtopScheduleTask {
    private final static String TAG = "TS.mtop.uncache";

    /**
     * May be null; every callback path checks it before forwarding, so a null proxy just drops the
     * outcome.
     */
    private IRemoteListenerProxy proxy;

    public MtopUnCacheScheduleTask(String taskkey, MtopTaskContext taskContext, IRemoteListenerProxy proxy) {
        super(taskkey, taskContext);
        this.proxy = proxy;
    }

    @Override
    public void realExcute(String pageUrl, Object... args) {
        // Works on the result of MtopTaskParams.copy, so the reassignments of param, ext_querys
        // and ext_headers below land on that object rather than on taskContext.params.
        final MtopTaskContext.MtopTaskParams params = MtopTaskContext.MtopTaskParams.copy(taskContext.params);
        try {
            Intent intent = null;
            // Only the first extra argument is considered, and only if it is an Intent; otherwise
            // intent stays null and is passed to parseTaskParams as null.
            if (args != null && args.length > 0) {
                if (args[0] instanceof Intent) {
                    intent = (Intent) args[0];
                }
            }

            if (params.param != null && !params.param.isEmpty()) {
                // The map is replaced by parseTaskParams' result, which is checked for null again
                // before the loop.
                params.param = parseTaskParams(pageUrl, params.param, params.queryBlackList, intent);
                if (params.param != null) {
                    // Nested JSON values become their JSON text, e.g. an entry "ids" -> [1,2] is
                    // replaced with the string "[1,2]"; only values of existing keys are
                    // overwritten.
                    for (String key : params.param.keySet()) {
                        // 服务端参数中的JSON需要　toString()
                        if (params.param.get(key) instanceof JSONObject || params.param.get(key) instanceof JSONArray) {
                            params.param.put(key, params.param.get(key).toString());
                        }

                    }
                }
            }
            // Query and header maps go through the same resolution but keep their values' types.
            if (params.ext_querys != null && !params.ext_querys.isEmpty()) {
                params.ext_querys = parseTaskParams(pageUrl, params.ext_querys, params.queryBlackList, intent);
            }
            if (params.ext_headers != null && !params.ext_headers.isEmpty()) {
                params.ext_headers = parseTaskParams(pageUrl, params.ext_headers, params.queryBlackList, intent);
            }
            // The whole params object, including api and the resolved maps, is serialized to feed
            // ALFrontEndParams.
            String paramsStr = JSON.toJSONString(params);

            ALFrontEndParams frontEndParams = new ALFrontEndParams(paramsStr);
            frontEndParams.userAgent = TScheduleUtils.speculateUA();
            frontEndParams.pageUrl = pageUrl;
            // This parsed request map is sent and is also what each proxy callback receives as
            // mtopDataInfo.
            final Map<String, Object> jsParamMap = MtopScheduleManager.instance().parseJSParams(frontEndParams);

            LogUtils.loge(TAG, "【" + params.api + "】" + "first cache, mark prefetch");

            MtopScheduleManager.instance().sendMtopRequest(jsParamMap, new MtopScheduleManager.IRemoteBaseListenerProxy() {
                @Override
                public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext) {
                    // When a bridge listener is registered for these params the result is left to
                    // it and the proxy is not called; the same check guards all three outcomes.
                    if (MtopScheduleManager.instance().getMtopBridgeListener(params) == null) {
                        // 找不到常驻listener的情况
                        LogUtils.loge(TAG, "【" + params.api + "】【onSuccess】cache callback snapshot");
                        if (proxy != null) {
                            proxy.onSuccess(requestType, mtopResponse, baseOutDo, jsParamMap);
                        }
                    }
                }

                @Override
                public void onError(int requestType, MtopResponse mtopResponse, Object requestContext) {
                    if (MtopScheduleManager.instance().getMtopBridgeListener(params) == null) {
                        // 找不到常驻listener的情况
                        LogUtils.loge(TAG, "【" + params.api + "】【onError】cache callback snapshot");
                        if (proxy != null) {
                            proxy.onError(requestType, mtopResponse, jsParamMap);
                        }
                    }
                }

                @Override
                public void onSystemError(int requestType, MtopResponse mtopResponse, Object requestContext) {
                    if (MtopScheduleManager.instance().getMtopBridgeListener(params) == null) {
                        // 找不到常驻listener的情况
                        LogUtils.loge(TAG, "【" + params.api + "】【onSystemError】cache callback snapshot");
                        if (proxy != null) {
                            proxy.onSystemError(requestType, mtopResponse, jsParamMap);
                        }
                    }
                }

                // System messages are ignored and never reach the proxy.
                @Override
                public void onSystemMsg(Map<String, Object> map) {

                }
            });

        } catch (Throwable e) {
            // Any failure above, such as a parse error in parseTaskParams or parseJSParams, is
            // reported with requestType 0 and a null mtopDataInfo, so proxy implementations must
            // accept a null map.
            if (proxy != null) {
                MtopResponse response = new MtopResponse("ANDROID_SYS_PARSE_JSPARAM_ERROR", "MTOP JSBridge 参数解析错误");
                proxy.onSystemError(0, response, null);
            }
        }
    }
}
