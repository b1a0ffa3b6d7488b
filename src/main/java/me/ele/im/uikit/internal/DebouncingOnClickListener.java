package me.ele.im.uikit.internal;

import android.view.View;

/**
 * A click listener that drops clicks coming within Utils.SHAKE_CLICK_DELAY_TIME of the last one
 * it passed on, so a double tap does not act twice.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < Utils.SHAKE_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
