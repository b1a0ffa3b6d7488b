/*
 * Identifies the device maker from Build.MANUFACTURER and answers whether a given permission is
 * granted. isGranted routes the phone-state and external-storage permissions to dedicated checks.
 * On API 23 and above these ask AppOpsManagerCompat through checkPermission. Below 23 they probe
 * the capability itself, by reading the device id or by creating, deleting or listing files next
 * to the public Pictures directory. Any other permission is reported as granted, and any exception
 * makes isGranted return false.
 */
package com.valravel.ebai.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.AppOpsManagerCompat;

import java.io.File;
import java.io.IOException;

import me.ele.ebai.logger.Logger;

import p.r.o.x.y.PrivacyDevice;

/**
 * 用于判断目标ROM， 对ROM进行适配
 */
public class Manufacturer {
    private static final String TAG = "permission";

    //名称
    private static final String manufacturer = Build.MANUFACTURER;

    static final String MANUFACTURER_HUAWEI = "HUAWEI";//华为
    static final String MANUFACTURER_MEIZU = "meizu";//魅族
    static final String MANUFACTURER_XIAOMI = "XIAOMI";//小米
    static final String MANUFACTURER_OPPO = "OPPO";//oppo
    static final String MANUFACTURER_VIVO = "vivo";//vivo

    /**
     * Returns the maker string, captured once when the class loads.
     */
    public static String getName() {
        return manufacturer;
    }

    /**
     * True for three of the five makers listed above.
     */
    public static boolean isAbnormalRom() {
        return isMeizu() || isVivo() || isOppo();
    }

    public static boolean isMeizu() {
        return MANUFACTURER_MEIZU.equalsIgnoreCase(manufacturer);
    }

    public static boolean isXiaoMi() {
        return MANUFACTURER_XIAOMI.equalsIgnoreCase(manufacturer);
    }

    public static boolean isVivo() {
        return MANUFACTURER_VIVO.equalsIgnoreCase(manufacturer);
    }

    public static boolean isOppo() {
        return MANUFACTURER_OPPO.equalsIgnoreCase(manufacturer);
    }

    public static boolean isHuawei() {
        return MANUFACTURER_HUAWEI.equalsIgnoreCase(manufacturer);
    }

    /**
     * Phone state falls through to the shared log line, while both storage cases return directly
     * and skip logging. Switching on a null permission throws, and the catch turns that into
     * false.
     */
    public static boolean isGranted(Context context, String permission) {
        try {
            boolean isGranted = true;
            switch (permission) {
                case Manifest.permission.READ_PHONE_STATE:
                    isGranted = checkReadPhoneState(context);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    return checkReadStorage(context);
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    return checkWriteStorage(context);
                default:
                    break;

            }
            Logger.t(TAG).d("isGranted for Rom: " + getName() + "：context = [" + context + "], permission = [" + permission + "]: result: " + isGranted);
            return isGranted;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(TAG).e("Exception Raised in #isPermissionGranted from Rom " + getName() + ":  ", e);
            return false;
        }
    }

    private static boolean checkReadPhoneState(Context context) throws Exception {
        // From API 23 the grant is read through app-ops. Earlier versions instead request the
        // device id and treat a non-empty result as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The id is read through PrivacyDevice; a null or empty id counts as not granted.
        String deviceId = PrivacyDevice.getDeviceId(tm);
        return !TextUtils.isEmpty(deviceId);
    }

    private static boolean checkWriteStorage(Context context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Below API 23, checks write access with a marker file in the parent of the public
        // Pictures directory: the file is created if absent and deleted if present, so each
        // successful call toggles it.
        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        File file = new File(rootDir.getPath(), ".ebai.permission");
        if (!file.exists()) {
            try {
                return file.createNewFile();
            } catch (IOException ioException) {
                ioException.printStackTrace();
                return false;
            }
        }
        // An existing marker is removed, not rewritten, and the result of the delete is returned
        // as the write answer.
        return file.delete();
    }

    private static boolean checkReadStorage(Context context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        // listFiles returns null when the path cannot be listed, which is taken as no read access;
        // an empty directory still counts as granted.
        File[] files = new File(rootDir.getPath()).listFiles();
        return files != null;
    }

    /**
     * 判断权限是否被允许
     *
     * @return true-表示已授予该权限
     */
    public static boolean checkPermission(Context context, String permission) {
        try {
            // Maps the permission to its app-ops name; a permission with no op mapping is reported
            // as not granted.
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (TextUtils.isEmpty(op)) {
                return false;
            } else {
                // noteOp records the access under this app's uid and package. Only MODE_ALLOWED
                // counts, and every other mode gives false.
                return AppOpsManagerCompat.noteOp(context, op, android.os.Process.myUid(), context.getPackageName()) == AppOpsManagerCompat.MODE_ALLOWED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
