/*
 * Caches a downloaded resource under its cache key in PrefetchResourceManager. It keeps the
 * in-memory bytes when the response has them and otherwise the downloaded file. monitorAndSaveRes
 * first reports the download result through MonitorReporter and logs it, then stores the entry,
 * while saveRes only stores it. Both build a ResourceDesc that records the origin, URL and cache
 * key to go with the cached entry.
 */
package me.ele.pkg_sdk.resplatform;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.prefetch_resources.PrefetchResourceManager;
import me.ele.pkg_sdk.prefetch_resources.ResourceCacheData;
import me.ele.pkg_sdk.prefetch_resources.ResourceDesc;
import me.ele.pkg_sdk.utils.LogUtils;

public class ResourceFileCache {
    private static transient /* synthetic */ IpChange $ipChange;
    private final static String TAG = "ResourceFileCache";

    /**
     * 上报下载结果并缓存数据
     */
    public static void monitorAndSaveRes(NetworkResponse resp, PrefetchResources.Resource resource, String from, long downloadSuccessTime, boolean success) {
        // When AndroidInstantRuntime supports this method key, the call and all its arguments go
        // to ipc$dispatch and the body below is skipped; most methods shown here open with the
        // same check.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1642304704")) {
            ipChange.ipc$dispatch("1642304704", new Object[]{resp, resource, from, downloadSuccessTime, success});
            return;
        }
        MonitorReporter.reportDownloadResource(resource.url, downloadSuccessTime, success, from, resource.md5, resp, resource.rscVersion);
        LogUtils.logi(TAG, "monitorAndSaveRes download complete url=" + resource.url + " data=" + resp.getData() + ", file:" + resp.getDataFile() + ", statusCode:" + resp.getStatusCode());
        ResourceDesc resourceDesc = new ResourceDesc();
        resourceDesc.from = from;
        resourceDesc.rscVersion = resource.rscVersion;
        resourceDesc.url = resource.url;
        resourceDesc.cacheKey = resource.getCacheKey();
        // Bytes take priority over the file. If the response has neither, nothing is cached,
        // though the download was still reported above.
        if (resp.getData() != null) {
            PrefetchResourceManager.instance().putItem(resource.getCacheKey(), new ResourceCacheData(resp.getData(), resourceDesc));
        } else if (resp.getDataFile() != null) {
            PrefetchResourceManager.instance().putItem(resource.getCacheKey(), resp.getDataFile(), resourceDesc);
        }
    }

    public static void saveRes(NetworkResponse resp, PrefetchResources.Resource resource, String from) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1960563443")) {
            ipChange.ipc$dispatch("-1960563443", new Object[]{resp, resource, from});
            return;
        }
        // Unlike monitorAndSaveRes, this method does not copy rscVersion into the descriptor and
        // reports nothing.
        ResourceDesc resourceDesc = new ResourceDesc();
        resourceDesc.from = from;
        resourceDesc.url = resource.url;
        resourceDesc.cacheKey = resource.getCacheKey();
        if (resp.getData() != null) {
            PrefetchResourceManager.instance().putItem(resource.getCacheKey(), new ResourceCacheData(resp.getData(), resourceDesc));
        } else if (resp.getDataFile() != null) {
            PrefetchResourceManager.instance().putItem(resource.getCacheKey(), resp.getDataFile(), resourceDesc);
        }
    }
}
