/*
 * Implements the phone-binding contract by turning each screen request into one network call and
 * mapping its success or error onto View callbacks. confirmPhoneStatus first checks the number
 * against the logged-in supplier or shop and, on success, chains into requestVerificationCode, so
 * one loading indicator covers both calls. The bind, code-validation and change flows each show
 * loading, clear the entered code whatever the outcome, and then report success or a flow-specific
 * failure. The only state kept is the view and the supplier or shop id read from LoginManager.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import android.content.Context;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 绑定手机号Presenter
 */

public class BindPhonePresenter implements BindPhoneConstract.BasePresent {

    private BindPhoneConstract.View view;
    /**
     * Each call writes only one of shopId and supplierId, depending on the login role. The other
     * keeps its earlier value, which is null until it is first set.
     */
    private String shopId;
    private String supplierId;

    public BindPhonePresenter(BindPhoneConstract.View view) {
        this.view = view;
    }

    @Override
    public void confirmPhoneStatus(final Context context, final String phoneNum) {
        if (LoginManager.getInstance().isSupplier()) {
            supplierId = LoginManager.getInstance().getSupplierId();
        } else {
            shopId = LoginManager.getInstance().getShopId();
        }
        view.showlocalLoading();
        MtopService.checkBindPhone(context, phoneNum, supplierId, shopId, new MtopDataCallback<Void>() {
            @Override
            public void onRequestComplete(String apiName, String version, Void data) {
                // Passes type 1 and isFirst true. Loading stays visible here because the
                // verification-code callback dismisses it.
                requestVerificationCode(context, 1, phoneNum, true);
            }

            @Override
            public void onCallError(int callType, MtopResponse response, String message, Object err) {
                super.onCallError(callType, response, message, err);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void requestVerificationCode(Context context, int type, String phoneNum, final boolean isFirst) {
        // Does not show loading itself, but both outcomes dismiss it. isFirst is handed back to
        // refreshView unchanged.
        MtopService.sendVcode(context, type, phoneNum, new MtopDataCallback<Void>() {
            @Override
            public void onRequestComplete(String apiName, String version, Void data) {
                view.dismissLoading();
                view.refreshView(isFirst);
            }

            @Override
            public void onCallError(int callType, MtopResponse response, String message, Object err) {
                super.onCallError(callType, response, message, err);
                view.requestVerificationCodeFail();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void bindPhone(Context context, final String currentPhone, String vcode) {
        view.showlocalLoading();
        MtopService.bindPhone(context, 1, currentPhone, vcode, new MtopDataCallback<Void>() {
            @Override
            public void onRequestComplete(String apiName, String version, Void data) {
                // The code field is cleared on both outcomes, so a retry always needs a freshly
                // entered code.
                view.cleanVcode();
                view.dismissLoading();
                view.bindSuccess(currentPhone, "手机号绑定成功");
            }

            @Override
            public void onCallError(int callType, MtopResponse response, String message, Object err) {
                super.onCallError(callType, response, message, err);
                view.cleanVcode();
                view.bindFail();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void unbindPhone(Context context, String phoneNum, String vcode) {
        view.showlocalLoading();
        // Sends the entered code for validation with type 2. On success the view is switched to
        // text input instead of receiving a bind result.
        MtopService.validateVcode(context, 2, phoneNum, vcode, new MtopDataCallback<Void>() {
            @Override
            public void onRequestComplete(String apiName, String version, Void data) {
                view.cleanVcode();
                view.dismissLoading();
                view.showEditText();
            }

            @Override
            public void onCallError(int callType, MtopResponse response, String message, Object err) {
                super.onCallError(callType, response, message, err);
                view.cleanVcode();
                view.unbinFail();
                view.dismissLoading();
            }
        });
    }

    /**
     * @param oldPhoneNum    老手机号
     * @param oldSecurityCod 老验证码
     * @param newPhoneNum    新手机号
     * @param newSecurityCod 新验证码
     */
    @Override
    public void reBindPhone(Context context, String oldPhoneNum, String oldSecurityCod, final String newPhoneNum, String newSecurityCod) {
        view.showlocalLoading();
        // Sends the new number and its code with type 1. Success reuses bindSuccess with a
        // change-specific hint.
        MtopService.updatePhone(context, 1, newPhoneNum, newSecurityCod, new MtopDataCallback<Void>() {
            @Override
            public void onRequestComplete(String apiName, String version, Void data) {
                view.cleanVcode();
                view.dismissLoading();
                view.bindSuccess(newPhoneNum, "手机号修改成功");
            }

            @Override
            public void onCallError(int callType, MtopResponse response, String message, Object err) {
                super.onCallError(callType, response, message, err);
                view.cleanVcode();
                view.reBindFail();
                view.dismissLoading();
            }
        });
    }

}
