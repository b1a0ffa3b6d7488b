// Stand-in for the chat kit's AIMMsgLinkContent (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgLinkContent implements java.io.Serializable {

    public AIMMsgLinkContent() {
    }



    @Override
    public String toString() {
        return "AIMMsgLinkContent{" + "" + "}";
    }
}
