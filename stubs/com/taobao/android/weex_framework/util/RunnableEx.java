// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a task whose failure is logged instead of thrown
package com.taobao.android.weex_framework.util;

public abstract class RunnableEx implements Runnable {
    public abstract void safeRun() throws Exception;
    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            android.util.Log.e("RunnableEx", "task failed", t);
        }
    }
}
