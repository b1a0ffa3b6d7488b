// Stand-in for the code-scan kit (alipay scansdk): its log, written to android.util.Log.
package com.alipay.scansdk.comm;

import android.util.Log;

public final class AlipayScanSdkLogger {
    private AlipayScanSdkLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
