/*
 * Holds the resolved prefetch requests for one page, as built by the config center, together with
 * the context they were evaluated against.
 */
package com.valravel.ebai.prefetch.config.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.valravel.ebai.prefetch.executor.PrefetchContext;

import java.util.List;

public class PagePrefetchConfig {
    @JSONField(name = "pageKey")
    String pageKey;
    @JSONField(name = "prefetchConfig")
    List<PrefetchRequestConfig> prefetchConfig;

    /**
     * The transient modifier makes fastjson and Gson skip this field by default, and toString
     * leaves it out as well, so the context never appears in serialized output.
     */
    transient PrefetchContext prefetchContext;

    public List<PrefetchRequestConfig> getPrefetchConfig() {
        return prefetchConfig;
    }

    public void setPrefetchConfig(List<PrefetchRequestConfig> prefetchConfig) {
        this.prefetchConfig = prefetchConfig;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public PrefetchContext getPrefetchContext() {
        return prefetchContext;
    }

    public void setPrefetchContext(PrefetchContext context) {
        this.prefetchContext = context;
    }

    @Override
    public String toString() {
        return "PageConfig{" +
                "pageKey='" + pageKey + '\'' +
                ", prefetchConfig=" + prefetchConfig +
                '}';
    }
}
