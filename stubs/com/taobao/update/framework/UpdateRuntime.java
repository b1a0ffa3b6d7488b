// Stand-in for the update kit's runtime (update framework): the context the update kit was set up with.
package com.taobao.update.framework;

import android.content.Context;

public final class UpdateRuntime {
    private static volatile Context context;

    private UpdateRuntime() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }
}
