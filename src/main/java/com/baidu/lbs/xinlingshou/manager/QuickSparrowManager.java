/*
 * Keeps one shared QuickSparrow setup for the app: it starts the SPWorker once, caches its Rc
 * token, sends tracker events to the worker and keeps the worker's user id in step with login and
 * logout. initialize must return 0 before updateUserId has any effect. The token comes first from
 * constructRcToken and is then replaced by RcTokenCallback. release only drops references and
 * flags and removes no listener. The mLoginListenerRegistered flag stops a later initialize from
 * adding the login listeners a second time.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralrolia.android.ltracker.listener.LTrackerListener;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;

import java.util.Map;

import me.ele.quicksparrow.SPInterface;
import me.ele.quicksparrow.SPWorker;

/**
 * QuickSparrow 全局管理器
 * 负责应用级别的初始化和管理
 */
public class QuickSparrowManager {
    /**
     * When AndroidInstantRuntime.support returns true, each method passes its arguments to
     * ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "QuickSparrowManager";

    // 单例实例
    private static volatile QuickSparrowManager sInstance;

    // QuickSparrow 相关
    private SPWorker mSpWorker;
    private Context mApplicationContext;
    private boolean mInitialized = false;
    /**
     * Written by receiveRcToken and read by getCurrentRcToken without a lock, so it is volatile.
     * The empty string means no token before initialize and after release.
     */
    private volatile String mCachedToken = "";
    // 监听器只注册一次，release() 后再次初始化时复用
    private boolean mLoginListenerRegistered = false;

    /**
     * 私有构造函数
     */
    private QuickSparrowManager() {
    }

    /**
     * 获取单例实例
     * @return QuickSparrowManager实例
     */
    public static QuickSparrowManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23059121")) {
            return (QuickSparrowManager) ipChange.ipc$dispatch("23059121", new Object[0]);
        }
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both passed the first check from each building an instance, and volatile makes the
        // finished object visible to them.
        if (sInstance == null) {
            synchronized (QuickSparrowManager.class) {
                if (sInstance == null) {
                    sInstance = new QuickSparrowManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化QuickSparrow SDK
     * @param context 应用上下文
     * @param userId 用户ID
     * @return 0表示成功，非0表示错误码
     */
    public synchronized int initialize(Context context, String spaceType, String userId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2039805975")) {
            return (Integer) ipChange.ipc$dispatch("2039805975", new Object[]{this, context, spaceType, userId});
        }
        // A repeat call returns 0 without touching the SDK, and because the method is
        // synchronized, two concurrent calls cannot both reach the SDK setup.
        if (mInitialized) {
            Log.w(TAG, "QuickSparrowManager已经初始化");
            return 0;
        }

        try {
            mApplicationContext = context.getApplicationContext();
            mSpWorker = SPWorker.getInstance(mApplicationContext);

            Log.d(TAG, "QuickSparrowManager初始化开始，uid: " + userId);

            // A nonzero code is returned unchanged and mInitialized stays false, so a later call
            // can retry. mSpWorker and mApplicationContext are already set by then.
            int result = mSpWorker.initialize(spaceType, userId);
            if (result != 0) {
                Log.e(TAG, "QuickSparrow SDK初始化失败，错误码: " + result + "，uid: " + userId);
                return result;
            }

            mSpWorker.registerRcTokenCallback(new RcTokenCallback());
            // Seeds the cache from the worker at once. Later tokens arrive through the callback
            // registered just above.
            mCachedToken = mSpWorker.constructRcToken();
            registerLTrackerListener();
            registerLoginListener();

            // Set only after every step has succeeded. An exception anywhere above returns -1 and
            // leaves the manager uninitialized.
            mInitialized = true;
            Log.d(TAG, "QuickSparrowManager初始化成功");
            return 0;

        } catch (Exception e) {
            Log.e(TAG, "QuickSparrowManager初始化异常", e);
            return -1;
        }
    }

    /**
     * 获取当前有效的Rc Token
     * @return Rc Token字符串
     */
    public String getCurrentRcToken() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1210219939")) {
            return (String) ipChange.ipc$dispatch("1210219939", new Object[]{this});
        }
        // Returns the last cached value and never queries the SDK.
        return mCachedToken;
    }

    /**
     * 更新用户ID
     * @param userId 新的用户ID
     */
    public void updateUserId(String userId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1729210557")) {
            ipChange.ipc$dispatch("-1729210557", new Object[]{this, userId});
            return;
        }
        // Before initialize or after release the id is dropped with a warning. It is not stored
        // for later.
        if (!mInitialized || mSpWorker == null) {
            Log.w(TAG, "QuickSparrowManager未初始化或mSpWorker为空，无法更新用户ID: " + userId);
            return;
        }

        // SDK failures are only logged, so the caller cannot tell whether the update took effect.
        try {
            Log.d(TAG, "准备更新用户ID，当前uid: " + userId);
            mSpWorker.updateUserId(userId);
            Log.d(TAG, "用户ID更新成功: " + userId);
        } catch (Exception e) {
            Log.e(TAG, "用户ID更新失败，uid: " + userId, e);
        }
    }

    /**
     * 注册LTracker监听器
     */
    private void registerLTrackerListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1516021349")) {
            ipChange.ipc$dispatch("1516021349", new Object[]{this});
            return;
        }
        try {
            // Reads mSpWorker at the moment of each event, so once release has set it to null,
            // events are skipped rather than failing.
            LTrackerListener mListener = new LTrackerListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onTrack(String category, String action, Map<String, String> extra) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1658791762")) {
                        ipChange.ipc$dispatch("-1658791762", new Object[]{this, category, action, extra});
                        return;
                    }
                    try {
                        if (mSpWorker != null) {
                            mSpWorker.receiveTrackAction(category, action, extra);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "处理埋点事件失败", e);
                    }
                }

                @Override
                public String listenerName() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1010964668")) {
                        return (String) ipChange.ipc$dispatch("-1010964668", new Object[]{this});
                    }
                    return "sparrow";
                }
            };

            LTrackerListenerMgr.instance.registerLTrackerListener(mListener);
            Log.d(TAG, "LTracker监听器注册成功");
        } catch (Exception e) {
            Log.e(TAG, "注册LTracker监听器异常", e);
        }
    }

    /**
     * 注册登录监听器
     */
    private void registerLoginListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1799874520")) {
            ipChange.ipc$dispatch("-1799874520", new Object[]{this});
            return;
        }
        // release never removes these listeners, so without this guard each re-initialize would
        // add another pair. The existing pair keeps working because it calls updateUserId, which
        // checks the current state.
        if (mLoginListenerRegistered) {
            return;
        }
        try {
            LoginManager loginManager = LoginManager.getInstance();

            // 添加登录成功监听器
            loginManager.addListener(new LoginManager.LoginListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onLoginSuccess(int errno, String msg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1639235436")) {
                        ipChange.ipc$dispatch("1639235436", new Object[]{this, errno, msg});
                        return;
                    }
                    // The id is read from LoginManager rather than from errno or msg. An empty id
                    // leaves the worker's previous id in place.
                    String currentEleId = loginManager.getEleId();
                    Log.d(TAG, "登录成功回调，errno: " + errno + ", msg: " + msg + ", eleId: " + currentEleId);
                    if (!TextUtils.isEmpty(currentEleId)) {
                        updateUserId(currentEleId);
                        Log.d(TAG, "通过LoginManager监听器更新用户ID: " + currentEleId);
                    } else {
                        Log.w(TAG, "登录成功但eleId为空，无法更新用户ID");
                    }
                }

                @Override
                public void onLoginFailed(int errno, String msg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "566999972")) {
                        ipChange.ipc$dispatch("566999972", new Object[]{this, errno, msg});
                        return;
                    }
                    // 登录失败无需特殊处理
                }
            });

            // 添加退出登录监听器
            loginManager.addLogoutListener(new LoginManager.LogoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onLogout() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "409199600")) {
                        ipChange.ipc$dispatch("409199600", new Object[]{this});
                        return;
                    }
                    // 用户退出时，清空用户ID
                    updateUserId("");
                    Log.d(TAG, "通过LoginManager监听器清空用户ID");
                }
            });

            // Set only after both listeners have been added. If either call throws, the flag stays
            // false and the next initialize tries again.
            mLoginListenerRegistered = true;
            Log.d(TAG, "登录监听器注册成功");
        } catch (Exception e) {
            Log.e(TAG, "注册登录监听器失败", e);
        }
    }

    /**
     * 检查是否已初始化
     */
    public boolean isInitialized() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-648565444")) {
            return (Boolean) ipChange.ipc$dispatch("-648565444", new Object[]{this});
        }
        return mInitialized;
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "293237019")) {
            ipChange.ipc$dispatch("293237019", new Object[]{this});
            return;
        }
        // The SDK is not called and no listener is removed. With mSpWorker null, tracker events
        // are skipped and updateUserId returns early until the next initialize.
        mInitialized = false;
        mCachedToken = "";
        mSpWorker = null;
        mApplicationContext = null;
        Log.d(TAG, "QuickSparrowManager资源已释放");
    }

    /**
     * RcToken回调类
     */
    public class RcTokenCallback implements SPInterface {
        private static transient IpChange $ipChange;

        private RcTokenCallback() {
        }

        @Override
        public void receiveRcToken(String rcToken) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "669857412")) {
                ipChange.ipc$dispatch("669857412", new Object[]{this, rcToken});
                return;
            }
            // A null or empty token is ignored, so the last good token stays cached.
            if (!TextUtils.isEmpty(rcToken)) {
                mCachedToken = rcToken;
                Log.d(TAG, "Token已更新，当前用户ID: " + (LoginManager.getInstance().getEleId() != null ? LoginManager.getInstance().getEleId() : "null"));
            }
        }
    }
}
