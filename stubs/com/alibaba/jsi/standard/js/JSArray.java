// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a script array.
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JSContext;

import java.util.ArrayList;
import java.util.List;

public class JSArray extends JSObject {
    final List<JSValue> elements = new ArrayList<>();

    public int length(JSContext context) {
        return elements.size();
    }

    public JSValue get(JSContext context, int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : new JSVoid();
    }
}
