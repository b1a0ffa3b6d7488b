package com.baidu.lbs.xinlingshou.im.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.model.IMCreateSessionModel;
import com.baidu.lbs.xinlingshou.im.model.IMMsgItemMo;
import com.baidu.lbs.xinlingshou.im.model.IMTokenModel;
import com.baidu.lbs.xinlingshou.im.ut.EbaiIMUTTracker;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.mtop.MtopNetUtil;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.rn.im.converter.ConverterHelper;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.WritableArray;
import com.taobao.tlog.adapter.AdapterForTLog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.foundation.Device;
import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.EIMAuthStatusListener;
import me.ele.im.base.EIMAvailableState;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConfig;
import me.ele.im.base.EIMConnectStatusListener;
import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.EIMConversationListener;
import me.ele.im.base.EIMMessageAdapter;
import me.ele.im.base.EIMOnlineConfig;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.emoji.network.EIMEmojiResultCallBack;
import me.ele.im.base.emoji.network.EmojiLoader;
import me.ele.im.base.emoji.network.ILoadAction;
import me.ele.im.base.emoji.network.RequestEmojiBody;
import me.ele.im.base.industry.IndustryType;
import me.ele.im.base.init.EIMInitCallBack;
import me.ele.im.base.init.EIMInitError;
import me.ele.im.base.log.EIMErrorReporter;
import me.ele.im.base.log.EIMLogHandler;
import me.ele.im.base.user.EIMAuthResultCallback;
import me.ele.im.base.user.EIMAuthToken;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.ut.EIMUTTracker;
import me.ele.im.limoo.IFetchToken;
import me.ele.im.limoo.LIMManager;
import me.ele.im.limoo.network.RequestTokenBody;
import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.message.window.EIMAPI;
import me.ele.im.uikit.network.EIMBizParamsProvider;
import me.ele.im.uikit.network.EIMHeader;
import me.ele.map.assembly.utils.CollectionsUtils;

import mtopsdk.mtop.domain.MtopResponse;

public class EbaiIMManager {
    public static String TAG = EbaiIMManager.class.getSimpleName();

//    IMStatus.UNINITIALIZED  未初始化,
//    IMStatus.INITIALING 正在初始化中,
//    IMStatus.INITIALIZED 初始化完成,
//    IMStatus.SUCCESS IM连接上,
//    IMStatus.FAIL IM断开连接
    private static volatile EbaiIMManager instance;
    public static String currConversationId = "";
    public static final int IM_SDK_VERSION = EIMSdkVer.SDK_2_0.version;
    /** Where getUserOrderInfo was asked from: a new-message dialog or a tapped notification. */
    public static final int IM_TYPE_FROM_DIALOG = 1;
    public static final int IM_TYPE_FROM_NOTIF = 2;
    private final List<IMLoginCallback> loginCallbacks = new CopyOnWriteArrayList<>();

    private final EIMConversationListener conversationListener = new EIMConversationAdapter() {
        @Override
        public String getEimUserId() {
            return getEimRoleUserId();
        }

        @Override
        public void onCreate(List<EIMConversation> conversations) {
            LogUtil.d(TAG, "onCreate");
            RNEvent.sendEventToRN(ReactNativeMainBundleContainerUtil.getMainBundleName(),"didAddSessionNotification", ConverterHelper.fromEIMConversations(conversations) );
        }

        @Override
        public void onDelete(List<EIMConversation> conversations) {
            RNEvent.sendEventToRN(ReactNativeMainBundleContainerUtil.getMainBundleName(),"didDeleteSessionNotification", ConverterHelper.fromEIMConversations(conversations) );
        }

        @Override
        public void onOnRefreshed(List<EIMConversation> eimConversations) {
            if (CollectionsUtils.size(eimConversations) > 0) {
                GlobalEvent.refreshIMSingleUnreadCount();
            }
        }

        @Override
        public void onLatestMessageChanged(List<EIMConversation> conversations) {
            LogUtil.d(TAG, "onLatestMessageChanged");
            RNEvent.sendEventToRN(ReactNativeMainBundleContainerUtil.getMainBundleName(),"didUpdateSessionNotification", ConverterHelper.fromEIMConversations(conversations) );
        }

        @Override
        public void onUnreadCountChanged(List<EIMConversation> conversations) {
            LogUtil.d(TAG, "onUnreadCountChanged");
            if (CollectionsUtils.size(conversations) > 0) {
                GlobalEvent.refreshIMSingleUnreadCount();
            }
            RNEvent.sendEventToRN(ReactNativeMainBundleContainerUtil.getMainBundleName(),"didUpdateSessionsUnreadCount", ConverterHelper.fromEIMConversations(conversations) );
            EbaiIMMonitor.get().onLimooMsgReceived(conversations,"sessionUpdate");
        }

        @Override
        public void onRemoteExtChanged(List<EIMConversation> conversations) {
            LogUtil.d(TAG, "onRemoteExtChanged");
        }

        @Override
        public void onUpdate(List<EIMConversation> conversations) {
            LogUtil.d(TAG, "onUpdate");
            RNEvent.sendEventToRN(ReactNativeMainBundleContainerUtil.getMainBundleName(),"didUpdateSessionNotification", ConverterHelper.fromEIMConversations(conversations) );
        }
    };
    private final EIMAuthStatusListener authStatusListener = new EIMAuthStatusListener() {
        @Override
        public String getUserId() {
            return getEimRoleUserId();
        }

        @Override
        public void onLogin(String userId) {
            Trackers.countBuilder("IM_OnLogin")
                    .extra("userId", userId)
                    .log();
        }

        @Override
        public void onLogout(String userId) {
            Trackers.countBuilder("IM_OnLogout")
                    .extra("userId", userId)
                    .log();
            AdapterForTLog.logw(EbaiIMUtils.getLogTag("EBIM,onLogout"), "EBIM,onLogout");
            loginEIM();
        }

        @Override
        public void onKickOut(String userId) {
            Trackers.countBuilder("IM_OnKickOut")
                    .extra("userId", userId)
                    .log();
            LogUtil.d(TAG, "AuthStatusListener.onKickOut %s", userId);
            AdapterForTLog.logw(EbaiIMUtils.getLogTag("EBIM,onKickOut"), "EBIM,onKickOut");
            loginEIM();
        }
    };
    private final EIMConnectStatusListener connectStatusListener = new EIMConnectStatusListener() {
        @Override
        public String getUserId() {
            return getEimRoleUserId();
        }

        @Override
        public void onConnecting(String userId) {
        }

        @Override
        public void onConnected(String userId) {
            imStatus = IMStatus.SUCCESS;
            checkUnprocessedCount();
        }

        @Override
        public void onDisconnected(String userId) {
            imStatus = IMStatus.FAIL;
        }

        @Override
        public void onRawConnectionStatus(String userId, int status) {
            rawConnectStatus = status;
        }
    };
    private final int maxLoginRetries = 3;
    private int loginRetryCount = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EIMRequestCallback<String> loginRequestCallback = new EIMRequestCallback<String>() {
        @Override
        public void onSuccess(String userId) {
            registerImListeners();
            Trackers.timingBuilder("IMLogin", 1)
                    .extra("userId", userId)
                    .log();
            notifyLoginCallbacks(true);
            try {
                EIMClient.onAppEnterForeground();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (OrangeConfigManager.getInstance().enableImPreload()) {
                preloadImConversations();
            }
            Log.e("ApmStrategy", "imLoginSuccess: " + SystemClock.uptimeMillis());

        }
        @Override
        public void onFailed(String errorCode, String reason) {
            imStatus = IMStatus.FAIL;
            Trackers.timingBuilder("IMLogin", 0)
                    .extra("errorCode", String.valueOf(errorCode))
                    .extra("error", reason)
                    .log();
            notifyLoginCallbacks(false);
        }
    };
    private final ConditionVariable preloadCondition = new ConditionVariable();
    private WritableArray preloadSessions;

    private void preloadImConversations() {
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("ApmStrategy", "preload im conversations");
                EbaiIMUtils.getAllIMConversationListOffPage(0, 200, this::handlePreloadConversations);
            }

            private void handlePreloadConversations(List<EIMConversation> conversations) {
                if (conversations == null || conversations.isEmpty()) {
                    EbaiIMMonitor.get().onFetchMessages("无数据");
                } else {
                    LogUtil.e("ApmStrategy", "preload im conversations before convert size=%d", conversations == null ? 0 : conversations.size());
                    preloadSessions = ConverterHelper.fromEIMConversations(conversations);
                    LogUtil.e("ApmStrategy", "preload im conversations after convert size=%d", conversations == null ? 0 : conversations.size());
                }
                preloadCondition.open();
            }
        });
    }

    public WritableArray getPreloadSessionData() {
        if (preloadSessions != null) {
            LogUtil.e("ApmStrategy", "conversations is ready");
        } else {
            LogUtil.e("ApmStrategy", "waiting");
            preloadCondition.block();
            LogUtil.e("ApmStrategy", "conversations is ready after waiting");
        }
        return preloadSessions;
    }

    public static EbaiIMManager getInstance() {
        if (instance == null) {
            synchronized (EbaiIMManager.class) {
                if (instance == null) {
                    instance = new EbaiIMManager();
                }
            }
        }
        return instance;
    }

    private EbaiIMManager() {
        imStatus = IMStatus.UNINITIALIZED;
    }

    private void notifyLoginCallbacks(boolean success) {
        try {
            if (loginCallbacks.isEmpty()) {
                return;
            }
            Trackers.timingBuilder("IM_scheduleAfterLogin", success ? 1 : 0)
                    .extra("size", loginCallbacks.size()).log();
            for (IMLoginCallback loginCallback : loginCallbacks) {
                if (loginCallback != null) {
                    loginCallback.onLoginCompleted(success);
                }
            }
            loginCallbacks.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void initIMSDK() {
        if(imStatus.ordinal() >= IMStatus.INITIALING.ordinal()){
            return;
        }
        imStatus = IMStatus.INITIALING;
        try {
            AMapLocationClient.updatePrivacyAgree(AppUtils.getApplicationContext(), true);
            AMapLocationClient.updatePrivacyShow(AppUtils.getApplicationContext(), true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final EIMConfig.Builder builder = new EIMConfig.Builder();
        builder.setAppKey("YOUR_IM_APP_KEY")
                .setIMEnv(PushManager.getInstance().getIMEnv())
                .setIndustryType(IndustryType.NEW_RETAIL)
                .setAppNameType(AppNameType.EB)
                .setDeviceId(Device.getAppUUID())
                .setOnlineConfig(new EIMOnlineConfig() {
                    @Override
                    public EIMAvailableState useIMVersion() {
                        return EIMAvailableState.IM2;
                    }
                })
                .setUtTracker("a2f0g", utTracker)
                .setErrorReporter(errorReporter)
                .setDebugEable(false)
                .setMsgLongClickWindowEnable(true);

        LIMManager.init(AppUtils.getApplicationContext(), builder.build(), new EIMInitCallBack() {
            @Override
            public void onSuccess() {
                imStatus = IMStatus.INITIALIZED;
                Trackers.timingBuilder("IM_SDKInit", 1)
                        .log();
            }

            @Override
            public void onFailed(EIMInitError eimInitError) {
                imStatus = IMStatus.UNINITIALIZED;
                Trackers.timingBuilder("IM_SDKInit", 0)
                        .extra("errorCode", eimInitError != null ? eimInitError.code : "")
                        .extra("error", eimInitError != null ? eimInitError.reason : "")
                        .log();
            }
        });

        // 注意：在IM启动后调用
        EIMAPI.COPY.switchOn(true);
        EIMAPI.RECALL.switchOn(true);
        EIMAPI.TRANSMIT.switchOn(false);
        EIMAPI.SPEECH_RECOGNITION.switchOn(true);
        // 下面代码打开log日志
        EIMServiceProvider.getInstance().setLogHandler(new EIMLogHandler() {
            @Override
            public int minLogLevel() {
                return Log.INFO;
            }

            @Override
            public void onLog(int logLevel, String msg) {
                try {
                    String tag = EbaiIMUtils.getLogTag(msg);
                    switch (logLevel) {
                        case Log.VERBOSE:
                            AdapterForTLog.logv(tag, msg);
                            break;
                        case Log.DEBUG:
                            AdapterForTLog.logd(tag, msg);
                            break;
                        case Log.INFO:
                            AdapterForTLog.logi(tag, msg);
                            break;
                        case Log.WARN:
                            AdapterForTLog.logw(tag, msg);
                            break;
                        case Log.ERROR:
                            AdapterForTLog.loge(tag, msg);
                            break;

                        default:
                            AdapterForTLog.logi(tag, msg);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        EIMServiceProvider.getInstance().setBizParamsProvider(new EIMBizParamsProvider() {
            @Override
            public String getConfig(String key) {
                return SettingsManager.getInstance().getString(key, "0");
            }

            @Override
            public Object getBizInfo(String key) {
                return null;
            }

            @Override
            public EIMHeader getCommonHttpHeader() {
                return null;
            }
        });

        EmojiLoader.INT().setLoadEmojiCallBack(new ILoadAction() {
            @Override
            public void doAction(String action, RequestEmojiBody requestEmojiBody, EIMEmojiResultCallBack eimEmojiResultCallBack) {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (action.endsWith("getEmojiVersion")) {
                    MtopService.imGetEmojiVersionForEb(requestEmojiBody, new MtopDataCallbackV2<JSONObject>() {
                        @Override
                        public void onRequestComplete(String code, String message, JSONObject jsonObject) {
                            if (jsonObject != null) {
                                eimEmojiResultCallBack.onSuccess(jsonObject);
                            }
                        }

                        @Override
                        public void onCallError(int action, MtopResponse response, String s, Object o) {
                            super.onCallError(action, response, s, o);
                            eimEmojiResultCallBack.onFail(action, s);
                        }
                    });
                } else {
                    MtopService.imGetEmojiDataForEb(requestEmojiBody, new MtopDataCallbackV2<JSONObject>() {
                        @Override
                        public void onRequestComplete(String code, String message, JSONObject jsonObject) {
                            if (jsonObject != null) {
                                eimEmojiResultCallBack.onSuccess(JSONObject.parseObject(jsonObject.toJSONString()));
                            }
                        }

                        @Override
                        public void onCallError(int action, MtopResponse response, String s, Object o) {
                            super.onCallError(action, response, s, o);
                            eimEmojiResultCallBack.onFail(action, s);
                        }
                    });
                }
            }
        });

        String emojiUpdateTime = SharedPrefManager.getInstance().getString("im_emoji_time", "");
        if (!TextUtils.isEmpty(emojiUpdateTime)) {
            //    上次更新时间大于120 h
            long time = System.currentTimeMillis() - Long.parseLong(emojiUpdateTime);
            if ((time / 1000 / 60) > 60 * 120) {
                SharedPrefManager.getInstance().putString("im_emoji_time", String.valueOf(System.currentTimeMillis()));

                EmojiLoader.INT().load();
            }
        } else {
            SharedPrefManager.getInstance().putString("im_emoji_time", String.valueOf(System.currentTimeMillis()));

            EmojiLoader.INT().load();
        }

    }

    public void loginEIM() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doLogin(AppUtils.getApplicationContext());
            }
        });
        loginRetryCount = 0;
    }

    public void loginEIM(IMLoginCallback callback) {
        if (callback != null) {
            loginCallbacks.add(callback);
        }
        loginEIM();
    }

    private void doLogin(Context context) {
        if(imStatus.ordinal() < IMStatus.INITIALING.ordinal()){
            Trackers.countBuilder("IM_SdkUnInit").log();
            initIMSDK();
        }

        if (LoginManager.getInstance().isSupplier()) {
            Trackers.timingBuilder("IMLogin", 0).extra("error", "supplier account").log();
            notifyLoginCallbacks(false);
            return;
        }

        if (!LoginManager.getInstance().isLogin()) {
            Trackers.timingBuilder("IMLogin", 0).extra("error", "account not login").log();
            notifyLoginCallbacks(false);
            return;
        }
        final String userId = LoginManager.getInstance().getEleId();

        //IM已经有登陆
        if (isLogin()) {
            Trackers.timingBuilder("IMLogin", 1)
                    .extra("msg", "hasLogin")
                    .log();
            notifyLoginCallbacks(true);
            return;
        }

        LIMManager.loginIM(context,
                userId,
                String.valueOf(EIMRoleModel.EIMRoleType.EBAI.type),
                loginRequestCallback,
                new IFetchToken() {
                    @Override
                    public void onFetch(String userId, RequestTokenBody requestTokenBody, EIMAuthResultCallback eimAuthResultCallback) {
                        fetchImToken(userId, requestTokenBody, eimAuthResultCallback);
                    }
                }, true);
    }

    public static String getEimRoleUserId() {
        return EIMRoleModel.EIMRoleType.EBAI.type + LoginManager.getInstance().getEleId();

    }

    private static void fetchImToken(String userId, RequestTokenBody requestTokenBody, EIMAuthResultCallback eimAuthResultCallback) {
        final boolean exists = MtopNetUtil.isCookieExists("WMSTOKEN");
        Trackers.timingBuilder("imGetTokenByLimoo", exists ? 1 : 0)
                .log();
        if (!exists && "1".equals(SettingsManager.getInstance().getString("im_validate_wms_token", "1"))) {
            eimAuthResultCallback.onFail(-1, "failed to get WMSTOKEN");
            return;
        }
        MtopService.imGetTokenByLimoo(userId, requestTokenBody, new MtopDataCallbackV2<IMTokenModel>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, IMTokenModel tokenModel) {
                final boolean ok = tokenModel != null && "SUCCESS".equals(tokenModel.code);
                if (ok && eimAuthResultCallback != null) {
                    eimAuthResultCallback.onSuccess(new EIMAuthToken(tokenModel.imPaaS2LoginToken, tokenModel.imPaaS2LoginRefreshToken));
                } else if (eimAuthResultCallback != null) {
                    eimAuthResultCallback.onFail(-1, retMsg != null ? retMsg : "invalid token response");
                }
                Trackers.timingBuilder("IMToken", ok ? 1 : 0)
                        .extra("retCode", retCode)
                        .extra("retMsg", retMsg)
                        .log();
            }

            @Override
            public void onCallError(int action, MtopResponse response, String retMsg, Object reserved) {
                super.onCallError(action, response, retMsg, reserved);
                if (eimAuthResultCallback != null) {
                    eimAuthResultCallback.onFail(-1, response != null ? response.getRetMsg() : "onCallError");
                }
                Trackers.timingBuilder("IMToken", 0)
                        .extra("retCode", (response != null ? response.getRetCode() : ""))
                        .extra("retMsg", (response != null ? response.getRetMsg() : ""))
                        .log();
            }
        });
    }

    private void registerImListeners() {
        //conversation状态变化的监听器
        LIMManager.addConversationListener(LIMManager.getCurrentUserId(), conversationListener);
        //user状态变化的监听器,比如登录、登出、被踢、token过期
        LIMManager.addAuthStatusListener(authStatusListener);
        //与服务器的连接状态
        LIMManager.addConnectStatusListener(connectStatusListener);
        //message状态变化的监听器
        LIMManager.addMessageStatusListener(LIMManager.getCurrentUserId(), new EIMMessageAdapter() {
            @Override
            public String getEimUserId() {
                return getEimRoleUserId();
            }
        });

    }

    /*
     * 即时消息开关未开启时，弹窗提示去设置页开启
     */
    public static void toOpenIMSwitch(Activity mContext){
        if(!EbaiIMUtils.isForeground(mContext)){
            return;
        }
        DialogSimpleContentView contentMessageView = new DialogSimpleContentView(mContext);
        contentMessageView.setData("提示", "暂未开启即时消息功能，无法联系用户");
        ViewHolder mHolder = new ViewHolder(contentMessageView);

            NiceDialog.newDialog(mContext)
                    .setContentHolder(mHolder)
                    .setCancelable(false)
                    .setOnCancelClickListener("取消", new OnCancelClickListener() {
                        @Override
                        public void onCancelClick(NiceDialog dialog, View v) {
                        }
                    })
                    .setOnOkClickListener("去开启", 2131100067, new OnOkClickListener() {
                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            toIMSetting();
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .create()
                    .show();
    }

    public static void toIMSetting(){
        HashMap<String, Object> params = new HashMap<>();
        Bundle bundle = new Bundle();
        ReactNativeMainBundleContainerUtil.startActivity(AppUtils.getApplicationContext(), "IMSettingPage", false, params, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public int unProcessedCount = 0;
    public void checkUnprocessedCount() {
        if (isIMConnectSuccess()) {
            unProcessedCount = 0;
            //首页会话列表的总的未读消息类别
            for (int i = 0; i < CollectionsUtils.size(EbaiIMDataUtils.allMsgList); i++) {
                EIMConversation tmpBean = EbaiIMDataUtils.allMsgList.get(i).mIMConversation;
                if(tmpBean != null && tmpBean.getUnReadCount() > 0 ){
                    int unreadCount = tmpBean.getUnReadCount();
                    unProcessedCount += unreadCount;
                }
            }
            //平台会话的未读消息总数
            for (int i = 0; i < CollectionsUtils.size(EbaiIMDataUtils.platFromMsgUnreadList); i++) {
                IMMsgItemMo tmpBean = EbaiIMDataUtils.platFromMsgUnreadList.get(i);
                if(tmpBean != null && tmpBean.imCategoryModel != null ){
                    int unreadMsgNum = tmpBean.imCategoryModel.unreadMsgNum;
                    unProcessedCount += unreadMsgNum;
                }
            }
            GlobalEvent.refreshIMUnreadCount(unProcessedCount);
        }
    }

    public int getUnProcessedCount(){
        checkUnprocessedCount();
        return unProcessedCount;
    }

    private int rawConnectStatus;
    private IMStatus imStatus = IMStatus.UNINITIALIZED;

    public boolean isIMConnectSuccess(){
        return imStatus != null && imStatus == IMStatus.SUCCESS;
    }

    enum IMStatus{
        UNINITIALIZED,      // 未初始化
        INITIALING,         // 正在初始化中
        INITIALIZED,        // 初始化完成
        SUCCESS,            // IM连接上
        FAIL;               // IM断开连接
    }

    private final EIMErrorReporter errorReporter = new EIMErrorReporter() {
        @Override
        public void onError(String errorTag) {
            Trackers.countBuilder("IM_ErrorReporter_OnError")
                    .extra("errorMsg", errorTag)
                    .log();
            LogUtil.d(TAG, "ErrorReporter.onError %s", errorTag);
        }

        @Override
        public void onException(String errorTag, Throwable throwable) {
            Trackers.countBuilder("IM_ErrorReporter_onException")
                    .extra("errorMsg", errorTag)
                    .log();
            LogUtil.d(TAG, "ErrorReporter.onException %s", errorTag);
            AlertMessage.show("IM异常：" + errorTag);
        }
    };
    private final EIMUTTracker utTracker = new EbaiIMUTTracker();
    public void createSession(Context context, String orderId) {
        createSession(context, orderId, 0);
    }

    /** Opens the chat of an order's session, titled with the order and customer. */
    public void getUserOrderInfo(String orderId, String sessionId, String title, int fromType) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        OpenParams.newBuilder()
                .withConversationId(sessionId)
                .withOrderId(orderId)
                .withTitle(title)
                .withRefer(fromType == IM_TYPE_FROM_NOTIF ? "REFER_NOTIFICATION" : "REFER_DIALOG")
                .build().launch();
    }

    public void createSession(Context context, final String orderId, int role) {
        MtopService.imCreateSession(orderId, role, new MtopDataCallback<IMCreateSessionModel>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, IMCreateSessionModel result) {
                if (result != null) {
                    if (result.result) {
                        OpenParams.newBuilder()
                                .withConversationId(result.groupId)
                                .withOrderId(orderId)
                                .withRefer("REFER_ORDER")
                                .build().launch();
                    } else {
                        if("6006".equals(result.errorCode)){
                            if( context instanceof Activity) {
                                EbaiIMManager.toOpenIMSwitch((Activity) context);
                            }
                        }else {
                            AlertMessage.show(result.errorMsg);
                        }
                    }
                } else {
                    AlertMessage.show("会话失败，请稍后重试");
                }
            }

            @Override
            public void onCallError(int retCode, MtopResponse response, String retMsg, Object reqContext) {
                super.onCallError(retCode, response, retMsg, reqContext);
                AlertMessage.show("会话失败，请稍后重试");
            }
        });
    }

    public boolean isLogin() {
        boolean login = LIMManager.isLogin(getEimRoleUserId());
        Trackers.countBuilder("IM_isLogin")
                .extra("isLogin", String.valueOf(login))
                .log();
        return login;
    }

    public int getRawConnectStatus() {
        return rawConnectStatus;
    }

    public void disconnect() {
        LIMManager.disconnect(new EIMUserId(getEimRoleUserId()), AppUtils.getApplicationContext(), new EIMRequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Trackers.timingBuilder("IM_logout", 1)
                        .extra("isLogin", String.valueOf(isLogin()))
                        .log();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                Trackers.timingBuilder("IM_logout", 0)
                        .extra("errorCode", errorCode)
                        .extra("errorMsg", msg)
                        .log();
            }
        });
    }
}
