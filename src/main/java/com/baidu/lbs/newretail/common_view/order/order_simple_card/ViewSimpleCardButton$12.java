/*
 * Runnable bound to one ViewSimpleCardButton that opens its Agree_AllRefund confirmation dialog,
 * whose text warns that the whole order is refunded to the customer and the shop bears the loss.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$12 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$12(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// When a patch is installed for method id 2693, the patch runs and this body is skipped.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2693, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2693, new Class[0], Void.TYPE);
			return;
		}
		this.button.showConfirmDialog(ViewSimpleCardButton$DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
	}
}
