// Stand-in for the chat kit's AIMMsgDeleteMsgListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgDeleteMsgListener {
    void onSuccess();
    void onFailure(DPSError dpsError);
}
