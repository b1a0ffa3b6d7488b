package com.taobao.monitor.impl.common;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The monitor's process-wide state: its own worker thread, made on first use by
 * ApmHandlerThreadFactory, and a handler on it.
 */
public class Global {
    private static final Global INSTANCE = new Global();

    private volatile Handler handler;

    public static Global instance() {
        return INSTANCE;
    }

    public Handler handler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread thread = ApmHandlerThreadFactory.getInstance().getHandlerThread("APM-Monitor");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }
}
