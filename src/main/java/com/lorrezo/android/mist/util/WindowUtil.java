/*
 * Computes screen, window, status bar, navigation bar and action bar sizes in pixels from a
 * Context, and finds a matching ancestor ViewGroup of a view. getDisplayMetrics is the base that
 * the screen size methods read. getWindowHeight subtracts the navigation bar only when
 * hasNavigationBar reports one, and getDisplayHeight then subtracts the status bar as well. Bar
 * heights come first from the platform's dimen resources and fall back to the visible window frame
 * when the context is an Activity. Overloads that take heights already measured let callers skip
 * repeated display queries.
 */
package com.lorrezo.android.mist.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtil {
    /**
     * return DisplayMetrics of the Context
     *
     * @param context : Context
     */
    public static synchronized DisplayMetrics getDisplayMetrics(Context context) {
        // The trace section brackets the whole lookup and is closed just before the return.
        Trace.beginSection("WindowUtil#getDisplayMetrics");
        Display display = WindowUtil.getDisplay(context);

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // getRealMetrics below overwrites every field, so the width from getMetrics has to be
        // saved first.
        final int widthPixel = outMetrics.widthPixels;

        // 高度取真实尺寸，宽度保留getMetrics的结果
        display.getRealMetrics(outMetrics);

        // Puts back the saved width, so the result pairs that width with the real height.
        outMetrics.widthPixels = widthPixel;
        // The metrics returned are the ones DisplayMetricsCompat gives back, not necessarily the
        // object filled above.
        outMetrics = DisplayMetricsCompat.calibrateDisplayMetrics(context, outMetrics);
        Trace.endSection();
        return outMetrics;
    }

    public static synchronized Display getDisplay(Context context) {
        final WindowManager windowManager =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        return display;
    }

    public static Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }

    /**
     * getScreenWidth = getDisplayMetrics().widthPixels
     *
     * @param context : Context
     * @return : int : 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * getScreenHeight = getDisplayMetrics().heightPixels
     *
     * @param context 指定context
     * @return 返回屏幕高度，单位px
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * getWindowHeight = getScreenHeight - navigationBarHeight（有虚拟按键时）
     *
     * @param context : Context
     * @return : 返回去除navigation bar后的window height
     */
    public static int getWindowHeight(Context context) {

        // Because the screen height is the real height, which includes any navigation bar, the bar
        // is taken back off: 2340 with a 126 px bar gives 2214, or stays 2340 when no bar is
        // detected.
        return getScreenHeight(context) - (hasNavigationBar(context) ? getNavigationBarHeight(context) : 0);
    }

    /**
     * getDisplayWidth = getScreenWidth
     *
     * @param context : Context
     * @return : getScreenWidth
     */
    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    /**
     * getWindowHeight - statusBarHeight
     *
     * @param context : Context
     * @return : getWindowHeight - StatusBar高度
     */
    public static int getDisplayHeight(Context context) {
        // Continuing the example, 2214 minus a 63 px status bar gives 2151.
        return getWindowHeight(context) - getStatusBarHeight(context);
    }

    /**
     * 得到StatusBar的高度，期望不受context类型的影响
     * <p/>
     *
     * @param context : Context
     * @return : status bar height : px
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when no such resource exists, which is why only a positive id is
        // used.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            /**
             * 在有些场景context不是一个Activity，可能取不到StatusBar高度，这种情况手动处理一下
             */
            if (context instanceof Activity) {
                Rect rectangle = new Rect();
                Window window = ((Activity)context).getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                // The top of the visible display frame sits below a shown status bar, so it equals
                // the bar's height.
                result = rectangle.top;
            } else {
                // The height is 25 dp scaled by density and rounded up, so a density of 2.75 gives
                // ceil(68.75) = 69.
                result = (int)Math.ceil(25 * getDisplayMetrics(context).density);
            }
        }
        return result;
    }

    /**
     * 得到navigation bar height，期望不受context类型的影响
     * <p/>
     *
     * @param context : Context
     * @return : navigation bar height : px
     */
    public static int getNavigationBarHeight(Context context) {

        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            /**
             * 资源中取不到时，Activity通过窗口可见区域计算，其他context返回0
             */
            if (context instanceof Activity) {
                boolean land = isLandscape(context);
                // In landscape the bar is measured across the width, and in portrait down the
                // height.
                int defaultBarHeight = land ? getScreenWidth(context) : getScreenHeight(context);
                Rect rect = new Rect();
                ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The part of the screen past the visible frame's edge is taken as the bar, so a
                // height of 2340 with rect.bottom 2214 gives 126.
                result = defaultBarHeight - (land ? rect.right : rect.bottom);
            }
        }

        return result;
    }

    /**
     * getNavigationBarHeight(Context context) 的简易版本，适用于直接提供了DisplayWidth和DisplayHeight的情况
     * <p/>
     *
     * @param context             Context
     * @param displayWindowWidth  displayWindowWidth
     * @param displayWindowHeight displayWindowHeight
     * @return : NavigationBarHeight : px
     * <p/>
     */
    public static int getNavigationBarHeight(Context context, int displayWindowWidth, int displayWindowHeight) {

        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            /**
             * 资源中取不到时，Activity通过窗口可见区域计算，其他context返回0
             */
            if (context instanceof Activity) {
                boolean land = isLandscape(context);
                // Same as the single-argument overload, but it uses the caller's dimensions
                // instead of querying the display again.
                int defaultBarHeight = land ? displayWindowWidth : displayWindowHeight;
                Rect rect = new Rect();
                ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                result = defaultBarHeight - (land ? rect.right : rect.bottom);
            }

        }

        return result;
    }

    /**
     * 动态判断当前状态,判断虚拟按键是否显示（是否支持虚拟按键）.
     * <p/>
     *
     * @param context             指定context
     * @param displayWindowHeight displayWindowHeight
     * @param statusBarHeight     statusBarHeight
     * @param navigationBarHeight navigationBarHeight
     * @return true表示有虚拟按键
     */
    public static boolean hasNavigationBar(Context context, int displayWindowHeight, int statusBarHeight,
                                           int navigationBarHeight) {
        Point notEqualAndIsMax = new Point();
        Display display = WindowUtil.getDisplay(context);

        // getSize gives the size available to the app, which the checks below compare against the
        // full height.
        display.getSize(notEqualAndIsMax);

        // 可用高度等于整体高度，没有虚拟按键
        if (notEqualAndIsMax.y == displayWindowHeight) {
            return false;
        }

        // 只差一个状态栏高度，也认为没有虚拟按键
        if (notEqualAndIsMax.y + statusBarHeight == displayWindowHeight) {
            return false;
        }

        // 差值正好是虚拟按键高度（或再加状态栏高度）时认为有虚拟按键
        if ((notEqualAndIsMax.y + navigationBarHeight == displayWindowHeight)
            || (notEqualAndIsMax.y + statusBarHeight + navigationBarHeight == displayWindowHeight)) {
            return true;
        }

        return false;
    }

    /**
     * 动态判断当前状态,判断虚拟按键是否显示（是否支持虚拟按键）.
     * <p/>
     *
     * @param context 指定context
     * @return true表示有虚拟按键
     */
    public static boolean hasNavigationBar(Context context) {
        Point notEqualAndIsMax = new Point();
        Display display = WindowUtil.getDisplay(context);

        display.getSize(notEqualAndIsMax);

        // The full height is the real height from getDisplayMetrics, which counts the navigation
        // bar area.
        int displayWindowHeight = WindowUtil.getScreenHeight(context);

        // The resource-based bar height is read even when no bar is shown, so the sums below can
        // match only when the gap really equals it.
        int navigationBarHeight = WindowUtil.getNavigationBarHeight(context);
        int statusBarHeight = WindowUtil.getStatusBarHeight(context);

        // 可用高度等于整体高度，没有虚拟按键
        if (notEqualAndIsMax.y == displayWindowHeight) {
            return false;
        }

        // 只差一个状态栏高度，也认为没有虚拟按键
        if (notEqualAndIsMax.y + statusBarHeight == displayWindowHeight) {
            return false;
        }

        // 差值正好是虚拟按键高度（或再加状态栏高度）时认为有虚拟按键
        if ((notEqualAndIsMax.y + navigationBarHeight == displayWindowHeight)
            || (notEqualAndIsMax.y + statusBarHeight + navigationBarHeight == displayWindowHeight)) {
            return true;
        }

        return false;
    }

    /**
     * 判断当前界面是否是横屏.
     * <p/>
     *
     * @param context : Context
     * @return : true:横屏, false:竖屏
     */
    public static boolean isLandscape(Context context) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return WindowUtil.getConfiguration(context).orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取ActionBar高度，主题中取不到时默认48dp
     * <p/>
     *
     * @param context : Context
     * @return : ActionBar高度 : px
     */
    public static int getActionBarHeight(Context context) {
        // If using a valid context, calculate the height from the
        // theme
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int retValue;

        TypedValue value = new TypedValue();
        // The attribute is resolved through references and then converted from its complex
        // dimension form to pixels.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            retValue = TypedValue.complexToDimensionPixelSize(value.data, metrics);
        } else {
            // At a density of 3.0 this fallback gives 144 px.
            retValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics);
        }
        return retValue;
    }

    @SafeVarargs
    public static ViewGroup findInterceptRecursive(View child, Class<? extends ViewGroup>... clazz) {
        // Walks up the parent chain one level per call and returns the nearest ancestor that is an
        // instance of any given class. At each level the classes are tried in argument order. It
        // returns null when there is no parent, when the chain reaches a parent that is not a
        // View, or when no class is given.
        ViewParent parent = child.getParent();

        if (parent == null) {
            return null;
        } else {
            for (Class<? extends ViewGroup> temp : clazz) {
                if (temp.isInstance(parent)) {
                    return temp.cast(parent);
                }
            }
        }

        if (parent instanceof View) {
            return findInterceptRecursive((View)parent, clazz);
        }

        return null;
    }

    /**
     * getDisplayHeight() 和 getWindowHeight() 的快速计算接口
     * <p/>
     *
     * @param displayWindowHeight displayWindowHeight
     * @param statusBarHeight     statusBarHeight
     * @return : displayWindowHeight - statusBarHeight
     */
    public static int getDisplayHeight(int displayWindowHeight, int statusBarHeight) {
        // Plain subtraction, with no check that the result stays positive.
        return displayWindowHeight - statusBarHeight;
    }

    /**
     * getDisplayHeight() 和 getWindowHeight() 的快速计算接口
     * <p/>
     *
     * @param displayWindowHeight  Display的高度
     * @param hasNavigationBar     是否有虚拟按键
     * @param navigationBarHeight  navigationBar高度
     * @return displayWindowHeight - navigationBarHeight（有虚拟按键时）
     */
    public static int getWindowHeight(int displayWindowHeight, boolean hasNavigationBar, int navigationBarHeight) {
        // For example, 2340 with a bar of 126 gives 2214, and 2340 is returned unchanged when
        // hasNavigationBar is false.
        return displayWindowHeight - (hasNavigationBar == true ? navigationBarHeight : 0);
    }
}
