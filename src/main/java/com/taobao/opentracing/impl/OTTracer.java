/*
 * Implements the tracer. buildSpan hands out a fresh builder that collects an operation name, a
 * start time, tags and parent references, then creates an OTSpan bound to this tracer. inject and
 * extract look up a codec by the format passed in, from a map filled once in the constructor with
 * the built-in text-map, HTTP-header and binary formats. Any other format throws
 * UnsupportedFormatException. A logger can be registered; otherwise an OTLogger is created on the
 * first request.
 */
package com.taobao.opentracing.impl;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Logger;
import com.taobao.opentracing.api.Span;
import com.taobao.opentracing.api.SpanContext;
import com.taobao.opentracing.api.Tracer;
import com.taobao.opentracing.api.propagation.Format;
import com.taobao.opentracing.api.tag.Tag;
import com.taobao.opentracing.impl.exception.UnsupportedFormatException;
import com.taobao.opentracing.impl.propagation.BinaryCodec;
import com.taobao.opentracing.impl.propagation.Codec;
import com.taobao.opentracing.impl.propagation.TextMapCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName OTTracer
 * @Description 实现 Tracer 接口
 */
public class OTTracer implements Tracer {

    /**
     * Hot-patch hook: when set and AndroidInstantRuntime.support accepts a method's key, that
     * method returns the ipc$dispatch result instead of running its body.
     */
    private static transient IpChange $ipChange;

    /**
     * Looked up with the exact format object given to inject or extract; nothing is added after
     * construction.
     */
    private Map<Format<?>, Codec<?>> codecs;
    private Logger logger;

    public OTTracer() {
        codecs = new HashMap<>();
        // Both text formats use TextMapCodec and differ only in the constructor flag; binary
        // carriers use BinaryCodec.
        codecs.put(Format.Builtin.TEXT_MAP, new TextMapCodec(false));
        codecs.put(Format.Builtin.HTTP_HEADERS, new TextMapCodec(true));
        codecs.put(Format.Builtin.BINARY, new BinaryCodec());
    }

    @Override
    public OTSpanBuilder buildSpan(String operationName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "580319319")) {
            return (OTSpanBuilder) ipChange.ipc$dispatch("580319319", new Object[]{this, operationName});
        }
        // Each call makes a new builder, so no state is shared between spans. Being an inner
        // class, it keeps this tracer for start().
        return new OTSpanBuilder(operationName);
    }

    /**
     * 注入上下文
     */
    @Override
    public <T> void inject(SpanContext context, Format<T> format, T carrier) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "400290335")) {
            ipChange.ipc$dispatch("400290335", new Object[]{this, context, format, carrier});
            return;
        }
        // The unchecked cast relies on the constructor pairing each format key with a codec for
        // the same carrier type.
        Codec<T> codec = (Codec) this.codecs.get(format);
        if (codec == null) {
            throw new UnsupportedFormatException(format);
        }
        // The context must be an OTSpanContext; any other SpanContext implementation fails here
        // with ClassCastException.
        codec.inject((OTSpanContext) context, carrier);
    }

    @Override
    public <C> SpanContext extract(Format<C> format, C carrier) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1667478583")) {
            return (SpanContext) ipChange.ipc$dispatch("1667478583", new Object[]{this, format, carrier});
        }
        Codec<C> codec = (Codec) this.codecs.get(format);
        if (codec == null) {
            throw new UnsupportedFormatException(format);
        }
        return codec.extract(carrier);
    }

    @Override
    public void registerLogger(Logger logger) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1815658792")) {
            ipChange.ipc$dispatch("-1815658792", new Object[]{this, logger});
        } else if (logger != null) {
            this.logger = logger;
        }
    }

    @Override
    public Logger logger() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "775943647")) {
            return (Logger) ipChange.ipc$dispatch("775943647", new Object[]{this});
        }
        // Created lazily on first use when none was registered; a later registerLogger call with a
        // non-null logger replaces it.
        if (this.logger == null) {
            this.logger = new OTLogger();
        }
        return this.logger;
    }

    /**
     * 类似 Builder 模式
     */
    public class OTSpanBuilder implements Tracer.SpanBuilder {

        private static transient IpChange $ipChange;

        private String operationName;
        /**
         * Zero until withStartTimestamp sets it; start() treats any value of zero or below as
         * unset.
         */
        private long startTimeMicros;
        /**
         * Starts as an immutable empty or singleton list; copied into an
         * ArrayList once a second reference is added.
         */
        private List<Reference> references = Collections.emptyList();
        /**
         * A later tag with the same key overwrites the earlier one. Values may be String, Boolean,
         * Number or the value type of a Tag.
         */
        private final Map<String, Object> tags = new HashMap<>();

        protected OTSpanBuilder(String operationName) {
            this.operationName = operationName;
        }

        @Override
        public Tracer.SpanBuilder asChildOf(SpanContext parent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1356367813")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("1356367813", new Object[]{this, parent});
            }
            // A null parent is still recorded, as a child_of reference with a null context.
            return addReference("child_of", parent);
        }

        @Override
        public Tracer.SpanBuilder asChildOf(Span span) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "500956812")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("500956812", new Object[]{this, span});
            }
            // A null span becomes a null context instead of throwing, and is then recorded as a
            // child_of reference.
            return addReference("child_of", span == null ? null : span.context());
        }

        @Override
        public Tracer.SpanBuilder addReference(String referenceType, SpanContext referencedContext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-612906074")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("-612906074", new Object[]{this, referenceType, referencedContext});
            } else if (this.references == null) {
                return this;
            } else {
                // A null context passes this cast; a SpanContext that is not an OTSpanContext
                // throws ClassCastException.
                OTSpanContext referencedOTContext = (OTSpanContext) referencedContext;
                // Any other type string is dropped silently and the builder is returned unchanged,
                // so a misspelling such as "childOf" adds nothing.
                if (!"child_of".equals(referenceType) && !"follows_from".equals(referenceType)) {
                    return this;
                }
                // Trace: the first reference becomes a singleton list. The second copies that list
                // into an ArrayList of size 1 and appends, giving size 2. The third and later ones
                // append directly, because the size is no longer 1.
                if (this.references.isEmpty()) {
                    this.references = Collections.singletonList(new Reference(referencedOTContext, referenceType));
                } else {
                    if (this.references.size() == 1) {
                        this.references = new ArrayList<>(this.references);
                    }
                    this.references.add(new Reference(referencedOTContext, referenceType));
                }
                return this;
            }
        }

        @Override
        public Tracer.SpanBuilder withTag(String key, String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1543899549")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("1543899549", new Object[]{this, key, value});
            }
            this.tags.put(key, value);
            return this;
        }

        @Override
        public Tracer.SpanBuilder withTag(String key, boolean value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "922303761")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("922303761", new Object[]{this, key, value});
            }
            this.tags.put(key, value);
            return this;
        }

        @Override
        public Tracer.SpanBuilder withTag(String key, Number value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1496300187")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("-1496300187", new Object[]{this, key, value});
            }
            this.tags.put(key, value);
            return this;
        }

        @Override
        public <T> Tracer.SpanBuilder withTag(Tag<T> tag, T value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2061558546")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("-2061558546", new Object[]{this, tag, value});
            }
            // A null tag, or a tag whose key is null, is skipped; a null value is still stored
            // under a valid key.
            if (tag != null && tag.getKey() != null) {
                this.tags.put(tag.getKey(), value);
            }
            return this;
        }

        @Override
        public Tracer.SpanBuilder withStartTimestamp(long microseconds) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1603569103")) {
                return (Tracer.SpanBuilder) ipChange.ipc$dispatch("-1603569103", new Object[]{this, Long.valueOf(microseconds)});
            }
            // Any value is stored, including zero or negative ones; start() decides whether it is
            // used.
            this.startTimeMicros = microseconds;
            return this;
        }

        @Override
        public Span start() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "707984651")) {
                return (Span) ipChange.ipc$dispatch("707984651", new Object[]{this});
            }
            // For example, withStartTimestamp(-5) behaves as if no timestamp had been given, and
            // the current time from OTSpan.nowMicros() is taken.
            if (this.startTimeMicros <= 0) {
                this.startTimeMicros = OTSpan.nowMicros();
            }
            // Passes this builder's own tags map and references list, not copies made here,
            // together with the enclosing tracer.
            return new OTSpan(OTTracer.this, this.operationName, this.startTimeMicros, this.tags, this.references);
        }

        public List<Reference> getReferences() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "160291168")) {
                return (List) ipChange.ipc$dispatch("160291168", new Object[]{this});
            }
            // Returns the live list, which is immutable while it holds fewer than two references,
            // so callers cannot count on adding to it.
            return this.references;
        }

        public Map<String, Object> getTags() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "117565963")) {
                return (Map) ipChange.ipc$dispatch("117565963", new Object[]{this});
            }
            // Returns the live map; changes made through it are seen by any later start() on this
            // builder.
            return this.tags;
        }

        public long getStartTimeMicroseconds() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1493855835")) {
                return ((Long) ipChange.ipc$dispatch("-1493855835", new Object[]{this})).longValue();
            }
            return this.startTimeMicros;
        }
    }
}
