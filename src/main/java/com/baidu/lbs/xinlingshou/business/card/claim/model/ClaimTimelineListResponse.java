/*
 * Pairs a claim work order number with its timeline entries, reusing the timeline item type nested
 * in the refund order model. Both fields stay null until their setters are called, and neither
 * setter checks its input.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.model;

import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.io.Serializable;
import java.util.List;

public class ClaimTimelineListResponse implements Serializable {
    // 索赔工单号
    private String reverseOrderId;

    // 订单时间线列表
    private List<RefundOrderInfo.RefundOrderTimeLineListBean> compensationTimelineList;

    public String getReverseOrderId() {
        return reverseOrderId;
    }

    public void setReverseOrderId(String reverseOrderId) {
        this.reverseOrderId = reverseOrderId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are changes to this object's
     * state.
     */
    public List<RefundOrderInfo.RefundOrderTimeLineListBean> getCompensationTimelineList() {
        return compensationTimelineList;
    }

    public void setCompensationTimelineList(List<RefundOrderInfo.RefundOrderTimeLineListBean> compensationTimelineList) {
        this.compensationTimelineList = compensationTimelineList;
    }
}
