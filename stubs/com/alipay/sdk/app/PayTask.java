// Stand-in for the Alipay payment kit (a billing service; a kit of the app maker's own group):
// every payment comes back unpaid, as cancelled by the user (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={};result={}";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return UNPAID;
    }
}
