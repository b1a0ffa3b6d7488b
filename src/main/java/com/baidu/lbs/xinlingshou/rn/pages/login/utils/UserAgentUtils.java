/*
 * Builds a semicolon-separated user agent string of name/value pairs from the app version, device
 * model, OS version and device id, reading each value afresh on every call.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login.utils;

import com.baidu.lbs.xinlingshou.utils.DeviceIdUtil;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;

public class UserAgentUtils {
    private static class SingletonHolder {
        private static final UserAgentUtils instance = new UserAgentUtils();
    }

    private UserAgentUtils() {

    }

    public static UserAgentUtils getInstance() {
        return SingletonHolder.instance;
    }

    public String getUserAgent() {
        // The pairs keep a fixed order with no trailing semicolon, so the device id always ends
        // the string.
        return "channel/ebai;"
                + "deviceType/android;"
                + "appVersion/" + AppUtils.getVersionName() + ";"
                + "deviceName/" + DeviceUtils.getDeviceModel() + ";"
                + "osVersion/" + DeviceUtils.getOsVersion() + ";"
                + "deviceId/" + DeviceIdUtil.getDeviceID(AppUtils.getApplicationContext());
    }
}
