/*
 * Gathers text in a StringWriter through a PrintWriter, then log sends the whole buffer as one
 * message to DebugLogger at the chosen level, so the output obeys DebugLogger's debugMode. append
 * and println return this for chaining, for example new
 * DebugLoggerUtil().append("a").println("b").log(DebugLoggerUtil.INFO). log closes the writer, so
 * each instance gathers one message.
 */
package me.ele.napos.utils.debug;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 封装Log 流式Debug
 * debug阶段展示Log
 */
public class DebugLoggerUtil {
    private static transient IpChange $ipChange;
    private StringWriter stringWriter;
    private PrintWriter printWriter;

    /**
     * These values equal android.util.Log's DEBUG, INFO, WARN and ERROR priorities, so Log
     * constants can be passed as the level.
     */
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    public DebugLoggerUtil() {
        stringWriter = new StringWriter();
        printWriter = new PrintWriter(stringWriter);
    }

    public DebugLoggerUtil append(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "340181814")) {
            return (DebugLoggerUtil) change.ipc$dispatch("340181814", new Object[]{this, str});
        }
        printWriter.append(str);
        return this;
    }

    public DebugLoggerUtil println() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1841315361")) {
            return (DebugLoggerUtil) change.ipc$dispatch("-1841315361", new Object[]{this});
        }
        printWriter.println();
        return this;
    }

    public DebugLoggerUtil println(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2093290901")) {
            return (DebugLoggerUtil) change.ipc$dispatch("2093290901", new Object[]{this, str});
        }
        printWriter.println(str);
        return this;
    }

    public void log(int level) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1001544057")) {
            change.ipc$dispatch("-1001544057", new Object[]{this, level});
            return;
        }
        // Uses DebugLogger.DEFAULT_TAG as the tag.
        log(DebugLogger.DEFAULT_TAG, level);
    }

    public void log(String tag, int level) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-29270787")) {
            change.ipc$dispatch("-29270787", new Object[]{this, tag, level});
            return;
        }
        // The writer is flushed and closed before the buffer is read. Text appended after this is
        // dropped, because PrintWriter ignores writes once closed, and a second log call sends the
        // same earlier text again.
        printWriter.flush();
        printWriter.close();
        String logStr = stringWriter.toString();
        switch (level) {
            case DEBUG:
                DebugLogger.dWithTag(tag, logStr);
                break;
            case INFO:
                DebugLogger.iWithTag(tag, logStr);
                break;
            case WARN:
                DebugLogger.wWithTag(tag, logStr);
                break;
            case ERROR:
                DebugLogger.eWithTag(tag, logStr);
                break;
            default:
                // Any other level, for example Log.VERBOSE (2), logs this fixed error and drops
                // the gathered text. It calls Log.e directly, so it is written even when debugMode
                // is false.
                Log.e(tag, "log's level error");
                break;
        }
    }
}
