// Stand-in for the chat kit's AIMMediaAuthInfo (what a media URL is authorised for): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMMediaAuthInfo implements java.io.Serializable {
    public AIMMediaAuthScene scene;
    public AIMMsgMediaAuthInfo msgAuth;

    public AIMMediaAuthInfo() {
    }

    public AIMMediaAuthInfo(AIMMediaAuthScene scene, AIMMsgMediaAuthInfo msgAuth) {
        this.scene = scene;
        this.msgAuth = msgAuth;
    }

    public AIMMediaAuthScene getScene() {
        return scene;
    }

    public AIMMsgMediaAuthInfo getMsgAuth() {
        return msgAuth;
    }

    @Override
    public String toString() {
        return "AIMMediaAuthInfo{" + "scene=" + scene + ", msgAuth=" + msgAuth + "}";
    }
}
