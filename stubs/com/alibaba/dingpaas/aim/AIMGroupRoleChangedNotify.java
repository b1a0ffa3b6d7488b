// Stand-in for the chat kit's AIMGroupRoleChangedNotify (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupRoleChangedNotify implements java.io.Serializable {

    public AIMGroupRoleChangedNotify() {
    }



    @Override
    public String toString() {
        return "AIMGroupRoleChangedNotify{" + "" + "}";
    }
}
