/*
 * Caches manifest contents in a disk cache and keeps an index, stored in that same cache, mapping
 * a query-less URL key to a file name, an expiry timestamp and a download timestamp. A singleton
 * is created once PkgSDK is initialized; its constructor builds the disk cache only when a context
 * exists and config enables caching, then initializes it on ThreadManager and optionally purges
 * expired entries. Lookups match index keys to a URI with CommonUtils.isSameUrl, test expiry, and
 * read the named file. Writes edit the shared in-memory index under its own lock, then persist the
 * index and content. getIndex loads that index lazily once, and every method works on the same
 * object.
 */
package me.ele.pkg_sdk.manifest;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Set;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.concurrent.ThreadManager;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.rescache.disk.IDiskCache;
import me.ele.pkg_sdk.rescache.disk.PackageCacheDiskLru;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.JsonUtil;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * Manifest缓存
 */
public class ManifestCacheManager {
  private static transient IpChange $ipChange;
  private static final String TAG = "PkgManifestCacheManager";

  // 最大的内存
  private static final int MAX_MAX_CACHE_BYTES = 10 * 1024 * 1024; // 10MB

  /**
   * The index is saved in the disk cache under this fixed key, next to manifest files named by the
   * MD5 of their cache key.
   */
  private static final String INDEX_FILE_KEY = "pkg-manifest-index";
  /**
   * Both timestamps are in milliseconds, since each is compared with System.currentTimeMillis; an
   * entry without expired_ts reads as 0 and counts as expired.
   */
  private static final String EXPIRED_TS_KEY = "expired_ts";
  private static final String MANIFEST_FILE_KEY = "manifestFile";
  private static final String DOWNLOAD_TS_KEY = "download_ts";

  // 缓存的 index (记录每个manifest的文件名、过期时间和下载时间)
  private JSONObject cachedIndex;

  /**
   * Stays null when the constructor returns early; getIndex then returns null, so lookups find
   * nothing and writes return without effect.
   */
  public IDiskCache mManifestDiskLruCache;

  /**
   * 该 URL 的 Manifest 缓存是否被禁用
   */
  public static boolean isManifestCacheBlocked(Uri uri) {
    // Delegates to the config provider; a blocked URL is neither read from nor written to the
    // cache.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "143720214")) {
      return ((Boolean) change.ipc$dispatch("143720214", new Object[]{uri})).booleanValue();
    }

    return PkgSDK.configProvider().manifestCacheURLBlocked(uri);
  }

  /**
   * Manifest 文件缓存中忽略url里的query, 只保留 queryParameterNames 中列出的query.
   * 例如: queryParameterNames 为空时, https://cdn.example/xxx.json?a=1&b=2 会被裁剪为 https://cdn.example/xxx.json
   * 而 queryParameterNames 包含 a 时, 会被裁剪为 https://cdn.example/xxx.json?a=1
   */
  public static Uri getCacheUri(final Uri mirrorsUrl, JSONArray queryParameterNames) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-341603596")) {
      return (Uri) change.ipc$dispatch("-341603596", new Object[]{mirrorsUrl, queryParameterNames});
    }

    // A null or blocked URL yields no cache URI at all.
    if (mirrorsUrl == null || isManifestCacheBlocked(mirrorsUrl)) {
      return null;
    }

    final Uri manifestUrl = mirrorsUrl.buildUpon()
        .clearQuery() //清除query
        .build();

    if (queryParameterNames == null) {
      return manifestUrl;
    }

    Uri tmpUrl = manifestUrl;
    for (int i = 0; i < queryParameterNames.size(); i++) {
      final String queryName = queryParameterNames.getString(i);
      // Empty names in the list are skipped.
      if (TextUtils.isEmpty(queryName)) {
        continue;
      }
      String queryValue = mirrorsUrl.getQueryParameter(queryName);
      // A listed parameter absent from the URL is still appended, with an empty value: names
      // ["a","c"] on ?a=1&b=2 give ?a=1&c=.
      if (queryValue == null) {
        queryValue = "";
      }
      // Parameters follow the order of the names array, not their order in the original URL.
      tmpUrl = tmpUrl.buildUpon().appendQueryParameter(queryName, queryValue).build();
    }

    return tmpUrl;
  }

  /**
   * Volatile so the double-checked creation in getInstance publishes a fully built instance to
   * other threads.
   */
  private static volatile ManifestCacheManager instance;

  public static ManifestCacheManager getInstance() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1741358796")) {
      return (ManifestCacheManager) change.ipc$dispatch("-1741358796", new Object[0]);
    }

    // Returns null until PkgSDK is initialized, so callers must handle a null manager.
    if (instance == null && PkgSDK.isInitialized()) {
      synchronized (ManifestCacheManager.class) {
        if (instance == null) {
          instance = new ManifestCacheManager();
        }
      }
    }

    return instance;
  }

  public ManifestCacheManager() {
    final Context context = PkgSDK.context();
    // Both early returns leave mManifestDiskLruCache null, which disables the cache for this
    // instance.
    if (context == null) {
      LogUtils.logd(TAG + ": disabled due to context is null.");
      return;
    }
    if (!isManifestCacheEnabled()) {
      LogUtils.logd(TAG + ": disabled due to config.");
      return;
    }

    mManifestDiskLruCache = new PackageCacheDiskLru(context, this.TAG, getMaxCacheSize());
    // The disk cache's init and the optional purge happen inside this runnable handed to
    // ThreadManager.postOrRun.
    ThreadManager.postOrRun(new Runnable() {
      private transient IpChange $ipChange;

      public void run() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1525730324")) {
          change.ipc$dispatch("1525730324", new Object[]{this});
          return;
        }

        mManifestDiskLruCache.init();
        LogUtils.logi(TAG, "successfully setup.");

        try {
          String switchContext = PkgSDK.configProvider().getConfig("isCheckExpiredIndexInInit");
          // The purge runs only when the config value is exactly "1".
          if (!TextUtils.isEmpty(switchContext) && "1".equals(switchContext)) {
            clearExpiredIndexItem();
          } else {
            LogUtils.logi(TAG, "ManifestCacheManager初始化时关闭过期数据检测");
          }
        } catch (Throwable e) {
          LogUtils.loge(TAG, "Error while clear expired cache index, " + CommonUtils.getErrorMsg(e));
        }
      }
    });
  }

  /**
   * Read from config on every call, so a change takes effect on later calls even though the disk
   * cache was built at construction.
   */
  private static boolean isManifestCacheEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1802261860")) {
      return ((Boolean) change.ipc$dispatch("1802261860", new Object[0])).booleanValue();
    }

    return PkgSDK.configProvider().enableManifestCache();
  }

  /**
   * 主动清除Manifest缓存
   */
  public void clearManifestCache() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1647110226")) {
      change.ipc$dispatch("1647110226", new Object[]{this});
      return;
    }

    if (mManifestDiskLruCache != null) {
      mManifestDiskLruCache.clear();
    }
  }

  /**
   * Manifest是否有对应的缓存, 只检查缓存,不检查有效性
   * @param uri manifest的uri
   * @return manifest的uri对应的数据是否存在
   */
  public boolean isCachedContentExist(Uri uri) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1218682813")) {
      return ((Boolean) change.ipc$dispatch("1218682813", new Object[]{this, uri})).booleanValue();
    }

    // Tests only that the entry's file exists on disk, not whether it has expired; any exception
    // yields false.
    if (!isManifestCacheEnabled() || isManifestCacheBlocked(uri)) {
      return false;
    }

    JSONObject obj = findIndexEntry(uri);
    if (obj != null) {
      try {
        final String fileKey = obj.getString(MANIFEST_FILE_KEY);
        boolean exist = mManifestDiskLruCache.checkExistFromDisk(fileKey);
        if (CommonUtils.isApkDebug()) {
          LogUtils.logi(TAG, "isCachedContentExist , " + uri.toString() + " exist=" + exist);
        }
        return exist;
      } catch (Exception e) {
        LogUtils.loge(TAG, CommonUtils.getErrorMsg(e));
      }
    }

    return false;
  }

  /**
   * 获取 manifest 对应的缓存内容及下载时间
   */
  public Pair<String, Long> getValidCachedContent(Uri uri) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1406488208")) {
      return (Pair) change.ipc$dispatch("-1406488208", new Object[]{this, uri});
    }

    return getValidCachedContent(uri, false);
  }

  /**
   * 获取有效的Manifest缓存数据
   */
  public Pair<String, Long> getValidCachedContent(Uri uri, boolean isRemoveExpiredIndex) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-312853064")) {
      return (Pair) change.ipc$dispatch("-312853064", new Object[]{this, uri, Boolean.valueOf(isRemoveExpiredIndex)});
    }

    // Returns null when caching is disabled, the URL is blocked, no entry matches, the entry has
    // expired, or reading fails.
    if (!isManifestCacheEnabled() || isManifestCacheBlocked(uri)) {
      return null;
    }

    JSONObject jsonObject = findIndexEntry(uri);
    if (jsonObject == null) {
      return null;
    }

    // An expired entry is removed from disk and index only when the caller asks for it; otherwise
    // it stays and is just not returned.
    if (isEntryExpired(jsonObject, uri)) {
      if (isRemoveExpiredIndex) {
        clearCache(uri);
      }
      return null;
    }

    try {
      final String fileKey = jsonObject.getString(MANIFEST_FILE_KEY);
      // The pair's second value is the download timestamp stored by putItem, in milliseconds.
      Long downloadTimeTs = JsonUtil.getLong(jsonObject, DOWNLOAD_TS_KEY);
      String manifestContent = mManifestDiskLruCache.getContentFromDisk(fileKey);

      if (CommonUtils.isApkDebug()) {
        LogUtils.logi(TAG, "hit index, " + uri.toString() + " " + jsonObject.toJSONString());
      }

      return Pair.create(manifestContent, downloadTimeTs);
    } catch (Exception e) {
      LogUtils.loge(TAG, CommonUtils.getErrorMsg(e));
    }

    return null;
  }

  //清除过期的 Index 和文件缓存
  public void clearExpiredIndexItem() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-661873723")) {
      change.ipc$dispatch("-661873723", new Object[]{this});
      return;
    }

    if (!isManifestCacheEnabled()) {
      return;
    }

    if (mManifestDiskLruCache == null) {
      return;
    }

    JSONObject index = getIndex();
    if (index == null) {
      return;
    }

    // The key set is a live view of the index, so iterating it and editing the index both happen
    // under the index lock below.
    Set<String> originUriSet = index.keySet();
    ArrayList<String> tobeRemovedKeyList = new ArrayList<>();

    // 考虑多线程对 index 的修改, 保证线程安全
    synchronized (index) {
      // Two passes: expired keys are collected first and removed afterwards, since removing from
      // the map while iterating its key set would throw ConcurrentModificationException.
      for (String originUri : originUriSet) {
        JSONObject jsonObject = index.getJSONObject(originUri);
        if (jsonObject != null && isEntryExpired(jsonObject)) {
          tobeRemovedKeyList.add(originUri);
          LogUtils.logd(TAG, "ready to clear the expired item with key: " + originUri);
        }
      }

      for (String tobeRemovedKey : tobeRemovedKeyList) {
        JSONObject jsonObject = index.getJSONObject(tobeRemovedKey);
        if (jsonObject == null) {
          continue;
        }

        final String fileKey = jsonObject.getString(MANIFEST_FILE_KEY);
        // 清理文件缓存
        if (fileKey != null) {
          mManifestDiskLruCache.removeOneItemFromDisk(fileKey);
        }
        // 清理索引
        index.remove(tobeRemovedKey);
      }
    }

    // The index is rewritten and flushed only when at least one entry was removed; serialization
    // takes the index lock again.
    if (!tobeRemovedKeyList.isEmpty()) {
      mManifestDiskLruCache.putContentToDiskCache(INDEX_FILE_KEY, indexToJSONString(index));
      mManifestDiskLruCache.flush();
    }

  }

  /**
   * 清除指定url的缓存
   */
  public boolean clearCache(Uri uri) {
    // Only the first key that isSameUrl matches is removed; false when caching is off, nothing
    // matches, or the removal fails.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2143917736")) {
      return ((Boolean) change.ipc$dispatch("2143917736", new Object[]{this, uri})).booleanValue();
    }

    if (!isManifestCacheEnabled()) {
      return false;
    }

    JSONObject index = getIndex();
    if (index == null) {
      return false;
    }

    // 通过匹配的url来清除缓存
    Set<String> originUriSet = index.keySet();

    synchronized (index) {
      for (String originUri : originUriSet) {
        if (originUri != null && CommonUtils.isSameUrl(Uri.parse(originUri), uri)) {
          LogUtils.loge(TAG, "clearCache with key: " + uri);
          // Returning right after the removal means the loop never continues over the key set it
          // has just changed.
          return removeIndexEntry(originUri);
        }
      }
    }

    return false;
  }

  /**
   * 添加对应的url进行缓存
   * @param url Manifest原始URL
   * @param manifestContent Manifest内容
   * @param expiredTs 过期时间戳
   */
  public void putItem(final String url, String manifestContent, final long expiredTs, final long downloadTimeTS) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "571739652")) {
      change.ipc$dispatch("571739652", new Object[]{this, url, manifestContent, Long.valueOf(expiredTs), Long.valueOf(downloadTimeTS)});
      return;
    }

    if (url == null || manifestContent == null) {
      return;
    }

    // An expiry at or before the current time means the content would be expired at once, so
    // nothing is stored.
    if (expiredTs <= System.currentTimeMillis()) {
      return;
    }

    if (mManifestDiskLruCache == null) {
      return;
    }

    final Uri manifestUri = Uri.parse(url);

    if (!isManifestCacheEnabled() || isManifestCacheBlocked(manifestUri)) {
      return;
    }

    final String cacheKey = manifestUri.buildUpon().clearQuery().toString();
    if (CommonUtils.isApkDebug()) {
      LogUtils.logi(TAG, "putItem origin key:" + url + "; cache key:" + cacheKey);
    }

    final JSONObject index = getIndex();
    if (index == null) {
      return;
    }

    // The file name is derived from the query-less key, so storing the same URL again overwrites
    // the same file.
    final String fileName = CommonUtils.getMD5CacheKey(cacheKey);
    JSONObject indexEntry = new JSONObject();
    indexEntry.put(EXPIRED_TS_KEY, expiredTs);
    indexEntry.put(MANIFEST_FILE_KEY, fileName);
    indexEntry.put(DOWNLOAD_TS_KEY, downloadTimeTS);

    // 考虑多线程对 index 的修改, 保证线程安全
    synchronized (index) {
      // With the switch on, an older key that isSameUrl matches is removed first, so the index
      // keeps one entry per matching URL.
      if (TempSwitches.enableRemoveOldManifestIndex()) {
        Set<String> originUriSet = index.keySet();
        String innerOriginUri = null;
        for (String originUri : originUriSet) {
          if (originUri != null && CommonUtils.isSameUrl(Uri.parse(originUri), manifestUri)) {
            innerOriginUri = originUri;
            break;
          }
        }
        if (innerOriginUri != null) {
          // remove old index
          index.remove(innerOriginUri);
        }
      }
      index.put(cacheKey, indexEntry);
    }

    // Writes the index, then the content, then flushes; the in-memory index is already updated
    // before this runs.
    Runnable task = new Runnable() {
      private transient IpChange $ipChange;

      public void run() {
        IpChange change1 = $ipChange;
        if (AndroidInstantRuntime.support(change1, "-281724139")) {
          change1.ipc$dispatch("-281724139", new Object[]{this});
          return;
        }

        if (mManifestDiskLruCache == null) {
          return;
        }
        mManifestDiskLruCache.putContentToDiskCache(INDEX_FILE_KEY, indexToJSONString(index));
        mManifestDiskLruCache.putContentToDiskCache(fileName, manifestContent);
        mManifestDiskLruCache.flush();
      }
    };

    // On the main thread the disk writes are posted to ThreadManager; on any other thread they run
    // synchronously on the caller.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      ThreadManager.post(task);
    } else {
      task.run();
    }
  }

  private int getMaxCacheSize() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "671084275")) {
      return ((Integer) change.ipc$dispatch("671084275", new Object[]{this})).intValue();
    }

    // 10 * 1024 * 1024 = 10,485,760 bytes, passed to the disk cache as its size limit.
    int maxCacheBytesLimit = MAX_MAX_CACHE_BYTES;
    return maxCacheBytesLimit;
  }

  /**
   * Serializes the index while holding its lock, so an edit made under that lock cannot
   * interleave with the serialization.
   */
  private static String indexToJSONString(JSONObject index) {
    synchronized (index) {
      return index.toJSONString();
    }
  }

  /**
   * Synchronized on the manager so only one thread loads the index; missing content or a failed
   * parse leaves an empty object that is kept, so the disk index is not read again.
   */
  private synchronized JSONObject getIndex() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "833708444")) {
      return (JSONObject) change.ipc$dispatch("833708444", new Object[]{this});
    }

    if (mManifestDiskLruCache == null) {
      return null;
    }

    if (this.cachedIndex == null) {
      try {
        String indexContent = mManifestDiskLruCache.getContentFromDisk(INDEX_FILE_KEY);
        this.cachedIndex = JSON.parseObject(indexContent);
      } catch (Throwable throwable) {
        LogUtils.loge(TAG, "try to parse index failed, " + CommonUtils.getErrorMsg(throwable));
      }
    }

    if (this.cachedIndex == null) {
      this.cachedIndex = new JSONObject();
    }

    return this.cachedIndex;
  }

  /**
   * Removes the entry from memory, deletes its file, rewrites the index, and flushes; an entry
   * with no file name stays in the index and false is returned.
   */
  private boolean removeIndexEntry(String key) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-362720239")) {
      return ((Boolean) change.ipc$dispatch("-362720239", new Object[]{this, key})).booleanValue();
    }

    if (key == null) {
      return false;
    }

    if (mManifestDiskLruCache == null) {
      return false;
    }

    if (!isManifestCacheEnabled()) {
      return false;
    }

    JSONObject index = getIndex();
    if (index == null) {
      return false;
    }

    JSONObject indexEntry = index.getJSONObject(key);
    if (indexEntry == null) {
      return false;
    }

    //清理缓存(文件和索引)
    final String manifestFile = indexEntry.getString(MANIFEST_FILE_KEY);
    if (!TextUtils.isEmpty(manifestFile)) {
      index.remove(key);
      mManifestDiskLruCache.removeOneItemFromDisk(manifestFile);
      mManifestDiskLruCache.putContentToDiskCache(INDEX_FILE_KEY, index.toJSONString());
      mManifestDiskLruCache.flush();
      return true;
    }

    return false;
  }

  /**
   * 查找缓存数据的index
   * @param uri uri
   * @return 数据索引
   */
  private JSONObject findIndexEntry(Uri uri) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-634002610")) {
      return (JSONObject) change.ipc$dispatch("-634002610", new Object[]{this, uri});
    }

    JSONObject index = getIndex();
    if (index == null) {
      return null;
    }

    // Matching uses isSameUrl rather than exact key equality, and the first match in the key set's
    // iteration order wins.
    Set<String> originUriSet = index.keySet();
    synchronized (index) {
      for (String originUri : originUriSet) {
        if (originUri != null && CommonUtils.isSameUrl(Uri.parse(originUri), uri)) {
          return index.getJSONObject(originUri);
        }
      }
    }

    return null;
  }

  private static boolean isEntryExpired(JSONObject entry) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1653115363")) {
      return ((Boolean) change.ipc$dispatch("-1653115363", new Object[]{entry})).booleanValue();
    }

    // Passes a null URI, so the config provider's max-age override is asked without a specific
    // URL.
    return isEntryExpired(entry, null);
  }

  private static boolean isEntryExpired(JSONObject entry, Uri uri) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-624429998")) {
      return ((Boolean) change.ipc$dispatch("-624429998", new Object[]{entry, uri})).booleanValue();
    }

    // A null entry counts as expired.
    boolean isExpired = true;

    if (entry != null) {
      Long downloadTimeTs = JsonUtil.getLong(entry, DOWNLOAD_TS_KEY);
      if (downloadTimeTs != null) {
        // 配置了 max-age 时, 以下载时间加 max-age(秒) 判断是否过期
        Long manifestMaxAge = PkgSDK.configProvider().manifestCacheOverrideMaxAge(uri);
        if (manifestMaxAge != null) {
          return System.currentTimeMillis() > downloadTimeTs + manifestMaxAge * 1000;
        }
      }

      // getLongValue yields 0 for a missing key, which the next check treats as expired.
      long expiredTs = entry.getLongValue(EXPIRED_TS_KEY);
      if (expiredTs == 0) {
        isExpired = true;
      } else if (System.currentTimeMillis() > expiredTs) {
        isExpired = true;
      } else {
        isExpired = false;
      }
    }
    return isExpired;
  }

}
