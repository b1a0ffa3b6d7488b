/*
 * Gates debug logging on a three-valued state. set() turns logging on or off explicitly; until it
 * is called, state keeps its default of 0 (STATE_ENV), and logging then happens only when
 * EnvManager.isTesting() returns true. Each message has the throwable's text from
 * getStackTraceString appended after a newline.
 */
package me.ele.common;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import me.ele.foundation.EnvManager;
import me.ele.util.IOUtils;

public class Debuger {

    private static int state;

    private static final int STATE_ENV = 0;
    private static final int STATE_OPEN = 1;
    private static final int STATE_CLOSED = 2;

    public static void set(boolean debuggable) {
        state = debuggable ? STATE_OPEN : STATE_CLOSED;
    }

    public static void debug(String tag, String text) {
        debug(tag, text, null);
    }

    public static void debug(String tag, String text, Throwable t) {
        switch (state) {
            case STATE_OPEN:
                Log.d(tag, text + "\n" + getStackTraceString(t));
                break;
            case STATE_ENV:
                if (EnvManager.isTesting()) {
                    Log.d(tag, text + "\n" + getStackTraceString(t));
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            // An empty string lets the log line end with just the newline when no throwable is
            // given.
            return "";
        }

        // If any throwable in the cause chain is an UnknownHostException, only that exception's
        // toString is returned instead of the full trace.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof UnknownHostException) {
                return c.toString();
            }
        }

        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        t.printStackTrace(pw);
        pw.flush();
        IOUtils.closeQuietly(pw);
        return w.toString();
    }
}
