/*
 * Starts a WeChat payment from a '&'-separated key=value string and routes the result back to the
 * caller. A single lazily created instance holds the SDK handle, the last payment string and an
 * optional callback. Both pay overloads run the same checks (empty string, app installed, API
 * level), fill a PayReq and send it. The result arrives later through handleIntent, and
 * handleResponse then reports to the stored callback if one is set, or through PayEvents
 * otherwise.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.ele.foundation.Application;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.framework.FrameworkTracker;
import me.ele.pay.PayEvents;
import me.ele.pay.biz.BizPayCallback;
import me.ele.pay.biz.BizPayCallbackHandler;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;

/**
 * 通过微信 SDK 发起支付，并处理微信返回的支付结果。
 */
public class WeixinApi implements IPayApi {

    /**
     * The constructor reads this value, so the id set before the first getInstance call is the one
     * passed to createWXAPI; later changes only reach registerApp.
     */
    private static String wxAppId;

    /**
     * Created on the first getInstance call and reused afterwards, so payParams and callback are
     * shared by every payment.
     */
    private static WeixinApi instance;

    protected Context context;

    private IWXAPI wxApi;
    /**
     * Kept so that handleResponse can attach the payment string to success and failure tracking.
     */
    private String payParams;

    /**
     * When non-null, a callback-style payment is in progress, and handleResponse reports to it
     * instead of PayEvents.
     */
    private BizPayCallback callback;

    private WeixinApi ()
    {
        context = Application.getApplicationContext();

        // The SDK handle is made once here and reused for every install check, send and intent.
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }

    /**
     * The id is stored before getInstance, so a first-time construction already registers with it;
     * registerApp is then called a second time with the same id.
     */
    public static void setWeixinAppId (String appId)
    {
        wxAppId = appId;
        IWXAPI api = WeixinApi.getInstance().wxApi;

        api.registerApp(appId);
    }

    public static WeixinApi getInstance ()
    {
        if (instance == null) {
            instance = new WeixinApi();
        }
        return instance;
    }

    /**
     * Callback variant: each failure goes to the callback with status "0" and code "-1", and the
     * success or cancel result arrives later through handleResponse.
     */
    @Override
    public void pay (Activity activity, String platformId, String transactionId, String payParams,
                     BizPayCallback callback)
    {
        // All three checks return before payParams or callback are stored, so an earlier payment's
        // state is left as it was.
        if (TextUtils.isEmpty(payParams)) {

            String errMsg = "请切换其他支付方式重试";

            PayTracker.trackThirdPartyFail(PayMethod.WEIXIN_PAY.name(), transactionId, errMsg);
            BizPayCallbackHandler.handleFailureMsg(callback, "0", String.valueOf(-1),
                                                   errMsg);
            return;
        }

        if (!wxApi.isWXAppInstalled()) {

            String errMsg = "未安装微信";

            PayTracker.trackThirdPartyFail(PayMethod.WEIXIN_PAY.name(), transactionId, errMsg);
            BizPayCallbackHandler.handleFailureMsg(callback, "0", String.valueOf(-1),
                                                   errMsg);
            return;
        }

        // Same minimum API level as isWXPaySupported; below it the payment is refused.
        if (wxApi.getWXAppSupportAPI() < 0x22000001) {

            String errMsg = "您的微信版本不支持支付，请安装最新版";

            PayTracker.trackThirdPartyFail(PayMethod.WEIXIN_PAY.name(), transactionId, errMsg);
            BizPayCallbackHandler.handleFailureMsg(callback, "0", String.valueOf(-1),
                                                   errMsg);
            return;
        }

        // Saved before sending because the response, and the tracking done for it, comes later.
        this.payParams = payParams;

        PayReq request = new PayReq();

        // Only the first '=' splits a pair, so "appid=a&Package=Sign=WXPay" sets appId "a" and
        // packageValue "Sign=WXPay".
        for (String keyAndValue : payParams.split("&")) {
            int pos = keyAndValue.indexOf('=');
            // Keys are lowercased, so "PrepayId" and "prepayid" fill the same field.
            String key = keyAndValue.substring(0, pos).toLowerCase();
            String value = keyAndValue.substring(pos + 1);
            switch (key) {
            case "appid":
                request.appId = value;
                break;
            case "noncestr":
                request.nonceStr = value;
                break;
            case "package":
                request.packageValue = value;
                break;
            case "partnerid":
                request.partnerId = value;
                break;
            case "prepayid":
                request.prepayId = value;
                break;
            case "sign":
                request.sign = value;
                break;
            case "timestamp":
                request.timeStamp = value;
                break;
            // Unknown keys are ignored, and a key that never appears leaves its PayReq field
            // unset.
            default:
                break;
            }
        }

        // Stored before sendReq so that a response delivered through handleIntent finds it.
        this.callback = callback;

        // When sendReq returns false, the failure is reported at once and the callback is cleared,
        // so any later response goes to PayEvents instead.
        if (!wxApi.sendReq(request)) {
            FrameworkTracker.exception(FrameworkApp.PAY,
                                       "Weixin sendReq returns false, params=" + payParams);

            BizPayCallbackHandler.handleFailureMsg(callback, "0", String.valueOf(-1),
                                                   "支付参数错误");
            this.callback = null;
        }
    }

    /**
     * Event variant: clearing the callback first makes handleResponse report through PayEvents,
     * even if an earlier callback payment left one set. Failures use codes 2005 for empty params,
     * 2006 for no app and 2007 for an old version.
     */
    @Override
    public void pay (Activity activity, String platformId, String transactionId, String payParams)
    {
        callback = null;

        if (TextUtils.isEmpty(payParams)) {
            PayTracker.trackThirdPartyFail(PayMethod.WEIXIN_PAY.name(), transactionId, "请切换其他支付方式重试");

            PayEvents.setPayFailed(new PayError() {
                @Override
                public String getErrCode ()
                {
                    return "2005";
                }

                @Override
                public String getErrMsg ()
                {
                    return "请切换其他支付方式重试";
                }
            });

            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            PayTracker.trackThirdPartyFail(PayMethod.WEIXIN_PAY.name(), transactionId, "未安装微信");

            PayEvents.setPayFailed(new PayError() {
                @Override
                public String getErrCode ()
                {
                    return "2006";
                }

                @Override
                public String getErrMsg ()
                {
                    return "未安装微信";
                }
            });
            return;
        }

        if (wxApi.getWXAppSupportAPI() < 0x22000001) {

            PayTracker.trackThirdPartyFail(PayMethod.WEIXIN_PAY.name(), transactionId,
                                           "您的微信版本不支持支付，请安装最新版");
            PayEvents.setPayFailed(new PayError() {
                @Override
                public String getErrCode ()
                {
                    return "2007";
                }

                @Override
                public String getErrMsg ()
                {
                    return "您的微信版本不支持支付，请安装最新版";
                }
            });

            return;
        }

        this.payParams = payParams;

        PayReq request = new PayReq();

        for (String keyAndValue : payParams.split("&")) {

            int pos = keyAndValue.indexOf('=');
            String key = keyAndValue.substring(0, pos).toLowerCase();
            String value = keyAndValue.substring(pos + 1);

            switch (key) {
            case "appid":
                request.appId = value;
                break;
            case "noncestr":
                request.nonceStr = value;
                break;
            case "package":
                request.packageValue = value;
                break;
            case "partnerid":
                request.partnerId = value;
                break;
            case "prepayid":
                request.prepayId = value;
                break;
            case "sign":
                request.sign = value;
                break;
            case "timestamp":
                request.timeStamp = value;
                break;
            default:
                break;
            }
        }

        // Signalled only after every check has passed, just before the request is sent.
        PayEvents.startPay();

        if (!wxApi.sendReq(request)) {

            FrameworkTracker.exception(FrameworkApp.PAY,
                                       "Weixin sendReq returns false, params=" + payParams);

            // Reuses code 2005, so a rejected send looks the same by code as an empty payment
            // string.
            PayEvents.setPayFailed(new PayError() {
                @Override
                public String getErrCode ()
                {
                    return "2005";
                }

                @Override
                public String getErrMsg ()
                {
                    return "支付参数错误";
                }
            });

        }
    }

    /**
     * 是否已安装支持支付的微信版本
     *
     * @return true-支持 false-不支持
     */
    public boolean isWXPaySupported ()
    {
        // Combines the same install and version checks that both pay methods run before sending.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * The caller passes the intent that carries WeChat's result. The SDK's return value is passed
     * through, requests from WeChat are ignored, and responses go to handleResponse.
     */
    public boolean handleIntent (Intent intent)
    {
        return wxApi.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq (BaseReq req)
            {

            }

            @Override
            public void onResp (BaseResp resp)
            {
                WeixinApi.this.handleResponse(resp);
            }
        });
    }

    private void handleResponse (final BaseResp resp)
    {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            // errCode 0 means success; every other value, including cancel, goes to the failure
            // branch.
            if (resp.errCode == 0) {
                PayTracker.trackThirdPartySuccess(PayMethod.WEIXIN_PAY.name(), payParams);

                if (callback != null) {
                    BizPayCallbackHandler.handleSuccessMsg(callback, "1",
                                                           String.valueOf(resp.errCode),
                                                           "支付成功");
                }
                else {
                    PayEvents.setPaySucceed(PayMethod.WEIXIN_PAY);
                }
                // Cleared after either kind of report so the next payment starts with no callback.
                this.callback = null;
            }
            else {
                // The code and text are joined with no separator, so errCode -1 with errStr "x" is
                // tracked as "-1x".
                PayTracker.trackThirdPartyFail(PayMethod.WEIXIN_PAY.name(), payParams,
                                               resp.errCode + resp.errStr);
                // -2: 用户取消
                if (-2 == resp.errCode) {
                    if (callback != null) {
                        BizPayCallbackHandler.handleAbortMsg(callback, "2",
                                                             String.valueOf(resp.errCode),
                                                             "用户取消");
                        // In the else branch the callback is already null, so both paths end with
                        // no callback.
                        this.callback = null;
                    }
                    else {
                        PayEvents.setPayCancelled();
                    }
                }
                else {
                    if (callback != null) {
                        BizPayCallbackHandler.handleFailureMsg(callback, "0",
                                                               String.valueOf(resp.errCode),
                                                               "支付失败");
                    }
                    else {
                        // The message comes from getResultMessage, so errCode -3 gives
                        // "微信支付失败：发送失败".
                        PayEvents.setPayFailed(new PayError() {
                            @Override
                            public String getErrCode ()
                            {
                                return Integer.toString(resp.errCode);
                            }

                            @Override
                            public String getErrMsg ()
                            {
                                return getResultMessage(resp.errCode);
                            }
                        });

                    }
                    this.callback = null;
                }
            }
        }
    }

    /**
     * Builds a success or failure prefix and then appends text for codes -1 to -5. Any other
     * non-zero code, such as -6, gives just "微信支付失败：", and 0 gives "微信支付成功".
     */
    private String getResultMessage (int errCode)
    {
        String message = "微信支付";

        if (errCode == 0) {
            message += "成功";
        }
        else {
            message += "失败：";
        }

        switch (errCode) {
        case -1:
            message += "一般错误";
            break;
        case -2:
            message += "微信支付已取消";
            break;
        case -3:
            message += "发送失败";
            break;
        case -4:
            message += "认证被否决";
            break;
        case -5:
            message += "当前微信版本不支持微信支付";
            break;
        }

        return message;
    }
}
