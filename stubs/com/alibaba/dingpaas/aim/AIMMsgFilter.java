// Stand-in for the chat kit's AIMMsgFilter (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgFilter implements java.io.Serializable {

    public AIMMsgFilter() {
    }



    @Override
    public String toString() {
        return "AIMMsgFilter{" + "" + "}";
    }
}
