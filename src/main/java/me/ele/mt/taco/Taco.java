/*
 * Holds one process-wide ITaco behind static methods, and most of those methods just forward to
 * it. The instance starts as UninitializedTaco.INSTANCE. A TacoFactory-built client replaces it
 * only when initWithOption runs in the main process; other processes keep the placeholder and only
 * set up logging and shared services. One-time setup is guarded by the initialized flag, while the
 * query env and the notification check are refreshed on every init call. Socket limits, channel
 * options and two checkers backed by SharedPreferences are also handled here.
 */
package me.ele.mt.taco;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Executor;

import me.ele.NetworkTime.NetworkTimeClient;
import me.ele.common.BaseValueProvider;
import me.ele.dogger.Doge;
import me.ele.mt.taco.internal.NonPersistentInteractor;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.TacoQueryEnv;
import me.ele.mt.taco.internal.impl.InteractorProvider;
import me.ele.mt.taco.internal.impl.TacoFactory;
import me.ele.mt.taco.internal.impl.UninitializedTaco;
import me.ele.mt.taco.internal.interactor.QueryEnvSwitcher;
import me.ele.mt.taco.internal.receiver.NetworkChangeReceiver;
import me.ele.mt.taco.push.PushSettings;
import me.ele.mt.taco.util.ConfigStore;
import me.ele.mt.taco.util.ErrorTracker;
import me.ele.mt.taco.util.Logger;
import me.ele.mt.taco.util.ProcessChecker;
import me.ele.mt.taco.util.TacoRunner;
import me.ele.sdk.taco.TacoManager;
import me.ele.sdk.taco.keepalive.KeepAliveManager;
import me.ele.sdk.taco.service.TacoService;
import me.ele.sdk.taco.socket.SocketConfig;

import payload.Payload;

public final class Taco {

    /**
     * Every forwarding method reads this, and so does the network listener when it fires, so calls
     * made before initialization reach the placeholder.
     */
    private static ITaco instance = UninitializedTaco.INSTANCE;

    private static boolean initialized = false;

    public static synchronized void init(Application application, TacoEnv env, String appKey, String appSecret, boolean isolated) {
        initWithOption(application, env, appKey, appSecret, isolated, ThirdChannelOption.OneThirdChannel);
    }

    public static synchronized void initWithOption(Application application, TacoEnv env, String appKey, String appSecret, boolean isolated, ThirdChannelOption opt) {
        if (application == null) {
            throw new NullPointerException();
        }
        ErrorTracker.ComponentInitializer.init();


        // Runs on every call, even after the first initialization. env must not be null, because
        // equals is called on it; any other value leaves the query env unchanged.
        if (env.equals(TacoEnv.ALPHA)) {
            QueryEnvSwitcher.setQueryEnv(TacoQueryEnv.ALPHA);
        } else if (env.equals(TacoEnv.BETA)) {
            QueryEnvSwitcher.setQueryEnv(TacoQueryEnv.BETA);
        } else if (env.equals(TacoEnv.RELEASE)) {
            QueryEnvSwitcher.setQueryEnv(TacoQueryEnv.RELEASE);
        }

        // Makes the next hasAuthChanged call after any init return true.
        NotificationAuthChecker.reset();

        // Runs at most once per process, because initialized is set at the end whichever branch
        // runs. Later calls with new keys or another channel option do not rebuild anything here.
        if (!initialized) {
            if (ProcessChecker.isMainProcess(application)) {
                applyChannelOption(opt);
                KeepAliveManager.init(application, isolated);
                TacoRunner.getInstance().init(application);
                NetworkChangeReceiver.register(application);
                // The listener reads the static instance when connectivity changes, so it always
                // acts on the current client.
                NetworkChangeReceiver.setListener(new NetworkChangeReceiver.NetworkChangeListener() {
                    @Override
                    public void onConnectivityChanged(boolean connected) {
                        if (connected) {
                            Logger.log("NetworkChangeReceiver connected");
                            instance.connect();
                        } else {
                            Logger.log("NetworkChangeReceiver disconnected");
                            instance.disconnect();
                        }
                    }
                });

                TacoEnv.setEnv(env);
                instance = new TacoFactory().create(application, appKey, appSecret);

                // When the checker returns true, no connect is issued here. Instead a listener is
                // installed that calls connect from onConnected and reset from onDisconnected.
                // Otherwise the client connects immediately.
                if (ReinstallChecker.isReinstall(application)) {
                    instance.setConnectionListener(new ITaco.ConnectionListener() {
                        @Override
                        public void onConnected() {
                            instance.connect();
                        }

                        @Override
                        public void onDisconnected() {
                            instance.reset();
                        }

                    });
                } else {
                    instance.connect();
                }

            } else {
                // The instance stays the placeholder in non-main processes, so forwarding calls
                // there go to UninitializedTaco.
                Logger.setEnabled(false);
                Doge.initNotMain(application);
                NetworkTimeClient.getInstance().init(null);
                TacoManager.getInstance().init(false, application, null);
            }
            initialized = true;
        }
    }

    public static void setHandler(MessageHandler messageHandler) {
        instance.setHandler(messageHandler);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static ITaco getInstance() {
        return instance;
    }

    /**
     * 注意 此方法已经废弃，请使用新接口
     *
     * @see #init(Application, TacoEnv, String, String, boolean)
     */
    @Deprecated
    public static void initRelease(@NonNull Application application, String appKey, String appSecret) {
        initInternal(application, TacoEnv.RELEASE, appKey, appSecret);
        // The query env is set again because initInternal's reinitialization branch does not touch
        // QueryEnvSwitcher.
        QueryEnvSwitcher.setQueryEnv(TacoQueryEnv.RELEASE);
    }

    /**
     * 注意 此方法已经废弃，请使用新接口
     *
     * @see #init(Application, TacoEnv, String, String, boolean)
     */
    @Deprecated
    public static void initAlpha(@NonNull Application application, String appKey, String appSecret) {
        initInternal(application, TacoEnv.ALPHA, appKey, appSecret);
        QueryEnvSwitcher.setQueryEnv(TacoQueryEnv.ALPHA);
    }

    /**
     * 注意 此方法已经废弃，请使用新接口
     *
     * @see #init(Application, TacoEnv, String, String, boolean)
     */
    @Deprecated
    public static void initBeta(@NonNull Application application, String appKey, String appSecret) {
        initInternal(application, TacoEnv.BETA, appKey, appSecret);
        QueryEnvSwitcher.setQueryEnv(TacoQueryEnv.BETA);
    }

    /**
     * While the placeholder is still in place, this runs the full init with isolated set to false.
     * Once a real client exists, it resets the notification check and reinitializes that client
     * with the new env and keys instead.
     */
    private static synchronized void initInternal(Application application, TacoEnv env, String appKey, String appSecret) {
        if (instance instanceof UninitializedTaco) {
            init(application, env, appKey, appSecret, false);
        } else {
            NotificationAuthChecker.reset();
            instance.init(env, appKey, appSecret);
        }
    }

    public static void setReportInterval(int seconds) {
        TacoManager.getInstance().setReportInterval(seconds);
    }

    public static void subscribe(String destination) {
        instance.subscribe(destination);
    }

    public static void resetListener() {
        // Replaces any listener, including the one installed in the fresh-install branch, with one
        // whose callbacks do nothing.
        instance.setConnectionListener(ITaco.ConnectionListener.NO_OP);
    }

    public static void subscribeAll(List<String> destinations) {
        instance.subscribeAll(destinations);
    }

    public static void unsubscribe(String destination) {
        instance.unsubscribe(destination);
    }

    public static void setCallback(TacoCallback callback) {
        instance.setCallback(callback);
    }

    public static void setDebug(boolean debug) {
        ConfigStore.setDebug(debug);
    }

    public static void setLogEnabled(boolean enabled) {
        ConfigStore.setLogEnabled(enabled);
    }

    public static void setNetworkLogging(boolean enabled) {
        Logger.setNetworkLogEnabled(enabled);
    }

    public static void setServiceKey(String serviceKey) {
        TacoService.setServiceKey(serviceKey);
    }

    public static void startPush() {
        instance.startPush();
    }

    public static void stopPush() {
        instance.stopPush();
    }

    public static boolean isConnected() {
        return instance.isConnected();
    }


    public static void setPushEnabled(boolean enabled) {
        PushSettings.setOnlyGateway(enabled);
    }

    private static void applyChannelOption(ThirdChannelOption opt) {
        Logger.log("ThirdChannelOption set:" + opt.getCode());
        // Each option changes one setting. OnlyGateWay sets only-gateway to true and leaves
        // multi-channel alone; the other two set multi-channel to false or true and leave
        // only-gateway alone.
        switch (opt) {
            case OnlyGateWay: {
                PushSettings.setOnlyGateway(true);
                break;
            }
            case OneThirdChannel: {
                PushSettings.setMultiChannel(false);
                break;
            }
            case MultiChannel: {
                PushSettings.setMultiChannel(true);
                break;
            }
        }
    }

    /**
     * Returns true once the online-status query has been issued, not when a result arrives.
     * Returns false without calling the callback when no interactor is available or the user id is
     * null or empty.
     */
    public static boolean sendNonPersistent(NonPersistentInteractor.OnlineStatusCallback callback) {
        NonPersistentInteractor nonPersistentInteractor = InteractorProvider.getNonPersistentInteractor();
        if (nonPersistentInteractor == null) {
            return false;
        }

        final String myUserId = instance.getUserId();
        if (TextUtils.isEmpty(myUserId)) {
            return false;
        }

        nonPersistentInteractor.queryOnlineStatus(myUserId, callback);
        return true;
    }

    public static void setSocketTimeouts(int maxRetry, int timeoutSeconds) {
        // Both values are clamped from below: (0, 3) stores retryCount 1 and timeoutMillis 5000,
        // while (3, 20) stores 3 and 20000.
        if (maxRetry < 1) {
            maxRetry = 1;
        }
        if (timeoutSeconds < 5) {
            timeoutSeconds = 5;
        }
        SocketConfig.timeoutMillis = timeoutSeconds * 1000;
        SocketConfig.retryCount = maxRetry;
    }

    /**
     * Floors the value at 10 and writes SocketConfig.maxRetry, which is separate from the
     * retryCount set above: 3 stores 10, and 15 stores 15.
     */
    public static void setMaxRetry(int maxRetry) {
        if (maxRetry < 10) {
            SocketConfig.maxRetry = 10;
        } else {
            SocketConfig.maxRetry = maxRetry;
        }
    }

    /**
     * Each option carries a Payload.ChannelOptType value, which getCode exposes and
     * applyChannelOption logs.
     */
    public enum ThirdChannelOption {

        OnlyGateWay(Payload.ChannelOptType.OnlyGateWayChannel_VALUE) {

        },

        OneThirdChannel(Payload.ChannelOptType.OnlyOneTPChannel_VALUE) {

        },

        MultiChannel(Payload.ChannelOptType.MultiChannel_VALUE) {

        };

        private int code;

        ThirdChannelOption(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class NotificationAuthChecker {

        private static final String PREF_NAME = "notification_auth_info_checker";
        private static final String KEY_FLAG = "notification_auth_info_flag";

        private static boolean firstCall = true;

        /**
         * After a reset, the first call returns true without reading or writing the stored flag.
         * Later calls compare the current state with the stored one, which is false when absent.
         * When they differ, the new value is stored with a synchronous commit, and the call
         * returns whether they differed. Example: stored false with notifications now on writes
         * true and returns true; the next call returns false unless the state changes again.
         */
        public static boolean hasAuthChanged(@NonNull Context context) {
            if (firstCall) {
                firstCall = false;
                return true;
            }

            SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            boolean newFlag = NotificationUtils.areNotificationsEnabled(context);
            boolean oldFlag = pref.getBoolean(KEY_FLAG, false);
            if (oldFlag != newFlag) {
                pref.edit().putBoolean(KEY_FLAG, newFlag).commit();
            }
            return oldFlag != newFlag;
        }

        /**
         * Both init paths call this, so the first check after initialization always reports a
         * change.
         */
        public static void reset() {
            firstCall = true;
        }
    }

    public static class ReinstallChecker {

        private static final String PREF_NAME = "_reinstall_checker";
        private static final String KEY_APP_FLAG = "_app_flag";
        private static final int APP_FLAG_VALUE = 1;

        private static Executor ioExecutor = BaseValueProvider.io();

        /**
         * A missing marker reads as -1, so the first call returns true and queues a write of 1 on
         * the io executor; later calls then return false. The write is asynchronous, so a call
         * made before it completes still reads -1 and returns true.
         */
        public static boolean isReinstall(@NonNull Context context) {
            final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            int appFlag = pref.getInt(KEY_APP_FLAG, -1);
            if (appFlag != APP_FLAG_VALUE) {
                ioExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        pref.edit().putInt(KEY_APP_FLAG, APP_FLAG_VALUE).commit();
                    }
                });
            }
            return appFlag != APP_FLAG_VALUE;
        }
    }

}
