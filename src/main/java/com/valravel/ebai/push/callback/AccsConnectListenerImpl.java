/*
 * Wraps the app's ACCS connection listener so every connect and disconnect is first logged as JSON
 * and counted under accs_event. On connect it also reruns the shared bind Runnable when the regId
 * switch is enabled and valid. Logging and the rebind each sit in their own try block, so an
 * exception in either is printed and the event still reaches the wrapped delegate.
 */
package com.valravel.ebai.push.callback;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.taobao.accs.base.AccsConnectStateListener;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.OrangeAdapter;
import com.taobao.aranger.exception.IPCException;

/**
 * <p>
 *   Accs连接状态的回调
 *
 */
public class AccsConnectListenerImpl implements AccsConnectStateListener {
    private static transient IpChange $ipChange;
    /**
     * Listener from Config; when null, events end in this class.
     */
    protected AccsConnectStateListener delegate;

    /**
     * 绑定App的动作
     */
    protected Runnable bindAppRunnable;

    /**
     * doAfterBindApp is run on connect without a null check; AppPush passes its bind Runnable
     * here.
     */
    public AccsConnectListenerImpl(AccsConnectStateListener delegate, Runnable doAfterBindApp) {
        this.delegate = delegate;
        this.bindAppRunnable = doAfterBindApp;
    }

    @Override
    public void onConnected(TaoBaseService.ConnectInfo connectInfo) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-88259344")) {
            try {
                // The same JSON string feeds the log line and the tracker extra; a serialization
                // or tracking error is printed and the method carries on.
                String json = new Gson().toJson(connectInfo);
                ALog.i("AppPush", "Accs_onConnected", "errorCode", json);
                Trackers.countBuilder("accs_event").tag("type", "connected").extra("info", json).log();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                boolean isValid = OrangeAdapter.isRegIdSwitchEnableAndValid(AppUtils.getApplicationContext());
                // regId开关开启且有效时重新绑定App
                if (isValid) {
                    bindAppRunnable.run();
                }
                // Value 1 when the switch is valid and 0 otherwise, logged after any rebind; if
                // the Runnable throws, no stat is logged for that connect.
                Trackers.timingBuilder("agoo_regid_stat", isValid ? 1L : 0L)
                        .tag("regIdEnabled", String.valueOf(isValid)).log();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The delegate hears the event only after the local logging and rebind have finished.
            if (this.delegate != null) {
                this.delegate.onConnected(connectInfo);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("-88259344", new Object[]{this, connectInfo});
    }

    @Override
    public void onDisconnected(TaoBaseService.ConnectInfo connectInfo) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-571937096")) {
            try {
                // Disconnects only log and track; the bind Runnable is not run here.
                String json = new Gson().toJson(connectInfo);
                ALog.i("AppPush", "Accs_onDisconnected", "errorCode", json);
                Trackers.countBuilder("accs_event").tag("type", "disconnected").extra("info", json).log();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.delegate != null) {
                this.delegate.onDisconnected(connectInfo);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("-571937096", new Object[]{this, connectInfo});
    }
}
