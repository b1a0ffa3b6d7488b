/*
 * Closes a CalendarPopWindow when its background view is tapped by calling the window's dismiss,
 * which hides both the popup and its CalendarView; PatchProxy may run a registered replacement
 * first and return early.
 */
package com.baidu.lbs.uilib.calendar;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarPopWindowBgClickListener implements android.view.View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final CalendarPopWindow popWindow;

	CalendarPopWindowBgClickListener(CalendarPopWindow calendarpopwindow) {
		this.popWindow = calendarpopwindow;
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 285, new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 285, new Class[] { View.class }, Void.TYPE);
			return;
		} else {
			popWindow.dismiss();
			return;
		}
	}
}
