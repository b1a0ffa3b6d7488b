/*
 * Value holder for environment values sent with a render update. Each bar height starts at -1 and
 * the getter returns -1 until its setter is called, which sets it apart from any real non-negative
 * height.
 */
package com.taobao.android.weex;

public class WeexRenderEnvironmentsUpdate {

    /**
     * -1 is the default for all three heights below.
     */
    private double mStatusBarHeight=-1;
    private double mNavBarHeight=-1;
    private double mTabBarHeight=-1;

    /**
     * Null until setWeexSafeAreaInset is called; the getter returns whatever was last set,
     * including null.
     */
    private WeexSafeAreaInset mWeexSafeAreaInset;


    public double getStatusBarHeight() {
        return mStatusBarHeight;
    }

    public void setStatusBarHeight(double mStatusBarHeight) {
        this.mStatusBarHeight = mStatusBarHeight;
    }

    public double getNavBarHeight() {
        return mNavBarHeight;
    }

    public void setNavBarHeight(double mNavBarHeight) {
        this.mNavBarHeight = mNavBarHeight;
    }

    public double getTabBarHeight() {
        return mTabBarHeight;
    }

    public void setTabBarHeight(double mTabBarHeight) {
        this.mTabBarHeight = mTabBarHeight;
    }

    public WeexSafeAreaInset getWeexSafeAreaInset() {
        return mWeexSafeAreaInset;
    }

    public void setWeexSafeAreaInset(WeexSafeAreaInset weexSafeAreaInset) {
        this.mWeexSafeAreaInset = weexSafeAreaInset;
    }

}
