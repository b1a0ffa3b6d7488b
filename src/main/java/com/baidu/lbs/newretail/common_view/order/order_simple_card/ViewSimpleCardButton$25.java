/*
 * Commit listener for ActivitySingleEditText bound to a ViewSimpleCardButton; both callbacks are
 * empty, so a commit or cancel reported through it changes nothing on the button or the order
 * list.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleEditText;

import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleEditText.OnCommitCallback;
import com.meituan.robust.ChangeQuickRedirect;

public class ViewSimpleCardButton$25 implements ActivitySingleEditText.OnCommitCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$25(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void onCancel() {
	}

	public void onCommitSuccess() {
	}
}
