/*
 * Declares what an order-detail screen must do for its presenter. It shows or hides loading,
 * redraws itself from an OrderInfo, and opens the dialogs, pop-ups and tips for phone calls,
 * cancelling, rejecting, refunds, reminders, delivery calls and packing. getContext gives the
 * presenter a Context to work with.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;

import android.content.Context;

import com.baidu.lbs.net.type.EleZhongBaoPrice;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;

public interface OrderDetailContract$OrderDetailViewContract {
    void showLoading();
    void showCallPhoneDialog(String phoneNo);
    void showNiMing(String message);
    void showCommissionWindow(boolean isShow,OrderInfo info);
    void refreshView(OrderInfo goodsvo);
    void hideLoading();
    Context getContext();
    void showUserRefundPartWindow(final OrderInfo$PartRefundInfo partRefundInfo);
    void showCancelDialog();
    void showConfirmRefundDialog(final OrderInfo$OrderBasic orderBasic);
    void showRejectRefundDialog(final OrderInfo$OrderBasic orderBasic);
    void showRejectDialog();
    void showRemindDialog();
    void showOtherTipWindow();
    void showPartRefundTip(String reason);
    void showPartRefundDiscountPopOnPop(String content);
    void showPartRefundDiscount(String content);
    void showCallDialog(EleZhongBaoPrice eleZhongBaoPrice);
    void showPackDialog();
}
