/*
 * Receives the result of the IVR phone update request sent by
 * OrderReceiveSettingActivity.modifyIvrPhone.
 */
package com.baidu.lbs.xinlingshou.about;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;

import java.io.IOException;

import okhttp3.Call;

public class IvrPhoneCallback extends NetCallback<Void> {

    final OrderReceiveSettingActivity activity;

    IvrPhoneCallback(OrderReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallFailure(Call http, IOException ex) {
        super.onCallFailure(http, ex);

    }

    @Override
    public void onRequestFailure(int status, String msg, Void obj) {
        super.onRequestFailure(status, msg, obj);

    }

    /**
     * Only success caches the submitted number, shows the confirmation toast and closes the
     * screen. Both failure overrides only call NetCallback's handling and do not finish the
     * activity.
     */
    @Override
    public void onRequestSuccess(int status, String msg, Void obj) {
        ShopInfoDetailManager.getInstance().setShopInfoIvrPhone(activity.phoneNumber);
        AlertMessage.show(activity.getResources().getString(R.string.toast_ivr));
        activity.finish();

    }
}
