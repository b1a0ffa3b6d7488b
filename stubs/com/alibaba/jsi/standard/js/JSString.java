// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a script string.
package com.alibaba.jsi.standard.js;

public class JSString extends JSValue {
    private final String value;

    public JSString(String value) {
        this.value = value;
    }

    public String valueOf() {
        return value;
    }
}
