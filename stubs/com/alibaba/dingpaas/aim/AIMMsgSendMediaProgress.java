// Stand-in for the chat kit's AIMMsgSendMediaProgress (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgSendMediaProgress implements java.io.Serializable {

    public AIMMsgSendMediaProgress() {
    }



    @Override
    public String toString() {
        return "AIMMsgSendMediaProgress{" + "" + "}";
    }
}
