/*
 * Scores the screen as the rounded average of a density bucket and a pixel-count bucket, each from
 * 1 to 10. A null info scores 0, and a zero width or height scores a neutral 5.
 */
package com.ali.alihadeviceevaluator.old;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 类说明：屏幕分辨率评分  综合密度和分辨率综合评分
 */
public class HardwareScreen implements CalScore {
    private transient static IpChange $ipChange;
    @Override
    public int getScore(HardWareInfo hwInfo) {
        if (AndroidInstantRuntime.support($ipChange, "107596682")) {
            return ((Integer) $ipChange.ipc$dispatch("107596682", new Object[]{this, hwInfo})).intValue();
        }

        if (hwInfo == null) return 0;
        if (hwInfo.mWidth ==0 || hwInfo.mHeight == 0) return 5;
        float rate =0;
        float wv = 0;
        float dv = 0;

        // Each density upper bound is inclusive, so exactly 2.0 gives 4 and 2.01 gives 6.
        if (hwInfo.mDesty<= 1.4f) {
            dv = 1;
        } else if (hwInfo.mDesty<= 1.5f) {
            dv = 2;
        } else if (hwInfo.mDesty<= 2.0f) {
            dv = 4;
        } else if (hwInfo.mDesty<= 2.5f) {
            dv = 6;
        } else if (hwInfo.mDesty<= 3.0f) {
            dv = 8;
        } else if (hwInfo.mDesty<= 3.5f) {
            dv = 9;
        } else  {
            dv = 10;
        }

        // Only the product matters, so orientation does not change the bucket.
        int size = hwInfo.mWidth * hwInfo.mHeight;

        if (size >= 3840*2304) {
            wv = 10;
        } else if (size >= 2560*1440) {
            wv = 9;
        } else if (size > 1920*1080) {
            wv = 8;
        } else if (size == 1920*1080) {
            wv = 7;
        } else if (size >  1280* 720) {
            wv = 6;
        } else if (size >= 1280*720) {
            wv = 4;
        } else if (size >= (1024*768)) {
            wv = 3;
        } else if (size >= (1024*600)) {
            wv = 2;
        } else  {
            wv = 1;
        }
        // Example: 1080x1920 at density 3.0 gives wv 7 and dv 8, so rate is 7.5, which Math.round
        // turns into 8.
        rate =  (wv + dv)/2;

        return Math.round(rate);
    }
}
