/*
 * Runnable bound to one ViewSimpleCardButton that opens its self_send confirmation dialog, with
 * text saying the merchant delivers this order itself.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$18 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$18(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// If PatchProxy reports a patch for id 2699, the patch runs and the dialog is not shown
		// here.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2699, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2699, new Class[0], Void.TYPE);
			return;
		}
		this.button.showConfirmDialog(ViewSimpleCardButton$DialogType.self_send, "本单商家自配送");
	}
}
