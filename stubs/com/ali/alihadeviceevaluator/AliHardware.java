// Stand-in for a piece of the device evaluator kit (not served).
package com.ali.alihadeviceevaluator;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.ali.alihadeviceevaluator.old.CalScore;
import com.ali.alihadeviceevaluator.old.HardWareInfo;
import com.ali.alihadeviceevaluator.old.HardwareCpuCount;
import com.ali.alihadeviceevaluator.old.HardwareOpenGL;
import com.ali.alihadeviceevaluator.old.HardwareOsVersion;
import com.ali.alihadeviceevaluator.old.HardwareScreen;
import com.ali.alihadeviceevaluator.old.HardwareTotalMemory;
import com.ali.alihadeviceevaluator.old.HardwareUseTime;
import com.ali.alihadeviceevaluator.util.Global;
import com.ali.alihadeviceevaluator.util.KVStorageUtils;

/**
 * The device's hardware score, from 0 to 100: the mean of the part scores (CPU cores, OpenGL ES
 * version, OS version, screen, memory, age), each from 0 to 10, times ten. AliHardwareInitializer
 * works it out at start and keeps it; until then the score is -1.
 */
public class AliHardware {
    static final String KEY_SCORE = "deviceScore";

    public static float getDeviceScore() {
        if (Global.context == null) {
            return -1;
        }
        return KVStorageUtils.getSP().getFloat(KEY_SCORE, -1);
    }

    static float evaluate(Context context, HardWareInfo info) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        HardwareTotalMemory memory = new HardwareTotalMemory();
        HardwareOpenGL openGL = new HardwareOpenGL();
        if (manager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memoryInfo);
            memory.mDeviceTotalMemory = memoryInfo.totalMem / (1024 * 1024);
            ConfigurationInfo configuration = manager.getDeviceConfigurationInfo();
            if (configuration != null && configuration.reqGlEsVersion != 0) {
                openGL.mOpenglv = Float.parseFloat(configuration.getGlEsVersion());
            }
        }
        CalScore[] parts = {new HardwareCpuCount(), openGL, new HardwareOsVersion(), new HardwareScreen(), memory,
                new HardwareUseTime()};
        int sum = 0;
        for (CalScore part : parts) {
            sum += part.getScore(info);
        }
        float score = sum * 10f / parts.length;
        KVStorageUtils.getEditor().putFloat(KEY_SCORE, score).apply();
        return score;
    }
}
