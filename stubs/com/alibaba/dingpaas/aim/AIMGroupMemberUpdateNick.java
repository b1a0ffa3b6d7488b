// Stand-in for the chat kit's AIMGroupMemberUpdateNick (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupMemberUpdateNick implements java.io.Serializable {

    public AIMGroupMemberUpdateNick() {
    }



    @Override
    public String toString() {
        return "AIMGroupMemberUpdateNick{" + "" + "}";
    }
}
