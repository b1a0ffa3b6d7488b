/*
 * Reacts to supplier info results for HomeActivity. Each successful update rechecks the contract
 * confirmation and the cook-time dialog. A failure with error number -409 passes the activity to
 * LoginManager.cookieExpiredRelogin and logs it; other errors are ignored.
 */
package com.baidu.lbs.xinlingshou;

import android.util.Log;

import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.xinlingshou.login.LoginManager;

class SupplierInfoListener implements SupplierInfoManager.SupplierInfoListener{
    final HomeActivity homeActivity;

    SupplierInfoListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSupplierInfoUpdate() {
        homeActivity.checkContractConfirm();
        homeActivity.showCookTimeDialog();
    }
    @Override
    public void onSupplierInfoFail(int errNo) {
        if (errNo == -409) {
            LoginManager.getInstance().cookieExpiredRelogin(homeActivity);
            Log.e("cookieExpiredRelogin", "mSupplierInfoListener");
        }
    }
}
