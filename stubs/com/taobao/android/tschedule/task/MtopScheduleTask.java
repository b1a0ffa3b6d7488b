// Stand-in for the request pre-scheduling kit: sends a page's gateway call ahead of the page. The
// call waits in MtopScheduleManager's cache; when the page makes the same call through the gateway
// bridge, it gets this answer (or, while the call is still out, the answer when it comes).
package com.taobao.android.tschedule.task;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tschedule.task.mtop.ALFrontEndParams;
import com.taobao.android.tschedule.task.mtop.ALMtopCache;
import com.taobao.android.tschedule.task.mtop.MtopScheduleManager;
import com.taobao.android.tschedule.taskcontext.MtopTaskContext;
import com.taobao.android.tschedule.utils.TScheduleUtils;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class MtopScheduleTask extends ScheduleTask<MtopTaskContext> {
    public MtopScheduleTask(String taskKey, MtopTaskContext taskContext) {
        super(taskKey, taskContext);
    }

    /** pageMark names the page the task belongs to ("current": the page being opened). */
    public MtopScheduleTask(String taskKey, MtopTaskContext taskContext, ScheduleProtocolCallback callback, String pageMark) {
        super(taskKey, taskContext, callback);
    }

    @Override
    protected boolean valid(String pageUrl, Object... args) {
        return taskContext != null && taskContext.params != null && taskContext.params.api != null;
    }

    @Override
    public void realExcute(String pageUrl, Object... args) {
        final MtopScheduleManager manager = MtopScheduleManager.instance();
        final MtopTaskContext.MtopTaskParams params = MtopTaskContext.MtopTaskParams.copy(taskContext.params);
        Intent intent = args != null && args.length > 0 && args[0] instanceof Intent ? (Intent) args[0] : null;
        if (params.param != null && !params.param.isEmpty()) {
            params.param = parseTaskParams(pageUrl, params.param, params.queryBlackList, intent);
            for (String key : params.param.keySet()) {
                Object value = params.param.get(key);
                if (value instanceof JSONObject || value instanceof JSONArray) {
                    params.param.put(key, value.toString());
                }
            }
        }
        if (params.ext_querys != null && !params.ext_querys.isEmpty()) {
            params.ext_querys = parseTaskParams(pageUrl, params.ext_querys, params.queryBlackList, intent);
        }
        if (params.ext_headers != null && !params.ext_headers.isEmpty()) {
            params.ext_headers = parseTaskParams(pageUrl, params.ext_headers, params.queryBlackList, intent);
        }
        ALFrontEndParams frontEndParams = new ALFrontEndParams(JSON.toJSONString(params));
        frontEndParams.userAgent = TScheduleUtils.speculateUA();
        frontEndParams.pageUrl = pageUrl;
        final Map<String, Object> jsParamMap = manager.parseJSParams(frontEndParams);
        if (jsParamMap == null || jsParamMap.get("api") == null) {
            return;
        }
        // The entry waits without an answer until the call comes back.
        final ALMtopCache cache = new ALMtopCache();
        manager.putMtopCache(params, null, jsParamMap, 0, null, null, null, taskCallback, taskContext, cache, null);
        cache.mtopBusiness = manager.sendMtopRequest(jsParamMap, new MtopScheduleManager.IRemoteBaseListenerProxy() {
            @Override
            public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object requestContext) {
                answer("onSuccess", requestType, response, pojo, requestContext);
            }

            @Override
            public void onError(int requestType, MtopResponse response, Object requestContext) {
                answer("onError", requestType, response, null, requestContext);
            }

            @Override
            public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
                answer("onSystemError", requestType, response, null, requestContext);
            }

            @Override
            public void onSystemMsg(Map<String, Object> msg) {
            }

            private void answer(String type, int requestType, MtopResponse response, BaseOutDo pojo, Object requestContext) {
                IRemoteBaseListener waiting = manager.getMtopBridgeListener(params);
                if (waiting == null) {
                    manager.putMtopCache(params, type, jsParamMap, requestType, response, pojo, requestContext,
                            taskCallback, taskContext, null, null);
                    return;
                }
                // The page asked while the call was out: it gets this answer now.
                manager.removeMtopCache(params);
                if ("onSuccess".equals(type)) {
                    waiting.onSuccess(requestType, response, pojo, requestContext);
                } else if ("onError".equals(type)) {
                    waiting.onError(requestType, response, requestContext);
                } else {
                    waiting.onSystemError(requestType, response, requestContext);
                }
                if (taskCallback != null) {
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("api", params.api);
                    extra.put("pageUrl", String.valueOf(jsParamMap.get("pageUrl")));
                    taskCallback.onPreload(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_HIT, extra);
                }
            }
        });
    }
}
