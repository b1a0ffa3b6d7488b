/*
 * Wraps another OkHttp EventListener.Factory so that every new call gets a fresh DelegateListener
 * around the listener the wrapped factory creates for that call.
 */
package me.ele.wp.skynet.eventhook;

import okhttp3.Call;
import okhttp3.EventListener;

public class DelegateFactory implements EventListener.Factory {
    private EventListener.Factory delegate;

    public DelegateFactory(EventListener.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public EventListener create(Call call) {
        EventListener listener = delegate.create(call);
        return new DelegateListener(listener);
    }
}
