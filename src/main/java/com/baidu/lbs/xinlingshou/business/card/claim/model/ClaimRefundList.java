/*
 * Holds the refund order records returned by the claim refund info request; both claim list views
 * check only that this list is non-null before opening the order detail page.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.model;

import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 退款订单信息
 *
 */
public class ClaimRefundList implements Serializable {
    private List<RefundOrderInfo> refundOrderInfoList;

    public List<RefundOrderInfo> getRefundOrderInfoList() {
        return refundOrderInfoList;
    }

    public void setRefundOrderInfoList(List<RefundOrderInfo> refundOrderInfoList) {
        this.refundOrderInfoList = refundOrderInfoList;
    }
}
