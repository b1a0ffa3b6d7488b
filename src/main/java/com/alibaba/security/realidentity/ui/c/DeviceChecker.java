/*
 * Runs a fixed chain of device checks before face detection and returns the negative code of the
 * first one that fails, or 0 when all pass. The order is system support, CPU ABI, device
 * restriction, plugin readiness, front camera, then the magic-window rules from the config's
 * degrade settings. checkDeviceSupport and checkDeviceCompatibility follow the same chain,
 * differing only in how the last step is written, and hasFrontCamera is their shared camera probe.
 */
package com.alibaba.security.realidentity.ui.c;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.alibaba.security.common.util.MagicWindowUtils;
import com.alibaba.security.common.util.SystemUtils2;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.plugin.manager.PluginManager;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 设备检测: 系统、CPU 架构、插件、前置摄像头及 magic window 状态
 */
public final class DeviceChecker {
    private static transient IpChange $ipChange;

    private static int checkDeviceSupport(Context context, RPBizConfig bizConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-930905317")) {
            return (Integer) ipChange.ipc$dispatch("-930905317", new Object[]{context, bizConfig});
        }
        if (!SystemUtils2.isSystemSupported()) {
            return -10100;
        }
        // Only the four listed ABIs pass; any other Build.CPU_ABI ends with -10104 before the
        // restriction, plugin or camera checks run.
        if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) && !"armeabi".equalsIgnoreCase(Build.CPU_ABI)
                && !"x86".equalsIgnoreCase(Build.CPU_ABI) && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
            return -10104;
        }
        if (SystemUtils2.isDeviceRestricted()) {
            return -10105;
        }
        PluginManager.getInstance();
        if (!PluginManager.isPluginReady()) {
            return -10200;
        }
        if (!hasFrontCamera()) {
            return -10101;
        }
        // Worked case: with honour-off enabled and the magic window off, the result is 0 even if
        // the HW magic-window flag is set; -10107 only comes when this shortcut fails, the HW flag
        // is on and the context is in a magic window.
        if (bizConfig.getDegradeConfig().isHonorMagicWindowOff() && MagicWindowUtils.isMagicWindowOff(context)) {
            return 0;
        }
        if (bizConfig.getDegradeConfig().isUseHwMagicWindow() && MagicWindowUtils.isInMagicWindow(context)) {
            return -10107;
        }
        return 0;
    }

    static boolean hasFrontCamera() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1426669655")) {
            return (Boolean) ipChange.ipc$dispatch("-1426669655", new Object[0]);
        }
        int cameraCount;
        try {
            // On SDK levels 8 and below the count is 0, so the loop is skipped and false is
            // returned; a parse or camera-service failure also gives false.
            cameraCount = Integer.parseInt(Build.VERSION.SDK) > 8 ? Camera.getNumberOfCameras() : 0;
        } catch (Throwable e) {
            return false;
        }
        // Cameras are probed in id order, and the first front-facing one ends the search.
        for (int cameraId = 0; cameraId < cameraCount; cameraId++) {
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                // 1: front-facing camera
                if (info.facing == 1) {
                    return true;
                }
            } catch (Throwable e) {
                // skip cameras whose info cannot be read
            }
        }
        return false;
    }

    private static int checkDeviceCompatibility(Context context, RPBizConfig bizConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1509716442")) {
            return (Integer) ipChange.ipc$dispatch("1509716442", new Object[]{context, bizConfig});
        }
        if (!SystemUtils2.isSystemSupported()) {
            return -10100;
        }
        if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) && !"armeabi".equalsIgnoreCase(Build.CPU_ABI)
                && !"x86".equalsIgnoreCase(Build.CPU_ABI) && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
            return -10104;
        }
        if (SystemUtils2.isDeviceRestricted()) {
            return -10105;
        }
        PluginManager.getInstance();
        if (!PluginManager.isPluginReady()) {
            return -10200;
        }
        if (!hasFrontCamera()) {
            return -10101;
        }
        // One condition with the same outcome as the last two steps of checkDeviceSupport: 0
        // unless the shortcut fails while the HW flag is on and the context is in a magic window.
        if (bizConfig.getDegradeConfig().isHonorMagicWindowOff() && MagicWindowUtils.isMagicWindowOff(context)
                || !bizConfig.getDegradeConfig().isUseHwMagicWindow() || !MagicWindowUtils.isInMagicWindow(context)) {
            return 0;
        }
        return -10107;
    }
}
