// Stand-in for the network kit's full-trace analysis (falco): a timed stage of a span.
package com.taobao.analysis.v3;

public interface FalcoStage {
    void start(long timeMillis);

    void finish(Long timeMillis);
}
