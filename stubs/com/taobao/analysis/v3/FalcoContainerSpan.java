// Stand-in for the network kit's full-trace analysis (falco): a container's span.
package com.taobao.analysis.v3;

public interface FalcoContainerSpan extends FalcoSpan {
    void preProcessStart(long timeMillis);
}
