// Stand-in for the network kit's full-trace analysis (falco): makes spans and carries their contexts in maps.
package com.taobao.analysis.v3;

import com.taobao.opentracing.api.SpanContext;

import java.util.Map;

public interface FalcoTracer {
    interface FalcoSpanBuilder {
        FalcoSpanBuilder asChildOf(SpanContext parent);

        FalcoBusinessSpan startBusinessSpan();

        FalcoContainerSpan startContainerSpan();

        FalcoAbilitySpan startAbilitySpan();
    }

    FalcoSpanBuilder buildSpan(String module, String operation);

    Map<String, String> injectContextToMap(SpanContext context);

    SpanContext extractMapToContext(Map<String, String> map);
}
