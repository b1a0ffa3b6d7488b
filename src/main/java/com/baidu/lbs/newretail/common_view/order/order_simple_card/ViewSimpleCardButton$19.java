/*
 * Runnable bound to one ViewSimpleCardButton whose run calls the button's remindOrder, wrapping
 * that action so it can be handed on as a Runnable.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$19 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$19(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// A patch for id 2700 runs instead of remindOrder.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2700, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2700, new Class[0], Void.TYPE);
			return;
		}
		this.button.remindOrder();
	}
}
