// Stand-in for the tracing kit (opentracing): the span that OTTracer makes.
package com.taobao.opentracing.impl;

import com.taobao.opentracing.api.Span;
import com.taobao.opentracing.api.SpanContext;
import com.taobao.opentracing.api.tag.Tag;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OTSpan implements Span {
    private final OTTracer tracer;
    private final OTSpanContext context;
    private final Map<String, Object> tags;
    private volatile String operationName;
    private final long startTimeMicros;
    private volatile long finishTimeMicros;

    /** A child of the first referenced context keeps its trace id; without one a new trace starts. */
    public OTSpan(OTTracer tracer, String operationName, long startTimeMicros, Map<String, Object> tags, List<Reference> references) {
        this.tracer = tracer;
        this.operationName = operationName;
        this.startTimeMicros = startTimeMicros;
        this.tags = tags == null ? new HashMap<String, Object>() : new HashMap<>(tags);
        String spanId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        if (references != null && !references.isEmpty() && references.get(0).getSpanContext() != null) {
            OTSpanContext parent = references.get(0).getSpanContext();
            Map<String, String> baggage = new HashMap<>();
            for (Map.Entry<String, String> entry : parent.baggageItems()) {
                baggage.put(entry.getKey(), entry.getValue());
            }
            context = new OTSpanContext(parent.toTraceId(), spanId, baggage);
        } else {
            context = new OTSpanContext(UUID.randomUUID().toString().replace("-", ""), spanId, null);
        }
    }

    public static long nowMicros() {
        return System.currentTimeMillis() * 1000;
    }

    @Override
    public SpanContext context() {
        return context;
    }

    @Override
    public synchronized Span setTag(String key, String value) {
        tags.put(key, value);
        return this;
    }

    @Override
    public synchronized Span setTag(String key, boolean value) {
        tags.put(key, value);
        return this;
    }

    @Override
    public synchronized Span setTag(String key, Number value) {
        tags.put(key, value);
        return this;
    }

    @Override
    public synchronized <T> Span setTag(Tag<T> tag, T value) {
        if (tag != null && tag.getKey() != null) {
            tags.put(tag.getKey(), value);
        }
        return this;
    }

    @Override
    public Span log(Map<String, ?> fields) {
        return log(nowMicros(), fields);
    }

    @Override
    public Span log(long timestampMicroseconds, Map<String, ?> fields) {
        tracer.logger().releaseLog(this, "timestampMicroseconds=" + timestampMicroseconds + ", " + fields);
        return this;
    }

    @Override
    public Span log(String event) {
        return log(nowMicros(), event);
    }

    @Override
    public Span log(long timestampMicroseconds, String event) {
        tracer.logger().releaseLog(this, "timestampMicroseconds=" + timestampMicroseconds + ", event=" + event);
        return this;
    }

    @Override
    public Span setBaggageItem(String key, String value) {
        context.setBaggageItem(key, value);
        return this;
    }

    @Override
    public String getBaggageItem(String key) {
        return context.getBaggageItem(key);
    }

    @Override
    public Span setOperationName(String operationName) {
        this.operationName = operationName;
        return this;
    }

    @Override
    public String operationName() {
        return operationName;
    }

    @Override
    public synchronized Map<String, ?> tags() {
        return Collections.unmodifiableMap(new HashMap<>(tags));
    }

    @Override
    public long startTime() {
        return startTimeMicros;
    }

    @Override
    public long finishTime() {
        return finishTimeMicros;
    }

    @Override
    public void finish() {
        finish(nowMicros());
    }

    @Override
    public void finish(long finishMicros) {
        if (finishTimeMicros == 0) {
            finishTimeMicros = finishMicros;
        }
    }
}
