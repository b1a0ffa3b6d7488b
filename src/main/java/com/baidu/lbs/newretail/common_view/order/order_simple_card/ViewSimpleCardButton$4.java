/*
 * Runnable that asks before a full refund: it opens ViewSimpleCardButton's confirm dialog with
 * type Agree_AllRefund and a warning that the whole order is refunded at the store's cost.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$4 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;

    ViewSimpleCardButton$4(ViewSimpleCardButton viewSimpleCardButton) {
        this.this$0 = viewSimpleCardButton;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2737, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2737, new Class[0], Void.TYPE);
            return;
        }
        // Pressing OK then reaches agreeRefundOrderToServer through the ViewSimpleCardButton$34
        // listener.
        this.this$0.showConfirmDialog(ViewSimpleCardButton$DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
    }
}
