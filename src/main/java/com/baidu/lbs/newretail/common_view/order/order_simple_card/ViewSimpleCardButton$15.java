/*
 * Runnable bound to one ViewSimpleCardButton whose run calls the button's sendSelf, wrapping that
 * action so it can be handed on as a Runnable.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$15 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$15(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// A patch registered for id 2696 takes over the call, and sendSelf is then not reached.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2696, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2696, new Class[0], Void.TYPE);
			return;
		}
		this.button.sendSelf();
	}
}
