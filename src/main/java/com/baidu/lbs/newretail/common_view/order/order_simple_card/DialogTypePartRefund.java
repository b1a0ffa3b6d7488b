package com.baidu.lbs.newretail.common_view.order.order_simple_card;

/** What the refund-refusal screen (ActivitySingleEditText) refuses: its "from" argument. */
public final class DialogTypePartRefund {
    /** Refusing the customer's part refund request. */
    public static final int REJECTREFUSE = 1;

    private DialogTypePartRefund() {
    }
}
