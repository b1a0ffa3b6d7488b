package me.ele.pay.ui.util;

import android.content.Context;

/** Turns dp into pixels for the given context's display. */
public class DimenUtil {
    private DimenUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
