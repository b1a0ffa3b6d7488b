// Stand-in for the chat kit's AIMMsgMediaAuthInfo (the message a media file belongs to): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMMsgMediaAuthInfo implements java.io.Serializable {
    public String cid;
    public String mid;

    public AIMMsgMediaAuthInfo() {
    }

    public AIMMsgMediaAuthInfo(String cid, String mid) {
        this.cid = cid;
        this.mid = mid;
    }

    public String getCid() {
        return cid;
    }

    public String getMid() {
        return mid;
    }

    @Override
    public String toString() {
        return "AIMMsgMediaAuthInfo{" + "cid=" + cid + ", mid=" + mid + "}";
    }
}
