/*
 * Receives the choice made in an ActivitySingleText dialog and sends the refund refusal for the
 * card's order, handing the result to ViewSimpleCardButton$26$1. Cancelling the dialog sends
 * nothing.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleText;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleText.OnChooseCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$26 implements ActivitySingleText.OnChooseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of mOrderInfo; its order_basic is read only when onChoose runs, so it must be set by
     * then.
     */
    final ViewSimpleCardButton viewSimpleCardButton;

    ViewSimpleCardButton$26(ViewSimpleCardButton button) {
        this.viewSimpleCardButton = button;
    }

    @Override
    public void onChoose(String status, String reason) {
        // This guard uses if/else instead of return, with the same effect: a patched body replaces
        // the request.
        if (PatchProxy.isSupport(new Object[]{status, reason}, this, changeQuickRedirect, false, 2716, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status, reason}, this, changeQuickRedirect, false, 2716, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // The reason is passed before the status, so keep that order.
            NetInterface.orderRefundRefuse(this.viewSimpleCardButton.mOrderInfo.order_basic, reason, status, new ViewSimpleCardButton$26$1(this));
        }
    }

    @Override
    public void onCancel() {
    }
}
