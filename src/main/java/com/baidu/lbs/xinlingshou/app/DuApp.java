/*
 * Runs the application-level startup for the app process and tracks its activities for the rest of
 * the program. attachBaseContext runs first: it opens the "ApplicationInit" APM procedure, sets up
 * safe mode, installs MultiDex and runs the early InitManager steps. onCreate then initialises
 * storage, the router, receivers, the phone listener and crash handling, and closes that procedure
 * on its last line. The static activity list and foreground flag are written by the lifecycle
 * callbacks and read by exitApp and topActivity. The overridden startActivity methods let code
 * start screens from the application context.
 */
package com.baidu.lbs.xinlingshou.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.eWatcher.WhiteScreenDetectorLauncher;
import com.baidu.lbs.xinlingshou.gloable.ReactHostApp;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.init.InitManager;
import com.baidu.lbs.xinlingshou.manager.AppInitManager;
import com.baidu.lbs.xinlingshou.manager.MotuUploadManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.rn.bundle.BundleManifestConfigCenter;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.router.EBRouterManager;
import com.baidu.lbs.xinlingshou.utils.AppProcessUtil;
import com.baidu.lbs.xinlingshou.utils.huawei.HuaWeiBroadcastLimitHook;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;
import com.valravel.ebai.baselib.netlistener.NetReceiverManager;
import com.valravel.ebai.crashdiscover.Cockroach;
import com.valravel.ebai.crashdiscover.ExceptionHandler;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.login.controller.PassConfiguration;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.util.AppUtils;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.safemode.Config;
import me.ele.safemode.SafeModeManager;
import me.ele.supply.battery.NBattery;
import me.ele.virtualbeacon.internal.BeaconReceiver;

import p.r.o.x.y.PrivacyLocation;

public class DuApp extends ReactHostApp {
    private static String logTag = DuApp.class.getSimpleName();

    /**
     * Weak references to activities in creation order, appended in onActivityCreated and removed
     * in onActivityDestroyed; the last entry is what topActivity reports.
     */
    public static List<WeakReference<Activity>> list = new ArrayList<>();
    /**
     * Set by the lifecycle callbacks when the started-activity count leaves or returns to zero.
     */
    public static boolean isForeGround;
    /**
     * Count of activities between onStart and onStop; it drives the foreground and background
     * switch.
     */
    private int startedActivityCount;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        FileDownloader.setup(this);
        InitManager.getInstance().onApplicationCreate(this);
        recordLaunchTime();
        registerActivityCallbacks();
        listenPhoneState();
        registerReceivers();
        logAppStart();
        HuaWeiBroadcastLimitHook.hookHuaWeiBroadcastLimit(this);
        initRouter();
        BundleManifestConfigCenter.registerManifest();

        // 用户已同意隐私策略且不在安全模式时直接初始化应用
        if (SettingsManager.getInstance().getInt("agree_privacy_content", 0) == 1
            && !SafeModeManager.getInstance().isSafeMode()) {
            AppInitManager.getInstance().initAPP();
        }
        // The crash handler is installed only after the initialisation above, so a crash earlier
        // in onCreate does not reach Cockroach's callbacks.
        installCrashHandler();
        // The white-screen detector is built on a pooled background thread, so its setup does not
        // hold up onCreate.
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> initWhiteScreenDetector());
        ApmStrategy.endProcedure("ApplicationInit");
    }

    private void initWhiteScreenDetector() {
        WhiteScreenDetectorLauncher detectorLauncher = new WhiteScreenDetectorLauncher();
        detectorLauncher.init(DuApp.this);
    }

    private void installCrashHandler() {
        // The default handler is read before Cockroach.install so that onMayBeBlackScreen can
        // still pass the throwable on to the handler that was set earlier.
        final Thread.UncaughtExceptionHandler sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler();
        Cockroach.install(this, new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                Log.e("AndroidRuntime-1", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
                MotuUploadManager.sendExceptionToMotu(DuApp.this.getApplicationContext(), thread, throwable);
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                Log.e("AndroidRuntime——2", "--->onBandageExceptionHappened:" + "<---", throwable);
                MotuUploadManager.sendExceptionToMotu(DuApp.this.getApplicationContext(), Thread.currentThread(), throwable);
            }

            @Override
            protected void onEnterSafeMode() {
                Log.e("AndroidRuntime-3", "--->onEnterSafeMode");
            }

            // The throwable is handed to the earlier default handler under the main thread, not
            // the thread that threw, so it is handled as a main-thread crash.
            @Override
            protected void onMayBeBlackScreen(Throwable throwable) {
                Thread thread = Looper.getMainLooper().getThread();
                Log.e("AndroidRuntime-4", "--->onMayBeBlackScreen:" + thread + "<---", throwable);
                sysExcepHandler.uncaughtException(thread, throwable);
            }
        });
    }

    private void initRouter() {
        ERouter.init(this);
        EBRouterManager.initProcessor();
    }

    private void recordLaunchTime() {
        // Only the main process records the launch time, so other processes of the app do not
        // overwrite it.
        if (!AppProcessUtil.isMainProcess(this, Process.myPid())) {
            return;
        }
        // Stores the launch time twice: as epoch milliseconds and as the Date's toString text.
        SettingsManager.getInstance().putLong("start_up_time", System.currentTimeMillis());
        SettingsManager.getInstance().putString("launchTime", String.valueOf(Calendar.getInstance().getTime()));
    }

    public static Context getAppContext() {
        return AppUtils.getApplicationContext();
    }

    /**
     * Sets up both PassManager classes and the sign-in UI on the application context held by
     * AppUtils, with endpoint values from PlatformEnvManager. Callers must run it after that
     * context is available.
     */
    public static void initWMPass() {
        PassManager.getInstance().init(AppUtils.getApplicationContext());
        com.valravel.ebai.login.controller.PassManager.getInstance().init(new PassConfiguration.Builder(AppUtils.getApplicationContext())
                .protocol(PlatformEnvManager.URL_PASS_SCHEME).host(PlatformEnvManager.URL_PASS_HOST).port(PlatformEnvManager.URL_PASS_PORT).platform(NetInterface.PLATFORM).build());
        // The sign-in pages paint the chosen mode tab and the app name in the configured colour.
        com.baidu.waimai.pass.ui.PassUIManager.getInstance().init(new com.baidu.waimai.pass.ui.PassUIConfiguration.Builder(
                AppUtils.getApplicationContext()).appColor(0xFF2F7DF6).build());
    }

    private static void logAppStart() {
        EBLookSt.logDevice("应用启动", LogLevel.Warn, "start_up", null);
    }

    private void listenPhoneState() {
        //检查读取手机状态权限
        if (!PermissionCompat.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
            return;
        }
        // A Handler made without arguments uses the calling thread's Looper, which in onCreate is
        // the main thread; the listener is attached 6000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //监听手机电话状态，在电话通讯时停止播放声音，空闲时恢复
                PhoneStateListener listener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            // Ringing and off-hook both stop playback; only a return to idle
                            // restarts it.
                            case TelephonyManager.CALL_STATE_RINGING:
                                SoundPoolManager.getInstance().stopSoundPlayerImmediately();
                                break;
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                SoundPoolManager.getInstance().stopSoundPlayerImmediately();
                                break;
                            case TelephonyManager.CALL_STATE_IDLE:
                                SoundPoolManager.getInstance().startSoundPlayerImmediately();
                                break;
                        }
                    }
                };
                // Asks only for call-state events, which the READ_PHONE_STATE check above allows.
                PrivacyLocation.listen((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }, 6000);
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (activity != null) {
                    list.add(new WeakReference<Activity>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // The condition is true only when the count has just gone from 0 to 1. Example: A
                // starts (1, foreground), B starts (2), A stops (1), B stops (0, background).
                if (startedActivityCount - 1 == 0) {
                    isForeGround = true;
                    NBattery.updateAppBg(AppUtils.getApplicationContext(), false);
                    EIMClient.onAppEnterForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // Using <= 0 rather than == 0 still reports background if the count ever drops
                // below zero.
                if (startedActivityCount <= 0) {
                    isForeGround = false;
                    NBattery.updateAppBg(AppUtils.getApplicationContext(), true);
                    EIMClient.onAppEnterBackground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Entries whose activity has already been garbage collected are not matched here;
                // they stay in the list until exitApp clears it.
                if (activity == null || list.isEmpty()) {
                    return;
                }
                for (WeakReference<Activity> weakReference : list) {
                    if (weakReference.get() == activity) {
                        // Removing from the list while iterating over it is only safe because the
                        // method returns straight away.
                        list.remove(weakReference);
                        return;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ApmStrategy.beginProcedure("ApplicationInit");
        initSafeMode(base);
        // MultiDex.install must run before code loads classes from secondary dex files, which is
        // why the InitManager calls come after it.
        MultiDex.install(base);
        InitManager.getInstance().init();
        InitManager.getInstance().onApplicationAttachBaseContext(base);
    }

    private void initSafeMode(Context base) {
        SafeModeManager.getInstance().init(base,
            new Config.Builder().setFinishSafeActivity(true).build());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ERouter.getInstance().destory();
    }

    /**
     * Finishes every live tracked activity, clears the list and ends the process with status 0.
     * When the list is empty, nothing is finished and the process keeps running.
     */
    public static void exitApp() {
        if (!list.isEmpty()) {
            for (WeakReference<Activity> activity : list) {
                Activity activity1 = activity.get();
                if (activity1 != null) {
                    activity1.finish();
                }
            }
            list.clear();
            System.exit(0);
        }
    }

    public static Activity topActivity() {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The most recently created activity still in the list counts as the top one; its
        // reference may already be cleared, so the result can be null.
        WeakReference<Activity> activity = list.get(list.size() - 1);
        if (activity != null) {
            return activity.get();
        } else {
            return null;
        }
    }

    /**
     * 注册网络状态及蓝牙状态监听
     */
    private void registerReceivers() {
        // Receivers are registered only in the main process; they are registered on the
        // application context, so they stay for the life of that process.
        if (!AppProcessUtil.isMainProcess(this, Process.myPid())) {
            return;
        }
        //统一管理netReceiver
        NetReceiverManager.getInstance().registerNetReceiverV2();
        PushManager.getInstance().registerReceiver();

        IntentFilter filter = new IntentFilter();
        // Connectivity changes are sent to the push library's network receiver, and Bluetooth
        // on/off changes to the beacon receiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getApplicationContext().registerReceiver(new NetworkStatusReceiver(), filter);

        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getApplicationContext().registerReceiver(new BeaconReceiver(), bluetoothFilter);
    }

    @Override
    public void startActivity(Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which
        // both overloads add before delegating.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent, options);
    }
}
