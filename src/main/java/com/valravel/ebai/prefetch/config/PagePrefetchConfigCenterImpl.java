/*
 * Resolves prefetch requests for a page by pulling bundle configs from the provider registered on
 * Prefetch and caching them in two maps: one holds page templates by bundle and page key, the
 * other holds request configs by simple key. Both public methods refresh the cache first, so the
 * provider is queried on every call. Entries are added or replaced but never removed. Page lookup
 * evaluates each template against the caller's context, while supportPrefetch only checks whether
 * a request config's key has been collected.
 */
package com.valravel.ebai.prefetch.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.prefetch.config.entity.PagePrefetchConfig;
import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.valravel.ebai.prefetch.config.provider.IBundlePrefetchConfigProvider;
import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.prefetch.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagePrefetchConfigCenterImpl implements IPagePrefetchConfigCenter {

    /**
     * Keyed by Utility.getSimpleKey of each request config found in any collected bundle; only key
     * membership is read, by supportPrefetch.
     */
    private final Map<String, MtopRequestConfig> requestConfigsByKey = new HashMap<>();
    /**
     * Maps bundle name to page key to request templates, merged from the provider's latest map.
     */
    private final Map<String, Map<String, List<PrefetchRequestConfig>>> prefetchConfigsByBundle = new HashMap<>();


    @Override
    public PagePrefetchConfig getPagePrefetchConfig(PrefetchContext context) {
        collectPrefetchConfigs();
        IBundlePrefetchConfigProvider bundlePrefetchConfigProvider = Prefetch.get().getBundlePrefetchProvider();
        if (bundlePrefetchConfigProvider == null) {
            return null;
        }
        String bundleName = context.getBundleName();
        String pageKey = context.getPageKey();
        // With no bundle name there is no lookup; a null or empty page key still passes and simply
        // misses the inner map.
        if (TextUtils.isEmpty(bundleName)) {
            return null;
        }
        Map<String, List<PrefetchRequestConfig>> pageConfigsByKey = prefetchConfigsByBundle.get(bundleName);

        if (pageConfigsByKey != null) {
            List<PrefetchRequestConfig> prefetchConfig = pageConfigsByKey.get(pageKey);
            if (prefetchConfig == null || prefetchConfig.isEmpty()) {
                return null;
            }

            List<PrefetchRequestConfig> prefetchRequestConfigList = new ArrayList<>();
            // Each template is evaluated against this context, and one whose expressions throw
            // UnsupportedOperationException is dropped, so the result can hold fewer entries than
            // configured, even none.
            for (PrefetchRequestConfig config : prefetchConfig) {
                try {
                    PrefetchRequestConfig realConfig = config.compute(context);
                    prefetchRequestConfigList.add(realConfig);
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                }
            }
            PagePrefetchConfig pagePrefetchConfig = new PagePrefetchConfig();
            pagePrefetchConfig.setPageKey(pageKey);
            pagePrefetchConfig.setPrefetchConfig(prefetchRequestConfigList);
            pagePrefetchConfig.setPrefetchContext(context);
            return pagePrefetchConfig;
        }
        return null;
    }

    @Override
    public boolean supportPrefetch(MtopRequestConfig config) {
        collectPrefetchConfigs();
        String key = Utility.getSimpleKey(config);
        return requestConfigsByKey.containsKey(key);
    }


    private void collectPrefetchConfigs() {
        IBundlePrefetchConfigProvider bundlePrefetchConfigProvider = Prefetch.get().getBundlePrefetchProvider();
        if (bundlePrefetchConfigProvider == null) {
            return;
        }
        // Times only the provider call; the trace is logged even when the provider returns
        // nothing.
        long start = SystemClock.uptimeMillis();
        Map<String, Map<String, List<PrefetchRequestConfig>>> prefetchConfigsMap = bundlePrefetchConfigProvider.getBundlePrefetchConfigs();
        Trackers.traceBuilder("prefetch_collect_config").field("collect_duration", SystemClock.uptimeMillis() - start)
                .module("Prefetch")
                .log();

        if (prefetchConfigsMap == null || prefetchConfigsMap.isEmpty()) {
            return;
        }
        // Only a change in the set of bundle names triggers a merge; page content under unchanged
        // bundle names is not compared.
        boolean configsChanged = hasConfigChanged(prefetchConfigsMap);
        if (!configsChanged) {
            return;
        }
        Utility.d("collectPrefetchConfigsIfsNecessary configsChanged=%b", configsChanged);
        // putAll replaces bundles with matching names and keeps any cached bundle that is absent
        // from the new map.
        prefetchConfigsByBundle.putAll(prefetchConfigsMap);

        for (Map<String, List<PrefetchRequestConfig>> pageConfigsByKey : prefetchConfigsMap.values()) {
            for (List<PrefetchRequestConfig> requestConfigs : pageConfigsByKey.values()) {
                for (PrefetchRequestConfig config : requestConfigs) {
                    // Null templates and templates without request data are skipped; a later
                    // config with an equal simple key overwrites an earlier one.
                    if (config != null && config.requestConfig != null) {
                        MtopRequestConfig requestConfig = config.requestConfig;
                        String key = Utility.getSimpleKey(requestConfig);
                        requestConfigsByKey.put(key, requestConfig);
                    }
                }
            }
        }
    }

    /**
     * Reports a change unless the counts match and the new key set covers every cached key. For
     * example, cached {A, B} against new {B, A} is unchanged, but new {A, C} is changed because B
     * is missing, and any non-empty map against an empty cache is changed.
     */
    private boolean hasConfigChanged(Map<String, Map<String, List<PrefetchRequestConfig>>> configs) {
        return !(configs.size() == prefetchConfigsByBundle.size() && configs.keySet().containsAll(prefetchConfigsByBundle.keySet()));
    }

}
