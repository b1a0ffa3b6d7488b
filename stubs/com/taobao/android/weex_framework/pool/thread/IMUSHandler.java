// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a handler pages post work to
package com.taobao.android.weex_framework.pool.thread;

public interface IMUSHandler {
    void post(Runnable runnable);
    void postDelayed(Runnable runnable, long delayMillis);
    void removeCallbacks(Runnable runnable);
}
