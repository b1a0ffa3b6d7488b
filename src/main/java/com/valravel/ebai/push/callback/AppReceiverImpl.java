/*
 * Wraps the app's IAppReceiver so each ACCS callback is first tracked as an accs_* event in module
 * AppPush and then forwarded if a receiver exists. Service-id lookups are answered from a map
 * built once in the constructor from the app receiver's own services plus the ones from Config.
 * AppPush hands this instance to bindApp on every bind.
 */
package com.valravel.ebai.push.callback;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.utl.ALog;
import com.taobao.aranger.exception.IPCException;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *    AppPush的回调
 *
 */
public class AppReceiverImpl extends AbsAppReceiver {
    private static transient IpChange $ipChange;
    /**
     * May be null; each callback then only tracks and returns.
     */
    protected IAppReceiver appReceiver;
    /**
     * Service id to class name, filled only in the constructor; getAllServices returns this same
     * map object, so a caller that changes it also changes later getService answers.
     */
    protected Map<String, String> services = new HashMap<>();

    public AppReceiverImpl(IAppReceiver appReceiver, Map<String, String> accsServices) {
        this.appReceiver = appReceiver;
        if (appReceiver != null) {
            try {
                // An exception from the app receiver is printed and skipped, leaving only the
                // Config entries.
                Map<String, String> allServices = appReceiver.getAllServices();
                if (allServices != null) {
                    this.services.putAll(allServices);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Config entries are copied last, so they win on a duplicate key: receiver {"a":"X"} plus
        // Config {"a":"Y"} gives "a" mapped to "Y".
        if (accsServices != null) {
            this.services.putAll(accsServices);
        }
    }

    @Override
    public void onData(String appKey, String dataId, byte[] data) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-1118414105")) {
            // Every payload counts as 1 with its dataId; the bytes themselves are not tracked.
            Trackers.timingBuilder("accs_receive_data", 1L).module("AppPush").extra("dataId", dataId).log();
            IAppReceiver iAppReceiver = this.appReceiver;
            if (iAppReceiver != null) {
                iAppReceiver.onData(appKey, dataId, data);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("-1118414105", new Object[]{this, appKey, dataId, data});
    }

    @Override
    public void onBindApp(int errorCode) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-1520992301")) {
            // Code 200 counts as success with value 1, and any other code as 0, with the code
            // itself in the errorCode tag; the unbind, bindUser and unbindUser callbacks below use
            // the same rule.
            Trackers.timingBuilder("accs_bind_app", errorCode == 200 ? 1L : 0L).module("AppPush").tag("errorCode", String.valueOf(errorCode)).log();
            ALog.i("AppPush", "Accs_onBindApp", "errorCode", Integer.valueOf(errorCode));
            IAppReceiver iAppReceiver = this.appReceiver;
            if (iAppReceiver != null) {
                iAppReceiver.onBindApp(errorCode);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("-1520992301", new Object[]{this, Integer.valueOf(errorCode)});
    }

    @Override
    public void onUnbindApp(int errorCode) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "1251330906")) {
            Trackers.timingBuilder("accs_unbind_app", errorCode == 200 ? 1L : 0L).module("AppPush").tag("errorCode", String.valueOf(errorCode)).log();
            IAppReceiver iAppReceiver = this.appReceiver;
            if (iAppReceiver != null) {
                iAppReceiver.onUnbindApp(errorCode);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("1251330906", new Object[]{this, Integer.valueOf(errorCode)});
    }

    @Override
    public void onBindUser(String user, int errorCode) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "393860075")) {
            Trackers.timingBuilder("accs_bind_user", errorCode == 200 ? 1L : 0L).module("AppPush").tag("errorCode", String.valueOf(errorCode)).log();
            IAppReceiver iAppReceiver = this.appReceiver;
            if (iAppReceiver != null) {
                iAppReceiver.onBindUser(user, errorCode);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("393860075", new Object[]{this, user, Integer.valueOf(errorCode)});
    }

    @Override
    public void onUnbindUser(int errorCode) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-1246969266")) {
            Trackers.timingBuilder("accs_unbind_user", errorCode == 200 ? 1L : 0L).module("AppPush").tag("errorCode", String.valueOf(errorCode)).log();
            IAppReceiver iAppReceiver = this.appReceiver;
            if (iAppReceiver != null) {
                iAppReceiver.onUnbindUser(errorCode);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("-1246969266", new Object[]{this, Integer.valueOf(errorCode)});
    }

    @Override
    public void onSendData(String dataId, int errorCode) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-374740459")) {
            // Send results follow the same 200 rule but record the dataId instead of the error
            // code.
            Trackers.timingBuilder("accs_send_data", errorCode == 200 ? 1L : 0L).module("AppPush").extra("dataId", dataId).log();
            IAppReceiver iAppReceiver = this.appReceiver;
            if (iAppReceiver != null) {
                iAppReceiver.onSendData(dataId, errorCode);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("-374740459", new Object[]{this, dataId, Integer.valueOf(errorCode)});
    }

    @Override
    public String getService(String serviceId) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "1569924448")) {
            ALog.i("AppPush", "Accs_getService", "serviceId", serviceId);
            String result = this.services.get(serviceId);

            // A missing or empty entry gives "" rather than null: an unknown serviceId and one
            // mapped to "" both return "".
            return !TextUtils.isEmpty(result) ? result : "";
        }
        return (String) $ipChange.ipc$dispatch("1569924448", new Object[]{this, serviceId});
    }

    @Override
    public Map<String, String> getAllServices() throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-665265535")) {
            return this.services;
        }
        return (Map) $ipChange.ipc$dispatch("-665265535", new Object[]{this});
    }
}
