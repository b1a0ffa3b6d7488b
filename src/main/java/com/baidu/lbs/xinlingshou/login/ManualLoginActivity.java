/*
 * Shows the login screen and sends each login outcome to the next screen. It builds a login widget
 * with two modes, password with captcha and SMS, and adds it to the layout container. A successful
 * login in the widget only calls LoginManager.checkLogin. The follow-up screen is picked in
 * mLoginListener, which is registered with LoginManager in onCreate and removed in onDestroy.
 * Weak-password results open an account validation screen when a phone is bound, and otherwise the
 * password change screen. The activity also listens on EventBus so a MSG_MANUAL_LOGIN_FINISH event
 * can close it, and it forwards pause and resume to the widget.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.SupToSingleActivity;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.HomeActivity;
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

public class ManualLoginActivity extends BaseActivity {
    /**
     * 登录布局
     */
    private MultiModeLoginView mLoginView;
    /**
     * 点击协议后跳转到协议界面
     */

    private
    MixLoginView.OnProtocolClickListener mOnProtocolClickListener = new MixLoginView.OnProtocolClickListener() {
        @Override
        public void onProtocolClick() {
            // Both login modes get this listener in init, so tapping the agreement link in either
            // mode opens the same web page.
            startWebActivity();
        }
    };
    /**
     * 如果账号状态正常, 登录成功后会先到该方法
     */
    private
    MixLoginView.OnMultiModeLoginSuccessListener mOnNormalLoginSuccessListener = new MixLoginView.OnMultiModeLoginSuccessListener() {
        @Override
        public void onMultiModeLoginSuccess(PassAccount account, LoginPassMode loginPassMode) {
            // Nothing is opened here; navigation for success or failure happens in mLoginListener,
            // which initListener registers with LoginManager.
            LoginManager.getInstance().checkLogin();
        }
    };
    /**
     * 如果账号弱密码, 并绑定手机号, 登录成功后会先到该方法, 然后跳转到弱密码验证界面
     */
    private
    MixLoginView.OnWeakPwdWithPhoneListener mOnWeakPwdWithPhoneListener = new MixLoginView.OnWeakPwdWithPhoneListener() {
        @Override
        public void onWeakPwd(String weakPassToken, String phone, String vcode) {
            Intent intent = new Intent(ManualLoginActivity.this, AccountValidateActivity.class);
            // Only the token and the bound phone are passed on, with type fixed at 1; the vcode
            // argument is not added to the intent.
            intent.putExtra("weak_pass_token", weakPassToken);
            intent.putExtra("phone", phone);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    };
    /**
     * 如果账号弱密码, 并未绑定手机号, 登录成功后会先到该方法, 然后跳转到修改密码界面
     */
    private
    MixLoginView.OnWeakPwdListener mOnWeakPwdListener = new MixLoginView.OnWeakPwdListener() {
        @Override
        public void onWeakPwd(String weakPassToken, String msg) {
            // The msg argument is not shown; only the token reaches the password change screen.
            startModifyPasswordActivity(weakPassToken);
        }
    };

    private LoginManager.LoginListener mLoginListener = new LoginManager.LoginListener() {
        @Override
        public void onLoginSuccess(int loginType, String msg) {
            // Supplier status is stored in ManagerSuptoSingle before navigating; suppliers go to
            // SupToSingleActivity and everyone else goes to HomeActivity, and both paths finish
            // this screen.
            ManagerSuptoSingle.getInstance().setIsSup(LoginManager.getInstance().isSupplier());
            if (LoginManager.getInstance().isSupplier()) {
                startSupToSingleActivity();
            } else {
                startHomeActivity();
            }
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            // Code 1111 skips the alert and opens the online shop, and 9999 shows the alert and
            // then opens password change with an empty token; any other code only shows the alert.
            if (code != 1111) {
                AlertMessage.show(msg);
            }
            if (code == 9999) {
                startModifyPasswordActivity("");
            } else if (code == 1111) {
                startOnlineShopActivity();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login_xml);
        Log.e("login_debug", "ManualLogin");
        // init creates mLoginView, and onPause and onResume dereference it, so init has to run in
        // onCreate before those callbacks.
        init();
        initListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in initListener are undone here, so a destroyed activity gets no
        // more GlobalEvent posts or login callbacks.
        destoryListener();
    }

    private void init() {
        // The two settings share the same flags and protocol text; only the title and the
        // LoginType differ.
        LoginSetting pwdLoginSetting = new LoginSetting("帐号密码登录", LoginType.PWD_CAPTCHA, false,
                true, false, false, false);
        //设置相关协议名称
        pwdLoginSetting.setProtocolText(getString(R.string.login_protocol));

        //配置短信登录
        LoginSetting smsLoginSetting = new LoginSetting("短信登录", LoginType.SMS, false,
                true, false, false, false);
        //设置相关协议名称
        smsLoginSetting.setProtocolText(getString(R.string.login_protocol));

        mLoginView = new MultiModeLoginView(this, pwdLoginSetting, smsLoginSetting,
                LoginPassMode.FIRST_MODE);


        //主动设置一些额外变量
        mLoginView.setAppName(getResources().getString(R.string.app_name));

        mLoginView.getAppNameTv().setTextSize(14f);
        mLoginView.setLogo(R.drawable.xinlingshou_logo_new);
        mLoginView.setAppNameColor(getResources().getColor(R.color.white_color));
        mLoginView.setVersionText("V" + DeviceInfo
                .getInstance(DuApp.getAppContext()).getAppVersionName());

        //设置忘记密码界面
        mLoginView.setForgetPwdActivity(FindPasswordActivity.class);
        // The agreement indicator starts out selected in both modes.
        mLoginView.getFirstModeLoginView().getIvProtocol().setSelected(true);
        mLoginView.getFirstModeLoginView().setOnProtocolClickListener(mOnProtocolClickListener);
        mLoginView.getSecondModeLoginView().getIvProtocol().setSelected(true);
        mLoginView.getSecondModeLoginView().setOnProtocolClickListener(mOnProtocolClickListener);
        //设置普通登录成功监听
        mLoginView.setOnNormalLoginSuccessListener(mOnNormalLoginSuccessListener);

        //设置弱密码监听
        mLoginView.setOnWeakPwdListener(mOnWeakPwdListener);

        //设置弱密码并绑定手机监听
        mLoginView.setOnWeakPwdWithPhoneListener(mOnWeakPwdWithPhoneListener);

        //添加进去布局
        LinearLayout llLoginLayout = (LinearLayout) findViewById(R.id.ll_manual_container);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        // The widget fills the container, with a 10dp margin on the left, right and top that
        // dip2px converts to pixels.
        params.leftMargin = Util.dip2px(this, 10);
        params.rightMargin = Util.dip2px(this, 10);
        params.topMargin = Util.dip2px(this, 10);
        llLoginLayout.addView(mLoginView, params);

    }

    private void initListener() {
        // Registering makes onEventMainThread receive GlobalEvent posts; this must be paired with
        // destoryListener, or EventBus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
        LoginManager.getInstance().addListener(mLoginListener);
    }

    private void destoryListener() {
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeListener(mLoginListener);
    }


    /**
     * 跳转到主页面
     */
    final void startHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so pressing Back on the home
        // screen does not return here.
        finish();

    }

    /**
     * 跳转到协议界面
     */
    final void startWebActivity() {
        String titile = getResources().getString(R.string.login_protocol_title);
        String url = NetInterface.getWEB_URL_PROTOCOL();
        Intent intent = new Intent();
        intent.putExtra("key_title", titile);
        intent.putExtra("key_url", url);
        intent.setClass(ManualLoginActivity.this, BaseBridgeWebActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到新零售界面 修改密码页面
     */
    final void startModifyPasswordActivity(String weakPassToken) {
        Intent intent = new Intent();
        // The token is an empty string when this is reached from login failure code 9999.
        intent.putExtra(Constant.KEY_WEAK_PASS_TOKEN, weakPassToken);
        intent.setClass(ManualLoginActivity.this, ModifyPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到新零售界面 切换门店页面
     */
    final void startSupToSingleActivity() {
        startActivity(new Intent(ManualLoginActivity.this, SupToSingleActivity.class));
        finish();
    }

    /**
     * A MSG_MANUAL_LOGIN_FINISH event closes this screen; null events and other msg values are
     * ignored.
     */
    public void onEventMainThread(GlobalEvent event) {
        if (event != null && event.msg == GlobalEvent.MSG_MANUAL_LOGIN_FINISH) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The widget receives the activity's pause and resume so its state follows the screen's
        // lifecycle.
        mLoginView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLoginView.onResume();
    }

    /**
     * 跳转到在线商城界面
     */
    final void startOnlineShopActivity() {
        Intent intent = new Intent(this, OnlineShopActivity.class);
        // This is reached only from login failure code 1111; it launches with
        // FLAG_ACTIVITY_NEW_TASK and then finishes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
