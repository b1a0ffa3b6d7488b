/*
 * Holds a process-wide switch, off by default, that says whether the bitmap cache is used.
 */
package com.taobao.phenix.common;

public class RemoteConfig {
    private static boolean useBitmapCache = false;
    public static boolean isUseBitmapCache() {
        return useBitmapCache;
    }

    public static void setUseBitmapCache(boolean useBitmapCache) {
        RemoteConfig.useBitmapCache = useBitmapCache;
    }
}
