// Stand-in for the network kit's full-trace analysis (falco): an ability's span.
package com.taobao.analysis.v3;

public interface FalcoAbilitySpan extends FalcoSpan {
    void preProcessStart(long timeMillis);
}
