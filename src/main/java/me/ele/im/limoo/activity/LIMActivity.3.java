package me.ele.im.limoo.activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import me.ele.im.base.EIMState;
import me.ele.im.base.conversation.Announcement.AnnouncementJsonData;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.emoji.network.EmojiLoader;
import me.ele.im.base.emoji.network.IMEmojiloadListener;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.material.EIMMembershipCallBack;
import me.ele.im.base.material.RequestEnterConMomentBody;
import me.ele.im.base.material.RequestMembershipBody;
import me.ele.im.base.mist.IMistLoadListener;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.extension.AnnouncementController;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.activity.message.HandDownView;
import me.ele.im.limoo.activity.message.HandView;
import me.ele.im.limoo.skin.LIMSkinManager;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.message.rank.UserRankCallBack;
import me.ele.im.uikit.message.rank.UserRankController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.widget.RichInputBar;

public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener, ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate, IMServiceDelegate,
        OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener, VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {

    private String shopid = "0";

    private MessageController messageController;
    private InternalGroupAdapter internalGroupAdapter;
    private InternalMistLoad internalMistLoad;
    private InternalEmojiLoad internalEmojiLoad;

    private String conversationId;
    private String eimUserId;
    private String scene;
    private UserRankController userRankController;
    private FrameLayout shopInfoHolder;
    private Disposable memberDisposable;
    private String industryType;
    private MenuController menuController;
    private AnnouncementController mAnnController;
    private ShortCutPanel mShorCutPanel;
    private boolean isLargeGroup = false;
    private boolean mFirstShowAtRole = false;

    public void setShopId(ConversationInfo info) {
        // Any exception in this block leaves shopid as it was.
        try {
            if (info != null && info.getRawConversation() != null) {
                EIMConversation conversation = info.getRawConversation();
                if (conversation.isExtraLargeGroup()) {
                    String shopId = conversation.getOwnerId();
                    // For an extra-large group, the owner id must start with "30" and be longer
                    // than three characters. The prefix is dropped, so "30123" gives "123". If the
                    // id does not match, shopid keeps its current value, which starts as "0".
                    if (!TextUtils.isEmpty(shopId) && shopId.startsWith("30") && shopId.length() > 3) {
                        this.shopid = shopId.substring(2);
                    }
                } else {
                    // For other groups, the first member whose id starts with "30" supplies the
                    // shop id, and the early return ignores any later match. A null or empty
                    // member list leaves shopid unchanged.
                    List<EIMGroupMember> members = conversation.getEimGroupMembers();
                    if (members == null || members.size() == 0) {
                        return;
                    }
                    for (EIMGroupMember groupMember : members) {
                        if (groupMember != null && !TextUtils.isEmpty(groupMember.getId())) {
                            String shopId = groupMember.getId();
                            if (shopId.startsWith("30") && shopId.length() > 2) {
                                shopid = shopId.substring(2);
                                return;
                            }
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void obtainMemberInfos(Intent intent) {
        // The refresh is subscribed on the IO scheduler and no observeOn is applied, so the
        // consumers do not run on the main thread. The Disposable is kept so the subscription can
        // be disposed.
        memberDisposable = MemberManager.INT().refreshMemberInfos().
                subscribeOn(Schedulers.io()). // 操作工作放在IO线程中执行
                subscribe(
                        new RefreshMemberConsumer(this, intent),
                        new RefreshMemberErrorConsumer(this));  // 错误处理类
    }

    /**
     * Rank data is requested only when all of these hold: the group is not large, isNegative() is
     * false, a conversation id is known, the member list is non-empty and the user-rank switch is
     * on. Each failed check returns without a request.
     */
    private void requestRankData(List<MemberInfo> infos) {
        if (isLargeGroup) return;
        if (isNegative()) {
            return;
        }
        if (TextUtils.isEmpty(conversationId)) return;
        if (infos != null && !infos.isEmpty()) {
            if (!LimooSwitchManager.beUseUserRank()) return;
            userRankController.requestData(conversationId, infos, new UserRankCallBack() {
                @Override
                public void onSuccess() {
                    refreshMistItem("");
                }
            });
        }
    }

    /**
     * This holds the activity through a WeakReference, so a registered listener does not keep it
     * reachable. Results are dropped once the activity is destroyed or finishing.
     */
    public static class InternalMistLoad implements IMistLoadListener {
        private WeakReference<LIMActivity> activityRef;

        public InternalMistLoad(LIMActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void loadEnd(String errorMsg, String templateId) {
            if (activityRef.get() != null) {
                if (activityRef.get() != null && activityRef.get().isDestroyed() || activityRef.get().isFinishing())
                    return;
                activityRef.get().refreshMistItem(errorMsg);
            }
        }
    }

    /**
     * The activity is held weakly in the same way as in InternalMistLoad. Emoji results are
     * dropped once the activity is destroyed or finishing.
     */
    public static class InternalEmojiLoad implements IMEmojiloadListener {
        private WeakReference<LIMActivity> activityRef;

        public InternalEmojiLoad(LIMActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void loadEnd(boolean hasNewEmoji) {
            if (activityRef.get() != null) {
                if (activityRef.get() != null && activityRef.get().isDestroyed() || activityRef.get().isFinishing())
                    return;
                activityRef.get().refreshEmojiPanel(hasNewEmoji);
            }
        }
    }

    /**
     * The update is posted to the UI thread so it works whichever thread the loader calls back on.
     */
    private void refreshEmojiPanel(final boolean hasNewEmoji) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getEmoticonPanelController() != null) {
                    getEmoticonPanelController().refreshEmojiPanel(hasNewEmoji);
                }
            }
        });
    }

    /**
     * The whole message list is redrawn on the UI thread. This runs after a template load and
     * after rank data arrives.
     */
    private void refreshMistItem(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageController != null)
                    messageController.refresh();
            }
        });
    }


    /**
     * 不显示输入框的提示文案
     */
    private String disableContent() {
        if (isLargeGroup) {
            return "禁言中";
        }
        return "会话已结束";
    }

    private void setupAnnouncement() {
        ConversationHelper.getConversationAnnouncement(eimUserId, conversationId,
                new EIMCallback<EIMGroupAnnouncement>() {

                    @Override
                    public void onResult(EIMGroupAnnouncement result) {
                        if (result != null && result.getAnnouncementData() != null) {
                            final AnnouncementJsonData announcementData = result.getAnnouncementData();
                            LIMActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mAnnController stays null when content_container is missing
                                    // from the layout, so the announcement is then dropped.
                                    if (mAnnController != null) {
                                        mAnnController.showAnnouncement(announcementData);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * conversationId, eimUserId and menuController are read here by the group adapter, the
     * announcement controller and the announcement request, so they need their values before this
     * runs.
     */
    private synchronized void setupUi(final Intent intent) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, intent);
        final String showRole = intent.getStringExtra("me.ele.im.extra.SHOW_AT_ROLE");
        if (!TextUtils.isEmpty(showRole)) {
            // Opening the at-role panel is deferred by 300 ms and skipped if the input bar has
            // been disabled by then. mFirstShowAtRole records that this opening came from the
            // launching intent.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDisableInputBar()) {
                        mFirstShowAtRole = true;
                        onShowAtRole(showRole);
                    }
                }
            }, 300);
        }

        Bundle customBundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        if (customBundle != null) {
            if (customBundle.containsKey("userAvatar")) {
                mUserAvatarUrl = customBundle.getString("userAvatar");
            }
        }

        registerBroad();
        Utils.registerBroadCastReceiver(this, new String[]{"IMScrollToMessageLocation", "closeIMPageNotification"}, mMistReceiver);
        // One second after setup, the shortcut panel is hidden if none of the shortcut loaders has
        // filled it.
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideShorCutPanelIfEmpty();
            }
        }, 1000);
        RecyclerView messageList = (RecyclerView) findViewById(R.id.message_list);
        // A skin colour of 0 is treated as unset, and the layout's own background is kept.
        if (LIMSkinManager.getInstance().getMessageListBgColor() != 0) {
            messageList.setBackgroundColor(LIMSkinManager.getInstance().getMessageListBgColor());
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        HandView handUpView = (HandView) findViewById(R.id.message_up);
        handUpView.setUpHandAtYou();
        HandDownView handDownView = (HandDownView) findViewById(R.id.message_next);
        setupMessageList(messageList, refreshLayout, handUpView, handDownView, intent);

        shopInfoHolder = (FrameLayout) findViewById(R.id.shop_info_holder);
        setUpShopInfoHolder(shopInfoHolder, intent);
        setupInputBar(intent);

        internalGroupAdapter = new InternalGroupAdapter(this, MemberManager.INT(), menuController, intent, conversationId, eimUserId);
        EIMState.getInstance().addGroupListener(internalGroupAdapter);

        internalEmojiLoad = new InternalEmojiLoad(this);
        // The listener is added before load() is called, so it is already registered when the load
        // finishes.
        EmojiLoader.INT().addLoadListener(internalEmojiLoad);
        EmojiLoader.INT().load();

        internalMistLoad = new InternalMistLoad(this);
        // Only a listener is registered here; refreshMistItem runs each time a template finishes
        // loading.
        MistTemplateMananger.INT().addLoadListener(internalMistLoad);
        ViewGroup contentContainer = (ViewGroup) findViewById(R.id.content_container);
        if (contentContainer != null) {
            mAnnController = new AnnouncementController(LIMActivity.this, conversationId, contentContainer, getImageLoader(), announcementCallback, mRefreshDivider);
        }
        setupAnnouncement();

        // The silence check and the enter-moment request use the manager's current conversation,
        // not the intent.
        checkGroupSilence(EIMConvManager.getInstance().getConversation());
        loadEnterConMoment();
    }


    private void onShowAtRole(String atRole) {
        if (mShorCutPanel != null) {
            mShorCutPanel.showAtRole(atRole);
        }
    }

    private boolean isShowShortCut(Intent intent) {
        if (intent == null) return true;
        return intent.getBooleanExtra("me.ele.im.extra.SHOW_SHORT_CUT_BAR", true);
    }

    private boolean isEnableRvFunction(Intent intent) {
        return isShowShortCut(intent);
    }

    /**
     * All four loaders are called before their results are combined, so each one runs even when an
     * earlier one has already returned true. The result is true if any of them started a request.
     */
    private boolean loadDIYShortCut() {
        boolean preRes = loadPreSaleShortCut();
        boolean couponRes = loadCouponsShorCut();
        boolean activityRes = loadGroupActivity();
        boolean membershipRes = loadMembershipShorCut();
        return preRes || couponRes || activityRes || membershipRes;
    }


    private boolean loadEnterConMoment() {
        if (mEnterConMomentLoader == null) return false;
        String bizId;
        String shopId;
        try {
            EIMConversation conversation = EIMConvManager.getInstance().getConversation();
            bizId = conversation.getId();
            if (TextUtils.isEmpty(bizId)) {
                return false;
            }
            // Everything from "@eleme" onward is cut off, so "12345@eleme" becomes "12345". An id
            // without that marker is used whole.
            int pos = bizId.indexOf("@eleme");
            if ( -1 != pos) {
                bizId = bizId.substring(0, pos);
            }
            // The shop id depends on the scene. S_FANS uses the conversation owner and S_BIG_GROUP
            // has none, so nothing is loaded for it. Every other scene uses the shop id from
            // MemberManager.
            if ("S_FANS".equals(scene)) {
                shopId = EIMConvManager.getInstance().getConversation().getOwnerId();
            } else if ("S_BIG_GROUP".equals(scene)) {
                shopId = null;
            } else {
                shopId = MemberManager.INT().getImShopId();
            }
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(shopId)) {
            return false;
        }
        RequestEnterConMomentBody entity = RequestEnterConMomentBody.createBody(this, industryType, bizId, shopId);
        mEnterConMomentLoader.load(entity);
        return true;
    }

    private boolean loadMembershipShorCut() {
        if (mMembershipToolBarLoader == null) return false;
        String shopId;
        try {
            EIMConversation conversation = EIMConvManager.getInstance().getConversation();
            shopId = conversation.getOwnerId();
            if (TextUtils.isEmpty(shopId)) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        // The first two characters of the owner id are dropped, as in setShopId, so "30123" gives
        // "123".
        RequestMembershipBody entity = RequestMembershipBody.createBody(this, shopId.substring(2));
        mMembershipToolBarLoader.load(entity, new EIMMembershipCallBack() {
            // This field is written by parseJson and read by onSuccess on the same callback
            // instance.
            String isShowMembershipToolBar;

            @Override
            public void onSuccess(JSONObject data) {
                // parseJson has to run first because it sets isShowMembershipToolBar, which the
                // next line reads. The shortcut is inserted only when the "success" field is
                // exactly the string "true". Otherwise, including when data is null, the panel is
                // hidden if nothing else has filled it.
                List<ShortCutBean> beans = parseJson(data);
                if (data != null && "true".equals(isShowMembershipToolBar)) {
                    insertShortCutData(beans);
                } else {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                hideShorCutPanelIfEmpty();
            }

            private List<ShortCutBean> parseJson(JSONObject jsonObject) {
                List<ShortCutBean> result = new ArrayList<>();
                if (jsonObject == null) return result;
                this.isShowMembershipToolBar = jsonObject.getString("success");
                ShortCutBean bean = new ShortCutBean();
                bean.desc = "会员中心";
                bean.msgType = 2;
                bean.actionUrl = jsonObject.getString("memberShipUrl");
                bean.iconUrl = "";
                bean.titleColor = "#242424";
                bean.bgColor = "#fff";
                bean.bgFrameColor = "#fff";
                result.add(bean);
                return result;
            }
        });
        return true;
    }
}
