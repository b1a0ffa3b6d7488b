// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a script object and its own properties.
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JSContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class JSObject extends JSValue {
    final Map<String, JSValue> properties = new LinkedHashMap<>();

    public JSArray getOwnPropertyNames(JSContext context) {
        JSArray names = new JSArray();
        for (String name : properties.keySet()) {
            names.elements.add(new JSString(name));
        }
        return names;
    }

    public JSValue get(JSContext context, JSValue key) {
        JSValue value = key instanceof JSString ? properties.get(((JSString) key).valueOf()) : null;
        return value != null ? value : new JSVoid();
    }
}
