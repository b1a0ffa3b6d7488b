// Stands in for the WM pass sign-in kit's AccountValidateView: checks an SMS code before a weak password is changed (type 1) or a password is reset (type 2); no SMS is sent here.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.http.SmsCodeCallback;

public class AccountValidateView extends LinearLayout {
    private TextView tvPhone;
    private EditText etCode;
    private int type = 1;
    private String token;
    private String account;
    private String displayPhone;
    private OnValidateSimpleSmsSuccessListener onValidateSimpleSmsSuccessListener;
    private OnValidateResetSmsSuccessListener onValidateResetSmsSuccessListener;

    public interface OnValidateSimpleSmsSuccessListener {
        void onValidateSimpleSmsSuccess(String weakToken, String vCode);
    }

    public interface OnValidateResetSmsSuccessListener {
        void onValidateResetSmsSuccess(String resetToken);
    }

    public AccountValidateView(Context context) {
        super(context);
        init();
    }

    public AccountValidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        tvPhone = PassForm.text(this, "");
        etCode = PassForm.field(this, "Code", false);
        PassForm.button(this, "Next").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
    }

    private void validate() {
        String code = PassForm.value(etCode);
        if (code.isEmpty()) {
            PassForm.toast(getContext(), "Please enter the code");
            return;
        }
        if (type == 1 && onValidateSimpleSmsSuccessListener != null) {
            onValidateSimpleSmsSuccessListener.onValidateSimpleSmsSuccess(token, code);
        } else if (type == 2 && onValidateResetSmsSuccessListener != null) {
            String resetToken = PassManager.getInstance().getService().requestResetToken(account);
            if (resetToken == null) {
                PassForm.toast(getContext(), "The account is not registered");
                return;
            }
            onValidateResetSmsSuccessListener.onValidateResetSmsSuccess(resetToken);
        }
    }

    private void requestCode(String phone) {
        PassManager.getInstance().getService().getRegisterSms(phone, new SmsCodeCallback() {
            @Override
            public void onCountdown(int countdown) {
            }

            @Override
            public void onFail(int status, String errmsg) {
                PassForm.toast(getContext(), errmsg);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDisplayPhone(String displayPhone) {
        this.displayPhone = displayPhone;
        tvPhone.setText(displayPhone);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void getAccountSimpleValidateSms() {
        requestCode(displayPhone);
    }

    public void getRetrievePwdSms() {
        requestCode(account);
    }

    public void setOnValidateSimpleSmsSuccessListener(OnValidateSimpleSmsSuccessListener listener) {
        onValidateSimpleSmsSuccessListener = listener;
    }

    public void setOnValidateResetSmsSuccessListener(OnValidateResetSmsSuccessListener listener) {
        onValidateResetSmsSuccessListener = listener;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
