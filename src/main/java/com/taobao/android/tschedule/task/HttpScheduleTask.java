/*
 * Runs a configured HTTP GET as a background prefetch and reports cache outcomes for it.
 * Construction prepares the task's API parameters once. realExcute moves the work onto the
 * AsyncTask thread pool, where asyncReq builds the request: it resolves query parameters,
 * optionally rewrites path segments through the expression parser, adds mini-app, global and
 * per-task headers, and hands everything to TScheduleHttpManager. The callback stored on the
 * shared HttpParams turns each preload outcome into a stability report and then forwards it to the
 * task's own callback.
 */
package com.taobao.android.tschedule.task;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import anetwork.channel.entity.RequestImpl;
import anetwork.channel.entity.StringParam;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tschedule.TScheduleInitialize;
import com.taobao.android.tschedule.parser.ExprParser;
import com.taobao.android.tschedule.protocol.TScheduleProtocol;
import com.taobao.android.tschedule.task.http.TScheduleHttpManager;
import com.taobao.android.tschedule.taskcontext.HttpTaskContext;
import com.taobao.android.tschedule.utils.TSUmbrellaUtils;
import com.taobao.android.tschedule.utils.TScheduleSwitchCenter;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;
import com.taobao.android.tscheduleprotocol.TScheduleHTTPProtocol;
import com.taobao.location.client.TBLocationClient;
import com.taobao.location.common.TBLocationDTO;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * http请求loader
 */
public class HttpScheduleTask extends ScheduleTask<HttpTaskContext> {
    private static final String TAG = "TS.http";

    /**
     * Both constructors call init after super, because init reads the taskContext that super has
     * just stored.
     */
    public HttpScheduleTask(String taskId, HttpTaskContext taskContext) {
        super(taskId, taskContext);
        init();
    }

    public HttpScheduleTask(String taskId, HttpTaskContext taskContext,
                            ScheduleProtocolCallback callback) {
        super(taskId, taskContext, callback);
        init();
    }

    /**
     * Params are prepared only when the whole context, params and apiParams chain is non-null; any
     * other context is left unprepared, and valid() turns it away unless it has a URL.
     */
    private void init() {
        if (taskContext != null && taskContext.params != null && taskContext.params.apiParams != null) {
            prepareTaskParams(taskContext.params.apiParams);
        }
    }

    /**
     * 真实的任务
     */
    @Override
    public void realExcute(final String requestId, final Object... args) {
        // Uses THREAD_POOL_EXECUTOR rather than plain execute(), so this prefetch does not wait
        // behind other AsyncTasks on the default serial executor.
        AsyncTask<Object, Void, Void> task = new AsyncTask<Object, Void, Void>() {
            @Override
            protected Void doInBackground(Object... params) {
                // The URL is read before the try block so the failure report below can name it.
                final String url = taskContext.params.url;
                try {
                    asyncReq(requestId, args);
                } catch (Throwable e) {
                    TLog.loge(TAG, "execute ScheduleTask error, type=" + taskContext.type, e);
                    TSUmbrellaUtils.commitFailureStability(
                            "downgrade",
                            url,
                            "1.0",
                            "TSchedule",
                            taskContext.type,
                            null,
                            "TS_HTTP_EXCEPTION",
                            e.getMessage());
                }
                return null;
            }
        };

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public THREAD_TYPE workThread() {
        return THREAD_TYPE.BACKGROUND;
    }

    @Override
    protected boolean valid(String taskId, Object... args) {
        // The task runs only with a non-empty URL and the remote switch "http_task_enable" turned
        // on; a missing switch defaults to false, which disables every HTTP task.
        return this.taskContext != null &&
            this.taskContext.params != null &&
            this.taskContext.params.url != null &&
            !this.taskContext.params.url.isEmpty() &&
            TScheduleSwitchCenter.getBooleanConfig("http_task_enable", false);
    }

    @Override
    public boolean isFinished() {
        // Always reports unfinished, so completion is never signalled through this method.
        return false;
    }

    @Override
    public boolean cancel() {
        // Always reports success and does nothing to any request already in flight.
        return true;
    }

    private void asyncReq(String reqId, Object... args) {
        TLog.loge(TAG, "start http request");
        final HttpTaskContext.HttpParams httpParams = this.taskContext.params;
        // Created anew on every run; the request manager invokes it with the preload outcome and a
        // map that may carry "url" and "msg".
        ScheduleProtocolCallback callback = new ScheduleProtocolCallback() {
            @Override
            public void onPreload(
                ScheduleProtocolCallbackType type,
                HashMap<String, String> params) {
                Map<String, String> trackArgs = new HashMap<>();
                trackArgs.put("hit_type", type.name());
                trackArgs.put("task_type", taskContext.type);

                // Both values stay empty strings when params is null, but they may become null
                // when params lacks the keys.
                String url = "";
                String msg = "";
                if (params != null) {
                    url = params.get("url");
                    msg = params.get("msg");

                    trackArgs.put("url", url);
                    trackArgs.put("msg", msg);
                }

                // EXPIRE, MISS, FULL and CLEAR are committed as failures with a code from
                // getUCode, e.g. TYPE_FULL gives TS_HTTP_FULL; HIT is committed as a success; any
                // other type is only forwarded.
                switch (type) {
                    case TYPE_EXPIRE:
                    case TYPE_MISS:
                    case TYPE_FULL:
                    case TYPE_CLEAR:
                        TSUmbrellaUtils.commitFailureStability(
                            "downgrade",
                            url,
                            taskContext.version,
                            "TSchedule",
                            taskContext.type,
                            trackArgs,
                            getUCode(type.name()),
                            msg);

                        break;
                    case TYPE_HIT:
                        TSUmbrellaUtils.commitSuccessStability(
                            "downgrade",
                            url,
                            taskContext.version,
                            "TSchedule",
                            taskContext.type,
                            trackArgs);

                    default:
                        break;
                }

                if (taskCallback != null) {
                    taskCallback.onPreload(type, params);
                }
            }
        };
        // Stored on the shared params object, so each run replaces the callback left by the
        // previous one.
        httpParams.callback = callback;
        /**
         * mini app 需要能取到 header 和缓存位置, 否则不发请求
         */
        Map miniAppHeader = null;
        // A mini-app request is dropped silently, with no stability report, when there is no HTTP
        // protocol, when the headers come back null or empty, or when reading the cached location
        // throws (including a null location).
        if (TextUtils.equals(taskContext.bizCode, "miniApp")) {
            TScheduleHTTPProtocol httpProtocol = TScheduleProtocol.getInstance().getHttpProtocol();
            if (httpProtocol == null) {
                return;
            }
            Map header = httpProtocol.getHeaders(TScheduleInitialize.getContext(), TScheduleInitialize.getTtid(),
                TScheduleInitialize.getUtdid());
            if (header == null || header.isEmpty()) {
                TLog.loge(TAG, "get miniApp header error");
                return;
            }
            try {
                TBLocationDTO dto = TBLocationClient.getCacheLocation();
                // Writes into the map returned by the protocol, e.g. longitude 120.1 and latitude
                // 30.2 give "loc=120.1,30.2".
                header.put("X-Shard", "loc=" + dto.longitude + "," + dto.latitude);
                miniAppHeader = header;
            } catch (Throwable e) {
                TLog.loge(TAG, "get cahce location error", e);
                return;
            }
        }

        Intent intent = null;
        // Only a first argument that is an Intent is used; other arguments are ignored.
        if (args != null && args.length > 0 && (args[0] instanceof Intent)) {
            intent = (Intent) args[0];
        }

        // Resolves the configured API parameters into query values, taking the request id, the
        // query blacklist and the launching Intent into account.
        JSONObject map = parseTaskParams(reqId, httpParams.apiParams, httpParams.queryBlackList, intent);
        StringBuilder targetUrl = null;
        if (getExprParser() != null) {
            // 解析path定制需求.
            ExprParser exprParser = getExprParser();
            targetUrl = new StringBuilder();
            Uri uri = Uri.parse(httpParams.url);
            List<String> paths = uri.getPathSegments();

            if (paths != null && paths.size() > 0) {
                targetUrl.append(uri.getScheme()).append("://").append(uri.getEncodedAuthority()).append("/");
                for (int i = 0; i < paths.size(); ++i) {
                    String exp = paths.get(i);
                    String path = exprParser.parse(exp);
                    targetUrl.append(path);
                    if (i != paths.size() - 1) {
                        targetUrl.append("/");
                    }
                }
                if (uri.getEncodedQuery() != null) {
                    targetUrl.append("?").append(uri.getEncodedQuery());
                }
            }
            TLog.loge(TAG, "parse path: [" + httpParams.url + " ], target: [ " + targetUrl.toString() + " }");
        }
        anetwork.channel.Request req;
        if (targetUrl != null && targetUrl.length() > 0) {
            req = new RequestImpl(targetUrl.toString());
        } else {
            req = new RequestImpl(httpParams.url);
        }
        //设置不做302处理
        req.setFollowRedirects(false);
        req.setBizId("windvane");

        req.setRetryTime(1);//retry次数设置
        req.setConnectTimeout(10000);
        req.setReadTimeout(10000);
        req.setMethod("GET");

        if (map != null) {
            List<anetwork.channel.Param> params = new ArrayList<anetwork.channel.Param>();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                // Each parameter value is taken as a string and sent as a plain request parameter.
                anetwork.channel.Param p = new StringParam(key, map.getString(key));
                params.add(p);
            }
            req.setParams(params);
        }

        //请求方添加定制httpHeaders
        if (TScheduleInitialize.getHttpHeaders() != null) {
            Set<String> headerKeys = TScheduleInitialize.getHttpHeaders().keySet();
            for (String key : headerKeys) {
                req.addHeader(key, (String) TScheduleInitialize.getHttpHeaders().get(key));
            }
        }

        if (miniAppHeader != null) {
            for (Object key : miniAppHeader.keySet()) {
                req.addHeader(String.valueOf(key), String.valueOf(miniAppHeader.get(key)));
            }
        }

        if (httpParams.header != null && !httpParams.header.isEmpty()) {
            for (Map.Entry<String, String> entry : httpParams.header.entrySet()) {
                // A configured Referer has its value replaced by the request id.
                if (TextUtils.equals(entry.getKey(), "Referer")) {
                    req.addHeader("Referer", reqId);
                } else {
                    req.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // rewrite f-refer
            req.addHeader("f-refer", "wv_h5");
        }
        // 标识prefetch
        req.addHeader("x-prefetch", "1");

        // These task settings win over the defaults set above.
        req.setMethod(httpParams.requestType);
        req.setCharset(httpParams.charset);//请求方指定编码
        req.setFollowRedirects(httpParams.followRedirects);//请求方指定是否允许重定向
        req.setRetryTime(httpParams.retryTime);
        // The manager gets the configured URL rather than the rewritten one, together with the
        // params that carry the outcome callback.
        TScheduleHttpManager.instance(TScheduleInitialize.getContext()).connectionRequest(httpParams.url,
            req,
            httpParams);
    }

    /**
     * Maps a callback type name to its report code, e.g. "TYPE_EXPIRE" gives "TS_HTTP_EXPIRE"; any
     * unlisted name gives "TS_HTTP_OTHER".
     */
    private String getUCode(String type) {
        switch (type) {
            case "TYPE_HIT":
                return "TS_HTTP_HIT";
            case "TYPE_MISS":
                return "TS_HTTP_MISS";
            case "TYPE_CLEAR":
                return "TS_HTTP_CLEAR";
            case "TYPE_EXPIRE":
                return "TS_HTTP_EXPIRE";
            case "TYPE_FULL":
                return "TS_HTTP_FULL";
            default:
                return "TS_HTTP_OTHER";
        }
    }
}
