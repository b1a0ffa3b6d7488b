// Stand-in for the analytics kit's web bridge: the user-agent mark that tells web pages the app's analytics is present.
package com.alibaba.ut;

import android.content.Context;

public class UT4Aplus {
    public static final String USER_AGENT = "UT4Aplus/0.2.29";
    private static volatile Context context;

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static String getUserAgent() {
        return USER_AGENT;
    }
}
