// Stands in for the WM pass sign-in kit's SmsLoginView: signs in a registered phone with a code through the pass service.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.http.LoginCallback;
import com.baidu.waimai.pass.model.PassAccount;

public class SmsLoginView extends LinearLayout {
    private EditText etPhone;
    private EditText etCode;
    private OnSmsLoginSuccessListener onSmsLoginSuccessListener;

    public interface OnSmsLoginSuccessListener {
        void onSmsLoginSuccess();
    }

    public SmsLoginView(Context context) {
        super(context);
        init();
    }

    public SmsLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        etPhone = PassForm.field(this, "Phone", false);
        etCode = PassForm.field(this, "Code", false);
        PassForm.button(this, "Sign in").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PassManager.getInstance().getService().loginBySms(PassForm.value(etPhone), PassForm.value(etCode),
                        new LoginCallback() {
                            @Override
                            public void onLogin(PassAccount account) {
                                if (onSmsLoginSuccessListener != null) {
                                    onSmsLoginSuccessListener.onSmsLoginSuccess();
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

    public void setOnSmsLoginSuccessListener(OnSmsLoginSuccessListener listener) {
        onSmsLoginSuccessListener = listener;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
