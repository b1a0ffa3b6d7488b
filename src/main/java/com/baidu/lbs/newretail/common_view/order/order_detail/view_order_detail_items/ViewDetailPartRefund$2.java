/*
 * Click handler that flips the owning card between collapsed and expanded by passing the negation
 * of its current mIsHide to refreshOpenCloseView.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

public class ViewDetailPartRefund$2 implements View.OnClickListener {
    final ViewDetailPartRefund partRefund;

    ViewDetailPartRefund$2(ViewDetailPartRefund viewdetailpartrefund) {
        partRefund = viewdetailpartrefund;
    }

    @Override
    public void onClick(View v) {
        partRefund.refreshOpenCloseView(!partRefund.mIsHide);
    }
}
