// Stand-in for the chat kit's Bifrost network layer (a native library, not served): records that it was set up.
package com.dingtalk.bifrost;

import android.content.Context;

public class Bifrost {
    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static boolean isInited() {
        return context != null;
    }
}
