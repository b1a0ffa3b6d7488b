// Stand-in for the chat kit's AIMConvCreateSingleConvParam (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMConvCreateSingleConvParam implements java.io.Serializable {

    public AIMConvCreateSingleConvParam() {
    }



    @Override
    public String toString() {
        return "AIMConvCreateSingleConvParam{" + "" + "}";
    }
}
