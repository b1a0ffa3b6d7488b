/*
 * Sorts the hardware score from AliHardware.getDeviceScore into five tiers: Low at 20 or below,
 * MediumLow above 20 and below 40, Medium from 40 up to 60, HighMedium from 60 up to 80, and High
 * from 80. Each predicate reads the score afresh and logs it at error level. getDeviceLevel
 * applies the same cut points in a single chain, so for any non-NaN score exactly one predicate is
 * true and it matches the returned name.
 */
package com.baidu.lbs.xinlingshou.utils;

import com.ali.alihadeviceevaluator.AliHardware;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.ebai.logger.Logger;

public class DeviceUtils {
    private static transient /* synthetic */ IpChange $ipChange;

    public static boolean isLowCapabilityDevice() {
        if (AndroidInstantRuntime.support($ipChange, "568634687")) {
            return ((Boolean) $ipChange.ipc$dispatch("568634687", new Object[0])).booleanValue();
        }
        float score = AliHardware.getDeviceScore();
        Logger.e("DeviceLevel", "LowCapabilityDevice, deviceScore = " + score);
        // A score of exactly 20.0 counts as low here; the medium-low check excludes it.
        return score <= 20.0f;
    }

    public static boolean isMediumLowCapabilityDevice() {
        if (AndroidInstantRuntime.support($ipChange, "1418136852")) {
            return ((Boolean) $ipChange.ipc$dispatch("1418136852", new Object[0])).booleanValue();
        }
        float score = AliHardware.getDeviceScore();
        Logger.e("DeviceLevel", "MediumLowCapabilityDevice, deviceScore = " + score);
        // For example, 20.0 gives false, 39.9 gives true, and 40.0 falls to the medium tier
        // instead.
        return score > 20.0f && score < 40.0f;
    }

    public static boolean isMediumCapabilityDevice() {
        if (AndroidInstantRuntime.support($ipChange, "43563630")) {
            return ((Boolean) $ipChange.ipc$dispatch("43563630", new Object[0])).booleanValue();
        }
        float score = AliHardware.getDeviceScore();
        Logger.e("DeviceLevel", "MediumCapabilityDevice, deviceScore = " + score);
        return score >= 40.0f && score < 60.0f;
    }

    public static boolean isHighMediumCapabilityDevice() {
        if (AndroidInstantRuntime.support($ipChange, "8403692")) {
            return ((Boolean) $ipChange.ipc$dispatch("8403692", new Object[0])).booleanValue();
        }
        float score = AliHardware.getDeviceScore();
        Logger.e("DeviceLevel", "HighMediumCapabilityDevice, deviceScore = " + score);
        return score >= 60.0f && score < 80.0f;
    }

    public static boolean isHighCapabilityDevice() {
        if (AndroidInstantRuntime.support($ipChange, "1940732193")) {
            return ((Boolean) $ipChange.ipc$dispatch("1940732193", new Object[0])).booleanValue();
        }
        float score = AliHardware.getDeviceScore();
        Logger.e("DeviceLevel", "HighCapabilityDevice, deviceScore = " + score);
        return score >= 80.0f;
    }

    public static String getDeviceLevel() {
        if (AndroidInstantRuntime.support($ipChange, "-24518111")) {
            return (String) $ipChange.ipc$dispatch("-24518111", new Object[0]);
        }
        float score = AliHardware.getDeviceScore();
        // For example, 59.9 fails the 80 and 60 tests, passes 40 and yields "Medium"; a NaN score
        // fails every comparison and ends up as "Low".
        return score >= 80.0f ? "High" : score >= 60.0f ? "HighMedium" : score >= 40.0f ? "Medium" : score > 20.0f ? "MediumLow" : "Low";
    }
}
