/*
 * Maps AIM group-change callbacks onto notifications sent through the notification object of the
 * shared EIMState. Callbacks that carry AIMConversation lists are wrapped by parseStoreList and
 * converted by parseAIMConvList, both inherited from BaseConvListener. Title, icon and
 * member-count changes then get a general update plus a specific notification, while owner changes
 * get only the general update. Silence changes use one shared notification, and dismissed or
 * kicked groups arrive as id strings that parseIm2Group turns into EIMGroup objects. Each method
 * first checks its own key with AndroidInstantRuntime and forwards to ipc$dispatch, skipping the
 * local body, when the key is supported.
 */
package me.ele.im.base.conversation.listener;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupAnnouncement;
import com.alibaba.dingpaas.aim.AIMGroupChangeListener;
import com.alibaba.dingpaas.aim.AIMGroupRoleChangedNotify;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMState;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncementImpl;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.group.EIMGroup;

public class EIMGroupChangeListener extends BaseConvListener implements AIMGroupChangeListener {
    /**
     * Read at the start of every handler to decide between ipc$dispatch and the local body.
     */
    private static transient IpChange $ipChange;

    public EIMGroupChangeListener(String eimUserID, EIMState state) {
        super(eimUserID, state);
    }

    @Override
    public void onGroupTitleChanged(ArrayList<AIMConversation> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1430115294")) {
            change.ipc$dispatch("1430115294", new Object[]{this, arrayList});
        } else {
            List<StoreAIMConversation> storeList = parseStoreList(arrayList);
            List<EIMConversation> convList = parseAIMConvList(storeList);
            // The general notifyConversationUpdate is sent before the title-specific call, so
            // receivers of either notification see the same converted list.
            mState.getNotification().notifyConversationUpdate(convList);
            mState.getNotification().notifyConversationTitleChanged(convList);
        }
    }

    @Override
    public void onGroupIconChanged(ArrayList<AIMConversation> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1339925859")) {
            change.ipc$dispatch("1339925859", new Object[]{this, arrayList});
        } else {
            List<StoreAIMConversation> storeList = parseStoreList(arrayList);
            List<EIMConversation> convList = parseAIMConvList(storeList);
            // Same pairing as a title change: general update first, then the icon-specific
            // notification.
            mState.getNotification().notifyConversationUpdate(convList);
            mState.getNotification().notifyConversationIconChanged(convList);
        }
    }

    @Override
    public void onGroupMemberCountChanged(ArrayList<AIMConversation> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "255810113")) {
            change.ipc$dispatch("255810113", new Object[]{this, arrayList});
        } else {
            List<StoreAIMConversation> storeList = parseStoreList(arrayList);
            List<EIMConversation> convList = parseAIMConvList(storeList);
            // Member-count changes also fire the general update first, then
            // notifyConversationMembersCountChanged with the same list.
            mState.getNotification().notifyConversationUpdate(convList);
            mState.getNotification().notifyConversationMembersCountChanged(convList);
        }
    }

    @Override
    public void onGroupOwnerChanged(ArrayList<AIMConversation> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1163216861")) {
            change.ipc$dispatch("-1163216861", new Object[]{this, arrayList});
        } else {
            List<StoreAIMConversation> storeList = parseStoreList(arrayList);
            List<EIMConversation> convList = parseAIMConvList(storeList);
            // Owner changes produce only the general update; no owner-specific notification
            // follows.
            mState.getNotification().notifyConversationUpdate(convList);
        }
    }

    @Override
    public void onGroupAdminChanged(ArrayList<AIMConversation> arrayList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1453167623")) {
          change.ipc$dispatch("1453167623", new Object[]{this, arrayList});
      }
    }

    @Override
    public void onGroupSilenceAllChanged(ArrayList<AIMConversation> arrayList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1175359108")) {
          change.ipc$dispatch("-1175359108", new Object[]{this, arrayList});
      } else {
          List<StoreAIMConversation> storeList = parseStoreList(arrayList);
          List<EIMConversation> convList = parseAIMConvList(storeList);
          // The silence-all, silenced-status and silenced-end-time callbacks all end in
          // notifySilencedChange, so a receiver cannot tell from the call which of the three
          // fired.
          mState.getNotification().notifySilencedChange(convList);
      }
    }

    @Override
    public void onGroupSilencedStatusChanged(ArrayList<AIMConversation> arrayList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "950606055")) {
          change.ipc$dispatch("950606055", new Object[]{this, arrayList});
      } else {
          List<StoreAIMConversation> storeList = parseStoreList(arrayList);
          List<EIMConversation> convList = parseAIMConvList(storeList);
          // Identical to the silence-all path: same conversion, same single notification.
          mState.getNotification().notifySilencedChange(convList);
      }
    }

    @Override
    public void onGroupSilencedEndtimeChanged(ArrayList<AIMConversation> arrayList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1411116143")) {
          change.ipc$dispatch("-1411116143", new Object[]{this, arrayList});
      } else {
          List<StoreAIMConversation> storeList = parseStoreList(arrayList);
          List<EIMConversation> convList = parseAIMConvList(storeList);
          // End-time changes are treated the same as the other two silence events.
          mState.getNotification().notifySilencedChange(convList);
      }
    }

    @Override
    public void onGroupMemberLimitChanged(ArrayList<AIMConversation> arrayList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1580141077")) {
          change.ipc$dispatch("1580141077", new Object[]{this, arrayList});
      }
    }

    @Override
    public void onGroupMemberPermissionsChanged(ArrayList<AIMConversation> arrayList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-2094582036")) {
          change.ipc$dispatch("-2094582036", new Object[]{this, arrayList});
      }
    }

    @Override
    public void onGroupAnnouncementChanged(String cid, AIMGroupAnnouncement aimGroupAnnouncement) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-38831894")) {
            change.ipc$dispatch("-38831894", new Object[]{this, cid, aimGroupAnnouncement});
        } else if (!TextUtils.isEmpty(cid) && aimGroupAnnouncement != null) {
            // The AIM announcement is wrapped so receivers get an EIMGroupAnnouncementImpl; it is
            // sent together with this listener's eimUserID and the cid.
            EIMGroupAnnouncementImpl announcement = new EIMGroupAnnouncementImpl(aimGroupAnnouncement);
            mState.getNotification().notifyAnnouncementChanged(eimUserID, cid, announcement);
        }
    }

    @Override
    public void onGroupDismissed(ArrayList<String> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1132655825")) {
            change.ipc$dispatch("1132655825", new Object[]{this, arrayList});
        } else {
            // Dismissed groups arrive as id strings; parseIm2Group receives eimUserID together
            // with the ids to build the EIMGroup list.
            List<EIMGroup> groupList = parseIm2Group(eimUserID, arrayList);
            mState.getNotification().notifyGroupDismissed(groupList);
        }
    }

    @Override
    public void onGroupKicked(ArrayList<String> arrayList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-642896185")) {
            change.ipc$dispatch("-642896185", new Object[]{this, arrayList});
        } else {
            // Kicked-out groups use the same conversion as dismissed ones but go to
            // notifyGroupKickout instead.
            List<EIMGroup> groupList = parseIm2Group(eimUserID, arrayList);
            mState.getNotification().notifyGroupKickout(groupList);
        }
    }

    @Override
    public void onGroupMemberRoleChanged(AIMGroupRoleChangedNotify aimGroupRoleChangedNotify) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-491364137")) {
            change.ipc$dispatch("-491364137", new Object[]{this, aimGroupRoleChangedNotify});
        }
    }
}
