// Stand-in for the tracing kit (opentracing): writes and reads span contexts in one carrier format.
package com.taobao.opentracing.impl.propagation;

import com.taobao.opentracing.impl.OTSpanContext;

public interface Codec<C> {
    void inject(OTSpanContext spanContext, C carrier);

    OTSpanContext extract(C carrier);
}
