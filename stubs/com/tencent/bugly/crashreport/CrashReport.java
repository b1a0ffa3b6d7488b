// Stand-in for the Bugly crash reporting kit (a reporting service, not rebuilt): it keeps the app
// id it was started with; no crash is collected or sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String sAppId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
    }
}
