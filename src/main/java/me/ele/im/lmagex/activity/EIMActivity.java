/*
 * Hosts one chat conversation screen. It reads the launch extras, loads the conversation
 * asynchronously, then builds the message list, keyboard helper, listeners and an embedded
 * LMagexView that renders the rest of the page. onCreate checks the ids and requests the
 * conversation. Its callback stores the conversation, updates the silence and group flags, starts
 * the member refresh and posts setupPage to the UI thread, so setupPage can rely on conversation
 * being set. From then on the page reacts to one broadcast receiver, to conversation listener
 * callbacks and to activity and permission results, which pass sends to the MessageController.
 * Shared state lives in static maps and in process-wide managers, which onDestroy clears or
 * resets.
 */
package me.ele.im.lmagex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.xinlingshou.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.android.emagex.EMagex;
import me.ele.android.lmagex.container.LMagexView;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.EIMState;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.emoji.network.EmojiLoader;
import me.ele.im.base.emoji.network.IMEmojiloadListener;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessageBuilder;
import me.ele.im.base.mist.IMistLoadListener;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.ut.TraceStage;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.extension.ExtensionUtils;
import me.ele.im.limoo.activity.message.HandDownView;
import me.ele.im.limoo.activity.message.HandView;
import me.ele.im.limoo.brand.BrandUtils;
import me.ele.im.limoo.brand.IMSendImageCallBack;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.limoo.plugin.LIMPluginManager;
import me.ele.im.limoo.plugin.imp.EIMCommandPlugin;
import me.ele.im.limoo.skin.LIMSkinManager;
import me.ele.im.limoo.utils.PhraseClick;
import me.ele.im.lmagex.EIMBroadUtil;
import me.ele.im.lmagex.model.EIMCommonActionListener;
import me.ele.im.lmagex.model.InternalGroupAdapter;
import me.ele.im.lmagex.utils.AppDecideUtils;
import me.ele.im.lmagex.utils.IMUtils;
import me.ele.im.lmagex.utils.ImageCameraUtils;
import me.ele.im.lmagex.utils.LmagexUtil;
import me.ele.im.lmagex.utils.MemberUtils;
import me.ele.im.lmagex.utils.SilenceStatus;
import me.ele.im.lmagex.view.AnnounceContainerView;
import me.ele.im.location.DimenUtil;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.LocationResult;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMPopAction;
import me.ele.im.uikit.EIMPopUpCallBack;
import me.ele.im.uikit.EIMRailView;
import me.ele.im.uikit.ImagePreviewActivity;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.Lazy;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.message.rank.UserRankCallBack;
import me.ele.im.uikit.message.rank.UserRankController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.voice.SpeechRecognizerController;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.privacy.error.InvokeOriginalMethodException;

import p.r.o.x.y.PrivacyApi;

/**
 * The activity is its own IMServiceDelegate, dialog, activity-result, phrase and image-send
 * delegate. Nearly every send path goes through the single messageController, which exists only
 * after setupPage has run. Until then those paths quietly do nothing.
 */
public class EIMActivity extends BaseIMActivity
        implements IMSendImageCallBack, ActivityResultDelegate, DialogDelegate, IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener {

    private static final String TAG = "EIMActivity";
    public static final String PAGE_NAME = "Page_elemeIM";
    public static final String SPM_B = "bx24059";
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int REQUEST_CODE_GALLERY_PHONE = 103;
    public static final int REQUEST_CODE_LOCATION = 104;
    private static final int REQUEST_CODE_RECORD_AUDIO = 101;
    public static final int REQUEST_PERMISSIONS_GALLERY = 105;
    public static final int REQUEST_PERMISSIONS_CAMERA = 10701;
    public static final int REQUEST_PERMISSIONS_LOCATION = 10801;
    public static final int REQUEST_PERMISSIONS_SHOW_LOCATION = 10901;
    public static final int REQUEST_CODE_GALLERY_DIY = 1031; //自定义
    /**
     * Both maps are static, so every instance shares them. They are emptied in onDestroy, which
     * means closing any chat page clears them for all others.
     */
    public static HashMap<String, Object> SESSION_PARAMS = new HashMap<>();
    public static HashMap<String, Object> REQUEST_PARAMS = new HashMap<>();
    /**
     * These four names are answered by the getSystemService override below, not by the platform.
     * Code that holds this activity as a Context can use them to fetch the conversation id, the
     * large-group flag, the message controller or the page config map.
     */
    public static final String EIM_SERVICE_GET_CID = "me.ele.im.service.EIM_SERVICE_GET_CID";
    public static final String EIM_SERVICE_GET_CID_GROUP = "me.ele.im.service.EIM_SERVICE_GET_CID_GROUP";
    public static final String EIM_SERVICE_GET_CONFIGS = "me.ele.im.service.EIM_SERVICE_GET_CONFIGS";
    public static final String EIM_SERVICE_MESSAGE_CONTROLLER = "me.ele.im.service.EIM_SERVICE_MESSAGE_CONTROLLER";
    private IMEmojiloadListener emojiLoadListener;
    private EIMKeyboardHelper keyboardHelper;
    private IMistLoadListener mistLoadListener;
    private MessageController messageController;
    private ViewGroup rootContainer;
    private EIMCommonActionListener commonActionListener;
    private LMagexView lmagexView;
    private InternalGroupAdapter groupAdapter;
    private LatLng location;
    private String locationName;
    private String locationAddress;
    private String conversationId;
    private Bundle customData;
    private EIMConversation conversation;
    private View messagePlaceHolderView;
    private AnnounceContainerView announceContainerView;
    private String lmagexSceneName;
    private Disposable memberDisposable;
    public String chatType;

    /**
     * This map holds custom-gallery results that arrived before messageController existed, keyed
     * by the arrival time in milliseconds. Two results in the same millisecond share a key, and
     * the later one replaces the earlier. The map is passed to IMUtils.handleMediaCacheList once
     * the controller has been created.
     */
    private final ConcurrentHashMap<Long, Intent> pendingIntents = new ConcurrentHashMap<>();
    private final SpeechRecognizerController speechRecognizerController = new SpeechRecognizerController(this);
    /**
     * This map is replaced in full by each LIMM2NN_PageConfig broadcast and exposed through
     * EIM_SERVICE_GET_CONFIGS.
     */
    public HashMap<String, Object> mConfigParams = new HashMap<>();
    public boolean isLargeGroup = false;
    /**
     * The default "0" lasts only until initIntentData, which overwrites it with the storeId extra
     * as BrandUtils returns it.
     */
    private String storeId = "0";
    public boolean isInForeground = false;
    public boolean mCloseKeyBoardInBackground = false;
    private String eimUserId;
    private String conversationChatType;
    private String scene;
    private UserRankController userRankController;
    private String industryType;
    /**
     * Starts as an empty Intent so that the reads in initIntentData and afterwards never see null,
     * even when getIntent() returns null.
     */
    private Intent pageIntent = new Intent();

    /**
     * Returns the application context, not the activity, so it is not suitable for anything that
     * needs a window or theme.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Empty or null text is ignored. Before setupPage has created the controller, the call does
     * nothing.
     */
    public void sendTextMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (messageController != null) {
                messageController.sendTextMessage(text);
            }
        }
    }

    public void scrollToPositionByMessageId(String msgId) {
        if (!TextUtils.isEmpty(msgId)) {
            if (messageController != null) {
                messageController.scrollToPositionByMessageId(msgId);
            }
        }
    }


    /**
     * The order matters here. The theme and window setup must come before setContentView, and the
     * intent data must be read before the id check. Only after the check are the global managers
     * pointed at this user and conversation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        initEMagex();
        setContentView(R.layout.eim_activity_layout);
        initIntentData();
        // If any of the three ids is empty, the activity reports and finishes before any receiver
        // or listener is registered. onDestroy still runs afterwards, and its unregister calls are
        // wrapped to cope with that.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(eimUserId) || TextUtils.isEmpty(lmagexSceneName)) {
            EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
            finish();
            return;
        }

        //注册基础的通用的Action
        LmagexUtil.registerActions();
        rootContainer = findViewById(R.id.root_container);
        messagePlaceHolderView = findViewById(R.id.mist_place_holder_view);
        announceContainerView = findViewById(R.id.eim_announce_view_holder);
        FrameLayout railContainer = findViewById(R.id.rail_view_holder);

        // These process-wide settings make this user and conversation the current ones. onDestroy
        // resets them to null and "".
        EIMUserManager.INT().setCurrentEimUserId(new EIMUserId(eimUserId));
        EIMConvManager.getInstance().setCurCid(conversationId);
        userRankController = new UserRankController(this, mUserRankLoader);
        MemberManager.INT().setData(eimUserId, conversationId);
        initRailView(railContainer, pageIntent);
        initPopView(this, pageIntent);
        announceContainerView.initAnnounceView(classLoader, pageIntent, customData, mImageLoader);

        // The listener is created by name through the page class loader and may be null.
        // handleNavAction checks for null before using it.
        commonActionListener = (EIMCommonActionListener) IMUtils.createLoader(pageIntent, customData, classLoader, "me.ele.im.extra.COMMON_CLICK_ACTION_LISTENER");
        EIMCallback<ConversationInfo> callback = new EIMCallback<ConversationInfo>() {
            @Override
            public void onResult(ConversationInfo t) {
                // A missing result, or one without a raw conversation, ends the page the same way
                // as a missing id does.
                if (t == null || t.getRawConversation() == null) {
                    EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
                    finish();
                    return;
                }
                conversation = t.getRawConversation();
                // Passing false only updates mIsDisableInput and mDisableText without touching the
                // UI. initLMagexView reads those values later through insertParams.
                updateSilenceStatus(conversation, false);
                EIMConvManager.getInstance().setConversation(t.getRawConversation());
                onQueryStatus(t.getRawConversation());
                conversationChatType = t.getRawConversation().getChatType();
                // Marks this conversation as active in the conversation service when the module
                // and its service are available; otherwise the step is skipped.
                AIMModule aimModule = EIMClient.getAIMModule(eimUserId);
                if (aimModule != null) {
                    if (aimModule.getConvService() != null) {
                        aimModule.getConvService().setActiveCid(conversationId);
                    }
                }
                loadAllMemberInfosAsync();
                // The callback may arrive off the main thread, so view setup is posted to the UI
                // thread. Because setupPage runs after conversation has been set, initMessageList
                // can read its unread count.
                UI.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        setupPage();
                    }
                });
            }
        };
        ConversationHelper.getConversationInfo(eimUserId, conversationId, callback);
    }

    private void initWindow() {
        // setTheme has to come before setContentView in onCreate to take effect. The ON_CREATE
        // stage is traced between the tracking calls.
        setTheme(getThemeId());
        EIMUTManager.getInstance().skipPage(this);
        EIMUTManager.getInstance().startExpoTrack(this);
        IMUtils.initStatusBarAndSoftInputMode(getWindow());
        EIMUTManager.getInstance().trackStage(this, TraceStage.ON_CREATE);
        EIMUTManager.getInstance().skipPage(this);
        EIMUTManager.getInstance().startExpoTrack(this);
    }

    private void initEMagex() {
        try {
            // A failed EMagex initialisation is printed and ignored, so the page still opens.
            EMagex.initEleme(getApplicationContext());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 读取 Intent Extras 参数
     */
    private void initIntentData() {
        if (getIntent() != null) {
            // When the activity was launched with an intent, that intent replaces the empty
            // default. All later extras come from pageIntent.
            pageIntent = getIntent();
        }
        customData = pageIntent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        scene = BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.SCENE");
        lmagexSceneName = BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.LMAGEX_SCENE_NAME");
        chatType = BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.CHAT_TYPE");
        Utils.Limoo_ext = BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.LIMOO_EXT");
        industryType = BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.INDUSTRY_TYPE");
        conversationId = BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.CONVERSATION_ID");
        eimUserId = BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.EIM_USER_ID");
        storeId = BrandUtils.getStringExtra(pageIntent, "storeId");
        // These static flags are reset or set on every page open, so the last opened chat decides
        // their values for the whole process.
        EIMBroadUtil.beNeedReloadEmotion = false;
        EIMMessageBuilder.isNeedSetReceiver = BrandUtils.getBooleanExtra(pageIntent, "me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", true);
        // The extra is cast straight to EIMRoleType. An extra of any other serializable type would
        // throw a ClassCastException here.
        EIMUserManager.INT().setRoleType((EIMRoleModel.EIMRoleType) BrandUtils.getSerializableExtra(pageIntent, "me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE"));
    }

    private void initRailView(ViewGroup railViewHolder, Intent intent) {
        // The rail view class is named by an intent extra and loaded through the page class
        // loader. When it cannot be created, the holder stays empty and no listener is added.
        EIMRailView railView = (EIMRailView) IMUtils.createViewByClassLoader(classLoader,
                intent, "me.ele.im.extra.RAIL_VIEW_IMPL", "me.ele.im.extra.RAIL_DATA");
        Bundle railViewParams = intent.getBundleExtra("me.ele.im.extra.RAIL_DATA");
        if (null != railView) {
            // The rail view's lifecycle follows the holder: it is attached with the RAIL_DATA
            // bundle when the holder enters the window and detached when it leaves.
            railViewHolder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    railView.onAttach(railViewHolder, railViewParams, null);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    railView.onDetach(railViewHolder);
                }
            });
        }
    }

    private void initPopView(Context context, Intent intent) {
        EIMPopUpCallBack popUpCallBack = (EIMPopUpCallBack) IMUtils.createViewByClassLoader(classLoader,
                intent, "me.ele.im.extra.SHOW_POP", "me.ele.im.extra.CUSTOM_DATA");
        Bundle popViewParams = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        if (null != popUpCallBack) {
            popUpCallBack.onShowPop(context, popViewParams, new EIMPopAction() {
                @Override
                public void action(int type, Object data) {
                    // Only action type 1 is handled; it marks the conversation as closed. Input is
                    // then disabled, with data as the notice when it is a String and "" otherwise.
                    // The silence UI and the mist navigation are then told.
                    if (type == 1) {
                        // 会话已关闭
                        mIsConversationClosed = true;
                        mIsDisableInput = true;
                        mDisableText = data instanceof String ? (String) data : "";

                        IMUtils.onGroupSilence(EIMActivity.this, true, mDisableText);
                        LmagexUtil.sendAppDecideToMist(EIMActivity.this, "navigation", new JSONArray());
                    }
                }
            });
        }
    }

    /**
     * Copies the group flags of the conversation into the shared MemberManager. A null
     * conversation changes nothing.
     */
    public void onQueryStatus(EIMConversation conversation) {
        if (conversation != null) {
            isLargeGroup = conversation.isExtraLargeGroup();
            conversationChatType = conversation.getChatType();
            MemberManager.INT().setLargeGroup(isLargeGroup);
            MemberManager.INT().setFansGroup(conversation.isFansGroup());
            MemberManager.INT().setOwner(conversation.getOwnerId());
            MemberManager.INT().setRobots(conversation.getRobotInfo());
        }
    }

    /**
     * Subscribes on the io scheduler and keeps the Disposable so that onDestroy can cancel the
     * refresh. Errors go to EIMRefreshMemberErrorConsumer, which is handed this activity.
     */
    public void loadAllMemberInfosAsync() {
        final Consumer<ArrayList<MemberInfo>> memberListConsumer = new Consumer<ArrayList<MemberInfo>>() {
            @Override
            public void accept(ArrayList<MemberInfo> members) {
                // tryCount is reset to zero whenever a member list arrives, even an empty or null
                // one. Rank data and app decisions run only for a non-empty list.
                tryCount = 0;
                if (members != null && !members.isEmpty()) {
                    requestRankData(members);
                    // 应用决策
                    AppDecideUtils.handleDecide(EIMActivity.this);
                }
            }
        };
        memberDisposable = MemberManager.INT().refreshMemberList()
                .subscribeOn(Schedulers.io())
                .subscribe(memberListConsumer, new EIMRefreshMemberErrorConsumer(this));
    }

    /**
     * Rank data is requested only when all of these hold: the group is not large,
     * IMUtils.isNegative() is false, the conversation id and the list are non-empty, and the
     * user-rank switch is on. On success the message list is redrawn.
     */
    public void requestRankData(List<MemberInfo> uids) {
        if (isLargeGroup) {
            return;
        }
        if (!IMUtils.isNegative()) {
            if (!TextUtils.isEmpty(conversationId) && uids != null && !uids.isEmpty()) {
                if (LimooSwitchManager.beUseUserRank()) {
                    userRankController.requestData(conversationId, uids, new UserRankCallBack() {
                        @Override
                        public void onSuccess() {
                            if (messageController != null) {
                                messageController.refreshOnUIThread();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The call order is required. The keyboard helper must exist before initLMagexView reads its
     * height, and the message controller must exist before the mist listener, which calls it
     * without a null check. The method is synchronized so that two posted calls cannot interleave.
     */
    private synchronized void setupPage() {
        initKeyboardHelper((ViewGroup) findViewById(R.id.linear_container));
        registerReceivers();
        initMessageList();
        initGroupListeners();
        initEmojiLoader();
        initMistListener();
        initLMagexView();
        insertAtRole();
        IMUtils.loadEnterConMoment(this, mEnterConMomentLoader, scene, industryType);
    }

    private void insertAtRole() {
        // The role named by the SHOW_AT_ROLE extra is turned into an at-mention. It is sent as a
        // local notification only when the model and its user id are present.
        final TextAtModel textAtModel = MemberUtils.getTextAtModelByRoleName(BrandUtils.getStringExtra(pageIntent, "me.ele.im.extra.SHOW_AT_ROLE"));
        if (textAtModel != null && textAtModel.getUserId() != null) {
            final Bundle bundle = new Bundle();
            bundle.putString("name", textAtModel.getName());
            bundle.putString("uid", textAtModel.getUserId().uid);
            bundle.putString("domain", textAtModel.getUserId().domain);
            IMUtils.sendLocalNotification(this, "LIMOO_LOCAL_INSERT_AT_ROLE", bundle);
        }
    }

    private void initKeyboardHelper(ViewGroup rootLayout) {
        keyboardHelper = new EIMKeyboardHelper(this);
        keyboardHelper.bindRootLayout(rootLayout);
    }

    /**
     * One receiver handles every action listed here. Any action the receiver checks for must also
     * be added to this filter, or it will never arrive.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LIMM2NN_BottomTopLine_Frame");
        intentFilter.addAction("LIMM2NN_Click_Button");
        intentFilter.addAction("closeIMPageNotification");
        intentFilter.addAction("LIMM2MN_Panel_ShowPanelContainer");
        intentFilter.addAction("IMScrollToMessageLocation");
        intentFilter.addAction("LIMOO_LOCAL_ON_SEND_VOICE");
        intentFilter.addAction("LIMOO_LOCAL_ON_BEGIN_RECORD");
        intentFilter.addAction("LIMOO_LOCAL_SEND_SHOP_INFO");
        intentFilter.addAction("LIMOO_LOCAL_SEND_SEND_PHRASE");
        intentFilter.addAction("LIMM2NN_AppDecide_Info");
        intentFilter.addAction("LIMOO_ClICK_FANSGROUP_BANNER");
        intentFilter.addAction("limoo_update_msg_local_extension_action");
        intentFilter.addAction("LIMM2NN_Nav_ClickAnnounce");
        intentFilter.addAction("LIMM2NN_Announce_Data");
        intentFilter.addAction("LIMM2NN_PageConfig");
        // The same receiver is registered both as a system receiver, non-exported from API 33, and
        // with LocalBroadcastManager. An action can arrive by either path, and both are
        // unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, the system receiver is registered as not exported. Below that,
            // senders must hold the app-scoped permission named here. The null handler means
            // onReceive runs on the main thread.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    private void initMessageList() {
        RecyclerView messageListView = findViewById(R.id.message_list);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        HandView handView = findViewById(R.id.message_up);
        handView.setUpHandAtYou();
        HandDownView handDownView = findViewById(R.id.message_next);
        // A skin colour of 0 means no override, and the layout's own background stays.
        if (LIMSkinManager.getInstance().getMessageListBgColor() != 0) {
            messageListView.setBackgroundColor(LIMSkinManager.getInstance().getMessageListBgColor());
        }
        // The controller is created only once, so a second setupPage call keeps the existing list
        // and its state.
        if (messageController == null) {
            messageController = new MessageController(this, messageListView, refreshLayout, handView, handDownView);
            // This dereferences conversation, which is safe only because setupPage is reached from
            // the conversation callback after the field has been set.
            messageController.setup(this, pageIntent, MemberManager.INT(), conversation.getUnReadCount(), mShortCutClickListener);
            IMUtils.handleMediaCacheList(this, messageController, pendingIntents);
        }
    }

    private void initGroupListeners() {
        LIMPluginManager.register("command", EIMCommandPlugin.class);
        // The group adapter and conversationAdapter registered here are removed again in onDestroy
        // by the same references.
        groupAdapter = new InternalGroupAdapter(this, MemberManager.INT(), conversationId, eimUserId);
        EIMState.getInstance().addGroupListener(groupAdapter);
        EIMManager.addConversationListener(eimUserId, conversationAdapter);
    }

    /**
     * 注册 Mist Loader Listener
     */
    private void initMistListener() {
        mistLoadListener = new IMistLoadListener() {
            @Override
            public void loadEnd(String name, String version) {
                // 模板异步加载后，刷新一次数据
                messageController.refreshOnUIThread();
            }
        };
        MistTemplateMananger.INT().addLoadListener(mistLoadListener);
    }

    /**
     * 注册 Emoji Loader Listener
     */
    private void initEmojiLoader() {
        // The listener does nothing. It is kept in a field so that onDestroy can remove the same
        // instance, and load() starts the emoji fetch.
        emojiLoadListener = new IMEmojiloadListener() {
            @Override
            public void loadEnd(boolean success) {
            }
        };
        EmojiLoader.INT().addLoadListener(emojiLoadListener);
        EmojiLoader.INT().load();
    }

    private void initLMagexView() {
        // Without the root container there is nowhere to add the view, so the embedded page is
        // simply not built.
        if (rootContainer == null) return;
        lmagexView = new LMagexView(this);
        Bundle data = new Bundle();
        data.putString("scene_name", lmagexSceneName);
        data.putBoolean("mist_page", true);
        // Passes an explicit null for "lmagex"; the remaining page parameters are filled in by
        // IMUtils.insertParams.
        data.putSerializable("lmagex", null);
        // This reads the height measured by the keyboard helper, which setupPage creates before
        // this method runs.
        int keyboardHeight = keyboardHelper.getKeyBoardHeight();
        IMUtils.insertParams(this, data, pageIntent, conversation,
                conversationId, scene, industryType, conversationChatType, keyboardHeight, mIsDisableInput, mDisableText);
        lmagexView.init(data, this);
        rootContainer.addView(lmagexView);
    }

    private void handleNavAction(Intent intent) {
        if (commonActionListener != null) {
            // A missing actionType becomes -1 and is still passed on to the listener.
            int actionType = IMUtils.getIntFromParams(intent, "actionType", -1);
            commonActionListener.onAction(this, actionType, intent, customData, conversation);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Any exception from a branch is caught at the end and printed, so one malformed
            // broadcast cannot crash the page.
            try {
                String action = intent.getAction();
                // Every received action is logged at error level, together with its JSON payload.
                Log.e(TAG, "-------onReceive-----action:" + action + " data:" + IMUtils.getJsonData(intent));
                if ("LIMM2NN_BottomTopLine_Frame".equals(action)) {
                    // The float height is truncated to an int, and a missing height reads as -1,
                    // which skips the branch. For example, a height of 40.7 becomes 40, and the
                    // placeholder animates to 48 dip once converted to pixels.
                    int height = (int) IMUtils.getFloatFromParams(intent, "height", -1);
                    if (height >= 0) {
                        messageController.scrollToBottom();
                        IMUtils.animateHeightChange(messagePlaceHolderView, messagePlaceHolderView.getMeasuredHeight(), DimenUtil.dip2px(height + 8));
                    }
                } else if ("IMScrollToMessageLocation".equals(action)) {
                    String msgId = IMUtils.getStringFromParams(intent, "msgId");
                    if (!TextUtils.isEmpty(msgId) && null != messageController) {
                        messageController.scrollToPositionByMessageId(msgId);
                    }
                } else if ("closeIMPageNotification".equals(action)) {
                    finish();
                } else if ("LIMM2MN_Panel_ShowPanelContainer".equals(action)) {
                    String type = IMUtils.getStringFromParams(intent, "type");
                    if ("audio".equals(type)) {
                        requestRecordPermission();
                    }
                } else if ("LIMM2NN_Click_Button".equals(action)) {
                    int actionType = IMUtils.getIntFromParams(intent, "actionType", -1);
                    // For action types 10 and 11, the panels are reset first. The action itself
                    // runs 250 ms later on the root container's queue, not in the same pass.
                    if (actionType == 10 || actionType == 11) {
                        hidePanels();
                        rootContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleNavAction(intent);
                            }
                        }, 250);
                    } else {
                        handleNavAction(intent);
                    }
                } else if ("LIMM2NN_AppDecide_Info".equals(action)) {
                    AppDecideUtils.decide(EIMActivity.this, intent);
                } else if ("LIMOO_LOCAL_ON_BEGIN_RECORD".equals(action)) {
                    onBeginRecord();
                } else if ("LIMOO_LOCAL_ON_SEND_VOICE".equals(action)) {
                    // A voice message is sent only when a path is present and the duration is
                    // positive. onSendVoice then drops files shorter than 100 bytes.
                    long duration = intent.getLongExtra("LIMOO_ON_SEND_VOICE_DURATION", 0);
                    String voiceFilePath = intent.getStringExtra("LIMOO_ON_SEND_VOICE_FILE");
                    if (voiceFilePath != null && duration > 0) {
                        onSendVoice(new File(voiceFilePath), duration);
                    }
                } else if ("LIMOO_LOCAL_SEND_SHOP_INFO".equals(action)) {
                    // The shop info is parsed from the map, and nothing is sent when the map, the
                    // controller or the parsed bean is null.
                    HashMap<String, Object> shopInfoData = IMUtils.getHashMap(intent, "LIMOO_SEND_SHOP_INFO_DATA");
                    if (shopInfoData != null && messageController != null) {
                        ShopInfoBean shopInfoBean = ShopInfoBean.parseFrom(shopInfoData);
                        if (shopInfoBean != null) {
                            messageController.sendShopInfo(shopInfoBean);
                        }
                    }
                } else if ("LIMOO_LOCAL_SEND_SEND_PHRASE".equals(action)) {
                    String phrase = intent.getStringExtra("LIMOO_SEND_PHRASE_DATA");
                    if (!TextUtils.isEmpty(phrase) && messageController != null) {
                        messageController.sendTextMessage(phrase);
                    }
                } else if ("LIMOO_ClICK_FANSGROUP_BANNER".equals(action)) {
                    if (announceContainerView != null) {
                        announceContainerView.updateViewHeight(intent);
                    }
                } else if ("LIMM2NN_Nav_ClickAnnounce".equals(action)) {
                    if (announceContainerView != null) {
                        // Only close == 1 closes the announcement. A missing flag reads as -1 and
                        // opens it.
                        int is_close_flag = IMUtils.getIntFromParams(intent, "close", -1);
                        announceContainerView.onOpenOrCloseAnnounce(is_close_flag == 1);
                    }
                } else if ("limoo_update_msg_local_extension_action".equals(action)) {
                    String msgId = intent.getStringExtra("limoo_update_msg_local_extension_action_id");
                    // The extension map is cast without a check. A wrong type or a null controller
                    // throws, and the exception is caught by the outer handler.
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) intent.getSerializableExtra("limoo_update_msg_local_extension_action_data");
                    messageController.updateLocalExt(msgId, IMUtils.hashToJson(hashMap));
                } else if ("LIMM2NN_Announce_Data".equals(action)) {
                    if (announceContainerView != null) {
                        JSONObject announceData = IMUtils.getActionData(intent, "data");
                        announceContainerView.setData(announceData);
                    }
                } else if ("LIMM2NN_PageConfig".equals(action)) {
                    HashMap<String, Object> configParams = IMUtils.getHashMap(intent, "params");
                    if (configParams != null) {
                        // The old config is cleared before the new one is copied in, so keys
                        // absent from the new broadcast are dropped. The folding key joins the two
                        // strings with an underscore: industryType "a" and chatType "b" give
                        // "a_b", and a null industryType gives "null_b".
                        mConfigParams.clear();
                        mConfigParams.putAll(configParams);
                        if (messageController != null) {
                            messageController.refreshFoldedMessage(configParams,  EIMActivity.this.getContext(), industryType + "_" + chatType);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * This adapter is registered for eimUserId in initGroupListeners and removed in onDestroy.
     * Each callback looks up this conversation by conversationId in the list it receives.
     */
    private final EIMConversationAdapter conversationAdapter = new EIMConversationAdapter() {
        @Override
        public String getEimUserId() {
            return eimUserId;
        }

        @Override
        public void onUpdate(List<EIMConversation> conversations) {
            super.onUpdate(conversations);
            // Silence commands are skipped for extra-large groups and for conversations closed
            // through the pop action.
            if (!isLargeGroup && !mIsConversationClosed && EIMConvManager.getInstance() != null) {
                IMUtils.executeSilenceCommand(EIMActivity.this, EIMConvManager.getInstance().getConversation());
            }
        }

        @Override
        public void onSilenceChange(List<EIMConversation> conversations) {
            super.onSilenceChange(conversations);
            EIMConversation conversation = IMUtils.getCurConversation(conversationId, conversations);
            // Passing true makes the silence state update the UI as well as the fields. A
            // conversation not found in the list yields whatever status IMUtils derives from null.
            updateSilenceStatus(conversation, true);
        }

        @Override
        public void onRemotePrivateExtChanged(List<EIMConversation> conversations) {
            EIMConversation conversation = IMUtils.getCurConversation(conversationId, conversations);
            LmagexUtil.onConversationExtensionChanged(EIMActivity.this, conversation);
        }

        @Override
        public void onRemoteExtChanged(List<EIMConversation> conversations) {
            super.onRemoteExtChanged(conversations);
            EIMConversation conversation = IMUtils.getCurConversation(conversationId, conversations);
            //会话扩展变化了
            if (conversation != null) {
                LmagexUtil.onConversationExtensionChanged(EIMActivity.this, conversation);
                // 获取会话最新的机器人信息并设置
                EIMConversation curConversation = EIMConvManager.getInstance().getConversation();
                if (curConversation != null) {
                    MemberManager.INT().setRobots(curConversation.getRobotInfo());
                }
                // Outside the single social chat scene, a non-empty server title that differs from
                // the launch title replaces the TITLE extra on the activity's own intent.
                if (!"S_SOCIAL_CHAT_SINGLE".equals(scene)) {
                    String serverTitle = ExtensionUtils.getRemoteValueFromExtBusiness(conversation, "conversation_title");
                    String clientTitle = getIntent().getStringExtra("me.ele.im.extra.TITLE");
                    if (!TextUtils.isEmpty(serverTitle) && !serverTitle.equals(clientTitle)) {
                        getIntent().putExtra("me.ele.im.extra.TITLE", serverTitle);
                    }
                }
            }
        }

        @Override
        public void onMemberChanged(List<EIMConversation> conversations) {
            super.onMemberChanged(conversations);

        }
    };

    @Override
    public Object getSystemService(String name) {
        if (EIM_SERVICE_GET_CID.equals(name)) {
            return conversationId;
        } else if (EIM_SERVICE_GET_CID_GROUP.equals(name)) {
            return isLargeGroup;
        } else if (EIM_SERVICE_MESSAGE_CONTROLLER.equals(name)) {
            return messageController;
        } else if (EIM_SERVICE_GET_CONFIGS.equals(name)) {
            return mConfigParams;
        }
        return super.getSystemService(name);
    }

    /**
     * 注销 Receiver
     */
    private void unregisterReceivers() {
        // unregisterReceiver throws when the receiver was never registered, for example after an
        // early finish in onCreate. Catching that lets the local unregister step be attempted.
        try {
            unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示已被踢出群
     */
    public void showKickOutDialog(String message) {
        try {
            // The dialog cannot be cancelled, so only the confirm button closes it. That button
            // runs the kick-out callback, if there is one, and then finishes. The stored
            // announcement hash is removed as soon as the dialog is shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message).setPositiveButton("确认", new DialogInterface.OnClickListener() {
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
     * This counter is public and set back to zero each time a member list arrives.
     */
    public int tryCount = 0;

    public String mLastCommands = "";

    /**
     * 更新禁言时的状态提示UI
     */
    private void updateSilenceStatus(EIMConversation conversation, boolean shouldShowContainerViewWhenIsSilence) {
        // A null status leaves both fields unchanged. Otherwise input is disabled exactly when the
        // status is not enabled, and the text is copied even when it is null.
        SilenceStatus status = IMUtils.getGroupSilenceStatus(conversation);
        if (status != null) {
            mIsDisableInput = !status.isEnable;
            mDisableText = status.disableText;
            if (shouldShowContainerViewWhenIsSilence) {
                IMUtils.onGroupSilence(this, mIsDisableInput, mDisableText);
            }
        }
    }

    /**
     * mIsConversationClosed态和封禁态
     */
    public boolean mIsDisableInput;
    public String mDisableText;
    public boolean mIsConversationClosed = false;

    @Override
    protected void onPause() {
        // Playback is released before the disappear tracking. The foreground flag drops only after
        // super.onPause.
        releaseVoice();
        // 埋点
        BrandUtils.trackPageDisappear(this, PAGE_NAME, SPM_B, conversationId, industryType, storeId);
        super.onPause();
        isInForeground = false;
    }


    @Override
    protected void onResume() {
        EIMUTManager.getInstance().trackPageAppearDonnotSkip(this, PAGE_NAME, SPM_B, EIMUTManager.getDefaultMap(conversationId));
        BrandUtils.trackPageRenderPv();
        super.onResume();
        isInForeground = true;
        // When something set this flag while the page was in the background, the panels are reset
        // once. The reset is posted so that it runs after the resumed layout pass, and the flag is
        // cleared so it does not repeat.
        if (mCloseKeyBoardInBackground) {
            mCloseKeyBoardInBackground = false;
            rootContainer.post(new Runnable() {
                @Override
                public void run() {
                    hidePanels();
                }
            });
        }
    }

    /**
     * About Lifecycle
     */


    @Override
    protected void onDestroy() {
        // The shared static maps and process-wide managers are cleared here, along with the
        // current user and conversation. Every listener that setupPage added is removed by the
        // same reference, and super.onDestroy comes last.
        mLastCommands = "";
        REQUEST_PARAMS.clear();
        SESSION_PARAMS.clear();
        if (null != messageController) {
            messageController.cancel();
        }
        // opt() is null-checked here, while the play methods below use get(); release is attempted
        // only when opt() returns an instance.
        if (null != voicePlayerManager.opt()) {
            voicePlayerManager.opt().release();
        }
        if (EIMManager.reminderCallbackMap != null) {
            EIMManager.reminderCallbackMap.clear();
        }
        // This stops a member refresh still in flight from delivering into a destroyed page.
        if (null != memberDisposable && !memberDisposable.isDisposed()) {
            memberDisposable.dispose();
        }
        if (keyboardHelper != null) {
            keyboardHelper.close();
        }
        if (lmagexView != null) {
            lmagexView.destroy();
        }
        UI.clear();
        ChainReadManager.INT().clear();
        unregisterReceivers();
        AppDecideUtils.clear();
        MemberManager.INT().clear();
        ExecutorManager.getInstance().shutdown();
        EIMState.getInstance().removeGroupListener(groupAdapter);
        EmojiLoader.INT().removeLoadListener(emojiLoadListener);
        MistTemplateMananger.INT().removeLoadListener(mistLoadListener);
        EIMManager.removeConversationListener(conversationAdapter);
        EIMConvManager.getInstance().setCurCid("");
        //置空
        EIMUserManager.INT().setCurrentEimUserId(null);
        EIMUTManager.getInstance().trackStage(this, TraceStage.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results, and results without data, are ignored for every request
        // code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        try {
            // A camera result without a file path shows an alert instead of sending anything.
            if (requestCode == REQUEST_CODE_CAMERA) {
                String path = data.getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH");
                if (path != null) {
                    File sourceImage = new File(path);
                    if (messageController != null) {
                        messageController.sendImageMessage(Uri.fromFile(sourceImage));
                    }
                } else {
                    IMUtils.alertMessage(this, "不能发送无效的图片");
                }
            } else if (requestCode == REQUEST_CODE_GALLERY_PHONE) {
                if (messageController == null) {
                    return;
                }
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    // The selection is all or nothing. Ten or more items show a toast and send
                    // none; nine or fewer are sent one by one, skipping items without a URI.
                    if (clipData.getItemCount() > 9) {
                        me.ele.im.base.utils.UI.showToastCenter(this, "最多选择9张照片");
                        return;
                    }
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        if (item != null && item.getUri() != null) {
                            ImageCameraUtils.sendPhoto(this, messageController, item.getUri());
                        }
                    }
                } else if (data.getData() != null) {
                    Uri uri = data.getData();
                    ImageCameraUtils.sendPhoto(this, messageController, uri);
                }
            } else if (requestCode == REQUEST_CODE_GALLERY_DIY) {
                // With extras present, the result is handled at once when the controller exists,
                // or stored in pendingIntents under the current time when it does not. A result
                // without extras is dropped.
                if (messageController != null && data.getExtras() != null) {
                    BrandUtils.handleMediaResult(data, messageController, this,this);
                } else if (messageController == null && data.getExtras() != null) {
                    EIMLogUtil.w(TAG, String.format("[onActivityResult] invalid messageController: %s", System.currentTimeMillis()));
                    pendingIntents.put(System.currentTimeMillis(), data);
                }
            } else if (requestCode == REQUEST_CODE_LOCATION) {
                LocationResult locationResult = data.getParcelableExtra("location");
                if (locationResult != null) {
                    if (messageController != null) {
                        messageController.sendLocationMessage(locationResult);
                    }
                } else {
                    IMUtils.alertMessage(this, "定位信息出错，请稍后重试");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void checkLocationPermission(LatLng loc, String locName, String locAddress) {
        this.location = loc;
        this.locationName = locName;
        this.locationAddress = locAddress;
        if (LocationPermissionUtils.isPermissionAll(this)) {
            ImageCameraUtils.showLocateActivity(this, location, locationName, locationAddress);
        } else {
            ImageCameraUtils.setRequestShowLocationPermissions(this, location, locationName, locationAddress);
        }
    }

    /**
     * About Audio
     */

    @Override
    public void speechRecognize(final VoiceMessage message) {
        if (message == null || message.getRawMessage() == null) {
            return;
        }
        final String msgId = message.getId();
        // Recognition starts only for messages that already have an entry in speechStatusMap. The
        // UI fills that map through getVoiceTransferMap.
        final SpeechRecognizeStatus status = speechStatusMap.get(msgId);
        if (status != null) {
            speechRecognizerController.init(mSpeechRecognizeLoader);
            // Results are moved to the UI thread and ignored once the page is finishing. Status 1
            // stores the recognised text, and status 2 marks a failure; in both cases the single
            // item is redrawn.
            speechRecognizerController.start(message, new EIMSpeechRecognizerCallBack() {
                @Override
                public void onSuccess(final String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && messageController != null) {
                                status.status = 1;
                                status.transferText = result;
                                messageController.refreshItem(message);
                            }
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String errorInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && messageController != null) {
                                status.status = 2;
                                messageController.refreshItem(message);
                            }
                        }
                    });
                }
            });
        }
    }

    private final ConcurrentHashMap<String, SpeechRecognizeStatus> speechStatusMap = new ConcurrentHashMap<>();

    @Override
    public Map<String, SpeechRecognizeStatus> getVoiceTransferMap() {
        return speechStatusMap;
    }

    private void requestRecordPermission() {
        // The check runs 300 ms later, only on API 23 and above, and only when the permission is
        // denied. The permission view shown here is hidden in onRequestPermissionsResult, and any
        // exception is swallowed.
        UI.postDelay(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                            requestPermissionsSafely(EIMActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},
                                    REQUEST_CODE_RECORD_AUDIO);
                            showPermissionView(Manifest.permission.RECORD_AUDIO);
                        }
                    } catch (Throwable e) {
                    }
                }
            }

            // 优先走隐私接口，失败时回退到系统方法
            private void requestPermissionsSafely(EIMActivity activity, String[] permissions, int requestCode) {
                try {
                    // The privacy wrapper is tried first. When it throws
                    // InvokeOriginalMethodException, the platform requestPermissions is called
                    // instead.
                    PrivacyApi.requestPermissions(activity, permissions, requestCode);
                } catch (InvokeOriginalMethodException e) {
                    activity.requestPermissions(permissions, requestCode);
                }
            }
        }, 300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        hidePermissionView();
        // Only the first grant result is checked. An empty or null array counts as denied.
        int result = (grantResults != null && grantResults.length > 0) ?
                grantResults[0] : PackageManager.PERMISSION_DENIED;
        if (requestCode == REQUEST_PERMISSIONS_GALLERY) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                ImageCameraUtils.onClickGallery(this);
            } else {
                Toast.makeText(this, "您拒绝了读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSIONS_CAMERA) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                ImageCameraUtils.onClickCamera(this);
            } else {
                Toast.makeText(this, "您拒绝了拍照功能相关的权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSIONS_LOCATION) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                ImageCameraUtils.onClickLocation(this);
            } else {
                LocationPermissionUtils.ToastLocation(this);
            }
        } else if (requestCode == REQUEST_PERMISSIONS_SHOW_LOCATION) {
            //定位权限开始获取位置
            if (result == PackageManager.PERMISSION_GRANTED) {
                ImageCameraUtils.showLocateActivity(this, location, locationName, locationAddress);
            } else {
                //提示无法使用定位功能
                LocationPermissionUtils.ToastLocation(this);
                ImageCameraUtils.showLocateActivity(this, location, locationName, locationAddress);
            }
        } else {
            // Request codes not matched above, including the audio request, are passed to the base
            // class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void sendImage(File imageFile) {
        if (messageController != null) {
            messageController.sendImageMessage(Uri.fromFile(imageFile));
        }
    }

    @Override
    public void onBackPressed() {
        EIMUTManager.getInstance().trackBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Showing and dismissing a dialog both set adjust-nothing, so the window stays in that mode
     * after a dialog closes.
     */
    @Override
    public void onDialogShow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onDialogDismiss() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onSendPhrase(String phrase, int position) {
        // When the violent-click switch is on, a tap that PhraseClick judges too fast returns
        // before anything is sent or tracked.
        if (LimooSwitchManager.getInstance().getSwitchValue("Prevent_Violent_Click")) {
            // 快速点击
            if (PhraseClick.isFastClick(this)) {
                return;
            }
        }
        if (messageController != null) {
            messageController.sendTextMessage(phrase);
        }
        // The tracker receives the zero-based position, and the click event uses position plus
        // one. The first phrase, at position 0, is logged with block "dx76435_1".
        tracker.onTracker(this, 11, new Pair<>(position, phrase));
        trackPhraseClick(phrase, position+1);
    }

    private void trackPhraseClick(String phrase, int position) {
        String modelName = "cx81731";
        String blockName = "dx76435_" + position;
        Map<String, String> params = EIMUTManager.getDefaultMap(conversationId);
        params.put("realtitle", phrase);
        // The tracking id joins the page, model and block names with dots, for example
        // "bx24059.cx81731.dx76435_1".
        EIMUTManager.getInstance().trackClickEvent(
                rootContainer,
                "IM",
                "Click_IM_Phrase",
                String.format("%s.%s.%s", SPM_B, modelName, blockName),
                params);
    }

    @Override
    public void resendMessage(final Message message) {
        // The message is resent only when the user confirms. Cancel has a null listener and just
        // closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("重发该消息？").setPositiveButton("重发", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (messageController != null) {
                    messageController.resendMessage(message.getRawMessage());
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void markAsRead(Message message) {
        if (messageController != null) {
            // Keeping the list pinned to the bottom is turned off before the audio is marked read.
            messageController.setKeepBottom(false);
            messageController.markAudioAsRead(message.getRawMessage());
        }
    }

    public void onSendVoice(File file, long duration) {
        // The log prints -1 when the file is null.
        EIMLogUtil.d("elang", "file size:" + (null != file ? file.length() : -1L));
        // Files shorter than 100 bytes are treated as empty recordings and not sent. For example,
        // a 60-byte file is dropped and a 2,000-byte file is sent.
        if (file == null || file.length() < 100) {
            return;
        }
        if (messageController != null) {
            messageController.sendAudioMessage(file, duration);

        }
    }

    /**
     * Any playing voice message is stopped when recording begins, so playback and recording do not
     * overlap.
     */
    public void onBeginRecord() {
        releaseVoice();
    }

    @Override
    public void previewImage(String absolutePath, int width, int height) {
        Intent intent = getIntent();
        Intent previewIntent = new Intent(this, ImagePreviewActivity.class);
        // The four loader and callback extras are copied unchanged from the launching intent. The
        // preview receives the same class names this page was started with.
        previewIntent.putExtra("me.ele.im.extra.CLASS_LOADER", intent.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        previewIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        previewIntent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
        previewIntent.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", intent.getStringExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK"));
        previewIntent.putExtra("me.ele.im.PREVIEW.IMAGE_URL", absolutePath);
        previewIntent.putExtra("me.ele.im.PREVIEW.IMAGE_WIDTH", width);
        previewIntent.putExtra("me.ele.im.PREVIEW.IMAGE_HEIGHT", height);
        startActivity(previewIntent);
    }

    @Override
    public void playAudio(String id) {
        // These playback methods use get(), so the first call creates the player with the
        // application context.
        voicePlayerManager.get().play(id);
    }

    @Override
    public void playAudio(byte[] data, String id) {
        voicePlayerManager.get().play(data, id);
    }

    @Override
    public void registerAudioListener(String id, VoicePlayerManager.OnStateChangedListener listener) {
        voicePlayerManager.get().registerListener(id, listener);
    }

    @Override
    public void unregisterAudioListener(String id) {
        voicePlayerManager.get().unregisterListener(id);
    }


    @Override
    public void hidePanels() {
        // Panels are reset by sending a notification to the mist page, not by changing views here.
        IMUtils.sendNotificationToMist(this, "LIMN2MN_Reset_Panel");
    }

    /**
     * The player is created only when first used, with the application context, so it does not
     * hold on to the activity.
     */
    private final Lazy<VoicePlayerManager> voicePlayerManager = new Lazy<VoicePlayerManager>() {
        @Override
        protected VoicePlayerManager newInstance() {
            return new VoicePlayerManager(getApplicationContext());
        }
    };

    private void releaseVoice() {
        // opt() is null-checked before release.
        VoicePlayerManager voicePlayerManager = this.voicePlayerManager.opt();
        if (null != voicePlayerManager) {
            voicePlayerManager.release();
        }
    }

    @Override
    protected IMServiceDelegate getIMServiceDelegate() {
        return this;
    }

    @Override
    public void onEditPhrase() {
    }
}
