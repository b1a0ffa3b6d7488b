/*
 * Finishes a shop switch once the server accepts it. It turns supplier mode on. A tap on the
 * supplier's own entry clears the switch cookies and leaves the screen, while any other shop has
 * its returned cookies saved. The login check runs again in both cases.
 */
package com.baidu.lbs.newretail.tab_fourth.sup_to_single;

import android.app.Activity;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.SupplierShopListBean;
import com.baidu.lbs.xinlingshou.login.LoginManager;

public class SupToSingleActivity$4 extends NetCallback<SupplierShopListBean> {

    final SupToSingleActivity activity;

    /**
     * The tapped entry, kept so the response can be checked against the supplier id.
     */
    final SupplierShopListBean.ShopBean shopBean;

    SupToSingleActivity$4(SupToSingleActivity activity, SupplierShopListBean.ShopBean shopBean) {
        this.activity = activity;
        this.shopBean = shopBean;
    }

    @Override
    public void onRequestSuccess(int statusCode, String failReason, final SupplierShopListBean result) {
        activity.hideLoading();
        ManagerSuptoSingle.getInstance().setIsSup(true);
        // 选中供应商自身时清除切换门店的cookies，否则保存所选门店的cookies
        if (activity.mSupId.equals(shopBean.wid)) {
            ManagerSuptoSingle.getInstance().clearSwitchShopCookies();
            if(activity.isBackToHome){
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }else {
                activity.startHomeActivity();
            }
        } else {
            // On this branch the screen stays open here; the only further step is the checkLogin
            // call below.
            ManagerSuptoSingle.getInstance().setSwithShopIdCookies(result.cookies);
        }

        LoginManager.getInstance().checkLogin();
    }

    @Override
    public void onRequestFailure(int statusCode, String failReason, final SupplierShopListBean result) {
        super.onRequestFailure(statusCode, failReason, result);
        activity.hideLoading();
    }
}
