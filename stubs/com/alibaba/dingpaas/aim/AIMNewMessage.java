// Stand-in for the chat kit's AIMNewMessage (a message that arrived): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMNewMessage implements java.io.Serializable {
    public AIMMessage msg;
    public AIMMsgSourceType type;

    public AIMNewMessage() {
    }

    public AIMNewMessage(AIMMessage msg, AIMMsgSourceType type) {
        this.msg = msg;
        this.type = type;
    }

    public AIMMessage getMsg() {
        return msg;
    }

    public AIMMsgSourceType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AIMNewMessage{" + "msg=" + msg + ", type=" + type + "}";
    }
}
