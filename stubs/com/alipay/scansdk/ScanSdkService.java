// Stand-in for the scan kit's entry point: remembers the context and device id it was started with.
package com.alipay.scansdk;

import android.content.Context;

public class ScanSdkService {
    private static final ScanSdkService INSTANCE = new ScanSdkService();

    private Context context;
    private String oaid;

    public static ScanSdkService getInstance() {
        return INSTANCE;
    }

    public void initScanSdk(Context context, String oaid) {
        this.context = context.getApplicationContext();
        this.oaid = oaid;
    }

    public Context getContext() {
        return context;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isInited() {
        return context != null;
    }
}
