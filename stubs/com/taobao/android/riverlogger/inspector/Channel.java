// Stand-in for the remote debugging log kit (riverlogger): a way to an inspector: sends messages and hands its commands on.
package com.taobao.android.riverlogger.inspector;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Channel {
    private static final AtomicInteger MSG_IDS = new AtomicInteger();

    abstract ArrayList<InspectorPlugin> getPlugins(String sessionId);

    abstract Set<String> getEnabled();

    public abstract boolean verified();

    public abstract void sendMessage(String method, String sessionId, String params, MessagePriority priority,
                                     CommandCallback callback);

    public abstract void callbackMethod(int msgId, String sessionId, JSONObject result, MessagePriority priority);

    protected abstract void sendMessage(String message, MessagePriority priority);

    protected abstract void handleCommand(String method, int msgId, String sessionId, JSONObject params, Channel from);

    /** A new message id, unique in the process. */
    protected int nextMsgId() {
        return MSG_IDS.incrementAndGet();
    }
}
