// Stand-in for the chat kit's AIMMsgUpdateLocalExtensionListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMMsgUpdateLocalExtensionListener {
    void onFailure(DPSError dpsError);
    void onSuccess();
}
