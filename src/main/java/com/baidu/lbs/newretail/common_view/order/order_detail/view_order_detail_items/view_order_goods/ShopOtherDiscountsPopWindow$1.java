/*
 * Click listener for the popup's tv_know button. It closes the popup through
 * ShopOtherDiscountsPopWindow.dismiss, which in turn fires the dismiss listener that restores the
 * window alpha.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopOtherDiscountsPopWindow$1 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ShopOtherDiscountsPopWindow popWindow;

	ShopOtherDiscountsPopWindow$1(ShopOtherDiscountsPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View arg0) {
		// A PatchProxy replacement, when registered, runs instead of the dismiss.
		if (PatchProxy.isSupport(new Object[]{arg0}, this, changeQuickRedirect, false, 2530, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{arg0}, this, changeQuickRedirect, false, 2530, new Class[]{View.class}, Void.TYPE);
		} else {
			popWindow.dismiss();
		}
	}
}
