// Stand-in for the app monitor's value of one measure in a commit.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValue {
    private final double value;

    public MeasureValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
