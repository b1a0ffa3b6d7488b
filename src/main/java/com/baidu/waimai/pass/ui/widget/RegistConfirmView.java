/*
 * Password-setting step of quick registration, for a phone number and SMS code that a caller hands
 * in through setPhoneAndSmscode. The user types a new password twice and taps register. The click
 * handler first checks that the two passwords match. It then checks that either no agreement text
 * is set or the agreement image is selected. Only then does it call the pass service's register
 * with the stored phone, the typed password and the stored code, behind a loading dialog. Success
 * is passed to the registered listener and failure shows the service's message as a toast.
 */
package com.baidu.waimai.pass.ui.widget;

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
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.activity.PassWebviewActivity;
import com.baidu.waimai.pass.ui.utils.PassUtil;

/**
 * 快速注册：设置密码
 */
public class RegistConfirmView extends LinearLayout implements OnClickListener {

	private View mRootView;
	Context mContext;
	private EditText mEtNewPwd;
	private EditText mEtConfirmNewPwd;
	private Button mBtnRegister;
	private RelativeLayout mRlOther;
	private LinearLayout mLlProtocol;
	private TextView mTvProtocol;
	ImageView mIvProtocol;

	String mProtocolUrl;
	String mProtocolText;
	OnProtocolClickListener mOnProtocolClickListener;
	private String mPhoneStr;
	private String mSmsCodeStr;

	/**
	 * Stores the values that register() sends later; it must be called before the register button
	 * is pressed, or register() sends null for the phone and the code.
	 */
	public void setPhoneAndSmscode(String phoneStr, String smsCode) {
		mPhoneStr = phoneStr;
		mSmsCodeStr = smsCode;
	}

	public RegistConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public RegistConfirmView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Order matters: initView must fill the view fields before initAction and initStyle
	 * dereference them.
	 */
	public void init() {
		mRootView = View.inflate(mContext, R.layout.wmpass_layout_register_confirm_view, this);
		initView();
		initAction();
		initStyle();
	}

	/**
	 * Each override is applied only when PassUIManager supplies one; otherwise the look from the
	 * inflated layout stays.
	 */
	private void initStyle() {
		if (PassUIManager.getInstance().getButtonBackground() != null) {
			mBtnRegister.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
		}
		if (PassUIManager.getInstance().getButtonTextColor() != null) {
			mBtnRegister.setTextColor(PassUIManager.getInstance().getButtonTextColor());
		}
		if (PassUIManager.getInstance().getEditTextBackground() != null) {
			mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
			mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
		}
	}

	private void initView() {
		mEtNewPwd = (EditText) mRootView.findViewById(R.id.et_new_pwd);
		mEtConfirmNewPwd = (EditText) mRootView.findViewById(R.id.et_confirm_new_pwd);
		mBtnRegister = (Button) mRootView.findViewById(R.id.btn_register);
		mRlOther = (RelativeLayout) mRootView.findViewById(R.id.rl_other);
		mLlProtocol = (LinearLayout) mRootView.findViewById(R.id.ll_protocol);
		mTvProtocol = (TextView) mRootView.findViewById(R.id.tv_protocol);
		mIvProtocol = (ImageView) mRootView.findViewById(R.id.iv_protocol);
	}

	/**
	 * Returns true when no agreement text is set, so there is nothing to accept, or when the image
	 * is selected. With text "《A》" and an unselected image it returns false and, if isShowToast is
	 * true, shows a toast built from that text.
	 */
	private boolean checkUserProtocol(boolean isShowToast) {
		if (TextUtils.isEmpty(mProtocolText) || mIvProtocol.isSelected()) {
			return true;
		}
		if (isShowToast) {
			PassUtil.showToast(mContext, mContext.getString(R.string.please_select_user_protocol, mProtocolText));
		}
		return false;
	}

	public void setUserProtocol(String userProtocolText, String userProtocolUrl) {
		mProtocolText = userProtocolText;
		mProtocolUrl = userProtocolUrl;
		// Only the text decides visibility here; an empty URL still shows the rows.
		showUserProtocol(!TextUtils.isEmpty(mProtocolText));
	}

	public void showUserProtocol(boolean isShow) {
		mRlOther.setVisibility(isShow ? VISIBLE : GONE);
		mLlProtocol.setVisibility(isShow ? VISIBLE : GONE);
		// A fixed default label is used when no agreement text has been set.
		mTvProtocol.setText(TextUtils.isEmpty(mProtocolText) ? "《用户协议》" : mProtocolText);
	}

	private void initAction() {
		mBtnRegister.setOnClickListener(this);
		mIvProtocol.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The image's selected state acts as the agreement checkbox that checkUserProtocol
				// reads.
				mIvProtocol.setSelected(!mIvProtocol.isSelected());

			}
		});
		mTvProtocol.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A caller-supplied listener replaces the default of opening the agreement URL in
				// PassWebviewActivity. The default casts the context to Activity, so the view must
				// be created with an Activity context.
				if (mOnProtocolClickListener != null) {
					mOnProtocolClickListener.onProtocolClick();
				} else {
					PassWebviewActivity.show((Activity) mContext, mProtocolUrl, mProtocolText);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// && short-circuits, so a password mismatch is checked and reported first. The agreement
		// check and its toast run only after the passwords match.
		if (v.getId() == R.id.btn_register && checkRegister(true) && checkUserProtocol(true)) {
			register();
		}

	}

	private void register() {
		LoadingDialogUtil.createLoadingDialog(mContext);
		// Only the password comes from the screen; the phone and the code are the values stored by
		// setPhoneAndSmscode.
		PassManager.getInstance().getService().register(mPhoneStr, PassUtil.getValue(mEtNewPwd), mSmsCodeStr,
				new RegisterCallback() {

					@Override
					public void onRegister(PassAccount account) {
                        // The dialog is closed before the listener runs, and it is closed on the
                        // failure path too.
                        LoadingDialogUtil.dismissLoadingDialog();
						if (mOnRegisterSuccessListener != null) {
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

	private boolean checkRegister(boolean isShowToast) {
		// Compares the two password fields through PassUtil and passes isShowToast through
		// unchanged.
		return PassUtil.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd, isShowToast);
	}

	OnRegisterSuccessListener mOnRegisterSuccessListener;

	public static interface OnRegisterSuccessListener {
		public void onRegisterSuccess(PassAccount account);
	}

	public void setOnRegisterSuccessListener(OnRegisterSuccessListener onRegisterSuccessListener) {
		mOnRegisterSuccessListener = onRegisterSuccessListener;
	}

	public static interface OnProtocolClickListener {
		public void onProtocolClick();
	}

	public void setOnProtocolClickListener(OnProtocolClickListener protocolClickListener) {
		// Setting a listener also forces the agreement rows visible, even when no agreement text
		// was set.
		showUserProtocol(true);
		mOnProtocolClickListener = protocolClickListener;
	}

	public EditText getEtNewPwd() {
		return mEtNewPwd;
	}

	public EditText getEtConfirmNewPwd() {
		return mEtConfirmNewPwd;
	}

	public Button getBtnRegister() {
		return mBtnRegister;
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
