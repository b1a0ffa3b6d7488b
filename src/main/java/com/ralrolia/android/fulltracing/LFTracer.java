package com.ralrolia.android.fulltracing;

import com.ralrolia.android.fulltracing.itrace.ITracePage;
import com.taobao.opentracing.api.Span;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one PageTracer per traced page, keyed by the page's identity; a page's tracer is made on
 * first request.
 */
public class LFTracer {

    public static final LFTracer inst = new LFTracer();

    private final ConcurrentHashMap<String, PageTracer> tracers = new ConcurrentHashMap<String, PageTracer>();

    /**
     * The tag a request carries is the trace page itself, or the page object it was made from.
     */
    public ITracePage checkTracePage(Object pageTag) {
        if (pageTag instanceof ITracePage) {
            return (ITracePage) pageTag;
        }
        return LFullTracer.createTracePage(pageTag);
    }

    public PageTracer getPageTracer(ITracePage tracePage) {
        if (tracePage == null || tracePage.getPageIdentity() == null) {
            return null;
        }
        PageTracer tracer = tracers.get(tracePage.getPageIdentity());
        if (tracer == null) {
            tracer = new PageTracer(tracePage);
            PageTracer old = tracers.putIfAbsent(tracePage.getPageIdentity(), tracer);
            if (old != null) {
                tracer = old;
            }
        }
        return tracer;
    }

    /**
     * A page without a tracer counts as finished, like a tracer that was never started.
     */
    public boolean isFinished(ITracePage tracePage) {
        PageTracer tracer = tracePage == null || tracePage.getPageIdentity() == null ? null : tracers.get(tracePage.getPageIdentity());
        return tracer == null || tracer.isFinished();
    }

    public Span getSpan(ITracePage tracePage, String operationName) {
        PageTracer tracer = getPageTracer(tracePage);
        return tracer == null ? null : tracer.getSpan(operationName);
    }
}
