// Stand-in for the web prefetch kit (weaver): fetches data for pages ahead of them.
package com.taobao.weaver.prefetch;

import java.util.Map;

public interface PrefetchHandler {
    WMLPrefetchDecision isSupported(String url, Map<String, Object> configs);

    /** Starts the prefetch; the callback hears how it ends. */
    String prefetchData(String url, Map<String, Object> configs, PrefetchDataCallback callback);
}
