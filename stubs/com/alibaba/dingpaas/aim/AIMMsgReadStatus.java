// Stand-in for the chat kit's AIMMsgReadStatus (a record): who has read a message and who not yet.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

import java.io.Serializable;
import java.util.ArrayList;

public final class AIMMsgReadStatus implements Serializable {

    public String cid;
    public String mid;
    public ArrayList<DPSUserId> readUids;
    public ArrayList<DPSUserId> unreadUids;

    public AIMMsgReadStatus() {
        this(null, null, new ArrayList<DPSUserId>(), new ArrayList<DPSUserId>());
    }

    public AIMMsgReadStatus(String cid, String mid, ArrayList<DPSUserId> readUids, ArrayList<DPSUserId> unreadUids) {
        this.cid = cid;
        this.mid = mid;
        this.readUids = readUids;
        this.unreadUids = unreadUids;
    }

    public String getCid() {
        return cid;
    }

    public String getMid() {
        return mid;
    }

    public ArrayList<DPSUserId> getReadUids() {
        return readUids;
    }

    public ArrayList<DPSUserId> getUnreadUids() {
        return unreadUids;
    }
}
