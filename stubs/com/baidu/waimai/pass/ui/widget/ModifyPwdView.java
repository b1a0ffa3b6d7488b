// Stands in for the WM pass sign-in kit's ModifyPwdView: sets a new password for the signed-in account.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;

public class ModifyPwdView extends LinearLayout {
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private String weakPassToken;
    private String vCode;
    private OnWMussExpireListener onWMussExpireListener;
    private NormalLoginView.OnWMussExpireListener onWMussExpireMsgListener;
    private OnModifyPwdSuccessListener onModifyPwdSuccessListener;

    public interface OnWMussExpireListener {
        void onWMussExpire();
    }

    /** Told when the new password is set; callers of both kit versions override the one they know. */
    public abstract static class OnModifyPwdSuccessListener {
        public void onModifyPwdSuccess() {
        }

        public void onModifyPasswordSuccess() {
        }
    }

    public ModifyPwdView(Context context) {
        super(context);
        init();
    }

    public ModifyPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        etNewPwd = PassForm.field(this, "New password", true);
        etConfirmPwd = PassForm.field(this, "Confirm password", true);
        PassForm.button(this, "Save").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String newPwd = PassForm.value(etNewPwd);
        if (newPwd.isEmpty() || !newPwd.equals(PassForm.value(etConfirmPwd))) {
            PassForm.toast(getContext(), "The passwords differ");
            return;
        }
        if (!PassManager.getInstance().getService().modifyPwd(newPwd)) {
            if (onWMussExpireListener != null) {
                onWMussExpireListener.onWMussExpire();
            }
            if (onWMussExpireMsgListener != null) {
                onWMussExpireMsgListener.onWMussExpire("Please sign in again");
            }
            return;
        }
        if (onModifyPwdSuccessListener != null) {
            onModifyPwdSuccessListener.onModifyPwdSuccess();
            onModifyPwdSuccessListener.onModifyPasswordSuccess();
        }
    }

    public void setWeakPassToken(String weakPassToken) {
        this.weakPassToken = weakPassToken;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }

    public void setOnWMussExpireListener(OnWMussExpireListener listener) {
        onWMussExpireListener = listener;
    }

    public void setOnWMussExpireListener(NormalLoginView.OnWMussExpireListener listener) {
        onWMussExpireMsgListener = listener;
    }

    public void setOnModifyPwdSuccessListener(OnModifyPwdSuccessListener listener) {
        onModifyPwdSuccessListener = listener;
    }
}
