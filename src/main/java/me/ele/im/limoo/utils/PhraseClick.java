/*
 * Rate-limits phrase clicks with static state shared by all callers. Six clicks within 10 seconds
 * start a one-minute lockout, and every call during the lockout returns true. During the lockout a
 * toast appears at most once per 2 seconds.
 */
package me.ele.im.limoo.utils;

import android.content.Context;

import java.util.LinkedList;

import me.ele.im.uikit.internal.UI;

public class PhraseClick {

    private static long lastClickTime;
    private static LinkedList mClicklist = new LinkedList<>();
    private static long mTostTime = 0L;
    private static final long MIN_TIME = 10000L;
    private static final long TOAST_TIME = 60000L;
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * Returns true only if at least 2 seconds have passed since the previous call, and records the
     * current time either way, so steady taps keep the toast hidden.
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
        long time_interval = System.currentTimeMillis();
        if (0 != mTostTime && time_interval - mTostTime < TOAST_TIME){
            if (isFastShow()) {
                UI.showToast(context, "操作过于频繁,1分钟后重试。");
            }
            return true;
        } else {
            mTostTime = 0L;
        }
        mClicklist.add(time_interval);
        if (mClicklist.size() < 6){
            return false;
        }else {
            // Once six clicks are stored, dropping the oldest leaves five. For example, clicks at
            // 0 and 9000 ms give a gap of 9000, which is not above 10000, so the lockout starts.
            long oldest = (long) mClicklist.removeFirst();
            if (time_interval - oldest > MIN_TIME){
                return false;
            }else{
                mTostTime = time_interval;
                if (isFastShow()) {
                    UI.showToast(context, "操作过于频繁，1分钟后重试。");
                }
                mClicklist.clear();
                return true;
            }
        }
    }
}
