/*
 * Data model of a manifest document, filled by fastjson using the @JSONField key names; it holds
 * version, expiry, fallback settings, page entries and prefetchable resources. findRes scans the
 * sync and then the async resource lists for the entry matching a requested URL, using
 * Utils.urlContains or exact equality depending on a TempSwitches flag.
 */
package me.ele.pkg_sdk.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.utils.Utils;

public class ManifestModel implements Serializable {
    private transient static IpChange $ipChange;
    private static final String TAG = ManifestModel.class.getSimpleName();

    @JSONField(name = "expires")
    public String expires;

    @JSONField(name = "version")
    public String version;

    @JSONField(name = "max_age")
    public Integer maxAge;

    @JSONField(name = "is_fallback")
    public boolean isFallback;

    @JSONField(name = "fallback_url")
    public String fallbackUrl;

    @JSONField(name = "cache_query_params")
    public JSONArray cacheQueryParams;

    @JSONField(name = "data_prefetch")
    public JSON dataPrefetch;

    /**
     * Starts as an empty list, so a manifest without a pages key still yields a non-null list.
     */
    @JSONField(name = "pages")
    public ArrayList<PageModel> pages = new ArrayList<>();

    @JSONField(name = "prefetch_resources")
    public PrefetchResources prefetchResources;

    /**
     * Returns the first matching resource, or null when resUrl is null or empty, prefetchResources
     * is null or nothing matches.
     */
    public PrefetchResources.Resource findRes(String resUrl) {
        if (AndroidInstantRuntime.support($ipChange, "-341636344")) {
            return (PrefetchResources.Resource) $ipChange.ipc$dispatch("-341636344", new Object[]{this, resUrl});
        }
        PrefetchResources.Resource target = null;
        if (!TextUtils.isEmpty(resUrl)) {
            // Sync entries are added before async ones, so when an entry in each list matches, the
            // sync entry is returned.
            List<PrefetchResources.Resource> resources = new ArrayList<>();
            if (prefetchResources != null) {
                if (prefetchResources.sync != null) {
                    resources.addAll(prefetchResources.sync);
                }
                if (prefetchResources.async != null) {
                    resources.addAll(prefetchResources.async);
                }
            }

            Iterator<PrefetchResources.Resource> iterator = resources.iterator();
            while (iterator.hasNext()) {
                PrefetchResources.Resource resource = iterator.next();
                if (resource != null) {
                    // The flag is read on every loop pass, not once per call.
                    if (TempSwitches.enableResUrlContainsCheck()) {
                        // resUrl is passed first and the entry's url second; the match rule itself
                        // is in Utils.urlContains.
                        if (Utils.urlContains(resUrl, resource.url)) {
                            target = resource;
                            break;
                        }
                    } else {
                        // resUrl is non-empty here, so an entry with a null url never matches.
                        if (TextUtils.equals(resource.url, resUrl)) {
                            target = resource;
                            break;
                        }
                    }
                }
            }
        }
        return target;
    }

    /**
     * One page entry from the manifest's pages array, mapped by its JSON keys.
     */
    public static class PageModel implements Serializable {
        @JSONField(name = "key")
        public String key;
        @JSONField(name = "md5")
        public String md5;
        @JSONField(name = "path")
        public String path;
        @JSONField(name = "reload_accept")
        public boolean reload_accept;
    }
}
