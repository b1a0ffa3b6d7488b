// Stand-in for the chat kit's AIMGroupUpdateSilencedWhiteList (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupUpdateSilencedWhiteList implements java.io.Serializable {

    public AIMGroupUpdateSilencedWhiteList() {
    }



    @Override
    public String toString() {
        return "AIMGroupUpdateSilencedWhiteList{" + "" + "}";
    }
}
