/*
 * Runnable that, when run, calls rejectRefundRefund on the ViewSimpleCardButton it was built with,
 * so that step can be handed off and run later.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton viewSimpleCardButton;

    ViewSimpleCardButton$3(ViewSimpleCardButton button) {
        this.viewSimpleCardButton = button;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2723, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2723, new Class[0], Void.TYPE);
        } else {
            // Runs on whatever thread executes this Runnable; the final field keeps the button
            // referenced until then.
            this.viewSimpleCardButton.rejectRefundRefund();
        }
    }
}
