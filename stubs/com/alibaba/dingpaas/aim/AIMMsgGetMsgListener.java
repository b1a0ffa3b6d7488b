// Stand-in for the chat kit's AIMMsgGetMsgListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgGetMsgListener {
    void onSuccess(AIMMessage aimMessage);
    void onFailure(DPSError dpsError);
}
