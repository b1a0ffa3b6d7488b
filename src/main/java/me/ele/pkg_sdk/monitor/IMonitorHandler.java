/*
 * Contract through which monitoring events are reported, plus the shared string keys for the
 * module, event points, dimensions, extras and measures. Implementations provide the HashMap-based
 * logCustom; the Map-based default copies its arguments into new HashMaps and delegates to it. The
 * constants are interface fields and so are implicitly public, static and final.
 */
package me.ele.pkg_sdk.monitor;

import java.util.HashMap;
import java.util.Map;

public interface IMonitorHandler {
    /**
     * @param module       监控的模块名
     * @param name         监控的指标名
     * @param dimensions   维度
     * @param measures     指标值
     * @param debugInfo    附加信息
     * @param samplingRate 采样率
     */
    void logCustom(String module, String name, HashMap<String, String> dimensions, HashMap<String, Number> measures,
                   HashMap<String, Object> debugInfo, int samplingRate);

    /**
     * The same event from callers that build plain maps; they are copied into the maps above.
     */
    default void logCustom(String module, String name, Map<String, String> dimensions, Map<String, Number> measures,
                           Map<String, ?> debugInfo, int samplingRate) {
        // Each non-null map is copied, so later changes to the caller's map do not reach the
        // handler; null maps are passed on as null. Overloads are chosen at compile time by the
        // argument types, so callers passing HashMaps reach the abstract method directly and skip
        // this copy.
        logCustom(module, name, dimensions == null ? null : new HashMap<>(dimensions),
                measures == null ? null : new HashMap<>(measures),
                debugInfo == null ? null : new HashMap<String, Object>(debugInfo), samplingRate);
    }

    /**
     * Value passed as the module argument of logCustom.
     */
    String PKG_MONITOR_MODULE = "PKG_SDK";
    String PKG_MONITOR_POINT_MANIFEST_PREFETCH = "manifestPrefetch";
    String PKG_MONITOR_POINT_PREFETCH_RESOURCE = "pkgSdkPrefetchResource";
    String PKG_MONITOR_POINT_DOWNLOAD_RESOURCE = "pkgSdkDownloadResource";
    String PKG_MONITOR_POINT_GET_RESOURCE = "getReourceAPI";
    String PKG_MONITOR_POINT_DATA_PREFETCH = "getPrefetchDataAPI";
    String PKG_MONITOR_POINT_DOWNLOAD_REPEAT = "pkgSdkDownloadRepeat";
    String PKG_MONITOR_POINT_REJECTED_EXECUTION = "rejectedExecution";

    String PKG_MONITOR_DIMENSION_PREFETCH_KEY = "prefetchKey";
    String PKG_MONITOR_DIMENSION_MISS_KEY = "missKey";
    String PKG_MONITOR_DIMENSION_HIT_CACHE = "hitCache";
    String PKG_MONITOR_DIMENSION_REQUEST_FINISH = "requestFinish";
    String PKG_MONITOR_DIMENSION_SUCCESS = "success";
    String PKG_MONITOR_DIMENSION_PAGE_NAME = "pageName";
    String PKG_MONITOR_DIMENSION_SOURCE_URL = "sourceUrl";
    String PKG_MONITOR_DIMENSION_RES_VERSION = "resVersion";
    String PKG_MONITOR_DIMENSION_MANIFEST_VERSION = "manifestVersion";
    String PKG_MONITOR_DIMENSION_API = "api";
    String PKG_MONITOR_DIMENSION_TYPE = "type";
    String PKG_MONITOR_DIMENSION_PATCH_MISS_REASON = "patchMissReason";
    String PKG_MONITOR_DIMENSION_CACHE_FROM = "cacheFrom";
    String PKG_MONITOR_DIMENSION_MANIFEST_URL = "manifestUrl";
    String PKG_MONITOR_DIMENSION_RES_URL = "resUrl";
    String PKG_MONITOR_DIMENSION_REASON = "reason";
    String PKG_MONITOR_DIMENSION_ERROR_CODE = "errorCode";


    String PKG_MONITOR_DIMENSION_RSC_VERSION = "rscVersion";
    String PKG_MONITOR_DIMENSION_MD5 = "md5";
    String PKG_MONITOR_DIMENSION_REQUEST_TYPE = "requestType";


    String PKG_MONITOR_EXTRA_MANIFEST_RESOURCE = "manifestResource";
    String PKG_MONITOR_EXTRA_MISS_DATA = "missData";

    String PKG_MONITOR_MEASURE_PreloadCreationSuccess = "PreloadCreationSuccess";
    /**
     * Holds the same string as PKG_MONITOR_MEASURE_HIT_CACHE_RATE, so both constants name the same
     * measure key.
     */
    String PKG_MONITOR_MEASURE_hitCacheRate = "hitCacheRate";
    String PKG_MONITOR_MEASURE_compareError = "compareError";


    String PKG_MONITOR_MEASURE_PROCESSING_RT = "processingRT";
    String PKG_MONITOR_MEASURE_DOWNLOAD_RT = "downloadRT";
    String PKG_MONITOR_MEASURE_REQUEST_FINISH_RATE = "requestFinishRate";
    String PKG_MONITOR_MEASURE_SUCCESS_RATE = "successRate";
    String PKG_MONITOR_MEASURE_HIT_CACHE_RATE = "hitCacheRate";
}
