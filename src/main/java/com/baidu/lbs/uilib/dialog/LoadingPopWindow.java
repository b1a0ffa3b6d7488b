/*
 * Shows the pop_loading layout in a full-size PopupWindow placed over the window of a given anchor
 * view. The constructor stores the context and anchor and calls init, which builds the PopupWindow
 * once. show and dismiss reuse that single window and print any exception instead of throwing it.
 */
package com.baidu.lbs.uilib.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingPopWindow {
	public static ChangeQuickRedirect changeQuickRedirect;
	private PopupWindow mPopupWindow;
	protected Context mContext;
	protected View mAnchor;

	public LoadingPopWindow(Context context, View anchor) {
		this.mContext = context;
		this.mAnchor = anchor;
		init();
	}

	public void show() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 617, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 617, new Class[0], Void.TYPE);
			return;
		}
		try {
			// The anchor only picks the window to show in; with Gravity.LEFT, zero offsets and a
			// full-size popup, it covers that window. Any failure is printed.
			this.mPopupWindow.showAtLocation(this.mAnchor, Gravity.LEFT, 0, 0);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public void dismiss() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 618, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 618, new Class[0], Void.TYPE);
			return;
		}
		try {
			this.mPopupWindow.dismiss();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	private void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 619, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 619, new Class[0], Void.TYPE);
			return;
		}
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so both width and height fill the parent.
		this.mPopupWindow = new PopupWindow(-1, -1);
		this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(16777215));
		// A popup that is not focusable does not take key events, so they go to the window
		// underneath.
		this.mPopupWindow.setFocusable(false);
		this.mPopupWindow.setOutsideTouchable(true);
		View localObject = View.inflate(this.mContext, R.layout.pop_loading, null);
		this.mPopupWindow.setContentView(localObject);
	}

	@Deprecated
	public void setDarkBackground() {
		// Replaces the background set in init; init has always run by now, because the constructor
		// calls it.
		this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(2130706432));
	}

	@Deprecated
	public void setCustomBackground(int paramInt) {
		this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(paramInt));
	}

	/**
	 * Exposes the PopupWindow so callers can change it beyond what this class offers.
	 */
	public PopupWindow getmPopupWindow() {
		return mPopupWindow;
	}
}
