/*
 * Shows and hides a loading Dialog built from the pop_loading layout and sized to match its
 * parent. The most recent dialog is kept in a static field, so dismissLoadingDialog can close it
 * later without the caller holding a reference.
 */
package com.baidu.lbs.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingDialogUtil {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Holds only the latest dialog; each create call overwrites it, so an earlier one still
	 * showing can no longer be dismissed through this class.
	 */
	private static Dialog sLoadingDialog = null;

	public static Dialog createLoadingDialog(Context context) {
		if (PatchProxy.isSupport(new Object[] { context }, null, changeQuickRedirect, true, 605, new Class[] { Context.class }, Dialog.class)) {
			return (Dialog) PatchProxy.accessDispatch(new Object[] { context }, null, changeQuickRedirect, true, 605,
					new Class[] { Context.class }, Dialog.class);
		}
		// Each call builds and shows a new Dialog, even if one is already showing.
		try {
			View localView = LayoutInflater.from(context).inflate(R.layout.pop_loading, null);
			sLoadingDialog = new Dialog(context, R.style.loadingDailog);
			// The back key cancels the dialog, but touches outside it do not.
			sLoadingDialog.setCancelable(true);
			sLoadingDialog.setCanceledOnTouchOutside(false);
			sLoadingDialog.setContentView(localView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			sLoadingDialog.show();
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
		// If inflation fails, the previous dialog, or null, is returned; if only show fails, the
		// new but unshown dialog is returned.
		return sLoadingDialog;
	}

	public static void dismissLoadingDialog() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 606, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 606, new Class[0], Void.TYPE);
			return;
		}
		try {
			// Does nothing when no dialog was created or the last one is no longer showing;
			// failures are printed.
			if ((sLoadingDialog != null) && (sLoadingDialog.isShowing()))
				sLoadingDialog.dismiss();
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
	}
}
