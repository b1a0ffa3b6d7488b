// Stand-in for the chat kit's AIMGroupLeave (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupLeave implements java.io.Serializable {
    public String cid;
    public String operatorNick;

    public AIMGroupLeave() {
    }

    public AIMGroupLeave(String cid, String operatorNick) {
        this.cid = cid;
        this.operatorNick = operatorNick;
    }

    public String getCid() {
        return cid;
    }

    public String getOperatorNick() {
        return operatorNick;
    }

    @Override
    public String toString() {
        return "AIMGroupLeave{" + "cid=" + cid + ", operatorNick=" + operatorNick + "}";
    }
}
