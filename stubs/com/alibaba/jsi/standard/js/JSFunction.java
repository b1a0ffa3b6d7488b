// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a script function, known by its source text.
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JSContext;

public class JSFunction extends JSObject {
    private final String source;

    public JSFunction(String source) {
        this.source = source;
    }

    public String toString(JSContext context) {
        return source;
    }
}
