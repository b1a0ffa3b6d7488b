/*
 * Runnable that asks before a partial refund: it opens the confirm dialog with type
 * Agree_PartRefund_AfterOrder and a warning that part of the amount is refunded at the store's
 * cost.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$9 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;

    ViewSimpleCardButton$9(ViewSimpleCardButton viewSimpleCardButton) {
        this.this$0 = viewSimpleCardButton;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2742, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2742, new Class[0], Void.TYPE);
            return;
        }
        // Pressing OK reaches agreeUerPartRefund through ViewSimpleCardButton$34.
        this.this$0.showConfirmDialog(ViewSimpleCardButton$DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
    }
}
