/*
 * Tells whether the app holds every listed permission, checked against its own pid and uid; below
 * Android M (API 23) no check is made and the answer is true.
 */
package me.ele.hb.superlocation.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PermissionUtil {
    private transient static IpChange $ipChange;
    private PermissionUtil() {

    }

    private static boolean isRuntimePermissionRequired() {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "541446360");
        if (isSupport){
            return (Boolean)ipChange$jscall.ipc$dispatch("541446360", new Object[0]);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean checkPermission(Context context, String... permissions) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-1160806364");
        if (isSupport){
            return (Boolean)ipChange$jscall.ipc$dispatch("-1160806364", new Object[]{context, permissions});
        }
        // A null or empty permission list is treated as granted.
        if (isRuntimePermissionRequired() && permissions != null && permissions.length > 0) {
            boolean result = true;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // Null or empty entries are skipped and count as granted.
                if (TextUtils.isEmpty(permission)) {
                    continue;
                }
                // The loop does not stop at the first denial, so each denied permission gets its
                // own log line; e.g. {ACCESS_FINE_LOCATION denied, "", CAMERA denied} logs two
                // lines and returns false.
                if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                        != PackageManager.PERMISSION_GRANTED) {
                    SLog.e("Punch", "checkPermission-->permission:" + permission + " is denied");
                    result = false;
                }
            }
            return result;
        } else {
            return true;
        }
    }
}
