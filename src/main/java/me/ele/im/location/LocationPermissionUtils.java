/*
 * Reports whether single runtime permissions are held, and shows a Chinese toast when location is
 * refused. Below Android 6.0 (API 23) every check returns true, because permissions are granted at
 * install; from API 23 on, each check asks the context's checkSelfPermission.
 */
package me.ele.im.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import me.ele.im.base.utils.UI;

public class LocationPermissionUtils {
    /**
     * Holds just the fine-location permission, the same one isPermissionLocation checks.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 判断是定位权限
     */
    public static boolean isPermissionAll(Context context) {
        return isPermissionLocation(context);
    }

    /**
     * 提示定位权限被拒绝
     */
    public static void ToastLocation(Context context) {
        UI.showToast(context, "您拒绝了定位功能相关的权限,会影响使用");
    }

    /**
     * 判断是否有定位权限
     */
    public static boolean isPermissionLocation(Context context) {
        // The short-circuit keeps checkSelfPermission, added in API 23, from running on older
        // devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否有读写权限
     */
    public static boolean isPermissionWrite(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否有read phone state权限
     */
    public static boolean isPermissionReadState(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

}
