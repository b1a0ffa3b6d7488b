package me.ele.im.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device facts the chat engine reports at login, and the checks made before a chat screen opens.
 */
public class DeviceUtil {
    /** The chat engine's native part ships for ARM only. */
    public static boolean checkAbiValid() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis == null) {
            return false;
        }
        for (String abi : abis) {
            if ("armeabi-v7a".equals(abi) || "arm64-v8a".equals(abi) || "armeabi".equals(abi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String process = ProcessUtil.getCurrentProcessName(context);
        return TextUtils.isEmpty(process) || process.equals(context.getPackageName());
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getOSName() {
        return "Android";
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
