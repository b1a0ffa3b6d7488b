// Stand-in for the chat kit's AIMGroupUpdateAdmins (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupUpdateAdmins implements java.io.Serializable {

    public AIMGroupUpdateAdmins() {
    }



    @Override
    public String toString() {
        return "AIMGroupUpdateAdmins{" + "" + "}";
    }
}
