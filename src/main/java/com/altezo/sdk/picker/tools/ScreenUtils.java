package com.altezo.sdk.picker.tools;

import android.content.Context;

public class ScreenUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
