// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): holds a node class; its script-callable methods
// are its public methods marked @MUSMethod
package com.taobao.android.weex_framework.ui;

import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Method;

public class SimpleNodeHolder implements IMUSNodeHolder {
    private final Class<? extends INode> type;
    private String methods;

    public SimpleNodeHolder(Class<? extends INode> type) {
        this.type = type;
    }

    @Override
    public synchronized String getMethods() {
        if (methods == null) {
            JSONArray names = new JSONArray();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(MUSMethod.class) && !names.contains(method.getName())) {
                    names.add(method.getName());
                }
            }
            methods = names.isEmpty() ? null : names.toJSONString();
        }
        return methods;
    }
}
