/*
 * Drops repeated taps: a click reaches onDoDoubleClick only if more than 1000 ms have passed since
 * the last accepted click. For example, with taps at t, t+500 and t+1001, only the first and third
 * run.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // 拦截快速点击
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onDoDoubleClick(v);
        }
    }
    protected abstract void onDoDoubleClick(View v);
}
