// Stand-in for the analytics kit: where the long-lived upload connection goes.
package com.alibaba.analytics.core.sync;

public class TnetHostPort {
    private final String host;
    private final int port;

    public TnetHostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
