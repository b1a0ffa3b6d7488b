/*
 * Sets a new password for a weak-password account after the SMS check in AccountValidateActivity.
 * onCreate passes the weak-pass token and verification code from the intent to ModifyPwdView. On
 * success, or when the view reports an expiry, a message is shown and LoginManager.reLogin() is
 * called.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.login.behavior.OnExpireListener;
import com.valravel.ebai.login.behavior.OnModifyPwdSuccessListener;
import com.valravel.ebai.login.widget.ModifyPwdView;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DeviceUtils;

@Deprecated
public class ModifyPasswordActivity extends BaseTitleActivity {

    private ModifyPwdView mModifyPwView;

    /**
     * The expiry listener shows the server message as given rather than a fixed string.
     */
    private OnExpireListener mExpireListener = new OnExpireListener() {

        @Override
        public void onExpire(String respMsg) {
            AlertMessage.show(respMsg);
            LoginManager.getInstance().reLogin();
        }
    };
    private OnModifyPwdSuccessListener mOnModifyPwdSuccessListener = new OnModifyPwdSuccessListener() {

        @Override
        public void onModifyPasswordSuccess() {
            AlertMessage.show(R.string.modify_password_success);
            LoginManager.getInstance().reLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String token = intent.getStringExtra("weak_pass_token");
        String vcode = intent.getStringExtra("vcode");

        // mModifyPwView is assigned in createContentView, so this relies on that method having run
        // inside super.onCreate; otherwise this line throws a NullPointerException.
        mModifyPwView.setWeakPassToken(token);
        mModifyPwView.setVCode(vcode);
    }

    @Override
    protected void onLeftClick() {
        // The keyboard is hidden before the base class handles the back action.
        DeviceUtils.hideInputMethod(mTitle);
        super.onLeftClick();
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_modify_password, null);

        mModifyPwView = (ModifyPwdView) view.findViewById(R.id.modify_pwd_view);
        mModifyPwView.setOnWMussExpireListener(mExpireListener);
        mModifyPwView.setOnModifyPwdSuccessListener(mOnModifyPwdSuccessListener);

        return view;
    }

    @Override
    protected String getMidText() {
        return getResources().getString(R.string.modify_password_tip);
    }
}
