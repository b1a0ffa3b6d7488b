/*
 * A static entry point that wraps the IM client for Android apps. It sets up the SDK in `init`,
 * logs users in through `loginIM2` and records metrics for each attempt. It registers and removes
 * listeners and hands conversation, member and search queries to helper classes. It also sends and
 * answers reminder messages. The state shared across calls is the file-service host, the debug
 * flag, a main-looper handler and the map of reminder callbacks. Most calls catch
 * `SDKNotInitException` and report it through the caller's callback or the log, so calling `init`
 * first is what makes the rest of the calls work.
 */
package me.ele.im.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMAuthStatusListener;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConfig;
import me.ele.im.base.EIMConnectStatusListener;
import me.ele.im.base.EIMConversationListener;
import me.ele.im.base.EIMGrayConfig;
import me.ele.im.base.EIMMessageListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.connect.EIM2LoginOption;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMGroupCallback;
import me.ele.im.base.emoji.EmojiMananger;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.init.EIMInitCallBack;
import me.ele.im.base.init.EIMInitError;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.DeviceUtil;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.NewConversationHelper;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.LeftReminderMessageViewHolder;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.ReminderMessageBean;
import me.ele.im.uikit.search.EIMSearchResult;
import me.ele.im.uikit.search.SearchHelper;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.imageurlmanager.ImageEnv;
import me.ele.imageurlmanager.ImageUrlManager;

/**
 * Every member is static, so callers use the class directly and never hold an instance of it.
 */
public class EIMManager {

    /**
     * This is the tag for the one direct `android.util.Log` call, which reports a null context in
     * `init`.
     */
    public static final String TAG = EIMManager.class.getSimpleName();

    private static final String PIM_HOST = "ssl://im-gateway.example:443";
    /**
     * `volatile` means that a host written by `setEfsHost` on one thread is seen by `getEfsHost`
     * on any other thread without locking.
     */
    private static volatile String EFS_HOST = "http://file-service.example";
    /**
     * Only `enableDebug` sets this flag to true, and nothing in this class sets it back to false.
     */
    public static boolean isDebug = false;
    /**
     * The handler is bound to the main looper, so anything posted through it runs on the UI
     * thread. `sendRemindMessage` uses it for its toast.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static String getEfsHost() {
        return EFS_HOST;
    }

    /**
     * The value is stored as given, with no checks, so a null here is what `getEfsHost` returns
     * later.
     */
    public static void setEfsHost(String efsHost) {
        EFS_HOST = efsHost;
    }

    public static void setImageEnv(ImageEnv env) {
        ImageUrlManager.setEnv(env);
        // The env goes to `ImageUrlManager` unchanged, even when it is null. Only the log line
        // substitutes an empty host for null.
        EIMLogUtil.i(LogMsg.buildMsg("setImageEnv: " + (env != null ? env.getHost() : "")));
    }

    @Deprecated
    public static void setIMEnv(EIMClient.EIMEnv env) {
        EIMClient.setIMEnv(env);
        // Forwards just like `setImVersion`, but logs at warning level because the method is
        // deprecated.
        EIMLogUtil.w(LogMsg.buildMsg("setIMEnv: " + (env != null ? env.name() : "")));
    }

    public static void setImVersion(EIMSdkVer version) {
        EIMClient.setImVersion(version);
        // `version` must be non-null. The log line reads `version.version` after the value has
        // already been handed to `EIMClient`.
        EIMLogUtil.i(LogMsg.buildMsg("setImVersion: " + version.version));
    }

    /**
     * 需要用户主动调用的EIM初始化，本初始化方法需保证在IM操作之前调用
     */
    public static void init(Context context) {
        // With no config, the chain init(ctx) → init(ctx, null) → init(ctx, null, null) still sets
        // up `AppContext` and `UI` in the main process. It then stops at the null-config check,
        // and no callback exists to hear about it.
        init(context, null);
    }

    public static void init(Context context, EIMConfig config) {
        // With a null callback, every failure except a null context (which goes to `Log.e`) ends
        // silently.
        init(context, config, null);
    }

    /**
     * 需要用户主动调用的EIM初始化，本初始化方法需保证在IM操作之前调用
     */
    public static void init(Context context, EIMConfig config, final EIMInitCallBack callBack) {

        // The checks run in this order: context, main process, device ABI, config. Each failure
        // reports exactly one `EIMInitError` and returns. Code 1 means a null context or config, 2
        // means a non-main process, and 3 means an unsupported ABI.
        if (context == null) {
            Log.e(TAG, "init context cannot be null!");
            if (callBack != null) {
                callBack.onFailed(new EIMInitError(1, "init context cannot be null!"));
            }
            return;
        }

        boolean isMainProcess = isMainProcess(context);
        if (isMainProcess) {
            // `AppContext` and `UI` are set up before the ABI and config checks. In the main
            // process they stay set even when a later check fails.
            AppContext.singleton().setContext(context);
            UI.init();
        } else {
            if (callBack != null) {
                callBack.onFailed(new EIMInitError(2, "current process is not main process"));
            }
            return;
        }

        if (!DeviceUtil.checkAbiValid()) {
            if (callBack != null) {
                callBack.onFailed(new EIMInitError(3, "This phone does not support this function "));
            }
            // The toast appears whether or not a callback was given, and `context` is known to be
            // non-null at this point.
            UI.showToast(context, "本机型暂不支持该功能");
            return;
        }

        if (config == null) {
            if (callBack != null) {
                callBack.onFailed(new EIMInitError(1, "init EIMConfig cannot be null!"));
            }
            return;
        }

        // Debug mode is switched on before the emoji manager and `EIMClient.init` run, so
        // `isDebug` is already true while they execute.
        if (config.isDebugEnable()) {
            EIMManager.enableDebug();
        }

        EmojiMananger.INT().init(context);

        // The minimum detail log level is copied into `EIMLogUtil` before the SDK init, so it
        // applies to any logging that init does.
        EIMLogUtil.minDetailLogLevel = config.getMinDebugLogLevel();
        // When the SDK init returns false, this method calls neither `onSuccess` nor `onFailed`.
        // The same callback was passed into `EIMClient.init`, and any report is left to that call.
        if (!EIMClient.init(context, config, callBack)) {
            return;
        }

        // The error reporter and the UT tracker are registered only after the SDK init has
        // succeeded.
        EIMLogManager.getInstance().registerIMErrorReporter(config.getErrorReporter());
        EIMUTManager.getInstance().registerIMUTTracker(config.getSpma(), config.getUtTracker());

        // `onSuccess` is reached only when every check and registration above has passed.
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public static boolean isLogin(String entityId) {
        return EIMClient.isLogin(entityId);
    }

    /**
     * `synchronized` on the class makes concurrent callers take turns. The lock is held only until
     * this method returns, not until the login callback fires.
     */
    public synchronized static void loginIM2(final Context context, final EIM2LoginOption option, final EIMRequestCallback<String> callback, boolean checkInit) {
        // A null callback leaves nothing to report to, so the method returns without logging in or
        // recording metrics.
        if (callback == null) {
            return;
        }

        if (option == null) {
            callback.onFailed("-1", "EIM2LoginOption is null");
            return;
        }

        // The process check runs only when `checkInit` is true. With false, login goes ahead from
        // any process. The failure metric records type "1", the context's package name (or
        // "contextNull") and the current process name.
        if (checkInit && !isMainProcess(context)) {
            if (callback != null) {
                callback.onFailed("-1", "loginIM2 should run on main process");
            }
            Apf2Utils.logCountError("LoginFail", new HashMap<String, String>() {
                {
                    String packageName = "contextNull";
                    if (context != null) {
                        packageName = context.getPackageName();
                    }
                    put("type", "1");
                    put("contextProcess", packageName);
                    put("currentProcess", AppUtils.getCurrentProcessName());
                }
            }, new HashMap<String, Object>() {
                {
                    put("msg", "loginIM2 should run on main process");
                    put("version", EIMSdkVer.SDK_2_0.version);
                }
            });
            return;
        }
        try {
            // Sets the process-wide RxJava error handler on every login, replacing any handler set
            // elsewhere. After this, errors RxJava cannot deliver are only written to the debug
            // log.
            setRxJavaErrorHandler();
            // The auth-token callback is handed to `EIMClient` only when the option carries one.
            // Otherwise this call leaves that setting alone.
            if (option.getCallback() != null) {
                EIMClient.setIM2AuthTokenCallback(option.getCallback());
            }
            // `startTime` is captured here so that both login outcomes below can report
            // `login_cost` as the elapsed milliseconds.
            final long startTime = System.currentTimeMillis();
            final HashMap<String, String> tags = new HashMap<>();
            tags.put("opentype", "1");
            // The role tag is the first two characters of the user id, and only ids longer than
            // three characters get one. For example, "10123" gives role "10", while a
            // three-character id gets no tag, although `getCurrentRole` would accept it.
            if (option != null && !TextUtils.isEmpty(option.getIm2UserId()) && option.getIm2UserId().length() > 3) {
                tags.put("role", option.getIm2UserId().substring(0, 2));
            }
            EIMClient.getIM2ConnectService().login(option, new EIMRequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The caller hears the result before the metrics are logged. If the caller's
                    // `onSuccess` throws, the timing and custom metrics below are not recorded.
                    callback.onSuccess(s);
                    ApfUtils.logTiming("IMLoginStatus", 1L, new HashMap<String, Object>() {
                        {
                            put("version", "v2");
                        }
                    });
                    // `login_status` 1 marks a success in the `limoo_login` metric. The role tag
                    // map is shared with the failure path.
                    Apf2Utils.logCustomAddTags("limoo_login", new HashMap<String, Number>() {
                        {
                            put("login_status", 1);
                            put("login_cost", System.currentTimeMillis() - startTime);
                        }
                    }, tags, new HashMap<String, Object>() {
                        {
                            put("detail", "Login succeed");
                        }
                    });
                }

                @Override
                public void onFailed(final String code, final String msg) {
                    // As on success, the caller is notified first. The metric then records
                    // `login_status` 0 together with the server's code and message.
                    callback.onFailed(code, msg);
                    Apf2Utils.logCustomAddTags("limoo_login", new HashMap<String, Number>() {
                        {
                            put("login_status", 0);
                            put("login_cost", System.currentTimeMillis() - startTime);
                        }
                    }, tags, new HashMap<String, Object>() {
                        {
                            put("detail", "Login failed");
                            put("code", code);
                            put("msg", msg);
                        }
                    });
                }
            });
        } catch (final Exception e) {
            // Catches any exception thrown while setting up or issuing the login, such as the SDK
            // not being initialised, and reports it with code "-1".
            callback.onFailed("-1", "EIMManager.login occur exception:" + e.getMessage());
            Apf2Utils.logCountError("LoginFail", new HashMap<String, String>() {
                {
                    put("type", "0");
                }
            }, new HashMap<String, Object>() {
                {
                    put("msg", "EIMManager.login occur exception");
                    put("exception", e.toString());
                    put("version", EIMSdkVer.SDK_2_0.version);
                    // `option` is known to be non-null here because of the early return above, so
                    // reading the user id cannot fail on it.
                    put("userId", option.getIm2UserId());
                }
            });
        }
    }

    public static String getDeviceId() {
        // Forwards straight to the client's device id.
        return EIMClient.getDeviceId();
    }

    private static void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Only the message is logged. The throwable itself, with its stack trace, is
                // dropped.
                EIMLogUtil.d("rxJava", "" + e.getMessage());
            }
        });
    }

    public static String getRemoteSelfName(EIMMessage remoteMessage) {
        // The three name readers each return one remote extension key of the message, or "" when
        // it is absent. `sendRemindMessage` writes these same three keys.
        return remoteMessage.getRemoteExt("imsdk_self_show_name", "");
    }

    public static String getRemoteOtherName(EIMMessage remoteMessage) {
        return remoteMessage.getRemoteExt("imsdk_other_show_name", "");
    }

    public static String getRemoteRoleName(EIMMessage remoteMessage) {
        return remoteMessage.getRemoteExt("imsdk_role_name", "");
    }

    public static String getTrackingId(EIMConversation eimConversation) {
        // Returns the conversation's `tracking_id` remote extension, or "" when it is not set.
        return eimConversation.getRemoteExt("tracking_id", "");
    }

    public static void removeConversationById(String userId, String conversationId, EIMSdkVer version, EIMRequestCallback<Void> callback) {
        // The conversation id and the version are joined with no separator in this log line.
        EIMLogUtil.i(LogMsg.buildMsg("removeConversationById:" + conversationId + version));
        try {
            // The removal always uses the MULTI conversation type. Only `SDKNotInitException` is
            // caught, and it is reported to the caller with code "DeleteConvFail".
            EIMClient.getConversationService().removeConversation(userId, EIMConversationTypeEnum.MULTI, conversationId, version).setCallback(callback);
        } catch (final SDKNotInitException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed("DeleteConvFail", "delete conversation failed: " + conversationId);
            }
            EIMLogManager.getInstance().reportIMError("delete conversation failed: " + conversationId, e);
            Apf2Utils.logCountError("DeleteConvFail", null, new HashMap<String, Object>() {
                {
                    put("msg", "delete conversation failed");
                    put("exception", e.toString());
                    put("convId", conversationId);
                }
            });
        }
    }

    public static void removeConversationByIds(String userId, final ArrayList<String> conversationIds, EIMSdkVer version, EIMRequestCallback<Void> callback) {
        // A null or empty list never reaches the SDK. The callback gets `onSuccess(null)` straight
        // away.
        if (conversationIds != null && !conversationIds.isEmpty()) {
            // `toString` of the list gives the form used in logs and errors. For example, ids a
            // and b become "[a, b]".
            final String ids = conversationIds.toString();
            try {
                EIMLogUtil.i(LogMsg.buildMsg("removeConversationById:" + ids + " version:" + version));
                // This is the batch form of the single removal above: the same MULTI type, the
                // same version and the same failure reporting.
                EIMClient.getConversationService().removeConversations(userId, EIMConversationTypeEnum.MULTI, conversationIds, version).setCallback(callback);
            } catch (SDKNotInitException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailed("DeleteConvFail", "delete conversation failed: " + ids);
                }
                EIMLogManager.getInstance().reportIMError("delete conversation failed: " + ids, e);
                Apf2Utils.logCountError("DeleteConvFail", null, new HashMap<String, Object>() {
                    {
                        put("msg", "delete conversation failed");
                        put("exception", e.toString());
                        put("convIds", ids);
                    }
                });
            }
        } else {
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    public static void removeAllConversation(String userId, EIMRequestCallback<Void> callback) {
        // If the SDK is not initialised the exception is printed and the callback receives a
        // failure with code "-1".
        try {
            // Any exception other than `SDKNotInitException` passes through to the caller.
            EIMClient.getConversationService().removeAllConversation(userId).setCallback(callback);
        } catch (SDKNotInitException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed("-1", "SDK is not init");
            }
        }
    }

    public static String getCurrentUserId() {
        // The id comes from `EIMUserManager`. `getCurrentRole` derives the role from this id.
        return EIMUserManager.INT().getCurrentUserId();
    }

    // 获取当前用户的role（用户id的前两位）
    public static String getCurrentRole() {
        // Worked examples: "10123" gives "10", "abc" gives "ab", "ab" gives "" because it is
        // shorter than three characters, and null gives "".
        String currentUserId = getCurrentUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            return "";
        } else if (currentUserId.length() < 3) {
            return "";
        } else {
            return currentUserId.substring(0, 2);
        }
    }

    public static boolean isServiceConnected(EIMUserId eimUserId) {
        try {
            // Any exception, including the SDK not being initialised, is logged and reported as
            // not connected.
            return EIMClient.getIM2ConnectService().isConnected(eimUserId);
        } catch (Exception e) {
            LogMsg.buildMsg("isIM2ServiceConnected", e).e().submit();
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkInitFinished() {
        // Only IM2 initialisation is checked.
        return checkIM2InitFinished();
    }

    private static boolean checkIM2InitFinished() {
        return EIMClient.checkIM2InitFinished();
    }

    /**
     * 是否存在已登录的 IM2 用户
     */
    @Deprecated
    public static boolean isIM2Login() {
        List<EIMUserId> eimUserIds = EIMClient.getEIMUserIds();
        // True only when the client returns a non-null list with at least one user id. Null or
        // empty gives false.
        return eimUserIds != null && eimUserIds.size() > 0;
    }

    /**
     * disconnect im2
     */
    public static void disconnectIM2(EIMUserId eimUserId, Context context, EIMRequestCallback<Void> callback) {
        // This uses the same process test as `init`. A call from another process never reaches the
        // SDK and fails with code "-1".
        if (isMainProcess(context)) {
            try {
                EIMClient.getIM2ConnectService().logout(eimUserId, callback);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailed("-1", "disconnectIM2.error:" + e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onFailed("-1", "is not main process");
            }
        }
    }

    /**
     * add connect listener
     */
    public static void addConnectStatusListener(EIMConnectStatusListener EIMConnectStatusListener) {
        // Adding always goes to IM2. `removeConnectStatusListener` reaches IM2 only when
        // `EIMGrayConfig.useIM2()` is true, so `removeIM2ConnectStatusListener` is the call that
        // undoes this every time.
        addIM2ConnectStatusListener(EIMConnectStatusListener);
    }

    public static void addIM2ConnectStatusListener(EIMConnectStatusListener EIMConnectStatusListener) {
        try {
            // Any failure, including the SDK not being initialised, is only printed. The caller
            // cannot tell whether the listener was added.
            EIMClient.getIM2ConnectService().addConnectStatusListener(EIMConnectStatusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * remove connect listener
     */
    public static void removeConnectStatusListener(EIMConnectStatusListener EIMConnectStatusListener) {
        EIMLogUtil.i(LogMsg.buildMsg("removeConnectStatusListener"));
        // The IM1 and IM2 checks are independent, so both removals can run. The IM1 removal does
        // nothing.
        if (EIMGrayConfig.useIM1()) {
            removeIM1ConnectStatusListener(EIMConnectStatusListener);
        }
        if (EIMGrayConfig.useIM2()) {
            removeIM2ConnectStatusListener(EIMConnectStatusListener);
        }
    }

    public static void removeIM2ConnectStatusListener(EIMConnectStatusListener EIMConnectStatusListener) {
        try {
            // Only `SDKNotInitException` is caught. It is logged, sent to the error reporter and
            // counted as an "InitError".
            EIMClient.getIM2ConnectService().removeConnectStatusListener(EIMConnectStatusListener);
        } catch (SDKNotInitException e) {
            e.printStackTrace();
            LogMsg.buildMsg("removeIM2ConnectStatusListener", e).e().submit();
            EIMLogManager.getInstance().reportIMError("IM2 init occur exception", e);
            Apf2Utils.logCountError("InitError", null, new HashMap<String, Object>() {
                {
                    put("msg", "IM2 init occur exception");
                    put("exception", e.toString());
                }
            });
        }
    }

    /**
     * add auth status listener
     */
    public static void addAuthStatusListener(EIMAuthStatusListener EIMAuthStatusListener) {
        EIMLogUtil.i(LogMsg.buildMsg("addAuthStatusListener"));
        // Adding always goes to IM2. The matching remove may skip IM2 depending on gray config.
        addIM2AuthStatusListener(EIMAuthStatusListener);
    }

    public static void addIM2AuthStatusListener(EIMAuthStatusListener EIMAuthStatusListener) {
        try {
            EIMClient.getIM2ConnectService().addAuthStatusListener(EIMAuthStatusListener);
        } catch (SDKNotInitException e) {
            e.printStackTrace();
            LogMsg.buildMsg("addIM2AuthStatusListener", e).e().submit();
        }
    }

    /**
     * remove auth status listener
     */
    public static boolean removeAuthStatusListener(EIMAuthStatusListener authStatusListener) {
        EIMLogUtil.i(LogMsg.buildMsg("removeAuthStatusListener"));
        // When IM2 is off in gray config, this returns false without trying any removal.
        if (EIMGrayConfig.useIM2()) {
            return removeIM2AuthStatusListener(authStatusListener);
        }
        return false;
    }

    public static boolean removeIM2AuthStatusListener(EIMAuthStatusListener authStatusListener) {
        try {
            // True means only that the call did not throw. It does not mean the listener was
            // registered before.
            EIMClient.getIM2ConnectService().removeAuthStatusListener(authStatusListener);
            return true;
        } catch (SDKNotInitException e) {
            e.printStackTrace();
            LogMsg.buildMsg("removeIM2AuthStatusListener", e).e().submit();
            return false;
        }
    }

    public static void addMessageStatusListener(String userId, EIMMessageListener distributeEIMMessageListener) {
        try {
            EIMLogUtil.i(LogMsg.buildMsg("addMessageStatusListener"));
            // Listeners are added per user id. Any exception is logged and the listener stays
            // unregistered.
            EIMClient.getMessageService().addMessageListener(userId, distributeEIMMessageListener);
        } catch (Exception e) {
            LogMsg.buildMsg("addMessageStatusListener", e).e().submit();
        }
    }

    public static boolean removeMessageStatusListener(EIMMessageListener distributeEIMMessageListener) {
        try {
            // Removal takes no user id, unlike the add above. True only means no exception was
            // thrown.
            EIMClient.getMessageService().removeMessageListener(distributeEIMMessageListener);
            return true;
        } catch (SDKNotInitException e) {
            LogMsg.buildMsg("removeMessageStatusListener", e).e().submit();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * enable debug information of log
     */
    public static void enableDebug() {
        // `init` calls this when the config enables debug. The SDK is switched first, then the
        // local flag.
        EIMClient.enableDebug();
        isDebug = true;
    }

    /**
     * clear the number of unread messages
     */
    public static void clearConversationUnReadCount(String userId, String conversationId, EIMConversationTypeEnum type) {
        try {
            // If the SDK is not initialised, this only prints the exception. The caller gets no
            // signal.
            EIMClient.getConversationService().clearUnreadCount(userId, conversationId, type);
        } catch (SDKNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * get the number of messages after timeStamp
     */
    public static void getConversationListCountAfterTimestamp(String entityId, long timeStamp, final EIMCallback<Integer> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getConversationListCountAfterTimestamp", timeStamp));
        // Logs the timestamp, then hands the whole job to `ConversationHelper`.
        ConversationHelper.getConversationListCountAfterTimeStamp(entityId, timeStamp, callback);
    }

    /**
     * get the number of messages
     */
    public static void getConversationListCount(List<Conversation> conversations, final EIMCallback<Integer> callback) {
        // The conversation list goes into the log detail before being passed on.
        LogMsg.buildMsg("getConversationListCount").addDetail(conversations).submit();
        ConversationHelper.getConversationListCount(conversations, callback);
    }

    /**
     * 获取会话数据
     */
    public static void getConversationList(String entityId, final EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getConversationList"));
        ConversationHelper.getConversationList(entityId, callback);
    }

    /**
     * 根据id集合获取会话数据
     */
    public static void getConversationList(String entityId, final ArrayList<String> conversationIds, final EIMCallback<List<EIMConversation>> callback) {
        try {
            // The callback must be non-null. Both an SDK failure and an uninitialised SDK end in
            // `onResult(null)`, so null is the only sign of failure.
            EIMClient.getConversationService().getConversationList(entityId, conversationIds, new EIMRequestCallback<List<EIMConversation>>() {
                @Override
                public void onSuccess(List<EIMConversation> eimConversations) {
                    callback.onResult(eimConversations);
                }

                @Override
                public void onFailed(String code, String msg) {
                    callback.onResult(null);
                }
            });
        } catch (SDKNotInitException e) {
            e.printStackTrace();
            callback.onResult(null);
        }
    }

    /**
     * 获取所有的会话数据
     */
    @Deprecated
    public static void getAllConversationList(String entityId, final EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getAllConversationList"));
        ConversationHelper.getAllConversationList(entityId, callback);
    }

    /**
     * 获取所有的会话数据
     */
    public static void getEIMConversationList(String entityId, final EIMCallback<List<EIMConversation>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getEIMConversationList"));
        // Follows the same path as `getConversationListAfterTimestamp2`, with a fixed timestamp of
        // -1L.
        ConversationHelper.getConversationListAfterTimestamp2(entityId, -1L, callback);
    }



    @Deprecated
    public static void getConversationListAfterTimestamp(String entityId, long timestamp, final EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getConversationListAfterTimestamp", timestamp));
        ConversationHelper.getConversationListAfterTimestamp(entityId, timestamp, callback);
    }

    /**
     * 获取会话数据
     */
    @Deprecated
    public static void getConversationListAfterTimestamp2(String entityId, long timestamp, final EIMCallback<List<EIMConversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getConversationListAfterTimestamp2", timestamp));
        // This is the path `getEIMConversationList(String, EIMCallback)` also takes, with a
        // caller-chosen timestamp.
        ConversationHelper.getConversationListAfterTimestamp2(entityId, timestamp, callback);
    }


    /**
     * 获取会话数据
     */
    @Deprecated
    public static void getConversationListAfterTimestamp3(String entityId, long timestamp, EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getConversationListAfterTimestamp3", timestamp));
        ConversationHelper.getConversationListAfterTimestamp3(entityId, timestamp, callback);
    }

    public static void getConversationListAfterTimestamp3(long timestamp, EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getConversationListAfterTimestamp3", timestamp));
        // The entity id is looked up through `EIMClient` from the role "10", which has the same
        // two-character form `getCurrentRole` returns. The call then goes through the same helper
        // as the three-argument overload.
        ConversationHelper.getConversationListAfterTimestamp3(EIMClient.getEIMUserIdFromRole("10"), timestamp, callback);
    }

    public static void getConversationListAfterTimestampForDeliver(String entityId, long timestamp, final EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getConversationListAfterTimestampForDeliver", timestamp));
        // The deliver variants use `NewConversationHelper` instead of `ConversationHelper`.
        NewConversationHelper.getConversationWithUpdateTime(entityId, timestamp, callback);
    }

    public static void getConversationListAfterTimestamp3ForDeliver(String entityId, long timestamp, EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getConversationListAfterTimestamp3ForDeliver", timestamp));
        NewConversationHelper.getConversationWithUpdateTime3(entityId, timestamp, callback);
    }

    /**
     * get the conversations list that the number of it is count
     */
    public static void getConversationListByCount(String entityId, int count, final EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.w(LogMsg.buildMsg("getConversationListByCount", count));
        // `count` is passed through unchanged. Any limit or range rule belongs to
        // `ConversationHelper`.
        ConversationHelper.getConversationListByCount(entityId, count, callback);
    }

    /**
     * get the conversations list whose unReadCount is greater than zero
     */
    public static void getUnreadConversationList(String entityId, final EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getUnreadConversationList"));
        // Goes through the predicate overload, which asks `ConversationHelper` with -1 and true.
        // Only conversations with an unread count above zero pass.
        getConversationList(entityId, new Predicate<Conversation>() {
            @Override
            public boolean test(Conversation conversation) throws Exception {
                return conversation.getUnreadCount() > 0;
            }
        }, new EIMCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                if (callback != null) {
                    callback.onResult(conversations);
                }
            }
        });
    }

    public static void getUnreadEIMConversationList(String entityId, final EIMCallback<List<EIMConversation>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getUnreadEIMConversationList"));
        getConversationList(entityId, new Predicate<Conversation>() {
            @Override
            public boolean test(Conversation conversation) throws Exception {
                return conversation.getUnreadCount() > 0;
            }
        }, new EIMCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                if (callback != null) {
                    // `Observable.fromIterable` rejects a null list, and `map` rejects a null raw
                    // conversation. With no error consumer, such errors go to the RxJava global
                    // handler, which `loginIM2` sets to a debug log. Without a scheduler, the
                    // conversion runs on the thread that delivered the list.
                    Observable.fromIterable(conversations).map(new Function<Conversation, EIMConversation>() {
                        @Override
                        public EIMConversation apply(Conversation conversation) throws Exception {
                            return conversation.getRawConversation();
                        }
                    }).toList().subscribe(new Consumer<List<EIMConversation>>() {
                        @Override
                        public void accept(List<EIMConversation> eimConversations) throws Exception {
                            callback.onResult(eimConversations);
                        }
                    });
                }
            }
        });
    }

    /**
     * get conversation list to satisfy the predicate
     */
    public static void getConversationList(String entityId, Predicate predicate, final EIMCallback<List<Conversation>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getConversationList Predicate"));
        // The predicate is a raw `Predicate`, so a predicate for any element type compiles. It is
        // applied to the helper's `Conversation` objects.
        ConversationHelper.getConversationList(entityId, -1, predicate, true, callback);
    }

    /**
     * get conversation list to satisfy the predicate EIMConversation.class
     */
    public static void getEIMConversationList(String entityId, Predicate predicate, final EIMCallback<List<EIMConversation>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getEIMConversationList Predicate"));
        // Same query as the overload above. Each `Conversation` is then unwrapped to its raw
        // `EIMConversation` under the same Rx rules as the unread variant.
        ConversationHelper.getConversationList(entityId, -1, predicate, true, new EIMCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                if (callback != null) {
                    Observable.fromIterable(conversations).map(new Function<Conversation, EIMConversation>() {
                        @Override
                        public EIMConversation apply(Conversation conversation) throws Exception {
                            return conversation.getRawConversation();
                        }
                    }).toList().subscribe(new Consumer<List<EIMConversation>>() {
                        @Override
                        public void accept(List<EIMConversation> eimConversations) throws Exception {
                            callback.onResult(eimConversations);
                        }
                    });
                }
            }
        });
    }

    public static void getEIMConversationListEx(String entityId, int columnIndex,
                                                Predicate predicate, final EIMCallback<List<EIMConversation>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getEIMConversationList Predicate"));
        // Differs from `getEIMConversationList` only in passing `columnIndex` to
        // `getConversationListEx`. The unwrapping to raw conversations is the same.
        ConversationHelper.getConversationListEx(entityId, columnIndex, predicate, true, new EIMCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                if (callback != null) {
                    Observable.fromIterable(conversations).map(new Function<Conversation, EIMConversation>() {
                        @Override
                        public EIMConversation apply(Conversation conversation) throws Exception {
                            return conversation.getRawConversation();
                        }
                    }).toList().subscribe(new Consumer<List<EIMConversation>>() {
                        @Override
                        public void accept(List<EIMConversation> eimConversations) throws Exception {
                            callback.onResult(eimConversations);
                        }
                    });
                }
            }
        });
    }

    public static void getConversation(String entityId, String conversationId, final EIMCallback<Conversation> callback) {
        // The conversation is looked up by entity and id through `ConversationHelper`.
        ConversationHelper.queryConversationInfo(entityId, conversationId, callback);
    }

    /** The conversation of the signed-in user; version names the kit generation that holds it. */
    public static void getConversation(String conversationId, EIMSdkVer version, final EIMCallback<Conversation> callback) {
        me.ele.im.limoo.LIMManager.getConversation(conversationId, version, callback);
    }

    public static void removeLocalConversation(String entityId, final String conversationId, final EIMCallback<Boolean> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("leaveConversation ", conversationId));
        // Only the `ConversationHelper` call decides whether the removal is local or remote.
        ConversationHelper.removeLocalConversation(entityId, conversationId, callback);
    }

    public static void leaveConversation(String entityId, final String conversationId, final EIMCallback<Boolean> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("leaveConversation ", conversationId));
        ConversationHelper.leaveConversation(entityId, conversationId, callback);
    }

    public static void listAllMembersByConversationId(String entityId, String conversationId, int remoteTimeoutInSeconds, EIMCallback<List<EIMGroupMember>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("listAllMembersByConversationId ", conversationId));
        // The timeout, in seconds, is passed through to the helper unchanged.
        ConversationHelper.listAllMembersByConversationId(entityId, conversationId, remoteTimeoutInSeconds, callback);
    }

    public static void listAllMembers(String entityId, String conversationId, EIMGroupCallback<List<EIMGroupMember>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("listAllMembers ", conversationId));
        ConversationHelper.listAllMembers(entityId, conversationId, callback);
    }

    public static void listLocalMembersByConversationId(String entityId, String conversationId, int limit, int periodIndex, EIMCallback<List<EIMGroupMember>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("listLocalMembersByConversationId ", conversationId));
        // `limit` and `periodIndex` are passed through for the helper's paging over locally stored
        // members.
        ConversationHelper.listLocalMembersByConversationId(entityId, conversationId, limit, periodIndex, callback);
    }

    public static void listMembersByUids(String entityId, String conversationId, ArrayList<String> uids, EIMCallback<List<EIMGroupMember>> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("listMembersByUids ", conversationId));
        // Only members whose uids are in the list are requested. An empty list is passed as it is.
        ConversationHelper.listMembersByUids(entityId, conversationId, uids, callback);
    }

    public static void setConversationMute(String entityId, String conversationId, boolean mute, EIMCallback<Boolean> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("setConversationMute ", conversationId));
        // `mute` true or false is forwarded. The outcome comes back as a Boolean through the
        // callback.
        ConversationHelper.setConversationMute(entityId, conversationId, mute, callback);
    }

    public static void getConversationAnnouncement(String entityId, String conversationId, EIMCallback<EIMGroupAnnouncement> callback) {
        EIMLogUtil.i(LogMsg.buildMsg("getAnnouncement ", conversationId));
        ConversationHelper.getConversationAnnouncement(entityId, conversationId, callback);
    }

    public static void getEIMConversation(String entityId, String conversationId, EIMCallback<EIMConversation> callback) {
        ConversationHelper.getEIMConversationById(entityId, conversationId, callback);
    }

    public static void convertEIMConversation2Conversation(String entityId, EIMConversation eimConversation, final EIMCallback<Conversation> callback) {
        LogMsg.buildMsg("convertEIMConversation2Conversation").addDetail(eimConversation).submit();
        // The conversion runs on the io scheduler and the result arrives on the main thread. Any
        // error is turned into `onResult(null)`, so the callback must be non-null.
        ConversationHelper.getConversation(entityId, eimConversation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Conversation>() {
            @Override
            public void accept(Conversation conversation) throws Exception {
                callback.onResult(conversation);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onResult(null);
            }
        });
    }

    public static void addConversationListener(String entityId, EIMConversationListener conversationListener) {
        EIMLogUtil.i(LogMsg.buildMsg("addConversationListener"));
        // A null listener is skipped. Any exception while adding is only printed.
        if (conversationListener != null) {
            try {
                EIMClient.getConversationService().addConversationListener(entityId, conversationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void removeConversationListener(EIMConversationListener conversationListener) {
        // A null listener returns early. Any exception is logged and printed.
        if (conversationListener == null) {
            return;
        }
        try {
            EIMClient.getConversationService().removeConversationListener(conversationListener);
        } catch (Exception e) {
            LogMsg.buildMsg("removeConversationListener", e).e().submit();
            e.printStackTrace();
        }
    }

    public static void sendRemindMessage(String entityId, EIMConversation conversation, ReminderMessageBean reminderMessage) {
        EIMLogUtil.i(LogMsg.buildMsg("sendRemindMessage"));
        // The toast is posted through the main-looper handler, so it appears on the UI thread
        // whatever thread calls this. `reminderCallback` shows its toast directly instead.
        if (!DeviceUtil.checkAbiValid()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
                }
            });
            return;
        }

        // The three name keys go in only when the conversation has a last message. Otherwise the
        // reminder is sent with an empty map.
        Map<String, String> tempSafetyCallExt = new HashMap<>();

        EIMMessage lastMessage = conversation.getLastMessage();

        if (lastMessage != null) {
            // These are the keys that `getRemoteSelfName`, `getRemoteOtherName` and
            // `getRemoteRoleName` read back from received messages.
            tempSafetyCallExt.put("imsdk_self_show_name", reminderMessage.selfName);
            tempSafetyCallExt.put("imsdk_other_show_name", reminderMessage.otherName);
            tempSafetyCallExt.put("imsdk_role_name", reminderMessage.roleName);
        }

        // For a replied reminder, `remind_time` is set to the last message's update time as text,
        // for example 12345 becomes "12345". It is written to both the local and the remote
        // private extension, and any failure is ignored before sending.
        if (reminderMessage != null && reminderMessage.isRepled && lastMessage != null) {
            Map<String, String> ext = new HashMap<>();
            ext.put("remind_time", "" + lastMessage.getUpdateTime());
            try {
                EIMClient.getConversationService().updateLocalExt(conversation, ext);
                EIMClient.getConversationService().updateRemotePrivateExt(conversation, ext);
            } catch (Exception e) {
            }
        }

        // Both `conversation` and `reminderMessage` must be non-null because their members are
        // read here. The reminder always uses the MULTI conversation type.
        MessageUtils.sendReminder(entityId, conversation.getId(), EIMConversationTypeEnum.MULTI, conversation.getImVersion(), tempSafetyCallExt, reminderMessage.getMap());
    }

    /**
     * Maps message ids to reminder view callbacks. This class only reads the map. While it is
     * null, `reminderCallback` does nothing after the ABI check.
     */
    public static Map<String, LeftReminderMessageViewHolder.ReminderCallback> reminderCallbackMap;

    public static void reminderCallback(String entityId, Message message, boolean success) {
        EIMLogUtil.i(LogMsg.buildMsg("reminderCallback"));
        if (!DeviceUtil.checkAbiValid()) {
            UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
            return;
        }

        if (reminderCallbackMap != null && message != null) {
            Map<String, String> ext = new HashMap<>();
            // The message is marked with a "replied" local extension whose value is empty. If the
            // SDK is not initialised, the exception is printed and the callbacks below still run.
            ext.put("replied", "");
            try {
                EIMClient.getMessageService().updateLocalExt(entityId, message.getRawMessage(), ext);
            } catch (SDKNotInitException e) {
                e.printStackTrace();
            }

            // A message id with no entry is ignored. Otherwise `success` picks `repliedSuccess` or
            // `repliedFailed` on the stored callback.
            if (reminderCallbackMap.containsKey(message.getId())) {
                LeftReminderMessageViewHolder.ReminderCallback reminderCallback = reminderCallbackMap.get(message.getId());
                if (success) {
                    reminderCallback.repliedSuccess();
                } else {
                    reminderCallback.repliedFailed();
                }
            }
        }
    }

    /**
     * 是否主进程
     */
    private static boolean isMainProcess(Context context) {
        /**
         * 为了兼容老版接入层判定主进程逻辑：开关开启后使用老版逻辑，关闭后使用新版逻辑
         * */
        if (EIMAPI.enableUseOldProcessJudge()) {
            // `init`, `loginIM2` (when `checkInit` is true) and `disconnectIM2` all depend on this
            // result, so the switch changes which processes they accept.
            return AppUtils.isOldMainProcess(context);
        }

        return AppUtils.isNewMainProcess(context);
    }

    public static void searchMsgInConversation(String entityId, String conversationId, String keyword, int startIndex, int count, LIMCallback<EIMSearchResult> callback) {
        // Paging is given by `startIndex` and `count`. Results arrive through `LIMCallback` from
        // `SearchHelper`.
        SearchHelper.searchMsgInConversation(entityId, conversationId, keyword, startIndex, count, callback);
    }

    public static void searchChatByKeyword(String entityId, String keyword, int startIndex, int count, LIMCallback<List<EIMSearchResult>> callback) {
        // Searches across chats with the same paging parameters. The result is one
        // `EIMSearchResult` per entry of the returned list.
        SearchHelper.searchChatByKeyword(entityId, keyword, startIndex, count, callback);
    }

    public static void setTop(String entityId, String conversationId, boolean isTop, EIMRequestCallback<Long> callback) {
        try {
            EIMClient.getConversationService().setTop(entityId, conversationId, isTop, callback);
        } catch (SDKNotInitException e) {
            e.printStackTrace();
            // The callback is used here without a null check, so it must be non-null whenever the
            // SDK may not be initialised.
            callback.onFailed("-1", "SDK is not init");
        }
    }

    /**
     * Does nothing. Auth listeners take effect only through `addAuthStatusListener` or
     * `addIM2AuthStatusListener`.
     */
    public static void addIM1AuthStatusListener(EIMAuthStatusListener authStatusListener) {
        // no-op
    }

    /**
     * Does nothing. `removeConnectStatusListener` calls it when IM1 is enabled in gray config, so
     * that path removes nothing.
     */
    private static void removeIM1ConnectStatusListener(EIMConnectStatusListener connectStatusListener) {
        // no-op
    }

}
