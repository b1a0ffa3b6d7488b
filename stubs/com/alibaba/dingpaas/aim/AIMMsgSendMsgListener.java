// Stand-in for the chat kit's AIMMsgSendMsgListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgSendMsgListener {
    void onSuccess(AIMMessage aimMessage);
    void onFailure(DPSError aimError);
    void onProgress(double progress);
}
