/*
 * Passes check-box changes on to the owning TicketConfigView: whichever box changed and whatever
 * its new state, it only calls that view's notifySelectChanged, unless PatchProxy supplies a patch
 * for the call.
 */
package com.baidu.lbs.widget.printer;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TicketConfigViewCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set once in the package-private constructor, so each instance always reports to the same
	 * view.
	 */
	final TicketConfigView ticketConfigView;

	TicketConfigViewCheckedChangeListener(TicketConfigView ticketConfigView) {
		this.ticketConfigView = ticketConfigView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5384, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5384, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
		} else {
			ticketConfigView.notifySelectChanged();
		}
	}
}
