// Stand-in for the analytics kit: the upload addresses the address service hands out, tried in turn;
// one that failed twice gives way to the next. No address service can be had, so the list is empty.
package com.alibaba.analytics.core.sip;

import com.alibaba.analytics.core.sync.TnetHostPort;

import java.util.ArrayList;
import java.util.List;

public class SipStrategyList {
    private static final int MAX_FAILS = 2;

    private final List<SipConnStrategy> strategies = new ArrayList<>();
    private int current;

    public synchronized TnetHostPort getTnetHostPort() {
        if (strategies.isEmpty()) {
            return null;
        }
        SipConnStrategy strategy = strategies.get(current % strategies.size());
        return new TnetHostPort(strategy.getIp(), strategy.getPort());
    }

    public synchronized void response(boolean success) {
        if (strategies.isEmpty()) {
            return;
        }
        SipConnStrategy strategy = strategies.get(current % strategies.size());
        if (success) {
            strategy.setFailCount(0);
            return;
        }
        strategy.countFail();
        if (strategy.getFailCount() >= MAX_FAILS) {
            strategy.setFailCount(0);
            current = (current + 1) % strategies.size();
        }
    }

    public synchronized int getAmdcSipNumber() {
        return strategies.size();
    }
}
