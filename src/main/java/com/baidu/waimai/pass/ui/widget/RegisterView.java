/*
 * Single-screen quick registration with phone number, SMS code, password twice and an optional
 * agreement. The send-SMS button checks the phone and requests a registration code, then starts
 * the CountDownButton from the returned countdown. When the code field loses focus with phone and
 * code filled, the code is validated with the service and the result is shown in the error-tips
 * line. The register button checks phone, code, matching passwords and then the agreement, and
 * registers with all values read from the screen. The host should forward onResume and onPause so
 * the countdown follows the screen's lifecycle.
 */
package com.baidu.waimai.pass.ui.widget;

import com.valravel.ebai.login.widget.CountDownButton;
import com.valravel.ebai.widget.commonui.custom.QuickDelEditView;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.dialog.LoadingDialogUtil;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.http.RegisterCallback;
import com.baidu.waimai.pass.http.SmsCodeCallback;
import com.baidu.waimai.pass.http.ValidateRegisterSmsCallback;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.activity.PassWebviewActivity;
import com.baidu.waimai.pass.ui.utils.PassUtil;

/**
 * 快速注册
 */
public class RegisterView extends LinearLayout implements OnClickListener {

	private View mRootView;
    private EditText mEtUsername;
	private EditText mEtNewPwd;
	private EditText mEtConfirmNewPwd;
	private QuickDelEditView mEtSmsCode;
	private Button mBtnRegister;
	TextView mTvErrorTips;
	CountDownButton mBtnSendSms;
	private RelativeLayout mRlOther;
	private LinearLayout mLlProtocol;
	private TextView mTvProtocol;
	ImageView mIvProtocol;

	String mProtocolUrl;
	String mProtocolText;
	OnProtocolClickListener mOnProtocolClickListener;
	Context mContext;

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public RegisterView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public void init() {
		mRootView = View.inflate(mContext, R.layout.wmpass_layout_register, this);
		initView();
		initAction();
		initStyle();
	}

	private void initStyle() {
		if (PassUIManager.getInstance().getButtonBackground() != null) {
			mBtnRegister.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
			mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
		}
		if (PassUIManager.getInstance().getButtonTextColor() != null) {
			mBtnRegister.setTextColor(PassUIManager.getInstance().getButtonTextColor());
			mBtnSendSms.setTextColor(PassUIManager.getInstance().getButtonTextColor());
		}
		if (PassUIManager.getInstance().getEditTextBackground() != null) {
			mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
			mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
			mEtSmsCode.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
			mEtUsername.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
		}
        // This runs after the general button background, so for the send button the SMS-specific
        // drawable replaces it when present.
        if (PassUIManager.getInstance().getSmsButtonBackground() != null) {
            mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
        }
	}

	private void initView() {
        mEtUsername = (EditText) mRootView.findViewById(R.id.et_phone);
		mEtNewPwd = (EditText) mRootView.findViewById(R.id.et_new_pwd);
		mEtConfirmNewPwd = (EditText) mRootView.findViewById(R.id.et_confirm_new_pwd);
		mEtSmsCode = (QuickDelEditView) mRootView.findViewById(R.id.et_sms_code);
		mBtnSendSms = (CountDownButton) mRootView.findViewById(R.id.btn_send_sms);
		mBtnRegister = (Button) mRootView.findViewById(R.id.btn_register);
		mTvErrorTips = (TextView) mRootView.findViewById(R.id.tv_error_tips);
		mRlOther = (RelativeLayout) mRootView.findViewById(R.id.rl_other);
		mLlProtocol = (LinearLayout) mRootView.findViewById(R.id.ll_protocol);
		mTvProtocol = (TextView) mRootView.findViewById(R.id.tv_protocol);
		mIvProtocol = (ImageView) mRootView.findViewById(R.id.iv_protocol);
	}

	/**
	 * The agreement is enforced only when both text and URL are non-empty and the image is
	 * unselected; in that case a toast built from the text is always shown.
	 */
	private boolean checkUserProtocol() {
		if(TextUtils.isEmpty(mProtocolText) || TextUtils.isEmpty(mProtocolUrl) || mIvProtocol.isSelected()){
			return true;
		}
		PassUtil.showToast(mContext, mContext.getString(R.string.please_select_user_protocol, mProtocolText));
		return false;
	}

	public void setUserProtocol(final String userProtocolText, String userProtocolUrl) {
		mProtocolText = userProtocolText;
		mProtocolUrl = userProtocolUrl;
		// showUserProtocol takes the opposite flag, where true hides the rows. Text "《A》" with URL
		// "" passes true and hides them; only a non-empty text and URL together make them visible.
		showUserProtocol(TextUtils.isEmpty(mProtocolText) || TextUtils.isEmpty(mProtocolUrl));
	}

	/**
	 * true sets both rows GONE and false sets them VISIBLE.
	 */
	public void showUserProtocol(boolean isShow) {
		mRlOther.setVisibility(isShow ? GONE : VISIBLE);
		mLlProtocol.setVisibility(isShow ? GONE : VISIBLE);
		mTvProtocol.setText(TextUtils.isEmpty(mProtocolText) ? "《用户协议》" : mProtocolText);
	}

	private void initAction() {
		mBtnSendSms.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		// 验证短信验证码
		mEtSmsCode.setOnFocusListener(new QuickDelEditView.OnFocusListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// A request is sent only when focus leaves the field and both phone and code are
				// filled, so a blank field never triggers validation.
				if (!hasFocus && checkValidateRegisterSms()) {
					validateRegisterSms();
				}
			}
		});
		mIvProtocol.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The image's selected state is the agreement checkbox that checkUserProtocol
                // reads.
                mIvProtocol.setSelected(!mIvProtocol.isSelected());
                
            }
        });
		mTvProtocol.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Without a listener it opens the URL in PassWebviewActivity, which requires the
                // context to be an Activity because of the cast.
                if (mOnProtocolClickListener != null) {
                    mOnProtocolClickListener.onProtocolClick();
                } else {
                    PassWebviewActivity.show((Activity) mContext, mProtocolUrl, mProtocolText);
                }
            }
        });
	}

	protected boolean checkValidateRegisterSms() {
		// Only checks that the fields are not empty; the phone's format is not checked here.
		return !PassUtil.isEditTextEmpty(mEtSmsCode) && !PassUtil.isEditTextEmpty(mEtUsername);
	}

	/**
	 * 校验验证码
	 */
	protected void validateRegisterSms() {
		LoadingDialogUtil.createLoadingDialog(mContext);
		PassManager.getInstance().getService().validateRegisterSms(PassUtil.getValue(mEtUsername), PassUtil.getValue(mEtSmsCode),
				new ValidateRegisterSmsCallback() {

					@Override
					public void onValidateSuccess() {
						LoadingDialogUtil.dismissLoadingDialog();
						// Clears any failure message left by an earlier attempt once the code
						// passes.
						mTvErrorTips.setVisibility(View.GONE);
					}

                    @Override
                    public void onFail(int status, String errmsg) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        mTvErrorTips.setVisibility(View.VISIBLE);
                        // A fixed message is shown when the service returns no error text.
                        if (TextUtils.isEmpty(errmsg)) {
                            mTvErrorTips.setText("验证失败");
                        } else {
                            mTvErrorTips.setText(errmsg);
                        }
                    }
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send_sms) {
			// Neither the loading dialog nor the request starts unless the phone passes PassUtil's
			// check.
			if (PassUtil.isPhoneValid(mContext, mEtUsername, true)) {
				LoadingDialogUtil.createLoadingDialog(mContext);
				PassManager.getInstance().getService().getRegisterSms(PassUtil.getValue(mEtUsername), new SmsCodeCallback() {

					@Override
					public void onCountdown(int countdown) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        PassUtil.showToast(mContext, R.string.sms_vcode_send_success_tips);
						// The countdown value comes from the service and drives the button's
						// timer.
						mBtnSendSms.startCountDown(countdown);
					}

					@Override
					public void onFail(int status, String errmsg) {
                        LoadingDialogUtil.dismissLoadingDialog();
						PassUtil.showToast(mContext, errmsg);
					}

				});
			}
		} else if (v.getId() == R.id.btn_register && checkRegister() && checkUserProtocol()) {
			register();
		}

	}

	/**
	 * 快速注册，设置密码
	 */
	private void register() {
	    LoadingDialogUtil.createLoadingDialog(mContext);
		// Registration does not wait for the focus-out validation result; the phone, password and
		// code are read straight from the fields at click time.
		PassManager.getInstance().getService().register(PassUtil.getValue(mEtUsername), PassUtil.getValue(mEtNewPwd), PassUtil.getValue(mEtSmsCode),
				new RegisterCallback() {

					@Override
					public void onRegister(PassAccount account) {
					    LoadingDialogUtil.dismissLoadingDialog();
						if(mOnRegisterSuccessListener != null){
						    mOnRegisterSuccessListener.onRegisterSuccess(account);
						}
					}
					
					@Override
					public void onFail(int status, String errmsg) {
                        LoadingDialogUtil.dismissLoadingDialog();
						PassUtil.showToast(mContext, errmsg);
					}

				});

	}

	private boolean checkRegister() {
		// && runs the checks in order (phone, then code, then matching passwords) and stops at the
		// first one that fails, so only that problem is reported.
		return PassUtil.isPhoneValid(mContext, mEtUsername, true) && !PassUtil.isVcodeNull(mContext, mEtSmsCode, true) && PassUtil.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd, true);
	}

	/**
	 * Called by the host from its own onResume so that a countdown stopped in onPause continues.
	 */
	public void onResume() {
		if (mBtnSendSms != null) {
			mBtnSendSms.resumeCountDown();
		}
	}

	/**
	 * Counterpart of onResume; stops the button's countdown while the screen is paused.
	 */
	public void onPause() {
		if (mBtnSendSms != null) {
			mBtnSendSms.stopCountDown();
		}
	}
	
	OnRegisterSuccessListener mOnRegisterSuccessListener;
	public static interface OnRegisterSuccessListener{
	    public void onRegisterSuccess(PassAccount account);
	}
	
	public void setOnRegisterSuccessListener(OnRegisterSuccessListener onRegisterSuccessListener){
	    mOnRegisterSuccessListener = onRegisterSuccessListener;
	}
	
	public static interface OnProtocolClickListener{
	    public void onProtocolClick();
	}
	
	public void setOnProtocolClickListener(OnProtocolClickListener protocolClickListener){
	    // false means show here: setting a listener makes the agreement rows visible whether or
	    // not a text and URL were set.
	    showUserProtocol(false);
	    mOnProtocolClickListener = protocolClickListener;
	}

    public EditText getEtUsername() {
        return mEtUsername;
    }

    public EditText getEtNewPwd() {
        return mEtNewPwd;
    }

    public EditText getEtConfirmNewPwd() {
        return mEtConfirmNewPwd;
    }

    public QuickDelEditView getEtSmsCode() {
        return mEtSmsCode;
    }

    public Button getBtnRegister() {
        return mBtnRegister;
    }

    public TextView getTvErrorTips() {
        return mTvErrorTips;
    }

    public CountDownButton getBtnSendSms() {
        return mBtnSendSms;
    }

    public RelativeLayout getRlOther() {
        return mRlOther;
    }

    public LinearLayout getLlProtocol() {
        return mLlProtocol;
    }

    public TextView getTvProtocol() {
        return mTvProtocol;
    }

    public ImageView getIvProtocol() {
        return mIvProtocol;
    }

}
