/*
 * A named endpoint that joins the shared MessageChannelManager on construction, sends objects to
 * peers with the same name and receives theirs through a replaceable callback; close leaves the
 * group.
 */
package com.taobao.weaver.broadcast;

import android.content.Context;

public class MessageChannel {

    private boolean registered;
    private final Context context;
    private final String channelName;
    private MessageCallback callback;

    public MessageChannel(Context context, String channelName, MessageCallback callback) {
        this.context = context;
        this.channelName = channelName;
        this.callback = callback;
        registered = true;
        MessageChannelManager.getInstance(context).register(this);

    }

    public void postMessage(Object object) {
        MessageChannelManager.getInstance(context).postMessage(this, object);
    }

    /**
     * Invoked by the manager while it holds its map lock; with no callback set the message is
     * dropped.
     */
    final public void onMessage(Object object){
        if (callback != null) {
            callback.onMessage(object);
        }
    }

    public String getChannel() {
        return channelName;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    public void close() {
        // The flag makes close idempotent, so an explicit close followed by finalization
        // unregisters only once.
        if (registered) {
            MessageChannelManager.getInstance(context).unregister(this);
            registered = false;
        }
    }
}
