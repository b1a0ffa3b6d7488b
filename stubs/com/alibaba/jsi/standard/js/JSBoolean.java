// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a script boolean.
package com.alibaba.jsi.standard.js;

public class JSBoolean extends JSValue {
    private final boolean value;

    public JSBoolean(boolean value) {
        this.value = value;
    }

    public boolean valueOf() {
        return value;
    }
}
