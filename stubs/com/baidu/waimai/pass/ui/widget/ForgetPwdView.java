// Stands in for the WM pass sign-in kit's ForgetPwdView: checks that an account is registered before its password is reset.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;

public class ForgetPwdView extends LinearLayout {
    private EditText etUsername;
    private OnValidateAccountSuccessListener onValidateAccountSuccessListener;
    private OnValidateNoPhoneFailListener onValidateNoPhoneFailListener;

    public interface OnValidateAccountSuccessListener {
        void onValidateAccountSuccess(String securityPhone);
    }

    public interface OnValidateNoPhoneFailListener {
        void OnValidateNoPhoneFail(String account);
    }

    public ForgetPwdView(Context context) {
        super(context);
        init();
    }

    public ForgetPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        etUsername = PassForm.field(this, "Account", false);
        PassForm.button(this, "Next").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = PassForm.value(etUsername);
                // Accounts here are phone numbers, so a registered account is its own security phone.
                if (PassManager.getInstance().getService().isRegistered(account)) {
                    if (onValidateAccountSuccessListener != null) {
                        onValidateAccountSuccessListener.onValidateAccountSuccess(account);
                    }
                } else if (onValidateNoPhoneFailListener != null) {
                    onValidateNoPhoneFailListener.OnValidateNoPhoneFail(account);
                }
            }
        });
    }

    public EditText getEtUsername() {
        return etUsername;
    }

    public void setOnValidateAccountSuccessListener(OnValidateAccountSuccessListener listener) {
        onValidateAccountSuccessListener = listener;
    }

    public void setOnValidateNoPhoneFailListener(OnValidateNoPhoneFailListener listener) {
        onValidateNoPhoneFailListener = listener;
    }
}
