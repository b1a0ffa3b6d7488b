// Stands in for the WM pass sign-in kit's MixLoginView: one sign-in tab (account and password, or phone and code) that signs in through the pass service.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.enums.LoginPassMode;
import com.baidu.waimai.pass.enums.LoginType;
import com.baidu.waimai.pass.http.LoginCallback;
import com.baidu.waimai.pass.http.SmsCodeCallback;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.LoginSetting;

public class MixLoginView extends LinearLayout {
    private final LoginSetting loginSetting;
    private final LoginPassMode loginPassMode;
    private final EditText etUsername;
    private final EditText etPassword;
    private final ImageView ivProtocol;
    private OnProtocolClickListener onProtocolClickListener;
    private OnMultiModeLoginSuccessListener onLoginSuccessListener;
    private OnWeakPwdListener onWeakPwdListener;
    private OnWeakPwdWithPhoneListener onWeakPwdWithPhoneListener;

    public interface OnProtocolClickListener {
        void onProtocolClick();
    }

    public interface OnMultiModeLoginSuccessListener {
        void onMultiModeLoginSuccess(PassAccount account, LoginPassMode loginPassMode);
    }

    public interface OnWeakPwdListener {
        void onWeakPwd(String weakPassToken, String msg);
    }

    public interface OnWeakPwdWithPhoneListener {
        void onWeakPwd(String weakPassToken, String phone, String vcode);
    }

    public MixLoginView(Context context, LoginSetting loginSetting, LoginPassMode loginPassMode) {
        super(context);
        this.loginSetting = loginSetting;
        this.loginPassMode = loginPassMode;
        setOrientation(VERTICAL);
        boolean sms = loginSetting.getLoginType() == LoginType.SMS;
        etUsername = PassForm.field(this, sms ? "Phone" : "Account", false);
        etPassword = PassForm.field(this, sms ? "Code" : "Password", !sms);
        if (sms) {
            final Button codeButton = PassForm.button(this, "Get code");
            codeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PassManager.getInstance().getService().getRegisterSms(PassForm.value(etUsername), new SmsCodeCallback() {
                        @Override
                        public void onCountdown(int countdown) {
                            codeButton.setText(countdown + "s");
                        }

                        @Override
                        public void onFail(int status, String errmsg) {
                            PassForm.toast(getContext(), errmsg);
                        }
                    });
                }
            });
        }
        ivProtocol = new ImageView(context);
        ivProtocol.setContentDescription(loginSetting.getProtocolText());
        ivProtocol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (onProtocolClickListener != null) {
                    onProtocolClickListener.onProtocolClick();
                }
            }
        });
        if (loginSetting.isNeedProtocol()) {
            addView(ivProtocol);
            PassForm.text(this, loginSetting.getProtocolText() == null ? "" : loginSetting.getProtocolText());
        }
        PassForm.button(this, "Sign in").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        if (loginSetting.isNeedProtocol() && !ivProtocol.isSelected()) {
            PassForm.toast(getContext(), "Please agree to the protocol");
            return;
        }
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onLogin(PassAccount account) {
                if (onLoginSuccessListener != null) {
                    onLoginSuccessListener.onMultiModeLoginSuccess(account, loginPassMode);
                }
            }

            @Override
            public void onFail(int status, String errmsg) {
                PassForm.toast(getContext(), errmsg);
            }
        };
        if (loginSetting.getLoginType() == LoginType.SMS) {
            PassManager.getInstance().getService().loginBySms(PassForm.value(etUsername), PassForm.value(etPassword), callback);
        } else {
            PassManager.getInstance().getService().login(PassForm.value(etUsername), PassForm.value(etPassword), callback);
        }
    }

    public EditText getEtUsername() {
        return etUsername;
    }

    public ImageView getIvProtocol() {
        return ivProtocol;
    }

    public void setOnProtocolClickListener(OnProtocolClickListener listener) {
        onProtocolClickListener = listener;
    }

    public void setOnLoginSuccessListener(OnMultiModeLoginSuccessListener listener) {
        onLoginSuccessListener = listener;
    }

    public void setOnWeakPwdListener(OnWeakPwdListener listener) {
        onWeakPwdListener = listener;
    }

    public void setOnWeakPwdWithPhoneListener(OnWeakPwdWithPhoneListener listener) {
        onWeakPwdWithPhoneListener = listener;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
