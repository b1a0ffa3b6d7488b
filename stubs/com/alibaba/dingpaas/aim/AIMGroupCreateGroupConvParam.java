// Stand-in for the chat kit's AIMGroupCreateGroupConvParam (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupCreateGroupConvParam implements java.io.Serializable {

    public AIMGroupCreateGroupConvParam() {
    }



    @Override
    public String toString() {
        return "AIMGroupCreateGroupConvParam{" + "" + "}";
    }
}
