// Stand-in for the chat kit's AIMMsgStructElementAt (an @ mention in a structured message): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

public final class AIMMsgStructElementAt implements java.io.Serializable {
    public boolean isAtAll;
    public DPSUserId uid;
    public String defaultNick;

    public AIMMsgStructElementAt() {
    }

    public AIMMsgStructElementAt(boolean isAtAll, DPSUserId uid, String defaultNick) {
        this.isAtAll = isAtAll;
        this.uid = uid;
        this.defaultNick = defaultNick;
    }

    public boolean getIsAtAll() {
        return isAtAll;
    }

    public DPSUserId getUid() {
        return uid;
    }

    public String getDefaultNick() {
        return defaultNick;
    }

    @Override
    public String toString() {
        return "AIMMsgStructElementAt{" + "isAtAll=" + isAtAll + ", uid=" + uid + ", defaultNick=" + defaultNick + "}";
    }
}
