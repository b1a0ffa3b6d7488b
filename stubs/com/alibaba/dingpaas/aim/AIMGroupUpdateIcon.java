// Stand-in for the chat kit's AIMGroupUpdateIcon (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupUpdateIcon implements java.io.Serializable {

    public AIMGroupUpdateIcon() {
    }



    @Override
    public String toString() {
        return "AIMGroupUpdateIcon{" + "" + "}";
    }
}
