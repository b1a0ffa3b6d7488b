package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Chooses the action ViewSimpleCardButton$34 runs when the confirm dialog's OK is pressed.
 */
public enum ViewSimpleCardButton$DialogType {
    Agree_AllRefund,
    Agree_PartRefund_AfterOrder,
    Pack,
    no_send,
    self_send;

    public static ChangeQuickRedirect changeQuickRedirect;
}
