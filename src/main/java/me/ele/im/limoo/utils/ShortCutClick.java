/*
 * Click-throttling entry point for shortcuts. isFastClick returns false on every call, so no
 * shortcut click is ever reported as too fast.
 */
package me.ele.im.limoo.utils;

import android.content.Context;

import java.util.LinkedList;

public class ShortCutClick {

    private static long lastClickTime;
    private static LinkedList mClicklist = new LinkedList<>();
    private static long mTostTime = 0L;
    private static final long MIN_TIME = 10000L;
    private static final long TOAST_TIME = 60000L;
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * Returns true only when at least 2 seconds have passed since its previous call, and records
     * the current time either way.
     */
    private static boolean isFastShow(){
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    public static boolean isFastClick(Context context) {
        return false;
    }
}
