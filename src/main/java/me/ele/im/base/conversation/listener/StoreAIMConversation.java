/*
 * Pairs an AIMConversation with the IM account id it belongs to, and supplies static helpers that
 * build such pairs or keep only the items owned by a given account. parseList wraps a raw
 * conversation list and stamps every wrapper with the same id. filterList, filterGroupList and
 * filterGroupMemberList share one rule. An empty account id returns the input untouched; otherwise
 * a new list keeps the non-null items whose getEimUserId equals the id, in their original order.
 * Every method, static ones included, first checks $ipChange for its key and returns the
 * ipc$dispatch result when the key is supported.
 */
package me.ele.im.base.conversation.listener;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;

public class StoreAIMConversation {
    private static transient IpChange $ipChange;

    private AIMConversation aimConversation;
    /**
     * Null after construction until setEimUserId is called; parseList sets it on every wrapper it
     * creates.
     */
    private String eimUserId;

    /**
     * Stores the reference as given; the constructor does not reject a null conversation.
     */
    public StoreAIMConversation(AIMConversation aimConversation) {
        this.aimConversation = aimConversation;
    }

    public AIMConversation getAimConversation() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-13730415")) {
            return (AIMConversation) change.ipc$dispatch("-13730415", new Object[]{this});
        } else {
            return aimConversation;
        }
    }

    public void setEimUserId(String eimUserId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1121428110")) {
            change.ipc$dispatch("-1121428110", new Object[]{this, eimUserId});
        } else {
            this.eimUserId = eimUserId;
        }
    }

    public String getEimUserId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1358254716")) {
            return (String) change.ipc$dispatch("-1358254716", new Object[]{this});
        } else {
            return eimUserId;
        }
    }

    public static ArrayList<StoreAIMConversation> parseList(String eimUserId, ArrayList<AIMConversation> convList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1488571754")) {
            return (ArrayList) change.ipc$dispatch("-1488571754", new Object[]{eimUserId, convList});
        } else {
            ArrayList<StoreAIMConversation> storeConvList = new ArrayList<>();
            // Null or empty input yields a new empty list, never null, so callers can iterate the
            // result directly.
            if (convList == null || convList.size() == 0) {
                return storeConvList;
            }
            // Null elements are not skipped: every entry, null included, gets its own wrapper
            // tagged with eimUserId, so the output size equals the input size.
            for (AIMConversation conversation : convList) {
                StoreAIMConversation storeAIMConversation = new StoreAIMConversation(conversation);
                storeAIMConversation.setEimUserId(eimUserId);
                storeConvList.add(storeAIMConversation);
            }
            return storeConvList;
        }
    }

    public static List<EIMConversation> filterList(String eimUserId, List<EIMConversation> convList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-743894643")) {
            return (List) change.ipc$dispatch("-743894643", new Object[]{eimUserId, convList});
        } else {
            // An empty IM account means no filtering
            if (TextUtils.isEmpty(eimUserId)) {
                // The caller's own list comes back here, not a copy, and a null convList stays
                // null on this path; only a non-empty id guarantees a non-null, newly built
                // result.
                return convList;
            }

            ArrayList<EIMConversation> eimConversationArrayList = new ArrayList<>();
            if (convList == null || convList.size() == 0) {
                return eimConversationArrayList;
            }
            for (EIMConversation eimConversation : convList) {
                if (eimConversation == null) {
                    continue;
                }
                // The match is exact and case-sensitive. For example, with eimUserId "u1" and the
                // list [c(u1), null, c(u2), c(u1)], the result is [c(u1), c(u1)].
                if (eimUserId.equals(eimConversation.getEimUserId())) {
                    eimConversationArrayList.add(eimConversation);
                }
            }
            return eimConversationArrayList;
        }
    }

    public static List<EIMGroup> filterGroupList(String eimUserId, List<EIMGroup> groupList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1368129284")) {
            return (List) change.ipc$dispatch("-1368129284", new Object[]{eimUserId, groupList});
        } else {
            // Same rule as filterList: an empty id returns groupList itself, which may be null.
            if (TextUtils.isEmpty(eimUserId)) {
                return groupList;
            }

            ArrayList<EIMGroup> eimGroupList = new ArrayList<>();
            if (groupList == null || groupList.size() == 0) {
                return eimGroupList;
            }
            for (EIMGroup eimGroup : groupList) {
                if (eimGroup == null) {
                    continue;
                }
                // equals is called on eimUserId, which is non-empty here, so a group whose
                // getEimUserId is null is simply left out rather than throwing.
                if (eimUserId.equals(eimGroup.getEimUserId())) {
                    eimGroupList.add(eimGroup);
                }
            }
            return eimGroupList;
        }
    }

    public static List<EIMGroupMember> filterGroupMemberList(String eimUserId, List<EIMGroupMember> groupList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "581122166")) {
            return (List) change.ipc$dispatch("581122166", new Object[]{eimUserId, groupList});
        } else {
            // An empty id again returns the input list as is, with no null check.
            if (TextUtils.isEmpty(eimUserId)) {
                return groupList;
            }

            ArrayList<EIMGroupMember> eimGroupMemberList = new ArrayList<>();
            if (groupList == null || groupList.size() == 0) {
                return eimGroupMemberList;
            }
            for (EIMGroupMember eimGroup : groupList) {
                if (eimGroup == null) {
                    continue;
                }
                if (eimUserId.equals(eimGroup.getEimUserId())) {
                    // Members are matched the same way as conversations and groups: nulls are
                    // dropped, and the survivors keep their input order.
                    eimGroupMemberList.add(eimGroup);
                }
            }
            return eimGroupMemberList;
        }
    }
}
