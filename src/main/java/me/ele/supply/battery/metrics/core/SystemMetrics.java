/*
 * Self-typed metric snapshot; diff(old) returns a same-type result, stackList carries stacks.
 */
package me.ele.supply.battery.metrics.core;

import java.util.List;

/**
 * result of power consumption
 *
 */
public abstract class SystemMetrics<T extends SystemMetrics<T>> {

    public List<String> stackList;

    public abstract T diff(T old);

}
