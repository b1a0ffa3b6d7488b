/*
 * Toggle handler shared by the expand/collapse label and its arrow. Each click calls refresh with
 * the inverse of mIsHide, switching between the summary line and the full item list.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPartRefund$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewPartRefund viewPartRefund;

    ViewPartRefund$3(ViewPartRefund viewpartrefund) {
        viewPartRefund = viewpartrefund;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2301, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2301, new Class[]{View.class}, Void.TYPE);
        } else {
            // refresh stores its argument back into mIsHide, so successive clicks alternate false,
            // true, false from the initial collapsed state.
            viewPartRefund.refresh(!viewPartRefund.mIsHide);
        }
    }
}
