/*
 * Lets the user change a password, using a ModifyPwdView as the content of a titled screen. It
 * reads the weak-password token and the verification code from the launching intent and passes
 * them to the view. A successful change and an expired session both show a message and then call
 * LoginManager.reLogin.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.waimai.pass.ui.widget.ModifyPwdView;
import com.baidu.waimai.pass.ui.widget.NormalLoginView;

/**
 * 修改密码页面
 */

public class ModifyPasswordActivity extends BaseTitleActivity {
    private ModifyPwdView mModifyPwView;
    private NormalLoginView.OnWMussExpireListener mWmussExpireListener = new NormalLoginView.OnWMussExpireListener() {

        @Override
        public void onWMussExpire(String msg) {
            AlertMessage.show(msg);
            LoginManager.getInstance().reLogin();
        }
    };

    private ModifyPwdView.OnModifyPwdSuccessListener mOnModifyPwdSuccessListener = new ModifyPwdView.OnModifyPwdSuccessListener() {

        @Override
        public void onModifyPasswordSuccess() {
            AlertMessage.show(R.string.modify_pwd_success);
            LoginManager.getInstance().reLogin();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String weakPassToken = intent.getStringExtra("weak_pass_token");
        String vcode = intent.getStringExtra("vcode");
        // mModifyPwView is only assigned in createContentView, so that method must already have
        // run here. A missing extra is passed on as null.
        mModifyPwView.setWeakPassToken(weakPassToken);
        mModifyPwView.setVCode(vcode);
    }

    @Override public void onLeftClick() {
        // The soft keyboard is hidden before the base back handling runs.
        Util.dismissInputMethod(mTitle);
        super.onLeftClick();

    }

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_modify_password_earlier, null);
        mModifyPwView = (ModifyPwdView) view.findViewById(R.id.modify_password_loginview);
        mModifyPwView.setOnWMussExpireListener(mWmussExpireListener);
        mModifyPwView.setOnModifyPwdSuccessListener(mOnModifyPwdSuccessListener);
        return view;
    }

    @Override
    public String getMidText() {
        return getResources().getString(R.string.modify_password);
    }
}
