// Stand-in for the chat kit's AIMGroupJoin (a record): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

import java.util.ArrayList;

public final class AIMGroupJoin implements java.io.Serializable {
    public String cid;
    public ArrayList<DPSUserId> uids;

    public AIMGroupJoin() {
    }

    @Override
    public String toString() {
        return "AIMGroupJoin{cid=" + cid + ", uids=" + uids + "}";
    }
}
