// Stand-in for the tracing kit's API (opentracing): a typed span tag.
package com.taobao.opentracing.api.tag;

import com.taobao.opentracing.api.Span;

public interface Tag<T> {
    String getKey();

    void set(Span span, T value);
}
