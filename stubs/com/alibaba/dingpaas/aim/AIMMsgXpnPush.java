// Stand-in for the chat kit's AIMMsgXpnPush (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgXpnPush implements java.io.Serializable {

    public AIMMsgXpnPush() {
    }



    @Override
    public String toString() {
        return "AIMMsgXpnPush{" + "" + "}";
    }
}
