package com.baidu.lbs.waimai.antispam;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.lbs.waimai.antispam.model.PhoneInfo;
import com.baidu.lbs.waimai.antispam.utils.JsonUtils;

/**
 * Plain stand-in for the anti-spam device collector: it keeps what the helper is told (location,
 * battery, sensors, a phone number) and reports it with the device's model and system as JSON.
 * SMS records are not read.
 */
class PhoneInfoUtil {
    private static PhoneInfo sPhoneInfo = new PhoneInfo();

    static synchronized PhoneInfo getPhoneInfo() {
        return sPhoneInfo;
    }

    static synchronized void cleanPhoneInfo() {
        sPhoneInfo = new PhoneInfo();
    }

    static void collectSmsRecord(Activity activity) {
    }

    static synchronized String getCheatInfo(Context context, String cuid) {
        sPhoneInfo.setCuid(cuid);
        sPhoneInfo.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        sPhoneInfo.setDevice(Build.MODEL, Build.BRAND, Build.VERSION.RELEASE);
        return JsonUtils.toJson(sPhoneInfo);
    }
}
