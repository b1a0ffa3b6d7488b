// Stand-in for the file cache kit (alivfs): one cache per module, in a folder of the app's cache folder.
package com.taobao.alivfssdk.cache;

import android.app.Application;

import com.taobao.alivfsadapter.AVFSAdapterManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AVFSCacheManager {
    private static final AVFSCacheManager INSTANCE = new AVFSCacheManager();

    private final Map<String, AVFSCache> caches = new ConcurrentHashMap<>();

    public static AVFSCacheManager getInstance() {
        return INSTANCE;
    }

    /** The module's cache, or null before the kit is started. */
    public synchronized AVFSCache cacheForModule(String module, boolean sqlite) {
        Application app = AVFSAdapterManager.getInstance().getApplication();
        if (app == null || module == null) {
            return null;
        }
        AVFSCache cache = caches.get(module);
        if (cache == null) {
            cache = new AVFSCache(new File(new File(app.getCacheDir(), "avfs"), module));
            caches.put(module, cache);
        }
        return cache;
    }
}
