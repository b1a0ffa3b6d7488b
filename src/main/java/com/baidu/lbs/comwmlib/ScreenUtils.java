/*
 * Reads screen size and density from the Context's resource DisplayMetrics and converts between dp
 * and px with that density. Every method first asks PatchProxy, through the shared static
 * changeQuickRedirect, whether a redirect is active; if so it returns the dispatched value instead
 * of running its own body. dp2px and px2dp both get their density from getScreenDensity, so a
 * redirect on that method also changes their results.
 */
package com.baidu.lbs.comwmlib;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenUtils {
    /**
     * Static and public so it can be set from outside the class; all six methods pass it to their
     * PatchProxy checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        // When PatchProxy.isSupport returns true, the value comes from accessDispatch and the
        // DisplayMetrics lookup below is skipped; the same pattern opens every method here.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 903, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 903, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 904, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 904, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 获取屏幕密度
    public static float getScreenDensity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 905, new Class[]{Context.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 905, new Class[]{Context.class}, Float.TYPE)).floatValue();
        }
        return context.getResources().getDisplayMetrics().density;
    }

    // 获取屏幕密度DPI
    public static int getScreenDensityDpi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 906, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 906, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    // dp转px
    public static int dp2px(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 907, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 907, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        }
        float density = getScreenDensity(context);
        // The cast truncates toward zero instead of rounding: with density 2.75, 10dp gives 27.5
        // and returns 27, and any result below one pixel becomes 0.
        return (int) (dpValue * density);
    }

    // px转dp
    public static float px2dp(Context context, float pxValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 908, new Class[]{Context.class, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 908, new Class[]{Context.class, Float.TYPE}, Float.TYPE)).floatValue();
        }
        float density = getScreenDensity(context);
        // The result stays a float with no rounding; with density 3.0, 100px returns about
        // 33.33dp.
        return pxValue / density;
    }
}
