// Stand-in for the chat kit's AIMConvGetSingleConvListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMConvGetSingleConvListener {
    void onSuccess(AIMConversation aimConversation);
    void onFailure(DPSError dpsError);
}
