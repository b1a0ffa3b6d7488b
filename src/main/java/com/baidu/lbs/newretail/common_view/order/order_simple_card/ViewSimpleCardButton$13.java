/*
 * Runnable bound to one ViewSimpleCardButton whose run calls the button's exceptionOrderIKnow, so
 * that action can be passed wherever a Runnable is expected.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$13 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$13(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// If PatchProxy reports a patch for id 2694, the patch handles the call and the button is
		// not touched.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2694, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2694, new Class[0], Void.TYPE);
			return;
		}
		this.button.exceptionOrderIKnow();
	}
}
