// Stand-in for the chat kit's AIMSearchConvByContentListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMSearchConvByContentListener {
    void onSuccess(ArrayList<AIMSearchConversationResult> aimSearchConversationResults, int i);
    void onFailure(DPSError dpsError);
}
