// Stand-in for the code-scan kit's settings: its product id and a preferences file for the consult cache rules.
package com.alipay.scansdk.comm;

import android.content.Context;
import android.content.SharedPreferences;

public final class SDKSettingsConfig {
    public static final String SDK_PRODUCT_ID = "alipay_scan_sdk";

    private SDKSettingsConfig() {
    }

    private static SharedPreferences prefs() {
        Context context = HostApplication.getInstance().getApplicationContext();
        return context == null ? null : context.getSharedPreferences("alipay_scan_sdk", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** A missing key, or a kit not yet started, reads as null. */
    public static String get(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }
}
