/*
 * Turns AIM group-member callbacks into EIMGroupMember notifications on the shared EIMState. Each
 * handler defers its work with UI.postDelayFixed. The posted Runnable converts the AIMGroupMember
 * list through the inherited parseIm2Member, passing this listener's eimUserID, then fires the
 * add, delete or update notification. Both the outer method and the Runnable check their own key
 * first and hand the call to ipc$dispatch when it is supported.
 */
package me.ele.im.base.conversation.listener;

import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.aim.AIMGroupMemberChangeListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMState;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.utils.UI;

public class EIMGroupMemberChangeListener  extends BaseConvListener implements AIMGroupMemberChangeListener {
    /**
     * Separate from the fields of the same name declared inside each anonymous Runnable below.
     */
    private static transient IpChange $ipChange;

    public EIMGroupMemberChangeListener(String eimUserID, EIMState state) {
        super(eimUserID, state);
    }

    @Override
    public void onAddedMembers(ArrayList<AIMGroupMember> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1869137894")) {
            change.ipc$dispatch("-1869137894", new Object[]{this, arrayList});
        } else {
            // Conversion happens inside the posted task, so arrayList is read when the task runs;
            // any change to the list before then is seen by the conversion.
            UI.postDelayFixed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "1995460836")) {
                        change1.ipc$dispatch("1995460836", new Object[]{this});
                    } else {
                        // parseIm2Member receives eimUserID alongside the raw members before the
                        // add notification is sent.
                        List<EIMGroupMember> memberList = parseIm2Member(eimUserID, arrayList);
                        mState.getNotification().notifyGroupMemberAdd(memberList);
                    }
                }
            });
        }
    }

    @Override
    public void onRemovedMembers(ArrayList<AIMGroupMember> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-154218054")) {
            change.ipc$dispatch("-154218054", new Object[]{this, arrayList});
        } else {
            // Removals are deferred the same way as additions, with the list again read only when
            // the task runs.
            UI.postDelayFixed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "188006373")) {
                        change1.ipc$dispatch("188006373", new Object[]{this});
                    } else {
                        List<EIMGroupMember> memberList = parseIm2Member(eimUserID, arrayList);
                        // Removed members go through the same conversion as added ones; only the
                        // notify call differs.
                        mState.getNotification().notifyGroupMemberDel(memberList);
                    }
                }
            });
        }
    }

    @Override
    public void onUpdatedMembers(ArrayList<AIMGroupMember> members) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1029063169")) {
            change.ipc$dispatch("-1029063169", new Object[]{this, members});
        } else {
            // Updates follow the same deferred path; the captured parameter here is members rather
            // than arrayList.
            UI.postDelayFixed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-1619448090")) {
                        change1.ipc$dispatch("-1619448090", new Object[]{this});
                    } else {
                        // The converted list goes to notifyGroupMemberUpdate once the posted task
                        // runs.
                        List<EIMGroupMember> memberList = parseIm2Member(eimUserID, members);
                        mState.getNotification().notifyGroupMemberUpdate(memberList);
                    }
                }
            });
        }
    }
}
