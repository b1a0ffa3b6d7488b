/*
 * Carries out the password-change screen's requests: it fills in the bound phone from the shop
 * account info and sends SMS codes. It also changes the password through MtopService, either with
 * the old password or with the phone and a code. Both change paths end the same way on success: a
 * short message saying the password changed and asking the user to log in again, then
 * finishActivity on the view. Only success is handled here; every failure is left to
 * MtopNetCallback's own handlers.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.valravel.ebai.util.AlertMessage;

public class UpdatePwPresenter implements UpdatePwConstract.BasePresent {
    private static transient IpChange $ipChange;
    /**
     * The view every result is pushed to; set once in the constructor.
     */
    private UpdatePwConstract.View view;

    public UpdatePwPresenter(UpdatePwConstract.View view) {
        this.view = view;
    }

    @Override
    public void updatePwByPw(Context context, String passwordOld, String passwordNew) {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime supports this key, $ipChange takes the call and its
        // arguments, and no request is sent.
        if (AndroidInstantRuntime.support(change, "-1726773772")) {
            change.ipc$dispatch("-1726773772", new Object[]{this, context, passwordOld, passwordNew});
        } else {
            // Sends the old and new passwords as given; nothing here checks that they are filled
            // in or differ.
            MtopService.modifyPwByPw(context, passwordOld, passwordNew, new MtopNetCallback<Void>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestSuccess(String retcode, String retmsg, Void data) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1381227023")) {
                        change.ipc$dispatch("-1381227023", new Object[]{this, retcode, retmsg, data});
                        return;
                    }
                    // Says the password was changed and the user must log in again, then closes
                    // the screen through the view.
                    AlertMessage.showShort("密码修改成功，请重新登录");
                    UpdatePwPresenter.this.view.finishActivity();
                }
            });
        }
    }

    @Override
    public void updatePwByPh(Context context, String phone, String vcode, String passwordNew) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-670771089")) {
            change.ipc$dispatch("-670771089", new Object[]{this, context, phone, vcode, passwordNew});
        } else {
            // The 1 passed before the phone is the same value getSmsCode passes to sendVcode for
            // the code request.
            MtopService.modifyPwByPhone(context, 1, phone, vcode, passwordNew, new MtopNetCallback<Void>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestSuccess(String retcode, String retmsg, Void data) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-937615600")) {
                        change.ipc$dispatch("-937615600", new Object[]{this, retcode, retmsg, data});
                        return;
                    }
                    AlertMessage.showShort("密码修改成功，请重新登录");
                    UpdatePwPresenter.this.view.finishActivity();
                }
            });
        }
    }

    @Override
    public void getSmsCode(Context context, String phone) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "137591820")) {
            change.ipc$dispatch("137591820", new Object[]{this, context, phone});
        } else if (TextUtils.isEmpty(phone)) {
            AlertMessage.showShort("请填写/绑定手机号码");
        } else {
            MtopService.sendVcode(context, 1, phone, new MtopNetCallback<Void>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestSuccess(String retcode, String retmsg, Void data) {
                    // Success has no follow-up: nothing is shown and the view is not called.
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-494004177")) {
                        change.ipc$dispatch("-494004177", new Object[]{this, retcode, retmsg, data});
                    }
                }
            });
        }
    }

    @Override
    public void getShopInfo(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1650805486")) {
            change.ipc$dispatch("1650805486", new Object[]{this, context});
            return;
        }
        // Reads the account info held by the ShopInfoNewManager singleton; no network request is
        // made here.
        ShopInfoMo shopAccountInfo = ShopInfoNewManager.getInstance().getShopAccountInfo();
        // With no account info or no phone, the view is left untouched; the user name is passed as
        // it is, even if null.
        if (shopAccountInfo != null && shopAccountInfo.getUserPhone() != null) {
            this.view.setPhoneData(shopAccountInfo.getUserPhone(), shopAccountInfo.getUserName());
        }
    }
}
