/*
 * Scores the device's Android API level, read from Build.VERSION.SDK_INT, on a 1 to 10 scale; the
 * HardWareInfo argument is not used.
 */
package com.ali.alihadeviceevaluator.old;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 类说明：操作系统版本评分
 */
public class HardwareOsVersion implements CalScore {
    private transient static IpChange $ipChange;
    @Override
    public int getScore(HardWareInfo hwInfo) {
        if (AndroidInstantRuntime.support($ipChange, "763068918")) {
            return ((Integer) $ipChange.ipc$dispatch("763068918", new Object[]{this, hwInfo})).intValue();
        }

        int score = 0;
        int osSdk = Build.VERSION.SDK_INT;
        // Checks run from the newest level down and the first match wins: API 25 gives 9, API 22
        // gives 7, API 20 gives 5, and anything below 16 gives 1.
        if (osSdk >= 26 ) {
            score = 10;
        } else if (osSdk >= 24){
            score = 9;
        } else if (osSdk >= 23){
            score = 8;
        } else if (osSdk >= 21){
            score = 7;
        } else if (osSdk >= 19) {
            score = 5;
        } else if (osSdk >= 18) {
            score = 4;
        } else if (osSdk >= 17) {
            score = 3;
        } else if (osSdk >= 16) {
            score = 2;
        } else {
            score = 1;
        }

        return score;
    }
}
