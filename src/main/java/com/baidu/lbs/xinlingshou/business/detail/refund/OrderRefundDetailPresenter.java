/*
 * Drives the refund-detail screen through mViewContract. getData shows loading and requests the
 * order by id; the callback always hides loading and passes non-null data to refreshView. Reject
 * and accept clicks only ask the view to open its dialogs. The three accept methods then send a
 * request with the stored OrderBasic, and a completed request reloads the order 500 ms later
 * through getDataForDelay.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.os.Handler;

import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.model.ApplyCancelReturnMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

/**
 * 退款详情View的Controller
 */
public class OrderRefundDetailPresenter implements OrderRefundDetailContract.OrderDetailPresenterContract {

    /**
     * setView can replace this view. Every callback calls it without a null check, so it must be
     * set before any request completes.
     */
    private OrderRefundDetailContract.OrderDetailViewContract mViewContract;

    private String mOrderId;
    private OrderInfo.OrderBasic orderBasic;

    public OrderRefundDetailPresenter(OrderRefundDetailContract.OrderDetailViewContract viewContract,
                                      OrderInfo.OrderBasic orderBasic,
                                      String orderId, Context context) {
        this.mViewContract = viewContract;
        this.mOrderId = orderId;
        this.orderBasic = orderBasic;
    }

    public void setView(OrderRefundDetailContract.OrderDetailViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    @Override
    public void getData() {
        mViewContract.showLoading();
        MTopPizzaService.getOrderInfo(mOrderId, "", mOrderInfoCallback);
    }

    /**
     * Every handled outcome hides loading. A completed request records 1 and an onCallError
     * records 0. A completed request with null data leaves the view unchanged.
     */
    private MtopDataCallback<OrderInfo> mOrderInfoCallback = new MtopDataCallback<OrderInfo>() {

        @Override
        public void onRequestComplete(String retCode, String retMsg, OrderInfo data) {
            mViewContract.hideLoading();
            AnswersUtil.recordOrderDetailBuried(1L);
            if (data != null) {
                mViewContract.refreshView(data);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The base class handles the failure first, then loading is hidden.
            super.onFailure(call, e);
            mViewContract.hideLoading();
        }

        @Override
        public void onCallError(int retCode, MtopResponse mtopResponse, String retMsg, Object typeObject) {
            super.onCallError(retCode, mtopResponse, retMsg, typeObject);
            mViewContract.hideLoading();
            AnswersUtil.recordOrderDetailBuried(0L);
        }

        @Override
        public void onCallCancel(Call call) {
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            mViewContract.hideLoading();
        }

    };

    /**
     * new Handler() uses the Looper of the calling thread, so this must run on a thread that has
     * one. After 500 ms it runs getData again, which shows loading again.
     */
    private void getDataForDelay() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getData();
            }
        }, 500);
    }

    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public void onRejectRefundClick() {
        mViewContract.showRejectRefundDialog();
    }

    @Override
    public void onAcceptRefundClick() {
        mViewContract.showConfirmRefundDialog();
    }

    @Override
    public void acceptRefund() {
        // Accepting a full refund and a partial refund use different services and different
        // callbacks.
        mViewContract.showLoading();
        MtopService.orderRefundApply(orderBasic, mAcceptRefundCallback);
    }

    @Override
    public void acceptUserPartRefund() {
        mViewContract.showLoading();
        MtopService.agreeUerPartRefund(orderBasic, mMtopAcceptRefundCallback);
    }

    /**
     * 同意退货
     */
    public void acceptReturnGoodRefund() {
        mViewContract.showLoading();

        // Only a result code equal to "SUCCESS" counts as success and also triggers
        // OrderLooperManager's loop. resultCode must not be null here. On completion and on
        // onCallError alike, loading is hidden and the order is reloaded. Other callback types are
        // left to MtopDataCallback's own handling.
        MtopService.userReturnGoodsAgree(orderBasic, new MtopDataCallback<ApplyCancelReturnMo>() {
            @Override
            public void onRequestComplete(String resultCode, String resultMessage, ApplyCancelReturnMo data) {
                if (resultCode.equals("SUCCESS")) {
                    AlertMessage.show("同意退货成功");
                    OrderLooperManager.getInstance().loopApi();
                } else {
                    AlertMessage.show("操作失败");
                }
                mViewContract.hideLoading();
                getDataForDelay();
            }

            @Override
            public void onCallError(int retCode, MtopResponse mtopResponse, String retMsg, Object typeObject) {
                super.onCallError(retCode, mtopResponse, retMsg, typeObject);
                mViewContract.hideLoading();
                getDataForDelay();
            }
        });
    }

    /**
     * Any completion shows the success message and schedules a reload, whatever the result code.
     * onCallError hides loading and shows the failure message without reloading.
     */
    private MtopDataCallback mAcceptRefundCallback = new MtopDataCallback() {

        @Override
        public void onRequestComplete(String resultCode, String resultMessage,
                                      Object data) {
            getDataForDelay();
            mViewContract.hideLoading();

            AlertMessage.show("同意退款成功");
        }

        @Override
        public void onCallError(int retCode, MtopResponse mtopResponse, String retMsg, Object typeObject) {
            super.onCallError(retCode, mtopResponse, retMsg, typeObject);
            mViewContract.hideLoading();
            AlertMessage.show("同意退款失败");
        }
    };

    /**
     * Used for partial refunds and behaves the same as mAcceptRefundCallback: any completion
     * counts as success and reloads, while an error only hides loading and shows the failure
     * message.
     */
    private MtopDataCallback mMtopAcceptRefundCallback = new MtopDataCallback() {

        @Override
        public void onRequestComplete(String resultCode, String resultMessage,
                                      Object data) {
            getDataForDelay();
            mViewContract.hideLoading();
            AlertMessage.show("同意退款成功");
        }

        @Override
        public void onCallError(int retCode, MtopResponse mtopResponse, String retMsg, Object typeObject) {
            super.onCallError(retCode, mtopResponse, retMsg, typeObject);
            mViewContract.hideLoading();

            AlertMessage.show("同意退款失败");
        }
    };

    /**
     * showLoading and hideLoading only forward to the current view.
     */
    @Override
    public void showLoading() {
        mViewContract.showLoading();
    }

    @Override
    public void hideLoading() {
        mViewContract.hideLoading();
    }

}
