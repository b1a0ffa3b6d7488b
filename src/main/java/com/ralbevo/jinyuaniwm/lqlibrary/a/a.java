package com.ralbevo.jinyuaniwm.lqlibrary.a;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public class a {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
