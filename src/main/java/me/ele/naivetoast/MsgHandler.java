/*
 * A Handler that shows ToastNotification objects one at a time in FIFO order. add appends to the
 * queue and, if the head is not yet showing, sends a show message plus a remove message delayed by
 * the head's duration. remove drops a queued notification and sends an immediate remove message.
 * Handling a remove clears the showing flag, takes the notification off the queue, posts its hide
 * runnable and starts the new head. This keeps the first element of the queue the one on screen.
 */
package me.ele.naivetoast;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class MsgHandler extends Handler {
    static final int MSG_SHOW_GLOBAL = 0;
    static final int MSG_REMOVE_GLOBAL = 1;
    static final int MSG_SHOW_LOCAL = 2;
    static final int MSG_REMOVE_LOCAL = 3;

    private ArrayList<ToastNotification> queue = new ArrayList<ToastNotification>();

    void add(ToastNotification t) {
        queue.add(t);
        showFirst();
    }

    void remove(ToastNotification t) {
        if (queue.contains(t)) {
            queue.remove(t);
            hideNotification(t);
        }
    }

    private void showFirst() {
        if (queue.isEmpty()) {
            return;
        }

        ToastNotification notification = queue.get(0);
        // This keeps add from re-showing a head that is already on screen when later notifications
        // are appended.
        if (!notification.isShowing()) {
            showNotification(notification);
        }
    }

    private void showNotification(ToastNotification notification) {
        obtainMessage(MSG_SHOW_GLOBAL, notification).sendToTarget();
        // The auto-hide is queued when showing starts; getDuration is taken as milliseconds, as
        // sendMessageDelayed expects.
        sendMessageDelayed(obtainMessage(MSG_REMOVE_GLOBAL, notification), notification.getDuration());
    }

    private void hideNotification(ToastNotification notification) {
        obtainMessage(MSG_REMOVE_GLOBAL, notification).sendToTarget();
    }

    private boolean hasPending() {
        return queue.size() > 0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_SHOW_GLOBAL: {
                ToastNotification notification = (ToastNotification) msg.obj;
                // The flag is set here on the handler's thread, not when the message is sent.
                notification.setShowing(true);
                post(notification.getShowRunnable());
                break;
            }
            case MSG_REMOVE_GLOBAL: {
                ToastNotification notification = (ToastNotification) msg.obj;
                notification.setShowing(false);
                queue.remove(notification);
                post(notification.getHideRunnable());

                // Each show schedules its own removal, and each removal starts the next head, so
                // notifications appear back to back until the queue is empty.
                if (hasPending()) {
                    showNotification(queue.get(0));
                }
                break;
            }
        }
    }
}
