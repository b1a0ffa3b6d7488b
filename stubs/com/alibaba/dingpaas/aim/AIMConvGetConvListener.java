// Stand-in for the chat kit's AIMConvGetConvListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMConvGetConvListener {
    void onSuccess(ArrayList<AIMConversation> aimConversationList);
    void onFailure(DPSError dpsError);
}
