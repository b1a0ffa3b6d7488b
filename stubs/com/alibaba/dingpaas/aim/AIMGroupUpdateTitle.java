// Stand-in for the chat kit's AIMGroupUpdateTitle (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupUpdateTitle implements java.io.Serializable {

    public AIMGroupUpdateTitle() {
    }



    @Override
    public String toString() {
        return "AIMGroupUpdateTitle{" + "" + "}";
    }
}
