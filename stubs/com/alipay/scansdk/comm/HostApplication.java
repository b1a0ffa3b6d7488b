// Stand-in for the code-scan kit's host app holder: the context the kit was started with (ScanSdkService.initScanSdk).
package com.alipay.scansdk.comm;

import android.content.Context;

import com.alipay.scansdk.ScanSdkService;

public final class HostApplication {
    private static final HostApplication INSTANCE = new HostApplication();

    public static HostApplication getInstance() {
        return INSTANCE;
    }

    /** Null until the kit is started. */
    public Context getApplicationContext() {
        return ScanSdkService.getInstance().getContext();
    }

    public String getPackageName() {
        Context context = getApplicationContext();
        return context == null ? "" : context.getPackageName();
    }
}
