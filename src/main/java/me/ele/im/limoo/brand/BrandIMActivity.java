/*
 * Runs the brand chat screen: onCreate reads the conversation and user ids from the launch intent
 * and publishes them as the current global user and conversation, then asynchronously loads
 * conversation info. ConversationCallback stores the conversation, unread count and shop id, then
 * triggers a member refresh on the io scheduler. RefreshMemberConsumer posts setupUi to the main
 * thread, and only then is the MessageController built, so every path that uses it checks for null
 * first. Member-load failures are retried through RefreshMemberErrorConsumer, camera, gallery and
 * location results come back through onActivityResult, and onDestroy resets the global state set
 * up here.
 */
package me.ele.im.limoo.brand;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.xinlingshou.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.EIMState;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessageBuilder;
import me.ele.im.base.mist.IMistLoadListener;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.limoo.activity.message.HandDownView;
import me.ele.im.limoo.activity.message.HandView;
import me.ele.im.limoo.ai.AndroidBug5497Workaround;
import me.ele.im.limoo.plugin.LIMPluginManager;
import me.ele.im.limoo.plugin.imp.LIMCommandPlugin;
import me.ele.im.limoo.skin.LIMSkinManager;
import me.ele.im.location.DimenUtil;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.LocationResult;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMNavigationCallback;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.camera.CameraUtils;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.Lazy;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.ui_upgrade.FontThemeManager;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.TypewriterTextView;
import me.ele.privacy.error.InvokeOriginalMethodException;

import p.r.o.x.y.PrivacyApi;

public class BrandIMActivity extends BaseIMActivity
        implements IMSendImageCallBack, ConversationStatusManager.Listener, ActivityResultDelegate, IMServiceDelegate {
    /**
     * Passed to page tracking in onPause and onResume together with PAGE_NAME.
     */
    public static final String SPM_B = "bx24059";
    public static final String PAGE_NAME = "Page_BrandIM";
    /**
     * Request codes are matched in onActivityResult; REQUEST_PERMISSIONS_SHOW_LOCATION is used
     * only by checkLocationPermission, and REQUEST_CODE_GALLERY_DIY results are handed to
     * BrandUtils.handleMediaResult.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int REQUEST_CODE_GALLERY = 103;
    public static final int REQUEST_CODE_LOCATION = 104;
    public static final int REQUEST_PERMISSIONS_SHOW_LOCATION = 10901;
    public static final int REQUEST_CODE_GALLERY_DIY = 1031;
    /**
     * Broadcast action plus the two extra keys that onActionMsgLocalExtension reads: a message id
     * string and a serializable HashMap holding a nested "mistData" map.
     */
    public static final String LIMACTIVITY_UPDATE_MSG_LOCAL_EXTENSION_ACTION = "limoo_update_msg_local_extension_action";
    public static final String LIMACTIVITY_UPDATE_MSG_ID = "limoo_update_msg_local_extension_action_id";
    public static final String LIMACTIVITY_UPDATE_MSG_DATA = "limoo_update_msg_local_extension_action_data";
    private static final String TAG = "BrandIMActivity";
    private String chatType;
    private String title;
    private String conversationId;
    private String eimUserId;
    /**
     * Stays "0" until ConversationCallback replaces it with BrandUtils.resetShopId, so tracking or
     * bottom-bar clicks that happen before the conversation loads use "0".
     */
    private String shopId = "0";
    private String industryType;
    private String scene;

    /**
     * Member-fetch retry counter, reset to 0 on success; RefreshMemberErrorConsumer retries while
     * it is below 2, so a load makes at most three attempts.
     */
    private int tryCount = 0;
    /**
     * Filled by ConversationCallback before the member fetch starts and read once when
     * setupMessageList builds the controller, so a later change does not reach an existing
     * controller.
     */
    private int unReadCount = 0;
    private MessageController messageController;
    private ConversationStatusManager statusManager;
    /**
     * Both subscriptions are disposed in onDestroy; memberDisposable is overwritten on each retry,
     * so only the latest one is held.
     */
    private Disposable memberDisposable, convDisposable;
    private BrandIMGroupAdapter internalGroupAdapter;
    private EIMNavigationCallback mNavigationCallBack;
    private EIMBrandBottomLoader mBrandBottomLoader;
    private InternalMistLoad internalMistLoad;

    /**
     * Registered in initThemeAndPlugin and dispatched only for the local-extension action.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LIMACTIVITY_UPDATE_MSG_LOCAL_EXTENSION_ACTION.equals(intent.getAction())) {
                onActionMsgLocalExtension(intent);
            }
        }
    };

    /**
     * Forwards a message's new local extension to the controller. Any failure inside the try,
     * including a bad cast of the map or a broadcast that arrives before setupUi has created
     * messageController, is only printed.
     */
    private void onActionMsgLocalExtension(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            String msgId = intent.getStringExtra(LIMACTIVITY_UPDATE_MSG_ID);
            HashMap<String, Object> mapData = (HashMap<String, Object>) intent.getSerializableExtra(LIMACTIVITY_UPDATE_MSG_DATA);

            messageController.updateLocalExt(msgId, hashToJson(mapData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the entries of the nested "mistData" map to the top level of the result and
     * ignores every other key. For example {"mistData": {"a": 1}, "x": 2} yields {"a": 1}. A null
     * map or a missing key gives an empty object, and a failing cast or a null nested value leaves
     * the object empty or partly filled because the exception is swallowed.
     */
    private JSONObject hashToJson(HashMap<String, Object> mapData) {
        JSONObject jsonObject = new JSONObject();
        if (mapData != null && mapData.containsKey("mistData")) {
            try {
                HashMap<String, Object> map = (HashMap<String, Object>) mapData.get("mistData");
                Set<String> set = map.keySet();
                for (String key : set) {
                    jsonObject.put(key, map.get(key));
                }
            } catch (Exception e) {

            }
        }
        return jsonObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font theme must be set before setContentView so that the layout inflates with it.
        initThemeAndPlugin();

        setContentView(R.layout.im_activity_brand_account);

        // Called after the content view is set.
        AndroidBug5497Workaround.assistActivity(this);

        initData();

        // Without both ids the screen cannot be bound to a conversation, so it reports
        // LoadConvFail and closes before any global state is touched.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(eimUserId)) {
            LogMsg.buildMsg("conversationId or eimUserId is null").e().submit();
            EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
            finish();
            return;
        }

        // These process-wide settings are undone in onDestroy, where the current user is set to
        // null and the current cid to an empty string.
        EIMUserManager.INT().setCurrentEimUserId(new EIMUserId(eimUserId));
        EIMConvManager.getInstance().setCurCid(conversationId);
        // The receiver flag defaults to true when the extra is absent.
        EIMMessageBuilder.isNeedSetReceiver =
                BrandUtils.getBooleanExtra(this.getIntent(), "me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", true);
        EIMUserManager.INT().setRoleType((EIMRoleModel.EIMRoleType)
                BrandUtils.getSerializableExtra(this.getIntent(), "me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE"));

        // The status manager calls back into onQueryStatus; its listener is cleared in onDestroy.
        statusManager = new ConversationStatusManager(eimUserId, conversationId);
        statusManager.setListener(this);

        BrandUtils.setUpShowPopUp(this, this.getIntent(), classLoader);
        MemberManager.INT().setData(eimUserId, conversationId);
        // Starts the load chain. Success goes to ConversationCallback, which holds the activity
        // only weakly; an error goes to consumerThrowable, which finishes the screen.
        convDisposable = ConversationHelper
                .getConversationInfo(eimUserId, conversationId)
                .subscribe(new ConversationCallback(this.getIntent(), this, eimUserId, conversationId), consumerThrowable);
    }

    /**
     * Runs before the layout is inflated. Besides the theme it registers the command plugin,
     * starts exposure tracking, makes the status bar translucent and registers the local-extension
     * receiver.
     */
    private void initThemeAndPlugin() {
        setTheme(FontThemeManager.getInstance().getFontTheme());
        LIMPluginManager.register("command", LIMCommandPlugin.class);
        EIMUTManager.getInstance().skipPage(this);
        EIMUTManager.getInstance().startExpoTrack(this);
        BrandUtils.setTranslucentStatusBar(getWindow());

        IntentFilter filter = new IntentFilter();
        filter.addAction(LIMACTIVITY_UPDATE_MSG_LOCAL_EXTENSION_ACTION);
        // From API 33 an explicit flag is passed so the receiver only gets broadcasts from this
        // app. Older versions ask senders for a signature permission that only this app holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Copies launch extras into fields and into the static Utils.Limoo_ext, pins the SDK version
     * to 2.0, and builds the navigation callback and bottom loader through classLoader. The log
     * records the full extras bundle, or a placeholder string when there are none.
     */
    private void initData() {
        Intent intent = getIntent();
        LogMsg.buildMsg("onCreate").addDetail(4, intent != null && intent.getExtras() != null ? intent.getExtras() : "extra is null").tag(TAG).submit();
        scene = BrandUtils.getStringExtra(intent, "me.ele.im.extra.SCENE");
        chatType = BrandUtils.getStringExtra(intent, "me.ele.im.extra.CHAT_TYPE");
        title = BrandUtils.getStringExtra(intent, "me.ele.im.extra.TITLE");
        Utils.Limoo_ext = BrandUtils.getStringExtra(intent, "me.ele.im.extra.LIMOO_EXT");
        industryType = BrandUtils.getStringExtra(intent, "me.ele.im.extra.INDUSTRY_TYPE");
        conversationId = BrandUtils.getStringExtra(intent, "me.ele.im.extra.CONVERSATION_ID");
        eimUserId = BrandUtils.getStringExtra(intent, "me.ele.im.extra.EIM_USER_ID");
        EIMClient.setImVersion(EIMSdkVer.SDK_2_0);
        mNavigationCallBack = BrandUtils.getMenuCallback(classLoader, getIntent());
        mBrandBottomLoader = BrandUtils.setupBrandBottomLoader(intent, classLoader);
    }

    /**
     * Fetches members on the io scheduler. The success consumer hops to the UI thread itself, and
     * the error consumer may call this method again to retry.
     */
    private void obtainMemberInfos(Intent data) {
        memberDisposable = MemberManager.INT().refreshMemberInfos()
                .subscribeOn(Schedulers.io())
                .subscribe(new RefreshMemberConsumer(this, data), new RefreshMemberErrorConsumer(this));
    }

    /**
     * Builds the screen once members are known; it is reached only through RefreshMemberConsumer,
     * on the UI thread, and only while the activity is not finishing.
     */
    private synchronized void setupUi(Intent intent) {
        View titleBarLayout = findViewById(R.id.im_brand_title_bar_layout);
        LinearLayout.LayoutParams top = (LinearLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // The status bar is translucent (set in initThemeAndPlugin), so the title bar is pushed
        // down by the status bar height.
        top.topMargin = DimenUtil.getStatusBarHeight();
        titleBarLayout.setLayoutParams(top);

        TextView titleTV = (TextView) findViewById(R.id.im_brand_title);
        titleTV.setText(title);

        RecyclerView messageList = (RecyclerView) findViewById(R.id.im_brand_message_list);
        // A skin color of 0 means none is configured, and the layout's own background is kept.
        if (LIMSkinManager.getInstance().getMessageListBgColor() != 0) {
            messageList.setBackgroundColor(LIMSkinManager.getInstance().getMessageListBgColor());
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.im_brand_refresh_layout);
        HandView handUp = (HandView) findViewById(R.id.im_brand_message_up);
        handUp.setUpHandAtYou();
        HandDownView handDown = (HandDownView) findViewById(R.id.im_brand_message_next);
        // Must run before the adapter and mist listener below are added, so a refresh triggered by
        // loadEnd finds a controller.
        setupMessageList(messageList, refreshLayout, handUp, handDown, intent);

        // Both listeners added here are removed in onDestroy.
        internalGroupAdapter = new BrandIMGroupAdapter(MemberManager.INT(), intent, conversationId, eimUserId);
        EIMState.getInstance().addGroupListener(internalGroupAdapter);

        internalMistLoad = new InternalMistLoad(this);
        MistTemplateMananger.INT().addLoadListener(internalMistLoad);

        // The more button does nothing when no navigation callback was supplied in the launch
        // extras.
        findViewById(R.id.im_brand_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BrandIMActivity.this.mNavigationCallBack != null) {
                    BrandIMActivity.this.mNavigationCallBack.onNavigationClick(BrandIMActivity.this, BrandIMActivity.this);
                }
            }
        });

        findViewById(R.id.im_brand_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BrandBottomView brandBottomView = (BrandBottomView) findViewById(R.id.im_brand_bottom_view);
        brandBottomView.setData(title);
        brandBottomView.setOnBrandBottomClickListener(new BrandBottomView.OnBrandBottomClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The click uses the current shopId and industryType together with the tapped
                // position to request a bottom-bar scheme.
                BrandUtils.requestBottomScheme(BrandIMActivity.this, mBrandBottomLoader, shopId, industryType, position);
            }
        });
    }

    /**
     * templateId is not used; the whole list is refreshed, posted with runOnUiThread so that it
     * runs on the main thread whatever thread loadEnd is called on.
     */
    private void refreshMistItem(String templateId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageController != null) {
                    messageController.refresh();
                }
            }
        });
    }

    public void setUnReadCount(int count) {
        this.unReadCount = count;
    }

    /**
     * Guarded so that a repeated setupUi reuses the existing controller and does not set it up a
     * second time.
     */
    private void setupMessageList(RecyclerView messageList, SwipeRefreshLayout refreshLayout, HandView hand,
                                  HandDownView handDown, Intent data) {
        if (messageController == null) {
            messageController = new MessageController(this, messageList, refreshLayout, hand, handDown);
            messageController.setup(this, data, MemberManager.INT(), unReadCount, mShortCutClickListener);
        }
    }

    /**
     * Copies group facts from the queried conversation into the shared MemberManager; a null
     * conversation changes nothing.
     */
    @Override
    public void onQueryStatus(EIMConversation eim) {
        if (eim != null) {
            MemberManager.INT().setLargeGroup(eim.isExtraLargeGroup());
            MemberManager.INT().setOwner(eim.getOwnerId());
            MemberManager.INT().setRobots(eim.getRobotInfo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BrandUtils.trackPageDisappear(this, PAGE_NAME, SPM_B, conversationId, industryType, shopId);
        // Playback is released whenever the screen leaves the foreground.
        if (voicePlayerLazy.opt() != null) {
            voicePlayerLazy.opt().release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EIMUTManager.getInstance().trackPageAppearDonnotSkip(this, PAGE_NAME, SPM_B, EIMUTManager.getDefaultMap(conversationId));
        BrandUtils.trackPageRenderPv();
    }

    /**
     * Tears down in a fixed order: stop the controller and subscriptions, release audio, detach
     * the listeners added in setupUi, then clear the shared singletons and globals set in
     * onCreate, calling super last.
     */
    @Override
    protected void onDestroy() {
        if (messageController != null) {
            messageController.cancel();
        }

        if (statusManager != null) {
            statusManager.setListener(null);
        }

        if (memberDisposable != null && !memberDisposable.isDisposed()) {
            memberDisposable.dispose();
        }

        if (convDisposable != null && !convDisposable.isDisposed()) {
            convDisposable.dispose();
        }

        VoicePlayerManager playerManager = voicePlayerLazy.opt();
        if (playerManager != null) {
            playerManager.release();
        }

        // The reminder callbacks are shared static state in EIMManager, so they are cleared when
        // this screen goes away.
        if (EIMManager.reminderCallbackMap != null) {
            EIMManager.reminderCallbackMap.clear();
        }

        EIMState.getInstance().removeGroupListener(internalGroupAdapter);
        MistTemplateMananger.INT().removeLoadListener(internalMistLoad);

        MemberManager.INT().clear();

        // The executor and UI helpers are process-wide, so they are shut down and cleared along
        // with this screen.
        ExecutorManager.getInstance().shutdown();
        UI.clear();
        EIMConvManager.getInstance().setCurCid("");
        EIMUserManager.INT().setCurrentEimUserId(null);
        TypewriterTextView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // The camera screen returns a file path. An empty path shows an error dialog,
                // while a valid path is sent only if the controller exists.
                String path = data.getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH");
                if (!TextUtils.isEmpty(path)) {
                    Uri file = Uri.fromFile(new File(path));
                    if (messageController != null) {
                        messageController.sendImageMessage(file);
                    }
                } else {
                    alertMessage("不能发送无效的图片");
                }
                break;
            case REQUEST_CODE_GALLERY:
                if (messageController != null && data != null && data.getData() != null) {
                    int degree = CameraUtils.readPictureDegree(this, data.getData());
                    // A picture with rotation 0 is sent as is. Otherwise the file path is resolved
                    // and BrandUtils rotates it, with this activity passed along; the activity
                    // implements IMSendImageCallBack through sendImage.
                    if (degree == 0) {
                        messageController.sendImageMessage(data.getData());
                    } else {
                        String picturePath = CameraUtils.getPath(this, data.getData());
                        if (!TextUtils.isEmpty(picturePath)) {
                            BrandUtils.rotatingImageAndSend(degree, picturePath, this, this);
                        }
                    }
                }
                break;
            case REQUEST_CODE_GALLERY_DIY:
                if (messageController != null && data != null && data.getExtras() != null) {
                    BrandUtils.handleMediaResult(data, messageController, this, this);
                } else if (messageController == null && data != null && data.getExtras() != null) {
                    EIMLogUtil.w(TAG, String.format("[onActivityResult] invalid messageController: %s", System.currentTimeMillis()));
                }
                break;
            case REQUEST_CODE_LOCATION:
                // A missing location or a missing controller both end in the same error dialog.
                LocationResult result = (LocationResult) data.getParcelableExtra("location");
                if (result != null && messageController != null) {
                    messageController.sendLocationMessage(result);
                } else {
                    alertMessage("定位信息出错，请稍后重试");
                }
                break;
        }
    }

    /**
     * Created from the application context, which keeps the player from holding on to this
     * activity.
     */
    private final Lazy<VoicePlayerManager> voicePlayerLazy = new Lazy<VoicePlayerManager>() {
        @Override
        protected VoicePlayerManager newInstance() {
            return new VoicePlayerManager(getApplicationContext());
        }
    };

    /**
     * Pre-M devices and devices that already have the permissions open the locate screen at once.
     * On M and above without fine location, the permission is requested and an explanation view is
     * shown, and the locate screen is not opened by this call.
     */
    @Override
    public void checkLocationPermission(LatLng latLng, String name, String address) {
        if (LocationPermissionUtils.isPermissionAll(this)) {

            BrandUtils.showLocateActivity(this, latLng, name, address);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!LocationPermissionUtils.isPermissionLocation(this)) {
                requestPermissionsSafely(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_SHOW_LOCATION);
                showPermissionView(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                BrandUtils.showLocateActivity(this, latLng, name, address);
            }

        } else {
            BrandUtils.showLocateActivity(this, latLng, name, address);
        }
    }

    @Override
    public Map<String, SpeechRecognizeStatus> getVoiceTransferMap() {
        return recognizeMap;
    }

    /**
     * Concurrent so that speech-recognition updates from other threads can write into it safely;
     * getVoiceTransferMap returns this same instance, not a copy.
     */
    private final ConcurrentHashMap<String, SpeechRecognizeStatus> recognizeMap = new ConcurrentHashMap<>();

    /**
     * Also the landing point for rotated gallery pictures; a null file or a missing controller
     * drops the image silently.
     */
    @Override
    public void sendImage(File file) {
        if (messageController != null && file != null) {
            Uri uri = Uri.fromFile(file);
            messageController.sendImageMessage(uri);
        }
    }

    private void alertMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Asks for confirmation first, and resends the raw message only if the controller still exists
     * when the button is tapped.
     */
    @Override
    public void resendMessage(final Message message) {
        new AlertDialog.Builder(this)
                .setTitle("重发该消息？")
                .setPositiveButton("重发",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (messageController != null) {
                                    messageController.resendMessage(message.getRawMessage());
                                }
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void markAsRead(Message message) {
        // Keep-bottom is turned off before the audio is marked read.
        if (messageController != null) {
            messageController.setKeepBottom(false);
            messageController.markAudioAsRead(message.getRawMessage());
        }
    }

    @Override
    public void previewImage(String distantUri, int localResId, int position) {
        BrandUtils.openIMagePreviewPage(this, distantUri, localResId, position);
    }

    @Override
    public void playAudio(String filePath) {
        // Each audio call goes through get(), while onPause and onDestroy use opt().
        if (voicePlayerLazy.get() != null) {
            voicePlayerLazy.get().play(filePath);
        }
    }

    @Override
    public void playAudio(byte[] data, String filePath) {
        if (voicePlayerLazy.get() != null) {
            voicePlayerLazy.get().play(data, filePath);
        }
    }

    @Override
    public void registerAudioListener(String filePath, VoicePlayerManager.OnStateChangedListener listener) {
        if (voicePlayerLazy.get() != null) {
            voicePlayerLazy.get().registerListener(filePath, listener);
        }
    }

    @Override
    public void unregisterAudioListener(String filePath) {
        if (voicePlayerLazy.get() != null) {
            voicePlayerLazy.get().unregisterListener(filePath);
        }
    }

    /**
     * 通过 PrivacyApi 申请权限，失败时直接由 activity 申请
     */
    private static void requestPermissionsSafely(BrandIMActivity activity, String[] permissions, int requestCode) {
        try {
            PrivacyApi.requestPermissions(activity, permissions, requestCode);
        } catch (InvokeOriginalMethodException e) {
            // The fallback uses the Activity method that exists from API 23; the only caller
            // reaches it inside the Build.VERSION_CODES.M check.
            activity.requestPermissions(permissions, requestCode);
        }
    }

    @Override
    protected IMServiceDelegate getIMServiceDelegate() {
        return this;
    }

    /**
     * The conversation-list and speech callbacks below are left empty; this screen does not react
     * to them.
     */
    @Override
    public void onConversationAdded() {

    }

    @Override
    public void onConversationDeleted() {

    }

    @Override
    public void onRemoteExtChanged(List<EIMConversation> conversations) {

    }

    @Override
    public void speechRecognize(VoiceMessage message) {

    }

    /**
     * Held by the MistTemplateMananger singleton, so it keeps only a weak reference and refreshes
     * only while the activity is alive and not finishing; onDestroy also removes it.
     */
    public static class InternalMistLoad implements IMistLoadListener {
        private WeakReference<BrandIMActivity> activityRef;

        public InternalMistLoad(BrandIMActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void loadEnd(String templateId, String status) {
            if (activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
                activityRef.get().refreshMistItem(templateId);
            }
        }
    }

    /**
     * First step of the load chain. It keeps a weak reference to the activity so that a slow query
     * cannot keep a closed screen alive.
     */
    public static class ConversationCallback implements Consumer<ConversationInfo> {

        private final WeakReference<BrandIMActivity> activityWeakReference;
        private final Intent intent;
        private final String mCurUseId;
        private final String conversationId;

        ConversationCallback(Intent data, BrandIMActivity activity, String userId, String conversationId) {
            this.intent = data;
            activityWeakReference = new WeakReference<BrandIMActivity>(activity);
            this.conversationId = conversationId;
            this.mCurUseId = userId;
        }

        @Override
        public void accept(ConversationInfo conv) throws Exception {

            BrandIMActivity activity = activityWeakReference.get();
            // A null conversation is treated as a load failure, and the screen is closed if it
            // still exists.
            if (conv == null) {
                EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
                if (activity != null) {
                    activity.finish();
                }
                return;
            }

            // The global conversation and the active cid are set even if the activity has already
            // been collected.
            EIMConvManager.getInstance().setConversation(conv.getRawConversation());

            if (activity != null && conv.getRawConversation() != null) {
                // The unread count must be stored before obtainMemberInfos, because setupUi reads
                // it when it builds the controller.
                activity.setUnReadCount(conv.getRawConversation().getUnReadCount());
            }

            final AIMModule aimModule = EIMClient.getAIMModule(mCurUseId);

            if (aimModule != null) {
                aimModule.getConvService().setActiveCid(conversationId);
            }

            if (activity != null) {
                // The shop id is replaced before the member fetch, so the UI built afterwards uses
                // the conversation's shop id.
                activity.shopId = BrandUtils.resetShopId(conv);
                activityWeakReference.get().obtainMemberInfos(intent);
            }
        }
    }

    /**
     * Success step of the member fetch. It clears the retry counter and posts setupUi to the UI
     * thread, checking the weak reference again there because the activity can be gone by the time
     * the runnable runs.
     */
    public static class RefreshMemberConsumer implements Consumer<ArrayList<MemberInfo>> {

        private Intent data;
        private WeakReference<BrandIMActivity> imActivityWeakReference;

        public RefreshMemberConsumer(BrandIMActivity activity, Intent intent) {
            imActivityWeakReference = new WeakReference<>(activity);
            data = intent;
        }

        @Override
        public void accept(ArrayList<MemberInfo> members) throws Exception {
            if (imActivityWeakReference.get() == null) {
                return;
            }
            imActivityWeakReference.get().tryCount = 0;
            UI.runOnUi(new Runnable() {
                @Override
                public void run() {
                    final BrandIMActivity activity = imActivityWeakReference.get();
                    if (activity != null && !activity.isFinishing()) {
                        activity.setupUi(data);
                    }
                }
            });
        }
    }

    public static class RefreshMemberErrorConsumer implements Consumer<Throwable> {
        private final WeakReference<BrandIMActivity> activityRef;

        public RefreshMemberErrorConsumer(BrandIMActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(final Throwable throwable) throws Exception {
            final BrandIMActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Retry trace: the first failure moves tryCount from 0 to 1 and refetches, the second
            // moves it from 1 to 2 and refetches, and the third, with tryCount at 2, gives up.
            if (activity.tryCount < 2) {
                activity.tryCount++;
                activity.obtainMemberInfos(activityRef.get().getIntent()); //未获取到数据，重试
            } else {
                UI.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        throwable.printStackTrace();
                        EIMLogManager.getInstance().reportIMError("LoadConvMemberFail", null);
                        // After the final failure the screen closes only in the ONLINE
                        // environment; in other environments it stays open without its message UI.
                        if (activity != null && !activity.isFinishing() && EIMClient.getIMEnv() == EIMClient.EIMEnv.ONLINE) {
                            activity.finish();
                        }
                    }
                });

            }
        }
    }

    /**
     * Error handler for the conversation query started in onCreate; it reports LoadConvFail and
     * finishes the activity.
     */
    private final Consumer<Throwable> consumerThrowable = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
            finish();
        }
    };

}
