// Stand-in for the chat kit's AIMConvSetTopListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMConvSetTopListener {
    void onSuccess(long topTime);
    void onFailure(DPSError e);
}
