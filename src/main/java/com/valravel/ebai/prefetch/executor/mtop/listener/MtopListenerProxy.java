/*
 * Wraps an IMtopListener and passes each of the four Mtop callbacks to it unchanged, so a subclass
 * that overrides one callback still forwards the rest.
 */
package com.valravel.ebai.prefetch.executor.mtop.listener;

import com.valravel.ebai.mtop.listener.IMtopListener;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 静态代理
 *
 */

public class MtopListenerProxy implements IPrefetchListener {

    /**
     * May be null, in which case every forwarding method does nothing.
     */
    protected IMtopListener proxy;

    public MtopListenerProxy(IMtopListener proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onSystemError(int taskFlag, MtopResponse mtopResponse, Object pageContext) {
        if (proxy != null) {
            proxy.onSystemError(taskFlag, mtopResponse, pageContext);
        }
    }

    @Override
    public void onCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object pageContext) {
        if (proxy != null) {
            proxy.onCached(mtopCacheEvent, baseOutDo, pageContext);
        }
    }

    @Override
    public void onSuccess(int taskFlag, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object pageContext) {
        if (proxy != null) {
            proxy.onSuccess(taskFlag, mtopResponse, baseOutDo, pageContext);
        }
    }

    @Override
    public void onError(int taskFlag, MtopResponse mtopResponse, Object pageContext) {
        if (proxy != null) {
            proxy.onError(taskFlag, mtopResponse, pageContext);
        }
    }

    /**
     * Left empty because the wrapped IMtopListener has no such callback to forward to, so only an
     * overriding subclass reacts to it.
     */
    @Override
    public void onNoPrefetch(Object requestConfig) {
    }
}
