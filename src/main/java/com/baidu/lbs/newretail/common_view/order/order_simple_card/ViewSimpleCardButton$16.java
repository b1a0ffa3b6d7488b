/*
 * Runnable bound to one ViewSimpleCardButton whose run calls the button's cancelCallQiShi,
 * wrapping that action for code that takes a Runnable.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$16 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$16(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void run() {
		// With a patch installed for id 2697, the patch runs in place of cancelCallQiShi.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2697, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2697, new Class[0], Void.TYPE);
			return;
		}
		this.button.cancelCallQiShi();
	}
}
