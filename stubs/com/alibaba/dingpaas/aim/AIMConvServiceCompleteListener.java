// Stand-in for the chat kit's AIMConvServiceCompleteListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMConvServiceCompleteListener {
    void onSuccess();
    void onFailure(DPSError e);
}
