// Stand-in for the chat kit's AIMConvCreateSingleConvListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMConvCreateSingleConvListener {
    void onSuccess(AIMConversation conversation);

    void onFailure(DPSError error);
}
