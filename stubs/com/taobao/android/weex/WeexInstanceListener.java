// Stand-in for the Weex 2 engine (an engine, not rebuilt): hears a page's init, render, script and destroy events
package com.taobao.android.weex;

public interface WeexInstanceListener {
    void onInitSuccess(WeexInstance instance, boolean fromAot);
    void onInitFailed(WeexInstance instance, boolean fromAot, WeexErrorType type, String msg);
    void onRenderSuccess(WeexInstance instance, boolean fromAot);
    void onRenderFailed(WeexInstance instance, boolean fromAot, WeexErrorType type, String msg);
    void onExecuteSuccess(WeexInstance instance);
    void onExecuteFailed(WeexInstance instance, WeexErrorType type, String msg);
    void onScriptException(WeexInstance instance, WeexErrorType type, String msg);
    void onEngineException(WeexInstance instance, WeexErrorType type, String msg);
    void onDestroyed(WeexInstance instance);
}
