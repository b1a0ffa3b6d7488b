/*
 * Handles clicks on the part-refund tip icon by passing the refund explanation of the current part
 * refund to the presenter.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPartRefund$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewPartRefund viewPartRefund;

    ViewPartRefund$1(ViewPartRefund viewpartrefund) {
        viewPartRefund = viewpartrefund;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2299, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2299, new Class[]{View.class}, Void.TYPE);
        } else {
            // setData stores mPartRefundInfo before it attaches this listener. If the text block
            // is missing, the presenter gets null instead of the call failing.
            viewPartRefund.mPresenter.showPartRefundInfo(viewPartRefund.mPartRefundInfo.text == null ? null : viewPartRefund.mPartRefundInfo.text.refund_explain);
        }
    }
}
