/*
 * Reports whether the app may post notifications as a display string: "开启" for on, "关闭" for off,
 * or a check-failed message. From API 26 it asks NotificationManagerCompat. On API 19–25 it reads
 * the AppOpsManager constant OP_POST_NOTIFICATION and calls checkOpNoThrow by reflection with the
 * app's uid and package. Older versions and a null context get the failure message.
 */
package me.ele.napos.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class NotificationsUtils {

    /**
     * These AppOpsManager members are looked up by name at runtime, with the int op code, uid and
     * package as arguments.
     */
    private static final String CHECK_OP_METHOD = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION_FIELD = "OP_POST_NOTIFICATION";

    public static String getNotificationStatus(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Any exception from the compat check is turned into the failure message
                    // rather than a guess.
                    return NotificationManagerCompat.from(context).areNotificationsEnabled() ? "开启" : "关闭";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "检测异常，点击查看";
                }
            } else {
                // 低版本sdk
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    String pkg = context.getApplicationContext().getPackageName();
                    int uid = appInfo.uid;
                    try {
                        Class appOpsClass = AppOpsManager.class;
                        Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_METHOD, new Class[]{int.class, int.class, String.class});
                        Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION_FIELD);
                        // The field is static, so the receiver passed to get is ignored and only
                        // the op code is read.
                        int value = (int) opPostNotificationValue.get(Integer.class);
                        // The reflected checkOpNoThrow is called through PrivacyApi.invoke, and
                        // its result is unboxed as the mode.
                        int mode = (int) PrivacyApi.invoke(checkOpNoThrowMethod, manager, value, uid, pkg);
                        // Only MODE_ALLOWED reports on; every other mode reports off.
                        return mode == AppOpsManager.MODE_ALLOWED ? "开启" : "关闭";
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "检测异常，点击查看";
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                        return "检测异常，点击查看";
                    }
                } else {
                    // 检测版本低，暂未适配
                    return "检测异常，点击查看";
                }
            }
        }
        return "检测异常，点击查看";
    }
}
