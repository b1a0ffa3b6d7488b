// Stand-in for the chat kit's AIMGroupListAllMemberListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMGroupListAllMemberListener {
    void onLocal(ArrayList<AIMGroupMember> aimGroupMembers);
    void onRefresh(ArrayList<AIMGroupMember> aimGroupMembers);
    void onFailure(DPSError dpsError);
}
