/*
 * Holds two process-wide hooks in static fields: a factory that turns any object into an
 * ITracePage, and the tracer factory that get returns. createTracePage returns null until
 * setTracePageFactory has been called, while get installs a DefaultTracer on first use when no
 * proxy is set, and a later setTracerProxy replaces it. Each method first offers its call to the
 * $ipChange hook.
 */
package com.ralrolia.android.fulltracing;

import com.ralrolia.android.fulltracing.itrace.IFullTracerFactory;
import com.ralrolia.android.fulltracing.itrace.ITracePage;
import com.ralrolia.android.fulltracing.itrace.ITracePageFactory;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LFullTracer {

    public static final String FULL_TRACING_PAGE_TAG = "__FULL_TRACING_PAGE_TAG__";

    static ITracePageFactory tracePageFactory;

    static IFullTracerFactory fullTracerProxy;

    private static transient IpChange $ipChange;

    public static void setTracePageFactory(ITracePageFactory factory) {
        if (AndroidInstantRuntime.support($ipChange, "-2129116867")) {
            $ipChange.ipc$dispatch("-2129116867", new Object[]{factory});
            return;
        }
        tracePageFactory = factory;
    }

    public static ITracePage createTracePage(Object object) {
        if (AndroidInstantRuntime.support($ipChange, "-1496372489")) {
            return (ITracePage) $ipChange.ipc$dispatch("-1496372489", new Object[]{object});
        }
        if (tracePageFactory != null) {
            return tracePageFactory.createTracePage(object);
        }
        return null;
    }

    public static void setTracerProxy(IFullTracerFactory proxy) {
        if (AndroidInstantRuntime.support($ipChange, "-1565512586")) {
            $ipChange.ipc$dispatch("-1565512586", new Object[]{proxy});
            return;
        }
        fullTracerProxy = proxy;
    }

    public static IFullTracerFactory get() {
        if (AndroidInstantRuntime.support($ipChange, "-391858217")) {
            return (IFullTracerFactory) $ipChange.ipc$dispatch("-391858217", new Object[0]);
        }
        // A proxy set to null through setTracerProxy is also replaced by a DefaultTracer here.
        if (fullTracerProxy == null) {
            fullTracerProxy = new DefaultTracer();
        }
        return fullTracerProxy;
    }

}
