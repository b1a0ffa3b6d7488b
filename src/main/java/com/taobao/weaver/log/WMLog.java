/*
 * Builds one log record at a time as a flat JSON-like string through chained calls, then writes it
 * to WMRemoteLog and to any registered external IWMLog handlers. Each instance accumulates an
 * event body and an optional "ext" body; writeLog closes the braces, so it comes last and once per
 * instance. Handlers and the application context are static and shared by all instances. When no
 * handler is registered and the app is debuggable, records are also printed to Logcat at the
 * chosen level.
 */
package com.taobao.weaver.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class WMLog implements IWMLog {

    /**
     * Holds the top-level key/value pairs; it starts empty and gets its opening brace from the
     * first appendJson call.
     */
    private String eventBody = new String();
    /**
     * Holds the "ext" pairs without braces, which writeLog adds around them.
     */
    private String extraBody = new String();

    private String tag;
    private WMLogLevel level;

    /**
     * Static, so a handler added once receives records from every WMLog instance; guarded by
     * handlersLock.
     */
    private static ArrayList<IWMLog> externalLogHandlers = new ArrayList<IWMLog>();

    private static Object handlersLock = new Object();

    private static Context appContext;

    private WMLog(String tag, WMLogLevel level) {
        this.tag = tag;
        this.level = level;
    }

    private WMLog() {
    }

    public static void addExternalLogHandler(IWMLog handle) {
        synchronized (handlersLock) {
            externalLogHandlers.add(handle);
        }
    }

    public static void setContext(Context c) {
        appContext = c;
    }

    /**
     * Returns a new builder on each call; instances are not shared or cached.
     */
    public static WMLog getInstance(String tag, WMLogLevel level) {
        return new WMLog(tag, level);
    }

    public static WMLog getInstance() {
        return new WMLog();
    }

    /**
     * When event is empty the ID is not appended either; a null eventID becomes the text null
     * through string concatenation.
     */
    public WMLog buildEvent(String event, String eventID) {

        // must a event
        if (event == null || event.length() == 0) {
            return this;
        }
        appendJson("event", event);

        // id can be null
        appendJson("ID", eventID);

        return this;
    }

    public WMLog buildPoint(String point, String pointID) {
        // must a point
        if (point == null || point.length() == 0) {
            return this;
        }
        appendJson("point", point);

        // id can be null
        appendJson("ID", pointID);
        return this;
    }

    public WMLog parentID(String parentID) {

        if (parentID == null || parentID.length() == 0) {
            return this;
        }

        appendJson("parentID", parentID);
        return this;
    }

    public WMLog errorCode(int errorCode) {
        // Zero counts as no error and is left out of the record.
        if (errorCode == 0) {
            return this;
        }

        String errorCodeString = String.valueOf(errorCode);
        appendJson("errorCode", errorCodeString);
        return this;
    }

    public WMLog errorMessage(String errorMessage) {

        if (errorMessage == null || errorMessage.length() == 0) {
            return this;
        }

        appendJson("errorMsg", errorMessage);
        return this;

    }

    public WMLog extra(String key, Object value) {
        // must a key
        if (key == null || key.length() == 0) {
            return this;
        }

        // Only String, Integer and JSONObject values are kept; any other type, including null, is
        // dropped without notice, and every kept value is written in quotes.
        if (value instanceof String) {
            appendExtra(key, (String) value);
        } else if (value instanceof Integer) {
            String integerString = String.valueOf(value);
            appendExtra(key, integerString);
        } else if (value instanceof JSONObject) {
            appendExtra(key, value.toString());
        }

        return this;

    }

    public void writeLog() {

        // Without an event or point nothing is written, not even the extras.
        if (eventBody == null || eventBody.length() == 0) {
            return;
        }

        // Example: buildEvent("start","7").extra("n",3) yields {"event":"start", "ID":"7",
        // "ext":{"n":"3"}}.
        String result = eventBody;
        if (extraBody.length() > 0) {
            result = result + ", \"ext\":{" + extraBody + "}";
        }
        result += "}";

        WMRemoteLog.writeRemoteLog(tag, result, level.getDescription());

        // 如果没有外部插件处理日志，且是Debug模式，则需要本地打印
        if (externalLogHandlers.size() == 0 && isDebuggable()) {
            switch (level) {
                case WMLogLevelError:
                    Log.e(tag, result);
                    break;
                case WMLogLevelWarn:
                    Log.w(tag, result);
                    break;
                case WMLogLevelInfo:
                    Log.i(tag, result);
                    break;
                case WMLogLevelDebug:
                    Log.d(tag, result);
                    break;
                case WMLogLevelVerbose:
                    Log.v(tag, result);
                    break;
            }
        }

        synchronized (handlersLock) {
            for (IWMLog handler : externalLogHandlers) {
                handler.writeLog(tag, result, level);
            }
        }
    }

    @Override
    public void writeLog(String tag, String logString, WMLogLevel level) {


        WMRemoteLog.writeRemoteLog(tag, logString, level.getDescription());

        // 如果没有外部插件处理日志，且是Debug模式，则需要本地打印
        if (externalLogHandlers.size() == 0 && isDebuggable()) {
            switch (level) {
                case WMLogLevelError:
                    Log.e(tag, logString);
                    break;
                case WMLogLevelWarn:
                    Log.w(tag, logString);
                    break;
                case WMLogLevelInfo:
                    Log.i(tag, logString);
                    break;
                case WMLogLevelDebug:
                    Log.d(tag, logString);
                    break;
                case WMLogLevelVerbose:
                    Log.v(tag, logString);
                    break;
            }
        }

        synchronized (handlersLock) {
            for (IWMLog handler : externalLogHandlers) {
                handler.writeLog(tag, logString, level);
            }
        }

    }

    private void appendJson(String key, String value) {
        if (eventBody.length() > 0) {
            eventBody += ", ";
        } else {
            eventBody = "{";
        }

        eventBody += ("\"" + key + "\":");
        eventBody += ("\"" + value + "\"");
    }

    private void appendExtra(String key, String value) {
        if (extraBody.length() > 0) {
            extraBody += ", \"" + key + "\":";
        } else {
            extraBody += ("\"" + key + "\":");
        }

        extraBody += ("\"" + value + "\"");
    }

    /**
     * False when setContext was never called or reading the application info throws; otherwise it
     * reflects the debuggable flag.
     */
    private boolean isDebuggable() {
        // condition 1, context must have
        if (appContext == null) {
            return false;
        }

        // condition 2, debuggable flag
        try {
            return 0 != (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        } catch (Exception e) {
            return false;
        }
    }

}
