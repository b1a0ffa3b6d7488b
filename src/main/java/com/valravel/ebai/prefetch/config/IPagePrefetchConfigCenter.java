package com.valravel.ebai.prefetch.config;

import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.prefetch.config.entity.PagePrefetchConfig;
import com.valravel.ebai.prefetch.executor.PrefetchContext;

/** Finds the prefetch configuration of a page and whether a request may be prefetched. */
public interface IPagePrefetchConfigCenter {
    PagePrefetchConfig getPagePrefetchConfig(PrefetchContext context);

    boolean supportPrefetch(MtopRequestConfig config);
}
