/*
 * Binds, unbinds and changes the account's phone number, with each request sent through
 * NetInterface and each outcome reported back through the view. Binding takes two requests in a
 * row: confirmPhoneStatus checks the number against the current supplier or shop id, and only on
 * success does it request a verification code and refresh the view, so that bindPhone can then
 * send the code. Every server or network failure path dismisses the loading state.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.io.IOException;

import okhttp3.Call;

/**
 * 手机绑定的代码处理者
 */

public class BindPhonePresenter implements BindPhoneConstract$BasePresent {
    /**
     * Each confirmPhoneStatus call writes only one of supplierId and shopId, chosen by the login
     * role. The other keeps its earlier value, which is null until first set, and both are passed
     * to checkBindPhone.
     */
    private String supplierId;
    private String shopId;
    BindPhoneConstract$View view;

    public BindPhonePresenter(BindPhoneConstract$View view) {
        this.view = view;
    }


    @Override
    public void confirmPhoneStatus(String phoneNum) {
        if (LoginManager.getInstance().isSupplier()) {
            supplierId = LoginManager.getInstance().getSupplierId();
        } else {
            shopId = LoginManager.getInstance().getShopId();
        }
        view.showlocalLoading();
        // The loading shown above stays open through this check and through the chained code
        // request. It is dismissed by the code request's callbacks, or here if the check fails.
        NetInterface.checkBindPhone(phoneNum, supplierId, shopId, new NetCallback() {
            // On success the code request is chained with isFirst true, and that value reaches
            // refreshView.
            @Override
            public void onRequestSuccess(int code, String message, Object data) {
//如果成功就链接另一个接口 绑定验证码
                requestVerificationCode(phoneNum, true);

            }

            @Override
            public void onRequestFailure(int code, String message, Object data) {
                super.onRequestFailure(code, message, data);
                view.dismissLoading();

            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                view.dismissLoading();
            }
        });

    }

    /**
     * Shows no loading itself but always dismisses it. When chained from confirmPhoneStatus, this
     * is what closes that earlier loading.
     */
    @Override
    public void requestVerificationCode(String phoneNum, final boolean isFirst) {
        NetInterface.requestVerificationCode(phoneNum, new NetCallback() {
            @Override
            public void onRequestSuccess(int code, String message, Object data) {
//如果成功就关闭loading弹窗
                view.dismissLoading();
                view.refreshView(isFirst);

            }

            // A server failure calls requestVerificationCodeFail before dismissing; a network
            // failure below only dismisses.
            @Override
            public void onRequestFailure(int code, String message, Object data) {
                super.onRequestFailure(code, message, data);
                view.requestVerificationCodeFail();
                view.dismissLoading();

            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void bindPhone(String phoneNum, String code) {
        view.showlocalLoading();
        // Inside these callbacks, code is the response code and hides the verification code
        // argument.
        NetInterface.bindPhone(phoneNum, code, new NetCallback() {
            @Override
            public void onRequestSuccess(int code, String message, Object data) {
                //如果成功就关闭loading弹窗
                view.dismissLoading();
                view.bindSuccess("手机号绑定成功");
            }

            // On failure the view is told to clear the entered code before bindFail.
            @Override
            public void onRequestFailure(int code, String message, Object data) {
                super.onRequestFailure(code, message, data);
                view.cleanVcode();
                view.bindFail();
                view.dismissLoading();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                view.dismissLoading();
            }
        });
    }


    @Override
    public void unbindPhone(String phoneNum, String code) {
        view.showlocalLoading();
        NetInterface.unbindPhone(phoneNum, code, new NetCallback() {
            @Override
            public void onRequestSuccess(int code, String message, Object data) {
                //如果成功就关闭loading弹窗
                view.dismissLoading();
                view.showEditText();
            }

            @Override
            public void onRequestFailure(int code, String message, Object data) {
                super.onRequestFailure(code, message, data);
                view.cleanVcode();
                view.unbinFail();
                view.dismissLoading();

            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                view.dismissLoading();

            }
        });

    }

    /**
     * Sends one updatePhone request with the old number and its code plus the new number and its
     * code. Success reuses bindSuccess with its own message.
     */
    @Override
    public void reBindPhone(String oldPhone, String oldCode, String newPhone, String nCode) {
        view.showlocalLoading();
        NetInterface.updatePhone(oldPhone, oldCode, newPhone, nCode, new NetCallback() {
            @Override
            public void onRequestSuccess(int code, String message, Object data) {
                //如果成功就关闭loading弹窗
                view.dismissLoading();
                view.bindSuccess("手机号修改成功");
            }

            // Works like bindPhone's failure path, but calls reBindFail instead of bindFail.
            @Override
            public void onRequestFailure(int code, String message, Object data) {
                super.onRequestFailure(code, message, data);
                view.cleanVcode();
                view.reBindFail();
                view.dismissLoading();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                view.dismissLoading();
            }
        });

    }


}
