/*
 * Runnable, with the same behaviour as ViewSimpleCardButton$4, that opens the full-refund confirm
 * dialog (type Agree_AllRefund) carrying the warning that the store bears the loss.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$7 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;

    ViewSimpleCardButton$7(ViewSimpleCardButton viewSimpleCardButton) {
        this.this$0 = viewSimpleCardButton;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2740, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2740, new Class[0], Void.TYPE);
            return;
        }
        // Confirming leads to agreeRefundOrderToServer, as routed by ViewSimpleCardButton$34 for
        // this type.
        this.this$0.showConfirmDialog(ViewSimpleCardButton$DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
    }
}
