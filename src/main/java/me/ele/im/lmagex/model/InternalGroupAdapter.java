/*
 * Reacts to group events for one group on behalf of a chat activity. Dismissal and kick-out events
 * that name this group disable the activity's input, set its disable text, silence the input
 * through IMUtils and show the kick-out dialog. Member add, delete and update events are narrowed
 * to this group, converted to MemberInfo lists and applied to the member manager. Additions also
 * refresh rank data and can re-run AppDecideUtils.handleDecide(). The activity is held weakly, so
 * each handler that touches it checks the reference first.
 */
package me.ele.im.lmagex.model;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMGroupAdapter;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.lmagex.activity.EIMActivity;
import me.ele.im.lmagex.utils.AppDecideUtils;
import me.ele.im.lmagex.utils.IMUtils;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.internal.Utils;

/**
 * 群变化的监听，解散、移除、成员变化
 */
public class InternalGroupAdapter extends EIMGroupAdapter {

    /**
     * Held weakly so this adapter does not keep a closed activity reachable; every access calls
     * get() again because the referent can be cleared between calls.
     */
    private WeakReference<EIMActivity> activityRef;
    /**
     * Events that carry any other group id are ignored by comparing against this value.
     */
    private String groupId;
    private String userId;
    private MemberManager memberManager;

    public InternalGroupAdapter(EIMActivity activity, MemberManager memberManager, String groupId, String userId) {
        this.activityRef = new WeakReference<>(activity);
        this.groupId = groupId;
        this.userId = userId;
        this.memberManager = memberManager;
    }

    @Override
    public String getEimUserId() {
        return userId;
    }

    @Override
    public void onDismiss(List<EIMGroup> groups) {
        // When Utils.antiShakeCheck() returns true, the event is dropped before any state changes.
        if (Utils.antiShakeCheck()) {
            return;
        }
        // Unlike onKickOut, this handler also stops when the activity is destroyed or finishing,
        // and it does so before calling super.
        if (activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) return;
        super.onDismiss(groups);
        if (groups != null) {
            for (EIMGroup group : groups) {
                // Only a group whose id equals groupId counts; a null group or a null id is
                // skipped.
                if (group != null && group.getId() != null && group.getId().equals(groupId)) {
                    if (activityRef.get() != null) {
                        activityRef.get().mIsDisableInput = true;
                        activityRef.get().mDisableText = "当前群聊已经被解散";
                        // Large groups pass the disable text to IMUtils.onGroupSilence, while
                        // other groups pass an empty string.
                        IMUtils.onGroupSilence(activityRef.get(), true, activityRef.get().isLargeGroup ? activityRef.get().mDisableText : "");
                        activityRef.get().showKickOutDialog(activityRef.get().mDisableText);
                    }
                }
            }
        }
    }

    @Override
    public void onKickOut(List<EIMGroup> groups) {
        if (Utils.antiShakeCheck()) {
            return;
        }
        super.onKickOut(groups);
        if (groups != null) {
            for (EIMGroup group : groups) {
                if (group != null && group.getId() != null && group.getId().equals(groupId)) {
                    if (activityRef.get() != null) {
                        activityRef.get().mIsDisableInput = true;
                        activityRef.get().mDisableText = "你已被移出此群";
                        IMUtils.onGroupSilence(activityRef.get(), true, activityRef.get().isLargeGroup ? activityRef.get().mDisableText : "");
                        activityRef.get().showKickOutDialog(activityRef.get().mDisableText);
                    }
                }
            }
        }
    }

    @Override
    public void onMemberAdd(List<EIMGroupMember> members) {
        // super runs before any filtering, so the base adapter sees the full, unfiltered list.
        super.onMemberAdd(members);

        if (memberManager == null) {
            return;
        }
        if (CollectionUtils.isEmpty(members)) {
            return;
        }

        // A lone added member whose id starts with "9" is ignored entirely, but a batch of two
        // that includes such a member is still processed.
        if (isSingleRobotMember(members)) {
            return;
        }

        if (activityRef.get() == null) {
            return;
        }

        // Members from other groups are removed; if groupId is empty, the list passes through
        // unfiltered.
        List<EIMGroupMember> validMembers = filterMembersByGroupId(members, groupId);
        if (CollectionUtils.isEmpty(validMembers)) {
            return;
        }

        // Conversion uses the MemberManager singleton, while the result is stored in the injected
        // memberManager.
        List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(validMembers, groupId);
        if (CollectionUtils.isEmpty(memberInfos)) {
            return;
        }

        memberManager.addMemberList(memberInfos);
        // Rank data is requested with the singleton's full member list, not only the new members.
        activityRef.get().requestRankData(MemberManager.INT().getMemberList());

        // For "promise" chats, a merchant joining re-runs AppDecideUtils.handleDecide so the
        // toolbar decisions reflect the new members and count.
        if ("promise".equals(activityRef.get().chatType)
                && memberManager.isMerchantAdded(validMembers)) {
            AppDecideUtils.handleDecide(activityRef.get());
        }
    }

    /**
     * Returns the input list itself when it is null or empty or when groupId is empty, so null
     * entries may remain in that case. Otherwise it builds a new list without null members or
     * members of other groups; for example, groupId "g1" with members of "g1", "g2" and null keeps
     * only the first.
     */
    private List<EIMGroupMember> filterMembersByGroupId(List<EIMGroupMember> members, String groupId) {
        if (CollectionUtils.isEmpty(members) || TextUtils.isEmpty(groupId)) {
            return members;
        } else {
            List<EIMGroupMember> validList = new ArrayList<>();
            for (EIMGroupMember member : members) {
                if (member == null || !groupId.equals(member.getGroupId())) {
                    continue;
                }
                validList.add(member);
            }
            return validList;
        }
    }

    /**
     * True only for a list of exactly one non-null member whose id is non-empty and starts with
     * "9". Any exception while reading the member yields false, so the batch is then processed
     * normally.
     */
    private boolean isSingleRobotMember(List<EIMGroupMember> members) {
        try {
            if (members == null || members.size() != 1) {
                return false;
            } else if (members.get(0) == null) {
                return false;
            } else {
                EIMGroupMember member = members.get(0);
                if (TextUtils.isEmpty(member.getId())) {
                    return false;
                }
                return member.getId().startsWith("9");
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onMemberDel(List<EIMGroupMember> members) {
        super.onMemberDel(members);
        if (memberManager == null) {
            return;
        }
        // Deletions follow the same filter-then-convert path as additions, without the robot,
        // activity or rank steps.
        List<EIMGroupMember> validMembers = filterMembersByGroupId(members, groupId);
        if (CollectionUtils.isEmpty(validMembers)) {
            return;
        }
        List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(validMembers, groupId);
        if (CollectionUtils.isEmpty(memberInfos)) {
            return;
        }
        memberManager.removeMemberList(memberInfos);
    }

    @Override
    public void onMemberUpdate(List<EIMGroupMember> members) {
        super.onMemberUpdate(members);
        if (memberManager == null) {
            return;
        }

        List<EIMGroupMember> validMembers = filterMembersByGroupId(members, groupId);
        if (CollectionUtils.isEmpty(validMembers)) {
            return;
        }

        List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(validMembers, groupId);
        if (CollectionUtils.isEmpty(memberInfos)) {
            return;
        }
        // Updates likewise pass through the same filter and conversion before reaching the
        // injected memberManager.
        memberManager.UpdateMemberList(memberInfos);
    }

    @Override
    public void onAnnountChanged(String content) {
        super.onAnnountChanged(content);
    }

}
