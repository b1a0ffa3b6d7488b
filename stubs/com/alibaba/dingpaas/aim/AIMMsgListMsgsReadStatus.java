// Stand-in for the chat kit's AIMMsgListMsgsReadStatus (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgListMsgsReadStatus {
    void onSuccess(AIMMsgReadStatus aimReadStatus);
    void onFailure(DPSError dpsError);
}
