/*
 * Holds a named metric with its current value and an allowed range, where min and max are set
 * together.
 */
package com.taobao.adapter;

/**
 * 监控指标及其取值范围
 */
public class MonitorMeasure {
    public String name;

    public double value;

    public double min;

    public double max;

    public MonitorMeasure(String name) {
        this.name = name;
    }

    public void setRange(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
