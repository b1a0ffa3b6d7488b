/*
 * Keeps the most recently reported React Native page name in a lazily created, process-wide
 * singleton that callers reach through getInstance.
 */
package com.baidu.lbs.xinlingshou.rn.utils;

import android.util.Log;

public class ReactNativePageNameUtils {

    public static String TAG = ReactNativePageNameUtils.class.getSimpleName();
    private String pageName;

    /**
     * volatile makes the double-checked locking in getInstance work, so a thread that reads a
     * non-null instance also sees its construction finished.
     */
    private volatile static ReactNativePageNameUtils instance;

    private ReactNativePageNameUtils() {

    }

    public static ReactNativePageNameUtils getInstance() {
        if (instance == null) {
            synchronized (ReactNativePageNameUtils.class) {
                if (instance == null) {
                    instance = new ReactNativePageNameUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the previous name, so only the last one is kept, and getCurrentPageName
     * returns null until the first call.
     */
    public void addReactNativePageName(String pageName) {
        this.pageName = pageName;
        Log.e(TAG, "PageName: " + pageName);
    }

    public String getCurrentPageName() {
        return pageName;
    }
}
