// Stand-in for the chat kit's AIMImageDimensions (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMImageDimensions implements java.io.Serializable {

    public AIMImageDimensions() {
    }



    @Override
    public String toString() {
        return "AIMImageDimensions{" + "" + "}";
    }
}
