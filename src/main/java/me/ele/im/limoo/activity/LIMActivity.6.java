package me.ele.im.limoo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.base.utils.model.Command;
import me.ele.im.limoo.LIMRouter;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.emoticon.EmoticonPanelController;
import me.ele.im.limoo.activity.extension.ExtensionPanelController;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.widget.RichEditText;
import me.ele.im.uikit.widget.RichInputBar;

public class LIMActivity extends BaseIMActivity implements
        EmoticonPanel.OnEmoticonListener,
        IAddAtTextListener,
        ConversationStatusManager.Listener,
        ActivityResultDelegate,
        DialogDelegate,
        IMServiceDelegate,
        OnEditPhraseListener,
        OnSendPhraseListener,
        OnSendAtTextListener,
        VoiceController.OnSendVoiceListener,
        RichInputBar.OnSendTextListener,
        RichInputBar.OnTextChangeListener {

    private RichInputBar richInputBar;
    private FrameLayout panelHolder;
    private FrameLayout extensionPanelHolder;
    private FrameLayout textHolder;
    private FrameLayout emoticonPanelHolder;
    private MessageController messageController;
    private TextPanelController textPanelController;
    private EmoticonPanelController emoticonPanelController;
    private ExtensionPanelController extensionPanelController;
    private boolean isLargeGroup = false;
    private int memberCount = 0;
    private boolean isFansGroup = false;
    private String conversationType;

    private TextView disableView;

    private Object EmotionLock = new Object();

    private Object ExtensionLock = new Object();

    private String eimUserId; // current eim id

    private String conversationId; // current conversation id

    private ShortCutPanel mShorCutPanel;

    private MenuController menuController;

    private boolean isSlience = false;


    /**
     * The controller is created lazily, once, under its own lock. setup runs before attach, so it
     * is configured before it is placed in the holder.
     */
    private EmoticonPanelController getEmoticonPanelController() {
        synchronized (EmotionLock) {
            if (emoticonPanelController == null) {
                emoticonPanelController = new EmoticonPanelController(this);
                emoticonPanelController.setup(this);
                emoticonPanelController.attach(emoticonPanelHolder);
            }
        }
        return emoticonPanelController;
    }

    private ExtensionPanelController getExtensionPanelController() {
        synchronized (ExtensionLock) {
            if (extensionPanelController == null) {
                extensionPanelController = new ExtensionPanelController();
                extensionPanelController.setup(this, this, getIntent());
                // The session id is copied only when the controller is first created. A later
                // change to conversationId does not reach an existing controller.
                extensionPanelController.setSessionid(conversationId);
                extensionPanelController.attach(extensionPanelHolder);
            }
        }
        return extensionPanelController;
    }

    private boolean isNewPhrase() {
        return LimooSwitchManager.getInstance().getSwitchValue("Phrase_switch");
    }

    private boolean isShowPhrase(Intent intent) {
        // A null intent hides phrases. Otherwise both extras default to true, and a
        // negative-rating state always hides them.
        if (null == intent) return false;
        return intent.getBooleanExtra("me.ele.im.extra.SHOW_PHRASE_ICON", true)
                && intent.getBooleanExtra("me.ele.im.extra.SHOW_PHRASE_PANEL", true) && !isNegative();
    }

    /**
     * 根据当前会话是否禁言/失效，对输入框进行灰化处理
     */
    private void judgeSlience() {
        // 负反馈优先
        if (!negativeRatingInputProcess()) {
            if (!isForbiddenInvalid(getIntent())) {
                executeSlienceCommand();
            }
        }
        UTExposureInputBarEntrance();
        EIMManager.addConversationListener(eimUserId, conversationAdapter);
    }

    public void showKeyboard() {
        RichEditText richEditText = richInputBar.findViewById(R.id.input_area);
        if (richEditText != null) {
            me.ele.im.uikit.internal.Utils.showKeyboard(richEditText);
            // 刷新底端
            if (messageController != null) {
                messageController.setKeepBottom(true);
            }
        }
    }

    private void UTExposureInputBarEntrance() {
        // Exposure events are not sent while the input bar is silenced. Only one of the two phrase
        // or shortcut entrance events is sent, depending on isShowPhrase.
        if (!isSlience) {
            if (richInputBar == null) {
                return;
            }
            // 背景
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox", "cx81723", "dx76003", null);
            // 语音
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_audio", "cx89883", "dx88515", null);
            // 表情
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_emoji", "cx89891", "dx88523", null);
            // 加号
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_toolbox", "cx89907", "dx88539", null);
            // 快捷短语入口
            if (isShowPhrase(getIntent())) {
                RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_keyboard", "cx89915", "dx88547", "shortcut");
            } else {
                RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_shortcut", "cx89899", "dx88531", null);
            }
        }
    }

    /**
     * 刷新键盘入口
     */
    private void refreshKeyBoardMenu() {
        if (isLargeGroup) {
            return;
        }
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation == null) {
            return;
        }
        if (menuController == null) {
            return;
        }
        String operation = conversation.getKeyboardOperation();
        // An empty keyboard operation is treated as "0", the shown-by-default state. Large groups
        // never refresh this menu.
        operation = TextUtils.isEmpty(operation) ? "0" : operation; // 默认显示
        menuController.refreshKeyBoardMenu(operation);
    }

    private boolean isForbidKeyBoard() {
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation == null) {
            return false;
        }
        // Without a menu controller this reports not forbidden, even when the conversation's
        // operation is "1".
        if (menuController == null) {
            return false;
        }
        return "1".equals(conversation.getKeyboardOperation()); // 禁用
    }

    /**
     * 执行禁言命令
     */
    private void executeSlienceCommand() {
        if (isLargeGroup) {
            return;
        }
        if (EIMConvManager.getInstance() == null) {
            return;
        }
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation == null) {
            return;
        }
        // The "commands" remote ext is a JSON list of Command. Every non-empty schema is routed in
        // list order, and null entries or empty schemas are skipped. Malformed JSON is only
        // logged, leaving the input bar as it was.
        String commands = conversation.getRemoteExt("commands", null);
        if (TextUtils.isEmpty(commands)) {
            return;
        }
        try {
            List<Command> arrayList = GsonUtils.singleton().fromJson(commands, new TypeToken<List<Command>>() {
            }.getType());
            if (CollectionUtils.isEmpty(arrayList)) {
                return;
            }
            for (Command command : arrayList) {
                if (command == null) continue;
                String scheme = command.getSchema();
                if (!TextUtils.isEmpty(scheme)) {
                    LIMRouter.excuteScheme(this, scheme, null);  // 执行禁言scheme
                }
            }
        } catch (JsonSyntaxException e) {
            EIMLogUtil.e("LIMActivity", e.getMessage());
        }
    }

    private TextView getReplyHintView(long deadLine) {
        return new TextView(this);
    }

    /**
     * 设置文案
     *
     * @param replyHint    容器
     * @param timeInterval 时间
     */
    public static void updateReplyHint(TextView replyHint, long timeInterval) {
        if (replyHint != null) {
            replyHint.setText(String.format("为提升顾客满意度，请在 %s 内回复顾客消息", getReplyTime(timeInterval)));
        }
    }

    /**
     * 60000--》1：00
     *
     * @param timeInterval 时间
     */
    public static String getReplyTime(long timeInterval) {
        // Integer division drops the milliseconds, e.g. 65000 gives "1:05" and 999 gives "0:00".
        // Minutes are not wrapped into hours, so 3600000 gives "60:00". Only seconds 0 to 9 are
        // zero-padded, so a negative input such as -5000 gives "0:-5".
        long totalSeconds = timeInterval / 1000L;
        long second = totalSeconds % 60;
        long minute = totalSeconds / 60;
        return minute + ":" + (second >= 0 && second < 10 ? "0" + second : String.valueOf(second));
    }

    public void disableKeyboardOperation(String message) {
        // A fresh Intent has no extras, so an empty message here always falls back to the default
        // disable text.
        disableInputBar(new Intent(), message, false);
    }

    private boolean isDisableInputBar() {
        return disableView != null && disableView.getVisibility() == View.VISIBLE;
    }

    /**
     * isSlience is set before any null check, so input-bar exposure events stay suppressed even if
     * the views are not ready yet. Text priority is the explicit message, then the intent's
     * disable info, then the default string. With isTip the disable view is hidden but the bar is
     * still treated as silenced.
     */
    private void disableInputBar(Intent intent, String message, boolean isTip) {
        isSlience = true;
        if (disableView != null) {
            disableView.setVisibility(isTip ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(message)) {
                if (intent != null) {
                    String info = intent.getStringExtra("me.ele.im.extra.MESSAGING_DISABLE_INFO");
                    if (!TextUtils.isEmpty(info)) {
                        disableView.setText(info);
                    } else {
                        disableView.setText(R.string.im_default_messaging_disable_info);
                    }
                } else {
                    disableView.setText(R.string.im_default_messaging_disable_info);
                }
            } else {
                disableView.setText(message);
            }
        }
        if (richInputBar == null || panelHolder == null || textHolder == null) {
            return;
        }
        // The input bar and panels are hidden only when a non-empty shortcut panel exists.
        // enableInputBar restores them under the same condition.
        if (mShorCutPanel != null && !mShorCutPanel.isEmpty()) {
            me.ele.im.uikit.internal.Utils.hideKeyboard(richInputBar);
            richInputBar.setVisibility(View.GONE);
            panelHolder.setVisibility(View.GONE);
            mShorCutPanel.hide();
            textHolder.setVisibility(View.GONE);
        }
    }

    public void enableKeyboardOperation() {
        enableInputBar();
    }

    private void enableInputBar() {
        isSlience = false;
        if (disableView != null) {
            disableView.setVisibility(View.GONE);
        }
        if (richInputBar == null || panelHolder == null) {
            return;
        }
        if (!mShorCutPanel.isEmpty()) {
            richInputBar.setVisibility(View.VISIBLE);
            panelHolder.setVisibility(View.VISIBLE);
            mShorCutPanel.onEnableInputBar();
        }
    }

    @Override
    public void onConversationAdded() {
        setupInputBar(getIntent()); // add conversation
    }

    @Override
    public void onConversationDeleted() {
        if (!isFinishing()) {
            disableInputBar(getIntent(), disableContent(), false);
        }
    }

    @Override
    public void onRemoteExtChanged(List<EIMConversation> conversations) {
        // Only the first conversation in the list is used, and only if it is an
        // EIMConversationImpl.
        if (conversations != null && conversations.size() > 0) {
            EIMConversation eimConversation = conversations.get(0);
            if (eimConversation instanceof EIMConversationImpl) {
                showReplyHint((EIMConversationImpl) eimConversation);
            }
        }
    }

    @Override
    public void onQueryStatus(EIMConversation eimConversation) {
        // A null conversation leaves the cached group state and the shared MemberManager values
        // unchanged.
        if (eimConversation != null) {
            isLargeGroup = eimConversation.isExtraLargeGroup();
            memberCount = eimConversation.totalMembers();
            isFansGroup = eimConversation.isFansGroup();
            conversationType = eimConversation.getConversationType();
            MemberManager.INT().setLargeGroup(isLargeGroup);
            MemberManager.INT().setFansGroup(isFansGroup);
            MemberManager.INT().setOwner(eimConversation.getOwnerId());
            MemberManager.INT().setRobots(eimConversation.getRobotInfo());
        }
    }

    private void checkGroupSilence(EIMConversation eimConversation) {
        // This applies only to extra-large groups. Under silence-all, whitelisted members keep the
        // input bar. Otherwise only blacklisted members are silenced. Each change is posted with
        // runOnUiThread because it touches views.
        if (eimConversation == null || !eimConversation.isExtraLargeGroup()) {
            return;
        }
        if (eimConversation.getSilenceAll()) {
            if (eimConversation.isSilenceInWhite()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputBar();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableKeyboardOperation("禁言中");
                    }
                });
            }
        } else {
            if (eimConversation.isSilenceInBalck()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableKeyboardOperation("禁言中");
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputBar();
                    }
                });
            }
        }
    }

    private void requestAudioPermissionIfNeed() {
        // Runtime permission checks exist only from API 23. Below that nothing is requested.
        // Keep-bottom is still applied whether or not permission was asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (result == PackageManager.PERMISSION_DENIED) {
                requestPermissionsViaPrivacyApi(this, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                showPermissionView(Manifest.permission.RECORD_AUDIO);
            }
        }
        // 刷新底端
        if (messageController != null) {
            messageController.setKeepBottom(true);
        }
    }

    private void showTextAtPanel() {
        // When the new @ panel is switched on, this older text panel is never shown.
        if (LimooSwitchManager.beUseNewAtPanel()) {
            return;
        }
        if (textPanelController == null) {
            textPanelController = new TextPanelController();
            textPanelController.setup(this, getIntent(), MemberManager.INT(), this);
        }

        // The panel is attached only after the keyboard has hidden, so the two are not on screen
        // together.
        runAfterKeyBoardHide(new Runnable() {
            @Override
            public void run() {
                textHolder.setVisibility(View.VISIBLE);
                if (textPanelController != null) {
                    textPanelController.attach(textHolder);
                }

                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
            }
        });
    }

    /**
     * 是否负反馈
     */
    private boolean isNegative() {
        // This is true if any one of the three roles is in a negative-rating state.
        return NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.NAPOS) ||
                NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.ELEME) ||
                NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.CHAT_BUY_C);
    }
}
