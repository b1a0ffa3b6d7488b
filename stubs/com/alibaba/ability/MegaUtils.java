// Stand-in for the ability kit (Megability): main-thread posting and the application's context
package com.alibaba.ability;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MegaUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts the task to the main thread after delay ms; a negative delay posts it at once. */
    public static void runOnMain(Runnable task, long delay) {
        MAIN.postDelayed(task, Math.max(0, delay));
    }

    /** The running application's context, or null before one exists. */
    public static Context getAppContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
