/*
 * Click handler that passes the refund-explanation text of the refund record captured at
 * construction to the owning view's presenter. The presenter is read from the owning view when the
 * click happens.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;

public class ViewDetailPartRefund$1 implements View.OnClickListener {
    final ViewDetailPartRefund partRefund;
    final OrderInfo$PartRefundInfo val$refundInfo;

    ViewDetailPartRefund$1(ViewDetailPartRefund viewdetailpartrefund, OrderInfo$PartRefundInfo partrefundinfo) {
        partRefund = viewdetailpartrefund;
        val$refundInfo = partrefundinfo;
    }

    @Override
    public void onClick(View v) {
        partRefund.mPresenter.showPartRefundInfo(val$refundInfo.text.refund_explain);
    }
}
