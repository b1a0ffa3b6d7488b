// Stand-in for the chat kit's AIMConvTypingMessageContent (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMConvTypingMessageContent implements java.io.Serializable {

    public AIMConvTypingMessageContent() {
    }



    @Override
    public String toString() {
        return "AIMConvTypingMessageContent{" + "" + "}";
    }
}
