// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the built-in page navigation and dialog module; dispatches each call by name
package com.taobao.android.weex_framework.module.builtin;

import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.MUSValue;
import com.taobao.android.weex_framework.module.MUSModule;

public class MUSNativeApiModule extends com.taobao.android.weex_framework.module.MUSModule {
    public MUSNativeApiModule(String moduleId, MUSDKInstance instance) {
        super(moduleId, instance);
    }
    protected static MUSValue getArgument(MUSValue[] argValues, int index) {
        return argValues != null && index >= 0 && index < argValues.length ? argValues[index] : null;
    }
    protected void push(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
    }
    protected void open(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
    }
    protected void close(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
    }
    protected void pop(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
    }
    protected void replace(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
    }
    protected void toast(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
    }
    public Object onDispatchMethod(MUSModule musModule, String methodName, MUSValue[] argValues, Object invokeContext) {
        switch (methodName) {
            case "push": push(musModule, argValues, invokeContext); break;
            case "open": open(musModule, argValues, invokeContext); break;
            case "close": close(musModule, argValues, invokeContext); break;
            case "pop": pop(musModule, argValues, invokeContext); break;
            case "replace": replace(musModule, argValues, invokeContext); break;
            case "toast": toast(musModule, argValues, invokeContext); break;
            default: break;
        }
        return null;
    }
}
