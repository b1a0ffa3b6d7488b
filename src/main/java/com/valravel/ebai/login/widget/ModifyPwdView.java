/*
 * Shows a form for replacing a weak password and submits it. The form has the old password, the
 * new password and a confirmation field. Clicking the button first validates the fields locally.
 * It then sends the old and new passwords to NetworkInterface.modifyPassword, together with the
 * session value from PassManager and the weak-password token and verification code set by the
 * host. A loading dialog is shown during the request, and the outcome goes to one of two optional
 * listeners or to a short toast. The host must call setWeakPassToken and setVCode before the user
 * submits, because the request reads both fields at click time.
 */
package com.valravel.ebai.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valravel.ebai.login.R;
import com.valravel.ebai.login.behavior.OnExpireListener;
import com.valravel.ebai.login.behavior.OnModifyPwdSuccessListener;
import com.valravel.ebai.login.controller.PassManager;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.valravel.ebai.login.net.NetworkInterface;
import com.valravel.ebai.login.net.callback.ModifyPwdCallback;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.LoadingDialogUtil;

/**
 * 弱密码修改密码页面
 *
 */
public class ModifyPwdView extends LinearLayout  implements View.OnClickListener {
    private Context mContext;
    private View mRootView;

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private Button mBtnModify;

    /**
     * Sent with every modify request; stays null until setWeakPassToken is called.
     */
    private String mWeakPassToken;
    /**
     * Sent alongside the token; stays null until setVCode is called.
     */
    private String mVCode;


    /**
     * Optional; when it is null, a successful change only dismisses the dialog and clears the
     * token.
     */
    private OnModifyPwdSuccessListener mOnModifyPwdSuccessListener;
    /**
     * Optional; when it is null, an expired session only dismisses the loading dialog.
     */
    private OnExpireListener mOnExpireListener;

    public ModifyPwdView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ModifyPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * View.inflate with this as root attaches the layout to this view. initView must run before
     * initAction and initStyle, because both use the views it looks up.
     */
    public void init() {
        mRootView = View.inflate(mContext, R.layout.view_modify_pwd, this);
        initView();
        initAction();
        initStyle();
    }

    /**
     * Each PassUIManager override is applied only when it is non-null, so the layout defaults stay
     * otherwise. The SMS button background is used only as a fallback when no general button
     * background is configured.
     */
    private void initStyle() {
        if (PassUIManager.getInstance().getButtonBackground() != null) {
            mBtnModify.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }
        if (PassUIManager.getInstance().getButtonTextColor() != null) {
            mBtnModify.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }
        if (PassUIManager.getInstance().getEditTextBackground() != null) {

            mEtOldPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }

        if (PassUIManager.getInstance().getButtonBackground() == null
                && PassUIManager.getInstance().getSmsButtonBackground() != null) {
            mBtnModify.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
        }

    }

    private void initView() {
        mEtOldPwd = mRootView.findViewById(R.id.et_old_pwd);
        mEtNewPwd = mRootView.findViewById(R.id.et_new_pwd);
        mEtConfirmNewPwd = mRootView.findViewById(R.id.et_confirm_new_pwd);
        mBtnModify = mRootView.findViewById(R.id.btn_modify);
    }

    private void initAction() {
        mBtnModify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (checkModifyPwd()) {
            modifyPassword();
        }
    }

    /**
     * Checks run in order and stop at the first failure. An empty old password shows a tip. The
     * new and confirmation fields are then compared by PassUtils.isPasswordEquals, and a false
     * result aborts the submit.
     */
    private boolean checkModifyPwd() {
        if (PassUtils.isEditTextEmpty(mEtOldPwd)) {
            AlertMessage.showShort(R.string.old_pwd_null_tips);
            return false;
        }

        if (!PassUtils.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd, true)) {
            return false;
        }
        return true;
    }

    /**
     * The confirmation field is only used in validation and is not sent. Every callback branch
     * dismisses the loading dialog opened here, so a new outcome branch must do the same.
     */
    private void modifyPassword() {
        LoadingDialogUtil.createLoadingDialog(mContext);
        NetworkInterface.modifyPassword(PassManager.getInstance().getWMUss(), mWeakPassToken, mVCode, PassUtils.getValue(mEtOldPwd), PassUtils.getValue(mEtNewPwd), new ModifyPwdCallback() {
            @Override
            public void onExpired(String msg) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (mOnExpireListener != null) {
                    mOnExpireListener.onExpire(msg);
                }
            }

            @Override
            public void onModifySuccess() {
                LoadingDialogUtil.dismissLoadingDialog();
                //修改密码成功之后清空token
                mWeakPassToken = "";
                if (mOnModifyPwdSuccessListener != null) {
                    mOnModifyPwdSuccessListener.onModifyPasswordSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(msg);
            }
        });
    }


    public void setOnModifyPwdSuccessListener(OnModifyPwdSuccessListener onModifyPwdSuccessListener) {
        mOnModifyPwdSuccessListener = onModifyPwdSuccessListener;
    }

    public void setOnWMussExpireListener(OnExpireListener onExpireListener) {
        mOnExpireListener = onExpireListener;
    }

    /**
     * These getters expose the inner views so a host can restyle or prefill them after
     * construction.
     */
    public EditText getEtOldPwd() {
        return mEtOldPwd;
    }

    public EditText getEtConfirmNewPwd() {
        return mEtConfirmNewPwd;
    }

    public EditText getEtNewPwd() {
        return mEtNewPwd;
    }

    public Button getBtnModify() {
        return mBtnModify;
    }

    public void setWeakPassToken(String weakPassToken) {
        mWeakPassToken = weakPassToken;
    }

    public void setVCode(String VCode) {
        mVCode = VCode;
    }
}
