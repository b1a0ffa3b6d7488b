/*
 * Handles clicks on the shop other-discount tip in the refund breakdown by passing the current
 * part refund's discount explanation to the presenter.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPartRefund$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewPartRefund viewPartRefund;

    ViewPartRefund$2(ViewPartRefund viewpartrefund) {
        viewPartRefund = viewpartrefund;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2300, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2300, new Class[]{View.class}, Void.TYPE);
        } else {
            // Depends on setData having stored mPartRefundInfo before handleDish attaches this
            // listener. With no text block, the presenter receives null.
            viewPartRefund.mPresenter.showPartRefundDiscount(viewPartRefund.mPartRefundInfo.text == null ? null : viewPartRefund.mPartRefundInfo.text.discount_explain);
        }
    }
}
