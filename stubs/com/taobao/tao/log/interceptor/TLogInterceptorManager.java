// Stand-in for the device log kit: the listeners that TLog tells of each line it writes.
package com.taobao.tao.log.interceptor;

import android.content.Context;

import com.taobao.tao.log.LogCategory;
import com.taobao.tao.log.LogLevel;

import java.util.concurrent.CopyOnWriteArrayList;

public class TLogInterceptorManager {
    private static final CopyOnWriteArrayList<ITLogWriteCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void addWriteCallback(Context context, ITLogWriteCallback callback) {
        if (callback != null) {
            CALLBACKS.addIfAbsent(callback);
        }
    }

    public static void removeWriteCallback(ITLogWriteCallback callback) {
        CALLBACKS.remove(callback);
    }

    static void removeAll() {
        CALLBACKS.clear();
    }

    /** Tells every listener of a written line. */
    public static void dispatch(LogLevel level, LogCategory category, String module, String tag, String logInfo) {
        if (CALLBACKS.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        long nano = System.nanoTime();
        long thread = Thread.currentThread().getId();
        for (ITLogWriteCallback callback : CALLBACKS) {
            try {
                callback.onLogWrite(now, nano, thread, level, category, module, tag, logInfo);
            } catch (RuntimeException e) {
                // one listener's fault doesn't stop the others or the writer
            }
        }
    }
}
