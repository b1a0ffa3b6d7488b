/*
 * Static checks for runtime permissions and external storage state. checkPermission is the shared
 * test: on API 23 and later it asks the Context about each named permission under this process's
 * pid and uid, and below 23 it reports everything as granted. The storage checks combine that test
 * with Environment's mounted state, and canWriteSetting uses Settings.System.canWrite from API 23
 * on. Each method first gives $ipChange the chance to take over the call.
 */
package me.ele.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 权限判断帮助类
 */
public class PermissionUtil {
    private static transient IpChange $ipChange;

    /**
     * Throws even when reached through reflection, so the class is used only through its static
     * methods.
     */
    private PermissionUtil(){
        throw new AssertionError("no instance");
    }

    final static String TAG = PermissionUtil.class.getName();

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @param message   the exception message used if the check fails
     * @throws NullPointerException if {@code reference} is null
     */
    static void notNull(Object reference, String message) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1203223639")) {
            ipChange.ipc$dispatch("-1203223639", new Object[]{reference, message});
        } else {
            if (reference == null) {
                throw new NullPointerException(message);
            }
        }
    }

    /**
     * 判断应用当前是否运行在大于或等于Android 6.0的设备上
     *
     * @return 大于或等于Android 6.0返回true, 否则返回false
     */
    public static boolean isAboveAndroid60() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-214197669")) {
            return (boolean) ipChange.ipc$dispatch("-214197669", new Object[0]);
        } else {
            // VERSION_CODES.M is API level 23, the release that introduced runtime permission
            // grants.
            return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }
    }

    /**
     * 判断当前应用是否拥有WRITE_SETTINGS权限
     *
     * @param context 上下文
     * @return 有WRITE_SETTINGS权限返回true, 否则返回false
     */
    public static boolean canWriteSetting(Context context) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1005011824")) {
            return (boolean) ipChange.ipc$dispatch("-1005011824", new Object[]{context});
        } else {
            notNull(context, "context is null");
            boolean canWrite = true;
            // Below API 23 canWrite stays true, because Settings.System.canWrite only exists from
            // API 23 on.
            if (isAboveAndroid60()) {
                canWrite = Settings.System.canWrite(context);
            }
            Log.e(TAG, "canWrite = " + canWrite);
            return canWrite;
        }
    }

    /**
     * 判断当前应用是否同时拥有WRITE_EXTERNAL_STORAGE权限和SD卡是否挂载
     *
     * @param context 上下文
     * @return 有WRITE_EXTERNAL_STORAGE权限并且SD卡挂载返回true, 否则返回false
     */
    public static boolean canWriteToSdcard(Context context) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "953112586")) {
            return (boolean) ipChange.ipc$dispatch("953112586", new Object[]{context});
        } else {
            // checkPermission returns true below API 23, so on those devices the result depends on
            // the mount state alone.
            boolean writePermitted = checkPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean canRead = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            return writePermitted && canRead;
        }
    }

    /**
     * 判断当前应用是否同时拥有SDCARD的读权限和SD卡是否挂载
     *
     * @param context 上下文
     * @return 有SDCARD的权限并且挂载返回true, 否则返回false
     */
    public static boolean canReadFromSdcard(Context context) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1677470848")) {
            return (boolean) ipChange.ipc$dispatch("1677470848", new Object[]{context});
        } else {
            // Above JELLY_BEAN (API 16) the read permission is checked; on API 16 and lower the
            // write permission is checked in its place.
            boolean hasPermission = checkPermission(context,
                    android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN ?
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                            : android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only MEDIA_MOUNTED counts, so a read-only mount state makes this false.
            boolean canRead = android.os.Environment.MEDIA_MOUNTED
                    .equals(android.os.Environment.getExternalStorageState());
            return hasPermission && canRead;
        }
    }

    /**
     * 传入权限字符串数组，判断当前应用是否同时拥有这些权限
     *
     * @param context     上下文
     * @param permissions 权限数组
     * @return 有这些权限返回true, 否则返回false
     */
    public static boolean checkPermission(Context context, String... permissions) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-563084607")) {
            return (boolean) ipChange.ipc$dispatch("-563084607", new Object[]{context, permissions});
        } else {
            boolean granted = true;
            if (isAboveAndroid60()) {
                // The null check runs only on API 23 and later; below that the context is never
                // used.
                notNull(context, "context is null");
                // The loop does not stop at the first denial, so each denied permission gets its
                // own log line; null or empty entries are skipped, and an empty array leaves
                // granted true.
                for (String permission : permissions) {
                    if (!TextUtils.isEmpty(permission)) {
                        if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                                != PackageManager.PERMISSION_GRANTED) {
                            Log.e(TAG, "permission " + permission + " denied");
                            granted = false;
                        }
                    }
                }
            }
            return granted;
        }
    }
}
