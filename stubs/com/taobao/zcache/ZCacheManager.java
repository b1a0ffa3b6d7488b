// Stand-in for the resource cache kit (a package server's cache, not rebuilt): no package is installed.
package com.taobao.zcache;

public class ZCacheManager {
    private static final ZCacheManager INSTANCE = new ZCacheManager();

    public static ZCacheManager instance() {
        return INSTANCE;
    }

    public boolean isResourceInstalled(String url) {
        return false;
    }
}
