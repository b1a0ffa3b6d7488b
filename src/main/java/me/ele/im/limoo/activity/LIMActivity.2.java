package me.ele.im.limoo.activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.emoji.ChatEmoji;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessageBuilder;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.ut.TraceStage;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.member.AtMemberView;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.activity.member.UTTrackUtils;
import me.ele.im.limoo.plugin.LIMPluginManager;
import me.ele.im.limoo.plugin.imp.LIMCommandPlugin;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMPopAction;
import me.ele.im.uikit.EIMPopUpCallBack;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.message.rank.UserRankController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.ui_upgrade.FontThemeManager;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.widget.RichInputBar;

/**
 * 群聊/单聊页面
 * This activity includes all the features about chatting.
 *
 */
public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener,
    IAddAtTextListener, ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate,
    IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener,
    VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener,
    RichInputBar.OnTextChangeListener {

    private String eimUserId;
    private ConversationStatusManager statusManager;
    private String conversationId;
    private String scene;
    private String chatType;
    private String industryType;
    private MessageController messageController;
    private Disposable convDisposable;
    private FrameLayout customViewHolder;
    private UserRankController userRankController;
    private MenuController menuController;
    private RichInputBar richInputBar;
    private AtMemberView mAtMemberView;
    private View mDividerLine;
    private boolean isLargeGroup = false;
    /**
     * Starts false and flips to true once, on the first window focus.
     */
    private AtomicBoolean mFinished = new AtomicBoolean();
    private boolean isShouldShowLine = false;

    /**
     * The handler is static and keeps only a weak reference, so a queued message does not keep a
     * destroyed activity alive.
     */
    public static class MediaResultHandler extends Handler {
        WeakReference<LIMActivity> weakReference;

        public MediaResultHandler(LIMActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // Only messages with this what code are handled and all others are ignored. If the
            // activity has already been collected, the message is dropped.
            if (message.what == 1736) {
                LIMActivity activity = weakReference.get();
                if (activity == null) {
                    return;
                }
                activity.handleCachedMediaResult();
            }
        }
    }

    private ConcurrentHashMap<String, SpeechRecognizeStatus> recognizeMap = new ConcurrentHashMap<>();
    private MediaResultHandler mHandler = new MediaResultHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EIMUTManager.getInstance().trackStage(this, TraceStage.ON_CREATE);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(getThemeId());
        LIMPluginManager.register("command", LIMCommandPlugin.class);
        EIMUTManager.getInstance().skipPage(this);
        EIMUTManager.getInstance().startExpoTrack(this);
        Window window = getWindow();
        if (SystemUIUtils.setLightStatusBar(window, true)) {
            SystemUIUtils.setStatusBarColor(window, Color.TRANSPARENT);
        }
        // The keyboard stays closed on entry, and the window is resized, not panned, when the
        // keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.lim_activity_im);
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        LogMsg.buildMsg("onCreate").addDetail(4, extras == null ? "extra is null" : extras).tag(LIMActivity.class.getSimpleName()).submit();
        scene = intent.getStringExtra("me.ele.im.extra.SCENE");
        chatType = intent.getStringExtra("me.ele.im.extra.CHAT_TYPE");
        // This static field is overwritten on every launch, and becomes null when the extra is
        // absent.
        Utils.Limoo_ext = intent.getStringExtra("me.ele.im.extra.LIMOO_EXT");
        industryType = intent.getStringExtra("me.ele.im.extra.INDUSTRY_TYPE");
        //使用2.0版本的IM
        EIMClient.setImVersion(EIMSdkVer.SDK_2_0);
        conversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        eimUserId = intent.getStringExtra("me.ele.im.extra.EIM_USER_ID");
        // Both ids are required. If either is missing, the page reports LoadConvFail and closes
        // before the current user and conversation below are set.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(eimUserId)) {
            LogMsg.buildMsg("conversationId or eimUserId is null").e().submit();
            EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
            finish();
            return;
        }
        EIMUserManager.INT().setCurrentEimUserId(new EIMUserId(eimUserId));
        EIMConvManager.getInstance().setCurCid(conversationId);

        //构建消息时是否设置接收者
        EIMMessageBuilder.isNeedSetReceiver = intent.getBooleanExtra("me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", true);

        // Receives null when the extra is absent.
        EIMUserManager.INT().setRoleType((EIMRoleModel.EIMRoleType) intent.getSerializableExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE"));
        statusManager = new ConversationStatusManager(eimUserId, conversationId);
        statusManager.setListener(this);
        userRankController = new UserRankController(this, mUserRankLoader);
        MemberManager.INT().setData(eimUserId, conversationId);
        customViewHolder = findViewById(R.id.custom_view_holder);
        setupCustomView(customViewHolder, intent);
        FrameLayout railViewHolder = findViewById(R.id.rail_view_holder);
        setUpRailView(railViewHolder, intent);
        initInputView();
        mDividerLine = findViewById(R.id.content_divider);

        //获取会话信息
        convDisposable = ConversationHelper.getConversationInfo(eimUserId, conversationId)
            .subscribe(new ConversationCallback(intent, this, eimUserId, conversationId), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
                    finish();
                }
            });
        // This runs right after the conversation request starts, so the popup may appear before
        // that request completes.
        setUpShowPopUp(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // compareAndSet lets only the first focus gain of this instance record ON_FIRST_FOCUS.
        // Later focus changes leave it untouched.
        if (hasFocus && mFinished.compareAndSet(false, true)) {
            EIMUTManager.getInstance().trackStage(this, TraceStage.ON_FIRST_FOCUS);
        }
    }

    @Override
    protected int getThemeId() {
        return FontThemeManager.getInstance().getFontTheme();
    }

    /**
     * SHOW_POP names a callback class, loaded together with CUSTOM_DATA. If the extra is empty,
     * the load fails or the instance is null, no popup is shown.
     */
    private void setUpShowPopUp(final Context context, Intent intent) {
        String limoo_pop = intent.getStringExtra("me.ele.im.extra.SHOW_POP");
        if (TextUtils.isEmpty(limoo_pop)) {
            return;
        }
        final Bundle data = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        final EIMPopUpCallBack eimPopUpCallBack;
        try {
            eimPopUpCallBack = (EIMPopUpCallBack) classLoader.loadClass(data, limoo_pop).newInstance();
            if (eimPopUpCallBack == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        eimPopUpCallBack.onShowPop(context, data, new EIMPopAction() {
            @Override
            public void action(int actionType, Object dataObject) {
                // 1: 禁用键盘操作
                if (actionType == 1) {
                    try {
                        String extra = (String) dataObject;
                        disableKeyboardOperation(extra);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Returns false for a null intent or a missing extra.
     */
    private boolean isForbiddenInvalid(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("me.ele.im.extra.be.Forbidden.Invalid", false);
    }

    @Override
    public void onSendEmoticon() {
        // Sends the whole current input, not just the emoticon.
        onSendText(richInputBar.getText());
    }

    @Override
    public void onDeleteEmoticon() {
        richInputBar.inputUndo();
    }

    @Override
    public void onSelectEmoticon(ChatEmoji emoji) {
        richInputBar.addText(emoji.emojiName);
        getEmoticonPanelController().updateRecentlyEmoji(emoji);
    }

    /**
     * Ignored when the input bar is not created or the text is empty. The keyboard opens only when
     * asked.
     */
    private void addTextTpInput(String text, boolean isShowKeyBoard) {
        if (richInputBar == null || TextUtils.isEmpty(text)) {
            return;
        }
        richInputBar.addText(text);
        if (isShowKeyBoard) {
            richInputBar.showKeyboard();
        }
    }

    /**
     * The first filter uses a non-exported receiver, so it only gets broadcasts sent inside this
     * app. The second filter goes through LocalBroadcastManager.
     */
    private void registerBroad() {
        IntentFilter it = new IntentFilter();
        it.addAction("limoo_input_action");
        it.addAction("LIMOO_RELOAD_COUPON");
        it.addAction("limoo_update_msg_local_extension_action");
        ContextCompat.registerReceiver(this, mBroadcastReceiver, it, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter it0 = new IntentFilter();
        it0.addAction("IM_MIST_CLOSE_DIALOG");
        it0.addAction("LIMOO_ClICK_FANSGROUP_BANNER");
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver, it0);
    }

    /**
     * Failures while unregistering are printed and not rethrown.
     */
    private void unRegisterBroad() {
        try {
            unregisterReceiver(mBroadcastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * A missing id or data of the wrong type is printed and skipped. The message is left
     * unchanged.
     */
    private void onActionMsgLocalExtension(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String id = intent.getStringExtra("limoo_update_msg_local_extension_action_id");
            HashMap data = (HashMap) intent.getSerializableExtra("limoo_update_msg_local_extension_action_data");
            messageController.updateLocalExt(id, hashToJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the entries under "mistData" are copied, and their keys must be Strings. For example,
     * {"mistData": {"a": 1}} becomes {"a": 1}. Null data or a missing key gives an empty object.
     * If a copy fails midway, the keys already copied are kept.
     */
    private JSONObject hashToJson(HashMap data) {
        JSONObject result = new JSONObject();
        try {
            if (data != null && data.containsKey("mistData")) {
                HashMap mistData = (HashMap) data.get("mistData");
                for (Object key : mistData.keySet()) {
                    result.put((String) key, mistData.get(key));
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    private void onActionBanner(Intent intent) {
        Bundle extras = intent.getExtras();
        TemplateObject data = (TemplateObject) extras.get("params");
        String itemName = (String) data.getValueAt("itemName");
        // -1 marks that no height was given.
        int itemHeight = -1;
        if (data.getValueAt("itemHeight") != null) {
            itemHeight = (Integer) data.getValueAt("itemHeight");
        }
        if (TextUtils.isEmpty(itemName)) {
            return;
        }
        Log.e("LIMActivity", "BannerBroad: " + itemName + ":" + itemHeight);

        menuController.setGroupTip(itemName);
        // A positive height gets 18 dp added before it is converted to pixels. For example, 40
        // becomes 58 dp, which is then passed to dip2px. A zero or negative height instead takes
        // the divider path.
        if (itemHeight > 0) {
            itemHeight += 18;
            Log.e("LIMActivity", "Banner_dp: " + DimenUtil.dip2px((float) itemHeight));
            refreshBannerHeight(DimenUtil.dip2px((float) itemHeight));
        } else {
            Log.e("LIMActivity", "showLine: " + itemName);
            // Only this exact item name shows the divider. The flag is set even when
            // mRefreshDivider is null.
            if ("群福利".equals(itemName)) {
                isShouldShowLine = true;
                if (mRefreshDivider != null) {
                    mRefreshDivider.show();
                }
            }
        }
    }

    @Override
    public void onChangeText(boolean isEmpty) {
        getEmoticonPanelController().updateButtonBg(isEmpty);
    }

    @Override
    public void onAddAtText() {
        showAtMemberView(true);
    }

    @Override
    public void onShowAtOther() {
        showAtMemberView(false);
    }

    /**
     * Does nothing unless the switch is on and the group is large. The keyboard is hidden first.
     */
    private void showAtMemberView(boolean isAtOne) {
        if (!LimooSwitchManager.getInstance().getSwitchValue("new_at_member_switch")) {
            return;
        }
        if (!isLargeGroup) {
            return;
        }
        me.ele.im.uikit.internal.Utils.hideKeyboard(richInputBar);
        // Created once on first use and reused after that.
        if (mAtMemberView == null) {
            mAtMemberView = new AtMemberView(this, getImageLoader());
            mAtMemberView.setOnAddAtTextListener(LIMActivity.this);
        }
        if (isAtOne) {
            View parentView = mAtMemberView.getParentView();
            // Falls back to a detached View when the panel has no parent yet, so tracking still
            // gets a view.
            if (parentView == null) {
                parentView = new View(this);
            }
            UTTrackUtils.showUT(parentView, "大群");
        }
        mAtMemberView.show(eimUserId, conversationId, onDismissListener, isAtOne);
    }

    /**
     * The dialog cannot be cancelled, so only the confirm button closes it. That button runs the
     * kick-out callback and then closes the page.
     */
    public void showKickOutDialog(String toast) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(toast).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if (groupKickoutCallback != null) {
                        groupKickoutCallback.onCallBack(getApplicationContext(), eimUserId, conversationId);
                    }
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
            // The announcement hash is removed as soon as the dialog is shown, not when it is
            // confirmed.
            UISP.removeAnnouncementContentHash(conversationId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
