/*
 * Builds a login screen with a password-with-captcha mode and an SMS mode inside a fixed layout
 * container. A login-view success only triggers LoginManager.checkLogin, and the screen reacts to
 * what LoginManager later reports through mLoginListener. Weak-password callbacks lead to the
 * account-validation or modify-password screens. Registration with EventBus and LoginManager
 * starts in onCreate through initListener and ends in onDestroy, so callbacks reach only a live
 * instance.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.onlineshop.OnlineShopActivity;
import com.baidu.waimai.pass.enums.LoginPassMode;
import com.baidu.waimai.pass.enums.LoginType;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.LoginSetting;
import com.baidu.waimai.pass.ui.widget.MixLoginView;
import com.baidu.waimai.pass.ui.widget.MultiModeLoginView;

import de.greenrobot.event.EventBus;

/**
 * Login screen that cannot be left with Back. It closes only on a confirmed login, on a
 * GlobalEvent.MSG_MANUAL_LOGIN_FINISH, or when login fails with errNo 1111, which routes to the shop screen.
 */
public class CookieExpiredReloginActivity extends BaseActivity {
    /**
     * Assigned in init during onCreate; onPause and onResume dereference it, so init must run
     * before them.
     */
    private MultiModeLoginView mLoginView;

    private MixLoginView.OnProtocolClickListener mOnProtocolClickListener = new MixLoginView.OnProtocolClickListener() {

        @Override
        public void onProtocolClick() {
            startWebActivity();
        }
    };
    /**
     * Does not close the screen itself; closing waits for mLoginListener.onLoginSuccess after
     * LoginManager checks the login.
     */
    private MixLoginView.OnMultiModeLoginSuccessListener mOnNormalLoginSuccessListener = new MixLoginView.OnMultiModeLoginSuccessListener() {

        @Override
        public void onMultiModeLoginSuccess(PassAccount passAccount, LoginPassMode loginPassMode) {
            LoginManager.getInstance().checkLogin();
        }
    };
    /**
     * Opens account validation with type 1, while FindPasswordActivity opens the same screen with
     * type 2.
     */
    private MixLoginView.OnWeakPwdWithPhoneListener mOnWeakPwdWithPhoneListener = new MixLoginView.OnWeakPwdWithPhoneListener() {
        @Override
        public void onWeakPwd(String weakPassToken, String phone, String username) {
            Intent intent = new Intent(CookieExpiredReloginActivity.this, AccountValidateActivity.class);
            intent.putExtra("weak_pass_token", weakPassToken);
            intent.putExtra("phone", phone);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    };
    /**
     * Only the token is forwarded to the modify-password screen.
     */
    private MixLoginView.OnWeakPwdListener mOnWeakPwdListener = new MixLoginView.OnWeakPwdListener() {
        @Override
        public void onWeakPwd(String weakPassToken, String passWord) {
            startModifyPasswordActivity(weakPassToken);
        }
    };

    /**
     * Added in initListener and removed in destoryListener, so it is attached exactly while this
     * instance exists.
     */
    private LoginManager.LoginListener mLoginListener = new LoginManager.LoginListener() {

        @Override
        public void onLoginSuccess(int accountType, String accessToken) {
            finish();
            Log.e("devtag", "onLoginSuccess:finish");
        }

        @Override
        public void onLoginFailed(int errNo, String errMsg) {
            // Code 1111 shows no alert because it leads straight to the shop screen; any other
            // code shows errMsg. For example, errNo 9999 shows the message and then opens password
            // change.
            if (errNo != 1111) {
                AlertMessage.show(errMsg);
            }
            if (errNo == 9999) {
                // This path has no weak-password token, so an empty one is passed.
                startModifyPasswordActivity("");
            } else if (errNo == 1111) {
                startOnlineShopActivity();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903132);

        Log.e("devtag", "CookieExpiredRelogin:" + this);
        init();
        initListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("devtag", "CookieExpiredRelogin:onNewIntent:" + this);
    }

    @Override
    public void onDestroy() {
        Log.e("devtag", "CookieExpiredRelogin:onDestroy:" + this);
        super.onDestroy();
        // Unregisters after the base teardown so that neither the bus nor LoginManager delivers to
        // a destroyed instance.
        destoryListener();
    }

    private void init() {

        // Both modes use the same flags and protocol text; they differ only in title and
        // LoginType.
        LoginSetting pwdSetting = new LoginSetting("\u5e10\u53f7\u5bc6\u7801\u767b\u5f55", LoginType.PWD_CAPTCHA, false,
                true, false, false, true);
        pwdSetting.setProtocolText(getString(2131231289));
        LoginSetting smsSetting = new LoginSetting("\u77ed\u4fe1\u767b\u5f55", LoginType.SMS, false, true,
                false, false, true);
        smsSetting.setProtocolText(getString(2131231289));
        mLoginView = new MultiModeLoginView(this, pwdSetting, smsSetting,
                LoginPassMode.FIRST_MODE);
        mLoginView.setAppName(getResources().getString(2131230831));
        mLoginView.setLogo(2130838006);
        mLoginView.setAppNameColor(getResources().getColor(2131558582));
        // The label is "V" plus the version name, so "1.2.0" gives "V1.2.0".
        mLoginView.setVersionText("V" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName());
        mLoginView.setForgetPwdActivity(FindPasswordActivity.class);

        // The protocol indicator starts selected in both modes.
        mLoginView.getFirstModeLoginView().getIvProtocol().setSelected(true);
        mLoginView.getFirstModeLoginView().setOnProtocolClickListener(mOnProtocolClickListener);

        mLoginView.getSecondModeLoginView().getIvProtocol().setSelected(true);
        mLoginView.getSecondModeLoginView().setOnProtocolClickListener(mOnProtocolClickListener);

        mLoginView.setOnNormalLoginSuccessListener(mOnNormalLoginSuccessListener);
        mLoginView.setOnWeakPwdListener(mOnWeakPwdListener);
        mLoginView.setOnWeakPwdWithPhoneListener(mOnWeakPwdWithPhoneListener);
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Ten dp becomes pixels for the device density; there is no bottom margin.
        layoutParams.leftMargin = Util.dip2px(this, 10);
        layoutParams.rightMargin = Util.dip2px(this, 10);
        layoutParams.topMargin = Util.dip2px(this, 10);
        llContainer.addView(mLoginView, layoutParams);

    }

    private void initListener() {
        // Needed for onEventMainThread to receive GlobalEvent posts.
        EventBus.getDefault().register(this);
        LoginManager.getInstance().addListener(mLoginListener);
    }

    private void destoryListener() {
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeListener(mLoginListener);
    }

    /**
     * 阻止返回
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 跳转到网页
     */
    final void startWebActivity() {
        // The title and protocol URL are passed under key_title and key_url.
        String title = getResources().getString(2131231856);
        String url = NetInterface.getWEB_URL_PROTOCOL();
        Intent intent = new Intent();
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        intent.setClass(this, BaseBridgeWebActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到修改密码Activity
     */
    final void startModifyPasswordActivity(String weakPassToken) {
        Intent intent = new Intent();
        intent.putExtra(Constant.KEY_WEAK_PASS_TOKEN, weakPassToken);
        intent.setClass(CookieExpiredReloginActivity.this, ModifyPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted GlobalEvent; a null event or any
     * message other than MSG_MANUAL_LOGIN_FINISH is ignored.
     */
    public void onEventMainThread(GlobalEvent event) {
        if (event != null) {
            if (event.msg == GlobalEvent.MSG_MANUAL_LOGIN_FINISH) {
                finish();
                Log.e("devtag", "event.msg:finish");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the login view; onResume below does the same for resume.
        mLoginView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLoginView.onResume();
    }

    /**
     * 跳转到店铺页面并关闭当前页
     */
    final void startOnlineShopActivity() {
        Intent intent = new Intent(this, OnlineShopActivity.class);
        // Starts the shop screen in a new task, then finishes so this login screen does not remain
        // behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        Log.e("devtag", "startOnlineShopActivity:finish");
    }

}
