// Stand-in for the Weex 2 engine (an engine, not rebuilt): one exported method of a component and the thread it runs on.
package com.taobao.android.weex_framework.platform;

import java.lang.reflect.Method;

public class MethodInvoker {
    public final Method method;
    public final boolean uiThread;

    public MethodInvoker(Method method, boolean uiThread) {
        this.method = method;
        this.uiThread = uiThread;
    }
}
