/*
 * Routes messages onto one background looper and passes each to every registered ThreadConversion
 * whose what() equals the message's what code. The handler comes either from a caller's thread via
 * setHandlerThread or from handler(), which lazily starts an "APM-Monitor-Biz" thread. A static
 * pool of up to 100 Bundles lets callers reuse message payloads.
 */
package com.taobao.monitor.impl.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 线程切换封装的类<br />
 *
 */
public class ThreadSwitcher {
    private static final ThreadSwitcher INSTANCE = new ThreadSwitcher();

    public interface ThreadConversion {
        int what();
        void onThreadChanged(Message msg);
    }

    private Handler messageHandler;

    private static final int MAX_POOL_SIZE = 100;
    private static final Queue<Bundle> bundlePool = new LinkedList<>();

    /**
     * Copy-on-write, so registering from other threads is allowed while the handler thread
     * iterates; the handler shares this list, so later registrations still receive messages.
     */
    private final List<ThreadConversion> conversions = new CopyOnWriteArrayList<>();

    private ThreadSwitcher() {}

    public static ThreadSwitcher instance() {
        return INSTANCE;
    }

    public void setHandlerThread(HandlerThread handlerThread) {
        // The thread should already be started, since getLooper returns null for a thread that is
        // not alive.
        messageHandler = new ThreadMsgProcessorHandler(handlerThread.getLooper(), conversions);
    }

    public void setConversion(ThreadConversion threadConversion) {
        if (threadConversion == null) {
            return;
        }
        conversions.add(threadConversion);
    }

    public Handler handler() {
        if (messageHandler == null) {
            HandlerThread handlerThread = ApmHandlerThreadFactory.getInstance().getHandlerThread("APM-Monitor-Biz");
            handlerThread.start();
            messageHandler = new ThreadMsgProcessorHandler(handlerThread.getLooper(), conversions);
        }
        return messageHandler;
    }

    public void sendMessage(Message msg) {
        // Does not create the handler; handler() or setHandlerThread must have run first.
        messageHandler.sendMessage(msg);
    }

    public Bundle obtainBundle() {
        Bundle bundle;
        synchronized (bundlePool) {
            bundle = bundlePool.poll();
        }
        // An empty pool yields a fresh Bundle, so callers never get null.
        if (bundle == null) {
            return new Bundle();
        }
        return bundle;
    }

    public void recycleBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        synchronized (bundlePool) {
            if (bundlePool.size() < MAX_POOL_SIZE) {
                bundlePool.add(bundle);
            }

            // The bundle is cleared whether or not it was pooled; once 100 are held, further
            // bundles are just cleared and dropped.
            bundle.clear();
        }
    }

    public static class ThreadMsgProcessorHandler extends Handler {
        private final List<ThreadConversion> conversions;

        public ThreadMsgProcessorHandler(Looper looper, List<ThreadConversion> conversions) {
            super(looper);
            this.conversions = conversions;
        }

        @Override
        public void handleMessage(Message msg) {
            if (conversions == null || msg == null) {
                return;
            }

            for (ThreadConversion threadConversion : conversions) {
                // Several conversions may share a what code; each matching one runs, in
                // registration order.
                if (threadConversion.what() == msg.what) {
                    threadConversion.onThreadChanged(msg);
                }
            }
        }
    }
}
