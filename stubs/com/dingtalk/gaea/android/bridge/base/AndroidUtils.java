// Stand-in for the chat kit's Gaea AndroidUtils (the kit is not served): holds the application context for the bridge.
package com.dingtalk.gaea.android.bridge.base;

import android.content.Context;

public class AndroidUtils {
    private static volatile Context context;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
