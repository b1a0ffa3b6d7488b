// Stand-in for the network kit's full-trace analysis (falco): a span with its release log and custom stages.
package com.taobao.analysis.v3;

import com.taobao.opentracing.api.Span;

public interface FalcoSpan extends Span {
    void releaseLog(String log);

    FalcoStage customStage(String name);
}
