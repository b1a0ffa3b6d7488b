// Stand-in for the chat kit's AIMMsgHookPreSendMsgResult (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgHookPreSendMsgResult implements java.io.Serializable {

    public AIMMsgHookPreSendMsgResult() {
    }



    @Override
    public String toString() {
        return "AIMMsgHookPreSendMsgResult{" + "" + "}";
    }
}
