// Stand-in for the crash and error report kit: how reports of one kind are grouped.
package com.alibaba.ha.bizerrorreporter.module;

public enum AggregationType {
    STACK, CONTENT
}
