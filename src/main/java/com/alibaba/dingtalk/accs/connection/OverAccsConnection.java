/*
 * Adapts the ACCS SDK to the Connection interface. sendData wraps a payload in an AccsRequest for
 * the configured serviceId and returns the business id from ACCSManager. Incoming data, send
 * errors and connection changes arrive through the package-private on* methods and are passed to
 * every registered listener. Connection changes come from a broadcast receiver that the
 * constructor registers, while isConnected asks ACCSManager directly. Listeners live in a
 * copy-on-write list, so registering or removing one during a callback does not disturb an
 * iteration already in progress.
 */
package com.alibaba.dingtalk.accs.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.dingtalk.accs.Connection;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.ACCSManager;
import com.taobao.accs.base.TaoBaseService;

import java.util.concurrent.CopyOnWriteArrayList;

public class OverAccsConnection implements Connection {

    public static final String TAG = "[gaea]AccsConnection";
    /**
     * Each method first checks this hook with its own key; when AndroidInstantRuntime reports
     * support, the arguments are handed to ipc$dispatch and the method body is skipped.
     */
    private static transient IpChange $ipChange;

    private String serviceId;
    private Context context;
    /**
     * Iteration works on a snapshot, so add or remove during dispatch never throws
     * ConcurrentModificationException; duplicates are kept, so one listener added twice is called
     * twice.
     */
    private CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 监听连接状态
     */
    public class AccsBroadcastReceiver extends BroadcastReceiver {
        private static transient IpChange $ipChange;
        AccsBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"1648993356")) {
                ipChange.ipc$dispatch("1648993356", new Object[]{this,context,intent});
                return;
            }
            if (intent == null) {
                return;
            }
            try {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }

                // A value under "connect_info" of another type throws ClassCastException here,
                // which the catch below logs.
                TaoBaseService.ConnectInfo connectInfo = (TaoBaseService.ConnectInfo)bundle.get("connect_info");
                // Only in-app connection events are forwarded; a null info or one with isInapp
                // false is ignored silently.
                if (connectInfo != null && connectInfo.isInapp) {
                    BridgeLogger.i(TAG, "receive connect status %b code %d %s", connectInfo.connected, connectInfo.errorCode, connectInfo.errordetail);
                    if (connectInfo.connected) {
                        onConnected();
                    } else {
                        onDisconnected();
                    }
                }
            } catch (Throwable throwable) {
                // Any failure while reading the extras is logged rather than rethrown, so a bad
                // broadcast cannot escape onReceive.
                BridgeLogger.w(TAG, "receive connect info error %s", throwable.getMessage());
            }
        }
    }

    /**
     * 注册连接状态广播
     */
    private void registerConnectInfoReceiver(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1891393051")) {
            ipChange.ipc$dispatch("-1891393051", new Object[]{this,context});
            return;
        }
        // A new receiver is created and registered on each call; the constructor calls this once
        // per instance.
        AccsBroadcastReceiver receiver = new AccsBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taobao.accs.intent.action.CONNECTINFO");
        // From API 33 (TIRAMISU) the flagged overload with RECEIVER_NOT_EXPORTED is used, which
        // keeps broadcasts from other apps out; older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public OverAccsConnection(Context context, String serviceId) {
        // The application context is kept, so the receiver registration and later ACCSManager
        // calls do not hold on to a short-lived Activity.
        this.context = context.getApplicationContext();
        this.serviceId = serviceId;
        AccsBridgeService.setConnection(this);
        registerConnectInfoReceiver(this.context);
    }

    /**
     * 发送数据
     */
    @Override
    public String sendData(String tag, byte[] payload) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1558664390")) {
            return (String) ipChange.ipc$dispatch("-1558664390", new Object[]{this,tag,payload});
        }
        try {
            BridgeLogger.d(TAG, "sendData start %s data %d", tag, payload == null ? 0 : payload.length);
            // With no reachable network nothing is sent and "" is returned, the same value a
            // thrown exception yields, so callers cannot tell the two apart.
            if (!ACCSManager.isNetworkReachable(context)) {
                BridgeLogger.w(TAG, "sendData network is not reachable %s", tag);
                return "";
            }
            ACCSManager.AccsRequest request = new ACCSManager.AccsRequest(null, serviceId, payload, null);
            request.setTag(tag);

            // Times the ACCSManager.sendData call itself; for example a call taking 250 ms exceeds
            // the 200 ms limit and logs a warning, but the bizId is still returned.
            long before = System.currentTimeMillis();
            String bizId = ACCSManager.sendData(context, request);
            long time = System.currentTimeMillis() - before;
            if (time > 200) {
                BridgeLogger.w(TAG, "sendData too slow %s, api_cost=%l, len=%d", tag, time, payload == null ? 0 : payload.length);
            }
            return bizId;
        } catch (Throwable throwable) {
            BridgeLogger.e(TAG, "sendData error %s %s", tag, throwable.getMessage());
            return "";
        }
    }

    /**
     * 数据接收
     */
    void onReceived(String tag, byte[] data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1031534680")) {
            ipChange.ipc$dispatch("1031534680", new Object[]{this,tag,data});
            return;
        }
        // Listeners are called in registration order on the caller's thread; null entries are
        // skipped.
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onReceived(tag, data);
            }
        }

        // With no listeners the data is dropped after this log line.
        if (listeners.isEmpty()) {
            BridgeLogger.i(TAG, "no listener recv");
        }
    }

    void onDisconnected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"506843565")) {
            ipChange.ipc$dispatch("506843565", new Object[]{this});
            return;
        }
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }

    void onSendDataError(String bizId, String tag, int errorCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1431543299")) {
            ipChange.ipc$dispatch("1431543299", new Object[]{this,bizId,tag,errorCode});
            return;
        }

        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onSendDataError(bizId, tag, errorCode);
            }
        }
    }

    void onConnected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1105290841")) {
            ipChange.ipc$dispatch("1105290841", new Object[]{this});
            return;
        }
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    /**
     * 注册数据监听
     */
    @Override
    public void registerListener(Listener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2146521104")) {
            ipChange.ipc$dispatch("2146521104", new Object[]{this,listener});
            return;
        }
        BridgeLogger.i(TAG, "register listener %s", listener);
        // A null listener is logged but not added.
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * 删除监听
     */
    @Override
    public void unregisterListener(Listener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-112391959")) {
            ipChange.ipc$dispatch("-112391959", new Object[]{this,listener});
            return;
        }
        BridgeLogger.i(TAG, "unregister listener %s", listener);
        if (listener != null) {
            // Removes only the first occurrence if the same listener was added more than once.
            this.listeners.remove(listener);
        }
    }

    /**
     * 连接状态
     * @return true--连接 false--未连接
     */
    public boolean isConnected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1623339736")) {
            return (Boolean) ipChange.ipc$dispatch("-1623339736", new Object[]{this});
        }
        // Answers from ACCSManager at call time, not from the last connect_info broadcast.
        return ACCSManager.isAccsConnected(context);
    }
}
