/*
 * Wraps an Android Dialog built from the dialog_tip_custom layout with a title, a single OK
 * button, and a container that starts out holding an EditText from dialog_default_edit. The
 * constructor calls init to build the dialog and route the OK click to mOnClickListener, which
 * dismisses by default and can be replaced. show and dismiss act only when isShowing allows it and
 * print any exception instead of throwing. Unlike CustomDialog, no TextWatcher is attached and the
 * soft keyboard is never touched.
 */
package com.baidu.lbs.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomTipDialog {
	/**
	 * Passed to each PatchProxy.isSupport check; when a check returns true, accessDispatch handles
	 * the call and the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	protected Context mContext;
	Dialog mDialog = null;

	private TextView mTitleView;
	private TextView mOkView;

	private EditText mEditText;
	private FrameLayout mContainerView;

	/**
	 * Default OK action, which only dismisses; replacing it through setOkClickListener drops that
	 * behavior.
	 */
	DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface paramDialogInterface, int paramInt) {
			if (PatchProxy.isSupport(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, changeQuickRedirect, false, 611,
					new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, changeQuickRedirect, false,
						611, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE);
				return;
			}
			dismiss();
		}
	};

	public CustomTipDialog(Context context) {
		this.mContext = context;
		init();
	}

	public void show() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 590, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 590, new Class[0], Void.TYPE);
			return;
		}
		// Only a dialog that is not already showing is shown; any failure is printed.
		if (!this.mDialog.isShowing())
			try {
				this.mDialog.show();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}

	public void dismiss() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE);
			return;
		}
		if (this.mDialog.isShowing())
			try {
				this.mDialog.dismiss();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}

	public TextView getOkView() {
		return this.mOkView;
	}

	/**
	 * A null view is ignored; otherwise the default edit view is swapped out, and getEditText
	 * keeps returning the old, detached EditText.
	 */
	public void setContent(View v) {
		if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 592, new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 592, new Class[] { View.class }, Void.TYPE);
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
	 * A null listener is ignored and the current one is kept.
	 */
	public void setOkClickListener(DialogInterface.OnClickListener listener) {
		if (listener != null)
			this.mOnClickListener = listener;
	}

	public void setTitleText(int stringId) {
		if (PatchProxy.isSupport(new Object[] { new Integer(stringId) }, this, changeQuickRedirect, false, 593, new Class[] { Integer.TYPE },
				Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Integer(stringId) }, this, changeQuickRedirect, false, 593, new Class[] {
					Integer.TYPE }, Void.TYPE);
			return;
		}
		this.mTitleView.setVisibility(View.VISIBLE);
		this.mTitleView.setText(stringId);
	}

	/**
	 * Unlike CustomDialog, the title stays visible even when the string is null or empty.
	 */
	public void setTitleText(String stringId) {
		if (PatchProxy.isSupport(new Object[] { stringId }, this, changeQuickRedirect, false, 594, new Class[] { String.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { stringId }, this, changeQuickRedirect, false, 594, new Class[] { String.class },
					Void.TYPE);
			return;
		}
		this.mTitleView.setVisibility(View.VISIBLE);
		this.mTitleView.setText(stringId);
	}

	private void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 595, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 595, new Class[0], Void.TYPE);
			return;
		}
		// setContentView must come before the findViewById calls, or the lookups would find no
		// views.
		this.mDialog = new Dialog(this.mContext, R.style.dialog);
		this.mDialog.setContentView(R.layout.dialog_tip_custom);
		this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mDialog.setCanceledOnTouchOutside(false);
		this.mTitleView = (TextView) this.mDialog.findViewById(R.id.title);
		this.mOkView = (TextView) this.mDialog.findViewById(R.id.ok);

		this.mOkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				if (PatchProxy.isSupport(new Object[] { paramView }, this, changeQuickRedirect, false, 621, new Class[] { View.class },
						Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[] { paramView }, this, changeQuickRedirect, false, 621, new Class[] { View.class },
							Void.TYPE);
					return;
				}
				// The listener receives mDialog and which set to 0.
				if (CustomTipDialog.this.mOnClickListener != null)
					CustomTipDialog.this.mOnClickListener.onClick(CustomTipDialog.this.mDialog, 0);
			}
		});
		View v = View.inflate(mContext, R.layout.dialog_default_edit, null);
		mContainerView = (FrameLayout) mDialog.findViewById(R.id.custom_view);
		mContainerView.addView(v);

		// No listener is attached here, so typing never changes the OK button's state.
		mEditText = (EditText) v.findViewById(R.id.suggestion_et);
	}
}
