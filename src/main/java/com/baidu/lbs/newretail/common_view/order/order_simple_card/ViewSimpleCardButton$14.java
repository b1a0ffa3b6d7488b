/*
 * Runnable bound to one ViewSimpleCardButton whose run calls the button's callQiShi, so that
 * action can be queued or attached as a Runnable.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$14 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$14(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// When PatchProxy finds a patch for id 2695, only the patch runs and callQiShi is not
		// reached.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2695, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2695, new Class[0], Void.TYPE);
			return;
		}
		this.button.callQiShi();
	}
}
