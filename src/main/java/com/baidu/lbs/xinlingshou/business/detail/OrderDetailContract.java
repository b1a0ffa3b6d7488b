/*
 * Declares the contract between the order-detail screen and its presenter: the view side offers
 * display operations such as dialogs, loading state, toasts and starting activities for a result,
 * while the presenter side takes user actions and runs order operations like accepting,
 * cancelling, rejecting, refunding, packing, calling delivery and printing. Neither interface
 * holds state; they only fix the set of methods each side must offer.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public interface OrderDetailContract {

    interface OrderDetailViewContract {

        void refreshView(OrderInfo data);

        void hidePickOverTip();

        void reshowTitle();

        void customTitleView();

        void showLoading();

        void hideLoading();

        void showCancelDialog(boolean isRefundOrder);

        void showRejectDialog(boolean isArrangementOrder);

        void showClearInventoryDialog(List<ClearInventoryMo> clearList, String orderId, String reason, boolean isArrangement);

        void showConfirmRefundDialog(OrderInfo orderInfo);

        void showRejectRefundDialog(OrderInfo orderInfo);

        void showPartRefundDiscount(String saleTotalFee);

        void showPartRefundTip(String partRefundIvrTip);

        void showPhoneIcon();

        void showToast(String message);

        /**
         * Asks the screen to start an activity for a result; reqCode is the request code that
         * comes back with the reply.
         */
        void startAcForResult(Intent intent, int reqCode);

        void showCallDialog(PreCallCallBackModel data, String orderId);

        Context getContext();
    }

    interface OrderDetailPresenterContract {

        void getData();

        void onCallDeliveryClick();

        void onCallBirdRunClick(OrderInfo.OrderBasic order_basic);

        void onCancelBirdRunCallClick(OrderInfo.OrderBasic order_basic);

        void onUnDispatch();

        void onSelfDispatch();

        void onCancelDeliveryCallClick();

        void onRejectOrderClick();

        void cancelOrder(String orderId, String reason, List<String> pickIds);

        /**
         * Unlike cancelOrder, this takes a single pickId together with a list of patchPickIds.
         */
        void rejectOrder(String orderId, String reason, String pickId, List<String> patchPickIds);

        void clearInventory(String orderId, String reason, List<ClearInventoryMo> auditGoods);

        void onCancelOrderClick();

        void onAcceptOrderClick();

        void acceptAndPrint();

        void onPartRefundClick();

        void onPackClick();

        void onGotoMapClick();

        void onAcceptRefundClick();

        void onRejectRefundClick();

        void acceptRefund();

        void acceptUserPartRefund();

        void rejectRefund(String id, String rejectReason);

        void finishSelfDelivery();

        void changeProWeightInfo(int pos, String proGoodId, String newWeight);

        void showDeliveryPhone(OrderInfo.OrderBasic order_basic);

        void getBindAliPrinterInfo();

        boolean getBindAliPrinterStatus();

        boolean onPrintOrderClick();

        /**
         * Takes a listener type nested in OrderDetailPresenter, so this contract depends on that
         * concrete class.
         */
        void callAlipayPrintOrder(OrderDetailPresenter.OnPrintListener onPrintListener);

        void pack();

        boolean isPrinterConnect();

        int getOrderState();

        String getOrderType();

        void setCountDownListener(OnCountDownListener listener);

        void startCountDown(long cureenTime, long orderTimeOut);

        /**
         * These four share names with view-contract methods, giving the presenter matching display
         * operations.
         */
        void reshowTitle();

        void showLoading();

        void hideLoading();

        void showPartRefundDiscount(String saleTotalFee);

        void showPartRefundInfo(String partRefundIvrTip);

        /**
         * Receives the remaining time as whole seconds in an int.
         */
        interface OnCountDownListener{
            void onCountDown(int leftSecond);
        }

        String getPageFrom();

        void onTitlePhoneClick();
    }
}
