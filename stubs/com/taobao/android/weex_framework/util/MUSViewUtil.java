// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): screen measures
package com.taobao.android.weex_framework.util;

import android.content.Context;

public class MUSViewUtil {
    public static int getScreenWidth(Context context) {
        return getScreenWidthNoCache(context);
    }
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
    public static int getScreenWidthNoCache(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    public static int getScreenHeightNoCache(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
