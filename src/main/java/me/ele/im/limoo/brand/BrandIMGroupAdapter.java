/*
 * Relays group membership changes to a MemberManager, limited to members of a single conversation.
 * Each member callback first lets EIMGroupAdapter handle the change and then filters the list with
 * BrandUtils.getCurCidMember for conversationId. It converts the remaining members to MemberInfo
 * through the shared MemberManager.INT() instance and applies the add, remove or update to the
 * manager passed to the constructor. getEimUserId reports the user id supplied at construction.
 */
package me.ele.im.limoo.brand;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import me.ele.im.base.EIMGroupAdapter;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;

public class BrandIMGroupAdapter extends EIMGroupAdapter {
    private static transient /* synthetic */ IpChange $ipChange;
    private final String conversationId;
    private final Intent data;
    /**
     * May be null; in that case each callback still filters and converts members but applies
     * nothing.
     */
    private final MemberManager memberManager;
    private final String userId;

    /**
     * The intent is kept in data, and conversationId decides which members are forwarded.
     */
    public BrandIMGroupAdapter(MemberManager memberManager, Intent intent, String conversationId, String userId) {
        this.data = intent;
        this.userId = userId;
        this.conversationId = conversationId;
        this.memberManager = memberManager;
    }

    @Override
    public String getEimUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "797879975")) {
            return (String) ipChange.ipc$dispatch("797879975", new Object[]{this});
        }
        return this.userId;
    }

    @Override
    public void onMemberAdd(List<EIMGroupMember> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-695979071")) {
            ipChange.ipc$dispatch("-695979071", new Object[]{this, list});
            return;
        }
        // The base handling always runs first, even when the list is empty or is filtered out
        // afterwards.
        super.onMemberAdd(list);
        // Additions are skipped when BrandUtils.isAddRobot reports the list as a robot addition,
        // so those members never reach the manager.
        if (!CollectionUtils.isEmpty(list) && !BrandUtils.isAddRobot(list)) {
            List<EIMGroupMember> curCidMember = BrandUtils.getCurCidMember(list, this.conversationId);
            if (!CollectionUtils.isEmpty(curCidMember)) {
                // Conversion uses the shared MemberManager.INT() instance, not the injected
                // memberManager, and it receives the conversationId along with the members.
                List<MemberInfo> memberInfoList = MemberManager.INT().getMemberInfoList(curCidMember, this.conversationId);
                if (!CollectionUtils.isEmpty(memberInfoList)) {
                    MemberManager memberManager = this.memberManager;
                    if (memberManager != null) {
                        memberManager.addMemberList(memberInfoList);
                    }
                }
            }
        }
    }

    @Override
    public void onMemberDel(List<EIMGroupMember> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1279456233")) {
            ipChange.ipc$dispatch("-1279456233", new Object[]{this, list});
            return;
        }
        super.onMemberDel(list);
        // Unlike onMemberAdd, this has no emptiness or robot check before filtering; the list goes
        // to getCurCidMember exactly as received.
        List<EIMGroupMember> curCidMember = BrandUtils.getCurCidMember(list, this.conversationId);
        if (CollectionUtils.isEmpty(curCidMember)) {
            return;
        }
        List<MemberInfo> memberInfoList = MemberManager.INT().getMemberInfoList(curCidMember, this.conversationId);
        if (!CollectionUtils.isEmpty(memberInfoList)) {
            MemberManager memberManager = this.memberManager;
            if (memberManager != null) {
                // Only members of this conversation that converted to MemberInfo are removed,
                // mirroring how additions are applied.
                memberManager.removeMemberList(memberInfoList);
            }
        }
    }

    @Override
    public void onMemberUpdate(List<EIMGroupMember> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1190820383")) {
            ipChange.ipc$dispatch("-1190820383", new Object[]{this, list});
            return;
        }
        super.onMemberUpdate(list);
        List<EIMGroupMember> curCidMember = BrandUtils.getCurCidMember(list, this.conversationId);
        if (CollectionUtils.isEmpty(curCidMember)) {
            return;
        }
        List<MemberInfo> memberInfoList = MemberManager.INT().getMemberInfoList(curCidMember, this.conversationId);
        if (!CollectionUtils.isEmpty(memberInfoList)) {
            MemberManager memberManager = this.memberManager;
            if (memberManager != null) {
                // Updates go through UpdateMemberList after the same filtering and conversion as
                // deletions.
                memberManager.UpdateMemberList(memberInfoList);
            }
        }
    }

    @Override
    public void onAnnountChanged(String announcement) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1565748054")) {
            ipChange.ipc$dispatch("1565748054", new Object[]{this, announcement});
            return;
        }
        // Announcement changes get only the base class handling, and the member manager is not
        // touched.
        super.onAnnountChanged(announcement);
    }
}
