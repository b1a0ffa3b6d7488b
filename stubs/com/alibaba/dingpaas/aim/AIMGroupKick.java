// Stand-in for the chat kit's AIMGroupKick (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupKick implements java.io.Serializable {

    public AIMGroupKick() {
    }



    @Override
    public String toString() {
        return "AIMGroupKick{" + "" + "}";
    }
}
