// Stand-in for the tracing kit (opentracing): the tracer whose spans are LTSpans, numbered under
// their parent and linked by child_of, follows_from or before_of references.
package com.taobao.opentracing.impl;

import com.taobao.opentracing.api.Logger;
import com.taobao.opentracing.api.Span;
import com.taobao.opentracing.api.SpanContext;
import com.taobao.opentracing.api.Tracer;
import com.taobao.opentracing.api.propagation.Format;
import com.taobao.opentracing.api.tag.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LTTracer implements Tracer {
    private final OTTracer codecs = new OTTracer();
    private volatile Logger logger;

    @Override
    public LTSpanBuilder buildSpan(String operationName) {
        return new LTSpanBuilder(operationName);
    }

    @Override
    public <C> void inject(SpanContext spanContext, Format<C> format, C carrier) {
        codecs.inject(spanContext, format, carrier);
    }

    @Override
    public <C> SpanContext extract(Format<C> format, C carrier) {
        return codecs.extract(format, carrier);
    }

    @Override
    public void registerLogger(Logger logger) {
        if (logger != null) {
            this.logger = logger;
        }
    }

    @Override
    public Logger logger() {
        if (logger == null) {
            logger = new OTLogger();
        }
        return logger;
    }

    public class LTSpanBuilder implements Tracer.SpanBuilder {
        private final String operationName;
        private final List<Reference> references = new ArrayList<>();
        private final Map<String, Object> tags = new HashMap<>();
        private long startTimeMicros;

        protected LTSpanBuilder(String operationName) {
            this.operationName = operationName;
        }

        @Override
        public LTSpanBuilder asChildOf(SpanContext parent) {
            return addReference(LTReferences.CHILD_OF, parent);
        }

        @Override
        public LTSpanBuilder asChildOf(Span parent) {
            return addReference(LTReferences.CHILD_OF, parent == null ? null : parent.context());
        }

        /** Takes a reference of a known type to a context of this kit; others are ignored. */
        @Override
        public LTSpanBuilder addReference(String referenceType, SpanContext referencedContext) {
            if (LTReferences.isValidReferences(referenceType) && referencedContext instanceof OTSpanContext) {
                references.add(new Reference((OTSpanContext) referencedContext, referenceType));
            }
            return this;
        }

        @Override
        public LTSpanBuilder withTag(String key, String value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public LTSpanBuilder withTag(String key, boolean value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public LTSpanBuilder withTag(String key, Number value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public <T> LTSpanBuilder withTag(Tag<T> tag, T value) {
            if (tag != null && tag.getKey() != null) {
                tags.put(tag.getKey(), value);
            }
            return this;
        }

        @Override
        public LTSpanBuilder withStartTimestamp(long microseconds) {
            startTimeMicros = microseconds;
            return this;
        }

        @Override
        public LTSpan start() {
            long start = startTimeMicros > 0 ? startTimeMicros : LTSpan.updateTimeMicors();
            return new LTSpan(LTTracer.this, operationName, start, tags, references);
        }
    }
}
