// Stand-in for the request pre-scheduling kit: one task that a page's start runs ahead of the page,
// with the values it reads from the page filled in.
package com.taobao.android.tschedule.task;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tschedule.parser.ExprParser;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;

import java.util.List;
import java.util.Map;

public abstract class ScheduleTask<T> {
    public enum THREAD_TYPE {
        MAIN, BACKGROUND
    }

    protected final String taskKey;
    public T taskContext;
    protected ScheduleProtocolCallback taskCallback;
    private volatile ExprParser exprParser;

    public ScheduleTask(String taskKey, T taskContext) {
        this(taskKey, taskContext, null);
    }

    public ScheduleTask(String taskKey, T taskContext, ScheduleProtocolCallback callback) {
        this.taskKey = taskKey;
        this.taskContext = taskContext;
        this.taskCallback = callback;
    }

    /** Runs the task for the page, when it is valid for it. */
    public void excute(String pageUrl, Object... args) {
        if (!valid(pageUrl, args)) {
            return;
        }
        Intent intent = args != null && args.length > 0 && args[0] instanceof Intent ? (Intent) args[0] : null;
        exprParser = new ExprParser(pageUrl, null, intent);
        realExcute(pageUrl, args);
    }

    public abstract void realExcute(String pageUrl, Object... args);

    public THREAD_TYPE workThread() {
        return THREAD_TYPE.MAIN;
    }

    protected boolean valid(String pageUrl, Object... args) {
        return taskContext != null;
    }

    public boolean isFinished() {
        return false;
    }

    public boolean cancel() {
        return false;
    }

    /** Checks the task's values ahead; their expressions are filled in when the task runs. */
    protected void prepareTaskParams(JSONObject params) {
    }

    /** The parser of the page the task runs for, or null before the task runs. */
    protected ExprParser getExprParser() {
        return exprParser;
    }

    /** A copy of the values with every expression in them filled in from the page and the intent. */
    protected JSONObject parseTaskParams(String pageUrl, JSONObject params, List<String> queryBlackList, Intent intent) {
        if (params == null) {
            return null;
        }
        return (JSONObject) fill(params, new ExprParser(pageUrl, queryBlackList, intent));
    }

    private static Object fill(Object value, ExprParser parser) {
        if (value instanceof String) {
            return parser.parse((String) value);
        }
        if (value instanceof Map) {
            JSONObject out = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), fill(e.getValue(), parser));
            }
            return out;
        }
        if (value instanceof List) {
            JSONArray out = new JSONArray();
            for (Object item : (List<?>) value) {
                out.add(fill(item, parser));
            }
            return out;
        }
        return value;
    }
}
