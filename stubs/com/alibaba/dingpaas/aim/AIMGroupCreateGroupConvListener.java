// Stand-in for the chat kit's AIMGroupCreateGroupConvListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMGroupCreateGroupConvListener {
    void onSuccess(AIMConversation conversation);

    void onFailure(DPSError error);
}
