package me.ele.napos.sdk.apm.util;

import android.os.HandlerThread;

/**
 * The one background thread that the APM kit's samplers and reports run on, started on first use.
 */
public class MatrixHandlerThread {
    public static final String MATRIX_THREAD_NAME = "default_matrix_thread";

    private static volatile HandlerThread defaultHandlerThread;

    public static HandlerThread getDefaultHandlerThread() {
        if (defaultHandlerThread == null) {
            synchronized (MatrixHandlerThread.class) {
                if (defaultHandlerThread == null) {
                    HandlerThread thread = new HandlerThread(MATRIX_THREAD_NAME);
                    thread.start();
                    defaultHandlerThread = thread;
                }
            }
        }
        return defaultHandlerThread;
    }
}
