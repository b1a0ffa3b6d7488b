// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): builds one kind of module per page
package com.taobao.android.weex_framework.module;

import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSInvokable;

public interface ModuleFactory<T extends MUSModule> {
    T buildModule(String moduleId, MUSDKInstance instance);
    MUSInvokable<T> getMethodInvoker(String methodName);
    String getMethods();
    String getSyncMethods();
    String getAsyncMethods();
}
