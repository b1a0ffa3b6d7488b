/*
 * Scores mDeviceTotalMemory against multiples of 1024; the HardWareInfo argument is not read.
 */
package com.ali.alihadeviceevaluator.old;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 类说明：硬件内存评分   6G 10, 4g 9, 3g 7, 2g 5  1g 3 512M 1 其他 8
 */
public class HardwareTotalMemory implements CalScore {
    private transient static IpChange $ipChange;
    /**
     * Starts at 0, which falls into the below-512 branch and scores 8 until a caller sets it.
     */
    public long mDeviceTotalMemory = 0;
    @Override
    public int getScore(HardWareInfo hwInfo) {
        if (AndroidInstantRuntime.support($ipChange, "-405455609")) {
            return ((Integer) $ipChange.ipc$dispatch("-405455609", new Object[]{this, hwInfo})).intValue();
        }

        int score = 0;
        if (mDeviceTotalMemory >= 6*1024) {
            score = 10;
        } else if (mDeviceTotalMemory >= 4*1024) {
            score = 9;
        } else if (mDeviceTotalMemory >= 3*1024) {
            score = 7;
        } else if (mDeviceTotalMemory >= 2*1024) {
            score = 5;
        } else if (mDeviceTotalMemory >= 1024) {
            // Values under 512 score 8, while 512 to 1023 score 1; for example, 3072 scores 7 and
            // 1500 scores 3.
            score = 3;
        } else if (mDeviceTotalMemory < 512) {
            score = 8;
        } else  {
            score = 1;
        }

        return score;
    }
}
