package com.valravel.ebai.permission.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.permission.PermissionCompat;

/**
 * Holds the alert dialog shown for denied permissions and shows it
 * again while the permissions are still not granted.
 */
@SuppressWarnings("WeakerAccess")
public class AlertHandler {
	private static transient IpChange $ipChange;
	private final String[] mPermissions;
	private Dialog mDialog;
	private int mRequestCode;
	private Context mContext;
	/**
	 * The permissions array is kept by reference, and the grant check after returning uses that
	 * same array.
	 */
	public AlertHandler(Dialog dialog, Context context, int requestCode, String... permissions) {
		this.mDialog = dialog;
		this.mRequestCode = requestCode;
		this.mPermissions = permissions;
		this.mContext = context;
	}
	
	@SuppressWarnings("unused")
	public int requestCode() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1082508669")){
			return (int) change.ipc$dispatch("1082508669", new Object[]{this});
		}

		return mRequestCode;
	}
	
	/**
	 * Handles the result after returning from the alert.
	 * @param requestCode request code you have request.
	 * @param resultCode result code of the returned activity.
	 * @param data result data.
	 */
	@SuppressWarnings("unused")
	public AlertResultHandler onActivityResult(int requestCode, int resultCode, Intent data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1268454907")){
			return (AlertResultHandler) change.ipc$dispatch("-1268454907", new Object[]{this, requestCode, resultCode, data});
		}

		// The code must equal the one given at construction, or IllegalArgumentException is
		// thrown. Callers should route results using requestCode() first.
		if (requestCode != mRequestCode) {
			throw new IllegalArgumentException("requestCode '"+ requestCode +"' not match alert RequestCode" + mRequestCode);
		}
		// show again
		if (!PermissionCompat.isGranted(mContext, mPermissions)) {
			mDialog.show();
		} else {
			mDialog.dismiss();
		}

		// A new result handler is made on each call, and it checks grants only when asked.
		return new AlertResultHandler(mContext, mPermissions);
	}

	public Dialog getDialog() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "981999143")){
			return (Dialog) change.ipc$dispatch("981999143", new Object[]{this});
		}

		return mDialog;
	}

	/**
	 * The previous dialog is not dismissed here. ResultHandler.alert dismisses it before swapping.
	 */
	public void setDialog(Dialog dialog) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1002267285")){
			change.ipc$dispatch("1002267285", new Object[]{this, dialog});
			return;
		}

		this.mDialog = dialog;
	}
}
