// Stand-in for the Weex engine page kit (an engine, not rebuilt): page scripts fetched earlier, by address
package com.taobao.android.alimuise.page;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MUSPageCache {
    private static final MUSPageCache INSTANCE = new MUSPageCache();
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    public static MUSPageCache getInstance() {
        return INSTANCE;
    }
    public void putCache(String url, byte[] data) {
        cache.put(url, data);
    }
    public byte[] getCache(String url) {
        return cache.get(url);
    }
    public void removeCache(String url) {
        if (url != null) cache.remove(url);
    }
}
