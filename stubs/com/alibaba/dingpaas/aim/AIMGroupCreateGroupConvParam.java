// Stand-in for the chat kit's AIMGroupCreateGroupConvParam (a record): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

import java.util.ArrayList;

public final class AIMGroupCreateGroupConvParam implements java.io.Serializable {
    public String title;
    public ArrayList<DPSUserId> uids;

    public AIMGroupCreateGroupConvParam() {
    }

    @Override
    public String toString() {
        return "AIMGroupCreateGroupConvParam{title=" + title + ", uids=" + uids + "}";
    }
}
