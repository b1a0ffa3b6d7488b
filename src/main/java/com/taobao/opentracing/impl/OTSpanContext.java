/*
 * Holds one span's identity, a trace id and a span id that are fixed at construction, along with a
 * mutable string-to-string baggage map. The baggage is read and written only while holding the
 * instance's own lock. The public accessors return the ids and a snapshot of the baggage. The
 * package-level setBaggageItem, getBaggageItem and baggage() let other classes in this package
 * edit and copy the baggage. toString reports the ids only.
 */
package com.taobao.opentracing.impl;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.SpanContext;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName OTSpanContext
 * @Description the span context
 */
public class OTSpanContext implements SpanContext {

    /**
     * Hot-patch hook shared by all instances. When it is set and AndroidInstantRuntime.support
     * accepts a method's key, that method forwards its arguments to ipc$dispatch and returns that
     * result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * id of the trace
     */
    private final String traceId;
    /**
     * id of the span
     */
    private final String spanId;
    /**
     * context for the current span
     */
    private final Map<String, String> baggage;

    public OTSpanContext(String traceId, String spanId, Map<String, String> baggage) {
        if (baggage != null) {
            // The caller's map is copied, so later edits on either side do not reach the other. A
            // null argument yields an empty map, so baggage is never null.
            this.baggage = new HashMap<>(baggage);
        } else {
            this.baggage = new HashMap<>();
        }
        this.traceId = traceId;
        this.spanId = spanId;
    }

    @Override
    public String toTraceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1057526012")) {
            return (String) ipChange.ipc$dispatch("-1057526012", new Object[]{this});
        }
        return this.traceId;
    }

    @Override
    public String toSpanId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1948979255")) {
            return (String) ipChange.ipc$dispatch("1948979255", new Object[]{this});
        }
        return this.spanId;
    }

    @Override
    public Iterable<Map.Entry<String, String>> baggageItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1564066122")) {
            return (Iterable) ipChange.ipc$dispatch("-1564066122", new Object[]{this});
        }
        synchronized (this) {
            // Returns the entries of a fresh copy. Callers iterate a snapshot that later
            // setBaggageItem calls cannot change, and any setValue on an entry touches only that
            // copy.
            return new HashMap<>(this.baggage).entrySet();
        }
    }

    void setBaggageItem(String key, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1004369836")) {
            ipChange.ipc$dispatch("1004369836", new Object[]{this, key, value});
            return;
        }
        // A null or empty key is ignored. A null or empty value removes the key instead of storing
        // it, so this method never leaves an empty value in the baggage.
        if (!TextUtils.isEmpty(key)) {
            synchronized (this) {
                if (TextUtils.isEmpty(value)) {
                    this.baggage.remove(key);
                } else {
                    this.baggage.put(key, value);
                }
            }
        }
    }

    String getBaggageItem(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1666701814")) {
            return (String) ipChange.ipc$dispatch("-1666701814", new Object[]{this, key});
        }
        synchronized (this) {
            return this.baggage.get(key);
        }
    }

    public int baggageCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-83125811")) {
            return ((Integer) ipChange.ipc$dispatch("-83125811", new Object[]{this})).intValue();
        }
        synchronized (this) {
            return this.baggage.size();
        }
    }

    Map<String, String> baggage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1393814966")) {
            return (Map) ipChange.ipc$dispatch("1393814966", new Object[]{this});
        }
        synchronized (this) {
            // Returns a copy, so the caller may modify the result without affecting this context.
            return new HashMap<>(this.baggage);
        }
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1697487939")) {
            return (String) ipChange.ipc$dispatch("1697487939", new Object[]{this});
        }
        // Baggage is left out; for example, ids "a1" and "b2" give "traceId:a1, spanId:b2".
        StringBuilder contextBuilder = new StringBuilder();
        contextBuilder.append("traceId:").append(this.traceId).append(", spanId:").append(this.spanId);
        return contextBuilder.toString();
    }
}
