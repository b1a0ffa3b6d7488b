// Stand-in for the chat kit's AIMMsgSendMessage (a message to send): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.HashMap;
import java.util.ArrayList;
import com.alibaba.dingpaas.base.DPSUserId;

public final class AIMMsgSendMessage implements java.io.Serializable {
    public String cid;
    public AIMMsgContent content;
    public ArrayList<DPSUserId> receivers;
    public boolean groupShare;
    public HashMap<String, String> extension;
    public HashMap<String, String> localExtension;
    public HashMap<String, String> callbackCtx;

    public AIMMsgSendMessage() {
    }

    public String getCid() {
        return cid;
    }

    public AIMMsgContent getContent() {
        return content;
    }

    public ArrayList<DPSUserId> getReceivers() {
        return receivers;
    }

    public boolean getGroupShare() {
        return groupShare;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    public HashMap<String, String> getLocalExtension() {
        return localExtension;
    }

    public HashMap<String, String> getCallbackCtx() {
        return callbackCtx;
    }

    @Override
    public String toString() {
        return "AIMMsgSendMessage{" + "cid=" + cid + ", content=" + content + ", receivers=" + receivers + ", groupShare=" + groupShare + ", extension=" + extension + ", localExtension=" + localExtension + ", callbackCtx=" + callbackCtx + "}";
    }
}
