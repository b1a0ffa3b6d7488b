/*
 * Decides whether the device and app run 64-bit. is64Device requires two sources to agree: the
 * reported ABI name and the name of the app's native library directory. getCpuAbi falls back from
 * a system property to the Build fields, and then to the numeric code from the library directory.
 * getRuntimeAbi and isPure32Bit give separate, simpler answers from a fixed package lookup and the
 * device's supported ABI list.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.analytics.utils.SystemProperties;
import com.valravel.ebai.util.AppUtils;

import java.io.File;
import java.util.Arrays;

/**
 * CPU架构相关工具类
 */
public class CpuUtils {

    public static final String TAG = "CpuUtils";

    /**
     * These codes also appear as strings in getCpuAbi's last fallback, as "-1", "32" or "64".
     */
    public static final int UNKNOWN = -1;
    public static final int ARMV7 = 32;
    public static final int ARMV8 = 64;

    /**
     * 判断设备是否为64位（abi名称含64且so目录为arm64）
     *
     * @param ctx
     * @return boolean
     */
    public static boolean is64Device(Context ctx) {
        String cpuAbi = getCpuAbi(ctx);
        // "64" matches "arm64-v8a", "x86_64" or the fallback "64", but the library directory must
        // also start with "arm64", so x86_64 devices return false.
        boolean is64Abi  = !TextUtils.isEmpty(cpuAbi) && cpuAbi.contains("64");
        int libPathCpuAbi = getCpuArchValueFromNativeLibraryDir(ctx);
        Log.e(TAG, "abi: " + cpuAbi + ", libPath: " + libPathCpuAbi);
        if (is64Abi && libPathCpuAbi == ARMV8) {
            Log.e(TAG, "device is 64");
            return true;
        }
        Log.e(TAG, "device is 32");
        return false;
    }

    /**
     * 获取cpu架构系统的名称（理论上）
     *
     * @param ctx
     * @return String
     */
    public static String getCpuAbi(Context ctx) {
        String abi = SystemProperties.get("ro.product.cpu.abi");
        if (TextUtils.isEmpty(abi)) {
            // SUPPORTED_ABIS lists ABIs in order of preference, so index 0 is the primary one; it
            // exists only from Lollipop, and older releases use CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                abi = Build.SUPPORTED_ABIS[0];
            } else {
                abi = Build.CPU_ABI;
            }
        }
        if (TextUtils.isEmpty(abi)) {
            // The fallback string is never empty, not even "-1", so getCpuAbi never returns null
            // or an empty string.
            abi = "" + getCpuArchValueFromNativeLibraryDir(ctx);
        }
        return abi;
    }

    /**
     * 从so文件目录中获取cpu的位数
     */
    public static int getCpuArchValueFromNativeLibraryDir(Context ctx) {
        if (ctx == null) {
            Log.e(TAG, "context is null");
            return UNKNOWN;
        }
        String libPath = ctx.getApplicationInfo().nativeLibraryDir;
        if (TextUtils.isEmpty(libPath)) {
            return UNKNOWN;
        }
        File libDir = new File(libPath);
        if (!libDir.isDirectory()) {
            return UNKNOWN;
        }
        // Only the last path segment counts: ".../lib/arm64" gives ARMV8, while ".../lib/arm" or
        // any other name, such as "x86", gives ARMV7.
        String dirName = libDir.getName();
        if (TextUtils.isEmpty(dirName)) {
            return UNKNOWN;
        }
        dirName = dirName.toLowerCase();
        // Before Lollipop the result is always ARMV7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dirName.startsWith("arm64")) {
            return ARMV8;
        }
        return ARMV7;
    }

    public static String getRuntimeAbi(){
        try {
            PackageManager pManager = AppUtils.getApplicationContext().getPackageManager();
            // Looks up the app by a fixed package name; if it is not found, the error is printed
            // and "" is returned.
            ApplicationInfo appInfo = pManager.getApplicationInfo(
                    "com.baidu.lbs.xinlingshou", PackageManager.GET_SHARED_LIBRARY_FILES);
            String dir = appInfo.nativeLibraryDir;
            String abi = "";
            // Only a path ending in "arm64" counts as 64-bit, and every other directory reports
            // "arm".
            if (dir.endsWith("arm64")) {
                abi = "arm64";
            } else {
                abi = "arm";
            }
            return abi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isPure32Bit() {
        // Checks the device's supported ABIs, not the directory the app was installed with, so a
        // 64-bit device running 32-bit libraries still returns false.
        return !Arrays.asList(Build.SUPPORTED_ABIS).contains("arm64-v8a");
    }

}
