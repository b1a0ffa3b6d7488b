// Stand-in for the chat kit's AIMUploadFileParam (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMUploadFileParam implements java.io.Serializable {

    public AIMUploadFileParam() {
    }



    @Override
    public String toString() {
        return "AIMUploadFileParam{" + "" + "}";
    }
}
