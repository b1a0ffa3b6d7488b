// Stand-in for the tracing kit's API (opentracing): makes spans and carries their contexts.
package com.taobao.opentracing.api;

import com.taobao.opentracing.api.propagation.Format;
import com.taobao.opentracing.api.tag.Tag;

public interface Tracer {
    SpanBuilder buildSpan(String operationName);

    <C> void inject(SpanContext spanContext, Format<C> format, C carrier);

    <C> SpanContext extract(Format<C> format, C carrier);

    void registerLogger(Logger logger);

    Logger logger();

    interface SpanBuilder {
        SpanBuilder asChildOf(SpanContext parent);

        SpanBuilder asChildOf(Span parent);

        SpanBuilder addReference(String referenceType, SpanContext referencedContext);

        SpanBuilder withTag(String key, String value);

        SpanBuilder withTag(String key, boolean value);

        SpanBuilder withTag(String key, Number value);

        <T> SpanBuilder withTag(Tag<T> tag, T value);

        SpanBuilder withStartTimestamp(long microseconds);

        Span start();
    }
}
