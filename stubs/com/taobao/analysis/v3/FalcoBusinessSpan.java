// Stand-in for the network kit's full-trace analysis (falco): a page's business span.
package com.taobao.analysis.v3;

public interface FalcoBusinessSpan extends FalcoSpan {
    void preProcessStart(long timeMillis);

    /** The page's view finished rendering, at the given time or now when null. */
    void viewRenderEnd(Long timeMillis);
}
