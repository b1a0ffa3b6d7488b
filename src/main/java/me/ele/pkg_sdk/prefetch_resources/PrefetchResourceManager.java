/*
 * Downloads prefetch resources and stores them in a size-limited disk LRU cache, where each entry
 * is keyed by the MD5 of the resource's cache key and per-URL metadata is kept alongside.
 * resourcesPrefetch hands a list to ThreadManager.postOrRun, which runs resourcesPrefetchDirect.
 * That method skips entries already in the cache and fetches the rest: URLs registered in the
 * manifest go through ResourceDownloader (async or sync, depending on config), and other URLs go
 * through NetworkUtils. Each response then goes to ResourceFileCache and MonitorReporter. putItem
 * writes bytes or a file into the cache and then saves the ResourceDesc with its new local path,
 * while getItem, existItem and clearCache look up entries by the same hashed key.
 */
package me.ele.pkg_sdk.prefetch_resources;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.concurrent.ThreadManager;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.monitor.RequestType;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.rescache.disk.PackageCacheDiskLru;
import me.ele.pkg_sdk.resplatform.MonitorReporter;
import me.ele.pkg_sdk.resplatform.ResourceDescCache;
import me.ele.pkg_sdk.resplatform.ResourceDownloader;
import me.ele.pkg_sdk.resplatform.ResourceFileCache;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.LogUtils;
import me.ele.pkg_sdk.utils.NetworkUtils;

public class PrefetchResourceManager {

    private final static String tag = PrefetchResourceManager.class.getName();

    /**
     * Disk cache used by every method; it is built and initialised once in the constructor, with
     * its size taken from getDiskSizeLimit.
     */
    final public PackageCacheDiskLru mPackageCacheDistLru;

    private final static String cacheName = "PkgPrefetchResources";

    private static final String jsonSuffix = "_json";

    /**
     * The holder class defers creation until the first call, and JVM class initialisation makes
     * that creation happen once.
     */
    public static PrefetchResourceManager instance() {
        return PrefetchResourceManagerHolder.instance;
    }

    public PrefetchResourceManager() {
        mPackageCacheDistLru = new PackageCacheDiskLru(PkgSDK.context(), cacheName, getDiskSizeLimit());
        mPackageCacheDistLru.init();
    }

    /**
     * Returns at once for a null or empty list; otherwise the work goes through
     * ThreadManager.postOrRun with null bizType and bizId, so the monitor reports carry nulls for
     * both.
     */
    public void resourcesPrefetch(final List<PrefetchResources.Resource> resources, final String from) {

        if (resources == null || resources.size() == 0) {
            LogUtils.logi(tag, "resourcesPrefetch resources is empty");
            return;
        }

        LogUtils.logi(tag, "resourcesPrefetch resources.size()=" + resources.size());

        ThreadManager.postOrRun(new Runnable() {
            @Override
            public void run() {
                resourcesPrefetchDirect(resources, from, null, null);
            }
        });
    }

    public void resourcesPrefetchDirect(final List<PrefetchResources.Resource> resources, final String from, final String bizType, final String bizId) {
        if (resources == null || resources.size() == 0) {
            LogUtils.logi(tag, "resourcesPrefetchDirect resources is empty");
            return;
        }


        // Resources are handled one after another; in the synchronous branches each download
        // finishes before the next resource starts.
        for (final PrefetchResources.Resource resource : resources) {

            if (resource == null || TextUtils.isEmpty(resource.url)) {
                continue;
            }

            // The cache check uses the resource's cache key, not its URL; a hit is reported as a
            // cached prefetch and makes no network request.
            if (existItem(resource.getCacheKey())) {
                MonitorReporter.reportPrefetchCachedResource(bizType, bizId, resource);
                continue;
            }

            LogUtils.logi(tag, "resourcesPrefetchDirect download start url=" + resource.url);
            // The start time is taken before the download so that downloadCost covers the whole
            // request, e.g. start 1000 ms and finish 1350 ms gives 350 ms.
            final long downloadStartTime = SystemClock.elapsedRealtime();
            if (PkgSDK.configProvider().isRegisteredManifest(resource.url)) {
                if (PkgSDK.configProvider().asyncDownload()) {
                    ResourceDownloader downloader = ResourceDownloader.instance(PkgSDK.context());
                    // The callback repeats the verify, save and report steps of the synchronous
                    // branches through reportAsyncDownload, using the start time captured for this
                    // resource.
                    downloader.downloadResAsync(resource, downloader.getResNetWorker(), from, response -> {
                        reportAsyncDownload(resource, downloadStartTime, from, bizType, bizId, response);
                    });
                } else {
                    ResourceDownloader downloader = ResourceDownloader.instance(PkgSDK.context());
                    NetworkResponse response = downloader.downloadResSync(resource, from);
                    LogUtils.logi(tag, "resourcesPrefetchDirect sync download finish url=" + resource.url);
                    // A response counts as verified when NetworkUtils.verification returns
                    // non-null, and the same flag goes to both the cache save and the monitor
                    // report.
                    boolean verify = NetworkUtils.verification(response) != null;
                    long downloadCost = SystemClock.elapsedRealtime() - downloadStartTime;
                    ResourceFileCache.monitorAndSaveRes(response, resource, from, downloadCost, verify);
                    MonitorReporter.reportPrefetchResource(bizType, bizId, resource, false, response, verify, downloadCost);
                }
            } else {
                NetworkResponse response = NetworkUtils.prefetchResSync(resource);
                LogUtils.logi(tag, "resourcesPrefetchDirect prefetchResSync download finish url=" + resource.url);
                boolean verify = NetworkUtils.verification(response) != null;
                long downloadCost = SystemClock.elapsedRealtime() - downloadStartTime;
                ResourceFileCache.monitorAndSaveRes(response, resource, from, downloadCost, verify);
                MonitorReporter.reportPrefetchResource(bizType, bizId, resource, false, response, verify, downloadCost);
            }
        }
    }

    private static void reportAsyncDownload(PrefetchResources.Resource resource, long downloadStartTime, String from, String bizType, String bizId, NetworkResponse response) {
        LogUtils.logi(tag, "resourcesPrefetchDirect async download finish url=" + resource.url);
        boolean verify = NetworkUtils.verification(response) != null;
        long downloadCost = SystemClock.elapsedRealtime() - downloadStartTime;
        ResourceFileCache.monitorAndSaveRes(response, resource, from, downloadCost, verify);
        MonitorReporter.reportPrefetchResource(bizType, bizId, resource, false, response, verify, downloadCost);
    }

    /**
     * The whole write holds the class lock, so byte writes cannot interleave their cache insert,
     * old-entry cleanup and metadata save. It succeeds only when the cache returns a file that
     * exists, so a failed write leaves the metadata untouched.
     */
    public boolean putItem(String key, ResourceCacheData data) {
        synchronized (PrefetchResourceManager.class) {
            String md5Key = CommonUtils.getMD5CacheKey(key);
            LogUtils.logi(tag, "putItem key=" + key + " md5Key=" + md5Key + " data.length=" + data.cacheData.length);
            boolean success = false;
            File file = mPackageCacheDistLru.putBinaryToDiskCache(md5Key, data.cacheData);
            if (file != null && file.exists()) {
                success = true;
            }
            if (success) {
                // localPath must be set before deleteOldResource, which compares it with the
                // stored path to decide whether the old entry is a different file.
                data.resourceDesc.localPath = file.getAbsolutePath();
                deleteOldResource(data.resourceDesc.url, data.resourceDesc.localPath);
                ResourceDescCache.getInstance().saveResourceMeta(data.resourceDesc);
            }

            return success;
        }
    }

    /**
     * Same steps as the byte overload, but it moves an existing file into the cache and does not
     * take the class lock.
     */
    public boolean putItem(String key, File cacheFile, ResourceDesc resourceDesc) {
        String md5Key = CommonUtils.getMD5CacheKey(key);
        LogUtils.logi(tag, "putItem key=" + key + " md5Key=" + md5Key + " file path" + cacheFile.getAbsolutePath());
        boolean success = false;
        File file = mPackageCacheDistLru.putFileToDiskCache(md5Key, cacheFile);
        if (file != null && file.exists()) {
            success = true;
        }

        if (success) {
            resourceDesc.localPath = file.getAbsolutePath();
            deleteOldResource(resourceDesc.url, resourceDesc.localPath);
            ResourceDescCache.getInstance().saveResourceMeta(resourceDesc);
        }

        return success;
    }

    /**
     * Returns null when the cache has no bytes or zero bytes for the key. Metadata is read by URL
     * and kept only if its cacheKey equals key, e.g. if the URL was re-cached under K2, then
     * getItem(K1, url) still returns K1's bytes but with a new ResourceDesc whose from is
     * RequestType.unknow's name.
     */
    public ResourceCacheData getItem(String key, String url) {
        long st = SystemClock.elapsedRealtime();
        String md5Key = CommonUtils.getMD5CacheKey(key);
        byte[] data = mPackageCacheDistLru.getBinaryFromDisk(md5Key);
        LogUtils.logi(tag, "getItem key=" + key + " md5Key=" + md5Key + " data.length=" + (data != null ? data.length : 0) + " cost=" + (SystemClock.elapsedRealtime() - st));
        if (data != null && data.length > 0) {
            ResourceDesc resourceDesc = ResourceDescCache.getInstance().readResourceMeta(url);
            if (resourceDesc == null || !TextUtils.equals(resourceDesc.cacheKey, key)) {
                resourceDesc = new ResourceDesc(RequestType.unknow.name);
            }
            ResourceCacheData resourceCacheData = new ResourceCacheData(data, resourceDesc);
            return resourceCacheData;
        }
        return null;
    }

    public boolean existItem(String key) {
        String md5Key = CommonUtils.getMD5CacheKey(key);
        boolean ret = mPackageCacheDistLru.checkExistFromDisk(md5Key);
        LogUtils.logi(tag, "existItem key=" + key + " md5Key=" + md5Key + " exist=" + ret);
        return ret;
    }


    /**
     * The default is 200 MB, and the config value is read in megabytes, e.g. "50" gives
     * 50*1024*1024 = 52,428,800 bytes. Zero or negative values keep the default, non-numeric text
     * throws and is caught (also keeping the default), and values above 2047 wrap around in the
     * int multiplication.
     */
    private static int getDiskSizeLimit() {
        int sizeLimit = 200 * 1024 * 1024; //200M
        try {
            String config = PkgSDK.configProvider().getConfig("prefetch_resource_disk_size_limit");
            if (!TextUtils.isEmpty(config)) {
                int sizeLimitM = Integer.parseInt(config);
                if (sizeLimitM > 0) {
                    sizeLimit = sizeLimitM * 1024 * 1024;
                }
            }
        } catch (Throwable e) {
            LogUtils.loge(tag, "Can not parse orange config.");
        }
        return sizeLimit;
    }

    public void clearAllResourceCache() {
        if (mPackageCacheDistLru != null) {
            mPackageCacheDistLru.clear();
        }
    }

    /**
     * Returns true whether or not an entry existed or was removed; the removal result is only
     * logged. The cache is flushed right after the removal.
     */
    public boolean clearCache(String key) {
        if (existItem(key)) {
            String md5Key = CommonUtils.getMD5CacheKey(key);
            boolean success = mPackageCacheDistLru.removeOneItemFromDisk(md5Key);
            mPackageCacheDistLru.flush();
            LogUtils.logi(tag, "clearCache key=" + key + " md5Key=" + md5Key + " removed=" + success);
        }
        return true;
    }

    /**
     * Holds the single shared instance, built when this class is first loaded.
     */
    private static class PrefetchResourceManagerHolder {
        private static final PrefetchResourceManager instance = new PrefetchResourceManager();
    }

    /**
     * Runs only when config enables auto-delete. It reads the URL's metadata before the new
     * metadata is saved, so desc describes the previous entry; if that entry's path differs, it is
     * removed by its cacheKey, and an identical path means the same file was rewritten.
     */
    private void deleteOldResource(String prefetchUrl, String currentLocalPath) {
        if (PkgSDK.configProvider().autoDeleteOldRes()) {
            ResourceDesc desc = ResourceDescCache.getInstance().readResourceMeta(prefetchUrl);
            if (desc != null && !TextUtils.equals(desc.localPath, currentLocalPath)) {
                //删除原有的
                clearCache(desc.cacheKey);
            }
        }
    }
}
