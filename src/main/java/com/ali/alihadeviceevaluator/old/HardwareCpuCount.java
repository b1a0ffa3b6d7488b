/*
 * Maps the core count in HardWareInfo to a score from 2 to 10, or to 0 when no info is given.
 */
package com.ali.alihadeviceevaluator.old;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 类说明：CPU核心数评分
 */
public class HardwareCpuCount implements CalScore {
    private transient static IpChange $ipChange;
    @Override
    public int getScore(HardWareInfo hwInfo) {
        if (AndroidInstantRuntime.support($ipChange, "-160161435")) {
            return ((Integer) $ipChange.ipc$dispatch("-160161435", new Object[]{this, hwInfo})).intValue();
        }

        if (hwInfo == null) return 0;

        int score = 0;

        // Thresholds are checked from the highest down and the first match wins: 6 or 7 cores give
        // 8, 3 cores give 4, and 0 or 1 core falls through to 2.
        if (hwInfo.mCpuCount >= 16) {
            score = 10;
        } else if (hwInfo.mCpuCount >= 8) {
            score = 9;
        } else if (hwInfo.mCpuCount >= 6) {
            score = 8;
        } else if (hwInfo.mCpuCount >= 4) {
            score = 6;
        } else if (hwInfo.mCpuCount >= 2) {
            score = 4;
        } else {
            score = 2;
        }


        return score;
    }
}
