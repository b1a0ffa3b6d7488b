/*
 * Defines the MVP pair for the refund-detail screen. The view shows and hides loading, redraws
 * itself from an OrderInfo, and opens the reject and confirm dialogs. The presenter loads the
 * order and carries out the refund actions.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;

import com.valravel.ebai.baselib.model.OrderInfo;

/**
 * 退款详情 MVP 协议接口
 */
public interface OrderRefundDetailContract {


    interface OrderDetailViewContract {

        void hideLoading();

        void showLoading();

        void refreshView(OrderInfo data);

        void showRejectRefundDialog();

        void showConfirmRefundDialog();

        Context getContext();
    }

    interface OrderDetailPresenterContract {

        void getData();

        void onRejectRefundClick();

        void onAcceptRefundClick();

        void acceptRefund();

        void acceptUserPartRefund();

        void showLoading();

        void hideLoading();
    }

}
