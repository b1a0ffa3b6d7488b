/*
 * Compound view that confirms an account by SMS code in one of two modes held in mType. Mode 1
 * sends and checks a code against a token; mode 2 does the same against an account name for a
 * password reset. Callers set the mode and the matching token or account, and onClick then routes
 * both buttons by mode, wraps each network call in a loading dialog, starts the send button's
 * countdown once a code is sent, and hands success to that mode's listener. The host should
 * forward onResume and onPause so the countdown follows the screen's lifecycle.
 */
package com.valravel.ebai.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravel.ebai.login.R;
import com.valravel.ebai.login.behavior.OnValidateResetSmsSuccessListener;
import com.valravel.ebai.login.behavior.OnValidateSimpleSmsSuccessListener;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.valravel.ebai.login.net.NetworkInterface;
import com.valravel.ebai.login.net.callback.SmsCodeCallback;
import com.valravel.ebai.login.net.callback.ValidateSimpleSmsCallback;
import com.valravel.ebai.login.net.callback.ValidateSmsCallback;
import com.valravel.ebai.login.utils.PassUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.LoadingDialogUtil;

/**
 * 账号合规校验验证短信验证码、修改密码验证短信验证码
 */

public class AccountValidateView extends LinearLayout implements View.OnClickListener {

    /**
     * The constructor's context, used to inflate the layout, to create loading dialogs and in the
     * null check inside the code validation.
     */
    private Context mContext;

    private CountDownButton mBtnSendSms;
    private EditText mEtSmsCode;
    private TextView mTvPhone;
    private Button mBtnValidateAccount;

    private String mAccount;    // 修改密码时传入
    private String mToken;      // 账号合规校验时传入

    private View mRootView;

    // 默认传入账号合规校验token
    private static final int DEFAULT_TYPE = 1;

    private OnValidateSimpleSmsSuccessListener mOnValidateSimpleSmsSuccessListener;
    private OnValidateResetSmsSuccessListener mOnValidateResetSmsSuccessListener;

    /**
     * Starts at 1, so without setType the view runs in token mode and needs setToken before either
     * button does anything.
     */
    private int mType = DEFAULT_TYPE;

    public AccountValidateView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AccountValidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * mContext must already be set when this runs. Inflating into this view attaches the layout,
     * and the order matters: initView finds the children that initAction and initStyle then use.
     */
    public void init() {
        mRootView = inflate(mContext, R.layout.view_account_validate, this);

        initView();

        initAction();

        initStyle();
    }

    private void initStyle() {
        // Each PassUIManager override is applied only when it is non-null. The send button first
        // gets the general button background, which the SMS-specific background replaces when one
        // is set.
        if (PassUIManager.getInstance().getButtonBackground() != null) {
            mBtnValidateAccount.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
            mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }
        if (PassUIManager.getInstance().getButtonTextColor() != null) {
            mBtnValidateAccount.setTextColor(PassUIManager.getInstance().getButtonTextColor());
            mBtnSendSms.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }
        if (PassUIManager.getInstance().getEditTextBackground() != null) {
            mEtSmsCode.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }

        if (PassUIManager.getInstance().getSmsButtonBackground() != null) {
            mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
        }
    }

    private void initView() {
        mTvPhone = (TextView) mRootView.findViewById(R.id.tv_phone);
        mEtSmsCode = (EditText) mRootView.findViewById(R.id.et_sms_code);
        mBtnSendSms = (CountDownButton) mRootView.findViewById(R.id.btn_send_sms);
        mBtnValidateAccount = (Button) mRootView.findViewById(R.id.btn_validate_account);
    }

    private void initAction() {
        mBtnSendSms.setOnClickListener(this);
        mBtnValidateAccount.setOnClickListener(this);
        mEtSmsCode.addTextChangedListener(mCheckTextWatch);
        // The check button starts disabled because the code field is empty. The text watcher
        // enables it once text is typed.
        mBtnValidateAccount.setEnabled(false);
    }

    /**
     * Only 1 and 2 have behaviour in onClick. With any other value both buttons do nothing.
     */
    public void setType(int type) {
        this.mType = type;
    }

    public void setToken(String mToken) {
        // A null or empty token is ignored, so an earlier token is kept rather than cleared.
        if (!TextUtils.isEmpty(mToken)) {
            this.mToken = mToken;
        }
    }

    public void setAccount(String account) {
        // As with setToken, an empty value leaves the previous account in place.
        if (!TextUtils.isEmpty(account)) {
            mAccount = account;
        }
    }

    public void setDisplayPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // The phone is formatted into the account_validate string resource. Empty input leaves
            // the label as it was.
            mTvPhone.setText(getResources().getString(R.string.account_validate, phone));
        }
    }

    @Override
    public void onClick(View v) {
        // 账号合规校验短信验证
        if (mType == 1) {
            // This guard runs before the button id is examined, so without a token neither sending
            // nor checking reaches the network.
            if (TextUtils.isEmpty(mToken)) {
                AlertMessage.showShort("获取token失败，请稍后再重试");
                return;
            }

            // 发送验证码
            if (v.getId() == R.id.btn_send_sms) {
                getAccountSimpleValidateSms();
            } else if (v.getId() == R.id.btn_validate_account) {    // 校验验证码
                if (!checkValidateSms(true)) {
                    return;
                }
                // Each callback dismisses the dialog, so it closes only when the request ends in
                // onFail or onValidateSuccess.
                LoadingDialogUtil.createLoadingDialog(mContext);
                NetworkInterface.validateSimpleSmsCode(mToken, PassUtils.getValue(mEtSmsCode),
                        new ValidateSimpleSmsCallback() {

                            @Override
                            public void onFail(int statusCode, String desc) {
                                LoadingDialogUtil.dismissLoadingDialog();
                                AlertMessage.showShort(desc);
                            }

                            @Override
                            public void onValidateSuccess() {
                                LoadingDialogUtil.dismissLoadingDialog();
                                if (null != mOnValidateSimpleSmsSuccessListener) {
                                    // The code handed on is read from the field when the reply
                                    // arrives, not the text captured when the request was sent.
                                    mOnValidateSimpleSmsSuccessListener.onValidateSimpleSmsSuccess(mToken,
                                            PassUtils.getValue(mEtSmsCode));
                                }
                            }
                        });
            }
        } else if (mType == 2) {    // 修改密码时验证码验证
            // Mode 2 applies the same guard to the account before either button acts.
            if (TextUtils.isEmpty(mAccount)) {
                AlertMessage.showShort("获取account失败，请稍后再重试");
                return;
            }

            if (v.getId() == R.id.btn_send_sms) {
                getRetrievePwdSms();
            } else if (v.getId() == R.id.btn_validate_account) {
                if (!checkValidateSms(true)) {
                    return;
                }

                LoadingDialogUtil.createLoadingDialog(mContext);
                NetworkInterface.validateResetPwdSms(mAccount, PassUtils.getValue(mEtSmsCode),
                        new ValidateSmsCallback() {
                            @Override
                            public void onFail(int code, String message) {
                                LoadingDialogUtil.dismissLoadingDialog();
                                AlertMessage.showShort(message);
                            }

                            @Override
                            public void onValidateSuccess(String token) {
                                LoadingDialogUtil.dismissLoadingDialog();
                                if (null != mOnValidateResetSmsSuccessListener) {
                                    // In reset mode, success passes on the token returned by the
                                    // server rather than the typed code.
                                    mOnValidateResetSmsSuccessListener.onValidateResetSmsSuccess(token);
                                }
                            }
                        });
            }
        }

    }

    /**
     * 获取短信验证码
     */
    public void getAccountSimpleValidateSms() {
        // The token check is repeated here because this method is public and can be called outside
        // onClick.
        if (TextUtils.isEmpty(mToken)) {
            AlertMessage.showShort("获取token失败，请稍后再重试");
            return;
        }

        LoadingDialogUtil.createLoadingDialog(mContext);

        NetworkInterface.getAccountValidateSms(mToken, new SmsCodeCallback() {
            @Override
            public void onFail(int statusCode, String desc) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(desc);
            }

            @Override
            public void onCountdown(int seconds) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(R.string.sms_vcode_send_success_tips);
                // The countdown length is the seconds value delivered to onCountdown. The
                // countdown starts only after a successful send.
                mBtnSendSms.startCountDown(seconds);
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void getRetrievePwdSms() {
        // Account-mode counterpart of getAccountSimpleValidateSms, with the same dialog and
        // countdown handling.
        if (TextUtils.isEmpty(mAccount)) {
            AlertMessage.showShort("获取account失败，请稍后再重试");
            return;
        }

        LoadingDialogUtil.createLoadingDialog(mContext);

        NetworkInterface.getRetrievePwdSms(mAccount, new SmsCodeCallback() {
            @Override
            public void onFail(int statusCode, String desc) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(desc);
            }

            @Override
            public void onCountdown(int seconds) {
                LoadingDialogUtil.dismissLoadingDialog();
                AlertMessage.showShort(R.string.sms_vcode_send_success_tips);
                mBtnSendSms.startCountDown(seconds);
            }
        });
    }


    public void onResume() {
        // Resumes the send button's countdown. Paired with onPause, which stops it.
        if (mBtnSendSms != null) {
            mBtnSendSms.resumeCountDown();
        }
    }

    public void onPause() {
        if (mBtnSendSms != null) {
            mBtnSendSms.stopCountDown();
        }
    }

    /**
     * 判断验证码校验
     */
    private boolean checkValidateSms(boolean isShowErr) {
        // isVcodeNull treats a null context as missing input, so a null context always makes the
        // code invalid here.
        return !PassUtils.isVcodeNull(mContext, mEtSmsCode, isShowErr);
    }

    private TextWatcher mCheckTextWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check runs without alerts, so typing never pops messages. The button is enabled
            // as soon as the code has any non-whitespace text, with no length check.
            mBtnValidateAccount.setEnabled(checkValidateSms(false));
        }
    };

    public void setOnValidateSimpleSmsSuccessListener(OnValidateSimpleSmsSuccessListener onValidateSimpleSmsSuccessListener) {
        this.mOnValidateSimpleSmsSuccessListener = onValidateSimpleSmsSuccessListener;
    }

    public void setOnValidateResetSmsSuccessListener(
            OnValidateResetSmsSuccessListener onValidateResetSmsSuccessListener) {
        this.mOnValidateResetSmsSuccessListener = onValidateResetSmsSuccessListener;
    }

    /**
     * These getters expose the inner views so a host can restyle or prefill them directly.
     */
    public TextView getTvPhone() {
        return mTvPhone;
    }

    public EditText getEtSmsCode() {
        return mEtSmsCode;
    }

    public CountDownButton getBtnSendSms() {
        return mBtnSendSms;
    }

    public Button getBtnCheckSms() {
        return mBtnValidateAccount;
    }
}
