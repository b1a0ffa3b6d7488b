// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: one script context.
package com.alibaba.jsi.standard;

public class JSContext {
    private final String name;

    public JSContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
