// Stand-in for the chat kit's AIMGroupSetOwner (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupSetOwner implements java.io.Serializable {

    public AIMGroupSetOwner() {
    }



    @Override
    public String toString() {
        return "AIMGroupSetOwner{" + "" + "}";
    }
}
