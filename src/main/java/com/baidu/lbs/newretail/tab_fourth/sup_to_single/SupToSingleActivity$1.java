/*
 * Handles a successful login for the shop-picking screen by refreshing its supplier flag and then
 * closing it, either returning RESULT_OK to the caller or first opening the home screen; a failed
 * login does nothing.
 */
package com.baidu.lbs.newretail.tab_fourth.sup_to_single;

import android.app.Activity;
import android.content.Intent;

import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

/**
 * 监听用户登录状态
 */
public class SupToSingleActivity$1 implements LoginManager.LoginListener {
    final SupToSingleActivity activity;

    SupToSingleActivity$1(SupToSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(int loginType, String loginToken) {
        // Read again on each login, since the value stored when the screen was built can be out of
        // date.
        activity.isSupLogin = LoginManager.getInstance().isSupplier();

        // isBackToHome comes from the launching intent; when it is set, the caller receives a
        // result rather than a new home screen.
        if(activity.isBackToHome){
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }else {
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onLoginFailed(int errorCode, String errorMsg) {

    }
}
