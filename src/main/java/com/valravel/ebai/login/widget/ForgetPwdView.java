/*
 * Compound view for the first step of password recovery: the user enters an account or phone plus
 * an image captcha, and the server is asked whether the account exists. Construction fetches a
 * captcha token and loads the image with it. mCaptchaToken is shared by the load, refresh and
 * submit paths, and the mTvCaptcha label shows loading, failure or expiry status, which decides
 * whether a tap on it retries. A found phone goes to the success listener; an unbound phone shows
 * a tips dialog whose button notifies the no-phone listener.
 */
package com.valravel.ebai.login.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravel.ebai.login.R;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.valravel.ebai.login.model.AccountExistModel;
import com.valravel.ebai.login.net.NetworkInterface;
import com.valravel.ebai.login.net.callback.AccountExistCallback;
import com.valravel.ebai.login.net.callback.CaptchaCallback;
import com.valravel.ebai.login.net.callback.CaptchaTokenCallback;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.DialogManager;
import com.valravel.ebai.widget.commonui.dialog.LoadingDialogUtil;

public class ForgetPwdView extends LinearLayout implements View.OnClickListener {

    private Button mBtnValidateAccount;
    private EditText mEtCaptcha;
    private ImageView mIvCaptcha;
    private EditText mEtUsername;
    private TextView mTvCaptcha;

    private Context mContext;
    private View mRootView;

    /**
     * Empty until a token arrives. refreshCaptcha uses this to choose between fetching a new token
     * and reloading the image with the current one.
     */
    private String mCaptchaToken = "";

    private OnValidateAccountSuccessListener mOnValidateAccountSuccessListener;
    private OnValidateNoPhoneFailListener mOnValidateNoPhoneFailListener;

    public ForgetPwdView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ForgetPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Views must be found before initAction runs, because initAction starts the captcha network
     * request during construction.
     */
    public void init() {
        mRootView = inflate(mContext, R.layout.view_forget_pwd, this);

        initView();

        initAction();

        initStyle();
    }

    private void initStyle() {
        // Overrides apply only where PassUIManager supplies a non-null value. Both input fields
        // share the same edit-text background.
        if (PassUIManager.getInstance().getButtonBackground() != null) {
            mBtnValidateAccount.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }
        if (PassUIManager.getInstance().getButtonTextColor() != null) {
            mBtnValidateAccount.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }
        if (PassUIManager.getInstance().getEditTextBackground() != null) {
            mEtCaptcha.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtUsername.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }
    }

    private void initView() {
        mEtCaptcha = (EditText) mRootView.findViewById(R.id.et_captcha);
        mIvCaptcha = (ImageView) mRootView.findViewById(R.id.iv_captcha);
        mEtUsername = (EditText) mRootView.findViewById(R.id.et_phone);
        mTvCaptcha = (TextView) mRootView.findViewById(R.id.tv_captcha);
        mBtnValidateAccount = (Button) mRootView.findViewById(R.id.btn_validate_account);
    }

    private void initAction() {
        mIvCaptcha.setOnClickListener(this);
        mTvCaptcha.setOnClickListener(this);
        mBtnValidateAccount.setOnClickListener(this);

        // 处于加载状态
        mTvCaptcha.setVisibility(VISIBLE);
        mTvCaptcha.setText("加载中...");
        // This is the first token request. On success, getCaptcha stores the token and loads the
        // image. On failure the label shows the failure text, which makes it a retry target.
        NetworkInterface.getCaptchaToken(new CaptchaTokenCallback() {

            @Override
            public void onFail(int code, String message) {
                mTvCaptcha.setVisibility(VISIBLE);
                mTvCaptcha.setText("加载失败");
                AlertMessage.showShort(message);
            }

            @Override
            public void onGetToken(String token) {
                getCaptcha(token);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_captcha) {
            // Taps retry only when the label shows the failure or expired text set in initAction,
            // getCaptcha and getCaptchaToken, so these literals must stay identical; taps while it
            // shows the loading text are ignored.
            if ("加载失败".equals(mTvCaptcha.getText()) || "验证过期".equals(mTvCaptcha.getText())) {
                refreshCaptcha();
            }
        } else if (v.getId() == R.id.iv_captcha) {  // 点击图片验证码，刷新
            // Tapping the image reloads with the current token, whatever the label shows. Without a
            // token it only fetches one, and the label then offers the reload.
            refreshCaptcha();
        } else if (v.getId() == R.id.btn_validate_account) {
            // checkValidate shows an alert for the first empty field and stops the submit.
            if (!checkValidate()) {
                return;
            }

            LoadingDialogUtil.createLoadingDialog(mContext);
            // Sends the trimmed username and captcha text together with the token that the shown
            // image was loaded with.
            NetworkInterface.getExistUser(PassUtils.getValue(mEtUsername), PassUtils.getValue(mEtCaptcha),
                    mCaptchaToken, new AccountExistCallback() {

                        @Override
                        public void onFail(int code, String message) {
                            LoadingDialogUtil.dismissLoadingDialog();
                            // After a failed lookup, the captcha is reloaded with the same token,
                            // so the user sees a fresh image before retrying.
                            refreshCaptcha();
                            AlertMessage.showShort(message);
                        }

                        @Override
                        public void onPhoneNoBind(final String message) {
                            LoadingDialogUtil.dismissLoadingDialog();
                            refreshCaptcha();
                            // The listener fires only when the dialog button is pressed, and
                            // receives the server's message. String.valueOf shows a null message
                            // as the text "null".
                            DialogManager.showTips(mContext, String.valueOf(message),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (null != mOnValidateNoPhoneFailListener) {
                                                mOnValidateNoPhoneFailListener.OnValidateNoPhoneFail(message);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onAccountExist(AccountExistModel model) {
                            LoadingDialogUtil.dismissLoadingDialog();

                            // A missing model or empty phone is reported with an alert and the
                            // listener is not called. This path does not reload the captcha.
                            if (model == null || TextUtils.isEmpty(model.getPhone())) {
                                AlertMessage.showShort("获取token失败");
                                return;
                            }

                            if (null != mOnValidateAccountSuccessListener) {
                                mOnValidateAccountSuccessListener.onValidateAccountSuccess(model.getPhone());
                            }
                        }
                    });
        }
    }

    private void getCaptcha(String token) {
        // The token is stored before the request so later refreshes and the submit reuse it, even
        // if this load fails.
        mCaptchaToken = token;
        // 处于加载状态
        mTvCaptcha.setVisibility(VISIBLE);
        mTvCaptcha.setText("加载中...");
        NetworkInterface.getCaptcha(token, new CaptchaCallback() {

            @Override
            public void onFail(int code, String message) {
                mTvCaptcha.setVisibility(VISIBLE);
                mTvCaptcha.setText("加载失败");
                AlertMessage.showShort(message);
            }

            @Override
            public void onCaptchaExpire(String message) {
                // A new token is fetched, but no image is loaded. The label switches to the
                // expired text, so a tap on it or on the image loads a new captcha.
                AlertMessage.showShort(message);
                getCaptchaToken();
            }

            @Override
            public void onCaptchaSuccess(Bitmap bitmap) {
                mIvCaptcha.setImageBitmap(bitmap);
                // The status label is hidden only once an image has arrived.
                mTvCaptcha.setVisibility(GONE);
            }
        });
    }

    private void getCaptchaToken() {
        // 处于过期状态，点击后重新加载
        mTvCaptcha.setVisibility(VISIBLE);
        // The expired text is set before the request and remains if the request fails, so the
        // label stays tappable for another try.
        mTvCaptcha.setText("验证过期");
        NetworkInterface.getCaptchaToken(new CaptchaTokenCallback() {

            @Override
            public void onFail(int code, String message) {
                AlertMessage.showShort(message);
            }

            @Override
            public void onGetToken(String token) {
                // Only stores the token; the image is reloaded on the next tap.
                mCaptchaToken = token;
            }
        });
    }

    public void refreshCaptcha() {
        // If the initial token request failed, mCaptchaToken is still empty, so the first retry
        // only fetches a token. A later tap then loads the image.
        if (TextUtils.isEmpty(mCaptchaToken)) {
            getCaptchaToken();
        } else {
            getCaptcha(mCaptchaToken);
        }
    }

    private boolean checkValidate() {
        // The username is checked before the captcha, so at most one alert is shown.
        if (PassUtils.isEditTextNull(mContext, mEtUsername, R.string.account_or_phone_null_tips)) {
            return false;
        }

        if (PassUtils.isEditTextNull(mContext, mEtCaptcha, R.string.please_input_vcode)) {
            return false;
        }
        return true;
    }

    public void setOnValidateAccountSuccessListener(
            OnValidateAccountSuccessListener onValidateAccountSuccessListener) {
        this.mOnValidateAccountSuccessListener = onValidateAccountSuccessListener;
    }

    public void setOnValidateNoPhoneFailListener(OnValidateNoPhoneFailListener onValidateNoPhoneFailListener) {
        this.mOnValidateNoPhoneFailListener = onValidateNoPhoneFailListener;
    }

    public EditText getEtUsername() {
        return mEtUsername;
    }

    public Button getBtnValidateAccount() {
        return mBtnValidateAccount;
    }

    /**
     * Receives the phone number of an account the server found.
     */
    public interface OnValidateAccountSuccessListener {

        void onValidateAccountSuccess(String phone);
    }

    /**
     * Receives the server's message after the user confirms the unbound-phone dialog.
     */
    public interface OnValidateNoPhoneFailListener {

        void OnValidateNoPhoneFail(String message);
    }

}
