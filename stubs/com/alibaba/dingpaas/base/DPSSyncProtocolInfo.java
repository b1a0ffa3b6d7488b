// Stand-in for the chat kit's DPSSyncProtocolInfo (a record): the kit is not served.
package com.alibaba.dingpaas.base;


public final class DPSSyncProtocolInfo implements java.io.Serializable {

    public DPSSyncProtocolInfo() {
    }



    @Override
    public String toString() {
        return "DPSSyncProtocolInfo{" + "" + "}";
    }
}
