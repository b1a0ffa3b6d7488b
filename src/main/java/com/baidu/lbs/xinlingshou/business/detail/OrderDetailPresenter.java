/*
 * Drives an order-detail screen: it keeps the current OrderInfo, sends the network requests behind
 * each order action (accept, reject, cancel, refunds, picking, delivery calls, stock adjustment)
 * and reports results back through the view contract. Most actions follow one pattern: show
 * loading, call a service with an anonymous or field callback, hide loading in that callback, show
 * a toast, then reload with getData. getData sends every reload through mOrderInfoCallback, which
 * is where mOrderInfo is replaced and the view is redrawn. Action methods that read
 * mOrderInfo.order_basic need mOrderInfo to be set first, either by the four-argument constructor
 * or by a completed getData.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.common.dialog.ChangePriceiDialog;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.ClaimIndemnityActivity;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.model.ApplyCancelReturnMo;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.baidu.lbs.xinlingshou.model.ClearInventoryWrapperMo;
import com.baidu.lbs.xinlingshou.model.CompensationMo;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.model.PartRefundProductNewMo;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.model.pizza.AliPrinterBindMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.rn.DefaultReactNativeActivity;
import com.baidu.lbs.xinlingshou.rn.modules.Convert;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.ButtonActionUtil;
import com.baidu.lbs.xinlingshou.widget.dialog.NewDialogManager;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.Arguments;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

/**
 * Presenter for the order-detail view that also serves as the change-price dialog's view
 * controller; all UI effects go through mViewContract, so swapping it with setView redirects every
 * later callback.
 */
public class OrderDetailPresenter implements OrderDetailContract.OrderDetailPresenterContract,
        ChangePriceiDialog.ViewController {
    private Context mContext;
    private OrderDetailContract.OrderDetailViewContract mViewContract;
    private String mOrderId;
    private String mOrderType;
    private String pageFrom;
    private OrderInfo mOrderInfo;
    /**
     * Written by rejectOrder and cancelOrder before their request is sent, so they hold the values
     * of the latest attempt whether or not the server accepted it.
     */
    private int mCancelStatus;
    private String mCancelReason;
    /**
     * Read by getBindAliPrinterStatus, which treats a non-blank deviceSN as "bound".
     */
    private AliPrinterBindMo.DataBean bindDataInfo;
    /**
     * Cache of the delivery pre-call price; once a non-null result is stored, onCallDeliveryClick
     * shows the dialog from it without asking the server again.
     */
    private PreCallCallBackModel mPrice;//呼叫配送的预估价格
    private CountDownTimer timer = null;
    /**
     * Tick index handed to countDownListener; reset to 0 by each startCountDown.
     */
    private int count;
    private OnCountDownListener countDownListener;


    /**
     * Used when the caller already has the order loaded; mOrderType and pageFrom stay null here,
     * so getData sends a null page source.
     */
    public OrderDetailPresenter(OrderDetailContract.OrderDetailViewContract viewContract, OrderInfo orderInfo, String orderId, Context context) {
        this.mViewContract = viewContract;
        this.mOrderId = orderId;
        this.mContext=context;
        this.mOrderInfo = orderInfo;
    }

    /**
     * Used when only ids are known; mOrderInfo stays null until the first successful getData, so
     * order actions must wait for that load.
     */
    public OrderDetailPresenter(OrderDetailContract.OrderDetailViewContract viewContract, String orderId, String orderType, String pageFrom, Context context) {
        this.mViewContract = viewContract;
        this.mOrderId = orderId;
        this.mOrderType = orderType;
        this.pageFrom = pageFrom;
        this.mContext = context;
    }


    /**
     * Cancels and drops the timer so later calls do nothing; without it the listener keeps
     * receiving ticks until the total time runs out.
     */
    public void cancelTimer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }

    }

    public void startAcForResult(Intent intent, int requestCode){
        mViewContract.startAcForResult(intent, requestCode);
    }
    @Override
    public void startCountDown(long totalTime,long interTime){
        // Restarting always begins the index at 0 again.
        count = 0;
        timer = new CountDownTimer(totalTime, interTime) {
            @Override

            public void onTick(long millisUntilFinished) {
                if (countDownListener != null) {
                    countDownListener.onCountDown(count);
                }
                // Incremented after notifying, so the first tick reports 0.
                count++;
            }

            public void onFinish() {
            }
        };
        timer.start();
    }

    @Override
    public void finishSelfDelivery() {
        mViewContract.showLoading();
        MTopPizzaService.finishSelfDelivery(mOrderInfo.order_basic.eleme_order_id, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String responseCode, String msg, Object result) {
                mViewContract.hideLoading();
                AlertMessage.show("配送已完成");
                getData();
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                super.onCallError(errorCode, response, message, obj);
                mViewContract.hideLoading();
            }
        });
    }

    @Override
    public void setCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * The single place a fetched order replaces mOrderInfo; a null result keeps the old order and
     * skips refreshView, while every outcome (success, error, failure, cancel) hides the loading
     * indicator. Success records 1 and server error records 0 via recordOrderDetailBuried.
     */
    private MtopDataCallback<OrderInfo> mOrderInfoCallback = new MtopDataCallback<OrderInfo>() {
        @Override
        public void onRequestComplete(String responseCode, String msg, OrderInfo result) {
            mViewContract.hideLoading();
            AnswersUtil.recordOrderDetailBuried(1);
            if (result != null) {
                mOrderInfo = result;
                mViewContract.refreshView(result);
            }
        }

        @Override
        public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
            super.onCallError(errorCode, response, message, obj);
            mViewContract.hideLoading();
            AnswersUtil.recordOrderDetailBuried(0);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
            mViewContract.hideLoading();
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
     * Replaces the view; callbacks read mViewContract when they fire, so requests already in
     * flight report to the new view.
     */
    public void setView(OrderDetailContract.OrderDetailViewContract view) {
        this.mViewContract = view;
    }

    @Override
    public void getData() {
        mViewContract.showLoading();
        MTopPizzaService.getOrderInfo(mOrderId, pageFrom, mOrderInfoCallback);
    }


    /**
     * Callback for agreeing to a full refund; the reload is delayed by 500 ms through
     * getDataForDelay instead of being issued immediately.
     */
    private MtopDataCallback mAcceptRefundCallback = new MtopDataCallback() {
        @Override
        public void onRequestComplete(String responseCode, String msg, Object result) {
            getDataForDelay();
            mViewContract.hideLoading();
            AlertMessage.show("同意退款成功");
        }

        @Override
        public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
            super.onCallError(errorCode, response, message, obj);
            mViewContract.hideLoading();
            AlertMessage.show("同意退款失败");
        }
    };

    /**
     * Same behaviour as mAcceptRefundCallback, used for agreeing to a user's partial refund.
     */
    private MtopDataCallback mMtopAcceptRefundCallback = new MtopDataCallback() {
        @Override
        public void onRequestComplete(String responseCode, String msg, Object result) {
            getDataForDelay();
            mViewContract.hideLoading();
            AlertMessage.show("同意退款成功");
        }

        @Override
        public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
            super.onCallError(errorCode, response, message, obj);
            mViewContract.hideLoading();
            AlertMessage.show("同意退款失败");
        }
    };

    /**
     * Callback for refusing a refund; unlike the accept callbacks it reloads at once, and the
     * failure toast appends the server's message from response.getRetMsg().
     */
    private MtopDataCallback mRejectRefundCallback = new MtopDataCallback() {
        @Override
        public void onRequestComplete(String responseCode, String msg, Object result) {
            mViewContract.hideLoading();
            getData();
            AlertMessage.show("拒绝退款成功");
        }

        @Override
        public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
            super.onCallError(errorCode, response, message, obj);
            mViewContract.hideLoading();
            AlertMessage.show("拒绝退款失败：" + response.getRetMsg());
        }
    };

    /**
     * Callback for the plain HTTP layer (NetCallback rather than MtopDataCallback); success
     * reloads the order, and both cancel and failure hide loading, only transport failure showing
     * a toast.
     */
    private NetCallback mReplyRemindCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int requestCode, String msg, Object result) {
            mViewContract.hideLoading();
            getData();
            AlertMessage.show("回复催单成功");
        }

        @Override
        public void onCallCancel(Call call) {
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            mViewContract.hideLoading();
            AlertMessage.show("回复催单失败");
        }

        @Override
        public void onRequestFailure(int requestCode, String msg, Object result) {
            super.onRequestFailure(requestCode, msg, result);
            mViewContract.hideLoading();
        }
    };

    /**
     * Schedules getData 500 ms later; new Handler() binds to the calling thread's Looper, so this
     * must run on a thread that has one, such as the main thread these callbacks use.
     */
    private void getDataForDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 500);
    }

    @Override
    public void getBindAliPrinterInfo() {
        String ele_id = LoginManager.getInstance().getEleId();

    }

    /**
     * 获取用户绑定淘宝云打印的状态
     *
     * @return true 绑定了 false 没有绑定
     */
    @Override
    public boolean getBindAliPrinterStatus() {
        // Bound only when bind data exists and its device serial is non-blank; a whitespace-only
        // serial counts as not bound.
        if (bindDataInfo != null && StringUtils.isNotBlank(bindDataInfo.deviceSN)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 蓝牙打印机是否已连接
     */
    @Override
    public boolean isPrinterConnect() {
        // Only a connected Bluetooth printer counts; onPrintOrderClick depends on this check.
        return UtilsPrinter.isBlueToothConnected();
    }

    @Override
    public int getOrderState() {
        if (mOrderInfo != null) {
            return Integer.parseInt(mOrderInfo.order_basic.status);
        } else {
            return -1;
        }
    }

    public String getOrderId(){
        return mOrderId;
    }

    @Override
    public String getOrderType() {
        return mOrderType;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public void onRejectOrderClick() {
        // 预接单处方订单的拒单预处理
        boolean isPrescription = ButtonActionUtil.preRejectPrescriptionOrder(mOrderInfo);
        if (isPrescription) {
            // 不执行后续逻辑
            return;
        }
        // The dialog receives is_from_tp_new_retail so it can vary its options; without a loaded
        // order nothing is shown.
        if (mOrderInfo != null && mOrderInfo.order_basic != null) {
            mViewContract.showRejectDialog(mOrderInfo.order_basic.is_from_tp_new_retail);
        }
    }

    @Override
    public void rejectOrder(String cancelStatus, String matchCode, String cancelReason, List<String> imgList) {
        mViewContract.showLoading();
        mCancelStatus = Integer.valueOf(cancelStatus);
        mCancelReason = matchCode;

        // Images are sent as a JSON array string, e.g. ["a.jpg","b.jpg"]; a null or empty list
        // sends "".
        String jsonImgs = (imgList != null && imgList.size() > 0) ? JSONArray.toJSONString(imgList) : "";
        MtopService.refuseOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id,
                cancelStatus, matchCode, cancelReason, jsonImgs, new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String responseCode, String msg, Object result) {
                        mViewContract.hideLoading();
                        AlertMessage.show("拒绝订单成功");
                        // Delayed reload, giving the server a moment before the order is fetched
                        // again.
                        getDataForDelay();
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                        super.onCallError(errorCode, response, message, obj);
                        mViewContract.hideLoading();
                        AlertMessage.show("拒绝订单失败");
                    }
                });
    }

    @Override
    public void onAcceptOrderClick() {
        //预接单处方订单的接单预处理
        boolean takenOver = ButtonActionUtil.preAcceptPrescriptionOrder(mContext, mOrderInfo);
        if(takenOver){
            return;
        }

        mViewContract.showLoading();

        MTopPizzaService.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, false, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String responseCode, String msg, Object result) {
                mViewContract.hideLoading();
                // The toast uses order_index from the order held before the reload, e.g.
                // "#12已接单，请及时备货".
                AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "已接单，请及时备货");
                getData();
                PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_SUCC);
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                super.onCallError(errorCode, response, message, obj);
                mViewContract.hideLoading();
                AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "接单失败，重新接单");
                PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_FAIL);
            }
        });
    }

    @Override
    public boolean onPrintOrderClick() {
        if (isPrinterConnect()) {
            PrintReceiptUtil.printAllReceipt(mOrderInfo);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 一键接单并打印
     */
    @Override
    public void acceptAndPrint() {
        //预接单处方订单的接单预处理
        boolean takenOver = ButtonActionUtil.preAcceptPrescriptionOrder(mContext, mOrderInfo);
        if(takenOver){
            return;
        }

        mViewContract.showLoading();
        MTopPizzaService.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, false, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String responseCode, String msg, Object result) {
                boolean isPrint = onPrintOrderClick();
                if (isPrint) {
                    AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "接单并打印成功，请及时备货");
                } else {
                    AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "已成功接单，但订单未打印，请及时备货");
                }
                getData();
                mViewContract.hideLoading();
                PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_SUCC);
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                super.onCallError(errorCode, response, message, obj);
                mViewContract.hideLoading();
                AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "接单失败，重新接单");
                PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_FAIL);
            }
        });

        // Runs right after the request is issued, so the stored time marks the attempt regardless
        // of whether acceptance succeeds.
        SharedPrefManager.getInstance().putLong("last_accept_order_time",
                System.currentTimeMillis());
    }

    @Override
    public void onRejectRefundClick() {
        mViewContract.showRejectRefundDialog(mOrderInfo);
    }

    @Override
    public void rejectRefund(String aduitId, String reason) {
        mViewContract.showLoading();
        MtopService.orderRefundRefuse(mOrderInfo.order_basic, reason, aduitId, mRejectRefundCallback);
    }

    @Override
    public void onAcceptRefundClick() {
        mViewContract.showConfirmRefundDialog(mOrderInfo);
    }

    @Override
    public void acceptRefund() {
        mViewContract.showLoading();
        // Full refund agreement, reported through mAcceptRefundCallback with its delayed reload.
        MtopService.orderRefundApply(mOrderInfo.order_basic, mAcceptRefundCallback);
    }

    @Override
    public void acceptUserPartRefund() {
        mViewContract.showLoading();
        // Partial refund agreement, reported through mMtopAcceptRefundCallback.
        MtopService.agreeUerPartRefund(mOrderInfo.order_basic, mMtopAcceptRefundCallback);
    }

    /**
     * Agrees to a return-goods refund; only a response code of exactly "SUCCESS" counts as success
     * and triggers an immediate order-loop poll, yet success, other codes and server error all end
     * with a delayed reload.
     */
    public void acceptReturnGoodRefund() {
        mViewContract.showLoading();
        MtopService.userReturnGoodsAgree(mOrderInfo.order_basic, new MtopDataCallback<ApplyCancelReturnMo>() {
            @Override
            public void onRequestComplete(String responseCode, String msg, ApplyCancelReturnMo result) {
                if (responseCode.equals("SUCCESS")) {
                    AlertMessage.show("同意退货成功");
                    OrderLooperManager.getInstance().loopApi();
                } else {
                    AlertMessage.show("操作失败");
                }
                mViewContract.hideLoading();
                getDataForDelay();
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                super.onCallError(errorCode, response, message, obj);
                mViewContract.hideLoading();
                getDataForDelay();
            }
        });
    }

    @Override
    public void onCancelOrderClick() {
        mViewContract.showCancelDialog(mOrderInfo.order_basic.is_from_tp_new_retail);
    }

    @Override
    public void cancelOrder(String cancelStatus, String matchCode, List<String> imgList) {
        mViewContract.showLoading();
        mCancelStatus = Integer.valueOf(cancelStatus);
        mCancelReason = matchCode;

        String jsonImgs = (imgList != null && imgList.size() > 0) ? JSONArray.toJSONString(imgList) : "";
        MtopService.cancelOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id,
                matchCode, "", cancelStatus, jsonImgs, new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String responseCode, String msg, Object result) {
                        mViewContract.hideLoading();
                        AlertMessage.show("取消订单成功");
                        UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CancelOrder_Success", "a2f0g.13058176");
                        getDataForDelay();
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                        super.onCallError(errorCode, response, message, obj);
                        mViewContract.hideLoading();
                        AlertMessage.show("取消订单失败");
                    }
                });
    }

    @Override
    public void onPartRefundClick() {

        Intent intent = new Intent(mViewContract.getContext(), DefaultReactNativeActivity.class);

        String appName = "PartialRefund";
        intent.putExtra("appName", appName);
        Bundle reactData = new Bundle();
        // Serialises OrderInfo to JSON and parses it back as a Map so Convert and Arguments can
        // turn it into a nested Bundle.
        Map<String, Object> beanMap = JSON.parseObject(JSON.toJSON(mOrderInfo).toString(), Map.class);
        reactData.putBundle("order", Arguments.toBundle(Convert.fromMap((Map) beanMap)));
        intent.putExtra("initial", reactData);

        ((ActivityResultCallbackRegistry) mViewContract.getContext()).register(new ActivityResultCallbackRegistry.CallbackOnce() {

            @Override
            public boolean handleResult(int requestCode, int resultCode, Intent data) {

                // Only a confirmed result for this request code is parsed; the "products" entry of
                // the "result" bundle is round-tripped through JSON into PartRefundProductNewMo
                // objects.
                if (requestCode == 1231 && resultCode == Activity.RESULT_OK) {

                    List<PartRefundProductNewMo> products = JSON.parseArray(JSON.toJSONString(Arguments.fromBundle(data.getBundleExtra("result")).toHashMap().get("products")), PartRefundProductNewMo.class);
                    // The parsed list is attached to the returned Intent under "prt_refund", and a
                    // global refresh message asks the detail page to reload.
                    data.putExtra("prt_refund", (Serializable) products);

                    GlobalEvent.sendMsgRefreshOrderDetail();

                }
                // Claims every 1231 result, including cancelled ones, so the once-only handler is
                // consumed either way.
                return requestCode == 1231;
            }
        });
        ((Activity) mViewContract.getContext()).startActivityForResult(intent, 1231);

    }

    @Override
    public void onPackClick() {
        //如果存在处理中的退款，拣货完成前需要弹窗提醒
        if (mOrderInfo.refundOrderInfoList != null && mOrderInfo.refundOrderInfoList.size() > 0) {
            RefundOrderInfo refundOrderInfo = mOrderInfo.refundOrderInfoList.get(0);
            if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                LoopMo.MessageBean data1 = new LoopMo.MessageBean();
                data1.setTitle("顾客申请部分退款");
                data1.setLeftDesc("继续拣货完成");
                data1.setRightDesc("去处理退款");
                data1.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                NewDialogManager.showNewTitleAbstractDialog(mContext, data1, new NewDialogManager.OnDialogClickListener() {
                    public void onFeedbackClick() {
                    }

                    @Override
                    public void onOKClick() {
                        //跳转退款页面
                        String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId="+mOrderInfo.order_basic.order_id;
                        ERouter.route(mContext, url);
                    }

                    @Override
                    public void onCancelClick() {
                        pack();
                    }
                });
                // Returns so picking does not start while the dialog is open; it continues only
                // through onCancelClick.
                return;
            }
        }
        pack();
    }

    @Override
    public void pack(){
        OrderInfo.OrderBasic basic = mOrderInfo == null ? null : mOrderInfo.order_basic;
        if(basic == null){
            return;
        }
        mViewContract.showLoading();
        MTopPizzaService.pick(basic.order_id, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String responseCode, String msg, Object result) {
                mViewContract.hideLoading();
                mViewContract.hidePickOverTip();
                AlertMessage.show("拣货完成操作成功");
                getData();
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                super.onCallError(errorCode, response, message, obj);
                mViewContract.hideLoading();
                // The failure path also reloads, so the screen shows the server's current state
                // after a rejected pick.
                getData();
            }
        });
    }

    @Override
    public void onCallDeliveryClick() {
        if(mPrice==null){
            mViewContract.showLoading();
            MTopPizzaService.getPreCallPrice(mOrderInfo.order_basic.eleme_order_id, "APOLLO", new MtopDataCallback<PreCallCallBackModel>() {
                @Override
                public void onRequestComplete(String responseCode, String msg, PreCallCallBackModel result) {
                    mViewContract.hideLoading();
                    if(result!=null){
                        mPrice=result;
                        mViewContract.showCallDialog(result,mOrderInfo.order_basic.eleme_order_id);
                    }
                }
                @Override
                public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                    super.onCallError(errorCode, response, message, obj);
                    AlertMessage.show("呼叫众包失败");
                    mViewContract.hideLoading();
                }
            });
        }else{
            mViewContract.showCallDialog(mPrice,mOrderInfo.order_basic.eleme_order_id);
        }
    }

    @Override
    public void onCallBirdRunClick(OrderInfo.OrderBasic basic) {
        if (mOrderInfo.refundOrderInfoList != null && mOrderInfo.refundOrderInfoList.size() > 0) {
            RefundOrderInfo refundOrderInfo = mOrderInfo.refundOrderInfoList.get(0);
            if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                LoopMo.MessageBean data1 = new LoopMo.MessageBean();
                data1.setTitle("顾客申请部分退款");
                data1.setLeftDesc("继续呼叫骑手");
                data1.setRightDesc("去处理退款");
                data1.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                NewDialogManager.showNewTitleAbstractDialog(mContext, data1, new NewDialogManager.OnDialogClickListener() {
                    public void onFeedbackClick() {
                    }

                    @Override
                    public void onOKClick() {
                        //跳转退款页面
                        String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId="+mOrderInfo.order_basic.order_id;
                        ERouter.route(mContext, url);
                    }

                    @Override
                    public void onCancelClick() {
                        BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext, basic);
                    }
                });
                return;
            }
        }
        BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext, basic);
    }

    @Override
    public void onCancelDeliveryCallClick() {
        mViewContract.showLoading();
        MtopService.cancelDelivery("APOLLO", mOrderInfo.order_basic.eleme_order_id, mCancelCallZhongBaoCallback);
    }

    /**
     * Success reloads the order and failure shows a toast; both hide loading first.
     */
    private MtopDataCallback mCallZhongBaoCallback = new MtopDataCallback() {
        @Override
        public void onRequestComplete(String responseCode, String msg, Object result) {
            mViewContract.hideLoading();
            AlertMessage.show("呼叫众包成功");
            getData();
        }

        @Override
        public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
            super.onCallError(errorCode, response, message, obj);
            mViewContract.hideLoading();
            AlertMessage.show("呼叫众包失败");
        }
    };

    /**
     * Result handler for onCancelDeliveryCallClick; success reloads the order.
     */
    private MtopDataCallback mCancelCallZhongBaoCallback = new MtopDataCallback() {
        @Override
        public void onRequestComplete(String responseCode, String msg, Object result) {
            mViewContract.hideLoading();
            AlertMessage.show("取消呼叫众包成功");
            getData();
        }

        @Override
        public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
            super.onCallError(errorCode, response, message, obj);
            mViewContract.hideLoading();
            AlertMessage.show("取消呼叫众包失败");

        }
    };

    @Override
    public void onCancelBirdRunCallClick(OrderInfo.OrderBasic basic) {
        BirdRunErrandManager.getInstance().cancelCallHBirdRun(basic);
    }

    @Override
    public void onTitlePhoneClick() {
        String url = "shopkeeper://native?pageName=webview.com&title=联系客服&url=https://help.service.example/service-center-new/?channelId=829&orderId=" + mOrderId;
        ERouter.route(mContext, url);
        UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallService", "a2f0g.13058176");
    }

    @Override
    public void showPartRefundInfo(String refundText) {
        mViewContract.showPartRefundTip(refundText);
    }

    @Override
    public void showPartRefundDiscount(String refundFee) {
        mViewContract.showPartRefundDiscount(refundFee);
    }

    @Override
    public void onUnDispatch() {
        mViewContract.showLoading();
        MtopService.exceptionOrderIKnow(
                DataUtils.safe(mOrderInfo.order_basic.eleme_order_id),
                DataUtils.safe(mOrderInfo.order_basic.waimai_release_id),
                new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String responseCode, String msg, Object result) {
                        AlertMessage.show("操作成功");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                        getData();
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                        super.onCallError(errorCode, response, message, obj);
                        mViewContract.hideLoading();
                        AlertMessage.show("操作失败，请重试");
                        // The first-tab list is refreshed even on failure so it matches the
                        // server's state.
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }
                }
        );
    }

    @Override
    public void onSelfDispatch() {
        mViewContract.showLoading();
        MTopPizzaService.sendSelf(
                DataUtils.safe(mOrderInfo.order_basic.eleme_order_id),
                DataUtils.safe(mOrderInfo.order_basic.waimai_release_id),
                new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String responseCode, String msg, Object result) {
                        AlertMessage.show("操作成功");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                        getData();
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                        super.onCallError(errorCode, response, message, obj);
                        mViewContract.hideLoading();
                        AlertMessage.show("操作失败，请重试");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }
                }
        );
    }

    /**
     * Asks whether the order can be claimed. On code "0" opens ClaimIndemnityActivity with the
     * compensation data; otherwise shows the server's reason.
     */
    public void claimIndemnity() {
        MtopService.getCompensationInfo(mOrderInfo.order_basic.eleme_order_id, new MtopDataCallback<CompensationMo>() {
            @Override
            public void onRequestComplete(String code, String reasonMsg, CompensationMo data) {
                // Only the string code "0" allows a claim; any other code shows the server's
                // reason formatted into the order_can_not_claim string.
                if ("0".equals(code)) {
                    Intent intent = new Intent(mContext, ClaimIndemnityActivity.class);
                    intent.putExtra("key_claim_data", data);
                    intent.putExtra("key_order_id", mOrderInfo.order_basic.eleme_order_id);
                    mContext.startActivity(intent);
                } else {
                    DialogUtil.showTvNormal(mContext, ResUtil.getStringRes(R.string.claim_tishi),
                            ResUtil.getStringRes(R.string.order_can_not_claim, reasonMsg), new DialogUtil.OnClickListener() {
                                @Override
                                public void onClick(NiceDialog dialog, Object... args) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onGotoMapClick() {
        CheckOrderMapActivity.startCheckOrderMapActivityForResult((Activity) mContext, mOrderId, mOrderInfo.order_basic.user_address, mOrderInfo.order_basic.shop_user_distance);
    }


    @Override
    public void changeProWeightInfo(int weight, String productId, String skuId) {
        UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "ChangeWeighShop", "a2f0g.13058176");
        MtopService.updateorderproductv(mOrderId, productId, skuId, weight, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String responseCode, String msg, Object result) {
                mViewContract.showToast("修改成功");
                getData();
            }
        });
    }

    @Override
    public void reshowTitle() {
        mViewContract.reshowTitle();
    }

    @Override
    public void showDeliveryPhone(OrderInfo.OrderBasic basic) {
        GlobalEvent.sendMsgCallUpDialogCard(basic);
    }

    @Override
    public void clearInventory(String orderId, String OrderVersion, List<ClearInventoryMo> skuList) {
        // Adjusts stock for the order; on partial failure the server lists failed SKUs by id only,
        // so names are copied back from the request list before the failure dialog opens.
        MtopService.clearInventory(orderId, OrderVersion, new MtopDataCallback<ClearInventoryWrapperMo>() {
            @Override
            public void onRequestComplete(String responseCode, String msg, ClearInventoryWrapperMo wrapperMo) {
                if (!wrapperMo.isSuccess()) {
                    // Nested match by skuId: failures [A] against requests [A:"apple", B:"pear"]
                    // give A the name "apple"; ids with no match keep a null name.
                    for (ClearInventoryMo failItem : wrapperMo.getSkuFailList()) {
                        // mtop API 返回库存操作失败的商品，只携带了sku id，没有携带商品名称。我们需要用请求时，携带的商品名称，重新填回去。
                        for (ClearInventoryMo item : skuList) {
                            if (failItem.getSkuId().equals(item.getSkuId())) {
                                failItem.setGoodName(item.getGoodName());
                            }
                        }
                    }
                    mViewContract.showClearInventoryDialog(wrapperMo.getSkuFailList(), "库存调整失败", "以下商品库存调整失败", false);
                } else {
                    AlertMessage.show("库存调整成功");
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String message, Object obj) {
                super.onCallError(errorCode, response, message, obj);
                // A call error fails the whole batch, so the dialog lists every requested SKU with
                // the server message appended.
                String targetMsg = "以下商品库存调整失败，原因：" + response.getRetMsg();
                mViewContract.showClearInventoryDialog(skuList, "库存调整失败", targetMsg, false);
            }
        });
    }

    @Override
    public void showLoading() {
        mViewContract.showLoading();
    }

    @Override
    public void hideLoading() {
        mViewContract.hideLoading();
    }

    /**
     * Result shape for a print request: onSucess with an apply id and message, or onFail with an
     * error code and message.
     */
    public interface OnPrintListener {
        void onSucess(int applyId, String msg);

        void onFail(int errorCode, String msg);
    }

    @Override
    public void callAlipayPrintOrder(OnPrintListener onPrintListener) {

    }
}
