/*
 * Dismiss listener of the popup: whenever the PopupWindow closes, whether by tv_know, an outside
 * touch or back, it sets the activity window alpha back to 1, undoing the 0.5 dim applied in show.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopOtherDiscountsPopWindow$2 implements PopupWindow.OnDismissListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ShopOtherDiscountsPopWindow popWindow;

	ShopOtherDiscountsPopWindow$2(ShopOtherDiscountsPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onDismiss() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0], Void.TYPE);
		} else {
			popWindow.backGroundAlpha(popWindow.mContext, 1f);
		}
	}
}
