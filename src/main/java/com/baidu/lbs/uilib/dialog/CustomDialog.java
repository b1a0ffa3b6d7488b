/*
 * Wraps an Android Dialog built from the dialog_custom layout with a title, OK and Cancel buttons,
 * and a container that starts out holding an EditText from dialog_default_edit. The constructor
 * calls init, which builds the Dialog, finds the views and routes both button clicks to
 * replaceable DialogInterface listeners whose defaults just call dismiss. A TextWatcher on the
 * EditText enables OK only while the text holds a character other than a space. show and dismiss
 * check isShowing first, open or close the soft keyboard, and print any exception instead of
 * throwing it. Almost every method first offers its call to PatchProxy, which may run a redirected
 * body in its place.
 */
package com.baidu.lbs.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomDialog {
	/**
	 * Passed to each PatchProxy.isSupport check below; when a check returns true, accessDispatch
	 * handles the call and the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	protected Context mContext;
	/**
	 * Assigned in init, which the constructor always calls; show, dismiss and the getters assume
	 * it is non-null from then on.
	 */
	Dialog mDialog = null;
	
	/**
	 * Read only inside show, so it must be set before show to affect that showing.
	 */
	private boolean autoShowInput = false;

	private TextView mTitleView;
	private TextView mOkView;
	private TextView mCancelView;

	private EditText mEditText;
	private FrameLayout mContainerView;
	/**
	 * Field initializers run before the constructor body, so this watcher already exists when init
	 * registers it on the EditText.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (PatchProxy.isSupport(new Object[] { editable }, this, changeQuickRedirect, false, 569, new Class[] { Editable.class },
					Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { editable }, this, changeQuickRedirect, false, 569, new Class[] { Editable.class },
						Void.TYPE);
				return;
			}
			// Example: "   " counts as empty and disables OK, while " a" enables it; before the
			// first edit the button keeps whatever state the layout gives it.
			String text = editable.toString();
			if (isInputEmpty(text))
				disableOkBtn();
			else {
				enableOkBtn();
			}
		}
	};

	/**
	 * Default Cancel action, which only dismisses; the which argument is ignored.
	 */
	DialogInterface.OnClickListener mOnCancelClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (PatchProxy.isSupport(new Object[] { dialog, new Integer(which) }, this, changeQuickRedirect, false, 589,
					new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { dialog, new Integer(which) }, this, changeQuickRedirect, false,
						589, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE);
				return;
			}
			dismiss();
		}
	};
	/**
	 * Default OK action, which only dismisses; a listener set through setOkClickListener replaces
	 * it, so it must call dismiss itself if the dialog should close.
	 */
	DialogInterface.OnClickListener mOnOkClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (PatchProxy.isSupport(new Object[] { dialog, new Integer(which) }, this, changeQuickRedirect, false, 567,
					new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { dialog, new Integer(which) }, this, changeQuickRedirect, false,
						567, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE);
				return;
			}
			dismiss();
		}
	};

	public CustomDialog(Context context) {
		this.mContext = context;
		init();
	}

	public void enableSoftInputAutoShow(boolean enable) {
		this.autoShowInput = enable;
	}
	
	public void show() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE);
			return;
		}
		// The isShowing guard stops a second show from toggling the keyboard again while the
		// dialog is already up.
		if (!this.mDialog.isShowing())
			try {
				this.mDialog.show();
				if(autoShowInput){
					// The soft input mode is applied to the dialog's window after show, and
					// toggleSoftInput then asks for the keyboard right away.
					mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					// bring up the soft keyboard together with the dialog
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception localException) {
				// Any failure from showing or from the keyboard calls is only printed; the caller
				// is not told.
				localException.printStackTrace();
			}
	}

	public void dismiss() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 581, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 581, new Class[0], Void.TYPE);
			return;
		}
		// Only a showing dialog is closed; the keyboard is hidden first because the token comes
		// from the dialog's own decor view, which dismiss takes down.
		if (this.mDialog.isShowing())
			try {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				// hide the soft keyboard before closing the dialog
				imm.hideSoftInputFromWindow(this.mDialog.getWindow().getDecorView().getWindowToken(), 0);
				this.mDialog.dismiss();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}

	public TextView getCancelView() {
		return this.mCancelView;
	}

	public TextView getOkView() {
		return this.mOkView;
	}

	/**
	 * A null view is ignored; otherwise the default edit view is replaced, after which getEditText
	 * still returns the old, detached EditText and typing no longer toggles OK.
	 */
	public void setContent(View v) {
		if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 582, new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 582, new Class[] { View.class }, Void.TYPE);
			return;
		}
		if (v != null) {
			this.mContainerView.removeAllViews();
			this.mContainerView.addView(v);
		}
	}

	public EditText getEditText() {
		return this.mEditText;
	}

	public Dialog getDialog() {
		return this.mDialog;
	}

	/**
	 * A null listener is ignored, so the current one, at first the default dismiss, stays in
	 * place.
	 */
	public void setCancelClickListener(DialogInterface.OnClickListener listener) {
		if (listener != null)
			this.mOnCancelClickListener = listener;
	}

	public void setOkClickListener(DialogInterface.OnClickListener listener) {
		if (listener != null)
			this.mOnOkClickListener = listener;
	}

	/**
	 * The resource-id form always makes the title visible.
	 */
	public void setTitleText(int stringId) {
		if (PatchProxy.isSupport(new Object[] { new Integer(stringId) }, this, changeQuickRedirect, false, 583, new Class[] { Integer.TYPE },
				Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Integer(stringId) }, this, changeQuickRedirect, false, 583, new Class[] {
					Integer.TYPE }, Void.TYPE);
			return;
		}
		this.mTitleView.setVisibility(View.VISIBLE);
		this.mTitleView.setText(stringId);
	}

	public void setTitleText(String stringId) {
		if (PatchProxy.isSupport(new Object[] { stringId }, this, changeQuickRedirect, false, 584, new Class[] { String.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { stringId }, this, changeQuickRedirect, false, 584, new Class[] { String.class },
					Void.TYPE);
			return;
		}
		// A null or empty string hides the title with GONE, so it takes no space in the layout.
		if (TextUtils.isEmpty(stringId)) {
			this.mTitleView.setVisibility(View.GONE);
			return;
		}
		this.mTitleView.setVisibility(View.VISIBLE);
		this.mTitleView.setText(stringId);
	}

	private void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 585, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 585, new Class[0], Void.TYPE);
			return;
		}

		mDialog = new Dialog(this.mContext, R.style.dialog);
		mDialog.setContentView(R.layout.dialog_custom);
		
		// Width fills the screen and height wraps the content; this runs after setContentView so
		// the window already has its content.
		this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Touches outside the dialog do not close it; this call does not change what the back key
		// does.
		this.mDialog.setCanceledOnTouchOutside(false);
		this.mTitleView = (TextView) this.mDialog.findViewById(R.id.title);
		this.mOkView = (TextView) this.mDialog.findViewById(R.id.ok);
		this.mCancelView = (TextView) this.mDialog.findViewById(R.id.cancel);

		this.mOkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 579, new Class[] { View.class },
						Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 579, new Class[] { View.class },
							Void.TYPE);
					return;
				}
				// Both buttons forward to the current listener with mDialog and which set to 0.
				if (CustomDialog.this.mOnOkClickListener != null)
					CustomDialog.this.mOnOkClickListener.onClick(CustomDialog.this.mDialog, 0);
			}
		});
		this.mCancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 607, new Class[] { View.class }, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 607, new Class[] { View.class },
							Void.TYPE);
					return;
				}
				if (CustomDialog.this.mOnCancelClickListener != null)
					CustomDialog.this.mOnCancelClickListener.onClick(CustomDialog.this.mDialog, 0);
			}
		});
		
		
		// The default content is inflated with no parent and then added to the container found in
		// the dialog layout.
		View v = View.inflate(mContext, R.layout.dialog_default_edit, null);
		mContainerView = (FrameLayout) mDialog.findViewById(R.id.custom_view);
		mContainerView.addView(v);

		mEditText = (EditText) v.findViewById(R.id.suggestion_et);
		mEditText.addTextChangedListener(textWatcher);
	}

	final void enableOkBtn() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 586, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 586, new Class[0], Void.TYPE);
			return;
		}
		if (this.mOkView != null)
			this.mOkView.setEnabled(true);
	}

	final void disableOkBtn() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 587, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 587, new Class[0], Void.TYPE);
			return;
		}
		if (this.mOkView != null)
			this.mOkView.setEnabled(false);
	}

	public TextView getTitleView() {
		return this.mTitleView;
	}

	/**
	 * Null and "" are empty through TextUtils.isEmpty; otherwise the loop looks for the first char
	 * that is not ' ', so "  " gives true while "\t" gives false, because only the space char
	 * counts as blank.
	 */
	final boolean isInputEmpty(String input) {
		if (PatchProxy.isSupport(new Object[] { input }, this, changeQuickRedirect, false, 588, new Class[] { String.class },
				Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[] { input }, this, changeQuickRedirect, false, 588,
					new Class[] { String.class }, Boolean.TYPE)).booleanValue();
		}
		boolean empty = true;
		if (!TextUtils.isEmpty(input))
			for (int i = 0;; i++) {
				if (i >= input.length())
					break;
				if (input.charAt(i) != ' ') {
					empty = false;
					break;
				}
			}
		return empty;
	}
}
