// Stand-in for the chat kit's AIMGroupSetMemberPermission (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupSetMemberPermission implements java.io.Serializable {

    public AIMGroupSetMemberPermission() {
    }



    @Override
    public String toString() {
        return "AIMGroupSetMemberPermission{" + "" + "}";
    }
}
