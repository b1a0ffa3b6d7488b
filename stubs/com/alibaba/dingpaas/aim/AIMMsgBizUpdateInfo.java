// Stand-in for the chat kit's AIMMsgBizUpdateInfo (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgBizUpdateInfo implements java.io.Serializable {

    public AIMMsgBizUpdateInfo() {
    }



    @Override
    public String toString() {
        return "AIMMsgBizUpdateInfo{" + "" + "}";
    }
}
