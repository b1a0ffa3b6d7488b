/*
 * Runnable bound to one ViewSimpleCardButton that opens its no_send confirmation dialog, whose
 * text warns that choosing not to deliver cancels the order and the merchant bears the food loss.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$17 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$17(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// A patch for id 2698 replaces this body.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2698, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2698, new Class[0], Void.TYPE);
			return;
		}
		this.button.showConfirmDialog(ViewSimpleCardButton$DialogType.no_send, "本单选择不再配送后，订单将被取消，餐损由商户承担");
	}
}
