package com.valravel.ebai.prefetch.monitor;

import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.valravel.ebai.prefetch.executor.state.PrefetchState;

/** Reports what prefetching does: each request sent, each hit or miss, each finished state. */
public interface IPrefetchMonitor {
    void uploadPrefetchSend(PrefetchRequestConfig requestConfig);

    void uploadPrefetchHitRate(PrefetchState state);

    void uploadPrefetchStatistics(PrefetchState state);
}
