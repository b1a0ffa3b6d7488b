// Stands in for the WM pass sign-in kit's NormalLoginView: an account and password form that signs in through the pass service.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.http.LoginCallback;
import com.baidu.waimai.pass.model.PassAccount;

public class NormalLoginView extends LinearLayout {
    private EditText etUsername;
    private EditText etPassword;
    private OnNormalLoginSuccessListener onNormalLoginSuccessListener;
    private OnWeakPwdListener onWeakPwdListener;
    private OnWeakPwdWithPhoneListener onWeakPwdWithPhoneListener;

    public interface OnWMussExpireListener {
        void onWMussExpire(String msg);
    }

    public interface OnNormalLoginSuccessListener {
        void onNormalLoginSuccess(PassAccount account);
    }

    public interface OnWeakPwdListener {
        void onWeakPwd(String weakPassToken, String hint);
    }

    public interface OnWeakPwdWithPhoneListener {
        void onWeakPwd(String weakPassToken, String account, String mobile);
    }

    public NormalLoginView(Context context) {
        super(context);
        init();
    }

    public NormalLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        etUsername = PassForm.field(this, "Account", false);
        etPassword = PassForm.field(this, "Password", true);
        PassForm.button(this, "Sign in").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PassManager.getInstance().getService().login(PassForm.value(etUsername), PassForm.value(etPassword),
                        new LoginCallback() {
                            @Override
                            public void onLogin(PassAccount account) {
                                if (onNormalLoginSuccessListener != null) {
                                    onNormalLoginSuccessListener.onNormalLoginSuccess(account);
                                }
                            }

                            @Override
                            public void onFail(int status, String errmsg) {
                                PassForm.toast(getContext(), errmsg);
                            }
                        });
            }
        });
    }

    public void setOnNormalLoginSuccessListener(OnNormalLoginSuccessListener listener) {
        onNormalLoginSuccessListener = listener;
    }

    public void setOnWeakPwdListener(OnWeakPwdListener listener) {
        onWeakPwdListener = listener;
    }

    public void setOnWeakPwdWithPhoneListener(OnWeakPwdWithPhoneListener listener) {
        onWeakPwdWithPhoneListener = listener;
    }
}
