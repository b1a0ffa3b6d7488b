// Stand-in for the chat kit's AIMMsgReSendMessage (a message to send again): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.HashMap;

public final class AIMMsgReSendMessage implements java.io.Serializable {
    public String cid;
    public String localid;
    public HashMap<String, String> callbackCtx;

    public AIMMsgReSendMessage() {
    }

    public AIMMsgReSendMessage(String cid, String localid, HashMap<String, String> callbackCtx) {
        this.cid = cid;
        this.localid = localid;
        this.callbackCtx = callbackCtx;
    }

    public String getCid() {
        return cid;
    }

    public String getLocalid() {
        return localid;
    }

    public HashMap<String, String> getCallbackCtx() {
        return callbackCtx;
    }

    @Override
    public String toString() {
        return "AIMMsgReSendMessage{" + "cid=" + cid + ", localid=" + localid + ", callbackCtx=" + callbackCtx + "}";
    }
}
