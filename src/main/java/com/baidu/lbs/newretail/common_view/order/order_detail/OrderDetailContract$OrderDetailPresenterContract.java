/*
 * Declares what an order-detail presenter must offer its view. It has click handlers for printing,
 * phone calls, the map, tips, accepting, rejecting or cancelling an order, refunds, delivery calls
 * and packing. It also has direct actions such as cancelOrder, rejectOrder, acceptRefund and pack.
 * getData loads the order, and getOrderState and isPrinterConnect report state.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;

import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;

public interface OrderDetailContract$OrderDetailPresenterContract {

    boolean onPrintOrderClick();

    void onUserPhoneClick();

    void onTitlePhoneClick();

    int getOrderState();


    boolean isPrinterConnect();

    void onUnDispatch();

    void onSelfDispatch();

    void onCancelDeliveryCallClick();

    void onGotoMapClick();

    void onPartRefundClick();

    void onCommissionTipClick();

    void onOtherTipClick();

    void onRejectOrderClick();

    void onCancelOrderClick();

    void onAcceptOrderClick();

    void onRejectRefundClick();

    void onAcceptRefundClick();

    void onReplyRemindClick();

    void onCallDeliveryClick();

    void getData();

    /**
     * Cancelling takes a reason text and a reason code, the same pair rejectRefund takes.
     */
    void cancelOrder(String cancel_reason, String cancel_reason_code);

    /**
     * Rejecting takes a third string, the content for the chosen reason code, beyond the pair that
     * cancelOrder uses.
     */
    void rejectOrder(String cancel_reason, String cancel_reason_code, String cancel_reason_code_content);

    void acceptRefund();

    void acceptAndPrint();

    void replyRemind();

    void rejectRefund(String cancel_reason, String cancel_reason_code);

    void confirmCall();

    void showUserRefundPartWindow(final OrderInfo$PartRefundInfo partRefundInfo);

    void acceptUserPartRefund();

    void showPartRefundInfo(String reason);

    void showPartRefundDiscountPopOnPop(String content);

    void showPartRefundDiscount(String content);

    void showRiderCallDialog();//显示配送中呼叫骑手提示框

    void claimIndemnity();//理赔申请

    void onPackClick();//点击打包

    void pack();//打包


}
