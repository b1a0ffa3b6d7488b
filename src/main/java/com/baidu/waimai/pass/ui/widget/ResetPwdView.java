/*
 * A password-reset form: the layout is inflated into this view, optional styling from
 * PassUIManager is applied, and the button click runs the flow. On click, PassUtil checks that the
 * two password fields agree; only then are the stored token and the new password sent to the pass
 * service. A loading dialog stays up until the callback returns. A failure shows the error message
 * as a toast, and a success notifies the optional listener.
 */
package com.baidu.waimai.pass.ui.widget;

import com.valravel.ebai.login.behavior.OnResetPwdSuccessListener;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.lbs.uilib.dialog.LoadingDialogUtil;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.http.RetrievePwdCallback;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.PassUtil;

public class ResetPwdView extends LinearLayout implements View.OnClickListener {
	Context mContext;
	private EditText mEtNewPwd;
	private EditText mEtConfirmNewPwd;
	private String mToken;
	private Button mBtnReset;
	private View mRootView;
	OnResetPwdSuccessListener mOnResetPwdSuccessListener;

	public ResetPwdView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}


	public ResetPwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}


	public void init() {
		// With this as the root, the layout is attached to this LinearLayout, and the returned
		// root is this view itself.
		mRootView = View.inflate(mContext, R.layout.wmpass_layout_reset_pwd, this);
		// Order matters: initAction and initStyle use the fields that initView fills, so calling
		// either one first would dereference null.
		initView();
		initAction();
		initStyle();
	}

	/**
	 * 修改资源样式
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
		// This check runs after the plain button background, so when both drawables are set, the
		// SMS one wins.
		if (PassUIManager.getInstance().getSmsButtonBackground() != null) {
			mBtnReset.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
		}
	}

	private void initView() {
		mEtNewPwd = (EditText) mRootView.findViewById(R.id.et_new_pwd);
		mEtConfirmNewPwd = (EditText) mRootView.findViewById(R.id.et_confirm_new_pwd);
		mBtnReset = (Button) mRootView.findViewById(R.id.btn_reset);
	}

	private void initAction() {
		mBtnReset.setOnClickListener(this);
	}

	/**
	 * The value stored here is sent as-is by resetPwd; if this is never called before a click,
	 * null is sent.
	 */
	public void setToken(String token) {
		mToken = token;
	}

	@Override
	public void onClick(View view) {
		// 检验密码的合法性
		if (checkResetPwd()) {
			resetPwd();// 重置密码网络请求
		}
	}

	/**
	 * 检验密码合法和一致性
	 */
	private boolean checkResetPwd() {

		//检验密码合法和一致性
		boolean check = PassUtil.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd, true);
		return check;
	}

	private void resetPwd() {

		LoadingDialogUtil.createLoadingDialog(mContext);
		// Only the first field's text is sent, because checkResetPwd has already required the
		// confirmation to match it.
		PassManager.getInstance().getService().resetPwd(mToken, PassUtil.getValue(mEtNewPwd), new RetrievePwdCallback() {

			@Override
			public void onFail(int errorCode, String errorMsg) {
				// The dialog is dismissed on both outcomes so it never outlives the request.
				LoadingDialogUtil.dismissLoadingDialog();
				PassUtil.showToast(mContext, errorMsg);
			}

			@Override
			public void onRetrieveSuccess() {
				LoadingDialogUtil.dismissLoadingDialog();
				// The listener is optional; without one, a success only closes the dialog.
				if (mOnResetPwdSuccessListener != null) {
					mOnResetPwdSuccessListener.onResetPwdSuccess();
				}
			}
		});


	}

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
		this.mOnResetPwdSuccessListener = onResetPwdSuccessListener;
	}
}
