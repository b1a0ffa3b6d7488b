/*
 * Completes a payment at once without contacting any service. The callback variant reports success
 * with an empty status and message. The event variant posts success with a null PayMethod. The
 * singleton also holds a password string that other code can set and read. The payment methods in
 * this class never use it, and its value is shared by every caller of getInstance.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.PayEvents;
import me.ele.pay.biz.BizPayCallback;
import me.ele.pay.biz.BizPayCallbackHandler;

public class ElemePayApi implements IPayApi {
    private static transient IpChange $ipChange;
    /**
     * Null until setPassword is called, and kept in memory on the singleton for as long as the
     * process lives.
     */
    private String password;
    private static final ElemePayApi instance = new ElemePayApi();

    public static ElemePayApi getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "756838250")) {
            return (ElemePayApi) change.ipc$dispatch("756838250", new Object[0]);
        }
        return instance;
    }

    private ElemePayApi() {
    }

    public void pay(Activity activity, String payMethodName, String payInfo, String params, BizPayCallback payCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1190679145")) {
            change.ipc$dispatch("1190679145", new Object[]{this, activity, payMethodName, payInfo, params, payCallback});
            return;
        }
        // Activity, names and params are ignored; status "1" means success, as in the other pay
        // APIs in this package.
        BizPayCallbackHandler.handleSuccessMsg(payCallback, "1", "", "");
    }

    public void pay(Activity activity, String payMethodName, String payInfo, String params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1033974701")) {
            change.ipc$dispatch("-1033974701", new Object[]{this, activity, payMethodName, payInfo, params});
            return;
        }
        // Posts a null PayMethod, whereas AlipayApi passes the method it looks up by name.
        PayEvents.setPaySucceed(null);
    }

    public String getPassword() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-665209658")) {
            return (String) change.ipc$dispatch("-665209658", new Object[]{this});
        }
        return this.password;
    }

    public void setPassword(String password) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "971009240")) {
            change.ipc$dispatch("971009240", new Object[]{this, password});
            return;
        }
        this.password = password;
    }
}
