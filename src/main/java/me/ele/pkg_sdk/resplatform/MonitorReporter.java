/*
 * Builds monitoring events for resource fetches and passes them to the adapter's monitor handler
 * via logCustom under the PKG_SDK module. Each report method returns quietly when the SDK is not
 * initialized or no handler is available. Otherwise it fills three maps: string dimensions,
 * numeric measures and object extras. Monitor data carried on a NetworkResponse is merged after
 * the fixed keys, so it replaces any key of the same name. reportGetResource chains into
 * reportDownloadResource on a cache miss, reusing its own success flag, timing, md5 and
 * rscVersion.
 */
package me.ele.pkg_sdk.resplatform;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.api.GetResourceAPIMonitorInfo;
import me.ele.pkg_sdk.api.PkgSDKAPI;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.monitor.IMonitorHandler;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.utils.LogUtils;
import me.ele.pkg_sdk.utils.Utils;

public class MonitorReporter {

    /**
     * Reports one getResource call, and result must be non-null. Success is 1 when the result hit
     * cache or the network response carries at least one byte of data, otherwise 0. For example, a
     * miss that gets a 200 response with empty data reports success 0, with reason set to the
     * result's status code.
     */
    public static void reportGetResource(PkgSDKAPI.ResourceResult result, String url, GetResourceAPIMonitorInfo monitorInfo, long processingRT) {
        if (!PkgSDK.isInitialized()) {
            return;
        }

        IMonitorHandler monitorHandler = PkgSDK.adapter().getMonitorHandler();
        if (monitorHandler == null) {
            return;
        }

        Map<String, String> dimensions = new HashMap<>();
        Map<String, Number> measures = new HashMap<>();
        Map<String, Object> extras = new HashMap<>();
        boolean useCache = result.isHitCache();

        dimensions.put("resUrl", url);
        dimensions.put("hitCache", useCache ? "1" : "0");
        // In this event download_with_patch is always reported as 0.
        dimensions.put("download_with_patch", "0");
        if (monitorInfo != null && !TextUtils.isEmpty(monitorInfo.pageName)) {
            dimensions.put("pageName", monitorInfo.pageName);
        }
        if (useCache) {
            dimensions.put("cacheFrom", result.getCacheFrom());
            dimensions.put("success", "1");
            measures.put("successRate", 1);
        } else {
            // On a miss, the result's status code is recorded as the reason whether or not the
            // download succeeded.
            dimensions.put("reason", result.getStatusCode());
            if (result.getNetworkResponse() != null && result.getNetworkResponse().getData() != null && result.getNetworkResponse().getData().length > 0) {
                dimensions.put("success", "1");
                measures.put("successRate", 1);
            } else {
                dimensions.put("success", "0");
                measures.put("successRate", 0);
            }
        }

        // Manifest fields are added only when non-empty. The whole cache resource is also
        // serialized to JSON into extras, and a serialization failure just leaves that extra out.
        if (result.getCacheResource() != null) {
            if (!TextUtils.isEmpty(result.getCacheResource().version)) {
                dimensions.put("resVersion", result.getCacheResource().version);
            }
            if (!TextUtils.isEmpty(result.getCacheResource().rscVersion)) {
                dimensions.put("rscVersion", result.getCacheResource().rscVersion);
            }
            if (!TextUtils.isEmpty(result.getCacheResource().rscMD5)) {
                dimensions.put("md5", result.getCacheResource().rscMD5);
            }
            try {
                extras.put("manifestResource", JSON.toJSONString(result.getCacheResource()));
            } catch (Throwable e) {
            }
        }

        NetworkResponse networkResponse = result.getNetworkResponse();
        if (networkResponse != null) {
            // These are merged after the fixed keys, so a network-supplied success or resUrl
            // replaces the value set above. That replaced success value is the one the download
            // report below reads.
            if (networkResponse.getMonitorDimensions() != null) {
                for (Map.Entry<String, String> item : networkResponse.getMonitorDimensions().entrySet()) {
                    dimensions.put(item.getKey(), item.getValue());
                }
            }
            if (networkResponse.getMonitorMeasures() != null) {
                for (Map.Entry<String, Long> item : networkResponse.getMonitorMeasures().entrySet()) {
                    measures.put(item.getKey(), item.getValue());
                }
            }

            if (networkResponse.getMonitorExtra() != null) {
                extras.putAll(networkResponse.getMonitorExtra());
            }
        }
        // These two are written after the merge, so they win over network measures of the same
        // name.
        measures.put("hitCacheRate", useCache ? 1 : 0);
        measures.put("processingRT", processingRT);
        monitorHandler.logCustom("PKG_SDK", "getReourceAPI", dimensions, measures, extras, 4);

        if (useCache) {
            //命中缓存，不上报download
        } else {
            // processingRT was stored as a boxed Long just above, so the cast holds. md5 and
            // rscVersion are null when neither the cache resource nor the network dimensions set
            // them. The null requestType is reported as "unknow".
            long rt = (Long) measures.get("processingRT");
            boolean success = "1".equals(dimensions.get("success"));
            reportDownloadResource(url, rt, success, null, dimensions.get("md5"), networkResponse, dimensions.get("rscVersion"));
        }
    }

    /**
     * Reports one network download, additionally gated by the TempSwitches flag. errorCode is
     * taken from the response status only on failure. Every exception in the body is caught and
     * logged, so the caller never sees it.
     */
    public static void reportDownloadResource(String url, long downloadRT, boolean success, String requestType, String md5, NetworkResponse networkResponse, String rscVersion) {
        try {
            if (!PkgSDK.isInitialized()) {
                return;
            }

            if (!TempSwitches.enableReportDownloadResource()) {
                return;
            }

            IMonitorHandler monitorHandler = PkgSDK.adapter().getMonitorHandler();
            if (monitorHandler == null) {
                return;
            }

            Map<String, String> dimensions = new HashMap<>();
            dimensions.put("resUrl", url);
            dimensions.put("success", success ? "1" : "0");
            dimensions.put("requestType", TextUtils.isEmpty(requestType) ? "unknow" : requestType);
            // md5 is put even when null, which HashMap allows.
            dimensions.put("md5", md5);
            if (!TextUtils.isEmpty(rscVersion)) {
                dimensions.put("rscVersion", rscVersion);
            }
            if (!success && networkResponse != null) {
                dimensions.put("errorCode", networkResponse.getStatusCode());
            }

            Map<String, Number> measures = new HashMap<>();
            measures.put("successRate", success ? 1 : 0);
            measures.put("downloadRT", downloadRT);

            // extras stays empty here, because network extras are not merged into this event.
            Map<String, Object> extras = new HashMap<>();

            if (networkResponse != null) {
                if (networkResponse.getMonitorDimensions() != null) {
                    for (Map.Entry<String, String> entry : networkResponse.getMonitorDimensions().entrySet()) {
                        dimensions.put(entry.getKey(), entry.getValue());
                    }
                }
                if (networkResponse.getMonitorMeasures() != null) {
                    for (Map.Entry<String, Long> entry : networkResponse.getMonitorMeasures().entrySet()) {
                        measures.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            monitorHandler.logCustom("PKG_SDK", "pkgSdkDownloadResource", dimensions, measures, extras, 4);
        } catch (Throwable e) {
            LogUtils.logi("PkgSDKAPI", "reportDownloadResource error" + Log.getStackTraceString(e));
        }
    }

    /**
     * Reports a download that was requested again. The async and prefetch flags come from the
     * caller's booleans, and downloadingCount is sent as the progress measure.
     */
    public static void reportDownloadResourceRepeat(PrefetchResources.Resource resource, boolean differentStored, boolean imageMD5Same, int downloadingCount) {
        try {
            if (!PkgSDK.isInitialized()) {
                return;
            }

            // The rate is a percentage: the event goes out only when a draw from 0..99 is below
            // the configured rate.
            Random random = new Random();
            // With a rate of 30, draws 0..29 report and 30..99 return, so about 30% of calls
            // report. A rate of 0 suppresses every report, and 100 or more reports all of them.
            if (random.nextInt(100) >= PkgSDK.configProvider().asyncReportSamplingRate()) {
                return;
            }

            IMonitorHandler monitorHandler = PkgSDK.adapter().getMonitorHandler();
            if (monitorHandler == null) {
                return;
            }

            Map<String, String> dimensions = new HashMap<>();
            // URLs are passed through pageUrl2ManifestPrefetchKey before reporting, as in
            // reportPrefetchResource.
            dimensions.put("resUrl", Utils.pageUrl2ManifestPrefetchKey(resource.url));
            dimensions.put("async", differentStored ? "1" : "0");
            dimensions.put("prefetch", imageMD5Same ? "1" : "0");

            if (!TextUtils.isEmpty(resource.rscVersion)) {
                dimensions.put("rscVersion", resource.rscVersion);
            }

            if (!TextUtils.isEmpty(resource.rscMD5)) {
                dimensions.put("md5", resource.rscMD5);
            }

            Map<String, Number> measures = new HashMap<>();
            measures.put("progress", downloadingCount);

            monitorHandler.logCustom("PKG_SDK", "pkgSdkDownloadRepeat", dimensions, measures, null, 4);
        } catch (Throwable e) {
            LogUtils.logi("PkgSDKAPI", "reportDownloadResourceRepeat error" + Log.getStackTraceString(e));
        }
    }

    /**
     * Shortcut for a prefetch served from cache. It reports hitCacheRate 1, and because there is
     * no network response it sends no successRate, downloadRT or errorCode.
     */
    public static void reportPrefetchCachedResource(String sourceUrl, String manifestUrl, PrefetchResources.Resource resource) {
        reportPrefetchResource(sourceUrl, manifestUrl, resource, true, null, true, 0);
    }

    /**
     * Returns before any other check when manifestUrl is empty, so prefetches without a manifest
     * are not reported. resource must be non-null; otherwise the url read throws inside the try
     * and is only logged.
     */
    public static void reportPrefetchResource(String sourceUrl, String manifestUrl, PrefetchResources.Resource resource, boolean useCache, NetworkResponse networkResponse, boolean success, long downloadRT) {
        if (TextUtils.isEmpty(manifestUrl)) {
            return;
        }

        try {
            if (!PkgSDK.isInitialized()) {
                return;
            }

            IMonitorHandler monitorHandler = PkgSDK.adapter().getMonitorHandler();
            if (monitorHandler == null) {
                return;
            }

            Map<String, String> dimensions = new HashMap<>();
            dimensions.put("resUrl", Utils.pageUrl2ManifestPrefetchKey(resource.url));
            if (!TextUtils.isEmpty(sourceUrl)) {
                dimensions.put("sourceUrl", Utils.pageUrl2ManifestPrefetchKey(sourceUrl));
            }
            dimensions.put("manifestUrl", Utils.pageUrl2ManifestPrefetchKey(manifestUrl));
            if (!TextUtils.isEmpty(resource.rscVersion)) {
                dimensions.put("rscVersion", resource.rscVersion);
            }

            if (!TextUtils.isEmpty(resource.rscMD5)) {
                dimensions.put("md5", resource.rscMD5);
            }

            Map<String, Number> measures = new HashMap<>();
            measures.put("hitCacheRate", useCache ? 1 : 0);

            // Success, timing and error data are reported only when a response exists; without
            // one, the success flag is dropped.
            if (networkResponse != null) {
                measures.put("successRate", success ? 1 : 0);
                measures.put("downloadRT", downloadRT);
                if (!success) {
                    dimensions.put("errorCode", networkResponse.getStatusCode());
                }
                if (networkResponse.getMonitorDimensions() != null) {
                    for (Map.Entry<String, String> item : networkResponse.getMonitorDimensions().entrySet()) {
                        dimensions.put(item.getKey(), item.getValue());
                    }
                }
                if (networkResponse.getMonitorMeasures() != null) {
                    for (Map.Entry<String, Long> item : networkResponse.getMonitorMeasures().entrySet()) {
                        measures.put(item.getKey(), item.getValue());
                    }
                }
            }

            monitorHandler.logCustom("PKG_SDK", "pkgSdkPrefetchResource", dimensions, measures, null, 4);
        } catch (Throwable e) {
            LogUtils.logi("PkgSDKAPI", "reportPrefetchResource error" + Log.getStackTraceString(e));
        }
    }
}
