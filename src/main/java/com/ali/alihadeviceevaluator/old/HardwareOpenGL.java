/*
 * Scores the OpenGL version held in mOpenglv; the HardWareInfo argument is not read.
 */
package com.ali.alihadeviceevaluator.old;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 类说明：openGL评分
 */
public class HardwareOpenGL implements CalScore {
    private transient static IpChange $ipChange;
    /**
     * Defaults to 2, which scores 3 unless a caller sets a version first.
     */
    public float mOpenglv = 2;

    @Override
    public int getScore(HardWareInfo hwInfo) {
        if (AndroidInstantRuntime.support($ipChange, "1385353549")) {
            return ((Integer) $ipChange.ipc$dispatch("1385353549", new Object[]{this, hwInfo})).intValue();
        }

        int score = 0;

        if (mOpenglv > 4) {
            score = 10;
        } else if (mOpenglv >= 4) {
            score = 9;
        } else if (mOpenglv >= 3.2) {
            score = 8;
        } else if (mOpenglv >= 3.1) {
            score = 7;
        } else if (mOpenglv >= 3) {
            score = 6;
        } else if (mOpenglv >= 2) {
            score = 3;
        } else {
            score = 8;
        }
        return score;
    }

}
