// Stand-in for the chat kit's AIMMsgListPreviousMsgsListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import java.util.ArrayList;

public interface AIMMsgListPreviousMsgsListener {
    void onSuccess(ArrayList<AIMMessage> arrayList, boolean b);
    void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, DPSError dpsError);
}
