// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a worker thread of the engine
package com.taobao.android.weex_framework.pool.thread;

import com.taobao.android.weex_framework.MUSDKInstance;

public interface IMUSAsyncThread extends IMUSHandler {
    int getThreadId();
    void setThreadId(int threadId);
    void removeCallbacksAndMessages(Object token);
    void release();
    void postAtTime(Runnable runnable, Object token, long uptimeMillis);
    void post(Runnable runnable, MUSDKInstance instance);
    void destroyThread();
}
