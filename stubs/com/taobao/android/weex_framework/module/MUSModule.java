// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): base of native modules that page script calls
package com.taobao.android.weex_framework.module;

public abstract class MUSModule {
    private final String moduleName;
    private final com.taobao.android.weex_framework.MUSDKInstance instance;
    public MUSModule(String moduleName, com.taobao.android.weex_framework.MUSDKInstance instance) {
        this.moduleName = moduleName;
        this.instance = instance;
    }
    public String getModuleName() {
        return moduleName;
    }
    public com.taobao.android.weex_framework.MUSDKInstance getInstance() {
        return instance;
    }
    /** Runs the work on the main thread, right away when already there. */
    protected void dispatchMethodToMain(Runnable runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            runnable.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
        }
    }
    protected void onModuleCreate(MUSModule module) {
    }
    protected void onModuleDestroy(MUSModule module) {
    }
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }
    public void destroy() {
        onModuleDestroy(this);
    }
}
