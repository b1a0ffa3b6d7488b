// Stand-in for the chat kit's AIMSearchChatContentListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMSearchChatContentListener {
    void onSuccess(ArrayList<AIMSearchChatResult> aimSearchChatResults, int totalCount);
    void onFailure(DPSError dpsError);
}
