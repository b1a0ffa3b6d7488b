// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): one module method the script side can invoke
package com.taobao.android.weex_framework.bridge;

public interface MUSInvokable<T> {
    Object invoke(T module, Object[] args) throws Exception;
}
