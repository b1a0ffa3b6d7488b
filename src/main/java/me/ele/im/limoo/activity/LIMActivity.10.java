package me.ele.im.limoo.activity;

import android.content.Intent;
import android.text.TextUtils;
import com.alibaba.dingpaas.aim.AIMModule;
import io.reactivex.functions.Consumer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMGroupAdapter;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.emoji.network.IMEmojiloadListener;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.mist.IMistLoadListener;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.widget.RichInputBar;

public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener,
        ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate,
        IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener,
        VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener,
        RichInputBar.OnTextChangeListener {
    private String chatType;
    private MenuController menuController;
    private String conversationId;
    private int tryCount = 0;
    private boolean isLargeGroup = false;

    public static class InternalEmojiLoad implements IMEmojiloadListener {
        private WeakReference<LIMActivity> activityRef;

        public InternalEmojiLoad(LIMActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void loadEnd(boolean result) {
            if (activityRef.get() == null || activityRef.get().isDestroyed()
                    || activityRef.get().isFinishing()) {
                return;
            }

            activityRef.get().refreshEmojiPanel(result);
        }
    }

    public static class InternalMistLoad implements IMistLoadListener {

        private WeakReference<LIMActivity> activityRef;

        public InternalMistLoad(LIMActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void loadEnd(String mistName, String mistInfo) {
            if (activityRef.get() == null || activityRef.get().isDestroyed()
                    || activityRef.get().isFinishing()) {
                return;
            }
            activityRef.get().refreshMistItem(mistName);
        }


    }

    /**
     * These static callbacks hold the activity only weakly, so a slow load does not keep a closed
     * screen alive. Each use reads the reference again because it can clear between calls.
     */
    public static class ConversationCallback implements Consumer<ConversationInfo> {

        private WeakReference<LIMActivity> activityWeakReference;

        private Intent intent;

        private String conversationId;

        private String mCurUseId;

        ConversationCallback(Intent inputIntent, LIMActivity activity, String curUseId, String conversationId) {
            this.intent = inputIntent;
            activityWeakReference = new WeakReference<>(activity);
            this.conversationId = conversationId;
            this.mCurUseId = curUseId;
        }

        @Override
        public void accept(ConversationInfo conversationInfo) throws Exception {
            if (conversationInfo == null) {
                EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
                if (activityWeakReference.get() != null) {
                    activityWeakReference.get().finish();
                }
                return;
            }
            EIMConvManager.getInstance().setConversation(conversationInfo.getRawConversation());
            if (activityWeakReference.get() != null && conversationInfo.getRawConversation() != null) {
                activityWeakReference.get().setUnReadCount(conversationInfo.getRawConversation().getUnReadCount());
            }
            AIMModule aimModule = EIMClient.getAIMModule(mCurUseId);
            if (null != aimModule) {
                aimModule.getConvService().setActiveCid(conversationId);
            }

            if (activityWeakReference.get() != null) {
                activityWeakReference.get().setShopId(conversationInfo);
            }

            if (activityWeakReference.get() != null) {
                activityWeakReference.get().obtainMemberInfos(intent);
            }
        }
    }

    public static class RefreshMemberConsumer implements Consumer<ArrayList<MemberInfo>> {

        private WeakReference<LIMActivity> imActivityWeakReference;
        private Intent data;

        public RefreshMemberConsumer(LIMActivity activity, Intent data) {
            this.imActivityWeakReference = new WeakReference<>(activity);
            this.data = data;
        }

        @Override
        public void accept(final ArrayList<MemberInfo> memberInfos)
                throws Exception {

            if (imActivityWeakReference.get() == null) {
                return;
            }

            // 列表拉取成功后，重置次数计算器
            imActivityWeakReference.get().tryCount = 0;

            // The counter reset above runs on the calling thread. The UI work is posted and
            // skipped if the activity is gone or finishing; ranking is requested before the UI is
            // set up with the launch data.
            UI.runOnUi(new Runnable() {
                @Override
                public void run() {
                    LIMActivity activity = imActivityWeakReference.get();
                    if (activity != null && !activity.isFinishing()) {
                        activity.requestRankData(memberInfos);
                        activity.setupUi(data);
                    }
                }
            });
        }
    }

    public static class RefreshMemberErrorConsumer implements Consumer<Throwable> {

        private WeakReference<LIMActivity> activityRef;

        public RefreshMemberErrorConsumer(LIMActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Retries the member fetch up to twice, re-reading the activity's current intent each
         * time. RefreshMemberConsumer resets the counter to 0 on success, so a later failure gets
         * two fresh retries. Once the retries are used up, the error is reported, and the screen
         * closes only in the ONLINE environment; other environments leave it open.
         */
        @Override
        public void accept(@io.reactivex.annotations.NonNull final Throwable throwable) throws Exception {
            if (activityRef.get() == null) {
                return;
            }

            // 检测重试次数
            if (activityRef.get().tryCount < 2) {
                // Example: the first failure moves 0 to 1 and the second moves 1 to 2; the third
                // failure sees 2 and falls through to the report, so there are three attempts in
                // all.
                activityRef.get().tryCount++;
                activityRef.get().obtainMemberInfos(activityRef.get().getIntent());
                return;
            }

            // Reporting and closing run on the UI thread, and the activity is read again there
            // because it may be gone by the time the runnable runs.
            UI.runOnUi(new Runnable() {
                @Override
                public void run() {
                    throwable.printStackTrace();
                    EIMLogManager.getInstance().reportIMError("LoadConvMemberFail", null);
                    // 线上环境关闭聊天详情
                    if (EIMClient.getIMEnv() == EIMClient.EIMEnv.ONLINE) {
                        if (activityRef.get() != null) {
                            activityRef.get().finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the static callbacks above, this is an inner class: besides activityRef, it reads the
     * outer chatType and calls outer methods such as getIntent and requestRankData directly.
     */
    public class InternalGroupAdapter extends EIMGroupAdapter {

        private WeakReference<LIMActivity> activityRef;
        // 传入进来的数据
        private Intent data;
        // 当前会话的 id
        private String conversationId;
        // 当前用户的 id
        private String userId;
        // 成员数据管理器
        private MemberManager memberManager;
        // 菜单控制器
        private MenuController menuController;

        /**
         * @param activity          当前的 Activity
         * @param data              启动界面所需的数据信息，一般是启动的 Intent
         * @param conversationId    当前会话的 id
         * @param userId            当前用户的 id 信息
         * @param memberManager     用户管理器
         * @param menuController    会话详情的菜单控制器
         */
        InternalGroupAdapter(LIMActivity activity,
                             MemberManager memberManager,
                             MenuController menuController,
                             Intent data,
                             String conversationId,
                             String userId) {
            this.activityRef = new WeakReference<>(activity);
            this.data = data;
            this.conversationId = conversationId;
            this.userId = userId;
            this.memberManager = memberManager;
            this.menuController = menuController;
        }

        @Override
        public String getEimUserId() {
            return this.userId;
        }

        @Override
        public void onDismiss(List<EIMGroup> eimGroups) {
            // When antiShakeCheck reports true, the whole event is dropped, including the super
            // call. Here super also runs only while the activity is alive, whereas onKickOut calls
            // super regardless.
            if (Utils.antiShakeCheck()) {
                return;
            }

            if (activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
                return;
            }

            super.onDismiss(eimGroups);
            if (null == eimGroups) {
                return;
            }
            for (EIMGroup group : eimGroups) {
                if (group.getId().equals(conversationId)) {
                    if (activityRef.get() == null) {
                        return;
                    }
                    // Large groups show the reason in the disabled input bar; other groups pass
                    // empty text and rely on the dialog alone.
                    if (activityRef.get().isLargeGroup) {
                        activityRef.get().disableKeyboardOperation("当前群聊已经被解散");
                    } else {
                        activityRef.get().disableKeyboardOperation("");
                    }
                    activityRef.get().showKickOutDialog("当前群聊已经被解散");
                }
            }
        }

        @Override
        public void onKickOut(List<EIMGroup> eimGroups) {

            if (Utils.antiShakeCheck()) {
                return;
            }

            super.onKickOut(eimGroups);

            if (null == eimGroups) {
                return;
            }

            for (EIMGroup eimGroup : eimGroups) {
                if (eimGroup.getId() != null && eimGroup.getId().equals(conversationId)) {
                    if (activityRef.get() == null) {
                        return;
                    }
                    if (activityRef.get().isLargeGroup) {
                        activityRef.get().disableKeyboardOperation("你已被移出此群");
                    } else {
                        activityRef.get().disableKeyboardOperation("");
                    }
                    activityRef.get().showKickOutDialog("你已被移出此群");
                }
            }
        }

        @Override
        public void onMemberAdd(List<EIMGroupMember> eimGroupMembers) {
            super.onMemberAdd(eimGroupMembers);

            if (CollectionUtils.isEmpty(eimGroupMembers)) {
                return;
            }

            // Checked on the whole list before the conversation filter: a single added member
            // whose id starts with "9" counts as a robot and the event is ignored.
            if (isAddRobot(eimGroupMembers)) {

                return;
            }

            //过滤，非当前会话的成员，不做回调处理
            List<EIMGroupMember> curCidMembers = getCurCidMember(eimGroupMembers, conversationId);
            if (CollectionUtils.isEmpty(curCidMembers)) {
                return;
            }

            List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(curCidMembers, conversationId);
            if (CollectionUtils.isEmpty(memberInfos)) {
                return;
            }

            // 维护成员信息
            memberManager.addMemberList(memberInfos);

            // 重新排序
            requestRankData(MemberManager.INT().getMemberList());

            // 更新菜单
            if (menuController != null) {
                menuController.updateMemberIcons(memberManager.getMemberListWithoutMine());
            }

            // Shortcut data reloads only for "promise" chats when a merchant is among this
            // conversation's added members and the launch intent enables it.
            if ("promise".equals(chatType) && memberManager.isMerchantAdded(curCidMembers)
                    && isEnableRvFunction(getIntent())) {
                loadNewShortCutData();

            }
        }

        /**
         * 获取想要的会话的member
         */
        private List<EIMGroupMember> getCurCidMember(List<EIMGroupMember> members, String cid) {

            // With an empty list or an empty cid the input comes back unfiltered, so an empty
            // conversationId lets members of every group through. Otherwise null entries are
            // skipped.
            if (CollectionUtils.isEmpty(members) || TextUtils.isEmpty(cid)) {
                return members;
            }

            List<EIMGroupMember> ret = new ArrayList<>();
            for (EIMGroupMember member : members) {
                if (member == null) {
                    continue;
                }
                if (cid.equals(member.getGroupId())) {
                    ret.add(member);
                }
            }
            return ret;
        }


        /**
         * 判断是否添加的是机器人。
         */
        private boolean isAddRobot(List<EIMGroupMember> members) {
            try {
                // 只加了一个成员，且是机器人
                if (members != null && members.size() == 1) {
                    if (members.get(0) == null) {
                        return false;
                    }

                    EIMGroupMember member = members.get(0);

                    if (TextUtils.isEmpty(member.getId())) {
                        return false;
                    }
                    // Lists of any other size, null or empty ids, and any exception all count as
                    // not a robot.
                    return member.getId().startsWith("9");

                }
            } catch (Exception e) {

            }

            return false;
        }

        @Override
        public void onMemberDel(List<EIMGroupMember> eimGroupMembers) {
            // Unlike onMemberAdd, there is no robot check and no re-ranking; only stored members
            // and menu icons change.
            super.onMemberDel(eimGroupMembers);

            //过滤，非当前会话的成员，不做回调处理
            List<EIMGroupMember> curCidMembers = getCurCidMember(eimGroupMembers, conversationId);
            if (CollectionUtils.isEmpty(curCidMembers)) {
                return;
            }

            List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(curCidMembers, conversationId);
            if (CollectionUtils.isEmpty(memberInfos)) {
                return;
            }

            // 维护成员信息
            memberManager.removeMemberList(memberInfos);
            // 更新菜单
            if (menuController != null) {
                menuController.updateMemberIcons(memberManager.getMemberListWithoutMine());
            }
        }

        @Override
        public void onMemberUpdate(List<EIMGroupMember> eimGroupMembers) {
            // Only stored member data is updated; ranking and menu icons are left as they are.
            super.onMemberUpdate(eimGroupMembers);

            //过滤，非当前会话的成员，不做回调处理
            List<EIMGroupMember> curCidMembers = getCurCidMember(eimGroupMembers, conversationId);
            if (CollectionUtils.isEmpty(curCidMembers)) {
                return;
            }

            List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(curCidMembers, conversationId);
            if (CollectionUtils.isEmpty(memberInfos)) {
                return;
            }

            // 维护成员信息
            memberManager.UpdateMemberList(memberInfos);
        }

        @Override
        public void onAnnountChanged(String cid) {
            super.onAnnountChanged(cid);

            if (TextUtils.isEmpty(cid)) {
                return;
            }

            // Announcements of other conversations are ignored.
            if (cid.equals(conversationId)) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().setupAnnouncement();
            }
        }
    }

}
