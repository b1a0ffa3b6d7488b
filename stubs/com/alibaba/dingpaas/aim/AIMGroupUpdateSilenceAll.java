// Stand-in for the chat kit's AIMGroupUpdateSilenceAll (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMGroupUpdateSilenceAll implements java.io.Serializable {

    public AIMGroupUpdateSilenceAll() {
    }



    @Override
    public String toString() {
        return "AIMGroupUpdateSilenceAll{" + "" + "}";
    }
}
