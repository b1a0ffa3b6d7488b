/*
 * Runnable bound to one ViewSimpleCardButton whose run calls the button's confirmOrder, wrapping
 * that action so it can be handed on as a Runnable.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$2 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$2(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// When a patch covers id 2701, the patch runs and confirmOrder is skipped.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2701, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2701, new Class[0], Void.TYPE);
			return;
		}
		this.button.confirmOrder();
	}
}
