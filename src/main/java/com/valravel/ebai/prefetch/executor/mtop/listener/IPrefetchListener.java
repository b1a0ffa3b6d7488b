/*
 * Extends the Mtop listener contract with onNoPrefetch, which receives a request config object.
 */
package com.valravel.ebai.prefetch.executor.mtop.listener;

import com.valravel.ebai.mtop.listener.IMtopListener;

/**
 * 预请求拦截监听器
 *
 */

public interface IPrefetchListener extends IMtopListener {
    void onNoPrefetch(Object requestConfig);
}
