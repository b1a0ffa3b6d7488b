package com.alibaba.security.realidentity.algo.wrapper;

import java.util.Map;

/**
 * Tracks the detection flow's events through the algorithm reporter.
 */
public final class AlgoTracker {
    private static final AlgoTracker INSTANCE = new AlgoTracker();

    private AlgoTracker() {
    }

    public static AlgoTracker getInstance() {
        return INSTANCE;
    }

    public void track(int type, Map<String, Object> params) {
        AlgoReporter.getInstance().report(type, params);
    }
}
