// Stand-in for the real-person verification kit (an identity service, not rebuilt): it records the context and
// environment it is set up with.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    private static Context context;
    private static RPEnv env;

    public static void init(Context c, RPEnv e) {
        context = c == null ? null : c.getApplicationContext();
        env = e;
    }
}
