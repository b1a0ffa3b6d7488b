package com.taobao.android.riverlogger.inspector;

/**
 * Where an inspector command came from: the command's name, its message id and the session.
 */
public class InspectorCommandContext {
    private final String name;
    private final int msgId;
    private final String sessionId;

    public InspectorCommandContext(String name, int msgId, String sessionId) {
        this.name = name;
        this.msgId = msgId;
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
