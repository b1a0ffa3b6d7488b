/*
 * Declares the SDK's public operations: loading resources by URL through a ValueCallback, querying
 * and starting data prefetch for a page, precaching resources, fallback URL lookup and cache
 * upkeep. It also defines two result types. DataPrefetchResult pairs a boolean array with manifest
 * monitor numbers. ResourceResult holds either cached bytes or a network response and works out,
 * once at construction, whether the result counts as a cache hit and where the cache came from.
 */
package me.ele.pkg_sdk.api;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import me.ele.pkg_sdk.data_prefetch.PkgDataPrefetch;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.network.AbsNetworkAsyncHander;
import me.ele.pkg_sdk.network.NetworkResponse;

public interface PkgSDKAPI {

    void getResource(final String resUrl, final ValueCallback<ResourceResult> callback);

    /**
     * Overload that also carries the page name, a monitor info holder and a network handler
     * alongside the callback.
     */
    void getResource(final String resUrl, final String pageName, GetResourceAPIMonitorInfo getResourceAPIMonitorInfo, AbsNetworkAsyncHander absNetWorkAsyncHander, final ValueCallback<ResourceResult> callback);

    /**
     * 获取资源
     *
     * @param url 资源对应url
     */
    void getResource(final String url, boolean fromCache, final ValueCallback<ResourceResult> callback);

    /**
     * Returns synchronously, unlike the callback-based queries below.
     */
    DataPrefetchResult queryDataPrefetchResult(String pageName);

    /**
     * 查询当前页面中没有缓存的接口预取数据
     */
    void queryUnCachePrefetchItems(String pageName, ValueCallback<Pair<Boolean, JSONObject>> valueCallback);

    public void queryUnCachePrefetchResponse(String pageName, PkgDataPrefetch.OnDataPrefetchCallback onDataPrefetchCallback);


    @Deprecated
    String dataPrefetch(String prefetchKey, String optKey, DataPrefetchAPIMonitor info);

    /**
     * Takes a DataPrefetchAPIMonitor, whose methods report creation, cache hits and comparison
     * errors tagged with the prefetch key.
     */
    public String dataPrefetch(String prefetchKey, String optKey, DataPrefetchAPIMonitor dataPrefetchAPIMonitor,
        boolean enableCacheLoad, boolean enableSuccessCallback);
    /**
     * 资源预缓存
     */
    public void prefetchResource(String resourceKey, String resUrl, boolean requestImmediately, String appVersionCode, ValueCallback<Boolean> callback);

    /**
     * 资源预缓存
     */
    @Deprecated
    public void prefetchResource(String pageUrl, boolean isNeedBridgeLoadResource, String resourceCacheValidateTime, ValueCallback<Boolean> callback);


    void pageEnd(String resUrl);

    boolean enableResourceCacheByPageUrl(String pageUrl);

    void getFallbackUrl(String resUrl, ValueCallback<String> callback);

    boolean isManifestFetchError(int errorCode, String errorMsg);

    void updateResource(String resUrl, String resourceResult);

    void clearResourceCache(String pageUrl);

    /**
     * Both references are final, but the array's elements and the map are stored as given and can
     * still change.
     */
    public class DataPrefetchResult {
        public final boolean[] rets;
        public final Map<String, Number> manifestMonitorMap;

        public DataPrefetchResult(boolean[] rets, Map<String, Number> map) {
            this.rets = rets;
            this.manifestMonitorMap = map;
        }
    }

    public class ResourceResult {
        /**
         * Cache-hit details fixed at construction; an empty or null cacheFrom is stored as
         * "unknow".
         */
        public static class MonitorInfo {
            public final boolean isHitCache;
            public final String cacheFrom;
            public final PrefetchResources.Resource cacheResource;

            public MonitorInfo(boolean isHitCache, String cacheFrom, PrefetchResources.Resource cacheResource) {
                this.isHitCache = isHitCache;
                this.cacheFrom = TextUtils.isEmpty(cacheFrom) ? UNKNOWN_CACHE_FROM : cacheFrom;
                this.cacheResource = cacheResource;
            }
        }

        /**
         * Used both as the default cacheFrom and as getStatusCode's fallback when there is no
         * status.
         */
        private static final String UNKNOWN_CACHE_FROM = "unknow";

        private PrefetchResources.Resource cacheResource;

        private final byte[] cacheData;
        private final NetworkResponse networkResponse;
        private final MonitorInfo monitorInfo;

        /**
         * this(null) resolves to the NetworkResponse constructor, giving a result with no data and
         * no response: not a cache hit, cacheFrom "unknow".
         */
        protected ResourceResult() {
            this(null);
        }

        /**
         * Any non-null cacheData, even an empty array, makes the result a cache hit.
         */
        public ResourceResult(byte[] cacheData, String cacheFrom, PrefetchResources.Resource res) {
            this(cacheData, cacheFrom, res, null);
        }

        /**
         * A response counts as a cache hit only when its status code is "304".
         */
        public ResourceResult(NetworkResponse networkResponse) {
            this(null, null, null, networkResponse);
        }

        /**
         * Examples: cacheData null, status "304", cacheFrom null gives a hit from "304"; status
         * "200" gives no hit from "unknow"; non-null cacheData with empty cacheFrom gives a hit
         * from "unknow".
         */
        private ResourceResult(byte[] cacheData, String cacheFrom, PrefetchResources.Resource res, NetworkResponse networkResponse) {
            this.cacheData = cacheData;
            this.networkResponse = networkResponse;

            boolean isHitCache = cacheData != null;

            if (!isHitCache) {
                // a 304 response means the cached copy is still valid
                isHitCache = networkResponse != null && TextUtils.equals("304", networkResponse.getStatusCode());
                // A caller-supplied cacheFrom is kept; "304" is filled in only when none was
                // given.
                if (TextUtils.isEmpty(cacheFrom) && isHitCache) {
                    cacheFrom = "304";
                }
            }
            this.monitorInfo = new MonitorInfo(isHitCache, cacheFrom, res);
        }

        public byte[] getCacheData() {
            return this.cacheData;
        }

        public String getCacheFrom() {
            return this.monitorInfo.cacheFrom;
        }

        public NetworkResponse getNetworkResponse() {
            return this.networkResponse;
        }

        public boolean isHitCache() {
            return this.monitorInfo.isHitCache;
        }

        public PrefetchResources.Resource getCacheResource() {
            return this.monitorInfo.cacheResource;
        }

        public MonitorInfo getMonitorInfo() {
            return this.monitorInfo;
        }

        /**
         * Cache-only results have no response, so they report "unknow" here.
         */
        public String getStatusCode() {
            return this.networkResponse == null || TextUtils.isEmpty(networkResponse.getStatusCode()) ? UNKNOWN_CACHE_FROM : this.networkResponse.getStatusCode();
        }

    }
}
