/*
 * Converts dp and rpx values, based on a 1080-pixel screen width, into pixels, each with one
 * multiplication truncated toward zero.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.taobao.windvane.util.ScreenUtil;

import com.valravel.ebai.util.AppUtils;

/**
 * 屏幕尺寸单位转换工具类
 */

public class DensityUtil {

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    public static int dp2px(float dpValue) {
        Context context = AppUtils.getApplicationContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates instead of rounding: 10 dp at density 2.75 is 27.5, which becomes 27
        // px.
        return (int) (dpValue * scale);
    }

    /**
     * 获取rpx值对应的px值（以1080屏宽为基准）
     *
     * @param rpxValue
     * @return
     */
    public static int rpxFitValue(int rpxValue) {
        // The result scales with screen width: on a 720 px screen, 540 rpx is 540 × 720 / 1080 =
        // 360 px, and on a 1080 px screen rpx equals px.
        return (int)((float)rpxValue * (ScreenUtil.getScreenWidth() / 1080.0f));
    }

}
