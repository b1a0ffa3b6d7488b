/*
 * Loads the native engine libraries, turns an EIMConfig into engine settings, and afterwards
 * answers lookups about users, modules, services and login state. The config is kept in static
 * fields shared by every method. init prepares EIMState and then configures the DPSEngine that
 * StatisticUtil supplies. setIM2AuthTokenCallback installs the token provider, registers the AIM
 * module and starts that engine. Each later lookup re-reads the engine and its user list, and
 * returns null, an empty value or false while the engine is absent. The nested enums map each
 * EIMEnv to the default server address or host used when the config leaves one unset.
 */
package me.ele.im.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import anetwork.channel.http.NetworkSdkSetting;

import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.base.DPSAuthToken;
import com.alibaba.dingpaas.base.DPSAuthTokenCallback;
import com.alibaba.dingpaas.base.DPSAuthTokenExpiredReason;
import com.alibaba.dingpaas.base.DPSAuthTokenGotCallback;
import com.alibaba.dingpaas.base.DPSConnectionType;
import com.alibaba.dingpaas.base.DPSEngine;
import com.alibaba.dingpaas.base.DPSEngineStartListener;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSLogHandler;
import com.alibaba.dingpaas.base.DPSLogLevel;
import com.alibaba.dingpaas.base.DPSManager;
import com.alibaba.dingpaas.base.DPSMediaHost;
import com.alibaba.dingpaas.base.DPSMediaHostType;
import com.alibaba.dingpaas.base.DPSSettingService;
import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.dingtalk.accs.DtAccsManager;
import com.alibaba.dingtalk.accs.Logger;
import com.alibaba.dingtalk.accs.connection.AccsBridgeService;
import com.baidu.lbs.xinlingshou.R;
import com.getkeepsafe.relinker.ReLinker;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.IAppReceiver;
import com.taobao.agoo.IRegister;
import com.taobao.agoo.TaobaoRegister;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.connect.EIMConnectService;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConversationService;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.init.EIMInitCallBack;
import me.ele.im.base.init.EIMInitError;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMsgService;
import me.ele.im.base.search.EIMSearchService;
import me.ele.im.base.user.EIMAuthResultCallback;
import me.ele.im.base.user.EIMAuthToken;
import me.ele.im.base.user.EIMAuthTokenCallback;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.AppUtils;
import me.ele.im.base.utils.DeviceUtil;
import me.ele.im.base.utils.FileUtils;
import me.ele.im.base.utils.Preconditions;
import me.ele.im.base.utils.StatisticUtil;

/**
 * All state lives in static fields, so every caller in the process shares one configuration,
 * environment and engine view.
 */
public class EIMClient {

    /**
     * Set only when the static initializer loads all seven native libraries. initAIMEngine checks
     * it and retries the loads while it is still false.
     */
    private static boolean sSoLoad = false;
    private static final String DEFAULT_DATA_DIR_NAME = "EIM_data";
    private static final String TAG = EIMClient.class.getSimpleName();

    /**
     * init replaces this from config.env. It drives every forEnv default and the ACCS environment
     * codes, and it stays ONLINE until init runs.
     */
    private static EIMEnv env = EIMEnv.ONLINE;
    /**
     * The version the host app declares. useIm2 also needs the online gray config to allow IM2.
     */
    private static EIMSdkVer imSdkVer = EIMSdkVer.SDK_2_0;
    /**
     * Stays null until init receives a non-null config. Each getter below has its own fallback for
     * the null case.
     */
    private static EIMConfig eimConfig = null;
    /**
     * initAIMEngine overwrites this from config.useAccs, so a setUseAccs call made before init
     * does not survive it.
     */
    private static boolean useAccs = false;

    static {
        // Runs once when the class loads. The support libraries load before dps (engine) and aim
        // (business). A failure is only logged and leaves sSoLoad false, so initAIMEngine can try
        // again.
        try {
            Context context = Application.getApplicationContext();
            ReLinker.loadLibrary(context, "dmojo_support");
            ReLinker.loadLibrary(context, "sqlite3");
            ReLinker.loadLibrary(context, "openssl");
            ReLinker.loadLibrary(context, "gaea");
            ReLinker.loadLibrary(context, "fml");
            //引擎
            ReLinker.loadLibrary(context, "dps");
            //业务
            ReLinker.loadLibrary(context, "aim");
            // Reached only when every load above returned without throwing.
            sSoLoad = true;
        } catch (Throwable t) {
            t.printStackTrace();
            LogMsg.buildMsg("EIMClient loadLibrary error: " + Log.getStackTraceString(t)).e().submit();
        }
    }

    /**
     * Only records the value. It changes the answers of isImSdkVerOne, isImSdkVerTwo and useIm2,
     * but initAIMEngine never reads it.
     */
    public static void setImVersion(EIMSdkVer sdkVer) {
        imSdkVer = sdkVer;
    }

    public static boolean isImSdkVerOne() {
        return imSdkVer == EIMSdkVer.SDK_1_0;
    }

    public static boolean isImSdkVerTwo() {
        return imSdkVer == EIMSdkVer.SDK_2_0;
    }

    public static EIMSdkVer getImSdkVer() {
        return imSdkVer;
    }

    /*是否使用im2.0, app传入的版本是2.0且线上灰度配置支持*/
    public static boolean useIm2() {
        // Both conditions must hold. An app that declares SDK_1_0 never uses IM2, whatever the
        // gray config says.
        if (isImSdkVerTwo() && EIMGrayConfig.useIM2()) {
            return true;
        }
        return false;
    }

    public static boolean useAccs() {
        return useAccs;
    }

    public static void setUseAccs(boolean useAccs) {
        EIMClient.useAccs = useAccs;
    }

    public static EIMEnv getIMEnv() {
        return env;
    }

    public static Context getContext() {
        return AppContext.singleton().getContext();
    }

    public static void setIMEnv(EIMEnv env) {
        EIMClient.env = env;
    }

    /**
     * Returns true once config is present and both EIMState setup and engine configuration finish
     * without an exception. Failures reach the callback as an EIMInitError: code 1 for a missing
     * config, 4 for EIMState, 5 for engine setup.
     */
    public static boolean init(Context context, EIMConfig config, EIMInitCallBack callBack) {
        // checkNotNull hands back its argument, so a null result means config was null and no
        // other step of init runs.
        if (Preconditions.checkNotNull(config, "EIMConfig is null") == null) {
            if (callBack != null) {
                callBack.onFailed(new EIMInitError(1,
                        "EIMConfig is null"));
            }
            return false;
        }
        // Stored before any later step can fail, and it is not cleared on failure, so the getters
        // keep reading this config either way.
        eimConfig = config;
        setIMEnv(config.env);
        // Without an online config the gray switches are never loaded. In debug mode this throws
        // out of init; otherwise the failure goes to the callback with code 1.
        if (config.onlineConfig == null) {
            LogMsg.buildMsg("onlineConfig is null").e().submit();
            if (EIMLogUtil.DEBUG) {
                throw new IllegalArgumentException("onlineConfig is null");
            }
            if (callBack != null) {
                callBack.onFailed(new EIMInitError(1,
                        "onlineConfig is null"));
            }
        } else {
            EIMGrayConfig.load(config.onlineConfig);
        }

        // Each of the four display settings below is logged and skipped when it is missing, and
        // its manager keeps whatever value it already holds.
        if (config.industryType == null) {
            LogMsg.buildMsg("IndustryType is null").e().submit();
        } else {
            IndustryTypeManager.getInstance().setType(config.industryType);
        }
        if (config.appNameType == null) {
            LogMsg.buildMsg("AppNameType is null").e().submit();
        } else {
            AppNameTypeManager.getInstance().setType(config.appNameType);
        }
        if (TextUtils.isEmpty(config.brandColor)) {
            LogMsg.buildMsg("brandColor is null").e().submit();
        } else {
            BrandColorManager.getInstance().setBrandColor(config.brandColor);
        }
        if (config.phraseAlignType == null) {
            LogMsg.buildMsg("PhraseAlignType is null").e().submit();
        } else {
            PhraseAlignManager.getInstance().setPhraseAlignType(config.phraseAlignType);
        }

        EIMLogManager.getInstance().generateLocalPath(context.getApplicationContext());
        EIMLogUtil.i(TAG, "EIMClient init, env: " + env);

        //Apf2日志, 使用limoo开头的版本号
        Apf2Utils.getInstance().setSdk("Limoo", "3.1.0.28-elemefix");

        // EIMState must be ready before engine setup, because the next block reads its IM2 connect
        // service. On failure the partly built state is cleared before the error is reported.
        try {
            EIMState.getInstance().init(context.getApplicationContext(), config);
        } catch (final Exception e) {
            EIMState.getInstance().clear();
            Log.e(TAG, "IMEngine.launch occur exception: " + e.getMessage());
            Apf2Utils.logCountError("InitError", null, new HashMap<String, Object>() {
                {
                    put("msg", "IMEngine.launch occur exception");
                    put("exception", e.getMessage());
                }
            });
            if (callBack != null) {
                EIMInitError error = new EIMInitError(4,
                        "IMEngine.launch occur exception");
                error.extraInfo = e.getMessage();
                callBack.onFailed(error);
            }
            return false;
        }


        // Any exception from engine configuration, ACCS setup or listener registration clears
        // EIMState and is reported with code 5 instead of propagating to the caller.
        try {
            initAIMEngine(context, config);
            //IM2.0连接状态监听
            EIMState.getInstance().getIM2ConnectService().addConnectStatusListener(null);
            //IM2.0AUth状态监听
            EIMState.getInstance().getIM2ConnectService().addAuthStatusListener(null);
        } catch (final Exception e) {
            EIMState.getInstance().clear();
            Log.e(TAG, "initAIMEngine occur exception: " + e.getMessage());
            Apf2Utils.logCountError("InitError", null, new HashMap<String, Object>() {
                {
                    put("msg", "initAIMEngine occur exception");
                    put("exception", e.getMessage());
                }
            });
            if (callBack != null) {
                EIMInitError error = new EIMInitError(5,
                        "initAIMEngine occur exception");
                error.extraInfo = e.getMessage();
                callBack.onFailed(error);
            }
            return false;
        }
        return true;
    }

    /**
     * Copies EIMConfig into the engine's setting service: connection types, data path, app and
     * device identity, server addresses and the log bridge. It returns early, with no setting
     * applied, when config is null or no setting service is available. Library load failures here
     * are logged and do not stop the method.
     */
    private static void initAIMEngine(Context context, final EIMConfig config) {
        if (config == null) {
            return;
        }
        //AIM
        if (!sSoLoad) {
            // Tried only when the static initializer failed. ReLinker goes first and plain
            // System.loadLibrary is the fallback.
            try {
                ReLinker.loadLibrary(context, "dmojo_support");
                ReLinker.loadLibrary(context, "sqlite3");
                ReLinker.loadLibrary(context, "openssl");
                ReLinker.loadLibrary(context, "gaea");
                ReLinker.loadLibrary(context, "fml");
                ReLinker.loadLibrary(context, "dps");
                ReLinker.loadLibrary(context, "aim");
                EIMLogUtil.i(TAG, "IM2.0 system loadLibrary ok");
            } catch (Throwable t) {
                try {
                    System.loadLibrary("dmojo_support");
                    System.loadLibrary("sqlite3");
                    System.loadLibrary("gaea");
                    System.loadLibrary("openssl");
                    System.loadLibrary("fml");
                    System.loadLibrary("dps");
                    System.loadLibrary("aim");
                } catch (final Throwable tt) {
                    LogMsg.buildMsg("IM2.0 system loadLibrary error: "
                            + Log.getStackTraceString(tt)).e().submit();
                    Apf2Utils.logCountError("InitError", null, new HashMap<String, Object>() {
                        {
                            put("msg", "IM2.0 system loadLibrary occur exception");
                            put("exception", Log.getStackTraceString(tt));
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                    tt.printStackTrace();
                }
                // The ReLinker failure is logged and counted even when the System.loadLibrary
                // fallback succeeded.
                final Throwable finalT = t;
                LogMsg.buildMsg("IM2.0 reLinker loadLibrary error: "
                        + Log.getStackTraceString(t)).e().submit();
                Apf2Utils.logCountError("InitError", null, new HashMap<String, Object>() {
                    {
                        put("msg", "IM2.0 reLinker loadLibrary occur exception");
                        put("exception", Log.getStackTraceString(finalT));
                        put("version", EIMSdkVer.SDK_2_0.version);
                    }
                });
                t.printStackTrace();
            }
        } else {
            EIMLogUtil.i(TAG, "IM2.0 static system loadLibrary ok");
        }
        // Recorded before the setting-service check, so useAccs reflects the config even when
        // configuration ends early below.
        useAccs = config.useAccs;
        // The engine is not created in this class. When StatisticUtil has none, nothing below is
        // configured.
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        DPSSettingService settingService = (engine == null ? null : engine.getSettingService());
        // A missing setting service ends configuration here, before ACCS is initialized or any
        // setting is applied.
        if (settingService == null) {
            LogMsg.buildMsg("AIMSettingService is null").e().submit();
            return;
        }
        // Only the long-link type differs between the two modes; file upload uses the same
        // connection type either way. In ACCS mode the ACCS client is set up before the engine is
        // switched to it.
        if (useAccs) {
            initAccs(context, config);
            settingService.setLongLinkConnectionType(DPSConnectionType.CONNECTION_TYPE_ACCS);
            settingService.setFileUploadConnectionType(DPSConnectionType.CONNECTION_TYPE_DINGTALK_FILE);
        } else {
            settingService.setLongLinkConnectionType(DPSConnectionType.CONNECTION_TYPE_BIFROST);
            settingService.setFileUploadConnectionType(DPSConnectionType.CONNECTION_TYPE_DINGTALK_FILE);
        }

        // A configured dataPath is created on disk first. Otherwise a default folder is derived,
        // and if that comes back empty the engine keeps its own data path.
        if (!TextUtils.isEmpty(config.dataPath)) {
            FileUtils.createDir(config.dataPath);
            settingService.setDataPath(config.dataPath);
        } else {
            String path = generateLocalPath(context);
            if (!TextUtils.isEmpty(path)) {
                settingService.setDataPath(path);
            }
        }
        // A null appKey is only logged by checkNotNull and never set.
        if (Preconditions.checkNotNull(config.appKey, "config.appKey is null") != null) {
            settingService.setAppKey(config.appKey);
        }
        settingService.setAppName(AppUtils.getPackageName(context));
        // The app version sent to the engine joins the host's version name and the SDK version
        // resource with an underscore. For example, host 5.2.0 with resource 2.1 gives 5.2.0_2.1.
        String sdkVer = context.getString(R.string.sdk_version);
        settingService.setAppVersion(AppUtils.getVersionName(context) + "_" + sdkVer);

        // A null or empty configured deviceId falls back to the app UUID. getDeviceId uses the
        // same rule, so both report the same id.
        settingService.setDeviceId((TextUtils.isEmpty(config.deviceId)) ?
                Device.getAppUUID() : config.deviceId);
        settingService.setDeviceName(DeviceUtil.getSystemModel());
        settingService.setDeviceType(DeviceUtil.getDeviceBrand());
        settingService.setDeviceLocale(DeviceUtil.getSystemLanguage());
        settingService.setOSName(DeviceUtil.getOSName());
        settingService.setOSVersion(DeviceUtil.getSDKVersionName());

        //image server
        if (config.mediaHost != null) {
            // Exactly one authenticated media host is set: the configured one, or the default for
            // the current env.
            settingService.setMediaHost(new ArrayList<DPSMediaHost>() {
                private static final long serialVersionUID = 6991701885617045684L;

                {
                    add(new DPSMediaHost(DPSMediaHostType.MEDIA_HOST_TYPE_AUTH, config.mediaHost));
                }
            });
        } else {
            settingService.setMediaHost(new ArrayList<DPSMediaHost>() {
                private static final long serialVersionUID = 6991701885617045684L;

                {
                    add(new DPSMediaHost(DPSMediaHostType.MEDIA_HOST_TYPE_AUTH, MediaHost.forEnv(env)));
                }
            });
        }
        //long link server
        if (config.longLinkServerAddr != null) {
            // A null configured address selects the env default. For example, PRERELEASE picks the
            // PREVIEW entry of LongLinkServerAddr.
            settingService.setLonglinkServerAddress(config.longLinkServerAddr);
        } else {
            settingService.setLonglinkServerAddress(LongLinkServerAddr.forEnv(env));
        }

        //file upload server
        if (config.fileUploadServerAddr != null) {
            // Same rule for file upload. Under DEBUG the DAILY entry of FileUploadServerAddr is
            // used.
            settingService.setFileUploadServerAddress(config.fileUploadServerAddr);
        } else {
            settingService.setFileUploadServerAddress(FileUploadServerAddr.forEnv(env));
        }

        // Routes engine log output into the SDK logger, filtered at the minimum level that
        // EIMLogUtil provides.
        DPSEngine.setLogHandler(EIMLogUtil.getMinDPSLogLevel(), new DPSLogHandler() {
            @Override
            public void onLog(DPSLogLevel dpsLogLevel, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                // Levels with a value above 2 are submitted as errors under the AIMLog tag, with
                // the number prefixed; lower levels go to info. Level 3 with message x produces
                // the text "AIMLog error 3x".
                if (dpsLogLevel.getValue() > 2) {
                    LogMsg.buildMsg("AIMLog error " + dpsLogLevel.getValue() + msg).tag("AIMLog")
                            .e().submit();
                } else {
                    EIMLogUtil.i("AIMLog", msg);
                }
            }
        });
    }

    /**
     * Prefers an EIM_data folder in app-specific external storage. When that call returns null, it
     * builds the same folder name under internal files. A null context yields an empty string,
     * which initAIMEngine treats as no path.
     */
    private static String generateLocalPath(Context context) {
        String path = "";
        if (context != null) {
            File file = context.getExternalFilesDir(DEFAULT_DATA_DIR_NAME);
            if (file != null) {
                path = file.getAbsolutePath();
            } else {
                file = new File(context.getFilesDir(), DEFAULT_DATA_DIR_NAME);
                path = file.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * 控制可视消息：加入会话前消息的可见时长，未配置时为0。
     */
    public static long getValidMsgDurationAfterJoin() {
        return eimConfig != null ? eimConfig.visibleTimeBeforeEntry : 0;
    }

    /**
     * 控制可视消息：离开会话前消息的可见时长，未配置时为0。
     */
    public static long getValidMsgDurationAfterLeave() {
        return eimConfig != null ? eimConfig.visibleTimeBeforeLastMessage : 0;
    }

    /**
     * 获取im的deviceid
     */
    public static String getDeviceId() {
        // Same fallback as the engine device id in initAIMEngine: no config, or an empty
        // configured id, both give the app UUID.
        if (eimConfig != null && !TextUtils.isEmpty(eimConfig.deviceId)) {
            return eimConfig.deviceId;
        }
        return Device.getAppUUID();
    }

    /**
     * 是否显示消息长按弹窗
     */
    public static boolean isShowMsgLongClickWindow() {
        // With no config yet stored, the popup is reported as hidden.
        if (eimConfig != null) {
            return eimConfig.isShowMsgLongClickWindow();
        }
        return false;
    }

    /**
     * Auth Token 由行业APP通过回调提供
     */
    public static void setIM2AuthTokenCallback(final EIMAuthTokenCallback callback) {
        // Each missing piece (callback, engine or setting service) makes the method return
        // silently. In that case neither the token provider is installed nor the engine started
        // here.
        if (callback == null) {
            return;
        }
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        if (engine == null) {
            return;
        }
        DPSSettingService settingService = engine.getSettingService();
        if (settingService == null) {
            return;
        }
        // The engine calls this whenever it needs a token for a user. The request is forwarded to
        // the app's callback, the answer is relayed back, and the outcome and timing are recorded
        // as metrics.
        settingService.setAuthTokenCallback(new DPSAuthTokenCallback() {
            @Override
            public void onCallback(DPSUserId dpsUserId, final DPSAuthTokenGotCallback dpsAuthTokenGotCallback,
                                   DPSAuthTokenExpiredReason dpsAuthTokenExpiredReason) {
                // Tags shared by the success and failure metrics of this one token request.
                final HashMap<String, String> tags = new HashMap<>();
                tags.put("opentype", "1");
                // The role tag is the first two characters of the uid, added only when the uid is
                // longer than 3. For example, "ab12345" gives "ab", while "ab1" gets no role tag.
                if (dpsUserId != null && !TextUtils.isEmpty(dpsUserId.getUid()) && dpsUserId.getUid().length() > 3) {
                    tags.put("role", dpsUserId.getUid().substring(0, 2));
                }
                callback.obtainAuthToken(new EIMUserId(dpsUserId), new EIMAuthResultCallback() {
                    // Set by onStart. If the app never calls onStart it stays 0, and the cost
                    // metric is left out.
                    public long startTime = 0;

                    @Override
                    public void onSuccess(EIMAuthToken eimAuthToken) {
                        // Tokens are relayed only when both the engine's callback and the app's
                        // token exist.
                        if (dpsAuthTokenGotCallback != null && eimAuthToken != null) {
                            dpsAuthTokenGotCallback.onSuccess(new DPSAuthToken(eimAuthToken.accessToken,
                                    eimAuthToken.refreshToken));
                        }
                        Apf2Utils.logCustomAddTags("limoo_login_token", new HashMap<String, Number>() {
                            {
                                put("login_fetch_token_status", 1);
                                if (startTime != 0) {
                                    // The cost is the current clock minus startTime. If onStart
                                    // received 1000 and the clock now reads 1250, the recorded
                                    // cost is 250.
                                    put("login_fetch_token_cost", System.currentTimeMillis() - startTime);
                                }
                            }
                        }, tags, new HashMap<String, Object>() {
                            {
                                put("detail", "Login fetch token succeed");
                            }
                        });
                    }

                    @Override
                    public void onFail(final int code, final String msg) {
                        // The app's failure code and message are passed to the engine unchanged
                        // before being logged.
                        if (dpsAuthTokenGotCallback != null) {
                            dpsAuthTokenGotCallback.onFailure(code, msg);
                        }
                        LogMsg.buildMsg("obtainAuthToken onFail: code:" + code + ", msg" + msg)
                                .tag("AIMLog").level(Log.ERROR).submit();
                        Apf2Utils.logCustomAddTags("limoo_login_token", new HashMap<String, Number>() {
                            {
                                put("login_fetch_token_status", 0);
                                if (startTime != 0) {
                                    put("login_fetch_token_cost", System.currentTimeMillis() - startTime);
                                }
                            }
                        }, tags, new HashMap<String, Object>() {
                            {
                                put("detail", "Login fetch token failed");
                                put("code", "" + code);
                                put("msg", msg);
                            }
                        });
                    }

                    @Override
                    public void onStart(long time) {
                        startTime = time;
                    }
                });
            }
        });

        // Runs after the token callback is installed, so a token request from the starting engine
        // already has a provider. Any Throwable here, including one from native code, is logged
        // and swallowed.
        try {
            engine.registerModule(AIMModule.getModuleInfo());

            // 开启AIM引擎
            engine.start(new DPSEngineStartListener() {
                @Override
                public void onSuccess() {
                    EIMLogUtil.d("AIMLog", "start engine success");
                }

                @Override
                public void onFailure(DPSError dpsError) {
                    LogMsg.buildMsg("AIMLog", "start engine failed").level(Log.ERROR).submit();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            LogMsg.buildMsg("AIMModule.getModuleInfo error !").e().submit();
        }

    }

    /**
     * Sets up the ACCS channel in this order: network SDK and ACCS environment, the "default"
     * client bound to SERVICES, push registration, then the bridge manager with an SDK logger. An
     * AccsException in the outer try is rethrown as a RuntimeException, which init's catch reports
     * as error 5.
     */
    private static void initAccs(Context context, EIMConfig config) {
        NetworkSdkSetting.init(context);
        // ONLINE maps to 0, PRERELEASE to 1 and any other env to 2. The builder below uses the
        // same mapping.
        ACCSClient.setEnvironment(context, (getIMEnv() == EIMEnv.ONLINE) ?
                0 : (getIMEnv() == EIMEnv.PRERELEASE) ?
                1 : 2);

        //init acc
        AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
        // This check comes after the environment setup, so even a null config sets the ACCS
        // environment before returning.
        if (config == null) {
            return;
        }
        builder.setAppKey(config.accsAppKey);
        builder.setAppSecret(config.accsAppSecret);
        builder.setConfigEnv((getIMEnv() == EIMEnv.ONLINE) ?
                0 : (getIMEnv() == EIMEnv.PRERELEASE) ?
                1 : 2);
        builder.setTag("default");

        try {
            ACCSClient.init(context, builder.build());

            ACCSClient client = null;
            try {
                // A lookup failure is logged and leaves client null. Binding is then skipped, but
                // push registration still runs.
                client = ACCSClient.getAccsClient("default");
            } catch (AccsException e) {
                e.printStackTrace();
                LogMsg.buildMsg("initAccs", e).e().submit();
            }
            // The receiver answers both service queries from SERVICES, which maps the service id
            // to the bridge service class.
            if (client != null) {
                //bind userServiece
                client.bindApp("", new IAppReceiver() {
                    @Override
                    public void onData(String s, String s1, byte[] bytes) {

                    }

                    @Override
                    public String getService(String s) {
                        return SERVICES.get(s);
                    }

                    @Override
                    public Map<String, String> getAllServices() {
                        return SERVICES;
                    }

                    @Override
                    public void onBindUser(String s, int i) {

                    }

                    @Override
                    public void onBindApp(int i) {

                    }

                    @Override
                    public void onUnbindUser(int i) {

                    }

                    @Override
                    public void onUnbindApp(int i) {

                    }

                    @Override
                    public void onSendData(String s, int i) {

                    }
                });
            }
            // Registers for push with the same app key, secret and "default" tag as the ACCS
            // client configured above.
            TaobaoRegister.register(context, "default", config.accsAppKey, config.accsAppSecret, "", new IRegister() {
                @Override
                public void onSuccess(String deviceToken) {
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                }
            });


        } catch (AccsException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        DtAccsManager.getInstance().setEnv((getIMEnv() == EIMEnv.ONLINE) ? 0 : (getIMEnv() == EIMEnv.PRERELEASE) ? 2 : 1);
        // Forwards each bridge log level to the matching EIMLogUtil method, with VERBOSE passed as
        // the level argument.
        DtAccsManager.getInstance().setLogger(new Logger() {
            @Override
            public void d(String tag, String msg) {
                EIMLogUtil.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                EIMLogUtil.i(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                EIMLogUtil.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                EIMLogUtil.e(tag, msg);
            }
        }, Log.VERBOSE);

        // Runs after setLogger, so any logging during this init already reaches EIMLogUtil. A null
        // accsServiceId falls back to a fixed id.
        DtAccsManager.getInstance().init(context, config.accsServiceId == null ? "accs-impaas" : config.accsServiceId);
    }

    /**
     * Holds the single ACCS service id this client handles, mapped to the bridge service class
     * name. The IAppReceiver in initAccs reads it.
     */
    private static final Map<String, String> SERVICES = new HashMap<String, String>() {
        private static final long serialVersionUID = 2527336442338823324L;

        {
            put("eleme-dingtalk", AccsBridgeService.class.getName());
        }
    };

    public static EIMConfig getEimConfig() {
        return eimConfig;
    }

    public static EIMUserId getCurrentIM2UserId() {
        return EIMUserManager.INT().getCurrentEIMUserId();
    }

    /**
     * Returns an empty string rather than null when there is no current user.
     */
    public static String getCurrentUserId() {
        if (EIMUserManager.INT().getCurrentEIMUserId() == null) {
            return "";
        }
        return EIMUserManager.INT().getCurrentEIMUserId().getUid();
    }

    /**
     * 通过角色前缀获取EIMUserId
     */
    public static String getEIMUserIdFromRole(String supplierRole) {
        // Returns the uid of the first engine user whose uid starts with the prefix, or an empty
        // string. With users ["ab1", "cd2"] and prefix "cd" the result is "cd2". Order follows the
        // engine's user list, so among several matches the earliest wins.
        if (TextUtils.isEmpty(supplierRole)) {
            return "";
        }
        String eid = "";
        List<EIMUserId> eimUserIds = getEIMUserIds();
        if (eimUserIds == null || eimUserIds.size() == 0) {
            return eid;
        }
        for (EIMUserId eimUserId : eimUserIds) {
            if (eimUserId != null && !TextUtils.isEmpty(eimUserId.getUid()) && eimUserId.getUid().startsWith(supplierRole)) {
                eid = eimUserId.getUid();
                break;
            }
        }
        return eid;
    }

    /**
     * 通过后缀获取EIMUserId
     */
    public static String getEIMUserIdFromSuffixId(String suffixId) {
        // Same scan as getEIMUserIdFromRole, but matching the end of the uid. With ["ab1", "cd2"]
        // and suffix "2" the result is "cd2"; no match gives an empty string.
        if (TextUtils.isEmpty(suffixId)) {
            return "";
        }
        String eid = "";
        List<EIMUserId> eimUserIds = getEIMUserIds();
        if (eimUserIds == null || eimUserIds.size() == 0) {
            return eid;
        }
        for (EIMUserId eimUserId : eimUserIds) {
            if (eimUserId != null && !TextUtils.isEmpty(eimUserId.getUid()) && eimUserId.getUid().endsWith(suffixId)) {
                eid = eimUserId.getUid();
                break;
            }
        }
        return eid;

    }

    /**
     * 获取当前用户角色对应的值
     */
    public static String getCurrentRoleType() {
        // The role is the first two characters, taken only when the uid is longer than 2. For
        // example, "ab1" gives "ab", while "ab" alone gives an empty string.
        if (EIMUserManager.INT().getCurrentEIMUserId() == null) {
            return "";
        }
        String eid = EIMUserManager.INT().getCurrentEIMUserId().getUid();
        if (!TextUtils.isEmpty(eid) && eid.length() > 2) {
            return eid.substring(0, 2);
        }
        return "";
    }

    /**
     * Resolves the uid to the engine's own DPSUserId first, so a uid the engine does not hold
     * yields null.
     */
    public static DPSManager getDPSManager(String uid) {
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        DPSUserId userId = getDPSUserId(uid);
        if (engine != null && userId != null) {
            return engine.getDPSManager(userId);
        }
        return null;
    }

    /**
     * Wraps each engine user id in an EIMUserId. It returns an empty list, never null, when there
     * is no engine or no user.
     */
    public static List<EIMUserId> getEIMUserIds() {
        List<EIMUserId> eimUserIds = new ArrayList<EIMUserId>();
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        if (engine == null) {
            return eimUserIds;
        }
        ArrayList<DPSUserId> dpsUserIds = engine.getUserIds();
        if (dpsUserIds != null && dpsUserIds.size() != 0) {
            for (DPSUserId dpsUserId : dpsUserIds) {
                eimUserIds.add(new EIMUserId(dpsUserId));
            }
        }
        return eimUserIds;
    }

    /**
     * A linear scan matching the uid exactly. A null or empty uid, no engine, no users or no match
     * all give null.
     */
    public static DPSUserId getDPSUserId(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        if (engine == null) {
            return null;
        }
        ArrayList<DPSUserId> userIds = engine.getUserIds();
        if (userIds == null || userIds.size() == 0) {
            return null;
        }
        for (DPSUserId userId : userIds) {
            // Entries with a null or empty uid are skipped, so they never match.
            if (userId != null && !TextUtils.isEmpty(userId.uid) && userId.uid.equals(uid)) {
                return userId;
            }
        }
        return null;
    }

    /**
     * Returns null for a uid the engine does not hold; otherwise the module instance for that
     * engine user.
     */
    public static AIMModule getAIMModule(String uid) {
        DPSUserId userId = getDPSUserId(uid);
        if (userId == null) {
            return null;
        }
        return AIMModule.getModuleInstance(userId);
    }

    /**
     * Needs an engine and a current user that carries an aim id. Otherwise it logs the current
     * user, or "null", and returns null.
     */
    public static AIMModule getCurrentAIMModule() {
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        EIMUserId currentUserId = getCurrentIM2UserId();
        if ((engine != null) && currentUserId != null && currentUserId.aimUserId != null) {
            return AIMModule.getModuleInstance(currentUserId.aimUserId);
        } else {
            EIMLogUtil.i(TAG, "getCurrentAIMManager fail, currentUserId= " + (currentUserId == null
                    ? "null" : currentUserId.toString()));
        }
        return null;
    }


    /**
     * Init is judged only by the engine's started flag, not by whether init returned true.
     */
    public static boolean checkInitFinished() {
        return checkIM2InitFinished();
    }

    /**
     * True only when the engine exists and reports started. It stays false until something starts
     * the engine, such as setIM2AuthTokenCallback or onStartedEnterForeground.
     */
    public static boolean checkIM2InitFinished() {
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        if (engine != null) {
            return engine.isStarted();
        }
        return false;
    }

    /**
     * Both lifecycle hooks do nothing when there is no engine.
     */
    public static void onAppEnterBackground() {
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        if (engine != null) {
            engine.onAppDidEnterBackground();
        }
    }

    public static void onAppEnterForeground() {
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        if (engine != null) {
            engine.onAppWillEnterForeground();
        }
    }

    /**
     * Starts the engine again, and the foreground notice is sent only from the success callback. A
     * failed start is logged at info level, and the foreground notice is skipped.
     */
    public static void onStartedEnterForeground() {
        EIMLogUtil.i("eimsdk", "onStartedEnterForeground");
        DPSEngine engine = StatisticUtil.getInstance().getDPSEngine();
        if (engine != null) {
            engine.start(new DPSEngineStartListener() {
                @Override
                public void onSuccess() {
                    EIMLogUtil.i("eimsdk", "engine.start.onSuccess");
                    EIMClient.onAppEnterForeground();
                }

                @Override
                public void onFailure(DPSError dpsError) {
                    EIMLogUtil.i("eimsdk", "engine.start.error: " + dpsError.toString());
                }
            });
        }
    }

    /**
     * The service getters all delegate to EIMState, whose getters declare SDKNotInitException.
     */
    public static EIMConnectService getIM2ConnectService() throws SDKNotInitException {
        return EIMState.getInstance().getIM2ConnectService();
    }

    public static EIMMsgService getMessageService() throws SDKNotInitException {
        return EIMState.getInstance().getMessageService();
    }
    public static EIMSearchService getSearchService() throws SDKNotInitException {
        return EIMState.getInstance().getSearchService();
    }
    public static EIMConversationService getConversationService() throws SDKNotInitException {
        return EIMState.getInstance().getConversationService();
    }

    /**
     * Also makes init throw when onlineConfig is missing, because init checks this flag.
     */
    public static void enableDebug() {
        EIMLogUtil.DEBUG = true;
    }

    /*返回用户的登录状态*/
    public static boolean isLogin(String uid) {
        // Any exception from the lookup or the auth service is swallowed and reported as not
        // logged in. A uid the engine does not hold also gives false.
        try {
            DPSManager dpsManager = getDPSManager(uid);
            if (dpsManager != null && dpsManager.getAuthService() != null) {
                return dpsManager.getAuthService().isLocalLogin();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Selects the default servers and the ACCS environment codes. DEBUG pairs with the DAILY
     * entries in every forEnv.
     */
    public enum EIMEnv {
        ONLINE, DEBUG, PRERELEASE
    }

    public enum EIMHTTPHost {
        DAILY("http://api.daily.example"),
        DAILY_NAVI("https://restapi.daily.example"),
        PRERELEASE("https://ppe-restapi.example"),
        ONLINE("https://restapi.example");
        public String host;

        EIMHTTPHost(String host) {
            this.host = host;
        }

        /**
         * DEBUG maps to DAILY, not DAILY_NAVI. The default branch is never reached with the three
         * current EIMEnv values, and it would return ONLINE.
         */
        public static String forEnv(EIMEnv env) {
            switch (env) {
                case ONLINE:
                    return ONLINE.host;
                case DEBUG:
                    return DAILY.host;
                case PRERELEASE:
                    return PRERELEASE.host;

                default:
                    return ONLINE.host;
            }
        }
    }

    /**
     * Default upload server per environment, used by initAIMEngine when
     * config.fileUploadServerAddr is null.
     */
    public enum FileUploadServerAddr {
        DAILY("lws-short-daily-impaas.dingtalk.com:7000"),
        PREVIEW("lws://lws-short-pre-impaas.dingtalk.com:443"),
        ONLINE("lws://lws-short-eleme.dingtalk.com:443");

        public String addr;

        FileUploadServerAddr(String addr) {
            this.addr = addr;
        }

        /**
         * PRERELEASE maps to the PREVIEW entry, as in LongLinkServerAddr and MediaHost.
         */
        public static String forEnv(EIMEnv env) {
            switch (env) {
                case ONLINE:
                    return ONLINE.addr;
                case DEBUG:
                    return DAILY.addr;
                case PRERELEASE:
                    return PREVIEW.addr;
                default:
                    return ONLINE.addr;
            }
        }
    }

    /**
     * Default long-link server per environment, used by initAIMEngine when
     * config.longLinkServerAddr is null.
     */
    public enum LongLinkServerAddr {
        DAILY("tls://tls-impaas-daily.dingtalk.com:7002"),
        PREVIEW("tls://pre-panama-long.dingtalk.com:443"),
        ONLINE("tls://tls-eleme.dingtalk.com:443");

        public String addr;

        LongLinkServerAddr(String addr) {
            this.addr = addr;
        }

        public static String forEnv(EIMEnv env) {
            switch (env) {
                case ONLINE:
                    return ONLINE.addr;
                case DEBUG:
                    return DAILY.addr;
                case PRERELEASE:
                    return PREVIEW.addr;
                default:
                    return ONLINE.addr;
            }
        }
    }

    /**
     * Default media host per environment. initAIMEngine wraps it as the single authenticated host
     * when config.mediaHost is null.
     */
    public enum MediaHost {
        DAILY("http://daily-down-impaas.dingtalk.com"),
        PREVIEW("https://pre-down-impaas.dingtalk.com"),
        ONLINE("https://impaas-static.dingtalk.com");

        public String host;

        MediaHost(String host) {
            this.host = host;
        }

        public static String forEnv(EIMEnv env) {
            switch (env) {
                case ONLINE:
                    return ONLINE.host;
                case DEBUG:
                    return DAILY.host;
                case PRERELEASE:
                    return PREVIEW.host;
                default:
                    return ONLINE.host;
            }

        }
    }
}
