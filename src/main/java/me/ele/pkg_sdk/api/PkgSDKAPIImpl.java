/*
 * Implements the package SDK's public entry point as a lazily created singleton that serves cached
 * web resources and manifests and runs data prefetch tasks. Most calls follow one path: a page URL
 * is mapped to a manifest URL, and the manifest is loaded from an in-memory map, local storage or
 * the network. The manifest's resource entries then decide which cache key to read or which
 * download to start. Manifest and resource work is handed to ThreadManager, and results arrive
 * through ValueCallback objects rather than return values. Two synchronized maps are shared state:
 * loaded manifests per URL, kept until pageEnd, and the ten most recently started data prefetch
 * tasks, looked up by id from the query methods.
 */
package me.ele.pkg_sdk.api;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.concurrent.ThreadManager;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.data_prefetch.PkgDataPrefetch;
import me.ele.pkg_sdk.manifest.ManifestCacheManager;
import me.ele.pkg_sdk.manifest.ManifestManager;
import me.ele.pkg_sdk.manifest.ManifestResult;
import me.ele.pkg_sdk.model.ManifestModel;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.monitor.RequestType;
import me.ele.pkg_sdk.network.AbsNetworkAsyncHander;
import me.ele.pkg_sdk.network.AbsNetworkSyncHander;
import me.ele.pkg_sdk.network.INetworkListener;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.network.NetworkResquest;
import me.ele.pkg_sdk.prefetch_resources.PrefetchResourceManager;
import me.ele.pkg_sdk.prefetch_resources.ResourceCacheData;
import me.ele.pkg_sdk.prefetch_resources.ResourceDesc;
import me.ele.pkg_sdk.resplatform.ManifestExt;
import me.ele.pkg_sdk.resplatform.ManifestMtoper;
import me.ele.pkg_sdk.resplatform.MonitorReporter;
import me.ele.pkg_sdk.resplatform.ResourceDescCache;
import me.ele.pkg_sdk.resplatform.ResourceDownloader;
import me.ele.pkg_sdk.resplatform.ResourceFileCache;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.LogUtils;
import me.ele.pkg_sdk.utils.NetworkUtils;
import me.ele.pkg_sdk.utils.Utils;

/**
 * Every method begins with the same guard: when AndroidInstantRuntime.support accepts the method's
 * id, the arguments are forwarded to $ipChange.ipc$dispatch and the rest of the body is skipped,
 * so the comments below describe only the normal path.
 */
public class PkgSDKAPIImpl implements PkgSDKAPI {
    /**
     * Being a static field, this one hook is shared by every method of the class, static ones
     * included; each anonymous inner class declares its own instance-level field of the same name
     * instead.
     */
    private static transient IpChange $ipChange;

    /**
     * Used by every LogUtils call here, including those in inner classes through
     * PkgSDKAPIImpl.LOG_TAG.
     */
    private static final String LOG_TAG = "PkgSDKAPI";

    /**
     * Manifest results keyed by manifest URL, filled by loadManifestPipeline only when useMemCache
     * is true and emptied per URL by pageEnd. A stored ManifestResult whose manifestModel is null
     * still counts as a hit, so a failed load is reused until pageEnd removes it. Every access
     * synchronizes on the map itself because it is a plain HashMap touched from worker threads.
     */
    final Map<String, ManifestResult> manifestModelMap = new HashMap<>();
    // Keeps at most the 10 most recent data prefetch tasks.
    final Map<String, PkgDataPrefetch> dataPrefetchResultMap;

    /**
     * Returns the single instance; the nested holder class is initialized by the JVM on first
     * access, which makes creation lazy and thread-safe without explicit locking.
     */
    public static PkgSDKAPIImpl instance() {
        return AndroidInstantRuntime.support($ipChange, "-1887923302") ? (PkgSDKAPIImpl) $ipChange.ipc$dispatch("-1887923302", new Object[0]) : SingleHolder.INSTANCE;
    }

    private static final class SingleHolder {
        private static final PkgSDKAPIImpl INSTANCE = new PkgSDKAPIImpl();
    }

    /**
     * Private, so instance() is the only way to obtain the object; the constructor only builds the
     * prefetch-task map.
     */
    private PkgSDKAPIImpl() {
        // A LinkedHashMap built with the default constructor keeps insertion order, so
        // removeEldestEntry drops the task that was put first, not the least recently queried one.
        // Since dataPrefetch puts one task per call, the eleventh call with distinct ids evicts
        // the first task, and that id then yields null from queryDataPrefetchResult.
        dataPrefetchResultMap = new LinkedHashMap<String, PkgDataPrefetch>() {
            private transient IpChange $ipChange;

            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return AndroidInstantRuntime.support($ipChange, "-1560815870")
                    ? (Boolean) $ipChange.ipc$dispatch("-1560815870", new Object[]{this, eldest})
                    : size() > 10;
            }
        };
    }

    /**
     * Prefetches the resources a manifest lists, choosing between a fresh download and the cached
     * copy of the manifest. Returns at once; the callback gets false when the SDK is not
     * initialized, the URL is empty or no manifest can be obtained, and true otherwise, even when
     * the manifest lists nothing to prefetch. The value is given right after handing the list to
     * PrefetchResourceManager, so it does not reflect how those downloads end.
     */
    @Override
    public void prefetchResource(String curUrl, final String targetManifestUrl, final boolean forceUpdate, String from, final ValueCallback<Boolean> callback) {
        if (AndroidInstantRuntime.support($ipChange, "633329852")) {
            $ipChange.ipc$dispatch("633329852", new Object[]{this, curUrl, targetManifestUrl, Boolean.valueOf(forceUpdate), from, callback});
            return;
        }
        // An empty or null from falls back to the prefetchResourceApi request type name, which is
        // then passed on as the source tag for manifest loading and prefetching.
        final String resolvedFrom = TextUtils.isEmpty(from) ? RequestType.prefetchResourceApi.name() : from;
        if (!PkgSDK.isInitialized()) {
            LogUtils.logw(LOG_TAG, "prefetchResource failed, pkg sdk not init");
            if (callback != null) {
                callback.onReceiveValue(false);
                return;
            }
            return;
        }
        if (TextUtils.isEmpty(targetManifestUrl)) {
            LogUtils.logw(LOG_TAG, "prefetchResource failed, targetManifestUrl is empty");
            if (callback != null) {
                callback.onReceiveValue(false);
                return;
            }
            return;
        }
        // Copied into a final local so the Runnable can capture it; it may be null, since the
        // overload without curUrl passes null.
        final String finalCurUrl = curUrl;
        // The rest of the work is handed to ThreadManager.postOrRun, and the callback is invoked
        // from wherever that Runnable runs.
        ThreadManager.postOrRun(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-314367884")) {
                    $ipChange.ipc$dispatch("-314367884", new Object[]{this});
                    return;
                }
                ManifestModel manifestModel = null;
                // The order of sources depends on forceUpdate: with true a download is tried first
                // and the cached manifest is the fallback; with false the cache is tried first and
                // a download is the fallback. At most one download happens, because the second
                // download branch also requires forceUpdate to be false. Example: forceUpdate
                // false with an empty cache gives a cache miss and then one download; forceUpdate
                // true with a failed download gives one download and then the cached copy.
                if (forceUpdate) {
                    manifestModel = ManifestManager.instance().syncDownloadAndCacheManifest(targetManifestUrl, resolvedFrom).manifestModel;
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "prefetchResource forceUpdate, targetManifestUrl=" + targetManifestUrl + " manifestModel=" + manifestModel);
                }
                if (manifestModel == null) {
                    ManifestCacheManager manifestCacheManager = ManifestCacheManager.getInstance();
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "prefetchResource getValidCachedContent, targetManifestUrl=" + targetManifestUrl + " manifestCacheManager=" + manifestCacheManager);
                    Pair cachedContent = null;
                    // getInstance may return null here, in which case the cache step is skipped
                    // and cachedContent stays null.
                    if (manifestCacheManager != null) {
                        cachedContent = manifestCacheManager.getValidCachedContent(Uri.parse(targetManifestUrl));
                    }
                    // Only the first element of the pair is used, as the manifest text; an empty
                    // string is treated like a miss.
                    boolean isNotEmpty = cachedContent != null && !TextUtils.isEmpty((CharSequence) cachedContent.first);
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "prefetchResource getValidCachedContent, isNotEmpty=" + isNotEmpty);
                    if (isNotEmpty) {
                        manifestModel = ManifestManager.parseObject((String) cachedContent.first);
                    }
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "prefetchResource getValidCachedContent, manifestModel=" + manifestModel);
                }
                if (manifestModel == null && !forceUpdate) {
                    manifestModel = ManifestManager.instance().syncDownloadAndCacheManifest(targetManifestUrl, resolvedFrom).manifestModel;
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "prefetchResource not forceUpdate, manifestModel=" + manifestModel);
                }
                if (manifestModel == null) {
                    LogUtils.logw(PkgSDKAPIImpl.LOG_TAG, "prefetchResource loadManifestModel failed");
                    if (callback != null) {
                        callback.onReceiveValue(false);
                        return;
                    }
                    return;
                }
                if (manifestModel.prefetchResources != null) {
                    List<PrefetchResources.Resource> items = null;
                    // With the async switch on, sync entries come first and async entries follow
                    // in one new list; with it off, the manifest's sync list is passed as is.
                    if (TempSwitches.enablePrefetchAsyncResource()) {
                        items = new ArrayList<>();
                        if (manifestModel.prefetchResources.sync != null) {
                            items.addAll(manifestModel.prefetchResources.sync);
                        }
                        if (manifestModel.prefetchResources.async != null) {
                            items.addAll(manifestModel.prefetchResources.async);
                        }
                    } else {
                        items = manifestModel.prefetchResources.sync;
                    }
                    PrefetchResourceManager.instance().resourcesPrefetchDirect(items, resolvedFrom, finalCurUrl, targetManifestUrl);
                }
                // Reached whenever a manifest was obtained, whether or not it carries
                // prefetchResources.
                ValueCallback valueCallback = callback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(true);
                }
            }
        });
    }

    /**
     * Same as the five-argument form with curUrl set to null.
     */
    @Override
    public void prefetchResource(String targetManifestUrl, boolean forceUpdate, String from, ValueCallback<Boolean> callback) {
        if (AndroidInstantRuntime.support($ipChange, "1115357638")) {
            $ipChange.ipc$dispatch("1115357638", new Object[]{this, targetManifestUrl, Boolean.valueOf(forceUpdate), from, callback});
        } else {
            prefetchResource(null, targetManifestUrl, forceUpdate, from, callback);
        }
    }

    /**
     * Defaults both useCache and manifestCache to true.
     */
    @Override
    public String dataPrefetch(String pageUrl, String originalUrl, DataPrefetchAPIMonitor monitor) {
        return AndroidInstantRuntime.support($ipChange, "308220337") ? (String) $ipChange.ipc$dispatch("308220337", new Object[]{this, pageUrl, originalUrl, monitor}) : dataPrefetch(pageUrl, originalUrl, monitor, true, true);
    }

    /**
     * Starts a data prefetch task for the page and returns its id, the key for the later query
     * methods. The task is registered before the manifest is requested, so the id can be queried
     * as soon as this returns, even if the manifest arrives later. useCache false marks the task
     * through setUnCacheResult; manifestCache false makes loadManifestPipeline download the
     * manifest even after a successful local read.
     */
    @Override
    public String dataPrefetch(String pageUrl, final String originalUrl, final DataPrefetchAPIMonitor monitor, boolean useCache, boolean manifestCache) {
        if (AndroidInstantRuntime.support($ipChange, "1587939057")) {
            return (String) $ipChange.ipc$dispatch("1587939057", new Object[]{this, pageUrl, originalUrl, monitor, Boolean.valueOf(useCache), Boolean.valueOf(manifestCache)});
        }
        final PkgDataPrefetch dataPrefetch = new PkgDataPrefetch(monitor);
        // Timestamps recorded as wxStartDataPrefetch, wxLoadManifestStart and wxLoadManifestEnd go
        // into the task's manifest monitor map, which queryDataPrefetchResult returns with the
        // results.
        dataPrefetch.addManifestMonitorData("wxStartDataPrefetch", System.currentTimeMillis());
        dataPrefetch.setUnCacheResult(!useCache);
        final String manifestUrl = Utils.pageUrl2ManifestUrl(pageUrl);
        LogUtils.logi(LOG_TAG, "dataPrefetch manifestUrl=" + manifestUrl + " pageUrl=" + pageUrl + " originalUrl=" + originalUrl);
        synchronized (this.dataPrefetchResultMap) {
            this.dataPrefetchResultMap.put(dataPrefetch.getId(), dataPrefetch);
        }
        // Runs when the manifest load ends. A null model, from a failed load or a null
        // ManifestResult, still calls execute with null as the data prefetch config, so the task
        // is executed either way.
        ValueCallback<ManifestModel> callback = new ValueCallback<ManifestModel>() {
            private transient IpChange $ipChange;

            @Override
            public void onReceiveValue(ManifestModel manifestModel) {
                if (AndroidInstantRuntime.support($ipChange, "2127934184")) {
                    $ipChange.ipc$dispatch("2127934184", new Object[]{this, manifestModel});
                    return;
                }
                dataPrefetch.addManifestMonitorData("wxLoadManifestEnd", System.currentTimeMillis());
                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "dataPrefetch manifestUrl=" + manifestUrl + " manifestModel=" + manifestModel);
                if (manifestModel != null) {
                    // The manifest version is reported only when a model was loaded and a monitor
                    // was given.
                    if (monitor != null) {
                        monitor.setManifestVersion(manifestModel.version);
                    }
                }
                dataPrefetch.execute(originalUrl, manifestModel != null ? manifestModel.dataPrefetch : null);
            }
        };
        dataPrefetch.addManifestMonitorData("wxLoadManifestStart", System.currentTimeMillis());
        // Asks for a download if needed and for use of the memory map. A second call for the same
        // page before pageEnd therefore gets the stored result, and the callback then runs
        // synchronously inside this call.
        loadManifestPipeline(manifestUrl, true, true, RequestType.nav.name(), result -> deliverManifestModel(callback, result), manifestCache);
        return dataPrefetch.getId();
    }

    /**
     * Unwraps the model for the prefetch callback; a null ManifestResult, given when the SDK is
     * not initialized or the URL is empty, becomes a null model.
     */
    private static void deliverManifestModel(ValueCallback<ManifestModel> callback, ManifestResult result) {
        callback.onReceiveValue((result != null) ? result.manifestModel : null);
    }

    /**
     * Builds a new DataPrefetchResult from the task's current results and monitor map; returns
     * null for an empty id, an id never issued, or one already evicted by ten newer tasks.
     */
    @Override
    public DataPrefetchResult queryDataPrefetchResult(String prefetchId) {
        if (AndroidInstantRuntime.support($ipChange, "-1398510069")) {
            return (DataPrefetchResult) $ipChange.ipc$dispatch("-1398510069", new Object[]{this, prefetchId});
        }
        synchronized (this.dataPrefetchResultMap) {
            if (!TextUtils.isEmpty(prefetchId) && this.dataPrefetchResultMap.containsKey(prefetchId)) {
                PkgDataPrefetch dataPrefetch = this.dataPrefetchResultMap.get(prefetchId);
                if (dataPrefetch != null) {
                    return new DataPrefetchResult(dataPrefetch.getRets(), dataPrefetch.getManifestMonitorMap());
                }
            }
            return null;
        }
    }

    /**
     * Attaches a callback to an existing task; an empty, unknown or evicted id leaves it
     * unattached, and nothing is called.
     */
    @Override
    public void queryUnCachePrefetchResponse(String id, PkgDataPrefetch.OnDataPrefetchCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "-1765535192")) {
            $ipChange.ipc$dispatch("-1765535192", new Object[]{this, id, callback});
            return;
        }
        synchronized (this.dataPrefetchResultMap) {
            if (!TextUtils.isEmpty(id) && this.dataPrefetchResultMap.containsKey(id)) {
                PkgDataPrefetch dataPrefetch = this.dataPrefetchResultMap.get(id);
                if (dataPrefetch != null) {
                    dataPrefetch.setDataPrefetchCallback(callback);
                }
            }
        }
    }

    /**
     * Asks a task for its uncached items. A null callback makes the call do nothing; otherwise the
     * callback gets the task's answer, or a pair of false and null when the id is empty, unknown
     * or evicted.
     */
    @Override
    public void queryUnCachePrefetchItems(String prefetchId, ValueCallback<Pair<Boolean, JSONObject>> callback) {
        if (AndroidInstantRuntime.support($ipChange, "388549657")) {
            $ipChange.ipc$dispatch("388549657", new Object[]{this, prefetchId, callback});
        } else if (callback == null) {
        } else {
            // The lookup and the request to the task both happen while the map lock is held; the
            // return inside keeps the fallback pair from also being sent.
            synchronized (this.dataPrefetchResultMap) {
                if (!TextUtils.isEmpty(prefetchId) && this.dataPrefetchResultMap.containsKey(prefetchId)) {
                    PkgDataPrefetch dataPrefetch = this.dataPrefetchResultMap.get(prefetchId);
                    if (dataPrefetch != null) {
                        dataPrefetch.getUnCachePrefetchingItems(callback);
                        return;
                    }
                }
            }
            callback.onReceiveValue(new Pair<>(false, null));
        }
    }

    /**
     * Returns a pair whose first element tells whether the URL is present as a key and whose
     * second is the stored result. The flag is needed because a stored result may hold a null
     * manifestModel, and that still counts as a hit rather than a reason to reload.
     */
    private Pair<Boolean, ManifestResult> getManifestFromMemCache(String manifestUrl) {
        if (AndroidInstantRuntime.support($ipChange, "-1007478377")) {
            return (Pair) $ipChange.ipc$dispatch("-1007478377", new Object[]{this, manifestUrl});
        }
        boolean exist = true;
        ManifestResult memManifestResult = null;
        synchronized (this.manifestModelMap) {
            if (this.manifestModelMap.containsKey(manifestUrl)) {
                memManifestResult = this.manifestModelMap.get(manifestUrl);
            } else {
                exist = false;
            }
        }
        return Pair.create(exist, memManifestResult);
    }

    /**
     * Same as the five-argument form with the memory map enabled.
     */
    public void loadManifestNewPipeline(String manifestUrl, boolean downloadIfNeeded, final String from, final ValueCallback<ManifestResult> callback) {
        if (AndroidInstantRuntime.support($ipChange, "-685519402")) {
            $ipChange.ipc$dispatch("-685519402", new Object[]{this, manifestUrl, Boolean.valueOf(downloadIfNeeded), from, callback});
        } else {
            loadManifestNewPipeline(manifestUrl, downloadIfNeeded, true, from, callback);
        }
    }

    /**
     * Passes manifestCache true, so a download happens only when downloadIfNeeded is set and the
     * local read gave no model.
     */
    public void loadManifestNewPipeline(String manifestUrl, boolean downloadIfNeeded, boolean useMemCache, final String from, final ValueCallback<ManifestResult> callback) {
        if (AndroidInstantRuntime.support($ipChange, "1477987806")) {
            $ipChange.ipc$dispatch("1477987806", new Object[]{this, manifestUrl, Boolean.valueOf(downloadIfNeeded), Boolean.valueOf(useMemCache), from, callback});
        } else {
            loadManifestPipeline(manifestUrl, downloadIfNeeded, useMemCache, from, callback, true);
        }
    }

    /**
     * Loads a manifest result and hands it to the callback. An empty URL or an uninitialized SDK
     * gives null. With useMemCache, a stored entry is returned synchronously on the calling
     * thread. Otherwise a Runnable does a local read, then downloads when manifestCache is false
     * or when downloadIfNeeded is set and the read gave no model, and stores the final result if
     * useMemCache is set. Example: downloadIfNeeded true, manifestCache true and no local copy
     * give one read, then one download.
     */
    private void loadManifestPipeline(final String manifestUrl, final boolean downloadIfNeeded, final boolean useMemCache, final String from, final ValueCallback<ManifestResult> callback, final boolean manifestCache) {
        if (AndroidInstantRuntime.support($ipChange, "-1426972490")) {
            $ipChange.ipc$dispatch("-1426972490", new Object[]{this, manifestUrl, Boolean.valueOf(downloadIfNeeded), Boolean.valueOf(useMemCache), from, callback, Boolean.valueOf(manifestCache)});
            return;
        }
        LogUtils.logi(LOG_TAG, "loadManifestNewPipeline manifestUrl=" + manifestUrl + " downloadIfNeeded=" + downloadIfNeeded + " useMemCache=" + useMemCache + " from=" + from);
        if (!PkgSDK.isInitialized()) {
            LogUtils.logw(LOG_TAG, "loadManifestNewPipeline failed, pkg sdk not init");
            if (callback != null) {
                callback.onReceiveValue(null);
                return;
            }
            return;
        }
        if (TextUtils.isEmpty(manifestUrl)) {
            LogUtils.logw(LOG_TAG, "loadManifestNewPipeline failed, manifestUrl is empty");
            if (callback != null) {
                callback.onReceiveValue(null);
            }
            return;
        }
        // The memory check comes before any thread hop, so hits never wait on ThreadManager.
        if (useMemCache) {
            Pair<Boolean, ManifestResult> memCache = getManifestFromMemCache(manifestUrl);
            if (memCache.first.booleanValue()) {
                ManifestResult memManifestResult = memCache.second;
                LogUtils.logi(LOG_TAG, "loadManifestNewPipeline manifest is loaded in memory cache, manifestResult=" + memManifestResult);
                if (callback != null) {
                    callback.onReceiveValue(memManifestResult);
                }
                return;
            }
        }
        ThreadManager.postOrRun(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "365690486")) {
                    $ipChange.ipc$dispatch("365690486", new Object[]{this});
                    return;
                }
                ManifestManager manager = ManifestManager.instance();
                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "loadManifestNewPipeline 开始读取本地manifest，manifestUrl=" + manifestUrl);
                // The call with true is the one logged as the local read. Its result is
                // dereferenced directly, so this code expects safeLoadManifest to return a
                // ManifestResult even on a miss.
                ManifestResult result = manager.safeLoadManifest(manifestUrl, from, true);
                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "loadManifestNewPipeline 读取本地manifest结束，manifestModel=" + result.manifestModel + " downloadIfNeeded=" + downloadIfNeeded);
                // Example: manifestCache false downloads even when the local read succeeded;
                // manifestCache true with downloadIfNeeded false returns a missing local manifest
                // as is, with a null model.
                if (!manifestCache || (downloadIfNeeded && result.manifestModel == null)) {
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "loadManifestNewPipeline 开始下载manifest");
                    result = manager.safeLoadManifest(manifestUrl, from, false);
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "loadManifestNewPipeline 下载manifest结束，manifestModel=" + result.manifestModel);
                }
                // The result is stored whatever its model, so with useMemCache set, a miss or
                // failure here is also what later calls for this URL receive until pageEnd.
                if (useMemCache) {
                    synchronized (PkgSDKAPIImpl.this.manifestModelMap) {
                        PkgSDKAPIImpl.this.manifestModelMap.put(manifestUrl, result);
                    }
                }
                ValueCallback valueCallback = callback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(result);
                }
            }
        });
    }

    /**
     * Fetches a resource directly without checking the cache first, then backfills the cache.
     * urlExistRes is the manifest's entry for the URL when known, else null. The caller's callback
     * receives the network result first. Only after that, and only for a non-empty body, is the
     * manifest loaded to learn the resource's cache key and version, and the bytes are stored
     * under that key if the manifest lists the URL.
     */
    private void instantRequestPipeline(final String manifestUrl, final String resUrl, AbsNetworkAsyncHander hander, final String from, final ValueCallback<ResourceResult> callback, PrefetchResources.Resource urlExistRes) {
        if (AndroidInstantRuntime.support($ipChange, "1472796790")) {
            $ipChange.ipc$dispatch("1472796790", new Object[]{this, manifestUrl, resUrl, hander, from, callback, urlExistRes});
            return;
        }
        LogUtils.logi(LOG_TAG, "instantRequestPipeline 即时请求流程开始。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
        INetworkListener listener = new INetworkListener() {
            private transient IpChange $ipChange;

            @Override
            public void onNetworkFinish(NetworkResponse response) {
                if (AndroidInstantRuntime.support($ipChange, "584979953")) {
                    $ipChange.ipc$dispatch("584979953", new Object[]{this, response});
                    return;
                }
                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "instantRequestPipeline 即时请求流程资源下载完成。statusCode=" + response.getStatusCode() + " manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                ValueCallback valueCallback = callback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(new ResourceResult(response));
                }
                // An empty or missing body skips the manifest load entirely, so such responses
                // never reach the cache.
                final byte[] data = response.getData();
                if (data != null && data.length > 0) {
                    // Runs after the manifest load; a model that does not list resUrl leaves the
                    // downloaded bytes uncached.
                    final ValueCallback manifestCallback = new ValueCallback<ManifestResult>() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onReceiveValue(ManifestResult manifestResult) {
                            if (AndroidInstantRuntime.support($ipChange, "-156061311")) {
                                $ipChange.ipc$dispatch("-156061311", new Object[]{this, manifestResult});
                                return;
                            }
                            LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "instantRequestPipeline 即时请求流程，manifest加载结束。success=" + (manifestResult.manifestModel != null) + " manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                            if (manifestResult.manifestModel != null) {
                                PrefetchResources.Resource resource = manifestResult.manifestModel.findRes(resUrl);
                                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "instantRequestPipeline 即时请求流程，manifest加载成功。resExist=" + (resource != null) + " manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                                if (resource != null) {
                                    // The descriptor copies version, url and cache key from the
                                    // manifest entry rather than from the request, and records
                                    // from as the source tag that later cache hits report.
                                    ResourceDesc desc = new ResourceDesc();
                                    desc.from = from;
                                    desc.rscVersion = resource.rscVersion;
                                    desc.url = resource.url;
                                    desc.cacheKey = resource.getCacheKey();
                                    PrefetchResourceManager.instance().putItem(resource.getCacheKey(), new ResourceCacheData(data, desc));
                                }
                            }
                        }
                    };
                    boolean enableValidCacheManifest = TempSwitches.enableValidCacheManifestInInstant();
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "instantRequestPipeline 即时请求流程，资源下载成功，开始加载manifest。manifestUrl=" + manifestUrl + " resUrl=" + resUrl + " enableValidCacheManifestInInstant=" + enableValidCacheManifest);
                    // With the switch on, the manifest goes through loadManifestNewPipeline, so a
                    // local or memory copy can be used and a download happens only on a local
                    // miss. With it off, safeLoadManifest is called with false, the download path,
                    // on a ThreadManager task.
                    if (enableValidCacheManifest) {
                        PkgSDKAPIImpl.this.loadManifestNewPipeline(manifestUrl, true, from, manifestCallback);
                    } else {
                        ThreadManager.postOrRun(new Runnable() {
                            private transient IpChange $ipChange;

                            @Override
                            public void run() {
                                if (AndroidInstantRuntime.support($ipChange, "-1947724539")) {
                                    $ipChange.ipc$dispatch("-1947724539", new Object[]{this});
                                    return;
                                }
                                manifestCallback.onReceiveValue(ManifestManager.instance().safeLoadManifest(manifestUrl, from, false));
                            }
                        });
                    }
                }
            }
        };
        // The resource downloader is used only when the manifest entry is known and the manifest
        // is registered with the config provider; otherwise the caller's handler requests the bare
        // resUrl.
        boolean isPublicManifest = PkgSDK.configProvider().isRegisteredManifest(manifestUrl);
        if (urlExistRes != null && isPublicManifest) {
            ResourceDownloader.instance(PkgSDK.context()).downloadResAsync(urlExistRes, hander, from, listener);
        } else {
            hander.requestAsync(new NetworkResquest(resUrl), listener);
        }
    }

    /**
     * Lets requestManifestResourcePipeline tell its caller apart a failed manifest download, which
     * the caller may route elsewhere, from a finished resource result, which covers fallback
     * responses, cache hits and downloads.
     */
    private interface RequestManifestResourcePipelineCallback {
        void onManifestRequestFailed();

        void onResourceResultComplete(ResourceResult resourceResult);
    }

    /**
     * Downloads the manifest, then serves the resource from cache or downloads it; the calling
     * thread blocks during the manifest download. A null model calls onManifestRequestFailed, a
     * fallback manifest yields its fallback response, a cache hit returns the stored bytes, and a
     * miss downloads the resource and reports the response before storing it.
     */
    private void requestManifestResourcePipeline(final String manifestUrl, final String resUrl, AbsNetworkAsyncHander hander, final String from, final RequestManifestResourcePipelineCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "1759200062")) {
            $ipChange.ipc$dispatch("1759200062", new Object[]{this, manifestUrl, resUrl, hander, from, callback});
            return;
        }
        LogUtils.logi(LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，开始下载manifest。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
        final ManifestResult manifestResult = ManifestManager.instance().safeLoadManifest(manifestUrl, from, false);
        if (manifestResult.manifestModel == null) {
            LogUtils.logi(LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，manifest下载失败。");
            if (callback != null) {
                callback.onManifestRequestFailed();
            }
        } else if (ManifestExt.curAppFallback(manifestResult.manifestModel)) {
            LogUtils.logi(LOG_TAG, "requestManifestResourcePipeline manifest降级");
            if (callback != null) {
                callback.onResourceResultComplete(new ResourceResult(ManifestExt.buildFallbackResponse(manifestResult.manifestModel)));
            }
        } else {
            LogUtils.logi(LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，manifest下载成功，开始校验本地资源。");
            // The first element is the cached data and the second the manifest entry; the entry
            // can be present while the cache misses.
            Pair<ResourceCacheData, PrefetchResources.Resource> data = getResourceCacheData(manifestResult.manifestModel, resUrl);
            if (data.first == null) {
                LogUtils.logi(LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，本地资源校验不存在，开始下载资源");
                INetworkListener listener = new INetworkListener() {
                    private transient IpChange $ipChange;

                    @Override
                    public void onNetworkFinish(NetworkResponse response) {
                        if (AndroidInstantRuntime.support($ipChange, "-581716366")) {
                            $ipChange.ipc$dispatch("-581716366", new Object[]{this, response});
                            return;
                        }
                        LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，资源下载结束。statusCode=" + response.getStatusCode() + " manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                        RequestManifestResourcePipelineCallback requestManifestResourcePipelineCallback = callback;
                        if (requestManifestResourcePipelineCallback != null) {
                            requestManifestResourcePipelineCallback.onResourceResultComplete(new ResourceResult(response));
                        }
                        byte[] data = response.getData();
                        PrefetchResources.Resource resource = manifestResult.manifestModel.findRes(resUrl);
                        LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，资源下载结束。resExist=" + (resource != null) + " manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                        // Stores only a non-empty body for a URL the manifest lists; by then the
                        // callback has already received the response.
                        if (data != null && data.length > 0 && resource != null) {
                            LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，存储资源到本地。");
                            ResourceDesc resourceDesc = new ResourceDesc();
                            resourceDesc.from = from;
                            resourceDesc.rscVersion = resource.rscVersion;
                            resourceDesc.url = resource.url;
                            resourceDesc.cacheKey = resource.getCacheKey();
                            PrefetchResourceManager.instance().putItem(resource.getCacheKey(), new ResourceCacheData(response.getData(), resourceDesc));
                        }
                    }
                };
                // A listed resource with a registered manifest goes through the resource
                // downloader, a listed resource with an unregistered manifest gets a request built
                // from its entry by NetworkUtils, and an unlisted URL is requested as is.
                boolean isPublicManifest = PkgSDK.configProvider().isRegisteredManifest(manifestUrl);
                if (data.second != null && isPublicManifest) {
                    ResourceDownloader.instance(PkgSDK.context()).downloadResAsync(data.second, hander, from, listener);
                } else {
                    hander.requestAsync(data.second != null ? NetworkUtils.buildNetworkResquest(data.second) : new NetworkResquest(resUrl), listener);
                }
            } else {
                LogUtils.logi(LOG_TAG, "requestManifestResourcePipeline manifest和资源请求校验流程，本地资源校验存在，无需下载。");
                if (callback != null) {
                    // The source tag comes from the stored descriptor, so the result reports where
                    // the bytes were first obtained.
                    callback.onResourceResultComplete(new ResourceResult(data.first.cacheData, data.first.resourceDesc.from, data.second));
                }
            }
        }
    }

    /**
     * Looks up resUrl in the manifest and, if it is listed, reads the cached bytes under the
     * entry's cache key; the manifest must be non-null. Both parts are returned so callers can
     * still download by the entry when the cache misses. A URL the manifest does not list gives a
     * pair of two nulls.
     */
    public Pair<ResourceCacheData, PrefetchResources.Resource> getResourceCacheData(ManifestModel manifestModel, String resUrl) {
        if (AndroidInstantRuntime.support($ipChange, "-279702416")) {
            return (Pair) $ipChange.ipc$dispatch("-279702416", new Object[]{this, manifestModel, resUrl});
        }
        ResourceCacheData resourceCacheData = null;
        PrefetchResources.Resource urlExistRes = manifestModel.findRes(resUrl);
        if (urlExistRes != null) {
            String cacheKey = urlExistRes.getCacheKey();
            // existItem is checked first so getItem is reached only for a key the cache reports as
            // present.
            if (PrefetchResourceManager.instance().existItem(cacheKey)) {
                resourceCacheData = PrefetchResourceManager.instance().getItem(cacheKey, resUrl);
            }
        }
        return Pair.create(resourceCacheData, urlExistRes);
    }

    /**
     * Serves a page resource through the manifest-driven pipeline, with the caller's callback
     * wrapped so it gets a non-null result and the request is timed and reported. A download on
     * local miss is allowed only for manifests registered with the config provider. A null result
     * gives an empty answer; no local manifest gives a client error for fetch errors, else an
     * instant request; a valid one gives a fallback, a cache hit or an instant request; an expired
     * one goes through requestManifestResourcePipeline.
     */
    public void getResourceNewPipeline(String pageUrl, final String resUrl, GetResourceAPIMonitorInfo monitorInfo, AbsNetworkAsyncHander networkAsyncHander, ValueCallback<ResourceResult> outCallback) {
        if (AndroidInstantRuntime.support($ipChange, "-868303365")) {
            $ipChange.ipc$dispatch("-868303365", new Object[]{this, pageUrl, resUrl, monitorInfo, networkAsyncHander, outCallback});
            return;
        }
        final ValueCallback<ResourceResult> callback = new GetResourceCallback(outCallback, resUrl, monitorInfo, true);
        boolean enableResourceCache = PkgSDK.configProvider().enableUseResourceCache();
        // With the cache switch off the wrapped callback gets null, which GetResourceCallback
        // turns into an empty ResourceResult.
        if (!enableResourceCache) {
            LogUtils.logi(LOG_TAG, "getResourceNewPipeline 开关关闭 resUrl=" + resUrl + "enableResourceCache=" + enableResourceCache);
            callback.onReceiveValue(null);
            return;
        }
        final String manifestUrl = Utils.pageUrl2ManifestUrl(pageUrl);
        LogUtils.logi(LOG_TAG, "getResourceNewPipeline 开始 manifestUrl=" + manifestUrl + " resUrl=" + resUrl + " pageUrl=" + pageUrl);
        final String from = RequestType.asyncCache.name();
        final boolean isRegisteredManifest = PkgSDK.configProvider().isRegisteredManifest(manifestUrl);
        // Uses the memory map, so the page's manifest is read or downloaded once and reused by
        // later resources until pageEnd.
        loadManifestNewPipeline(manifestUrl, isRegisteredManifest, from, new ValueCallback<ManifestResult>() {
            private transient IpChange $ipChange;

            @Override
            public void onReceiveValue(ManifestResult manifestResult) {
                if (AndroidInstantRuntime.support($ipChange, "689666540")) {
                    $ipChange.ipc$dispatch("689666540", new Object[]{this, manifestResult});
                } else if (manifestResult == null) {
                    callback.onReceiveValue(null);
                } else if (!manifestResult.localExists) {
                    if (ManifestExt.isManifestFetchError(manifestResult.errorCode)) {
                        LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline 本地manifest不存在，直接返回错误。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                        callback.onReceiveValue(new ResourceResult(ManifestExt.buildClientErrorResponse()));
                        return;
                    }
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline 本地manifest不存在，开始即时请求流程。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                    PkgSDKAPIImpl.this.instantRequestPipeline(manifestUrl, resUrl, networkAsyncHander, from, callback, null);
                } else if (manifestResult.manifestModel != null) {
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline 本地manifest有效。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                    // A fallback manifest is answered with the response built from it, and no
                    // resource is fetched.
                    if (ManifestExt.curAppFallback(manifestResult.manifestModel)) {
                        LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline manifest降级");
                        callback.onReceiveValue(new ResourceResult(ManifestExt.buildFallbackResponse(manifestResult.manifestModel)));
                        return;
                    }
                    Pair<ResourceCacheData, PrefetchResources.Resource> data = PkgSDKAPIImpl.this.getResourceCacheData(manifestResult.manifestModel, resUrl);
                    if (data.first == null) {
                        LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline 本地manifest有效但资源不存在，开始即时请求流程。");
                        // The manifest entry is passed so the instant request can use the resource
                        // downloader when the manifest is registered.
                        PkgSDKAPIImpl.this.instantRequestPipeline(manifestUrl, resUrl, networkAsyncHander, from, callback, data.second);
                        return;
                    }
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline 本地manifest有效并且资源存在，命中缓存直接使用。");
                    callback.onReceiveValue(new ResourceResult(data.first.cacheData, data.first.resourceDesc.from, data.second));
                } else {
                    LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline 本地manifest存在但已经过期无效，开启manifest和资源请求校验流程。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                    // The stored manifest gave no model here, so a fresh download is tried and the
                    // resource is checked against it.
                    PkgSDKAPIImpl.this.requestManifestResourcePipeline(manifestUrl, resUrl, networkAsyncHander, from, new RequestManifestResourcePipelineCallback() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onManifestRequestFailed() {
                            if (AndroidInstantRuntime.support($ipChange, "-1849065965")) {
                                $ipChange.ipc$dispatch("-1849065965", new Object[]{this});
                            } else if (isRegisteredManifest) {
                                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline manifest和资源请求校验流程中，manifest下载失败的情况下，直接返回错误。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                                callback.onReceiveValue(new ResourceResult(ManifestExt.buildClientErrorResponse()));
                            } else {
                                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline manifest和资源请求校验流程中，manifest下载失败的情况下，开始即时请求流程。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                                PkgSDKAPIImpl.this.instantRequestPipeline(manifestUrl, resUrl, networkAsyncHander, from, callback, null);
                            }
                        }

                        @Override
                        public void onResourceResultComplete(ResourceResult resourceResult) {
                            if (AndroidInstantRuntime.support($ipChange, "567890819")) {
                                $ipChange.ipc$dispatch("567890819", new Object[]{this, resourceResult});
                                return;
                            }
                            LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResourceNewPipeline manifest和资源请求校验流程结束。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                            callback.onReceiveValue(resourceResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Delegates to getResourceNewPipeline unchanged.
     */
    @Override
    public void getResource(String pageUrl, String resUrl, GetResourceAPIMonitorInfo monitorInfo, AbsNetworkAsyncHander networkAsyncHander, ValueCallback<ResourceResult> outCallback) {
        if (AndroidInstantRuntime.support($ipChange, "394199085")) {
            $ipChange.ipc$dispatch("394199085", new Object[]{this, pageUrl, resUrl, monitorInfo, networkAsyncHander, outCallback});
        } else {
            getResourceNewPipeline(pageUrl, resUrl, monitorInfo, networkAsyncHander, outCallback);
        }
    }

    @Override
    public void getResource(String resUrl, ValueCallback<ResourceResult> callback) {
        if (AndroidInstantRuntime.support($ipChange, "837188893")) {
            $ipChange.ipc$dispatch("837188893", new Object[]{this, resUrl, callback});
        } else {
            getResource(resUrl, false, callback);
        }
    }

    @Override
    public void getResource(final String resUrl, final boolean toDownload, ValueCallback<ResourceResult> outCallback) {
        if (AndroidInstantRuntime.support($ipChange, "-406256349")) {
            $ipChange.ipc$dispatch("-406256349", new Object[]{this, resUrl, Boolean.valueOf(toDownload), outCallback});
            return;
        }
        // The explicit cast selects the three-argument constructor, whose order is monitor then
        // URL and which sets toast to false.
        final ValueCallback<ResourceResult> callback = new GetResourceCallback(outCallback, (GetResourceAPIMonitorInfo) null, resUrl);
        boolean enableResourceCache = PkgSDK.configProvider().enableUseResourceCache();
        if (!enableResourceCache) {
            LogUtils.logi(LOG_TAG, "getResource resUrl=" + resUrl + "enableUseResourceCache=" + enableResourceCache);
            callback.onReceiveValue(null);
            return;
        }
        LogUtils.logi(LOG_TAG, "getResource start resUrl=" + resUrl);
        ResourceDesc resourceDesc = ResourceDescCache.getInstance().readResourceMeta(resUrl);
        final String cacheKey = resourceDesc != null ? resourceDesc.cacheKey : resUrl;
        Runnable runnable = new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "1725807226")) {
                    $ipChange.ipc$dispatch("1725807226", new Object[]{this});
                    return;
                }
                boolean exist = PrefetchResourceManager.instance().existItem(cacheKey);
                ResourceCacheData data = exist ? PrefetchResourceManager.instance().getItem(cacheKey, resUrl) : null;
                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResource complete resUrl=" + resUrl + " exist=" + exist + " data.length=" + (data != null ? data.cacheData.length : 0));
                ResourceResult ret = null;
                if (data != null) {
                    ret = new ResourceResult(data.cacheData, data.resourceDesc.from, null);
                }
                if (ret == null && toDownload) {
                    // Only url is set on this Resource; no version or cache key from a manifest is
                    // known here.
                    final PrefetchResources.Resource res = new PrefetchResources.Resource();
                    res.url = resUrl;
                    final String from = RequestType.asyncCache.name();
                    // In the async branch the callback runs from the download listener, possibly
                    // after run() has returned; in the sync branch it runs before run() returns.
                    if (PkgSDK.configProvider().asyncDownload()) {
                        ResourceDownloader downloader = ResourceDownloader.instance(PkgSDK.context());
                        downloader.downloadResAsync(res, downloader.getResNetWorker(), from, asyncResponse -> {
                            ResourceResult result;
                            if (asyncResponse != null) {
                                result = new ResourceResult(asyncResponse);
                                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResource async download complete resUrl=" + resUrl + " statusCode=" + asyncResponse.getStatusCode());
                                // Saved with the same from tag before the callback is called.
                                ResourceFileCache.saveRes(asyncResponse, res, from);
                            } else {
                                result = null;
                            }
                            callback.onReceiveValue(result);
                        });
                    } else {
                        NetworkResponse response = ResourceDownloader.instance(PkgSDK.context()).downloadResSync(res, from);
                        if (response != null) {
                            ret = new ResourceResult(response);
                            LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "getResource sync download complete resUrl=" + resUrl + " statusCode=" + response.getStatusCode());
                            ResourceFileCache.saveRes(response, res, from);
                        }
                        callback.onReceiveValue(ret);
                    }
                } else {
                    callback.onReceiveValue(ret);
                }
                if (exist && CommonUtils.isApkDebug()) {
                    new StringBuilder().append("getResource 包管理sdk命中资源").append(ret == null ? "" : ret.getCacheFrom()).append("  url: ").append(resUrl).toString();
                }
            }
        };
        // On the main thread the work is posted because it reads the cache and may download
        // synchronously; on other threads it runs inline, and an exception is logged and not
        // rethrown.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ThreadManager.post(runnable);
            return;
        }
        try {
            runnable.run();
        } catch (Exception e) {
            LogUtils.loge(LOG_TAG, "getResource run error e=" + e);
        }
    }

    /**
     * Refreshes a page resource in the background when the stored manifest is old enough. Only the
     * local manifest is read, bypassing the memory map. A recent download skips the refresh;
     * otherwise requestManifestResourcePipeline downloads the manifest and the resource with a
     * null callback, so the outcome only lands in the cache.
     */
    @Override
    public void updateResource(String pageUrl, final String resUrl) {
        if (AndroidInstantRuntime.support($ipChange, "777914134")) {
            $ipChange.ipc$dispatch("777914134", new Object[]{this, pageUrl, resUrl});
            return;
        }
        boolean enableResourceCache = PkgSDK.configProvider().enableUseResourceCache();
        if (!enableResourceCache) {
            LogUtils.logi(LOG_TAG, "updateResource resUrl=" + resUrl + "enableResourceCache=" + enableResourceCache);
            return;
        }
        final String manifestUrl = Utils.pageUrl2ManifestUrl(pageUrl);
        LogUtils.logi(LOG_TAG, "updateResource 开始 manifestUrl=" + manifestUrl + " resUrl=" + resUrl + " pageUrl=" + pageUrl);
        String from = RequestType.asyncUpdate.name();
        loadManifestNewPipeline(manifestUrl, false, false, from, new ValueCallback<ManifestResult>() {
            private transient IpChange $ipChange;

            @Override
            public void onReceiveValue(ManifestResult result) {
                if (AndroidInstantRuntime.support($ipChange, "891490474")) {
                    $ipChange.ipc$dispatch("891490474", new Object[]{this, result});
                    return;
                }
                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "updateResource 本地manifest加载完成，localExists=" + result.localExists + " downloadTS=" + result.downloadTS + " manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                // manifestCacheUpdateAge is multiplied by 1000 against millisecond timestamps, so
                // it is in seconds. Example: an age of 300 gives 300000 ms; a manifest downloaded
                // 120000 ms ago skips the refresh, one downloaded 400000 ms ago is refreshed. A
                // missing local manifest or a null timestamp skips this check and always
                // refreshes.
                if (result.localExists && result.downloadTS != null) {
                    long updateAge = PkgSDK.configProvider().manifestCacheUpdateAge(manifestUrl);
                    if (System.currentTimeMillis() - result.downloadTS.longValue() < 1000 * updateAge) {
                        LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "updateResource 无需更新资源，updateAge=" + updateAge + " manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                        return;
                    }
                }
                LogUtils.logi(PkgSDKAPIImpl.LOG_TAG, "updateResource 开启manifest和资源请求校验流程。manifestUrl=" + manifestUrl + " resUrl=" + resUrl);
                // This handler turns the async request into a blocking one run on a ThreadManager
                // task, using the default synchronous network handler.
                PkgSDKAPIImpl.this.requestManifestResourcePipeline(manifestUrl, resUrl, new AbsNetworkAsyncHander() {
                    private transient IpChange $ipChange;

                    @Override
                    public void requestAsync(NetworkResquest resquest, INetworkListener callback) {
                        if (AndroidInstantRuntime.support($ipChange, "-1040829315")) {
                            $ipChange.ipc$dispatch("-1040829315", new Object[]{this, resquest, callback});
                            return;
                        }
                        ThreadManager.postOrRun(() -> performSyncRequest(resquest, callback));
                    }

                    private void performSyncRequest(NetworkResquest resquest, INetworkListener callback) {
                        // The listener receives whatever requestResSync returns, and the
                        // pipeline's listener reads it for the status code and body.
                        NetworkResponse resp = NetworkUtils.requestResSync(resquest, AbsNetworkSyncHander.DefaultNetworkSyncHandler.instance());
                        if (callback != null) {
                            callback.onNetworkFinish(resp);
                        }
                    }
                }, from, null);
            }
        });
    }

    /**
     * synchronized on the instance, so concurrent pageEnd calls run one at a time; no other method
     * here takes this lock.
     */
    @Override
    public synchronized void pageEnd(String pageUrl) {
        if (AndroidInstantRuntime.support($ipChange, "1519727695")) {
            $ipChange.ipc$dispatch("1519727695", new Object[]{this, pageUrl});
            return;
        }
        String manifestUrl = Utils.pageUrl2ManifestUrl(pageUrl);
        LogUtils.logi(LOG_TAG, "pageEnd manifestUrl=" + manifestUrl + " pageUrl=" + pageUrl);
        // Removing the entry makes the next load for this manifest read storage again; this is the
        // only place memory entries are dropped.
        if (!TextUtils.isEmpty(manifestUrl)) {
            synchronized (this.manifestModelMap) {
                this.manifestModelMap.remove(manifestUrl);
            }
        }
        // When both config switches are on, asks for offline manifests with an empty parameter map
        // and passes the returned list to ManifestManager.offlineManifest.
        if (PkgSDK.configProvider().manifestUseMtop() && PkgSDK.configProvider().offlineManifests()) {
            ManifestMtoper.offlineManifests(new HashMap(), list -> applyOfflineManifests(list));
        }
    }

    private static void applyOfflineManifests(List list) {
        ManifestManager.instance().offlineManifest(list);
    }

    /**
     * True only when the resource cache switch is on and the prefetch config, a JSON array,
     * contains the page's prefetch key. Unparseable config prints the stack trace and gives false.
     * Example: config ["k1","k2"] with key k2 and the switch on gives true; a null parse result
     * gives false.
     */
    @Override
    public boolean enableResourceCacheByPageUrl(String pageUrl) {
        if (AndroidInstantRuntime.support($ipChange, "2136587311")) {
            return (Boolean) $ipChange.ipc$dispatch("2136587311", new Object[]{this, pageUrl});
        }
        String manifestPrefetchKey = Utils.pageUrl2ManifestPrefetchKey(pageUrl);
        String configValue = PkgSDK.configProvider().manifestPrefetchConfig();
        boolean isPrefetchEnable = false;
        boolean enableResourceCache = PkgSDK.configProvider().enableUseResourceCache();
        try {
            JSONArray jsonArray = JSONArray.parseArray(configValue);
            if (jsonArray != null && jsonArray.contains(manifestPrefetchKey)) {
                isPrefetchEnable = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (!enableResourceCache || !isPrefetchEnable) {
            return false;
        }
        return true;
    }

    @Override
    public void clearResourceCache(final String resUrl) {
        if (AndroidInstantRuntime.support($ipChange, "-1204257412")) {
            $ipChange.ipc$dispatch("-1204257412", new Object[]{this, resUrl});
            return;
        }
        // The enable_clear_cache config defaults to true when unset.
        boolean enableClear = PkgSDK.configProvider().getBooleanConfig("enable_clear_cache", true);
        LogUtils.logi(LOG_TAG, "clearResourceCache=" + enableClear);
        if (!enableClear) {
            return;
        }
        // The metadata read and cache clear run on a ThreadManager task, so the method returns
        // before the cache is cleared.
        ThreadManager.post(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-632247885")) {
                    $ipChange.ipc$dispatch("-632247885", new Object[]{this});
                    return;
                }
                ResourceDesc desc = ResourceDescCache.getInstance().readResourceMeta(resUrl);
                // Without stored metadata there is no cache key to clear, and nothing happens.
                if (desc != null) {
                    PrefetchResourceManager.instance().clearCache(desc.cacheKey);
                }
            }
        });
    }

    /**
     * Clears the resource cache and the manifest cache synchronously on the calling thread;
     * manifestModelMap is not touched here, and its entries go only through pageEnd.
     */
    public void clearAllCache() {
        if (AndroidInstantRuntime.support($ipChange, "1210590595")) {
            $ipChange.ipc$dispatch("1210590595", new Object[]{this});
            return;
        }
        PrefetchResourceManager.instance().clearAllResourceCache();
        ManifestCacheManager manager = ManifestCacheManager.getInstance();
        if (manager != null) {
            manager.clearManifestCache();
        }
    }

    /**
     * Delegates to ManifestExt with the same arguments.
     */
    @Override
    public void getFallbackUrl(String url, ValueCallback<String> valueCallback) {
        if (AndroidInstantRuntime.support($ipChange, "-1742368494")) {
            $ipChange.ipc$dispatch("-1742368494", new Object[]{this, url, valueCallback});
        } else {
            ManifestExt.getFallbackUrl(url, valueCallback);
        }
    }

    /**
     * Delegates to ManifestExt with both the code and the message.
     */
    @Override
    public boolean isManifestFetchError(int errorCode, String errorMsg) {
        return AndroidInstantRuntime.support($ipChange, "1130424479") ? (Boolean) $ipChange.ipc$dispatch("1130424479", new Object[]{this, Integer.valueOf(errorCode), errorMsg}) : ManifestExt.isManifestFetchError(errorCode, errorMsg);
    }

    /**
     * Wraps a caller's ValueCallback for resource requests: forwards the result, logs a hit or
     * miss with the URL minus its parameters, and reports the result and elapsed time to
     * MonitorReporter.
     */
    public static class GetResourceCallback implements ValueCallback<PkgSDKAPI.ResourceResult> {
        private static transient IpChange $ipChange;
        final ValueCallback<PkgSDKAPI.ResourceResult> outCallback;
        final GetResourceAPIMonitorInfo monitorInfo;
        final String resUrl;
        /**
         * Taken from elapsedRealtime, a monotonic clock, at construction, so the reported time
         * covers manifest loading and downloads as well.
         */
        final long startMillis;
        final boolean toast;

        /**
         * Public constructor taking the URL before the monitor info.
         */
        public GetResourceCallback(ValueCallback<PkgSDKAPI.ResourceResult> outCallback, String resUrl, GetResourceAPIMonitorInfo monitorInfo, boolean toast) {
            this.outCallback = outCallback;
            this.resUrl = resUrl;
            this.monitorInfo = monitorInfo;
            this.toast = toast;
            this.startMillis = SystemClock.elapsedRealtime();
        }

        public GetResourceCallback(ValueCallback<PkgSDKAPI.ResourceResult> outCallback, GetResourceAPIMonitorInfo monitorInfo, String resUrl) {
            this(outCallback, resUrl, monitorInfo, false);
        }

        @Override
        public void onReceiveValue(PkgSDKAPI.ResourceResult resourceResult) {
            if (AndroidInstantRuntime.support($ipChange, "88631858")) {
                $ipChange.ipc$dispatch("88631858", new Object[]{this, resourceResult});
                return;
            }
            // Read before the outer callback runs, so the reported time excludes the caller's own
            // handling.
            long current = SystemClock.elapsedRealtime();
            if (this.outCallback != null) {
                // A null result is replaced by an empty ResourceResult, so the outer callback
                // never sees null, and the log and report below use that same object.
                PkgSDKAPI.ResourceResult realRet = resourceResult != null ? resourceResult : new PkgSDKAPI.ResourceResult();
                this.outCallback.onReceiveValue(realRet);
                resourceResult = realRet;
            }
            // Query parameters are stripped before logging and reporting.
            String url = Utils.urlExcludeParams(this.resUrl);
            LogUtils.logd(PkgSDKAPIImpl.LOG_TAG, "getResource 包管理sdk" + (resourceResult.getCacheData() == null ? "未" : " from: " + resourceResult.getCacheFrom()) + " 命中资源" + url);
            if (this.toast) {
                CommonUtils.isApkDebug();
            }
            MonitorReporter.reportGetResource(resourceResult, url, this.monitorInfo, current - this.startMillis);
        }
    }
}
