// Stand-in for the chat kit's AIMGroupGetMembersListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMGroupGetMembersListener {
    void onLocal(ArrayList<AIMGroupMember> list);
    void onRefresh(ArrayList<AIMGroupMember> list);
    void onFailure(DPSError dpsError);
}
