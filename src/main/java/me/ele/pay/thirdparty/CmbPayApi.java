/*
 * Runs a CMB payment by opening WebPayActivity with the payment URL, then turns the reported
 * outcome into a callback or a PayEvents update. pay either stores the BizPayCallback in the
 * singleton's field or clears it. handleResponse, which must come after pay, reads that field to
 * decide where the result goes and then clears it. Because the field is shared, a second pay
 * started before the first response replaces the earlier callback.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.PayEvents;
import me.ele.pay.biz.BizPayCallback;
import me.ele.pay.biz.BizPayCallbackHandler;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;

public class CmbPayApi implements IPayApi, IResultHandler {
    private static transient IpChange $ipChange;
    private static final CmbPayApi instance = new CmbPayApi();
    /**
     * Callback for the payment in progress; when it is null, results go to PayEvents instead.
     */
    private BizPayCallback callback;

    private CmbPayApi() {
    }

    public static CmbPayApi getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1653577898")) {
            return (CmbPayApi) change.ipc$dispatch("1653577898", new Object[0]);
        }
        return instance;
    }

    public void pay(Activity activity, String payMethodName, String payInfo, String params, BizPayCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "689533671")) {
            change.ipc$dispatch("689533671", new Object[]{this, activity, payMethodName, payInfo, params, callback});
            return;
        }
        // Empty params fail at once with codes "0"/"0", and the stored callback is left unchanged
        // on this path.
        if (TextUtils.isEmpty(params)) {
            PayTracker.trackThirdPartyFail(PayMethod.CMB_PAY.name(), params, "请切换其他支付方式重试");
            BizPayCallbackHandler.handleFailureMsg(callback, "0", "0", "请切换其他支付方式重试");
        } else {
            // Stored before the page is launched, so handleResponse can find it when the result
            // comes back.
            this.callback = callback;
            // The extras "payMethod" and "url" carry CMB_PAY's name and the payment URL to
            // WebPayActivity.
            activity.startActivity((new Intent(activity, WebPayActivity.class)).putExtra("payMethod", PayMethod.CMB_PAY.name()).putExtra("url", params));
        }
    }

    public void pay(Activity activity, String payMethodName, String payInfo, String params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1784628117")) {
            change.ipc$dispatch("1784628117", new Object[]{this, activity, payMethodName, payInfo, params});
            return;
        }
        // Cleared first, so a response to this payment goes to PayEvents and not to a callback
        // left over from an earlier callback-style payment.
        this.callback = null;
        if (TextUtils.isEmpty(params)) {
            PayTracker.trackThirdPartyFail(PayMethod.CMB_PAY.name(), params, "请切换其他支付方式重试");
            PayEvents.setPayFailed(new PayError() {
                private transient IpChange $ipChange;

                public String getErrCode() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-851030804")) {
                        return (String) change.ipc$dispatch("-851030804", new Object[]{this});
                    }
                    return "2005";
                }

                public String getErrMsg() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-2383208")) {
                        return (String) change.ipc$dispatch("-2383208", new Object[]{this});
                    }
                    return "请切换其他支付方式重试";
                }
            });
        } else {
            activity.startActivity((new Intent(activity, WebPayActivity.class)).putExtra("payMethod", PayMethod.CMB_PAY.name()).putExtra("url", params));
        }

    }

    /**
     * A true success reports success; false goes to the callback's failure handler with codes
     * "2"/"2", or to setPayCancelled in event mode. payMethod is used only by event-mode success.
     */
    public void handleResponse(boolean success, PayMethod payMethod) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-94061317")) {
            change.ipc$dispatch("-94061317", new Object[]{this, success, payMethod});
            return;
        }
        if (success) {
            if (this.callback != null) {
                BizPayCallbackHandler.handleSuccessMsg(this.callback, "1", "1", "支付成功");
            } else {
                PayEvents.setPaySucceed(payMethod);
            }
        } else if (this.callback != null) {
            BizPayCallbackHandler.handleFailureMsg(this.callback, "2", "2", "支付取消");
        } else {
            PayEvents.setPayCancelled();
        }

        // Reset so each stored callback gets at most one response, and any later response falls
        // through to PayEvents.
        this.callback = null;
    }
}
