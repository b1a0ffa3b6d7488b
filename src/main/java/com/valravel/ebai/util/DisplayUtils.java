/*
 * Converts between dp, sp and pixel units and reports screen size, using the application context's
 * DisplayMetrics. Each public converter forwards to a private overload that takes the context.
 * Like the other methods, these first check the shared $ipChange hook and return the dispatched
 * value when the runtime supports their key. Conversions round by adding 0.5 before the int cast.
 * getDisplayWidth and getDisplayHeight share a lazily filled DisplayMetrics cache, while getScreen
 * reads the metrics afresh on each call.
 */
package com.valravel.ebai.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DisplayUtils {
    private static transient IpChange $ipChange;

    /**
     * Set by the first getDisplayMetrics call and reused afterwards; the width and height getters
     * read it only after calling getDisplayMetrics.
     */
    private static DisplayMetrics mDisplayMetrics;

    /**
     * Private so the class is used only through its static methods.
     */
    private DisplayUtils() {
    }

    public static int dip2px(float dip) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "262502893"))
            return ((Integer)ipChange.ipc$dispatch("262502893", new Object[] { Float.valueOf(dip) })).intValue();
        return dip2px(AppUtils.getApplicationContext(), dip);
    }

    private static int dip2px(Context context, float dip) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-365733903"))
            return ((Integer)ipChange.ipc$dispatch("-365733903", new Object[] { context, Float.valueOf(dip) })).intValue();
        float density = 0.0F;
        // Any exception while reading the density, such as one from a null context, makes the
        // conversion return 0 instead of propagating.
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return 0;
        }
        // Example: 10 dip at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int)(dip * density + 0.5F);
    }

    public static int px2dip(float pxValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1394955455"))
            return ((Integer)ipChange.ipc$dispatch("1394955455", new Object[] { Float.valueOf(pxValue) })).intValue();
        return px2dip(AppUtils.getApplicationContext(), pxValue);
    }

    private static int px2dip(Context context, float pxValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-660411041"))
            return ((Integer)ipChange.ipc$dispatch("-660411041", new Object[] { context, Float.valueOf(pxValue) })).intValue();
        // Unlike dip2px, no exception is caught here, so a null context throws. Example: 100 px at
        // density 3.0 gives 33.33 + 0.5 = 33.83, truncated to 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5F);
    }

    public static int sp2px(float spValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-399219365"))
            return ((Integer)ipChange.ipc$dispatch("-399219365", new Object[] { Float.valueOf(spValue) })).intValue();
        return sp2px(AppUtils.getApplicationContext(), spValue);
    }

    private static int sp2px(Context context, float spValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2014610499"))
            return ((Integer)ipChange.ipc$dispatch("2014610499", new Object[] { context, Float.valueOf(spValue) })).intValue();
        // scaledDensity includes the user's font scale, so sp sizes grow with the system font
        // setting. Example: 14 sp at scaledDensity 3.3 gives 46.2 + 0.5 = 46.7, truncated to 46.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * fontScale + 0.5F);
    }

    public static int px2sp(float pxValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1864256805"))
            return ((Integer)ipChange.ipc$dispatch("1864256805", new Object[] { Float.valueOf(pxValue) })).intValue();
        return px2sp(AppUtils.getApplicationContext(), pxValue);
    }

    private static int px2sp(Context context, float pxValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-389540935"))
            return ((Integer)ipChange.ipc$dispatch("-389540935", new Object[] { context, Float.valueOf(pxValue) })).intValue();
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Example: 48 px at scaledDensity 3.0 gives 16 + 0.5 = 16.5, truncated to 16.
        return (int)(pxValue / fontScale + 0.5F);
    }

    public static DisplayMetrics getDisplayMetrics() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-833704223"))
            return (DisplayMetrics)ipChange.ipc$dispatch("-833704223", new Object[0]);
        if (mDisplayMetrics == null)
            mDisplayMetrics = AppUtils.getApplicationContext().getResources().getDisplayMetrics();
        return mDisplayMetrics;
    }

    public static int getDisplayWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1972700622"))
            return ((Integer)ipChange.ipc$dispatch("1972700622", new Object[0])).intValue();
        // Called for its side effect of filling mDisplayMetrics before the field is read directly.
        getDisplayMetrics();
        return mDisplayMetrics.widthPixels;
    }

    public static int getDisplayHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-537449355"))
            return ((Integer)ipChange.ipc$dispatch("-537449355", new Object[0])).intValue();
        getDisplayMetrics();
        return mDisplayMetrics.heightPixels;
    }

    public static String getScreen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1413619987"))
            return (String)ipChange.ipc$dispatch("-1413619987", new Object[0]);
        Context context = AppUtils.getApplicationContext();
        // Returns "" instead of throwing when the context, its resources or its metrics are null;
        // otherwise it returns width then height, e.g. "1080*1920".
        if (context == null || context.getResources() == null || context.getResources().getDisplayMetrics() == null)
            return "";
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return width + "*" + height;
    }
}
