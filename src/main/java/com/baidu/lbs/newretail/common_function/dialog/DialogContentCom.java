/*
 * Wraps an Android Dialog built from the dialog_content_com layout and exposes its title, content,
 * two buttons and two extra text views for callers to fill in. The constructor builds everything
 * at once. The left and right buttons get view listeners that read mOnCancelClickListener and
 * mOnOkClickListener from this object on each click, so callers can swap those listeners before or
 * after show. Both listeners start as defaults that call dismiss. show and dismiss check isShowing
 * first, then print and drop any exception from the platform call.
 */
package com.baidu.lbs.newretail.common_function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogContentCom {
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView mTitleView;
	private TextView mContentView;
	
	private TextView mOkView;
	private TextView mCancelView;

	private TextView mTvManager;
	private TextView mTvPhone;
	
	
	protected Context mContext;
	Dialog mDialog = null;
	/**
	 * Field initialisers run before the constructor body calls init, so both default listeners
	 * already exist when the buttons are wired.
	 */
	DialogInterface.OnClickListener mOnCancelClickListener = new CancelDialogClickListener(this);
	DialogInterface.OnClickListener mOnOkClickListener = new OkDialogClickListener(this);
	public DialogContentCom(Context context){
		this.mContext = context;
		init();
	}


	private void init(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1794, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1794, new Class[0], Void.TYPE);
			return;
		}
		// Each instance creates its own Dialog. The window is sized after the content view is set,
		// so the dialog fills the screen width and wraps its content height.
		this.mDialog = new Dialog(this.mContext, R.style.Dialog_common);
		this.mDialog.setContentView(R.layout.dialog_content_com);
		this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Touching outside the dialog does not close it. The back key is not changed here.
		this.mDialog.setCanceledOnTouchOutside(false);
		this.mTitleView = ((TextView)this.mDialog.findViewById(R.id.dialog_title));
		this.mContentView = ((TextView)this.mDialog.findViewById(R.id.dialog_content));
		this.mOkView = ((TextView)this.mDialog.findViewById(R.id.rightBtn));
		this.mCancelView = ((TextView)this.mDialog.findViewById(R.id.leftBtn));
		// The view listeners hold this object rather than a listener, so replacements made through
		// setOkClickListener or setCancelClickListener are seen on the next click.
		this.mCancelView.setOnClickListener(new CancelViewClickListener(this));
		this.mOkView.setOnClickListener(new OkViewClickListener(this));
		// These two views are only looked up here and returned by getters. Nothing in this class
		// sets their text or listeners.
		this.mTvManager = ((TextView)this.mDialog.findViewById(R.id.dialog_manager_btn));
		this.mTvPhone = ((TextView)this.mDialog.findViewById(R.id.dialog_phone_btn));
	}
	
	
	public void show(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1795, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1795, new Class[0], Void.TYPE);
			return;
		}
		// Returns early when the dialog is already visible, so repeated show calls do nothing.
		if (this.mDialog.isShowing()) {
			return;
		}
		// An exception from Dialog.show is printed and dropped, so the caller gets no signal that
		// the dialog failed to appear.
		try
	    {
	    	 this.mDialog.show();
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	}
	
	public void dismiss(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1796, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1796, new Class[0], Void.TYPE);
			return;
		}
		// Dismissing a dialog that is not showing does nothing, and no exception is raised.
		if (this.mDialog.isShowing()) {
		    try
		    {
		       this.mDialog.dismiss();
		    }
		    catch (Exception e)
		    {
		      e.printStackTrace();
		    }
		}
	}


	public TextView getContentView() {
		return mContentView;
	}


	public TextView getOkView() {
		return mOkView;
	}


	public TextView getCancelView() {
		return mCancelView;
	}


	public Dialog getDialog() {
		return mDialog;
	}
	
	/**
	 * Both setTitleText overloads make the title view visible before setting text. This one treats
	 * the value as a string resource id, as TextView.setText(int) does.
	 */
	public void setTitleText(int text){
		if (PatchProxy.isSupport(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, 1797, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(text)}, this, changeQuickRedirect, false, 1797, new Class[]{Integer.TYPE}, Void.TYPE);
			return;
		}
		mTitleView.setVisibility(View.VISIBLE);
		mTitleView.setText(text);
	}
	
	public void setTitleText(String text){
		if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 1798, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 1798, new Class[]{String.class}, Void.TYPE);
			return;
		}
		mTitleView.setVisibility(View.VISIBLE);
		mTitleView.setText(text);
	}
	
	/**
	 * A null listener is ignored and the previous one stays, initially the default that dismisses.
	 * There is no way to clear it through this method.
	 */
	public void setOkClickListener(DialogInterface.OnClickListener listener){
		if(listener != null){
			mOnOkClickListener = listener;
		}
	}
	
	/**
	 * Same rule as setOkClickListener: null keeps the current cancel listener.
	 */
	public void setCancelClickListener(DialogInterface.OnClickListener listener){
		if(listener != null){
			mOnCancelClickListener = listener;
		}
	}
	
	public TextView getmTvManager() {
		return mTvManager;
	}


	public TextView getmTvPhone() {
		return mTvPhone;
	}
}
