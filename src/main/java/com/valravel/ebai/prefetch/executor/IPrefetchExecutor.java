/*
 * Contract for running prefetches, started either from a resolved page config or from a context
 * with JSON params, and for tracking each one by key through listeners, a running check and state
 * queries.
 */
package com.valravel.ebai.prefetch.executor;

import com.alibaba.fastjson.JSONObject;
import com.valravel.ebai.mtop.listener.IMtopListener;
import com.valravel.ebai.prefetch.config.entity.PagePrefetchConfig;
import com.valravel.ebai.prefetch.executor.state.PrefetchState;

public interface IPrefetchExecutor {


    void prefetch(PagePrefetchConfig pageConfig);

    void prefetch(PrefetchContext context, JSONObject params);

    void addPrefetchListener(String key, IMtopListener listener);

    boolean isPrefetching(String key);

    void dispatchPrefetchState(PrefetchState state, IMtopListener listener);

    PrefetchState getPrefetchState(String key);

}
