// Stand-in for the chat kit's AIMMsgSendMsgToLocalListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgSendMsgToLocalListener {
    void onSuccess(AIMMessage aimMessage);
    void onFailure(DPSError dpsError);
}
