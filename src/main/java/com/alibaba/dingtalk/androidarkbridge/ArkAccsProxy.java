/*
 * Bridges DtAccsManager and native code through one native handle. init stores the handle and
 * registers this object as a Connection listener. From then on, received data, send errors and
 * connection status are forwarded to native methods, and only while the handle is non-zero.
 * Outgoing sends and the static network queries delegate to the DtAccsManager singleton, and
 * onDestroy stops the callbacks by unregistering.
 */
package com.alibaba.dingtalk.androidarkbridge;

import com.alibaba.dingtalk.accs.Connection;
import com.alibaba.dingtalk.accs.DtAccsManager;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ArkAccsProxy implements Connection.Listener {

    /**
     * Zero means no native peer is attached; every callback checks it and does nothing while it is
     * zero.
     */
    private long mNativeArkAccsProxy = 0;
    private static transient IpChange $ipChange;

    public void init(long nativeArkAccsProxy) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"412497095")) {
            ipChange.ipc$dispatch("412497095", new Object[]{this,nativeArkAccsProxy});
            return;
        }
        // The handle is stored before registering, so a callback that fires right after
        // registration already sees it.
        mNativeArkAccsProxy = nativeArkAccsProxy;
        DtAccsManager.getInstance().registerListener(this);
    }

    /**
     * 删除监听
     */
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1883108798")) {
            ipChange.ipc$dispatch("-1883108798", new Object[]{this});
            return;
        }
        DtAccsManager.getInstance().unregisterListener(this);
    }

    public String sendData(String tag, byte[] data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1601902964")) {
            return (String) ipChange.ipc$dispatch("1601902964", new Object[]{this,tag,data});
        }

        // Returns whatever DtAccsManager returns for the send, without checking it.
        return DtAccsManager.getInstance().sendData(tag, data);
    }

    public static boolean isNetworkAvailable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"222488332")) {
            return (Boolean) ipChange.ipc$dispatch("222488332", new Object[0]);
        }
        // Static, so it can be queried without an init call or a native handle.
        return DtAccsManager.getInstance().isNetworkAvailable();
    }
    public static int netType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1093900633")) {
            return (Integer) ipChange.ipc$dispatch("1093900633", new Object[0]);
        }
        // Returns the current network type as its ordinal in Network.Type.
        return DtAccsManager.getInstance().getNetworkType().ordinal();
    }
    /**
     * 数据接收
     */
    @Override
    public void onReceived(String tag, byte[] data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1873404578")) {
            ipChange.ipc$dispatch("-1873404578", new Object[]{this,tag,data});
            return;
        }
        if (mNativeArkAccsProxy != 0) {
            // The tag and payload are passed to native code unchanged, together with the stored
            // handle.
            nativeOnRecv(mNativeArkAccsProxy, tag, data);
        }
    }

    /**
     * 数据发送失败处理
     */
    @Override
    public void onSendDataError(String tag, String bizId, int errorCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1862428023")) {
            ipChange.ipc$dispatch("-1862428023", new Object[]{this,tag,bizId,errorCode});
            return;
        }
        if (mNativeArkAccsProxy != 0) {
            // Arguments are passed in the order this method receives them: tag, bizId, code.
            nativeOnSendDataError(mNativeArkAccsProxy, tag, bizId, errorCode);
        }
    }

    /**
     * 连接状态
     */
    @Override
    public void onConnected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1800373011")) {
            ipChange.ipc$dispatch("1800373011", new Object[]{this});
            return;
        }
        if (mNativeArkAccsProxy != 0) {
            // Connection status is reduced to a boolean, true here and false in onDisconnected.
            nativeOnAccsStatusChanged(mNativeArkAccsProxy, true);
        }
    }

    /**
     * 连接状态
     */
    @Override
    public void onDisconnected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1662436019")) {
            ipChange.ipc$dispatch("1662436019", new Object[]{this});
            return;
        }
        if (mNativeArkAccsProxy != 0) {
            nativeOnAccsStatusChanged(mNativeArkAccsProxy, false);
        }
    }

    private native void nativeOnRecv(long nativeArkAccsProxy, String tag, byte[] data);

    private native void nativeOnSendDataError(long nativeArkAccsProxy, String tag, String bizId, int code);

    private native void nativeOnAccsStatusChanged(long nativeArkAccsProxy, boolean state);
}
