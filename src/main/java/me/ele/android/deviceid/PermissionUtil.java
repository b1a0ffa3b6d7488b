/*
 * Permission and storage checks for the current process. checkPermission tests each named
 * permission only on API 23 and up, treating older systems as granted, and the SD-card helpers
 * combine it with the external storage mount state. canWriteSetting asks Settings.System.canWrite
 * on API 23 and up. notNull guards the context before it is used.
 */
package me.ele.android.deviceid;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PermissionUtil {

    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's key, that method returns
     * the ipc$dispatch result and skips its body.
     */
    private transient static IpChange $ipChange;

    final static String TAG = PermissionUtil.class.getName();

    /**
     * Throws NullPointerException with the given message when the object is null; otherwise does
     * nothing.
     */
    static void notNull(final Object thiz, final String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2060096421")) {
            change.ipc$dispatch("-2060096421", new Object[]{thiz, message});
            return;
        }

        if (thiz == null) {
            throw new NullPointerException(message);
        }
    }

    private PermissionUtil() {
        // Throwing here makes even a reflective instantiation fail.
        throw new AssertionError("no instance");
    }


    /**
     * 判断系统是否是Android 6.0及更高的版本
     */
    public static boolean isAboveAndroid60() {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "1922287849");
        boolean result = false;
        if (support) {
            return (Boolean) change.ipc$dispatch("1922287849", new Object[0]);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? true : result;
    }

    /**
     * 设置页面权限
     *
     * @param context 当前的Context
     */
    public static boolean canWriteSetting(Context context) {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-1139695330");
        // Stays true below API 23, where no per-app write-settings grant exists to query.
        boolean canWrite = true;
        if (support) {
            return (Boolean) change.ipc$dispatch("-1139695330", new Object[]{context});
        }
        notNull(context, "context is null");
        if (isAboveAndroid60()) {
            canWrite = Settings.System.canWrite(context);
        }
        // The result is logged at error level on every call, whether or not writing is allowed.
        Log.e(TAG, "canWrite = " + canWrite);
        return canWrite;
    }

    /**
     * 判断是否可以有权限写SDcard权限
     *
     * @return 满足权限的时候返回true，否则返回false。
     */
    public static boolean canWriteToSdcard(Context context) {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "1072891196");
        boolean result = false;
        if (support) {
            return (Boolean) change.ipc$dispatch("1072891196", new Object[]{context});
        }
        // Below API 23 this is always true, so the result then depends only on the mount state.
        boolean hasPermission = checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        // Only the exact state "mounted" counts; a read-only mount gives false.
        boolean mounted = "mounted".equals(Environment.getExternalStorageState());
        return hasPermission && mounted ? true : result;
    }

    /**
     * 判断是否可以有权限读SDcard权限
     *
     * @return 满足权限的时候返回true，否则返回false。
     */
    public static boolean canReadFromSdcard(Context context) {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "1095640462");
        boolean result = false;
        if (support) {
            return (Boolean) change.ipc$dispatch("1095640462", new Object[]{context});
        }
        // Above API 16 the read permission is checked; on API 16 and lower the write permission is
        // used instead.
        boolean hasPermission = checkPermission(context,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN ? "android.permission.READ_EXTERNAL_STORAGE"
                        : "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean mounted = "mounted".equals(Environment.getExternalStorageState());
        return hasPermission && mounted ? true : result;
    }

    /**
     * 判断是否拥有指定的权限
     *
     * @return 满足权限的时候返回true，否则返回false。
     */
    public static boolean checkPermission(Context context, String... permissions) {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-769030285");
        boolean granted = true;
        if (support) {
            return (Boolean) change.ipc$dispatch("-769030285", new Object[]{context, permissions});
        }
        // The null check sits inside the version test, so on older systems a null context still
        // returns true.
        if (isAboveAndroid60()) {
            notNull(context, "context is null");
            // Every permission is checked and each denial logged; empty names are skipped and an
            // empty list returns true.
            for (String permission : permissions) {
                if (!TextUtils.isEmpty(permission)
                        && context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != 0) {
                    Log.e(TAG, "permission " + permission + " denied");
                    granted = false;
                }
            }
        }
        return granted;
    }
}
