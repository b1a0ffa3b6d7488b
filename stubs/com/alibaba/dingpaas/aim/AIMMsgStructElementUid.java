// Stand-in for the chat kit's AIMMsgStructElementUid (a user named in a structured message): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

public final class AIMMsgStructElementUid implements java.io.Serializable {
    public DPSUserId uid;
    public String defaultNick;
    public String prefix;

    public AIMMsgStructElementUid() {
    }

    public AIMMsgStructElementUid(DPSUserId uid, String defaultNick, String prefix) {
        this.uid = uid;
        this.defaultNick = defaultNick;
        this.prefix = prefix;
    }

    public DPSUserId getUid() {
        return uid;
    }

    public String getDefaultNick() {
        return defaultNick;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public String toString() {
        return "AIMMsgStructElementUid{" + "uid=" + uid + ", defaultNick=" + defaultNick + ", prefix=" + prefix + "}";
    }
}
