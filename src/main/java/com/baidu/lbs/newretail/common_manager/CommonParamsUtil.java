/*
 * Gathers device and app details as strings. A null context or a failed lookup gives an empty
 * string instead of an exception.
 */
package com.baidu.lbs.newretail.common_manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.baidu.waimai.pass.util.CommonParam;

public class CommonParamsUtil {

    public static String getAppVersionName(Context context) {
        if (context == null || context.getPackageManager() == null) {
            return "";
        }
        // A missing package or any other lookup failure is printed and falls through to the
        // empty-string return, as does a null versionName.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null && packageInfo.versionName != null) {
                return packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getSystemVersion() {
        // Joins the model, API level and release with commas, e.g. the model name followed by
        // ",30,11" on API 30 with Android 11.
        return Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
    }

    public static String getCuid(Context context) {
        return context == null ? "" : CommonParam.getCUID(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getScreen(Context context) {
        if (context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            // x holds the height and y the width, so the result puts the width first, e.g.
            // "1080*1920" for a display 1080 wide and 1920 high.
            int x = context.getResources().getDisplayMetrics().heightPixels;
            int y = context.getResources().getDisplayMetrics().widthPixels;
            return y + "*" + x;
        } else {
            return "";
        }
    }
}
