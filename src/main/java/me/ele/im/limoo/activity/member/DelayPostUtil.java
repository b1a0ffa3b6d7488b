/*
 * Debounces data posts onto the main thread. Each sendPostData call cancels the pending message
 * and queues a new one 500 ms later. When that message arrives, the handler passes its payload to
 * the listener, unless the weakly held context has been collected. clear cancels a pending
 * delivery without sending anything. For example, posts at 0, 200 and 400 ms deliver only the
 * third payload, at about 900 ms.
 */
package me.ele.im.limoo.activity.member;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DelayPostUtil {
    public static final int MESSAGE_ID = 100001;
    private MainThreadHandler mHandler;
    private WeakReference<Context> contextRef;
    private OnPostDataListener listener;

    public void clear() {
        if (mHandler != null && mHandler.hasMessages(MESSAGE_ID)) {
            mHandler.removeMessages(MESSAGE_ID);
        }
    }

    public DelayPostUtil(Context context) {
        contextRef = new WeakReference<>(context);
        // Using the main looper means the listener always runs on the UI thread, whatever thread
        // called sendPostData.
        mHandler = new MainThreadHandler(context.getMainLooper());
    }

    // Drops any pending post so only the latest data is delivered after 500 ms
    public void sendPostData(Object data) {
        if (mHandler.hasMessages(MESSAGE_ID)) {
            mHandler.removeMessages(MESSAGE_ID);
        }
        // Message.obtain takes a pooled message whose target is already mHandler.
        Message msg = Message.obtain(mHandler, MESSAGE_ID);
        msg.obj = data;
        mHandler.sendMessageDelayed(msg, 500);
    }

    public void setOnPostListener(OnPostDataListener listener) {
        this.listener = listener;
    }


    /**
     * An inner, non-static class, so it reads the outer instance's contextRef and listener when
     * each message arrives.
     */
    public class MainThreadHandler extends Handler {

        MainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the context is gone, the pending payload is dropped and the listener is not
            // called.
            if (contextRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_ID:
                    if (listener != null) {
                        listener.onAction(msg.obj);
                    }
                    break;
            }
        }
    }

    public interface OnPostDataListener {
        void onAction(Object data);
    }
}
