package com.valravel.ebai.prefetch.config.provider;

import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.valravel.ebai.prefetch.executor.PrefetchContext;

import java.util.List;
import java.util.Map;

/** Supplied by the app: the prefetch requests its page bundles declare. */
public interface IBundlePrefetchConfigProvider {
    /** Bundle name to page name to the requests that page prefetches. */
    Map<String, Map<String, List<PrefetchRequestConfig>>> getBundlePrefetchConfigs();

    /** Lets the app rewrite a prefetch context; callers use the one returned. */
    PrefetchContext transformContext(PrefetchContext context);

    /** Values that prefetch expressions may name, such as the signed-in shop. */
    Map<String, String> getExpressionProperties();
}
