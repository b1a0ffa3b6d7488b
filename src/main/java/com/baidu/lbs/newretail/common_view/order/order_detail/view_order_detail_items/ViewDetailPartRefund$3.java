/*
 * Click handler that hands the discount-explanation text of the captured refund record to the
 * owning view's presenter. The footer's help icon uses it.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;

public class ViewDetailPartRefund$3 implements android.view.View.OnClickListener {
    final ViewDetailPartRefund partRefund;
    final OrderInfo$PartRefundInfo val$refundInfo;

    ViewDetailPartRefund$3(ViewDetailPartRefund viewdetailpartrefund, OrderInfo$PartRefundInfo partrefundinfo) {
        partRefund = viewdetailpartrefund;
        val$refundInfo = partrefundinfo;
    }

    @Override
    public void onClick(View view) {
        // This listener is attached only when refund_discount_price is non-empty, so the discount
        // row is always visible when it can fire.
        partRefund.mPresenter.showPartRefundDiscount(val$refundInfo.text.discount_explain);
    }
}
