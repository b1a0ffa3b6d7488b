/*
 * Starts a mobile QQ wallet payment through the QQ open pay SDK and sends the result back to the
 * caller. Each pay overload checks the request string, fills a PayApi from its key=value pairs and
 * passes it to IOpenApi.execApi; one overload reports through a BizPayCallback, the other through
 * PayEvents. handleResponse is later called with the SDK's PayResponse. It reads the params and
 * payCallback that the latest pay call left on the shared singleton, so a pay call must come
 * before it, and it clears the callback each time. The SDK app id is static and is stored
 * separately by setQQPayAppId.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import me.ele.foundation.Application;
import me.ele.pay.PayEvents;
import me.ele.pay.biz.BizPayCallback;
import me.ele.pay.biz.BizPayCallbackHandler;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;

public class QQPayApi implements IPayApi {
    /**
     * When a patch object is registered for a method's key, that method forwards its arguments
     * through it and skips its own body; otherwise the body below the check runs.
     */
    private static transient IpChange $ipChange;
    /**
     * Only one instance exists, so params and payCallback always describe the most recent pay
     * call.
     */
    private static final QQPayApi instance = new QQPayApi();
    /**
     * Passed to OpenApiFactory.getInstance on each pay call; it holds whatever setQQPayAppId last
     * stored, or null before that.
     */
    private static String qqAppId;
    /**
     * Raw request string from the latest pay call that got past the empty check; handleResponse
     * passes it to PayTracker to identify the payment.
     */
    String params;
    /**
     * Receiver for the pending payment's result, or null when results go to PayEvents;
     * handleResponse uses it once and then clears it.
     */
    private BizPayCallback payCallback;

    /**
     * Private, so the instance from getInstance is the only one.
     */
    private QQPayApi() {
    }

    public static QQPayApi getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "953737506")) {
            return (QQPayApi) ipChange.ipc$dispatch("953737506", new Object[0]);
        }
        return instance;
    }

    public static void setQQPayAppId(String qqAppId2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1761301007")) {
            ipChange.ipc$dispatch("1761301007", new Object[]{qqAppId2});
            return;
        }
        qqAppId = qqAppId2;
    }

    public static String getQQPayAppId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2064539567")) {
            return (String) ipChange.ipc$dispatch("2064539567", new Object[0]);
        }
        return qqAppId;
    }

    @Override // me.ele.pay.thirdparty.IPayApi
    public void pay(Activity activity, final String payMethod, final String tradeNo, String payRequestId, BizPayCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-699925255")) {
            ipChange.ipc$dispatch("-699925255", new Object[]{this, activity, payMethod, tradeNo, payRequestId, callback});
            return;
        }
        if (TextUtils.isEmpty(payRequestId)) {
            PayTracker.trackThirdPartyFail(PayMethod.QQ_PAY.name(), tradeNo, "请切换其他支付方式重试");
            BizPayCallbackHandler.handleFailureMsg(callback, "0", "-1", "请切换其他支付方式重试");
            return;
        }
        // Stored before the QQ check, so it remains set even when a later check ends this call.
        this.params = payRequestId;
        IOpenApi api = OpenApiFactory.getInstance(activity, qqAppId);
        // A false result is reported to the callback with the "QQ not installed" message.
        if (!api.isMobileQQSupportApi("pay")) {
            PayTracker.trackThirdPartyFail(PayMethod.QQ_PAY.name(), tradeNo, "未安装手机QQ");
            BizPayCallbackHandler.handleFailureMsg(callback, "0", "-1", "未安装手机QQ");
            return;
        }
        PayApi request = new PayApi();
        // Scheme that the QQ app uses to return to this app, built from the package name: for
        // package com.example.shop it is com.example.shop.pay.qwallet.
        request.callbackScheme = Application.getApplicationContext().getPackageName() + ".pay.qwallet";
        // The request string is a list of key=value pairs joined by '&'. Each pair is split at its
        // first '=', so "sign=ab=" gives key "sign" and value "ab=". Unknown keys are ignored, and
        // a repeated key keeps its last value.
        String[] kvs = payRequestId.split("&");
        for (String kv : kvs) {
            int index = kv.indexOf('=');
            String key = kv.substring(0, index);
            String value = kv.substring(index + 1);
            switch (key) {
                case "appId":
                    request.appId = value;
                    break;
                case "tokenId":
                    request.tokenId = value;
                    break;
                case "pubAcc":
                    request.pubAcc = value;
                    break;
                case "sigType":
                    request.sigType = value;
                    break;
                // The request key "sign" fills the SDK's sig field; the other keys map to fields
                // of the same name.
                case "sign":
                    request.sig = value;
                    break;
                case "nonce":
                    request.nonce = value;
                    break;
                case "bargainorId":
                    request.bargainorId = value;
                    break;
                case "serialNumber":
                    request.serialNumber = value;
                    break;
                case "timeStamp":
                    // timeStamp is the only value parsed as a number.
                    request.timeStamp = Long.valueOf(value);
                    break;
                default:
                    break;
            }
        }
        // checkParams is the SDK's own validation of the filled request; if it fails, no payment
        // starts.
        if (!request.checkParams()) {
            PayTracker.trackThirdPartyFail(PayMethod.QQ_PAY.name(), tradeNo, "支付参数错误");
            BizPayCallbackHandler.handleFailureMsg(callback, "0", "-1", "支付参数错误");
            return;
        }
        this.payCallback = callback;
        api.execApi(request);
    }

    @Override // me.ele.pay.thirdparty.IPayApi
    public void pay(Activity activity, final String payMethod, final String tradeNo, String payRequestId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2113811395")) {
            ipChange.ipc$dispatch("2113811395", new Object[]{this, activity, payMethod, tradeNo, payRequestId});
            return;
        }
        // Cleared first, so a callback left by an earlier callback-based call cannot receive this
        // payment's result in handleResponse.
        this.payCallback = null;
        if (TextUtils.isEmpty(payRequestId)) {
            PayTracker.trackThirdPartyFail(PayMethod.QQ_PAY.name(), tradeNo, "请切换其他支付方式重试");
            // The error object returns a fixed code and message that match the failure just
            // tracked.
            PayEvents.setPayFailed(new PayError() {
                private transient IpChange $ipChange;

                @Override // me.ele.pay.model.PayError
                public String getErrCode() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "344114330")) {
                        return (String) ipChange.ipc$dispatch("344114330", new Object[]{this});
                    }
                    return "2005";
                }

                @Override // me.ele.pay.model.PayError
                public String getErrMsg() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1283095850")) {
                        return (String) ipChange.ipc$dispatch("1283095850", new Object[]{this});
                    }
                    return "请切换其他支付方式重试";
                }
            });
            return;
        }
        this.params = payRequestId;
        IOpenApi api = OpenApiFactory.getInstance(activity, qqAppId);
        if (!api.isMobileQQSupportApi("pay")) {
            PayTracker.trackThirdPartyFail(PayMethod.QQ_PAY.name(), tradeNo, "未安装手机QQ");
            PayEvents.setPayFailed(new PayError() {
                private transient IpChange $ipChange;

                @Override // me.ele.pay.model.PayError
                public String getErrCode() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1839562597")) {
                        return (String) ipChange.ipc$dispatch("-1839562597", new Object[]{this});
                    }
                    return "2006";
                }

                @Override // me.ele.pay.model.PayError
                public String getErrMsg() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-727007991")) {
                        return (String) ipChange.ipc$dispatch("-727007991", new Object[]{this});
                    }
                    return "未安装手机QQ";
                }
            });
            return;
        }
        PayApi request = new PayApi();
        request.callbackScheme = Application.getApplicationContext().getPackageName() + ".pay.qwallet";
        String[] kvs = payRequestId.split("&");
        for (String kv : kvs) {
            int index = kv.indexOf('=');
            String key = kv.substring(0, index);
            String value = kv.substring(index + 1);
            switch (key) {
                case "appId":
                    request.appId = value;
                    break;
                case "tokenId":
                    request.tokenId = value;
                    break;
                case "pubAcc":
                    request.pubAcc = value;
                    break;
                case "sigType":
                    request.sigType = value;
                    break;
                case "sign":
                    request.sig = value;
                    break;
                case "nonce":
                    request.nonce = value;
                    break;
                case "bargainorId":
                    request.bargainorId = value;
                    break;
                case "serialNumber":
                    request.serialNumber = value;
                    break;
                case "timeStamp":
                    request.timeStamp = Long.valueOf(value);
                    break;
                default:
                    break;
            }
        }
        if (!request.checkParams()) {
            PayTracker.trackThirdPartyFail(PayMethod.QQ_PAY.name(), tradeNo, "支付参数错误");
            PayEvents.setPayFailed(new PayError() {
                private transient IpChange $ipChange;

                @Override // me.ele.pay.model.PayError
                public String getErrCode() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "271727772")) {
                        return (String) ipChange.ipc$dispatch("271727772", new Object[]{this});
                    }
                    return "2005";
                }

                @Override // me.ele.pay.model.PayError
                public String getErrMsg() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1557855464")) {
                        return (String) ipChange.ipc$dispatch("1557855464", new Object[]{this});
                    }
                    return "支付参数错误";
                }
            });
            return;
        }
        // The start event is sent only after every check has passed, just before the request goes
        // to QQ.
        PayEvents.startPay();
        api.execApi(request);
    }

    /**
     * Handles the SDK's result for the request last passed to execApi. Both outcomes are tracked
     * with params. The result then goes to payCallback when one is set, with status "1" or "0" and
     * retCode as text; otherwise it goes to PayEvents. For example, a failure with retCode -1 and
     * a stored callback becomes handleFailureMsg(callback, "0", "-1", ...).
     */
    public void handleResponse(final PayResponse response) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "234114776")) {
            ipChange.ipc$dispatch("234114776", new Object[]{this, response});
            return;
        }
        if (response.isSuccess()) {
            PayTracker.trackThirdPartySuccess(PayMethod.QQ_PAY.name(), this.params);
            BizPayCallback bizPayCallback = this.payCallback;
            if (bizPayCallback != null) {
                BizPayCallbackHandler.handleSuccessMsg(bizPayCallback, "1", String.valueOf(response.retCode), "支付成功");
            } else {
                PayEvents.setPaySucceed(PayMethod.QQ_PAY);
            }
        } else {
            PayTracker.trackThirdPartyFail(PayMethod.QQ_PAY.name(), this.params, response.retMsg);
            BizPayCallback bizPayCallback2 = this.payCallback;
            if (bizPayCallback2 != null) {
                BizPayCallbackHandler.handleFailureMsg(bizPayCallback2, "0", String.valueOf(response.retCode), "支付失败");
            } else {
                // The error reads the captured response when it is queried: the code is retCode as
                // text and the message is the SDK's retMsg.
                PayEvents.setPayFailed(new PayError() {
                    private transient IpChange $ipChange;

                    @Override // me.ele.pay.model.PayError
                    public String getErrCode() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1911949155")) {
                            return (String) ipChange.ipc$dispatch("-1911949155", new Object[]{this});
                        }
                        return Integer.toString(response.retCode);
                    }

                    @Override // me.ele.pay.model.PayError
                    public String getErrMsg() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-452248377")) {
                            return (String) ipChange.ipc$dispatch("-452248377", new Object[]{this});
                        }
                        return response.retMsg;
                    }
                });
            }
        }
        // Cleared, so a later response without a new callback-based pay call is reported through
        // PayEvents.
        this.payCallback = null;
    }
}
