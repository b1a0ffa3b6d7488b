// Stand-in for the chat kit's AIMGroupJoin (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupJoin implements java.io.Serializable {

    public AIMGroupJoin() {
    }



    @Override
    public String toString() {
        return "AIMGroupJoin{" + "" + "}";
    }
}
