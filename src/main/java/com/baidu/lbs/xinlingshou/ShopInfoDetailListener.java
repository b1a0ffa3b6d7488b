/*
 * Reacts to shop detail results for HomeActivity. Each successful update rechecks the contract
 * confirmation and the cook-time dialog. A failure with error number -409 passes the activity to
 * LoginManager.cookieExpiredRelogin and logs it; other errors are ignored.
 */
package com.baidu.lbs.xinlingshou;

import android.util.Log;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.login.LoginManager;

class ShopInfoDetailListener implements ShopInfoDetailManager.ShopInfoDetailUpdateListener{
    final HomeActivity homeActivity;

    ShopInfoDetailListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onShopInfoDetailUpdate() {
        homeActivity.checkContractConfirm();
        homeActivity.showCookTimeDialog();
    }
    @Override
    public void onShopInfoFail(int errNo) {
        if (errNo == -409) {
            LoginManager.getInstance().cookieExpiredRelogin(homeActivity);
            Log.e("cookieExpiredRelogin", "mShopInfoDetailListener");
        }
    }
}
