// Stand-in for the chat kit's DPSModuleInfo (a record): the kit is not served.
package com.alibaba.dingpaas.base;


public final class DPSModuleInfo implements java.io.Serializable {

    public DPSModuleInfo() {
    }



    @Override
    public String toString() {
        return "DPSModuleInfo{" + "" + "}";
    }
}
