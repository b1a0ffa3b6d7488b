// Stand-in for the chat kit's AIMGroupListLocalMemberListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMGroupListLocalMemberListener {
    void onSuccess(ArrayList<AIMGroupMember> aimGroupMembers);
    void onFailure(DPSError dpsError);
}
