/*
 * A click listener that drops any click arriving within one second of the last accepted one and
 * hands the rest to the abstract onDoDoubleClick hook.
 */
package me.ele.map.assembly.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so a click exactly 1000 ms after the last accepted one is
        // dropped. The first click always passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onDoDoubleClick(v);
        }
    }

    protected abstract void onDoDoubleClick(View v);
}
