/*
 * Classifies the running device as tablet or phone from the app's screen-size configuration.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.repo.entity;

import android.content.res.Configuration;

import com.valravel.ebai.util.AppUtils;

public class DeviceTypeUtil {

    // Screens of size "large" or bigger count as tablets.
    public static String getType() {
        if (((AppUtils.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            // toString gives the constant name, "IPAD" or "MOBILE", not the lowercase desc label.
            return DeviceTypeEnum.IPAD.toString();
        } else {
            return DeviceTypeEnum.MOBILE.toString();
        }
    }

}
