// Stand-in for the chat kit's AIMGroupMemberRoleUpdateListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMGroupMemberRoleUpdateListener {
    void onSuccess();

    void onFailure(DPSError error);
}
