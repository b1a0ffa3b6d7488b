package com.lorrezo.android.mist.api;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lorrezo.android.mist.util.WindowUtil;

/**
 * The screen numbers that templates read (as _width_, _screenWidth_, ...), taken once from a context.
 */
public class DisplayInfo {
    private DisplayMetrics displayMetrics;
    private float density;
    private int screenWidth;
    private int screenHeight;
    private int displayWidth;
    private int displayHeight;
    private int statusBarHeight;
    private int navigationBarHeight;
    private boolean hasNavigationBar;
    private int actionBarHeight;
    private boolean ready;

    public void fillContext(Context context) {
        displayMetrics = WindowUtil.getDisplayMetrics(context);
        density = displayMetrics.density;
        screenWidth = WindowUtil.getScreenWidth(context);
        screenHeight = WindowUtil.getScreenHeight(context);
        displayWidth = WindowUtil.getDisplayWidth(context);
        displayHeight = WindowUtil.getDisplayHeight(context);
        statusBarHeight = WindowUtil.getStatusBarHeight(context);
        navigationBarHeight = WindowUtil.getNavigationBarHeight(context);
        hasNavigationBar = WindowUtil.hasNavigationBar(context);
        actionBarHeight = WindowUtil.getActionBarHeight(context);
        ready = true;
    }

    /** True once the numbers were taken. */
    public boolean isReady() {
        return ready;
    }

    public DisplayMetrics getDisplayMetrics() { return displayMetrics; }
    public float getDensity() { return density; }
    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
    public int getDisplayWidth() { return displayWidth; }
    public int getDisplayHeight() { return displayHeight; }
    public int getStatusBarHeight() { return statusBarHeight; }
    public int getNavigationBarHeight() { return navigationBarHeight; }
    public boolean isHasNavigationBar() { return hasNavigationBar; }
    public int getActionBarHeight() { return actionBarHeight; }
}
