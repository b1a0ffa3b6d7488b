/*
 * Runnable that rejects a refund, choosing between two reject methods of the outer button from the
 * order's order_status_apply value.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$6 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;

    ViewSimpleCardButton$6(ViewSimpleCardButton viewSimpleCardButton) {
        this.this$0 = viewSimpleCardButton;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2739, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2739, new Class[0], Void.TYPE);
        } else if (TextUtils.isEmpty(this.this$0.mOrderInfo.order_basic.order_status_apply) || !this.this$0.mOrderInfo.order_basic.order_status_apply.equals("90")) {
            this.this$0.rejectRefundRefund();
        } else {
            this.this$0.rejectUerRefund(2);
        }
    }
}
