/*
 * Receives conversation-list callbacks from the AIM SDK and republishes them through the
 * notification object held in the shared EIMState. Each handler first asks AndroidInstantRuntime
 * whether its key is supported. If it is, the call and its arguments go to ipc$dispatch and the
 * local body is skipped. Otherwise, incoming AIMConversation lists are wrapped by parseStoreList,
 * converted by parseAIMConvList (both inherited from BaseConvListener) and handed to the matching
 * notify call.
 */
package me.ele.im.base.conversation.listener;

import com.alibaba.dingpaas.aim.AIMConvListListener;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMState;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.utils.UI;

public class EIMConvListListener extends BaseConvListener implements AIMConvListListener {
    /**
     * Checked at the start of every method here; the anonymous Runnable declares its own field of
     * the same name, so its check reads a separate value.
     */
    private static transient IpChange $ipChange;

    public EIMConvListListener(String eimUserID, EIMState state) {
        super(eimUserID, state);
    }

    @Override
    public void onAddedConversations(ArrayList<AIMConversation> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "384114204")) {
            change.ipc$dispatch("384114204", new Object[]{this, arrayList});
        } else {
            // Added conversations are reported to the notification object as creations, using the
            // two-step wrap-then-convert path.
            List<StoreAIMConversation> storeList = parseStoreList(arrayList);
            List<EIMConversation> convList = parseAIMConvList(storeList);
            mState.getNotification().notifyConversationCreate(convList);
        }
    }

    @Override
    public void onRemovedConversations(ArrayList<String> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-70911748")) {
            change.ipc$dispatch("-70911748", new Object[]{this, arrayList});
        } else {
            // Removals arrive only as conversation id strings, so parseAIMCidList builds the
            // EIMConversation list from ids rather than from full AIMConversation objects.
            List<EIMConversation> cidList = parseAIMCidList(arrayList);
            mState.getNotification().notifyConversationDelete(cidList);
        }
    }

    @Override
    public void onRefreshedConversations(ArrayList<AIMConversation> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1590342434")) {
            change.ipc$dispatch("1590342434", new Object[]{this, arrayList});
        } else {
            // Refresh handling is posted through UI.postDelayFixed rather than run inline, so
            // arrayList is read when the task runs, not when the callback arrives.
            UI.postDelayFixed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "1365375791")) {
                        change1.ipc$dispatch("1365375791", new Object[]{this});
                    } else {
                        // The list is parsed twice, so each notify call gets its own newly built
                        // list; refreshed conversations are announced first as creations and then
                        // as refreshes, in that order.
                        mState.getNotification().notifyConversationCreate(parseAIMConvList(parseStoreList(arrayList)));
                        mState.getNotification().notifyConversationOnRefreshed(parseAIMConvList(parseStoreList(arrayList)));
                    }
                }
            });
        }
    }
}
