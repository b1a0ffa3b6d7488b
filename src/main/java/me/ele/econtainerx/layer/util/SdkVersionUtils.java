package me.ele.econtainerx.layer.util;

import android.os.Build;

/**
 * Android version checks.
 */
public class SdkVersionUtils {

    /** True on Android 10 (Q) and later, where shared storage is scoped. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True on Android 13 (Tiramisu) and later, where pictures and videos have read permissions of their own. */
    public static boolean isTIRAMISU() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
