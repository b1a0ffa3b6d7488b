/*
 * Each constant is an upload category with its own PeriodProvider that gives the delay before its
 * next sync. A constant's ordinal serves both as the message "what" on the EventQueue handler and
 * as the type column in GandalfDAO, so reordering the constants changes the meaning of stored
 * rows. startPeriodicSync schedules one message per type. dispatch maps an arriving message back
 * to its constant, which posts a SyncTask. The task's callback reports the result to the provider
 * and schedules the next message, giving each type its own repeating loop.
 */
package me.ele.gandalf;

import android.os.Message;

public enum PostPolicy {
    EVENT(new DynamicTimer("EventTimer")),
    DEV_EVENT(new DynamicTimer("DevEventTimer")),
    OTHERS(new DynamicTimer("OtherEventTimer"));

    private PeriodProvider provider;

    PostPolicy(PeriodProvider provider) {
        this.provider = provider;
    }

    public PeriodProvider getProvider() {
        return provider;
    }

    public void setProvider(PeriodProvider provider) {
        if (provider == null) throw new NullPointerException();
        // The old provider is detached only when it is a DynamicTimer, before it is replaced.
        if (this.provider instanceof DynamicTimer) ((DynamicTimer) this.provider).detach();
        this.provider = provider;
    }

    static boolean dispatch(EventQueue queue, Message message) {
        int type = message.what;
        // A message whose "what" is not a policy ordinal is left unhandled; returning false
        // signals this to the caller.
        if (type < 0 || type >= PostPolicy.values().length) return false;
        PostPolicy.values()[type].handle(queue);
        return true;
    }

    private void handle(final EventQueue queue) {
        queue.post(new EventQueue.SyncTask(queue, this, new UploadCallBack() {
            @Override
            public void onFinish(boolean success) {
                getProvider().onUploadResult(success);
                maySendForNext(queue);
            }
        }));
    }

    private void maySendForNext(EventQueue queue) {
        // sendEmptyMessageDelayed takes milliseconds, so the provider's value is used as a delay
        // in ms.
        queue.getHandler().sendEmptyMessageDelayed(ordinal(), getProvider().provide());
    }

    static void startPeriodicSync(EventQueue queue) {
        for (PostPolicy type : PostPolicy.values()) {
            // Removing pending messages first keeps a restart from running two loops for the same
            // type.
            queue.getHandler().removeMessages(type.ordinal());
            type.maySendForNext(queue);
        }
    }

    public static interface PeriodProvider {
        long provide();

        void onUploadResult(boolean success);
    }
}
