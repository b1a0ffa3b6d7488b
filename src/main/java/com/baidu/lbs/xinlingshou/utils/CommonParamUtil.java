/*
 * Builds a CUID as the device ID, a "|" and the reversed IMEI, with "0" for a null or empty IMEI;
 * for example, device ID "abc" and IMEI "12345" give "abc|54321".
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 公共参数工具类. 维护公共参数生成逻辑，以及公共参数
 */
public class CommonParamUtil {

    private static final boolean debugEnabled = false;
    private static final String SIMPLE_CLASS_NAME = CommonParamUtil.class.getSimpleName();

    public static String getCUID(Context ctx) {
        String guid = DeviceIdUtil.getDeviceID(ctx);
        String imei = DeviceIdUtil.getIMEI(ctx);
        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        }
        return guid + "|" + new StringBuffer(imei).reverse().toString();
    }

}
