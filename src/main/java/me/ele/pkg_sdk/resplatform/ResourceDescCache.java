/*
 * Persists ResourceDesc metadata as JSON strings in a disk-backed AVFS file cache for the pkg-sdk
 * module, capped at 100 MB. Entries are keyed by the resource URL with its query removed. A lazily
 * created singleton sets up AVFS on first use. Save and read retry cache creation if it failed
 * earlier, and return false or null on any error.
 */
package me.ele.pkg_sdk.resplatform;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taobao.alivfsadapter.AVFSAdapterManager;
import com.taobao.alivfssdk.cache.AVFSCache;
import com.taobao.alivfssdk.cache.AVFSCacheConfig;
import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.alivfssdk.cache.IAVFSCache;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.prefetch_resources.ResourceDesc;
import me.ele.pkg_sdk.utils.LogUtils;

public class ResourceDescCache {
    private static final String TAG = "ResourceMetaCache";
    private static final long CACHE_LIMIT_SIZE = 104857600;//100 * 1024 * 1024
    private static final String MODULE_NAME = "pkg-sdk";

    /**
     * volatile so the unlocked null checks in save and read see a value assigned under the lock in
     * ensureFileCache.
     */
    private volatile IAVFSCache fileCache;

    public static ResourceDescCache getInstance() {
        return ResourceDescCache.Holder.INSTANCE;
    }

    /**
     * Initialization errors are swallowed, leaving fileCache null until a later ensureFileCache
     * call succeeds.
     */
    private ResourceDescCache() {
        try {
            if (!AVFSAdapterManager.getInstance().isInitialized()) {
                Application application = (Application) PkgSDK.context().getApplicationContext();
                AVFSAdapterManager.getInstance().ensureInitialized(application);
            }
            ensureFileCache();
        } catch (Throwable ignore) {
        }
    }

    private synchronized boolean ensureFileCache() {
        if (fileCache == null) {
            final AVFSCache avfsCache = AVFSCacheManager.getInstance()
                    .cacheForModule(MODULE_NAME, false);
            if (avfsCache != null) {
                final AVFSCacheConfig config = new AVFSCacheConfig();
                config.limitSize = CACHE_LIMIT_SIZE;
                avfsCache.moduleConfig(config);
                fileCache = avfsCache.getFileCache();
            }
        }
        return fileCache != null;
    }

    public boolean saveResourceMeta(ResourceDesc desc) {
        if (desc == null) {
            return false;
        }
        try {
            if (fileCache == null) {
                ensureFileCache();
            }
            String key = Uri.parse(desc.url).buildUpon().clearQuery().build().toString();
            String value = JSON.toJSONString(desc);
            return fileCache.setObjectForKey(key, value);
        } catch (Throwable e) {
            LogUtils.logw(TAG, "saveResourceMeta failed：" + Log.getStackTraceString(e));
        }
        return false;
    }

    public ResourceDesc readResourceMeta(String resUrl) {
        try {
            if (TextUtils.isEmpty(resUrl)) {
                return null;
            }
            if (fileCache == null) {
                ensureFileCache();
            }
            String key = Uri.parse(resUrl).buildUpon().clearQuery().build().toString();
            // A missing key or an empty stored string yields null rather than an empty object.
            String json = (String) fileCache.objectForKey(key);
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, ResourceDesc.class);
            }
        } catch (Throwable e) {
            LogUtils.logw(TAG, "readResourceMeta failed：" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * The holder class defers construction, and with it the AVFS setup, until getInstance is first
     * called.
     */
    private static final class Holder {
        private static final ResourceDescCache INSTANCE = new ResourceDescCache();
    }
}
