/*
 * Keeps one process-wide PassUIConfiguration, reached through getInstance(). init() stores the
 * configuration, and each getter forwards to it. Until init() runs, each getter returns a fixed
 * fallback: null, an empty string, a constant color or -1. Calling init() again replaces the
 * earlier configuration.
 */
package com.baidu.waimai.pass.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * UI配置解析类
 */
public class PassUIManager {
    /**
     * 单例引用
     */
    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE on the first access to SingletonHolder, so
         * creation is lazy and happens only once.
         */
        public static final PassUIManager INSTANCE = new PassUIManager();
    }

    /**
     * 配置项
     */
    private PassUIConfiguration mPassUIConfiguration;

    /**
     * Package-private, so code outside this package can get the object only through getInstance().
     */
    PassUIManager() {

    }

    /**
     * 获得PassUIManager单例
     *
     * @return 返回对象
     */
    public static PassUIManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化方法
     *
     * @param uiConfiguration 配置项
     */
    public synchronized void init(PassUIConfiguration uiConfiguration) {
        // Rejects null, so a configuration, once stored, can be replaced but never cleared.
        if (uiConfiguration == null) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " initialized failed: "
                    + "PassConfiguration can't be null");
        }

        mPassUIConfiguration = uiConfiguration;

    }

    public Drawable getButtonBackground() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getButtonBackground();
        }
        return null;
    }

    public Drawable getEditTextBackground() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getEditTextBackground();
        }
        return null;
    }

    public Drawable getSmsButtonBackground() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getSmsButtonBackground();
        }
        return null;
    }

    public Drawable getProtocolDrawable() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getProtocolDrawable();
        }
        return null;
    }

    public ColorStateList getButtonTextColor() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getButtonTextColor();
        }
        return null;
    }

    public String getAppName() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getAppName();
        }
        // Returns an empty string rather than null when uninitialized, so callers can use the
        // result directly.
        return "";
    }

    public int getAppColor() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getAppColor();
        }

        // Fixed fallback color returned before init() is called.
        return 0xFF0000;
    }

    public int getAppLogo() {
        if (mPassUIConfiguration != null) {
            return mPassUIConfiguration.getAppLogo();
        }

        // -1 before init(), the same value the Builder uses for an unset logo.
        return -1;
    }
}
