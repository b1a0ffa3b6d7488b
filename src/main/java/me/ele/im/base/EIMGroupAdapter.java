/*
 * Gives every group listener callback an empty default so subclasses override only the events they
 * handle. No method here keeps state or calls another; each only checks the $ipChange hook for its
 * own key and forwards this with the arguments to ipc$dispatch when the hook supports it.
 */
package me.ele.im.base;

import java.util.List;

import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;

public abstract class EIMGroupAdapter implements EIMGroupListener {
    private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;
    /**
     * Receives only the group id as a string, unlike the other callbacks here, which get lists.
     */
    @Override
    public void onAnnountChanged(String gid) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1754114776")) {
            $ipChange.ipc$dispatch("-1754114776", new Object[]{this, gid});
        }
    }

    @Override
    public void onCreate(List<EIMGroup> groupList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1732869350")) {
            $ipChange.ipc$dispatch("-1732869350", new Object[]{this, groupList});
        }
    }

    @Override
    public void onDismiss(List<EIMGroup> groupList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1753308564")) {
            $ipChange.ipc$dispatch("-1753308564", new Object[]{this, groupList});
        }
    }

    /**
     * Group-level events (create, dismiss, kick-out) carry EIMGroup lists, while the member events
     * below carry EIMGroupMember lists.
     */
    @Override
    public void onKickOut(List<EIMGroup> eimGroupList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1489857266")) {
            $ipChange.ipc$dispatch("-1489857266", new Object[]{this, eimGroupList});
        }
    }

    /**
     * The member callbacks take lists, so one call may report several members; the default ignores
     * them.
     */
    @Override
    public void onMemberAdd(List<EIMGroupMember> memberList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "39375407")) {
            $ipChange.ipc$dispatch("39375407", new Object[]{this, memberList});
        }
    }

    @Override
    public void onMemberDel(List<EIMGroupMember> memberList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-544101755")) {
            $ipChange.ipc$dispatch("-544101755", new Object[]{this, memberList});
        }
    }

    @Override
    public void onMemberUpdate(List<EIMGroupMember> memberList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1421224115")) {
            $ipChange.ipc$dispatch("1421224115", new Object[]{this, memberList});
        }
    }
}
