/*
 * Logs users in and out of an IM service through a DingPaaS engine and keeps a polled connection
 * state for each logged-in user. Login builds the user id, registers or refreshes that user's
 * polling task, asks the engine for a DPSManager and then starts login on its auth service, whose
 * listener reports the result and later status changes. Logout asks the auth service to log out,
 * then stops and drops the polling task and releases the manager. Polling tasks re-post themselves
 * on the main looper with delays chosen by their last seen status, and are started or stopped as
 * connect-status listeners come and go.
 */
package me.ele.im.base.connect;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.dingpaas.base.DPSAuthListener;
import com.alibaba.dingpaas.base.DPSAuthService;
import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.alibaba.dingpaas.base.DPSEngine;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSLogoutListener;
import com.alibaba.dingpaas.base.DPSManager;
import com.alibaba.dingpaas.base.DPSManagerCreateListener;
import com.alibaba.dingpaas.base.DPSReleaseManagerListener;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.EIMAuthStatusListener;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConnectStatusListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMState;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.LimooLogUtil;
import me.ele.im.base.utils.StatisticUtil;
import me.ele.im.base.utils.TimeUtils;
import me.ele.im.base.utils.UI;

import okhttp3.Cookie;

public class EIM2ConnectServiceImpl implements EIMConnectService {

    private static final String TAG = EIM2ConnectServiceImpl.class.getSimpleName();

    /**
     * Poll delays are in milliseconds: the short one is used while disconnected, the connecting
     * one while waiting for a connection and the long one once connected.
     */
    private static final int INTERVAL_LISTEN_SHORT = 5000;
    private static final int INTERVAL_LISTEN_WHEN_CONNECTING = 1000;
    private static final int INTERVAL_LISTEN_LONG = 10000;
    /**
     * With the 1000 ms connecting delay, 15 failed checks give up after about 15 seconds and fall
     * back to DISCONNECTED.
     */
    private static final int MAX_DETECT_COUNT = 15;//轮询最大次数

    private EIMState eimState;
    /**
     * Holds one polling task per uid. It is a copy-on-write list, so the loops in startListen and
     * stopListen walk a snapshot even if login or logout adds or removes tasks meanwhile.
     */
    private List<ListenConnectTask> connectTaskList;

    public EIM2ConnectServiceImpl(EIMState eimState) {
        this.eimState = eimState;
        this.connectTaskList = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns true only when a manager exists for the uid, that manager has an auth service, and
     * the service reports exactly CS_CONNECTED. An invalid user id gives false without asking the
     * client.
     */
    @Override
    public boolean isConnected(EIMUserId userId) {
        if (!EIMUserId.isValid(userId)) {
            return false;
        }
        DPSManager dpsManager = EIMClient.getDPSManager(userId.getUid());
        return (null != dpsManager && dpsManager.getAuthService() != null) &&
                dpsManager.getAuthService().getConnectionStatus() == DPSConnectionStatus.CS_CONNECTED;
    }

    @Override
    public boolean isLogin(EIMUserId userId) {
        // Invalid ids are rejected here; otherwise the answer comes from the client's per-uid
        // login record.
        if (!EIMUserId.isValid(userId)) {
            return false;
        }
        return EIMClient.isLogin(userId.getUid());
    }


    /**
     * The polling task is registered before login starts, so the caller gets a connecting or
     * connected notice at once, while the login result arrives later through the callback. A null
     * option fails synchronously with code -1.
     */
    @Override
    public void login(EIMLoginOption loginOption, EIMRequestCallback<String> callback) {
        if (loginOption == null) {
            callback.onFailed("-1", "login2 fail, loginOption is null");
            return;
        }

        EIMUserId userId = new EIMUserId(loginOption.getIm2UserId(), loginOption.getDomain());
        addListenerTask(eimState, userId, callback);
        loginAim(userId, loginOption, callback);
    }


    /**
     * An existing task for the same uid is reused and keeps the callback it was built with. In
     * either case the task immediately announces the current status and, if the user is not yet
     * connected, schedules a poll.
     */
    private void addListenerTask(EIMState eimState, EIMUserId eimUserId, EIMRequestCallback<String> callback) {
        ListenConnectTask sameTask = getSameTask(eimUserId);
        if (sameTask != null) {
            sameTask.notifyConnectStatusWhenLogin(null);
        } else {
            ListenConnectTask task = new ListenConnectTask(eimState, eimUserId, callback);
            connectTaskList.add(task);
            task.notifyConnectStatusWhenLogin(null);
        }
    }

    /**
     * Matches on uid alone. A null id or an empty uid matches nothing, so addListenerTask then
     * creates a new task.
     */
    private ListenConnectTask getSameTask(EIMUserId eimUserId) {
        if (eimUserId == null || TextUtils.isEmpty(eimUserId.getUid())) {
            return null;
        }
        for (ListenConnectTask connectTask : connectTaskList) {
            if (connectTask != null && connectTask.isSameUserId(eimUserId.getUid())) {
                return connectTask;
            }
        }
        return null;
    }

    /**
     * The engine comes from the StatisticUtil singleton. If the engine or an argument is missing,
     * login fails at once with code -1 and no manager is created.
     */
    private void loginAim(EIMUserId userId, EIMLoginOption loginOption, EIMRequestCallback<String> callback) {
        DPSEngine dpsEngine = StatisticUtil.getInstance().getDPSEngine();
        if (dpsEngine == null || loginOption == null || userId == null) {
            callback.onFailed("-1", "login2 fail," + (dpsEngine == null ? "loginOption is null" : "")
                    + (loginOption != null ? "" : "loginOption is null")
                    + (userId == null ? "userId is null" : ""));
            return;
        }

        // The manager is keyed by aimUserId and created with an empty option map. Creation is
        // asynchronous and either continues in onCreateDPSManagerSuccess or fails the callback.
        dpsEngine.createDPSManager(userId.aimUserId, new HashMap<String, String>() {
        }, new DPSManagerCreateListener() {
            @Override
            public void onSuccess(DPSManager manager) {
                onCreateDPSManagerSuccess(manager, callback, loginOption);
            }

            @Override
            public void onFailure(DPSError aimError) {
                LogMsg.buildMsg("engine->CreateIMManager, onFailure: " + aimError.toString()).tag(TAG).e().submit();
                callback.onFailed("-1", "engine->CreateIMManager, onFailure");
            }
        });
    }

    private void onCreateDPSManagerSuccess(DPSManager manager, EIMRequestCallback<String> callback, EIMLoginOption loginOption) {
        if (manager == null) {
            callback.onFailed("-1", "login2 fail, aimManager is null");
            return;
        }

        DPSAuthService authService = manager.getAuthService();
        if (authService == null) {
            callback.onFailed("-1", "login2 fail, aimManager.GetAuthService() is null");
            return;
        }
        // The listener is attached before login() is called, so status changes caused by this
        // login reach it. Each login attaches a new listener with its own success flag.
        authService.addListener(new EIMDPSAuthListener(manager, callback, loginOption));

        authService.login();
    }

    @Override
    public void logout(EIMUserId eimUserId, EIMRequestCallback<Void> callback) {
        logout(eimUserId, callback, true);
    }

    /**
     * Unknown users and users without a manager are treated as already logged out. Their success
     * is posted to the UI handler after 800 ms rather than called inline, so the caller is
     * answered asynchronously in these cases too.
     */
    @Override
    public void logout(final EIMUserId eimUserId, final EIMRequestCallback<Void> callback, boolean tryReconnectWhenLogout) {
        if (eimUserId == null || TextUtils.isEmpty(eimUserId.getUid())) {
            if (callback != null) {
                UI.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                    }
                }, 800);
            }
            return;
        }
        DPSManager dpsManager = EIMClient.getDPSManager(eimUserId.getUid());
        if (dpsManager == null) {
            if (callback != null) {
                UI.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                    }
                }, 800);
            }
            return;
        }

        if (null != dpsManager && dpsManager.getAuthService() != null) {
            dpsManager.getAuthService().logout(new DPSLogoutListener() {
                @Override
                public void onSuccess() {
                    // Disconnect and logout are announced only if the connection has actually
                    // dropped by the time the SDK reports success.
                    if (!isConnected(eimUserId)) {
                        eimState.getNotification().notifyDisconnected(eimUserId.getUid());
                        eimState.getNotification().notifyLogout(eimUserId.getUid());
                    }

                    // Removing the task from the list stops later startListen calls from reviving
                    // polling for a logged-out user.
                    ListenConnectTask task = getSameTask(eimUserId);
                    if (task != null) {
                        task.stopListen();
                        connectTaskList.remove(task);
                    }

                    // The manager is released only after a successful logout. On failure it stays
                    // alive, and the callback receives the SDK error code.
                    release(eimUserId, callback);
                }

                @Override
                public void onFailure(DPSError aimError) {
                    LogMsg.buildMsg(String.format("logout2, OnFailure: code:%s, msg:%s", String.valueOf(aimError.code), aimError.reason)).tag(TAG).e().submit();
                    // The failure is counted for monitoring together with the error code, the
                    // error text and the SDK version constant.
                    Apf2Utils.logCountError("LogoutFail", null, new HashMap<String, Object>() {
                        {
                            DPSError error = aimError;
                            put("code", error.code);
                            put("msg", error.toString());
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                    if (null != callback) {
                        callback.onFailed(String.valueOf(aimError.code), aimError.toString());
                    }
                }
            });
        }

    }

    /**
     * Success is deferred by 500 ms on the UI handler, and a null callback is tolerated.
     */
    private void onPostCallBack(final EIMRequestCallback<Void> callback) {
        UI.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        }, 500);
    }

    /**
     * Synchronized on the service instance, which serialises only the lookup and the release
     * request, not the asynchronous completion. When there is no engine, no id or no manager to
     * release, success is still reported.
     */
    private synchronized void release(EIMUserId eimUserId, final EIMRequestCallback<Void> callback) {
        DPSEngine dpsEngine = StatisticUtil.getInstance().getDPSEngine();
        if (dpsEngine == null || eimUserId == null) {
            onPostCallBack(callback);
            return;
        }

        DPSManager aimManager = EIMClient.getDPSManager(eimUserId.uid);
        if (aimManager == null) {
            onPostCallBack(callback);
            return;
        }
        // The manager is looked up by uid but released by aimUserId. The release listener passes
        // on success or the SDK error to the callback.
        dpsEngine.releaseDPSManager(eimUserId.aimUserId, new DPSReleaseManagerListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(DPSError aimError) {
                LogMsg.buildMsg(String.format("release, OnFailure: code:%s, msg:%s",
                        String.valueOf(aimError.code),
                        aimError.reason))
                        .tag(TAG)
                        .addDetail(6, aimError)
                        .submit();
                if (callback != null) {
                    callback.onFailed(String.valueOf(aimError.code), aimError.toString());
                }
            }
        });
    }

    /**
     * Polling is resumed even when the listener is null. startListen only re-arms tasks that were
     * stopped, because a running task still holds its handler.
     */
    @Override
    public void addConnectStatusListener(EIMConnectStatusListener connectStatusListener) {
        if (connectStatusListener != null) {
            eimState.addIM2ConnectStatusListener(connectStatusListener);
        }
        startListen();
    }

    /**
     * Once no IM2 connect-status listener remains, polling stops for every user.
     */
    @Override
    public void removeConnectStatusListener(EIMConnectStatusListener connectStatusListener) {
        eimState.removeIM2ConnectStatusListener(connectStatusListener);
        if (eimState.getEim2ConnectStatusListeners().isEmpty()) {
            stopListen();
        }
    }

    @Override
    public void addAuthStatusListener(EIMAuthStatusListener authStatusListener) {
        eimState.addIM2AuthStatusListener(authStatusListener);
    }

    @Override
    public void removeAuthStatusListener(EIMAuthStatusListener authStatusListener) {
        eimState.removeIM2AuthStatusListener(authStatusListener);
    }

    private void startListen() {
        for (ListenConnectTask connectTask : connectTaskList) {
            if (connectTask == null) {
                continue;
            }
            connectTask.startListen();
        }
    }

    private void stopListen() {
        for (ListenConnectTask connectTask : connectTaskList) {
            if (connectTask == null) {
                continue;
            }
            connectTask.stopListen();
        }
    }


    //根据连接的状态控制轮询的时间
    private enum ConnectStatus {
        /**
         * A CONNECTING task polls every 1000 ms, a CONNECTED task every 10000 ms and a
         * DISCONNECTED task every 5000 ms.
         */
        CONNECTING,
        CONNECTED,
        DISCONNECTED;
    }

    /**
     * Polls one user's connection on the main looper. Each run() checks the state, updates
     * connectStatus and sends notices, then posts itself again; a null timingHandler marks the
     * task as stopped.
     */
    public class ListenConnectTask implements Runnable {
        private ConnectStatus connectStatus = ConnectStatus.DISCONNECTED;
        private EIMState eimState;
        private EIMUserId eimUserId;
        private EIMRequestCallback<String> callback;
        private Handler timingHandler;
        /**
         * Counts failed checks while CONNECTING; reaching MAX_DETECT_COUNT ends the wait.
         */
        private int detectCount;

        public ListenConnectTask(EIMState eimState, EIMUserId eimUserId, EIMRequestCallback<String> callback) {
            this.eimState = eimState;
            this.eimUserId = eimUserId;
            this.callback = callback;
            // A new task is built with a handler, so it counts as running and startListen ignores
            // it until stopListen has cleared the handler.
            this.timingHandler = new Handler(Looper.getMainLooper());
        }

        public boolean isSameUserId(String uid) {
            if (TextUtils.isEmpty(uid)) {
                return false;
            }
            return uid.equals(eimUserId.getUid());
        }

        /**
         * A null listener means the status is broadcast through the state notification instead of
         * being sent to one listener. When the user is already logged in and connected, no poll is
         * scheduled here. Otherwise any pending run is removed before a new one is posted 1000 ms
         * later, so repeated logins do not queue two loops.
         */
        public void notifyConnectStatusWhenLogin(EIMConnectStatusListener statusListener) {
            if (isLogin(eimUserId) && isConnected(eimUserId)) {
                connectStatus = ConnectStatus.CONNECTED;
                if (statusListener != null) {
                    statusListener.onConnected(eimUserId.getUid());
                } else {
                    eimState.getNotification().notifyConnected(eimUserId.getUid());
                }
            } else {
                connectStatus = ConnectStatus.CONNECTING;
                if (statusListener != null) {
                    statusListener.onConnecting(eimUserId.getUid());
                } else {
                    eimState.getNotification().notifyConnecting(eimUserId.getUid());
                }
                // detectCount belongs to this task, so it is reset here when the task starts
                // connecting.
                detectCount = 0;
                if (timingHandler != null) {
                    timingHandler.removeCallbacks(this);
                    timingHandler.postDelayed(this, INTERVAL_LISTEN_WHEN_CONNECTING);
                }
            }

        }

        /**
         * Does nothing while a handler exists. After a stop it creates a fresh handler and resumes
         * at the delay for the last known status, for example 10000 ms when CONNECTED.
         */
        public void startListen() {
            if (timingHandler != null) {
                return;
            }
            timingHandler = new Handler(Looper.getMainLooper());
            int delay = INTERVAL_LISTEN_SHORT;
            switch (connectStatus) {
                case CONNECTING:
                    delay = INTERVAL_LISTEN_WHEN_CONNECTING;
                    break;
                case CONNECTED:
                    delay = INTERVAL_LISTEN_LONG;
                    break;
            }
            timingHandler.postDelayed(this, delay);
        }

        /**
         * run() returns without re-posting once the handler is null, so clearing it ends the loop.
         */
        public void stopListen() {
            if (timingHandler == null) {
                return;
            }
            timingHandler.removeCallbacks(this);
            timingHandler = null;
        }

        @Override
        public void run() {
            if (timingHandler == null) {
                return;
            }
            int delay = INTERVAL_LISTEN_SHORT;
            boolean isConnected = false;
            // If the SDK is not initialised the check stays false, so the user counts as not
            // connected.
            try {
                isConnected = EIMClient.getIM2ConnectService().isConnected(eimUserId);
            } catch (SDKNotInitException e) {
                e.printStackTrace();
            }

            switch (connectStatus) {
                case CONNECTED:
                    // Dropping out of CONNECTED goes straight to DISCONNECTED and keeps the 5000
                    // ms delay.
                    if (!isConnected) {
                        connectStatus = ConnectStatus.DISCONNECTED;
                        eimState.getNotification().notifyDisconnected(eimUserId.getUid());
                    } else {
                        delay = INTERVAL_LISTEN_LONG;
                    }
                    break;
                case DISCONNECTED:
                    if (isConnected) {
                        connectStatus = ConnectStatus.CONNECTED;
                        eimState.getNotification().notifyConnected(eimUserId.getUid());
                        delay = INTERVAL_LISTEN_LONG;
                    } else {
                        // While disconnected, the disconnect notice is repeated on every 5000 ms
                        // poll.
                        eimState.getNotification().notifyDisconnected(eimUserId.getUid());
                    }
                    break;
                case CONNECTING:
                    if (isConnected) {
                        connectStatus = ConnectStatus.CONNECTED;
                        eimState.getNotification().notifyConnected(eimUserId.getUid());
                        detectCount = 0;
                        delay = INTERVAL_LISTEN_LONG;
                    } else {
                        // Trace: starting from 0, the fifteenth failed check makes detectCount 15.
                        // The task then switches to DISCONNECTED without a notice and waits 5000
                        // ms, and that next check sends the disconnect notice.
                        ++detectCount;
                        delay = INTERVAL_LISTEN_WHEN_CONNECTING;
                        if (detectCount >= MAX_DETECT_COUNT) {
                            connectStatus = ConnectStatus.DISCONNECTED;
                            detectCount = 0;
                            delay = INTERVAL_LISTEN_SHORT;
                        }
                    }
                    break;
            }
            // Every branch re-posts, so the loop continues until stopListen clears the handler.
            timingHandler.postDelayed(this, delay);
        }
    }

    /**
     * Passes the SDK auth events of one login on to the caller's callback and to the shared
     * notifications. It is attached to the manager's auth service before login starts.
     */
    public class EIMDPSAuthListener implements DPSAuthListener {
        private DPSManager dpsManager;
        private EIMRequestCallback<String> callback;
        private EIMLoginOption loginOption;
        /**
         * Guards the success callback so it fires at most once per listener, since both CS_AUTHED
         * and onLocalLogin lead to it.
         */
        private boolean isSendSuccess = false;

        public EIMDPSAuthListener(DPSManager dpsManager, EIMRequestCallback<String> callback, EIMLoginOption loginOption) {
            this.dpsManager = dpsManager;
            this.callback = callback;
            this.loginOption = loginOption;
        }

        private void callBackFailed(String code, String msg) {
            if (callback != null) {
                callback.onFailed(code, msg);
            }
        }

        /**
         * Only when a callback exists, a conversation listener is registered for the uid before
         * success is reported. An exception there is printed, and success is still delivered with
         * the IM2 user id.
         */
        private void onCallBackSuccess() {
            LimooLogUtil.LogI(dpsManager.getUserId() + "-onCallBackSuccess(): " + isSendSuccess);
            if (isSendSuccess) {
                return;
            }
            isSendSuccess = true;
            if (callback != null) {
                try {
                    EIMClient.getConversationService().addConversationListener(dpsManager.getUserId().getUid(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onSuccess(loginOption.getIm2UserId());
            }
        }

        @Override
        public void onConnectionStatusChanged(DPSConnectionStatus aimConnectionStatus) {
            // Every status is first forwarded as its raw value. CS_AUTHED then counts as login
            // success, while CS_UNCONNECTED and CS_CONNECTED map to the disconnect and connect
            // notices.
            if (aimConnectionStatus == null) {
                callBackFailed("-1", "login2 fail, aimConnectionStatus is null");
                return;
            }

            LimooLogUtil.LogI(dpsManager.getUserId() + "-onConnectionStatusChanged: " + aimConnectionStatus.name());

            if (eimState != null && eimState.getNotification() != null) {
                eimState.getNotification().notifyStatus(loginOption.getIm2UserId(), aimConnectionStatus.getValue());
            }

            if (aimConnectionStatus == DPSConnectionStatus.CS_AUTHED) {
                if (eimState != null && eimState.getNotification() != null) {
                    eimState.getNotification().notifyLogin(loginOption.getIm2UserId());
                }
                onCallBackSuccess();
            } else if (aimConnectionStatus == DPSConnectionStatus.CS_UNCONNECTED) {
                if (eimState != null && eimState.getNotification() != null) {
                    eimState.getNotification().notifyDisconnected(loginOption.getIm2UserId());
                }
            } else if (aimConnectionStatus == DPSConnectionStatus.CS_CONNECTED) {
                if (eimState != null && eimState.getNotification() != null) {
                    eimState.getNotification().notifyConnected(loginOption.getIm2UserId());
                }
            }
        }

        @Override
        public void onGetAuthCodeFailed(int code, String reason) {
            LimooLogUtil.LogI(dpsManager.getUserId() + "-onGetAuthCodeFailed: " + reason);

            // An auth-code failure fails the login with the SDK code and marks the user as
            // disconnected.
            callback.onFailed(String.valueOf(code), reason);
            eimState.getNotification().notifyDisconnected(this.loginOption.getIm2UserId());
        }

        @Override
        public void onLocalLogin() {
            LimooLogUtil.LogI(dpsManager.getUserId() + "-onLocalLogin: ");
            // Reported as success in the same way as CS_AUTHED, under the same once-only guard.
            onCallBackSuccess();
        }

        @Override
        public void onKickout(String reason) {
            LimooLogUtil.LogI(dpsManager.getUserId() + "-onKickout: " + reason);
            // A kick-out is only broadcast; the polling task and the manager are left unchanged.
            eimState.getNotification().notifyKickOut(this.loginOption.getIm2UserId());
        }

        @Override
        public void onDeviceStatus(int deviceType, int status, int reason, long forbidTime) {
            LimooLogUtil.LogI(dpsManager.getUserId() + "-onDeviceStatus: " + deviceType);
        }

        @Override
        public void onMainServerCookieRefresh(String cookieValue) {
            LimooLogUtil.LogI(dpsManager.getUserId() + "-onMainServerCookieRefresh");

            // The cookie domain is the host of the media URL for the current environment. If the
            // URI cannot be parsed, the whole string is kept as the domain.
            String domain = EIMClient.MediaHost.forEnv(EIMClient.getIMEnv());
            try {
                domain = URI.create(domain).getHost();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The refreshed value is stored as dd_sid on path / for 30 days, so WebView requests
            // to that host carry it.
            Cookie cookie = new Cookie.Builder()
                    .domain(domain)
                    .path("/")
                    .name("dd_sid")
                    .value(cookieValue)
                    .expiresAt(TimeUtils.expireDaysFromNow(30))
                    .build();
            // Cookies are enabled before setCookie is called. The string from okhttp's Cookie
            // carries the value, domain, path and expiry.
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setCookie(cookie.domain(), cookie.toString());
        }
    }
}
