// Stand-in for the analytics kit: picks where the long-lived upload connection goes, learning from the answers.
package com.alibaba.analytics.core.sync;

public interface ITnetHostPortStrategy {
    TnetHostPort getTnetHostPort();

    void response(BizResponse response);
}
