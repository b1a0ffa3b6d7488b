// Stand-in for the tracing kit's API (opentracing): what identifies a span across processes.
package com.taobao.opentracing.api;

import java.util.Map;

public interface SpanContext {
    String toTraceId();

    String toSpanId();

    Iterable<Map.Entry<String, String>> baggageItems();
}
