// Stand-in for the chat kit's AIMGroupUpdateSilencedBlackList (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupUpdateSilencedBlackList implements java.io.Serializable {

    public AIMGroupUpdateSilencedBlackList() {
    }



    @Override
    public String toString() {
        return "AIMGroupUpdateSilencedBlackList{" + "" + "}";
    }
}
