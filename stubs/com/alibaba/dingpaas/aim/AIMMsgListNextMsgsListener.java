// Stand-in for the chat kit's AIMMsgListNextMsgsListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMMsgListNextMsgsListener {
    void onSuccess(ArrayList<AIMMessage> aimMessages, boolean b);
    void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, DPSError dpsError);
}
