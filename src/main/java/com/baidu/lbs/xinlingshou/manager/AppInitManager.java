/*
 * Runs the app's startup setup in one entry point, initAPP, which brings up crash reporting,
 * analytics, APM, remote config, push, networking, security, logging and page-engine SDKs.
 * getInstance must run first, because it fills the static application context and preferences that
 * nearly every step reads. initAPP runs its steps in a fixed order on the calling thread and times
 * each one with an ApmStrategy begin/end pair. Slower work goes to a shared cached thread pool,
 * and those tasks have no order among themselves. Process checks split the work: every process
 * gets the early steps, only the main and ":channel" processes go further, and ":channel" stops
 * after the EBLook step.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.strategy.dispatch.DispatchConstants;

import anetwork.channel.http.NetworkSdkSetting;

import com.ali.alihadeviceevaluator.AliHardwareInitializer;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.crashreporter.Utils;
import com.alibaba.motu.tbrest.SendService;
import com.alibaba.security.realidentity.RPEnv;
import com.alibaba.security.realidentity.RPVerify;
import com.alibaba.ut.UT4Aplus;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.android.alibaba.ip.server.InstantPatcher;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.gloable.InitImportantResource;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.init.task.PushInitTask;
import com.baidu.lbs.xinlingshou.init.task.TLogInitTask;
import com.baidu.lbs.xinlingshou.mist.MistInitManager;
import com.baidu.lbs.xinlingshou.mist.adapter.MistLoaderAdapter;
import com.baidu.lbs.xinlingshou.mtop.MtopEnvUtil;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.rn.utils.ReactNativePageNameUtils;
import com.baidu.lbs.xinlingshou.utils.AppProcessUtil;
import com.baidu.lbs.xinlingshou.utils.EbaiAddressBubbleOpenHelper;
import com.baidu.lbs.xinlingshou.utils.EbaiDataBaseOpenHelper;
import com.baidu.lbs.xinlingshou.utils.FileUtil;
import com.baidu.lbs.xinlingshou.utils.TtidUtil;
import com.baidu.lbs.xinlingshou.weex2.AppWeexEngineAutoInit;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.PKGManager;
import com.baidu.lbs.xinlingshou.weex2.utils.WeexPrefetchManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.look.EBLook;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.util.AppUtils;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.utl.ForeBackManager;
import com.taobao.android.weex.WeexFactory;
import com.taobao.application.common.ApmManager;
import com.taobao.monitor.adapter.OtherAppApmInitiator;
import com.taobao.monitor.adapter.TBAPMAdapterLauncherPart2;
import com.taobao.monitor.adapter.common.TBAPMConstants;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.processor.launcher.LauncherReportChooser;
import com.taobao.monitor.impl.processor.launcher.PageCalculateThreshold;
import com.taobao.monitor.impl.processor.launcher.PageList;
import com.taobao.orange.OConfig;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OConstant;
import com.taobao.orange.OrangeConfig;
import com.taobao.update.Config;
import com.taobao.update.UpdateManager;
import com.taobao.update.wrapper.AppInfoHelper;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.ut.device.UTDevice;
import com.ut.mini.IUTApplication;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.ut.mini.exposure.ExpoConfig;
import com.ut.mini.exposure.ExpoManager;
import com.ut.mini.internal.UTTeamWork;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.ele.apm.ElemeDataClassification;
import me.ele.ebai.logger.AndroidLogAdapter;
import me.ele.ebai.logger.Logger;
import me.ele.ebai.logger.PrettyFormatStrategy;
import me.ele.foundation.EnvManager;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.napos.sdk.apm.NaposApmManager;
import me.ele.privacycheck.PrivacyDataAdapter;
import me.ele.privacycheck.PrivacyManager;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.skynet.Skynet;

import mtopsdk.common.util.RemoteConfig;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.intf.MtopSetting;

/**
 * 处理app启动时初始化相关的内容
 */
public class AppInitManager {
    private final String logTag = AppInitManager.class.getSimpleName();

    /**
     * Volatile so the double-checked read in getInstance sees a fully published instance
     * reference.
     */
    private static volatile AppInitManager instance = null;
    /**
     * Filled once in getInstance and read by almost every init step, including the static helpers
     * that run on pool threads.
     */
    private static Application appContext;
    /**
     * Backs the host-override flags read in initCrashAndUT.
     */
    private static SharedPrefManager sharedPrefs;

    public static boolean hasSynRegIdToServer;

    private boolean initDone = false;

    /**
     * 单例返回当前的AppInitManager对象
     */
    public static AppInitManager getInstance() {
        // Double-checked locking: the outer check avoids taking the lock after creation, and the
        // inner check stops two racing threads from each building an instance. The static context
        // and preferences are set inside the same locked block.
        if (instance == null) {
            synchronized (AppInitManager.class) {
                if (instance == null) {
                    instance = new AppInitManager();
                    appContext = (Application) AppUtils.getApplicationContext();
                    sharedPrefs = new SharedPrefManager(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Each step is wrapped in ApmStrategy begin/end calls with a matching name, so a new step
     * needs its own uniquely named pair. The "initAPP" procedure is closed before the map-asset
     * and Weex engine work is queued, so that work falls outside its timing.
     */
    public void initAPP() {
        // Privacy setup is queued first but runs on the pool, so it may finish after later steps
        // on this thread.
        runInBackground(this::runPrivacyInit);
        // Dispatch domains are set synchronously here, ahead of the network SDK setup that is
        // queued later.
        this.initAmdcDispatch();
        this.initWeex();
        ApmStrategy.beginProcedure("initAPP");
        // OkHttp and hardware evaluation run off the calling thread. The evaluator gets a
        // main-looper Handler so it can post results back to the main thread.
        runInBackground(new Runnable() {
            @Override
            public void run() {
                ApmStrategy.beginProcedure("initOKHttp");
                NetInterface.initOKHttp();
                ApmStrategy.endProcedure("initOKHttp");

                ApmStrategy.beginProcedure("initAliHardWare");
                AliHardwareInitializer aliHardwareInitializer = new AliHardwareInitializer();
                aliHardwareInitializer.setAppContext(appContext);
                aliHardwareInitializer.setHandler(new Handler(Looper.getMainLooper()));
                aliHardwareInitializer.start();
                ApmStrategy.endProcedure("initAliHardWare");
            }
        });
        AppNotification.get().init();

        // Any exception from the ACCS context and fore/back setup is printed and swallowed, so the
        // remaining steps still run.
        try {
            GlobalClientInfo.mContext = AppUtils.getApplicationContext();
            ForeBackManager.getManager().initialize(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initAPM sets the UT hosts, and initCrashAndUT runs after it, so the latter's preference
        // flags decide which UT hosts remain.
        ApmStrategy.beginProcedure("initAPM");
        initAPM(appContext);
        ApmStrategy.endProcedure("initAPM");

        ApmStrategy.beginProcedure("initOrange");
        initOrange();
        ApmStrategy.endProcedure("initOrange");
        ApmStrategy.beginProcedure("initCrashAndUT");
        initCrashAndUT();
        ApmStrategy.endProcedure("initCrashAndUT");

        ApmStrategy.beginProcedure("initLTracker");
        initLTracker();
        ApmStrategy.endProcedure("initLTracker");

        // 只在主进程和channel进程继续初始化
        if (!(AppProcessUtil.isMainProcess(appContext, android.os.Process.myPid())
                || "com.baidu.lbs.xinlingshou:channel".equals(AppUtils.getCurProcessName()))) {
            return;
        }

        ApmStrategy.beginProcedure("initAnswer");
        initAnswer();
        ApmStrategy.endProcedure("initAnswer");

        // Records the running process name for the network layer before push, TLog and Mtop are
        // set up below.
        GlobalAppRuntimeInfo.setCurrentProcess(AppProcessUtil.getCurrentProcessName());

        ApmStrategy.beginProcedure("initAccs");
        new PushInitTask().init();
        ApmStrategy.endProcedure("initAccs");

        ApmStrategy.beginProcedure("initTlog");
        new TLogInitTask().init(appContext);
        ApmStrategy.endProcedure("initTlog");

        ApmStrategy.beginProcedure("initEBLook");
        initEBLook();
        ApmStrategy.endProcedure("initEBLook");

        // The ":channel" process ends here, so everything below runs only in the main process.
        if ("com.baidu.lbs.xinlingshou:channel".equals(AppUtils.getCurProcessName())) {
            return;
        }

        ApmStrategy.beginProcedure("initMtopSDK");
        initMtopSdk();
        ApmStrategy.endProcedure("initMtopSDK");

        ApmStrategy.beginProcedure("initUmid");
        // An empty default means a UMID is requested only when none has been saved, which on a
        // typical run is only the first one.
        String umid = SettingsManager.getInstance().getString(DuConstant.UMID_VALUE, "");
        Log.i(logTag, "saved umid:" + umid);
        if (TextUtils.isEmpty(umid)) {
            PushManager.getInstance().initUmid();
        }
        ApmStrategy.endProcedure("initUmid");

        ApmStrategy.beginProcedure("initLoginSecurity");
        // A single try covers both calls, so if initWMPass throws, initUnifiedSecurity2 is
        // skipped, and the error is logged under the key "initWMPass".
        try {
            DuApp.initWMPass();
            initUnifiedSecurity2();
        } catch (Exception e) {
            logStartupError("initWMPass", e);
        }
        ApmStrategy.endProcedure("initLoginSecurity");

        ApmStrategy.beginProcedure("initLogger");
        initLogger();
        ApmStrategy.endProcedure("initLogger");

        InitImportantResource.initImportantSDK();

        // init Paganini
        ApmStrategy.beginProcedure("initPaganini");
        // Failures here are logged under the key "EbaiIMManager", not under a Paganini key.
        try {
            PaganiniManager.getInstance().initialize();
            PaganiniManager.getInstance().logOpenApp();
        } catch (Exception e) {
            logStartupError("EbaiIMManager", e);
        }
        ApmStrategy.endProcedure("initPaganini");

        // Deletion of the two local databases runs on the pool so file I/O stays off this thread.
        runInBackground(new Runnable() {
            @Override
            public void run() {
                ApmStrategy.beginProcedure("cleanDatabase");
                EbaiDataBaseOpenHelper.deletePrintCancelDataBase();
                EbaiAddressBubbleOpenHelper.deleteAddressBubbleDataBase();
                ApmStrategy.endProcedure("cleanDatabase");
            }
        });


        MistInitManager.init(appContext);

        // Network SDK and real-identity setup run together on one pool task, in the order set in
        // initNetworkAndRealIdentity.
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
            initNetworkAndRealIdentity();
        });

        ApmStrategy.beginProcedure("initBeaconManager");
        initBeaconManager();
        ApmStrategy.endProcedure("initBeaconManager");

        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
            initNaposApm();
        });

        ApmStrategy.endProcedure("initAPP");

        // The flag is set by copyAmapAssets after its first run, so the copy is queued only until
        // that has happened once.
        if (!SettingsManager.getInstance().getBoolean("isCopyAmap", false)) {
            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                copyAmapAssets();
            });
        }
        // Engine setup is queued after initWeex has already finished synchronously above.
        runInBackground(() -> {
            initWeexEngine();
        });

        // Prefetch runs on the calling thread and may overlap with the Weex engine task queued
        // just before it.
        WeexPrefetchManager.getInstance().weexAssetsToPrefetch(appContext);
    }

    private void runPrivacyInit() {
        initPrivacy();
    }

    /**
     * NetworkSdkSetting is set up before RPVerify within this one task, and RPVerify is pinned to
     * the online environment.
     */
    private static void initNetworkAndRealIdentity() {
        NetworkSdkSetting.init(appContext);
        RPVerify.init(appContext, RPEnv.ONLINE);
    }

    private static void initNaposApm() {
        NaposApmManager.init(appContext);
        NaposApmManager.start();
    }

    /**
     * When the external "amap" directory is null the copy is skipped, but the flag below is still
     * written, so later starts do not retry.
     */
    private static void copyAmapAssets() {
        File rootFile = AppUtils.getApplicationContext().getExternalFilesDir("amap");
        if (rootFile != null) {
            FileUtil.copyAssetsFiles(AppUtils.getApplicationContext(), "amap", rootFile.toString());
        }
        SettingsManager.getInstance().putBoolean("isCopyAmap", true);
    }

    /**
     * The package manager is set up before engine auto-init on the same pool thread.
     */
    private static void initWeexEngine() {
        PKGManager.init(appContext);
        AppWeexEngineAutoInit.init(appContext);
    }

    private void initWeex() {
        ApmStrategy.beginProcedure("initWeex");
        WeexFactory.engine().initApplicationSync(appContext);
        ApmStrategy.endProcedure("initWeex");
    }

    /**
     * All background steps share one cached pool. Nothing here waits for them or orders them
     * against each other.
     */
    private void runInBackground(Runnable task) {
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(task);
    }

    /**
     * Init the BeaconSDKManager
     */
    private void initBeaconManager() {
        BeaconSDKManager.getInstance().init(appContext);
    }

    /**
     * Init the tbrest and UT hosts, UT and the crash reporter
     */
    private void initCrashAndUT() {
        // Each preference flag is read with the one-argument getBoolean, so what an absent key
        // yields depends on SharedPrefManager.
        if (sharedPrefs.getBoolean("tbrest_host_config")) {
            SendService.getInstance().host = "h-collector.example";
            MotuCrashReporter.getInstance().changeHost("h-collector.example");
        }
        // With the flag off, this removes the Tnet and HTTPS hosts that initAPM stored earlier.
        if (sharedPrefs.getBoolean("ut_host_config")) {
            UTTeamWork.getInstance().setHostPort4Tnet(appContext, "collector.example", 443);
            UTTeamWork.getInstance().setHost4Https(appContext, "h-collector.example");
        } else {
            UTTeamWork.getInstance().clearHost4Https(appContext);
            UTTeamWork.getInstance().clearHostPort4Tnet(appContext);
        }
        // The user name is read at startup, so its value reflects whoever was logged in at that
        // moment, and it is passed as the reporting user id.
        String userId = LoginManager.getInstance().getUserName();
        SendService.getInstance().init(AppUtils.getApplicationContext(), "YOUR_APP_KEY@android", "YOUR_APP_KEY", "6.34.2", "default", userId);
        // The same ttid is passed on to the crash reporter as its channel.
        String ttid = TtidUtil.getTtid();
        UT4Aplus.init(appContext);

        initCrashReporter(ttid);
    }

    private void initLTracker() {
        String channel = TtidUtil.getTtid();
        // Scroll listening turns on only when the setting is exactly "1". The default "0", or any
        // other value, gives false.
        ExpoManager.instance().setExpoConfig(
                ExpoConfig.newBuilder()
                        .withDisassembleExposure(true)
                        .withOpenScrollViewListener(TextUtils.equals(
                                "1",
                                SettingsManager.getInstance().getString("mc_ltracker_open_scroll_listener", "0")))
                        .build()
        );
        // The UT crash handler is disabled and no crash listener is given, so crash capture comes
        // only from initCrashReporter.
        LTracker.init(appContext, new IUTApplication() {
            @Override
            public boolean isUTLogEnable() {
                return true;
            }

            @Override
            public boolean isUTCrashHandlerDisable() {
                return true;
            }

            @Override
            public boolean isAliyunOsSystem() {
                return false;
            }

            @Override
            public String getUTAppVersion() {
                return Utils.getContextAppVersion(AppUtils.getApplicationContext());
            }

            @Override
            public String getUTChannel() {
                // The channel is captured once when initLTracker runs and is not reread later.
                return channel;
            }

            @Override
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                return new UTSecuritySDKRequestAuthentication("YOUR_APP_KEY");
            }

            @Override
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                return null;
            }
        });
        // Automatic page tracking is turned off after init, so pages are tracked only where code
        // reports them.
        LTracker.turnOffAutoPageTrack();
    }

    /**
     * Init the crash reporter
     */
    private void initCrashReporter(final String ttid) {
        // If any configuration or enable call throws, the exception is printed and the lifecycle
        // and listener registration below are skipped.
        try {
            ReporterConfigure config = new ReporterConfigure();
            config.setEnableDebug(true);
            config.setEnableDumpSysLog(true);
            config.setEnableDumpRadioLog(true);
            config.setEnableDumpEventsLog(true);
            config.setEnableANRMainThreadOnly(true); // if only report anr from main thread
            config.setEnableDumpAllThread(true);     // if enable dump all thread when crash
            config.adashxServerHost = "h-collector.example";
            MotuCrashReporter.getInstance().enable(
                    AppUtils.getApplicationContext(),
                    "YOUR_APP_KEY@android",
                    "YOUR_APP_KEY",
                    Utils.getContextAppVersion(AppUtils.getApplicationContext()),
                    ttid,
                    null,
                    config
            );
            MotuCrashReporter.getInstance().registerLifeCallbacks(AppUtils.getApplicationContext());
            // On each caught crash, extras from buildCrashExtras are attached.
            MotuCrashReporter.getInstance().setCrashCaughtListener((thread, throwable) -> buildCrashExtras(thread, throwable));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current page name comes from ReactNativePageNameUtils. For example, a page "OrderList"
     * gives {"PageName": "OrderList"}, while an empty or null name gives a null map, meaning no
     * extras.
     */
    private static Map buildCrashExtras(Thread thread, Throwable throwable) {
        String weexPageName = ReactNativePageNameUtils.getInstance().getCurrentPageName();
        if (!TextUtils.isEmpty(weexPageName)) {
            Map<String, String> extras = new HashMap<>();
            extras.put("PageName", weexPageName);
            return extras;
        }
        return null;
    }

    /**
     * 初始化日志系统
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)       // (Optional) Whether to show thread info or not
                .methodCount(2)             // (Optional) How many method line to show
                .build();

        // The adapter answers false for every priority and tag, so Logger output through it is
        // suppressed.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * 主进程中初始化统一安全组件
     */
    private static void initUnifiedSecurity2() {
        // initAPP only reaches this point in the main process, but the check repeats that rule for
        // any other caller.
        if (AppProcessUtil.isMainProcess(AppUtils.getApplicationContext(), android.os.Process.myPid())) {
            SecurityManager.getInstance().initUnifiedSecurity();
        }
    }

    private void initOrange() {
        // The probe hosts cover the online, prepare and test Mtop environments, and the
        // environment comes from PushManager.ENV.
        OConfig oConfig = new OConfig.Builder().setAppKey("YOUR_APP_KEY")
                .setAppVersion(AppUtils.getVersionName())
                .setEnv(PushManager.ENV)
                .setServerType(OConstant.SERVER.TAOBAO.ordinal())
                .setIndexUpdateMode(OConstant.UPDMODE.O_XMD.ordinal())
                .setProbeHosts(new String[] { MtopEnvUtil.HOST_ONLINE, MtopEnvUtil.HOST_PREPARE, MtopEnvUtil.HOST_TEST })
                .setTime(0L)
                .build();

        OrangeConfig.getInstance().init(appContext, oConfig);
        // One listener serves every namespace in OrangeConfigManager.NAMESPACES and stores each
        // update before acting on specific groups.
        OrangeConfig.getInstance().registerListener(OrangeConfigManager.NAMESPACES, new OConfigListener() {
            @Override
            public void onConfigUpdate(String groupName, Map<String, String> configs) {
                OrangeConfigManager.getInstance().saveConfig(groupName, configs);
                // This runs on every "config_common" update while useMtlUpdate is set, so
                // initUpdate and the patch apply can run more than once per process.
                if ("config_common".equals(groupName) && DuConstant.useMtlUpdate) {
                    initUpdate();
                    InstantPatcher.create(AppUtils.getApplicationContext()).applyPatch();
                }

                // IM setup is triggered by "config_im" updates and runs only in the main process.
                // Its errors are logged rather than thrown back to Orange.
                if ("config_im".equals(groupName)) {
                    try {
                        if (AppProcessUtil.isMainProcess(appContext, android.os.Process.myPid())) {
                            EbaiIMManager.getInstance().initIMSDK();
                            MistTemplateMananger.INT().setLoadlistener(appContext, new MistLoaderAdapter());
                        }
                    } catch (Exception e) {
                        logStartupError("EbaiIMManager", e);
                    }
                }
            }
        }, true);
    }

    /**
     * Delegates to the update library's helper, unlike initUpdate and initLTracker, which use
     * TtidUtil.
     */
    public String getTTID(Context context) {
        return AppInfoHelper.getTTID(context);
    }

    /**
     * Sets up the update library with dialog, forced-install and so-loader options, and names two
     * login activities in its dialog block list.
     */
    private void initUpdate() {
        Log.d(logTag, "update processInfo = " + AppUtils.getCurProcessName());
        Config updateConfig = new Config((Application) AppUtils.getApplicationContext());
        updateConfig.ttid = TtidUtil.getTtid();
        updateConfig.group = "eleme_retail_android";
        updateConfig.appName = "\u96f6\u552e\u5546\u5bb6\u7248";
        updateConfig.logoResourceId = R.drawable.ic_launcher;
        updateConfig.autoStart = true;
        updateConfig.foregroundRequest = true;
        updateConfig.delayedStartTime = 3000;
        updateConfig.clickBackViewExitDialog = true;//点back键弹框提示退出
        updateConfig.popDialogBeforeInstall = true;//弹框手动安装
        updateConfig.forceInstallAfaterDownload = true;//强制安装
        updateConfig.enabledSoLoader = true;//开启so库支持
        updateConfig.isOutApk = false;
        // blackDialogActivity is static, so these adds take effect for every Config and repeat on
        // each call of initUpdate.
        Config.blackDialogActivity.add("com.baidu.lbs.xinlingshou.business.common.login.AutoLoginActivity");
        Config.blackDialogActivity.add("com.baidu.lbs.xinlingshou.business.common.login.GuidePageActivity");
        UpdateManager.getInstance().init(updateConfig, true);
    }

    /**
     * The page name is the class name of the current activity, or "" when none is available. The
     * web URL is always "".
     */
    private void initPrivacy() {
        PrivacyManager.getInstance().init(appContext, false)
                .setDataCallback(new PrivacyDataAdapter() {
                    @Override
                    public String getCurrentPageName() {
                        Activity activity = getCurrentActivity();
                        if (activity != null) {
                            return activity.getClass().getName();
                        }
                        return "";
                    }

                    @Override
                    public String getCurrentWebUrl() {
                        return "";
                    }

                    // Always reports privacy consent as agreed.
                    @Override
                    public boolean isAgreePrivacy() {
                        return true;
                    }
                });
    }

    private void initAmdcDispatch() {
        // The override is skipped only when "downgrade_to_tb" is exactly "1". Its default "0"
        // applies the override.
        if (!"1".equals(SettingsManager.getInstance().getString("downgrade_to_tb", "0"))) {
            Log.e("AppInitManager", "amdcServerDomain = " + DispatchConstants.getAmdcServerDomain());
            // Domains are given in release, pre and daily order, and each falls back to its
            // default when the setting is absent.
            DispatchConstants.setAmdcServerDomain(new String[] {SettingsManager.getInstance().getString
                    ("release_host", "amdc.example"),
                    SettingsManager.getInstance().getString("pre_host", "amdc-pre.example"),
                    SettingsManager.getInstance().getString("daily_host", "amdc-pre.example")});
            // Two fixed-IP groups are supplied alongside the domains.
            DispatchConstants.setAmdcServerFixIp(new String[][] {{"203.0.113.1"}, {"203.0.113.2"}});
        }
    }

    private void initMtopSdk() {
        // Log settings come first so the init messages below follow them: TLog on, console
        // printing off, errors only.
        TBSdkLog.setTLogEnabled(true);
        TBSdkLog.setPrintLog(false);
        TBSdkLog.setLogEnable(TBSdkLog.LogEnable.ErrorEnable);

        RemoteConfig config = RemoteConfig.getInstance();
        config.enableArupTlog = false;

        TBSdkLog.i(logTag, "MtopSDK-init: start ... ...");
        // Elapsed time covers context setup through initMtopEnv. For example, start 1000 and end
        // 1045 log "[45ms]".
        long startTime = System.currentTimeMillis();
        //sdk统一设置context
        GlobalAppRuntimeInfo.setContext(AppUtils.getApplicationContext());
        MtopSetting.setAppKeyIndex("INNER", 0, 2);

        MtopSetting.setAppVersion("INNER", "6.34.2");
        MtopEnvUtil.initMtopEnv();
        long endTime = System.currentTimeMillis();

        TBSdkLog.i(logTag, "MtopSDK-init: all time = [" + (endTime - startTime) + "ms]");
        TBSdkLog.i(logTag, "MtopSDK-init: end.");
    }

    private void initAnswer() {
        try {
            // A security-guard failure is printed and swallowed so the Answers setup below still
            // runs.
            SecurityGuardManager.getInitializer().initialize(AppUtils.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //init answer
        EnvManager.setEnv(EnvManager.Env.PRODUCTION);
        APFAnswers.setDebugEnable(false);
        APFAnswers.setDebugErrorCrash(false);
        // preInit runs only when the remote switch is on, and always before init.
        if (SettingsManager.getInstance().getBoolean("answer_preInit_switch")) {
            APFAnswers.preInit(appContext);
        }
        APFAnswers.init(appContext);
        // The initialized flag is set before performReport, so logs held back before init are
        // flushed now.
        AnswerPendingLog.getInstance().setAnswerInitialized(true);
        AnswerPendingLog.getInstance().performReport();


        Skynet.setDebug(false);
        APFAnswers.setAppKey(PushManager.APP_KEY);
    }

    /**
     * Prints the error, then sends it with the given key through EBLookSt. A failure in that
     * report is itself swallowed so startup continues.
     */
    private void logStartupError(String key, Exception e) {
        e.printStackTrace();
        try {
            Map<String, Object> ext = new HashMap<>();
            ext.put("异常对象", key);
            ext.put("异常信息", e.getMessage());
            EBLookSt.logDevice("启动时初始化异常", ext, LogLevel.Error, "start_up", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up EBLook and then registers its lifecycle listener on the application.
     */
    private void initEBLook() {
        EBLook.init (appContext);
        EBLook.setLifecycleListener(appContext);
    }

    /**
     * 性能监控APM的初始化
     */
    public static void initAPM(Application application) {
        // Uses the passed application for hosts and the APM initiators, but AppUtils's context for
        // the device id.
        UTTeamWork.getInstance().setHostPort4Tnet(application, "collector.example", 443);
        UTTeamWork.getInstance().setHost4Https(application, "h-collector.example");
        UTTeamWork.getInstance().setHostPort4TnetIpv6(application, "v6-collector.example", 443);

        //crash收集点
        SendService.getInstance().host = "h-collector.example";
        MotuCrashReporter.getInstance().changeHost("h-collector.example");

        // HomeActivity is marked as the cold-launch target page for data classification.
        ElemeDataClassification.getInstance().setEnable(true);
        //冷启目标页面
        ElemeDataClassification.getInstance().setColdLaunchTargetPage(HomeActivity.class.getName());

        // AutoLoginActivity is excluded from page measurement, while the order fragment and
        // HomeActivity are listed as white pages.
        PageList.addBlackPage("com.baidu.lbs.xinlingshou.business.common.login.AutoLoginActivity");
        PageList.addWhitePage("com.baidu.lbs.xinlingshou.business.home.order.OrderFragment");
        PageList.addWhitePage("com.baidu.lbs.xinlingshou.business.home.main.HomeActivity");
        // Each key gets a visible-area fraction for page-visible calculation. Most use 0.6, the
        // new-order list uses 0.3, IM index uses 0.5, and the store-operate and mine tabs use 0.8.
        PageCalculateThreshold.setPageVisiblePercent("com.baidu.lbs.xinlingshou.business.home.main.HomeActivity", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("com.baidu.lbs.xinlingshou.im.IMMsgListFragment", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("com.baidu.lbs.xinlingshou.business.home.shop.operate.StoreOperateFragment", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("com.baidu.lbs.xinlingshou.business.home.order.deal.ui.DealOrderFragment", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("com.baidu.lbs.xinlingshou.im.IMMsgListInnerFragment", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("APM_PAGE_ORDERTAB", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("APM_PAGE_ORDERGOINGLIST", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("APM_PAGE_OrderList_NewOrder", 0.3f);
        PageCalculateThreshold.setPageVisiblePercent("APM_PAGE_im-index", 0.5f);
        PageCalculateThreshold.setPageVisiblePercent("APM_PAGE_GROWTASKTAB", 0.6f);
        PageCalculateThreshold.setPageVisiblePercent("APM_PAGE_STOREOPERATETAB", 0.8f);
        PageCalculateThreshold.setPageVisiblePercent("APM_PAGE_MINETAB", 0.8f);
        //初始化配置
        TBAPMConstants.needTBExecutor = false;
        DynamicConstants.runtimeFlag = false;
        //初始化tbapm用到的参数
        HashMap<String, Object> initMap = new HashMap<>();
        // These parameters are used only by OtherAppApmInitiator below. The speed and datahub
        // features are both set to false.
        initMap.put("deviceId", UTDevice.getUtdid(AppUtils.getApplicationContext()));
        initMap.put("onlineAppKey", "YOUR_APP_KEY");
        initMap.put("appVersion", AppUtils.getVersionName());
        initMap.put("process", AppUtils.getCurProcessName());
        initMap.put("needApmSpeed", false);
        initMap.put("needDatahub", false);

        // The launcher part is set up with a null map before strict trigger mode and the
        // initiator, and the two DynamicConstants flags are changed only after both inits.
        new TBAPMAdapterLauncherPart2().init(application, null);
        LauncherReportChooser.setStrictTriggerMode(true);
        new OtherAppApmInitiator().init(application, initMap);
        DynamicConstants.needFragment = false;
        DynamicConstants.isFixWindowHookError = true;

        // EbaiIMMonitor is registered to receive app-launch events.
        ApmManager.addAppLaunchListener(EbaiIMMonitor.get());

        // ApmStrategy is prepared last, after every APM setting above is in place.
        ApmStrategy.get().prepare();
    }

}
