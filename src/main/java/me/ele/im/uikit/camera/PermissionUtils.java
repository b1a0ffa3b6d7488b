package me.ele.im.uikit.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks the runtime permissions the chat's camera, album and file pickers need. Before Android M
 * permissions are granted at install time, so every check passes there.
 */
public class PermissionUtils {

    /**
     * 判断是否有相机和读写权限
     */
    public static boolean isPermissionAll(Context context) {
        return isPermissionCamera(context) && isPermissionRead(context) && isPermissionWrite(context);
    }

    public static boolean isPermissionCamera(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean isPermissionRead(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isPermissionWrite(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean granted(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
