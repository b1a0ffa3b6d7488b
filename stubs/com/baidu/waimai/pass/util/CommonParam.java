// Stands in for the WM pass sign-in kit's CommonParam: the device id (CUID) sent with sign-in requests.
package com.baidu.waimai.pass.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class CommonParam {
    private static String sCuid;

    /** The device's Android id, or a random id kept for this process where the device has none. */
    public static synchronized String getCUID(Context context) {
        if (sCuid == null) {
            String androidId = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sCuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
        }
        return sCuid;
    }
}
