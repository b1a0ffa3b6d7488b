/*
 * Decides H265 support from a CPU core count and peak frequency cached in static fields.
 * getCpuMaxFreq must run first, because isSupportH265 returns false until it sets cpuInfoLoaded.
 */
package com.taobao.media;

import android.os.Build;
import android.text.TextUtils;

import com.taobao.taobaoavsdk.util.AndroidUtils;

/**
 * 设备能力检测工具类
 */
public class MediaDeviceUtils {

    private static float cpuCores = 0.0f;
    private static float maxCpuFreq = 0.0f;
    private static boolean cpuInfoLoaded = false;

    /**
     * 检查设备是否支持 H265 解码
     * 
     * @param config 最大 CPU 频率阈值字符串，小于 1.2 时按 1.8 处理
     * @return 是否支持 H265
     */
    public static boolean isSupportH265(String config) {
        try {
            if (TextUtils.isEmpty(config)) {
                return false;
            }
            
            // A config of "1.0" is raised to 1.8, so a 4-core device peaking at 2.0 passes and one
            // at 1.6 fails; a non-numeric config returns false through the catch.
            float level = Float.parseFloat(config);
            if (level < 1.2f) {
                level = 1.8f;
            }
            
            if (!cpuInfoLoaded) {
                return false;
            }
            
            // 核心数 >= 6 或者最大频率 > level 且 level >= 1.2
            return cpuCores >= 6.0f || (maxCpuFreq > level && level >= 1.2f);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 获取 CPU 核心数和最大频率
     */
    public static void getCpuMaxFreq() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cpuCores = (float) AndroidUtils.getNumCores();
                // The peak frequency is measured only on devices with at least four cores; with
                // fewer, maxCpuFreq keeps its earlier value.
                if (cpuCores >= 4.0f) {
                    float maxFreq = (float) (0.0d);
                    for (int i = 0; ((float) i) < cpuCores; i++) {
                        // Each core's reading is divided by one million, and the highest result is
                        // kept for comparison with the threshold.
                        float temp = AndroidUtils.parseFloat(AndroidUtils.getMaxCpuFreq(i)) / 1000000.0f;
                        if (temp > maxFreq) {
                            maxFreq = temp;
                        }
                    }
                    maxCpuFreq = maxFreq;
                }
            }
        } catch (Throwable e) {
            cpuCores = 0.0f;
            maxCpuFreq = 0.0f;
        } finally {
            // This is set even after a failure, so later checks use the zeroed values instead of
            // returning false early.
            cpuInfoLoaded = true;
        }
    }
}
