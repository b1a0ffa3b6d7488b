// Stand-in for the chat kit's AIMGroupAddMembersListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;

public interface AIMGroupAddMembersListener {
    void onSuccess(ArrayList<AIMGroupMember> members);

    void onFailure(DPSError error);
}
