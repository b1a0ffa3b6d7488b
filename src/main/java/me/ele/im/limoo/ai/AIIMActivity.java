/*
 * Hosts a chat screen with an AI assistant. It reads the conversation and user ids from the
 * launching intent, loads the conversation asynchronously, then loads the member list, and only
 * after both succeed does it build the message list, input bar, shortcut panel and title bar.
 * Startup runs as a chain: onCreate subscribes ConversationCallback, which stores the conversation
 * and calls obtainMemberInfos, and its RefreshMemberConsumer then calls setupUi on the UI thread;
 * a failure at either step reports an error and can close the screen. Text, media, locations and
 * mentions are all sent through the single MessageController created in setupMessageList, and
 * gallery results that arrive before it exists are cached and later replayed by
 * MediaResultHandler. Listeners for conversation, group, template-load and broadcast events update
 * shared state such as isLargeGroup, isSlience and shopid; they are removed in onStop when the
 * screen is finishing, and again in onDestroy.
 */
package me.ele.im.limoo.ai;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.dingpaas.aim.AIMConvStatus;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.EIMGroupAdapter;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.EIMState;
import me.ele.im.base.ai.EIMAIOperateLoader;
import me.ele.im.base.ai.EIMAiMenuClick;
import me.ele.im.base.ai.EIMAiToastShow;
import me.ele.im.base.ai.EIMFirstEnterAdapter;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.material.EIMMaterialCallBack;
import me.ele.im.base.material.MaterialData;
import me.ele.im.base.material.RequestMaterialBody;
import me.ele.im.base.material.RequestToolBarBody;
import me.ele.im.base.message.EIMMessageBuilder;
import me.ele.im.base.mist.IMistLoadListener;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.AppUtils;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.base.utils.UI;
import me.ele.im.base.utils.model.Command;
import me.ele.im.limoo.LIMRouter;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.activity.message.HandDownView;
import me.ele.im.limoo.activity.message.HandView;
import me.ele.im.limoo.plugin.LIMPluginManager;
import me.ele.im.limoo.plugin.imp.LIMCommandPlugin;
import me.ele.im.limoo.skin.LIMSkinManager;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.limoo.utils.ThreadUtils;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.LocationResult;
import me.ele.im.location.ShowLocateActivity;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMBitmapCallback;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMPopAction;
import me.ele.im.uikit.EIMPopUpCallBack;
import me.ele.im.uikit.ImagePreviewActivity;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.bean.ShortCutBeanType4;
import me.ele.im.uikit.camera.CameraUtils;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.Lazy;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.shortcut.MeterialShortCutBean;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.ui_upgrade.FontThemeManager;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.TypewriterTextView;
import me.ele.privacy.error.InvokeOriginalMethodException;

import p.r.o.x.y.PrivacyApi;

/**
 * The activity implements the input-bar, mention, conversation-status, activity-result, dialog and
 * IM-service callbacks itself. One instance is therefore passed as the listener to AiRichInputBar
 * and ConversationStatusManager, and is returned to the base class from getIMServiceDelegate.
 */
public class AIIMActivity extends BaseIMActivity implements IAddAtTextListener,
        AiRichInputBar.OnInputFocusListener,
        AiRichInputBar.OnSendTextListener,
        ConversationStatusManager.Listener,
        ActivityResultDelegate, DialogDelegate,
        IMServiceDelegate,
        OnSendAtTextListener {


    /**
     * Page name and tracking code for this screen. onPause and onResume pass the same values as
     * string literals instead of using these constants.
     */
    public static final String PAGE_NAME = "Page_elemeIM";
    public static final String SPM_B = "bx24059";

    /**
     * Broadcast action handled by mBroadcastReceiver. A sender puts the text under
     * LIMACTIVITY_INPUT_CONTENT and can add true under LIMACTIVITY_INPUT_BE_SHOW_KEYBOARD to raise
     * the keyboard as well.
     */
    public static final String LIMACTIVITY_INPUT_ACTION = "limoo_input_action";
    public static final String LIMACTIVITY_INPUT_CONTENT = "limoo_input_content";
    public static final String LIMACTIVITY_INPUT_BE_SHOW_KEYBOARD = "limoo_input_be_show_keyboard";

    private static final String TAG = "AIIMActivity";
    /**
     * The what code of the delayed message that setupMessageList sends to MediaResultHandler, so
     * that gallery results cached before the MessageController existed are replayed.
     */
    public static final int LIM_CODE_MESSAGE_MEDIA_RESULT = 1736;
    /**
     * Request codes checked in onActivityResult. A result with any other code, or with a result
     * code other than RESULT_OK, is ignored.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int REQUEST_CODE_GALLERY = 103;
    public static final int REQUEST_CODE_GALLERY_DIY = 1031;
    public static final int REQUEST_CODE_LOCATION = 104;
    public static final int REQUEST_CODE_PHRESE = 106;
    public static final int REQUEST_CODE_PHRESE_EX = 107;
    /**
     * Permission request codes for gallery storage and fine location, passed to
     * requestPermissionsSafely. The microphone request uses REQUEST_CODE_AUDIO instead.
     */
    public static final int REQUEST_PERMISSIONS_GALLERY = 105;
    public static final int REQUEST_PERMISSIONS_SHOW_LOCATION = 10901;
    private static final int REQUEST_CODE_AUDIO = 101;
    /**
     * Remote images that setupUi loads into the feedback button and the title logo.
     */
    private static final String FEED_BACK_LOGO_URL = "https://gw.alicdn.com/imgextra/i2/O1CN01KN8Ri0233CD3m9W5X_!!6000000007199-2-tps-72-72.png";
    private static final String TITLE_LOGO_URL = "https://gw.alicdn.com/imgextra/i1/O1CN01Gx90QD26q9O8wevu3_!!6000000007712-2-tps-392-72.png";

    /**
     * Gallery results that arrived while messageController was still null, keyed by their arrival
     * time in milliseconds. handleCachedMediaResult sends them and then clears the map.
     */
    private ConcurrentHashMap<Long, Intent> cachedResult = new ConcurrentHashMap<>();
    private KeyboardHelper keyboardHelper;
    private MessageController messageController;
    private String conversationId;
    private String eimUserId;
    /**
     * Set from the conversation in onQueryStatus. It decides silence handling, at-panel rules, how
     * mention text is inserted and the wording used for a disabled input.
     */
    private boolean isLargeGroup = false;
    /**
     * Shop id derived from member ids in setShopId. It keeps "0" when no member qualifies, and it
     * is reported in onPause tracking and handed to the shortcut panel.
     */
    private String shopid = "0";
    /**
     * Number of member-refresh retries used so far. RefreshMemberErrorConsumer retries while this
     * is below 2, and RefreshMemberConsumer resets it to 0 after a success.
     */
    private int tryCount = 0;
    /**
     * Subscriptions for the member refresh and the conversation load. Both are disposed in
     * onDestroy.
     */
    private Disposable memberDisposable;
    private Disposable convDisposable;
    private ConversationStatusManager statusManager;
    /**
     * Created lazily by singleThreadExecutor and used only for image rotation.
     */
    private Executor threadExecutor;

    private String chatType;
    /**
     * Location passed to checkLocationPermission. It is kept so that showLocateActivity can use it
     * either at once or after the permission request.
     */
    private String mLocationTitle;
    private String mLocationAddress;
    private LatLng mLatLng;
    /**
     * When true, the next onSendAtText skips showing the keyboard one time and then resets this
     * flag.
     */
    private boolean mFirstShowAtRole = false;
    private String scene;
    /**
     * The player is created on the first get(). onPause and onStop read it with opt() and
     * null-check the result, so they release a player only when one exists.
     */
    private Lazy<VoicePlayerManager> voicePlayerManagerLazy = new Lazy<VoicePlayerManager>() {
        @Override
        protected VoicePlayerManager newInstance() {
            return new VoicePlayerManager(getApplicationContext());
        }
    };
    /**
     * Optional callbacks loaded by class name from the intent in onCreate. Each one is null when
     * loading fails, so every use checks for null first.
     */
    private EIMFirstEnterAdapter mFirstEnterAdapter;
    private EIMAiMenuClick mEIMAiMenuClick;
    private EIMAiToastShow mEIMAiToastShow;

    private String industryType;

    /**
     * Listeners created in setupUi. They are kept in fields so that onStop and onDestroy can
     * remove these same instances.
     */
    private InternalGroupAdapter internalGroupAdapter;
    private InternalMistLoad internalMistLoad;

    /**
     * Receives a local broadcast whenever the AI answer status changes. The input bar stays
     * disabled for as long as AISendStatusManager reports an answer in progress.
     */
    private BroadcastReceiver mAIStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (aiRichInputBar != null) {
                aiRichInputBar.setDisable(AISendStatusManager.isAIAnswering());
            }

        }
    };

    /**
     * Error path of the conversation load started in onCreate. It reports the failure and closes
     * the screen.
     */
    private Consumer consumerThrowable = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
            finish();
        }
    };

    /**
     * Receiver for LIMACTIVITY_INPUT_ACTION, registered in setupUi. An empty text extra is
     * dropped. Otherwise the text is added to the input bar, and the keyboard is shown when the
     * boolean extra is true; that extra defaults to false.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (LIMACTIVITY_INPUT_ACTION.equals(action)) {
                String inputContent = intent.getStringExtra(LIMACTIVITY_INPUT_CONTENT);
                if (TextUtils.isEmpty(inputContent)) {
                    return;
                }
                boolean bool = intent.getBooleanExtra(LIMACTIVITY_INPUT_BE_SHOW_KEYBOARD, false);
                addTextTpInput(inputContent, bool);
            }
        }
    };

    private MenuMoreView mMenuMoreView;
    /**
     * Handles the more-menu items. Complaint is forwarded to mEIMAiMenuClick with type 2, while
     * the feedback button uses type 1. Clear asks the controller to delete all messages of this
     * conversation.
     */
    private MenuMoreView.onItemClick onMenuMoreItemClick = new MenuMoreView.onItemClick() {
        @Override
        public void onClick(Context context, int type) {
            if (type == MenuMoreView.TYPE_COMPLAINT) {
                if (mEIMAiMenuClick != null) {
                    mEIMAiMenuClick.onClick(context, 2, conversationId);
                }
            } else if (type == MenuMoreView.TYPE_CLEAR) {
                onClearAllMessage();
            }
        }
    };

    /**
     * Unread count from the loaded conversation. It must be set before setupMessageList runs,
     * because that method hands this value to the new MessageController.
     */
    private int unReadCount = 0;

    /**
     * Registered for this user in onCreate and removed in onDestroy. Its callbacks receive lists
     * that can cover several conversations, so the handlers filter by conversationId wherever that
     * matters.
     */
    private EIMConversationAdapter conversationAdapter = new EIMConversationAdapter() {
        @Override
        public String getEimUserId() {
            return AIIMActivity.this.eimUserId;
        }

        @Override
        public void onUpdate(List<EIMConversation> list) {
            super.onUpdate(list);
            // For a conversation that is not an extra large group, negativeRatingInputProcess
            // shows the input bar again, and then the remote commands are executed. For a large
            // group both steps are skipped.
            negativeRatingInputProcess();
            if (!negativeRatingInputProcess()) {
                executeSlienceCommand();
            }
            UTExposureInputBarEntrance();
            refreshKeyBoardMenu();
        }

        @Override
        public void onSilenceChange(List<EIMConversation> list) {
            super.onSilenceChange(list);
            // Only the silence flags of the current conversation matter here; updates for any
            // other conversation are ignored.
            EIMConversation curConversation = getCurConversation(AIIMActivity.this.conversationId, list);
            if (curConversation == null) {
                return;
            }
            checkGroupSilence(curConversation);
        }

        // Linear search by id. It returns null for a null or empty list, and also when no entry
        // matches cid.
        private EIMConversation getCurConversation(String cid, List<EIMConversation> list) {
            if (list == null || list.size() == 0) {
                return null;
            }
            for (EIMConversation conversation : list) {
                if (conversation != null && !TextUtils.isEmpty(conversation.getId())
                        && conversation.getId().equals(cid)) {
                    return conversation;
                }
            }
            return null;
        }

        @Override
        public void onRemoteExtChanged(List<EIMConversation> list) {
            super.onRemoteExtChanged(list);
            // Robot info is refreshed from the conversation that EIMConvManager holds, not from
            // the list entry. This happens only when the list includes the current conversation.
            if (getCurConversation(AIIMActivity.this.conversationId, list) != null) {
                EIMConversation conversation = EIMConvManager.getInstance().getConversation();
                if (conversation != null) {
                    MemberManager.INT().setRobots(conversation.getRobotInfo());
                }
            }
        }

        @Override
        public void onMemberChanged(List<EIMConversation> list) {
            super.onMemberChanged(list);
            // Member changes are forwarded to the panel without filtering by conversation id.
            mShorCutPanel.onMemberChanged();
        }
    };

    /**
     * Speech recognition states, exposed through getVoiceTransferMap.
     */
    private ConcurrentHashMap<String, SpeechRecognizeStatus> recognizeMap = new ConcurrentHashMap<>();
    /**
     * Created on the main thread together with the activity, so its messages are handled on the
     * main looper. It holds the activity only weakly.
     */
    private MediaResultHandler mHandler = new MediaResultHandler(this);


    /**
     * Lets the layout draw under a transparent status bar in light status-bar mode. On API levels
     * below 21 the window is left unchanged.
     */
    private void setTranslucentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            SystemUIUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
            SystemUIUtils.setLightStatusBar(getWindow(), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be applied before setContentView below inflates the layout.
        setTheme(getThemeId());
        Intent intent = getIntent();
        Bundle customData = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        // The optional adapters are resolved before anything else reads them. setupUi and the menu
        // handlers only ever see them set or null.
        mFirstEnterAdapter = setupFirstEnterAdapter(intent, customData, classLoader);
        mEIMAiMenuClick = setupEIMAiMenuClick(intent, customData, classLoader);
        mEIMAiToastShow = setupEIMAiToastShow(intent, customData, classLoader);
        LIMPluginManager.register("command", LIMCommandPlugin.class);
        EIMUTManager.getInstance().skipPage(this);
        EIMUTManager.getInstance().startExpoTrack(this);
        // 设置键盘弹出模式
        Window window = getWindow();
        setTranslucentStatusBar(window);
        // The keyboard starts hidden, and the window resizes when the keyboard opens.
        // onDialogDismiss restores this same mode.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.lim_activity_ai_im);

        // 处理软键盘弹出时的布局调整
        AndroidBug5497Workaround.assistActivity(this);

        Intent getDataIntent = getIntent();
        Object extras = getDataIntent != null ? getDataIntent.getExtras() : null;
        LogMsg.buildMsg("onCreate").addDetail(4,
                (extras == null ? "extra is null" : extras))
                .tag(TAG).submit();

        // Scene and industry type feed the shortcut requests. Chat type selects the promise-chat
        // shortcut reload in InternalGroupAdapter.
        this.scene = intent.getStringExtra("me.ele.im.extra.SCENE");
        this.chatType = intent.getStringExtra("me.ele.im.extra.CHAT_TYPE");
        Utils.Limoo_ext = intent.getStringExtra("me.ele.im.extra.LIMOO_EXT");

        this.industryType = intent.getStringExtra("me.ele.im.extra.INDUSTRY_TYPE");

        EIMClient.setImVersion(EIMSdkVer.SDK_2_0);
        this.conversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        this.eimUserId = intent.getStringExtra("me.ele.im.extra.EIM_USER_ID");

        // Both ids are required. Without either one, the screen reports a load failure and closes
        // before any listener is registered.
        if (TextUtils.isEmpty(this.conversationId) || TextUtils.isEmpty(this.eimUserId)) {
            LogMsg.buildMsg("conversationId or eimUserId is null").e()
                    .submit();
            EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
            finish();
            return;
        }

        // The current user and conversation are set globally here and reset in onDestroy.
        EIMUserManager.INT().setCurrentEimUserId(new EIMUserId(this.eimUserId));
        EIMConvManager.getInstance().setCurCid(this.conversationId);
        // Defaults to true when the extra is absent.
        EIMMessageBuilder.isNeedSetReceiver = intent.getBooleanExtra("me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", true);
        // A missing extra gives a null role type, which is stored as it is.
        EIMRoleModel.EIMRoleType roleType = (EIMRoleModel.EIMRoleType) intent.getSerializableExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE");
        EIMUserManager.INT().setRoleType(roleType);

        // Status callbacks such as onConversationAdded, onConversationDeleted and onQueryStatus
        // come back to this activity. The listener is cleared in onStop when the screen is
        // finishing.
        this.statusManager = new ConversationStatusManager(this.eimUserId, this.conversationId);
        this.statusManager.setListener(this);

        MemberManager.INT().setData(this.eimUserId, this.conversationId);
        // This must run before addConversationListener. The adapter's callbacks call
        // enableInputBar and use mShorCutPanel, and both need the fields set here.
        initInputView();
        EIMManager.addConversationListener(this.eimUserId, conversationAdapter);

        // Starts the startup chain. ConversationCallback holds the activity only weakly.
        convDisposable = ConversationHelper.getConversationInfo(this.eimUserId, this.conversationId)
                .subscribe(new ConversationCallback(intent, this, this.eimUserId, this.conversationId), consumerThrowable);

        setUpShowPopUp(this, intent);

        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mAIStatusReceiver, new IntentFilter("ai_answer_status_change_action"));

    }

    /**
     * Resolves the class named by the extra through the inherited classLoader and instantiates it
     * with its no-argument constructor. Any failure returns null, including a missing extra or a
     * class of the wrong type.
     */
    private EIMFirstEnterAdapter setupFirstEnterAdapter(Intent intent, Bundle bundle, EIMClassLoader eimClassLoader) {
        try {
            Class<?> loadClass =
                    eimClassLoader.loadClass(bundle, intent.getStringExtra("me.ele.im.extra.FIRST_ENTER_ADAPTER"));
            return (EIMFirstEnterAdapter) loadClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same loading scheme as setupFirstEnterAdapter, using the AI menu click extra; a failure
     * returns null.
     */
    private EIMAiMenuClick setupEIMAiMenuClick(Intent intent, Bundle bundle,
                                               EIMClassLoader eimClassLoader) {
        try {
            Class<?> loadClass =
                    eimClassLoader.loadClass(bundle, intent.getStringExtra("me.ele.im.extra.AI_MENU_CLICK"));
            EIMAiMenuClick eimAiMenuClick = (EIMAiMenuClick) loadClass.newInstance();
            return eimAiMenuClick;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same loading scheme again, using the toast extra; the result is later passed to clearAll
     * when messages are cleared.
     */
    private EIMAiToastShow setupEIMAiToastShow(Intent intent,
                                               Bundle bundle,
                                               EIMClassLoader eimClassLoader) {
        try {
            Class<?> loadClass =
                    eimClassLoader.loadClass(bundle, intent.getStringExtra("me.ele.im.extra.AI_TOAST_SHOW"));
            EIMAiToastShow eimAiToastShow = (EIMAiToastShow) loadClass.newInstance();
            return eimAiToastShow;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected int getThemeId() {
        // Font theme chosen by FontThemeManager. onCreate applies it through setTheme.
        return FontThemeManager.getInstance().getFontTheme();
    }


    /**
     * 加载并展示业务方配置的弹窗回调
     */
    private void setUpShowPopUp(final Context context, Intent intent) {
        // Without this extra no pop-up callback is loaded.
        String callbackClassName = intent.getStringExtra("me.ele.im.extra.SHOW_POP");
        if (TextUtils.isEmpty(callbackClassName)) {
            return;
        }
        Bundle extraBundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        EIMPopUpCallBack pop = null;
        try {
            // Any failure to load or instantiate the callback silently skips the pop-up.
            Class<?> loadClass = classLoader.loadClass(extraBundle, callbackClassName);
            pop = (EIMPopUpCallBack) loadClass.newInstance();
            if (pop == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // The callback can request action type 1 with a String message, which goes to
        // disableKeyboardOperation. Other action types are ignored, and a non-String object is
        // caught.
        pop.onShowPop(context, extraBundle, new EIMPopAction() {
            @Override
            public void action(int actionType, Object object) {
                if (actionType == 1) {
                    try {
                        disableKeyboardOperation((String) object);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        });

    }

    /**
     * Does nothing before initInputView has found the bar, and does nothing for empty text.
     */
    private void addTextTpInput(String inputContent, boolean bool) {
        if (aiRichInputBar == null) {
            return;
        }
        if (TextUtils.isEmpty(inputContent)) {
            return;
        }
        aiRichInputBar.addText(inputContent);
        if (bool) {
            aiRichInputBar.showKeyboard();
        }
    }

    /**
     * Called from setupUi. On API 33 and later the receiver is registered as not exported, so only
     * broadcasts sent from inside this app reach it.
     */
    private void registerBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LIMACTIVITY_INPUT_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Throwable is caught because unregistering a receiver that was never registered throws, for
     * example when setupUi never ran.
     */
    private void unRegisterBroad() {
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog: the only way out is the confirm button. It runs the inherited
     * groupKickoutCallback when one is set and then closes the screen. The announcement hash for
     * this conversation is removed as soon as the dialog is shown.
     */
    public void showKickOutDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (groupKickoutCallback != null) {
                        groupKickoutCallback.onCallBack(getApplicationContext(), eimUserId, conversationId);
                    }
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
            UISP.removeAnnouncementContentHash(conversationId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For a normal group, scans members in list order for the first id that starts with 30 and
     * drops that prefix, so "30123" gives "123". For an extra large group the owner id is used
     * instead, and it must be longer than three characters. shopid keeps its previous value when
     * nothing qualifies.
     */
    public void setShopId(ConversationInfo conversationInfo) {
        try {
            if (conversationInfo == null || conversationInfo.getRawConversation() == null) {
                return;
            }
            EIMConversation conv = conversationInfo.getRawConversation();
            if (!conv.isExtraLargeGroup()) {
                List<EIMGroupMember> memberList = conv.getEimGroupMembers();
                if (memberList == null || memberList.size() == 0) {
                    return;
                }
                for (EIMGroupMember eimGroupMember : memberList) {
                    if (eimGroupMember == null || TextUtils.isEmpty(eimGroupMember.getId())) {
                        continue;
                    }
                    String eid = eimGroupMember.getId();
                    if (eid.startsWith("30") && eid.length() > 2) {
                        shopid = eid.substring(2);
                        return;
                    }

                }
            } else {
                String eid = conv.getOwnerId();
                if (!TextUtils.isEmpty(eid) && eid.startsWith("30") && eid.length() > 3) {
                    shopid = eid.substring(2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes member info on an IO thread. Success builds the UI, and failure is retried by
     * RefreshMemberErrorConsumer; both consumers hold the activity weakly.
     */
    private void obtainMemberInfos(final Intent intent) {
        this.memberDisposable = MemberManager.INT().refreshMemberInfos()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new RefreshMemberConsumer(this, intent),
                        new RefreshMemberErrorConsumer(this));
    }

    /**
     * Wording for a disabled input bar: "muted" for an extra large group, "conversation ended"
     * otherwise.
     */
    private String disableContent() {
        return this.isLargeGroup ? "禁言中" : "会话已结束";
    }

    /**
     * 初始消息列表 和 输入区域
     */
    private synchronized void setupUi(Intent intent) {
        // Runs only after member info has loaded. Because the receiver is registered here,
        // LIMACTIVITY_INPUT_ACTION broadcasts sent before that point are not received.
        registerBroad();
        RecyclerView messageList = ((RecyclerView) this.findViewById(R.id.message_list));
        if (LIMSkinManager.getInstance().getMessageListBgColor() != 0) {
            messageList.setBackgroundColor(LIMSkinManager.getInstance().getMessageListBgColor());
        }
        // After one second, hides the shortcut panel if no shortcut data has been set by then.
        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideShorCutPanelIfEmpty();
            }
        }, 1000);

        SwipeRefreshLayout refreshLayout = ((SwipeRefreshLayout) this.findViewById(R.id.refresh_layout));
        HandView mHandView = ((HandView) findViewById(R.id.message_up));
        mHandView.setUpHandAtYou();
        HandDownView mHandDownView = ((HandDownView) findViewById(R.id.message_next));
        // Creates the MessageController. This has to come before setupInputBar, because
        // initShortCutPanel hands the controller to the panel and the first-tip view sends through
        // it.
        setupMessageList(messageList, refreshLayout, mHandView, mHandDownView, intent);

        setupInputBar(intent);

        // menuController is passed as null, so group member changes update MemberManager but no
        // menu icons.
        internalGroupAdapter = new InternalGroupAdapter(this, MemberManager.INT(), null, intent, this.conversationId, this.eimUserId);
        EIMState.getInstance().addGroupListener(internalGroupAdapter);


        internalMistLoad = new InternalMistLoad(this);
        MistTemplateMananger.INT().addLoadListener(internalMistLoad);
        // Applies the silence state of the conversation that is already loaded. Later changes
        // arrive through onSilenceChange.
        checkGroupSilence(EIMConvManager.getInstance().getConversation());

        aiFirstTipView = findViewById(R.id.view_first_show);
        wrapperContentView = findViewById(R.id.view_wrapper_content);
        // When the first-enter JSON is valid, the tip view replaces the message area. Its
        // questionTips value overrides the hint that setupInputBar set above, and a missing key
        // sets a null hint.
        if (mFirstEnterAdapter != null) {
            JSONObject jsonObject = mFirstEnterAdapter.load(this);
            if (jsonObject != null) {
                if (aiFirstTipView.isValidData(jsonObject)) {
                    showFirstView(jsonObject);
                }
                String hint = jsonObject.getString("questionTips");
                aiRichInputBar.setHint(hint);
            }
        }

        // The bitmap callback is not assumed to run on the main thread, so setting the background
        // is posted to the UI handler.
        if (mBitmapLoader != null) {
            RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
            mBitmapLoader.loadBitmap("https://gw.alicdn.com/imgextra/i2/O1CN01Xca6qA25tWh5gxRMw_!!6000000007584-0-tps-1125-276.jpg", new EIMBitmapCallback() {
                @Override
                public void setBitmap(final Bitmap bitmap) {
                    if (bitmap != null) {
                        UI.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                titleLayout.setBackground(new BitmapDrawable(getResources(),
                                        bitmap));
                            }
                        });
                    }
                }
            });
        }

        EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(220, 40);
        ImageView logoView = (ImageView) findViewById(R.id.img_ai_logo);
        loadImage(TITLE_LOGO_URL, logoView, quality);

        // The more button opens the popup menu, the feedback button sends type 1 to
        // mEIMAiMenuClick, and the back button closes the screen.
        findViewById(R.id.v_menu_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showMoreWindows(v);
            }
        });

        ImageView feedBackView = (ImageView) findViewById(R.id.v_feed_back);
        loadImage(FEED_BACK_LOGO_URL, feedBackView, new EIMImageLoaderAdapter.Quality(48, 48));
        feedBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEIMAiMenuClick != null) {
                    mEIMAiMenuClick.onClick(v.getContext(), 1, conversationId);
                }
            }
        });

        View backView = findViewById(R.id.v_menu_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Skips loading when no image loader was configured or the view is missing.
     */
    private void loadImage(String url, ImageView imageView, EIMImageLoaderAdapter.Quality quality) {
        if (mImageLoader != null && imageView != null) {
            mImageLoader.loadImage(url, imageView, quality, 0);
        }
    }

    private void onClearAllMessage() {
        messageController.clearAll(this, conversationId, mEIMAiToastShow);
    }

    /**
     * The popup is built on first use and reused on later taps.
     */
    private void showMoreWindows(final View v) {
        if (mMenuMoreView == null) {
            mMenuMoreView = new MenuMoreView(v.getContext());
            mMenuMoreView.setOnClickListener(onMenuMoreItemClick);
        }

        mMenuMoreView.show(v);
    }


    /**
     * Set in setupUi. isShowFirstView treats a null view as hidden.
     */
    private AiFirstTipView aiFirstTipView;
    private View wrapperContentView;

    /**
     * Hides the message area behind the tip view. Tapping a suggested question restores the
     * message area and sends that question as text, and the tip view's back action closes the
     * screen.
     */
    private void showFirstView(JSONObject jsonObject) {
        aiFirstTipView.setVisibility(View.VISIBLE);
        wrapperContentView.setVisibility(View.GONE);
        aiFirstTipView.setData(jsonObject);
        aiFirstTipView.setOnClickMessage(new AiFirstTipView.onSendMessage() {
            @Override
            public void onAction(String content) {
                hideFirstView();
                if (!TextUtils.isEmpty(content)) {
                    if (messageController != null) {
                        messageController.sendTextMessage(content);
                    }
                }
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }


    /**
     * The tip view counts as shown only when it exists and is VISIBLE.
     */
    private boolean isShowFirstView() {
        return aiFirstTipView != null && aiFirstTipView.getVisibility() == View.VISIBLE;
    }

    private void hideFirstView() {
        aiFirstTipView.setVisibility(View.GONE);
        wrapperContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Focusing the input dismisses the tip view and turns on keep-bottom in the controller.
     */
    @Override
    public void onFocus() {
        if (isShowFirstView()) {
            hideFirstView();
        }
        if (messageController != null) {
            messageController.setKeepBottom(true);
        }
    }

    /**
     * Refreshes the whole message list on the UI thread.
     */
    private void refreshMistItem(final String templateId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageController != null) {
                    messageController.refresh();
                }
            }
        });
    }

    /**
     * Defaults to showing the shortcut bar when there is no intent or no extra.
     */
    private boolean isShowShortCut(Intent intent) {
        if (intent == null) {
            return true;
        }
        return intent.getBooleanExtra("me.ele.im.extra.SHOW_SHORT_CUT_BAR", true);
    }

    private boolean isEnableRvFunction(Intent intent) {
        return isShowShortCut(intent);
    }

    /**
     * The only source of extra shortcuts. It returns false when no request was made, and true once
     * a request is in flight; the callbacks then handle the panel.
     */
    private boolean loadDIYShortCut() {

        return loadPreSaleShortCut();
    }

    //调用预售的功能
    private boolean loadPreSaleShortCut() {
        // A request needs both the pre-sale loader and a shop id known to MemberManager.
        if (mPreSaleToolBarLoader == null) {
            return false;
        }
        String imShopId = MemberManager.INT().getImShopId();
        if (TextUtils.isEmpty(imShopId)) {
            return false;
        }
        RequestToolBarBody body = RequestToolBarBody.createBody(this, industryType, imShopId, conversationId);
        mPreSaleToolBarLoader.load(body, new EIMMaterialCallBack() {
            @Override
            public void onSuccess(List<JSONObject> list) {
                List<ShortCutBean> shortCutBeans = parseJson(list);
                if (shortCutBeans != null && shortCutBeans.size() > 0) {
                    insertShortCutData(shortCutBeans);
                } else {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                hideShorCutPanelIfEmpty();
            }

            // Uses only the first JSON object and returns at most one jump shortcut. The action
            // URL is filled only when imShopId is longer than two characters: its first two
            // characters become roleType and the rest becomes shopid, so "30123" gives role "30"
            // and shop "123". The other fields are formatted as read, so absent keys appear as
            // null.
            private List<ShortCutBean> parseJson(List<JSONObject> list) {
                List<ShortCutBean> shortCutList = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return shortCutList;
                }
                JSONObject jsonObject = list.get(0);
                if (jsonObject == null) {
                    return shortCutList;
                }

                String shopId = jsonObject.getString("imShopId");
                String industry = jsonObject.getString("industryType");
                String conversationType = jsonObject.getString("conversationType");
                String fromSource = jsonObject.getString("fromSource");
                ShortCutBean shortCutBean = new ShortCutBean();
                shortCutBean.desc = "进群领券";
                shortCutBean.msgType = 2;
                if (!TextUtils.isEmpty(shopId) && shopId.length() > 2) {
                    String role = shopId.substring(0, 2);
                    String shop = shopId.substring(2);
                    shortCutBean.actionUrl = String.format("eleme://imcheckvipgroup?shopid=%s&roleType=%s&industryType=%s&conversationType=%s&fromSource=%s"
                            , shop,
                            role,
                            industry,
                            conversationType,
                            fromSource);
                }
                shortCutBean.iconUrl = "https://gw.alicdn.com/imgextra/i1/O1CN01sOaKBx1x4DN3TpgSz_!!6000000006389-2-tps-33-27.png";
                shortCutBean.titleColor = "#242424";
                shortCutBean.bgColor = "#fff";
                shortCutBean.bgFrameColor = "#fff";
                shortCutList.add(shortCutBean);
                return shortCutList;
            }
        });

        return true;
    }

    /**
     * Loads material shortcuts first and then asks for the pre-sale shortcut. Without a toolbar
     * loader it goes straight to the pre-sale path. When neither source produces anything, the
     * panel is hidden if it is empty.
     */
    private void loadNewShortCutData() {
        if (mToolBarLoader == null) {
            loadDIYShortCut();
            return;
        }
        final RequestMaterialBody body = RequestMaterialBody.createBody(this, "TOOLBAR", industryType, scene, conversationId);
        mToolBarLoader.load("mtop.alsc.impaas.queryMaterialListWithRule", body, new EIMMaterialCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if (!loadDIYShortCut()) {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onSuccess(List<JSONObject> list) {
                List<ShortCutBean> shortCutBeans = parseJson(list);
                if (shortCutBeans != null && shortCutBeans.size() > 0) {
                    // The material shortcuts are set on the panel, and then the pre-sale request
                    // is started as well.
                    setShortCutData(shortCutBeans);
                    loadDIYShortCut();

                } else {
                    if (!loadDIYShortCut()) {
                        hideShorCutPanelIfEmpty();
                    }
                }
            }

            // Keeps only entries that parse, carry non-empty data, are toolbar material and have a
            // title. Action type 1 becomes a preset text message (msgType 1), type 2 a jump with
            // an action URL (msgType 2), and type 4 a request shortcut with its confirm-dialog
            // texts (msgType 4); any other type is dropped.
            private List<ShortCutBean> parseJson(List<JSONObject> list) {
                List<ShortCutBean> shortCutList = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return shortCutList;
                }
                for (JSONObject jsonObject : list) {
                    if (jsonObject == null) {
                        continue;
                    }
                    MaterialData materialData = MaterialData.parse(jsonObject.toJSONString());
                    if (materialData == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(materialData.data)) {
                        continue;
                    }
                    if (!materialData.isToolBar()) {
                        continue;
                    }
                    MeterialShortCutBean meterialShortCutBean = MeterialShortCutBean.parse(materialData.data);
                    if (meterialShortCutBean == null) {
                        continue;
                    }

                    if (TextUtils.isEmpty(meterialShortCutBean.getTitle())) {
                        continue;
                    }
                    if (meterialShortCutBean.getActionType() == 1) {
                        //预设语
                        ShortCutBean shortCutBean = new ShortCutBean();
                        shortCutBean.desc = meterialShortCutBean.getTitle();
                        shortCutBean.msgType = 1;
                        shortCutBean.msgContent = meterialShortCutBean.getContent();
                        shortCutBean.extension = meterialShortCutBean.getExtension();
                        shortCutBean.iconUrl = meterialShortCutBean.getIcon();
                        shortCutBean.titleColor = meterialShortCutBean.getTitleColor();
                        shortCutBean.bgColor = meterialShortCutBean.getBgColor();
                        shortCutBean.bgFrameColor = meterialShortCutBean.getBgFrameColor();
                        shortCutList.add(shortCutBean);
                    } else if (meterialShortCutBean.getActionType() == 2) {
                        //跳转
                        ShortCutBean shortCutBean = new ShortCutBean();
                        shortCutBean.desc = meterialShortCutBean.getTitle();
                        shortCutBean.msgType = 2;
                        shortCutBean.actionUrl = meterialShortCutBean.getActionUrl();
                        shortCutBean.iconUrl = meterialShortCutBean.getIcon();
                        shortCutBean.titleColor = meterialShortCutBean.getTitleColor();
                        shortCutBean.bgColor = meterialShortCutBean.getBgColor();
                        shortCutBean.bgFrameColor = meterialShortCutBean.getBgFrameColor();
                        shortCutList.add(shortCutBean);
                    } else if (meterialShortCutBean.getActionType() == 4) {
                        //http请求
                        ShortCutBeanType4 shortCutBean = new ShortCutBeanType4();
                        shortCutBean.desc = meterialShortCutBean.getTitle();
                        shortCutBean.msgType = 4;
                        shortCutBean.requestUri = meterialShortCutBean.getActionRequestUri();
                        shortCutBean.paramExtension = meterialShortCutBean.getActionParamExtension();
                        shortCutBean.requestType = meterialShortCutBean.getActionRequestType();
                        shortCutBean.dialogTitle = meterialShortCutBean.getActionDialogTitle();
                        shortCutBean.dialogContent = meterialShortCutBean.getActionDialogContent();
                        shortCutBean.dialogCancel = meterialShortCutBean.getActionDialogCancel();
                        shortCutBean.dialogConfirm = meterialShortCutBean.getActionDialogConfirm();
                        shortCutBean.iconUrl = meterialShortCutBean.getIcon();
                        shortCutBean.titleColor = meterialShortCutBean.getTitleColor();
                        shortCutBean.bgColor = meterialShortCutBean.getBgColor();
                        shortCutBean.bgFrameColor = meterialShortCutBean.getBgFrameColor();
                        shortCutList.add(shortCutBean);
                    }
                }
                return shortCutList;
            }
        });

    }

    /**
     * The at panel is allowed only when isEnableShowAtPanel permits it and no negative rating is
     * active. If both the at panel and the shortcuts are off, the panel is marked silent and
     * hidden.
     */
    private void initShortCutPanel() {
        if (mShorCutPanel != null) {
            boolean isEnableShowAtPanel = isEnableShowAtPanel(getIntent())
                    && !NegativeRatingManager.getInstance().isNegativeRating();
            mShorCutPanel.setupInputFunction(messageController,
                    MemberManager.INT(),
                    isSlience,
                    isEnableShowAtPanel,
                    this,
                    chatType,
                    shopid);
            mShorCutPanel.updateMemberNames();
            boolean isEnableShortCut = isShowShortCut(getIntent());
            if (!isEnableShowAtPanel && !isEnableShortCut) {
                mShorCutPanel.setSilence(true);
                mShorCutPanel.hide();
            }
        }

    }

    private void insertShortCutData(List<ShortCutBean> shortCutBeans) {
        if (mShorCutPanel != null) {
            mShorCutPanel.insertShortCutData(shortCutBeans);
        }
    }

    private void setShortCutData(List<ShortCutBean> shortCutBeans) {
        if (mShorCutPanel != null) {
            mShorCutPanel.setShortCutData(shortCutBeans);
        }
    }

    private void hideShorCutPanelIfEmpty() {
        if (mShorCutPanel != null) {
            mShorCutPanel.hideIfEmpty();
        }
    }

    /**
     * 大群返回 true，否则恢复输入栏并返回 false
     */
    private boolean negativeRatingInputProcess() {
        if (isLargeGroup) {
            return true;
        }
        enableInputBar();
        return false;
    }

    /**
     * Must be called before setupMessageList so that the controller starts with the right count.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    private void setupMessageList(RecyclerView list,
                                  SwipeRefreshLayout refreshLayout,
                                  HandView upView,
                                  HandDownView mHandDownView,
                                  Intent intent) {
        // The controller is built only once, so a repeated setupUi keeps the existing one. The
        // message sent 100 ms later replays any gallery results cached before this point.
        if (this.messageController == null) {
            this.messageController = new MessageController(this, list, refreshLayout, upView, mHandDownView);
            this.messageController.setup(this, intent, MemberManager.INT(), unReadCount, mShortCutClickListener);
            Message message = mHandler.obtainMessage(LIM_CODE_MESSAGE_MEDIA_RESULT);
            mHandler.sendMessageDelayed(message, 100);
        }
    }

    /**
     * Returns an empty string for a null intent, and null when the extra is absent.
     */
    private String getInputHintText(Intent intent) {
        if (intent == null) {
            return "";
        }
        return intent.getStringExtra("me.ele.im.extra.INPUT_HINT_TEXT");
    }

    /**
     * Starts from the intent flag, which is true when absent or when the intent is null. An extra
     * large group uses that flag alone. Other conversations also need more than two members
     * excluding robots, so a two-member chat gets no at panel.
     */
    private boolean isEnableShowAtPanel(Intent intent) {
        boolean enable = true;
        if (intent == null || intent.getBooleanExtra("me.ele.im.extra.SHOW_AT_PANEL", true)) {
            enable &= true;
        } else {
            enable &= false;
        }
        if (isLargeGroup) {
            return enable;
        }
        return enable && MemberManager.INT().getMemberCountExcludeRobot() > 2;
    }

    /**
     * Input is enabled only when the intent allows messaging (default true) and the loaded
     * conversation's status is normal or hidden. Otherwise, including when no conversation is
     * loaded yet, disableInputBar is called with the ended wording and the hide-layout extra.
     */
    private void setupInputBar(Intent intent) {
        boolean enable = intent.getBooleanExtra("me.ele.im.extra.MESSAGING_ENABLE", true);
        EIMConversationImpl eimConversation = (EIMConversationImpl) EIMConvManager.getInstance().getConversation();
        if (enable && eimConversation != null && eimConversation.getAimConversation() != null
                && (eimConversation.getAimConversation().getStatus() == AIMConvStatus.CONV_STATUS_NORMAL
                || eimConversation.getAimConversation().getStatus() == AIMConvStatus.CONV_STATUS_HIDE)) {
            initInputBar(intent);
        } else {
            disableInputBar(intent, "会话已结束", intent.getBooleanExtra("me.ele.im.extra.HIDE_INPUT_BAR_LAYOUT", false));
        }
    }

    /**
     * Both are found in initInputView during onCreate.
     */
    private AiRichInputBar aiRichInputBar;
    private ShortCutPanel mShorCutPanel;

    private void initInputView() {
        aiRichInputBar = (AiRichInputBar) findViewById(R.id.input_bar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_function);
        mShorCutPanel = new ShortCutPanel(this, recyclerView, conversationId);
    }

    private boolean isUseNewShortCut() {
        return LimooSwitchManager.getInstance().getSwitchValue("short_cup_switch");

    }

    /**
     * Shortcuts are requested here only when they are enabled and a toolbar loader exists. The
     * keyboard helper is bound to both the input bar and the root container, and the intent's hint
     * is applied last.
     */
    private void initInputBar(Intent intent) {
        initShortCutPanel();
        if (isEnableRvFunction(intent)) {
            if (mToolBarLoader != null) {
                loadNewShortCutData();
            }
        }
        if (aiRichInputBar != null) {
            aiRichInputBar.setOnSendTextListener(this);
            aiRichInputBar.setOnFocusListener(this);

            keyboardHelper = new KeyboardHelper(this);
            ViewGroup rootContainer = (ViewGroup) findViewById(R.id.container);
            keyboardHelper.bindRichInputBar(aiRichInputBar);
            keyboardHelper.bindRootLayout(rootContainer);
            this.aiRichInputBar.setHint(getInputHintText(intent));
        }
    }

    private boolean isNewPhrase() {
        return LimooSwitchManager.getInstance().getSwitchValue("Phrase_switch");
    }

    /**
     * If the input has focus, the runnable is deferred with postDelayFixed; otherwise it runs at
     * once.
     */
    private void runAfterKeyBoardHide(Runnable runnable) {
        if (this.aiRichInputBar.hasInputFocus()) {
            me.ele.im.uikit.internal.UI.postDelayFixed(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 执行 silence command 命令
     */
    private void executeSlienceCommand() {
        // Extra large groups never run commands. The commands remote extension is parsed with Gson
        // as a JSON array of Command objects, and each non-empty schema is passed to LIMRouter in
        // list order. Invalid JSON is logged and nothing runs. Because onUpdate calls this method,
        // the commands run again on every conversation update.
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
        String extJson = conversation.getRemoteExt("commands", null);
        if (TextUtils.isEmpty(extJson)) {
            return;
        }
        try {
            List<Command> list = GsonUtils.singleton().fromJson(extJson,
                    new TypeToken<List<Command>>() {
                    }.getType());
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            for (Command command : list) {
                if (command == null) {
                    continue;
                }
                String action = command.getSchema();
                if (TextUtils.isEmpty(action)) {
                    continue;
                }
                LIMRouter.excuteScheme(this, action, null);
            }
        } catch (JsonSyntaxException e) {
            EIMLogUtil.e(TAG, e.getMessage());
        }
    }


    /**
     * True while the input is silenced. enableInputBar clears it, and initShortCutPanel passes it
     * to the panel.
     */
    private boolean isSlience = false;

    /**
     * 解除禁言
     */
    private void enableInputBar() {
        // Needs initInputView to have run first, because both views are used here without null
        // checks.
        isSlience = false;
        aiRichInputBar.setVisibility(View.VISIBLE);
        mShorCutPanel.onEnableInputBar();
    }


    @Override
    public void onConversationAdded() {
        // Re-evaluates the input state from the intent and from the conversation that
        // EIMConvManager now holds.
        setupInputBar(getIntent());
    }

    @Override
    public void onConversationDeleted() {
        // Skipped while the screen is finishing, so closing the screen does not also disable the
        // input.
        if (!isFinishing()) {
            disableInputBar(getIntent(), disableContent(), false);
        }
    }

    @Override
    public void onRemoteExtChanged(List<EIMConversation> convList) {
        if (convList != null) {
            convList.size();
        }
    }

    @Override
    public void onQueryStatus(EIMConversation conv) {
        if (conv != null) {
            // Caches the large-group flag both here and in MemberManager, along with the owner and
            // robots. A null conversation leaves the earlier values in place.
            isLargeGroup = conv.isExtraLargeGroup();
            MemberManager.INT().setLargeGroup(isLargeGroup);
            MemberManager.INT().setOwner(conv.getOwnerId());
            MemberManager.INT().setRobots(conv.getRobotInfo());
        }
    }

    /**
     * Only extra large groups are checked. With silence-all on, only whitelisted users keep their
     * input; with it off, only blacklisted users lose it. Every branch posts to the UI thread,
     * because this method is also called from conversation callbacks.
     */
    private void checkGroupSilence(EIMConversation eimConversation) {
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

    /**
     * On API 23 and later, requests the microphone only when it is denied, and shows the
     * permission explanation view. Keep-bottom is set in either case.
     */
    private void requestAudioPermissionIfNeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissionsSafely(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_CODE_AUDIO);
            showPermissionView(Manifest.permission.RECORD_AUDIO);
        }
        if (messageController != null) {
            messageController.setKeepBottom(true);
        }
    }

    @Override
    protected void onPause() {
        Lazy<VoicePlayerManager> voicePlayerManagerLazy = this.voicePlayerManagerLazy;
        VoicePlayerManager voicePlayerManager = voicePlayerManagerLazy.opt();
        if (voicePlayerManager != null) {
            voicePlayerManager.release();
        }
        // Page-leave tracking adds the industry type and the derived shop id to the conversation's
        // default parameters.
        Map<String, String> params = EIMUTManager.getDefaultMap(this.conversationId);
        params.put("lbehavor_biztype", this.industryType);
        params.put("shopid", this.shopid);
        EIMUTManager.getInstance().trackPageDisappear(this, "Page_elemeIM", "bx24059",
                params);
        super.onPause();

    }

    @Override
    protected void onResume() {
        EIMUTManager.getInstance().trackPageAppearDonnotSkip(this, "Page_elemeIM",
                "bx24059", EIMUTManager.getDefaultMap(this.conversationId));
        // Logs one page view, with zero cost, on every resume.
        Apf2Utils.logCustom("limoo_render_pv", new HashMap<String, Number>() {
            {
                put("pv", 1);
                put("pv_cost", 0);
            }
        }, new HashMap<String, Object>() {
            {
                put("detail", "Page View");
            }
        });
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears shared state tied to this screen: the reminder callbacks, the member data and the
        // shared executor.
        if (EIMManager.reminderCallbackMap != null) {
            EIMManager.reminderCallbackMap.clear();
        }
        MemberManager.INT().clear();
        ExecutorManager.getInstance().shutdown();

        // Disposing stops the startup chain if the screen is destroyed before that chain has
        // completed.
        Disposable md = this.memberDisposable;
        if (md != null && !md.isDisposed()) {
            this.memberDisposable.dispose();
        }

        Disposable cd = this.convDisposable;
        if (cd != null && !cd.isDisposed()) {
            this.convDisposable.dispose();
        }
        me.ele.im.uikit.internal.UI.clear();
        EIMManager.removeConversationListener(conversationAdapter);
        // onStop cleans up only when it sees the screen finishing; this covers every other way to
        // be destroyed. Removing again is harmless.
        unRegisterBroad();
        EIMState.getInstance().removeGroupListener(internalGroupAdapter);
        MistTemplateMananger.INT().removeLoadListener(internalMistLoad);
        if (this.keyboardHelper != null) {
            this.keyboardHelper.close();
        }
        // Resets the current conversation and user that onCreate set.
        EIMConvManager.getInstance().setCurCid("");
        EIMUserManager.INT().setCurrentEimUserId(null);
        TypewriterTextView.destroy();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mAIStatusReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Cleanup here runs only when the screen is finishing. A stop for any other reason keeps
        // the listeners, the player and the panel in place.
        if (isFinishing()) {
            if (this.messageController != null) {
                this.messageController.cancel();
            }
            VoicePlayerManager voicePlayerManager = voicePlayerManagerLazy.opt();
            if (voicePlayerManager != null) {
                voicePlayerManager.release();
            }
            if (this.statusManager != null) {
                this.statusManager.setListener(null);
            }

            if (this.mShorCutPanel != null) {
                mShorCutPanel.destory();
            }

            unRegisterBroad();
            EIMState.getInstance().removeGroupListener(internalGroupAdapter);
            MistTemplateMananger.INT().removeLoadListener(internalMistLoad);
        }

        super.onStop();

    }


    /**
     * Static, with a weak reference, so a delayed message cannot keep a destroyed activity alive.
     * Messages with other what codes are ignored.
     */
    public static class MediaResultHandler extends Handler {
        WeakReference<AIIMActivity> weakReference;

        public MediaResultHandler(AIIMActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LIM_CODE_MESSAGE_MEDIA_RESULT) {
                AIIMActivity aiimActivity = weakReference.get();
                if (aiimActivity == null) {
                    return;
                }
                aiimActivity.handleCachedMediaResult();
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CAMERA) {
            // The camera result is expected to carry the file path extra.
            File file = new File(data.getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH"));
            if (this.messageController != null) {
                this.messageController.sendImageMessage(Uri.fromFile(file));
            }
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            if (this.messageController != null && data != null && data.getData() != null) {
                // Images whose degree reads 0 are sent directly. Others are decoded, rotated and
                // re-encoded through rotaingImageAndSend, and they are skipped when no file path
                // can be resolved.
                int degree = CameraUtils.readPictureDegree(this, data.getData());
                if (degree == 0) {
                    this.messageController.sendImageMessage(data.getData());
                } else {
                    String path = CameraUtils.getPath(this, data.getData());
                    if (!TextUtils.isEmpty(path)) {
                        rotaingImageAndSend(degree, path);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_GALLERY_DIY) {
            // 处理gallery的返回结果
            if (this.messageController != null && data != null && data.getExtras() != null) {
                // Results that arrive before setupMessageList has run are cached, and
                // MediaResultHandler replays them later.
                handleMediaResult(data);
            } else if (this.messageController == null && data != null && data.getExtras() != null) {//缓存 messageController 未初始化时的结果
                EIMLogUtil.w(TAG,
                        String.format("[onActivityResult] invalid messageController: %s", System.currentTimeMillis()));
                cachedResult.put(System.currentTimeMillis(), data);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // A missing location shows an error dialog instead of sending anything.
            LocationResult result = data.getParcelableExtra("location");
            if (result != null) {
                if (this.messageController != null) {
                    this.messageController.sendLocationMessage(result);
                }
            } else {
                alertMessage("定位信息出错，请稍后重试");
            }
        }
    }

    /**
     * Replays every cached result and then empties the cache. ConcurrentHashMap does not keep
     * insertion order, so the replay order can differ from the arrival order.
     */
    private void handleCachedMediaResult() {
        if (cachedResult.isEmpty()) {
            return;
        }
        for (Map.Entry<Long, Intent> entry : cachedResult.entrySet()) {
            handleMediaResult(entry.getValue());
        }

        cachedResult.clear();
    }

    private void handleMediaResult(Intent returnIntent) {
        if (messageController == null || returnIntent == null || returnIntent.getExtras() == null) {
            return;
        }
        String type = returnIntent.getExtras().getString("type");
        ArrayList<String> resultMaps = returnIntent.getExtras().getStringArrayList("result");
        if (resultMaps == null || resultMaps.isEmpty()) {
            return;
        }
        if ("image".equals(type)) {
            for (String path : resultMaps) {
                sendImageFromSelectDiy(path);
            }
        } else if ("video".equals(type)) {
            for (String path : resultMaps) {
                JSONObject map = JSONObject.parseObject(path);
                if (map == null) {
                    return;
                }
                String videoPath = (String) map.get("path");
                String imagePath = (String) map.get("coverPath");
                long duration = Long.valueOf("" + map.get("duration"));
                if (videoPath == null) {
                    return;
                }
                File file = new File(videoPath);
                this.messageController.sendVideoMessage(Uri.fromFile(file), imagePath, duration);
            }
        }
    }

    private void sendImageFromSelectDiy(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int degree = CameraUtils.readPictureDegree(path);
        if (degree == 0) {
            if (!path.startsWith("file://")) {
                path = "file://" + path;
            }
            Uri fileUri = Uri.parse(path);
            this.messageController.sendImageMessage(fileUri);
        } else {
            rotaingImageAndSend(degree, path);
        }
    }

    /**
     * Below API 23 nothing is requested.
     */
    public void requestGalleryPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionsSafely(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS_GALLERY);
            showPermissionView(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void showLocateActivity() {
        Intent intent = new Intent(this, ShowLocateActivity.class);
        intent.putExtra("location", mLatLng);
        intent.putExtra("suggest_title", mLocationTitle);
        intent.putExtra("suggest_address", mLocationAddress);
        startActivity(intent);
    }

    /**
     * Keeps the location so that showLocateActivity can open it either now or later.
     */
    @Override
    public void checkLocationPermission(LatLng latLng,
                                        String locationTitle,
                                        String locationAddress) {
        this.mLatLng = latLng;
        this.mLocationTitle = locationTitle;
        this.mLocationAddress = locationAddress;
        if (LocationPermissionUtils.isPermissionAll(AIIMActivity.this)) {
            showLocateActivity();
        } else {
            setRequestShowLocationPermissions();
        }
    }

    @Override
    public Map<String, SpeechRecognizeStatus> getVoiceTransferMap() {
        return recognizeMap;
    }


    /**
     * On API 23 and later, only fine location is requested. When it is already granted, or below
     * API 23, the map opens directly.
     */
    public void setRequestShowLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LocationPermissionUtils.isPermissionLocation(this)) {
                requestPermissionsSafely(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSIONS_SHOW_LOCATION);
                showPermissionView(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                showLocateActivity();
            }
        } else {
            showLocateActivity();
        }

    }


    public void sendImage(File file) {
        if (this.messageController != null) {
            this.messageController.sendImageMessage(Uri.fromFile(file));
        }
    }

    /**
     * A single thread created on first use, so rotations finish and are sent in the order they
     * were requested.
     */
    private Executor singleThreadExecutor() {
        if (this.threadExecutor == null) {
            this.threadExecutor = ThreadUtils.SingleThreadExecutor(ThreadUtils.newThreadFactory(" rotate image Thread"));
        }
        return threadExecutor;
    }

    private void rotaingImageAndSend(final int degree, final String path) {
        // The weak reference lets the background work finish without holding on to the activity.
        // The main-thread step skips the send when the activity is gone or finishing.
        final WeakReference<AIIMActivity> activityRef = new WeakReference<>(this);
        final Handler uiHandler = new Handler(Looper.getMainLooper());

        // Decoding, rotation and JPEG encoding run on one background thread. Only the send, or
        // the failure toast, is posted back to the main thread.
        singleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                final File file = saveCompressBitmap(degree, path, activityRef);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AIIMActivity activity = activityRef.get();
                        if (activity != null && !activity.isFinishing()) {
                            if (file != null) {
                                activity.sendImage(file);
                            } else {
                                me.ele.im.uikit.internal.UI.showToast(activity, "发送图片失败");
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Encodes the upright bitmap as JPEG at quality 80 in memory and saves the bytes through
     * CameraUtils. It returns null when decoding failed.
     */
    private File saveCompressBitmap(int degree, String path, WeakReference<? extends Activity> activityRef) {
        Bitmap bmp = decodeSampledBitmap(degree, path);
        if (bmp == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] bytes = baos.toByteArray();
        File file = CameraUtils.save(bytes, activityRef);
        return file;
    }

    /**
     * Two-pass decode. The first pass reads only the dimensions; the second decodes with the
     * sample size from calculateInSampleSize. The bitmap is then rotated by degree, and any
     * exception returns null.
     */
    private Bitmap decodeSampledBitmap(int degree, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, options);
            bmp = CameraUtils.rotaingImageView(degree, bmp);

            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Adds 0.5 to each side's ratio to 1024 before rounding, so the result is at least 1 for any
     * non-negative size. For example, 3000×4000 gives round(3.43)=3 and round(4.41)=4, and the
     * larger value, 4, is returned. A side of exactly 1024 already gives 2. The platform decoder
     * may round the value down to a power of two.
     */
    private int calculateInSampleSize(BitmapFactory.Options options) {
        final int width = options.outWidth;
        final int height = options.outHeight;

        int widthSampleSize = Math.round(width / 1024.f + 0.5f);
        int heightSampleSize = Math.round(height / 1024.f + 0.5f);

        return Math.max(widthSampleSize, heightSampleSize);
    }

    /**
     * When aiRichInputBar.onBackPressed returns true, the press is consumed and the screen stays
     * open.
     */
    @Override
    public void onBackPressed() {
        if (isDisableInputBar()) {
            super.onBackPressed();
        } else {
            if (this.aiRichInputBar != null && this.aiRichInputBar.onBackPressed()) {
                return;
            }
            super.onBackPressed();
        }
    }

    private void refreshKeyBoardMenu() {
    }

    /**
     * While a dialog is showing, the window is not resized for the keyboard. onDialogDismiss
     * restores the mode set in onCreate.
     */
    @Override
    public void onDialogShow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onDialogDismiss() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Outside the pre-release environment, text passes through unchanged. In pre-release, a
     * message equal to a fixed keyword is replaced by three CRLF-separated lines: the conversation
     * id, the current user's uid@domain, and the app version joined with the SDK version.
     */
    private String parseKouling(String kouling) {
        if (EIMClient.getIMEnv() != EIMClient.EIMEnv.PRERELEASE) {
            return kouling;
        }

        if ("#517517#".equals(kouling)) {
            StringBuffer buffer = new StringBuffer();
            kouling = buffer.append("cid:")
                    .append(this.conversationId)
                    .append("\r\n")
                    .append("uid:")
                    .append(EIMUserManager.INT().getCurrentEIMUserId().getUid())
                    .append("@")
                    .append(EIMUserManager.INT().getCurrentEIMUserId().getDomain())
                    .append("\r\n")
                    .append("version:")
                    .append(AppUtils.getVersionName(AIIMActivity.this) + "_" + getString(R.string.sdk_version))
                    .toString();
        }
        return kouling;
    }

    @Override
    public void onSendText(String text) {
        // Null or whitespace-only text is rejected with a dialog. While the AI is answering, the
        // send is dropped silently and the text stays in the input.
        if (text == null || text.trim().length() == 0) {
            alertMessage("不能发送空白消息");
            return;
        }
        if (AISendStatusManager.isAIAnswering()) {
            return;
        }
        // Removes two literal six-character marker sequences before the length check, so they do
        // not count toward the 1000-character limit.
        if (text.contains("\\u0737")) {
            text = text.replace("\\u0737", "");
        }
        if (text.contains("\\u0736")) {
            text = text.replace("\\u0736", "");
        }
        long MESSAGE_LENGTH = 1000;
        if (text.length() > MESSAGE_LENGTH) {
            alertMessage("消息长度超限");
            return;
        }
        // At-models whose names no longer appear in the final text are dropped before sending. The
        // input is cleared even when no controller exists.
        String sendText = parseKouling(text);
        if (this.messageController != null) {
            checkAtModel(sendText);
            this.messageController.sendTextMessage(sendText);
        }
        if (aiRichInputBar != null) {
            this.aiRichInputBar.clearText();
        }
    }


    private void checkAtModel(String text) {
        ArrayList<TextAtModel> copyList = new ArrayList<>(messageController.getAtList());
        for (TextAtModel model : copyList) {
            if (!text.contains(model.getAtNameString())) {
                messageController.removeAtModel(model);
            }
        }
    }

    private void alertMessage(String msg) {
        (new androidx.appcompat.app.AlertDialog.Builder(this)).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * Asks for confirmation first, and resends the raw message only when the controller exists.
     */
    @Override
    public void resendMessage(final me.ele.im.uikit.message.model.Message message) {
        (new androidx.appcompat.app.AlertDialog.Builder(this)).setTitle("重发该消息？").setPositiveButton("重发", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (AIIMActivity.this.messageController != null) {
                    AIIMActivity.this.messageController.resendMessage(message.getRawMessage());
                }

            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Turns off keep-bottom before marking the audio message as read.
     */
    @Override
    public void markAsRead(me.ele.im.uikit.message.model.Message message) {
        if (this.messageController != null) {
            this.messageController.setKeepBottom(false);
            this.messageController.markAudioAsRead(message.getRawMessage());
        }
    }

    /**
     * Copies the loader and permission-callback class names from this screen's intent, so the
     * preview can rebuild the same adapters. The image URL and size are then added.
     */
    @Override
    public void previewImage(String imageUrl, int width, int height) {

        Intent intent = getIntent();
        Intent intentImage = new Intent(this, ImagePreviewActivity.class);
        intentImage.putExtra("me.ele.im.extra.CLASS_LOADER", intent.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        intentImage.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        intentImage.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
        intentImage.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", intent.getStringExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK"));
        intentImage.putExtra("me.ele.im.PREVIEW.IMAGE_URL", imageUrl);
        intentImage.putExtra("me.ele.im.PREVIEW.IMAGE_WIDTH", width);
        intentImage.putExtra("me.ele.im.PREVIEW.IMAGE_HEIGHT", height);
        startActivity(intentImage);
    }

    /**
     * The first playback call creates the player.
     */
    @Override
    public void playAudio(String url) {
        this.voicePlayerManagerLazy.get().play(url);
    }

    @Override
    public void playAudio(byte[] buff, String key) {
        this.voicePlayerManagerLazy.get().play(buff, key);
    }

    @Override
    public void registerAudioListener(String url, VoicePlayerManager.OnStateChangedListener listener) {
        this.voicePlayerManagerLazy.get().registerListener(url, listener);
    }

    @Override
    public void unregisterAudioListener(String url) {
        this.voicePlayerManagerLazy.get().unregisterListener(url);
    }

    @Override
    public void hidePanels() {
        if (this.aiRichInputBar != null) {
            this.aiRichInputBar.hidePanels();
        }
    }

    /**
     * Inserts every mentioned name at the cursor and shows the keyboard, then records each model
     * in the controller.
     */
    @Override
    public void onAddAtText(List<TextAtModel> list, boolean needAddPrefix) {
        addAtTextToRichInput(list, needAddPrefix);
        addAtModelToController(list);
    }

    /**
     * Only the first mention is used for the text and the tracking, but every model in the list is
     * added to the controller. Large groups insert at the cursor without a prefix, while other
     * chats append.
     */
    @Override
    public void onSendAtText(List<TextAtModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        tracker.onTracker(this, 12, list.get(0).getName());

        if (this.aiRichInputBar != null) {
            if (isLargeGroup) {
                this.aiRichInputBar.addTextInSelection(list.get(0).getAtNameString(), false);
            } else {
                this.aiRichInputBar.addText(list.get(0).getAtNameString());
            }
            if (!mFirstShowAtRole) {
                this.aiRichInputBar.showKeyboard();
            } else {
                this.mFirstShowAtRole = false;
            }
        }
        addAtModelToController(list);
    }

    private void addAtTextToRichInput(List<TextAtModel> list, boolean needAddPrefix) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (this.aiRichInputBar == null) {
            return;
        }

        StringBuffer atText = new StringBuffer();
        for (TextAtModel atModel : list) {
            if (atModel == null) {
                continue;
            }
            atText.append(atModel.getAtNameString());
        }

        this.aiRichInputBar.addTextInSelection(atText.toString(), needAddPrefix);
        this.aiRichInputBar.showKeyboard();
    }

    /**
     * fromIterable is subscribed without a scheduler, so the models are added synchronously, on
     * the calling thread and in list order.
     */
    private void addAtModelToController(List<TextAtModel> list) {
        Observable.fromIterable(list)
                .subscribe(new Consumer<TextAtModel>() {
                    @Override
                    public void accept(TextAtModel atModel) throws Exception {
                        if (messageController != null) {
                            messageController.addAtModel(atModel);
                        }
                    }
                });
    }

    public MessageController getMessageController() {

        return messageController;
    }


    /**
     * A failure retries while tryCount is below 2, which gives three attempts in all. After the
     * third failure the error is logged and reported on the UI thread, and the screen closes only
     * in the online environment.
     */
    public static class RefreshMemberErrorConsumer implements Consumer<Throwable> {
        private WeakReference<AIIMActivity> activityRef;

        public RefreshMemberErrorConsumer(AIIMActivity activity) {
            activityRef = new WeakReference<AIIMActivity>(activity);
        }

        @Override
        public void accept(final Throwable throwable) throws Exception {
            if (activityRef.get() == null) {
                return;
            }

            if (activityRef.get().tryCount < 2) {
                activityRef.get().tryCount++;
                activityRef.get().obtainMemberInfos(activityRef.get().getIntent());
            } else {
                me.ele.im.uikit.internal.UI.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        throwable.printStackTrace();
                        EIMLogManager.getInstance().reportIMError("LoadConvMemberFail", null);
                        if (EIMClient.getIMEnv() == EIMClient.EIMEnv.ONLINE) {
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Resets the retry count and builds the UI on the main thread, unless the activity is gone or
     * finishing. data is the launching intent.
     */
    public static class RefreshMemberConsumer implements Consumer<ArrayList<MemberInfo>> {
        private WeakReference<AIIMActivity> imActivityWeakReference;
        private Intent data;

        public RefreshMemberConsumer(AIIMActivity activity, Intent data) {
            imActivityWeakReference = new WeakReference<AIIMActivity>(activity);
            this.data = data;
        }

        @Override
        public void accept(ArrayList<MemberInfo> memberInfos) throws Exception {
            if (imActivityWeakReference.get() == null) {
                return;
            }

            imActivityWeakReference.get().tryCount = 0;

            me.ele.im.uikit.internal.UI.runOnUi(new Runnable() {
                @Override
                public void run() {
                    AIIMActivity activity = imActivityWeakReference.get();
                    if (activity != null && !activity.isFinishing()) {
                        activity.setupUi(data);
                    }
                }
            });

        }
    }

    /**
     * A null result reports an error and closes the screen. Otherwise the conversation is
     * published to EIMConvManager, the unread count is set, the conversation is marked active,
     * shopid is derived, and the member refresh is started. The refresh comes last because setupUi
     * reads all of these values.
     */
    public static class ConversationCallback implements Consumer<ConversationInfo> {
        private Intent intent;
        private WeakReference<AIIMActivity> activityWeakReference;
        private String conversationId;
        private String mCurUseId;

        ConversationCallback(Intent intent, AIIMActivity activity, String mCurUseId, String conversationId) {
            this.intent = intent;
            this.activityWeakReference = new WeakReference<>(activity);
            this.conversationId = conversationId;
            this.mCurUseId = mCurUseId;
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
            if (aimModule != null) {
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



    /**
     * Static, with a weak reference. Template loads that finish after the activity is destroyed or
     * finishing are ignored.
     */
    public static class InternalMistLoad implements IMistLoadListener {

        private WeakReference<AIIMActivity> activityRef;

        public InternalMistLoad(AIIMActivity activity) {
            activityRef = new WeakReference<AIIMActivity>(activity);
        }

        @Override
        public void loadEnd(String templateId, String cardKey) {
            if (activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
                return;
            }
            activityRef.get().refreshMistItem(templateId);
        }
    }

    /**
     * An inner class, so besides its weak reference it reads chatType and calls the outer
     * activity's shortcut methods directly. setupUi registers it with EIMState.
     */
    public class InternalGroupAdapter extends EIMGroupAdapter {

        private Intent data;
        private MenuController menuController;
        private WeakReference<AIIMActivity> activityRef;
        private String conversationId;
        private String userId;
        private MemberManager memberManager;

        InternalGroupAdapter(AIIMActivity activity, MemberManager memberManager, MenuController menuController, Intent data, String conversationId, String userId) {
            activityRef = new WeakReference<AIIMActivity>(activity);
            this.data = data;
            this.conversationId = conversationId;
            this.userId = userId;
            this.memberManager = memberManager;
            this.menuController = menuController;
        }

        @Override
        public String getEimUserId() {
            return userId;
        }

        @Override
        public void onDismiss(List<EIMGroup> list) {
            // Repeated events inside the anti-shake window are dropped, and a stale activity
            // returns before the superclass sees the event.
            if (me.ele.im.uikit.internal.Utils.antiShakeCheck()) return;
            if (activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
                return;
            }

            super.onDismiss(list);

            // Only a dismissed group matching this conversation disables the input and shows the
            // dissolved-group dialog, which closes the screen on confirm.
            if (list != null) {
                for (EIMGroup group : list) {
                    if (group.getId().equals(conversationId)) {
                        if (activityRef.get() == null) return;
                        if (activityRef.get().isLargeGroup) {
                            activityRef.get().disableKeyboardOperation("当前群聊已经被解散");
                        } else {
                            activityRef.get().disableKeyboardOperation("");
                        }

                        activityRef.get().showKickOutDialog("当前群聊已经被解散");
                    }
                }
            }

        }

        @Override
        public void onKickOut(List<EIMGroup> list) {
            // Unlike onDismiss, this does not check whether the activity is finishing. Groups with
            // null ids are skipped.
            if (me.ele.im.uikit.internal.Utils.antiShakeCheck()) return;
            super.onKickOut(list);
            if (list != null) {
                for (EIMGroup group : list) {
                    if (group.getId() == null) {
                        continue;
                    }
                    if (group.getId().equals(conversationId)) {
                        if (activityRef.get() == null) return;
                        if (activityRef.get().isLargeGroup) {
                            activityRef.get().disableKeyboardOperation("你已被移出此群");
                        } else {
                            activityRef.get().disableKeyboardOperation("");
                        }

                        activityRef.get().showKickOutDialog("你已被移出此群");
                    }
                }
            }
        }

        /**
         * A single robot being added is ignored. Otherwise members of this conversation are
         * converted and added to MemberManager. For a promise chat that now has a merchant among
         * them, with shortcuts enabled, the shortcuts are reloaded.
         */
        @Override
        public void onMemberAdd(List<EIMGroupMember> members) {
            super.onMemberAdd(members);

            if (CollectionUtils.isEmpty(members)) {
                return;
            }

            if (isAddRobot(members)) {
                return;
            }

            List<EIMGroupMember> newMembers = getCurCidMember(members, conversationId);
            if (CollectionUtils.isEmpty(newMembers)) {
                return;
            }

            List<MemberInfo> memberInfoList =
                    MemberManager.INT().getMemberInfoList(newMembers, conversationId);
            if (CollectionUtils.isEmpty(memberInfoList)) {
                return;
            }

            this.memberManager.addMemberList(memberInfoList);

            if (this.menuController != null) {
                this.menuController.updateMemberIcons(this.memberManager.getMemberListWithoutMine());
            }

            if ("promise".equals(chatType) && this.memberManager.isMerchantAdded(newMembers)) {
                if (isEnableRvFunction(getIntent())) {
                    loadNewShortCutData();
                }
            }

        }

        /**
         * Keeps the members whose group id equals cid. With an empty list or an empty cid, the
         * input list is returned unfiltered.
         */
        private List<EIMGroupMember> getCurCidMember(List<EIMGroupMember> allMembers, String cid) {
            if (CollectionUtils.isEmpty(allMembers) || TextUtils.isEmpty(cid)) {
                return allMembers;
            }
            List<EIMGroupMember> list = new ArrayList<>();
            for (EIMGroupMember member : allMembers) {
                if (member == null || !cid.equals(member.getGroupId())) {
                    continue;
                }

                list.add(member);
            }

            return list;
        }

        /**
         * True only for exactly one non-null member whose id starts with 9. Any exception counts
         * as false.
         */
        private boolean isAddRobot(List<EIMGroupMember> members) {
            try {
                if (members == null || members.size() != 1) {
                    return false;
                }
                if (members.get(0) == null) {
                    return false;
                }
                EIMGroupMember eimGroupMember = members.get(0);
                if (TextUtils.isEmpty(eimGroupMember.getId())) {
                    return false;
                }
                return eimGroupMember.getId().startsWith("9");
            } catch (Exception e) {
                return false;
            }

        }

        /**
         * Members of this conversation are removed from MemberManager; nothing happens when none
         * of them belong to it.
         */
        @Override
        public void onMemberDel(List<EIMGroupMember> members) {
            super.onMemberDel(members);
            List<EIMGroupMember> newMembers = getCurCidMember(members, conversationId);
            if (CollectionUtils.isEmpty(newMembers)) {
                return;
            }

            List<MemberInfo> groupMemberList =
                    MemberManager.INT().getMemberInfoList(newMembers, conversationId);

            if (CollectionUtils.isEmpty(groupMemberList)) {
                return;
            }

            this.memberManager.removeMemberList(groupMemberList);

            if (this.menuController != null) {
                this.menuController.updateMemberIcons(this.memberManager.getMemberListWithoutMine());
            }

        }

        /**
         * Matching members of this conversation are updated in MemberManager.
         */
        @Override
        public void onMemberUpdate(List<EIMGroupMember> members) {
            super.onMemberUpdate(members);
            List<EIMGroupMember> newMembers = getCurCidMember(members, conversationId);
            if (CollectionUtils.isEmpty(newMembers)) {
                return;
            }

            List<MemberInfo> groupMemberList =
                    MemberManager.INT().getMemberInfoList(newMembers, conversationId);

            if (CollectionUtils.isEmpty(groupMemberList)) {
                return;
            }

            this.memberManager.UpdateMemberList(groupMemberList);

        }

        @Override
        public void onAnnountChanged(String announcement) {
            super.onAnnountChanged(announcement);
        }
    }


    /**
     * Returns the loader inherited from the base activity.
     */
    public EIMAIOperateLoader getAIOperateLoader() {
        return mAiOperateLoader;
    }

    /**
     * Tries the PrivacyApi wrapper first. When it throws InvokeOriginalMethodException, the
     * platform requestPermissions is called directly.
     */
    private static void requestPermissionsSafely(AIIMActivity activity,
                                                 String[] pers,
                                                 int requestCode) {
        try {
            PrivacyApi.requestPermissions(activity, pers, requestCode);
        } catch (InvokeOriginalMethodException e) {
            activity.requestPermissions(pers, requestCode);
        }
    }

    private void UTExposureInputBarEntrance() {
    }

    private void disableInputBar(Intent intent, String tips, boolean hideMesaageInputLayout) {

    }

    private boolean isDisableInputBar() {
        return false;
    }

    public void disableKeyboardOperation(String disableMsg) {

    }

    /**
     * The base activity receives this activity as its service delegate.
     */
    @Override
    protected IMServiceDelegate getIMServiceDelegate() {
        return this;
    }

    @Override
    public void onClickShortBean(ShortCutBean shortCutBean) {
    }

    @Override
    public void onShowAtOther() {

    }

    @Override
    public void speechRecognize(VoiceMessage message) {

    }
}
