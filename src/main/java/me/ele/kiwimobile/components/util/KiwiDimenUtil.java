package me.ele.kiwimobile.components.util;

import android.content.Context;

/**
 * Turns dp into pixels for the screen of the context.
 */
public class KiwiDimenUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
