/*
 * Wraps a started HandlerThread and its Handler behind the IMUSAsyncThread interface, so callers
 * post, delay, schedule and remove runnables on one dedicated looper thread. The thread id is a
 * slot number assigned by the owner. MUSWorkManager sets it to the array index and reads it back
 * when the thread is released. Runnables posted with an MUSDKInstance are tagged with that
 * instance's token, so removeCallbacksAndMessages(token) can cancel them in bulk. destroyThread
 * ends the looper.
 */
package com.taobao.android.weex_framework.pool.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.util.RunnableEx;

public class HandlerThreadEx extends HandlerThread implements IMUSAsyncThread {
    private static transient IpChange $ipChange;
    private final Handler handler;
    /**
     * Defaults to 0 until setThreadId is called.
     */
    private int threadId;

    public HandlerThreadEx(String name) {
        super(name);
        // The thread must be started before getLooper. getLooper waits until the looper is
        // prepared, so the handler always binds to this thread.
        start();
        handler = new Handler(getLooper());
    }

    @Override
    public int getThreadId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1760619223")) {
            return (int) change.ipc$dispatch("1760619223", new Object[]{this});
        }
        return threadId;
    }

    @Override
    public void setThreadId(int threadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-344596565")) {
            change.ipc$dispatch("-344596565", new Object[]{this, threadId});
            return;
        }
        this.threadId = threadId;
    }

    @Override
    public void post(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "98977161")) {
            change.ipc$dispatch("98977161", new Object[]{this, runnable});
            return;
        }
        handler.post(runnable);
    }

    @Override
    public void removeCallbacksAndMessages(Object object) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1483889198")) {
            change.ipc$dispatch("1483889198", new Object[]{this, object});
            return;
        }
        handler.removeCallbacksAndMessages(object);
    }

    @Override
    public void release() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1621012120")) {
            change.ipc$dispatch("1621012120", new Object[]{this});
        }
    }

    @Override
    public void postAtTime(Runnable runnable, Object token, long uptimeMillis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-24785793")) {
            change.ipc$dispatch("-24785793", new Object[]{this, runnable, token, uptimeMillis});
            return;
        }
        // The token lets removeCallbacksAndMessages(token) later drop this runnable together with
        // other work carrying the same token.
        handler.postAtTime(runnable, token, uptimeMillis);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1202395895")) {
            change.ipc$dispatch("-1202395895", new Object[]{this, runnable, delayMillis});
            return;
        }
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-620466413")) {
            change.ipc$dispatch("-620466413", new Object[]{this, runnable});
            return;
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public void post(Runnable runnable, MUSDKInstance instance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-982151283")) {
            change.ipc$dispatch("-982151283", new Object[]{this, runnable, instance});
            return;
        }
        // Message.obtain sets the runnable as the message callback, so the handler runs it
        // directly. The instance token stored in obj is what removeCallbacksAndMessages matches.
        Message message = Message.obtain(handler, runnable);
        message.obj = instance.getToken();
        // A delay of 0 queues the message to run as soon as the looper reaches it, like post.
        handler.sendMessageDelayed(message, 0);
    }

    @Override
    protected void onLooperPrepared() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1272872350")) {
            change.ipc$dispatch("1272872350", new Object[]{this});
            return;
        }
        try {
            // Only applies above API 23. The negative value raises the priority above the default,
            // and any failure to set it is ignored.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                android.os.Process.setThreadPriority(-4);
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void destroyThread() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1946890075")){
            change.ipc$dispatch("1946890075", new Object[]{this});
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // quitSafely lets messages already due run before the looper stops, and drops delayed
            // ones.
            quitSafely();
        } else {
            // Older platforms lack quitSafely, so quit is posted as a message. Work queued before
            // it still runs first.
            new Handler(getLooper()).post(new RunnableEx() {
                private static transient IpChange $ipChange;

                @Override
                public void safeRun() {
                    IpChange change = $ipChange;
                    if(AndroidInstantRuntime.support(change, "1211097678")){
                        change.ipc$dispatch("1211097678", new Object[]{this});
                        return;
                    }

                    HandlerThreadEx.this.quit();
                }
            });
        }
    }

    public static void preloadClass() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-17509924")) {
            change.ipc$dispatch("-17509924", new Object[0]);
        }
    }
}
