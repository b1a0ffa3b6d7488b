// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a script number.
package com.alibaba.jsi.standard.js;

public class JSNumber extends JSValue {
    private final double value;

    public JSNumber(int value) {
        this.value = value;
    }

    public JSNumber(double value) {
        this.value = value;
    }

    public boolean isInteger() {
        return value == Math.rint(value) && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }

    public int asInteger() {
        return (int) value;
    }

    public double valueOf() {
        return value;
    }
}
