/*
 * Wraps the app's Agoo IRegister so each registration result is first logged and tracked as
 * agoo_register, with value 1 on success and 0 on failure, and then forwarded when a wrapped
 * callback exists. AppPush passes it to TaobaoRegister.register.
 */
package com.valravel.ebai.push.callback;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.util.AppUtils;
import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.OrangeAdapter;
import com.taobao.agoo.IRegister;

/**
 * <p>
 *   Agoo注册的回调
 *
 */
public class RegisterImpl extends IRegister {
    private static transient IpChange $ipChange;
    /**
     * May be null; results are then only logged and tracked.
     */
    protected IRegister agooRegister;

    public RegisterImpl(IRegister agooRegister) {
        this.agooRegister = agooRegister;
    }

    @Override
    public void onSuccess(String deviceToken) {
        if (!AndroidInstantRuntime.support($ipChange, "-1565112624")) {
            ALog.i("AppPush", "Agoo_register onSuccess", "deviceToken", deviceToken);
            // The switch state is read again at each success, so the tag shows its value at that
            // moment.
            boolean regIdSwitchEnableAndValid = OrangeAdapter.isRegIdSwitchEnableAndValid(AppUtils.getApplicationContext());
            // The tracker records whether the token is non-empty alongside the raw token itself,
            // so an empty deviceToken gives hasDeviceToken "false".
            Trackers.timingBuilder("agoo_register", 1L).tag("hasDeviceToken", String.valueOf(!TextUtils.isEmpty(deviceToken))).tag("regIdEnabled", String.valueOf(regIdSwitchEnableAndValid)).extra("deviceToken", deviceToken).log();
            IRegister iRegister = this.agooRegister;
            if (iRegister != null) {
                iRegister.onSuccess(deviceToken);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("-1565112624", new Object[]{this, deviceToken});
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        if (!AndroidInstantRuntime.support($ipChange, "476795187")) {
            ALog.i("AppPush", "Agoo_register onFailure", "errCode", errCode, "errDesc", errMsg);
            // Failures carry no tags; both values go in as extras, with the message stored under
            // the key errDesc.
            Trackers.timingBuilder("agoo_register", 0L).extra("errCode", errCode).extra("errDesc", errMsg).log();
            IRegister iRegister = this.agooRegister;
            if (iRegister != null) {
                iRegister.onFailure(errCode, errMsg);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("476795187", new Object[]{this, errCode, errMsg});
    }
}
