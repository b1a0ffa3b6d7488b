/*
 * Shows a form that sets a new password and sends it with a token supplied by the host. The form
 * has a new-password field and a confirmation field. A click validates that the two fields match
 * through PassUtils, then calls NetworkInterface.resetPwd. A loading dialog stays up until one of
 * the callback branches dismisses it. On failure the server message is shown; on success the
 * optional reset listener is notified.
 */
package com.valravel.ebai.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valravel.ebai.login.R;
import com.valravel.ebai.login.behavior.OnResetPwdSuccessListener;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.valravel.ebai.login.net.NetworkInterface;
import com.valravel.ebai.login.net.callback.RetrievePwdCallback;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.LoadingDialogUtil;

/**
 * 重置密码页面
 *
 */
public class ResetPwdView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View mRootView;

    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private Button mBtnReset;

    /**
     * Sent with the reset request; stays null until setToken is called, so the host should set it
     * before the user submits.
     */
    private String mToken;

    private OnResetPwdSuccessListener mOnResetPwdSuccessListener;

    public ResetPwdView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ResetPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * View.inflate with this as root attaches the layout, and initView must come first because
     * initAction and initStyle use the views it finds.
     */
    public void init() {
        mRootView = View.inflate(mContext, R.layout.view_reset_pwd, this);
        initView();
        initAction();
        initStyle();
    }

    /**
     * Overrides from PassUIManager are applied only when non-null. Because the SMS button
     * background is applied last, it replaces any general button background set above when both
     * are configured.
     */
    private void initStyle() {
        if (PassUIManager.getInstance().getButtonBackground() != null) {
            mBtnReset.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }
        if (PassUIManager.getInstance().getButtonTextColor() != null) {
            mBtnReset.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }
        if (PassUIManager.getInstance().getEditTextBackground() != null) {
            mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }

        if (PassUIManager.getInstance().getSmsButtonBackground() != null) {
            mBtnReset.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
        }
    }

    private void initView() {
        mEtNewPwd = mRootView.findViewById(R.id.et_new_pwd);
        mEtConfirmNewPwd = mRootView.findViewById(R.id.et_confirm_new_pwd);
        mBtnReset = mRootView.findViewById(R.id.btn_reset);
    }

    private void initAction() {
        mBtnReset.setOnClickListener(this);
    }

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public void onClick(View v) {
        if (checkResetPwd()) {
            resetPwd();
        }
    }

    /**
     * The only local check is that the new password and its confirmation pass
     * PassUtils.isPasswordEquals; a false result stops the submit.
     */
    private boolean checkResetPwd() {

        if (!PassUtils.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd, true)) {
            return false;
        }
        return true;
    }

    /**
     * Only the new password and the token are sent; the confirmation field is used just for
     * validation. Both callback branches dismiss the loading dialog opened here.
     */
    private void resetPwd() {
        LoadingDialogUtil.createLoadingDialog(mContext);

        NetworkInterface.resetPwd(PassUtils.getValue(mEtNewPwd), mToken, new RetrievePwdCallback() {

            @Override
            public void onFail(int code, String msg) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(msg);
            }

            @Override
            public void onRetrieveSuccess() {
                // The success listener is optional; when it is null, the dialog simply closes and
                // the form stays on screen.
                LoadingDialogUtil.dismissLoadingDialog();
                if (mOnResetPwdSuccessListener != null) {
                    mOnResetPwdSuccessListener.onResetPwdSuccess();
                }
            }

        });
    }

    /**
     * These getters let a host restyle or prefill the inner views after construction.
     */
    public EditText getEtNewPwd() {
        return mEtNewPwd;
    }

    public EditText getEtConfirmNewPwd() {
        return mEtConfirmNewPwd;
    }

    public Button getBtnReset() {
        return mBtnReset;
    }


    public void setOnResetPwdSuccessListener(OnResetPwdSuccessListener onResetPwdSuccessListener) {
        mOnResetPwdSuccessListener = onResetPwdSuccessListener;
    }

}
