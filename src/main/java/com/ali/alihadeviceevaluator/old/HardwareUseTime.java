/*
 * Scores device age from how long ago /sdcard/Android/ was last modified, measured in 30-day
 * months.
 */
package com.ali.alihadeviceevaluator.old;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

/**
 * 类说明：通过/sdcard/Android/的修改时间来判断手机被安装使用的时间
 */
public class HardwareUseTime implements CalScore {
    private transient static IpChange $ipChange;
    @Override
    public int getScore(HardWareInfo hwInfo) {
        if (AndroidInstantRuntime.support($ipChange, "-487336682")) {
            return ((Integer) $ipChange.ipc$dispatch("-487336682", new Object[]{this, hwInfo})).intValue();
        }

        // Stays 7 when the folder is missing or when any error is thrown while reading it.
        float score = 7;
        try {
            final File sysFolder =	new File("/sdcard/Android/");
            if (sysFolder.exists()) {
                long time = sysFolder.lastModified();
                // age in months of 30 days
                long delta = Math.abs(System.currentTimeMillis() - time) / (1000L * 60 * 60 * 24 * 30);
                // Math.abs treats a future timestamp like a past one. Up to 50 months the score
                // drops by 0.2 per month and is rounded: 12 months gives 7.6, so 8, and 50 months
                // gives 0. From 51 to 100 months the score is 0, and over 100 it is 5.
                if (delta > 100) {
                    score = 5;
                } else if (delta > 50) {
                    score = 0;
                } else {
                    score = Math.round((10 - 0.2f * delta));
                }
            }
        } catch (Throwable t) {
        }
        // Every path above leaves a score of 0 or more, so the cast returns it unchanged.
        return (int) (score < 0 ? 5 : score);
    }
}
