// Stand-in for the auto-tracking kit (AES): its worker thread; a task posted again before it ran replaces the earlier one.
package com.alibaba.aes.autolog.visual;

import android.os.Handler;
import android.os.HandlerThread;

public class Dispatcher {
    private static Dispatcher instance;

    private final Handler handler;

    private Dispatcher() {
        HandlerThread thread = new HandlerThread("aes-dispatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }
}
