/*
 * Reports exposure and click events for the member picker screens to EIMUTManager. Every tracking
 * method follows the same path. It fetches the context map from EIMUTManager.getCurCidDataMap()
 * and, for some events, adds a "limoo_biztype_ext" entry. It then passes the view, the page name
 * "IM", an event name and a three-part dotted id to trackExposureView or trackClickEvent.
 * getMemberExt does no tracking; it derives a label or uid string from a member. Each method first
 * checks the static $ipChange hook, and when the hook supports that method's key, forwards the
 * arguments to it and skips its own body.
 */
package me.ele.im.limoo.activity.member;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import me.ele.im.base.constant.EIMGroupMemberTypeEnum;
import me.ele.im.base.ut.EIMUTManager;

public class UTTrackUtils {
    /**
     * Checked at the top of every method: when AndroidInstantRuntime.support accepts the method's
     * string key, the arguments are packed into an Object array for ipc$dispatch and the normal
     * body does not run.
     */
    private static transient IpChange $ipChange;

    /**
     * Reports exposure of the member entry view. The "%s.%s.%s" format joins the three parts into
     * "bx24059.cx105843.1". Exposure ids end in "1" where click ids carry a dx-prefixed item id.
     */
    public static void showUT(View view, String bizTypeExt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "403927376")) {
            ipChange.ipc$dispatch("403927376", new Object[]{view, bizTypeExt});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        // The extra value goes into the returned map under limoo_biztype_ext before tracking, so
        // the map handed to trackExposureView carries it.
        curCidDataMap.put("limoo_biztype_ext", bizTypeExt);
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member", String.format("%s.%s.%s", "bx24059", "cx105843", "1"), curCidDataMap);
    }

    /**
     * Same exposure pattern for the member list, with no extra entry added; the id becomes
     * "bx24059.cx105859.1".
     */
    public static void showMemberListUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-459274498")) {
            ipChange.ipc$dispatch("-459274498", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_List", String.format("%s.%s.%s", "bx24059", "cx105859", "1"), curCidDataMap);
    }

    /**
     * Click on a member list item; it shares the cx105859 segment with the list exposure, so the
     * id becomes "bx24059.cx105859.dx110611", and bizTypeExt is attached to the map.
     */
    public static void ClickMemberListUT(View view, String bizTypeExt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1592913913")) {
            ipChange.ipc$dispatch("1592913913", new Object[]{view, bizTypeExt});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        curCidDataMap.put("limoo_biztype_ext", bizTypeExt);
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_At_Member_List", String.format("%s.%s.%s", "bx24059", "cx105859", "dx110611"), curCidDataMap);
    }

    /**
     * Checks cases in a fixed order: the all-members row, then isXiaoE, then MANAGER, then OWNER,
     * else the uid. The order decides the result when several apply. For example, an isXiaoE
     * member whose limit is MANAGER returns the robot label, not the manager label. A null member
     * gives an empty string.
     */
    public static String getMemberExt(GroupMember groupMember) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-678616552")) {
            return (String) ipChange.ipc$dispatch("-678616552", new Object[]{groupMember});
        } else if (groupMember == null) {
            return "";
        } else {
            if (Utils.isAllMember(groupMember)) {
                return "所有人";
            }
            if (groupMember.isXiaoE()) {
                return "机器人";
            }
            if (groupMember.limit == EIMGroupMemberTypeEnum.MANAGER) {
                return "管理员";
            }
            if (groupMember.limit == EIMGroupMemberTypeEnum.OWNER) {
                return "群主";
            }
            // Any limit other than MANAGER or OWNER ends here; a member without eimUserId, for
            // example one built by createAllMember from an empty list, gives an empty string.
            return groupMember.eimUserId == null ? "" : groupMember.eimUserId.getUid();
        }
    }

    /**
     * Exposure of the multi-select entry; the id becomes "bx24059.cx105891.1" and no extra entry
     * is added.
     */
    public static void showMemberMultiUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1345258385")) {
            ipChange.ipc$dispatch("1345258385", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_Multi", String.format("%s.%s.%s", "bx24059", "cx105891", "1"), curCidDataMap);
    }

    /**
     * Click on the multi-select entry; it formats to "bx24059.cx105859.dx110651".
     */
    public static void ClickMemberMultiUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1450154816")) {
            ipChange.ipc$dispatch("-1450154816", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_At_Member_Multi", String.format("%s.%s.%s", "bx24059", "cx105859", "dx110651"), curCidDataMap);
    }

    /**
     * Exposure of the selection control; the id becomes "bx24059.cx105907.1".
     */
    public static void showMemberSelectUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "719581276")) {
            ipChange.ipc$dispatch("719581276", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_Select", String.format("%s.%s.%s", "bx24059", "cx105907", "1"), curCidDataMap);
    }

    /**
     * selectState is appended to the item id by string concatenation. A state "1" gives
     * "dx110667_1" and the full id "bx24059.cx105907.dx110667_1". A null state gives
     * "dx110667_null".
     */
    public static void ClickMemberSelectUT(View view, String selectState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1716021865")) {
            ipChange.ipc$dispatch("-1716021865", new Object[]{view, selectState});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        String itemId = "dx110667_" + selectState;
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_At_Member_Select", String.format("%s.%s.%s", "bx24059", "cx105907", itemId), curCidDataMap);
    }

    /**
     * Exposure of the search box; the id becomes "bx24059.cx105915.1".
     */
    public static void showMemberSearchUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2000495352")) {
            ipChange.ipc$dispatch("-2000495352", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_Search", String.format("%s.%s.%s", "bx24059", "cx105915", "1"), curCidDataMap);
    }

    /**
     * Click on the search box, sent as "bx24059.cx105915.dx110699" with the unmodified context
     * map.
     */
    public static void ClickMemberSearchUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1536008633")) {
            ipChange.ipc$dispatch("1536008633", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_At_Member_Search", String.format("%s.%s.%s", "bx24059", "cx105915", "dx110699"), curCidDataMap);
    }

    /**
     * Exposure of the search result list; the id becomes "bx24059.cx105939.1".
     */
    public static void showMemberSearchResultUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-111417019")) {
            ipChange.ipc$dispatch("-111417019", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_Search_Result", String.format("%s.%s.%s", "bx24059", "cx105939", "1"), curCidDataMap);
    }

    /**
     * Click on a search result; bizTypeExt is stored under limoo_biztype_ext, and the id becomes
     * "bx24059.cx105939.dx110707".
     */
    public static void ClickMemberSearchResultUT(View view, String bizTypeExt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1919495552")) {
            ipChange.ipc$dispatch("1919495552", new Object[]{view, bizTypeExt});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        curCidDataMap.put("limoo_biztype_ext", bizTypeExt);
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_At_Member_Search_Result", String.format("%s.%s.%s", "bx24059", "cx105939", "dx110707"), curCidDataMap);
    }

    /**
     * Exposure of the side bar; the id becomes "bx24059.cx105947.1".
     */
    public static void showMemberSideBarUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-942315116")) {
            ipChange.ipc$dispatch("-942315116", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_SideBar", String.format("%s.%s.%s", "bx24059", "cx105947", "1"), curCidDataMap);
    }

    /**
     * Click on the side bar, tagged with bizTypeExt; the id becomes "bx24059.cx105947.dx110715".
     */
    public static void ClickMemberSideBarUT(View view, String bizTypeExt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-873543155")) {
            ipChange.ipc$dispatch("-873543155", new Object[]{view, bizTypeExt});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        curCidDataMap.put("limoo_biztype_ext", bizTypeExt);
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_At_Member_SideBar", String.format("%s.%s.%s", "bx24059", "cx105947", "dx110715"), curCidDataMap);
    }

    /**
     * Sends the event named Exposure_IM_At_Member_BottomBar under segment cx105955, giving
     * "bx24059.cx105955.1", and tags it with bizTypeExt.
     */
    public static void showMemberLetterBarUT(View view, String bizTypeExt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-682683153")) {
            ipChange.ipc$dispatch("-682683153", new Object[]{view, bizTypeExt});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        curCidDataMap.put("limoo_biztype_ext", bizTypeExt);
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_BottomBar", String.format("%s.%s.%s", "bx24059", "cx105955", "1"), curCidDataMap);
    }

    /**
     * Exposure of the bottom bar confirm button; the id becomes "bx24059.cx105963.1".
     */
    public static void showMemberBottomBarOKButtonUT(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-765525138")) {
            ipChange.ipc$dispatch("-765525138", new Object[]{view});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Exposure_IM_At_Member_BottomBar_OkButton", String.format("%s.%s.%s", "bx24059", "cx105963", "1"), curCidDataMap);
    }

    /**
     * selectedCount is boxed with Integer.valueOf for the hook's Object array. In the normal path
     * it is stored as text under limoo_biztype_ext, so 3 becomes "3". The id is
     * "bx24059.cx105963.dx110723".
     */
    public static void ClickMemberBottomBarOKButtonUT(View view, int selectedCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1495392122")) {
            ipChange.ipc$dispatch("-1495392122", new Object[]{view, Integer.valueOf(selectedCount)});
            return;
        }
        Map curCidDataMap = EIMUTManager.getCurCidDataMap();
        curCidDataMap.put("limoo_biztype_ext", selectedCount + "");
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_At_Member_BottomBar_OkButton", String.format("%s.%s.%s", "bx24059", "cx105963", "dx110723"), curCidDataMap);
    }
}
