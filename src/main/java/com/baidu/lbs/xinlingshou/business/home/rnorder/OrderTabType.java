/*
 * Collects the string codes that name order-list tabs. TabEnumUtils builds tab models with these
 * codes and compares incoming tab codes against them.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder;

public @interface OrderTabType {

    String NEW_ORDER = "NewOrder";
    String ON_GOING = "OnGoing";
    String WAIT_DELIVERY = "WaitDelivery";
    String REFUND_CANCEL = "RefundCancel";
    String DELIVERY_EXCEPTION = "DeliveryException";
    String REMINDER_ORDER = "ReminderOrder";
    String CLAIMABLE = "Claimable";
    String APPEAL_CLAIMABLE = "AppealClaimable";
    String PICK_ORDER = "PickOrder";
    String ORDER_HELP = "OrderHelp";

}
