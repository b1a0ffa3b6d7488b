// Stand-in for the Weex 2 engine (an engine, not rebuilt): base of the engine's own modules for Weex 2 pages
package com.taobao.android.weex.module;

import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.WeexInstanceImpl;
import com.taobao.android.weex.WeexValue;

public abstract class WeexInnerModule {
    private WeexInstance weexInstance;
    public void setWeexInstance(WeexInstance weexInstance) {
        this.weexInstance = weexInstance;
    }
    public WeexInstance getWeexInstance() {
        return weexInstance;
    }
    public abstract WeexValue callModuleMethod(WeexInstanceImpl instance, String module, String method, WeexValue[] args) throws Exception;
    protected static void argCount(WeexValue[] args, int count) {
        if (args == null || args.length < count) {
            throw new IllegalArgumentException("expected " + count + " arguments");
        }
    }
    protected static WeexValue getArg(WeexValue[] args, int index) {
        return args[index];
    }
}
