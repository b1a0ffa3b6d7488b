/*
 * Uses the package manager to check two things: whether one fixed package is installed, and
 * whether any activity can handle a given action.
 */
package cn.wh.auth.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CheckInstall {

    /**
     * 判断认证应用是否已安装
     */
    public static boolean isAppInstalled(Activity activity) {
        PackageManager packageManager = activity.getApplicationContext().getPackageManager();
        try {
            // The lookup throws NameNotFoundException when the package is absent, so reaching the
            // next line means it is installed.
            packageManager.getPackageInfo("cn.cyberIdentity.certification", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断是否有应用能处理相应的action
     */
    public static boolean isIntentExisting(Context context, String action) {
        return context.getPackageManager().queryIntentActivities(
                (new Intent(action)), 65536).size() > 0;
    }

}
