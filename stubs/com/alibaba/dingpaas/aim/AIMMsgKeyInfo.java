// Stand-in for the chat kit's AIMMsgKeyInfo (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgKeyInfo implements java.io.Serializable {

    public AIMMsgKeyInfo() {
    }



    @Override
    public String toString() {
        return "AIMMsgKeyInfo{" + "" + "}";
    }
}
