package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 对弹框进一步处理: chooses what the confirm dialog's OK runs. The first five are handled by
 * ViewSimpleCardButton$34, the rest by ViewSimpleCardButton.showConfirmDialog's own OK listener.
 */
public enum ViewSimpleCardButton$DialogType {
    Agree_AllRefund,
    Agree_PartRefund_AfterOrder,
    Pack,
    no_send,
    self_send,
    // 取消订单，商家费用补偿
    CANCEL_ORDER_THERE_SEND,
    // 取消订单，我了解了
    CANCEL_ORDER_OTHER,
    // 拒绝退款
    REJECT_REFUND_ORDER,
    // 商家不能自配送
    ORDER_CNNOT_SEND_SELF,
    // 订单我已知晓
    ORDER_EXCEPTION_IKNOW,
    // 拒绝退款，我知道了
    REJECT_REFUND_IKNOW,
    // 呼叫骑士
    CALL_QI_SHI,
    // 取消呼叫骑士
    ORDER_CANCEL_CALL_RIDER;

    public static ChangeQuickRedirect changeQuickRedirect;
}
