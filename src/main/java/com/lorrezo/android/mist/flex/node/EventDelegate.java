/*
 * Wraps a node and forwards named events to it: onEvent passes through dispatchEvent, which
 * returns false when available() is false, the node has no delegate for the event, or the node has
 * no delegate view, and otherwise returns the node's trigger result. Subclasses can override
 * available() to gate dispatch and share one lazily created main-thread Handler.
 */
package com.lorrezo.android.mist.flex.node;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class EventDelegate<N extends DelegateNode> {
    private static final boolean DEBUG = false;


    protected final N node;

    protected EventDelegate(N node) {
        this.node = node;
    }

    /**
     * 是否可处理给定事件集合中的任意事件
     */
    protected boolean hasEvents(String[] events) {
        for (String event : events) {
            if (node.hasDelegateEvent(event)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 处理事件
     *
     * @param event
     * @param data  事件数据
     */
    protected boolean onEvent(String event, Object data) {
        return dispatchEvent(event, data);
    }

    private boolean dispatchEvent(String event, Object data) {
        if (!available()) {
            return false;
        }

        if (!node.hasDelegateEvent(event)) {
            return false;
        }
        View view = node.getDelegateView();
        if (view == null) {
            return false;
        }

        return node.triggerDelegateEvent(view, event, data);
    }


    private Handler mainHandler;

    /**
     * Synchronized so that concurrent first calls create only one Handler bound to the main
     * looper.
     */
    protected synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    protected boolean available() {
        return true;
    }
}
