// Stand-in for the chat kit's AIMMsgCustomContent (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgCustomContent implements java.io.Serializable {
    public int type;
    public byte[] binaryData;

    public AIMMsgCustomContent() {
    }

    public AIMMsgCustomContent(int type, byte[] binaryData) {
        this.type = type;
        this.binaryData = binaryData;
    }

    public int getType() {
        return type;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    @Override
    public String toString() {
        return "AIMMsgCustomContent{" + "type=" + type + ", binaryData=" + binaryData + "}";
    }
}
