/*
 * Fills the button and description area of an order card for orders waiting to be delivered,
 * choosing one display state from the order's business type, delivery party, operation-button
 * flags and real_status. setDataDeliver is the entry point: it hides the view when order data is
 * missing, then tests the branches in priority order and returns after the first match. Only the
 * self-delivery fallback keeps going, so express, half-day and send-out parts can be layered onto
 * the default text. Click handlers show confirmation dialogs, call network services and, on
 * success, broadcast a refresh of the first-tab order list. A single countdown listener,
 * registered with the MyCountDownTimer singleton, updates the remaining pick time and is removed
 * when a new countdown starts or the view is detached.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.card.CardBtnView;
import com.baidu.lbs.xinlingshou.business.common.dialog.TipsDialog;
import com.baidu.lbs.xinlingshou.business.common.other.CallRiderActivity;
import com.baidu.lbs.xinlingshou.business.common.utils.CardUtil;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.OrderLogisticsActivity;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.model.OrderLogisticsInfoMo;
import com.baidu.lbs.xinlingshou.model.TipsMo;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.dialog.NewDialogManager;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * <p>
 * 订单卡片按钮区域模版-待配送
 */

public class CardBtnDescribeToBeDeliveredView extends CardBtnDescribeView {
    /**
     * Number of countdown updates already shown. It is reset when a new countdown starts, and
     * every update subtracts one more second from the remaining time.
     */
    protected int count;
    /**
     * The listener this view currently has registered with the shared MyCountDownTimer.
     * setCountDownButton replaces it with a new one, so only the most recent listener is kept here
     * for later removal.
     */
    protected MyCountDownTimer.OnCountDownListener listener;

    public CardBtnDescribeToBeDeliveredView(Context context) {
        super(context);
    }

    public CardBtnDescribeToBeDeliveredView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the countdown listener before detaching, so the shared timer stops writing to
     * tv_solid_duration once this card has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        MyCountDownTimer.getInstance().removeListener(listener);
        super.onDetachedFromWindow();
    }

    /**
     * Paints exactly one delivery state for the order. The order of the checks below sets the
     * priority: picking first, then rider-delivery states, then self-delivery. Later checks run
     * only when earlier ones did not return.
     */
    @SuppressLint("SetTextI18n")
    public void setDataDeliver(final OrderInfo info, String status) {
        // Without an order or its basic block there is nothing to show, so the whole card area is
        // hidden instead of leaving stale content from an earlier bind.
        if (info == null || info.order_basic == null) {
            ViewUtils.hideView(this);
            return;
        }

        final OrderInfo.OrderBasic orderBasic = info.order_basic;
        // Shows the delivery-failure description as a title line only when it is non-empty.
        // Otherwise the title is set to GONE, so text from a previous order does not linger.
        if (!TextUtils.isEmpty(info.order_basic.fengNiaoUnionDeliveryFailureDesc)) {
            tv_detail_presell_title.setVisibility(VISIBLE);
            tv_detail_presell_title.setText(info.order_basic.fengNiaoUnionDeliveryFailureDesc);
        } else {
            tv_detail_presell_title.setVisibility(GONE);
        }

        // For business_type 1, store pickup (check_out_button == 1) wins over picking. For
        // example, type 1 with check_out_button 0 and showPickButton true goes to goodsToBePicked.
        // Type 1 with neither flag set falls through to the delivery checks.
        if (orderBasic.business_type == 1) {
            if (orderBasic.check_out_button == 1) {
                pickItUpAtStore(orderBasic);
                return;
            } else if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.showPickButton) {
                goodsToBePicked(orderBasic, info.refundOrderInfoList, info);

                return;
            }
        } else if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.showPickButton) {
            goodsToBePicked(orderBasic, info.refundOrderInfoList, info);
            return;
        }

        // Only these two delivery parties reach the rider states. If none of the inner branches
        // match, for example real_status "8" with no call button, control falls through to the
        // self-completed check and then to the self-delivery defaults.
        if ("ele-crowd".equals(orderBasic.delivery_party) || "ele-logistics".equals(orderBasic.delivery_party)) {
            // The grey-release flag is read only for "ele-crowd". When it is "1", this branch
            // returns even when hbirdRunErrandsInfo is null, in which case nothing further is
            // drawn here.
            if ("ele-crowd".equals(orderBasic.delivery_party) && info.grayInfo != null && "1".equals(info.grayInfo.hummingBirdGray)) {
                if (orderBasic.hbirdRunErrandsInfo != null) {
                    birdRunErrands(info);
                }
                return;
            } else if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.callDeliveryButton) {
                onCallDelivery(orderBasic, info); //可以呼叫配送
                return;
            } else if (TextUtils.equals(orderBasic.real_status, "5")) {//等待骑士接单
                waitingKnightPickUpOrder(orderBasic);
                return;
            } else if (TextUtils.equals(orderBasic.real_status, "7")) {//待骑士到达(路上)
                waitForKnightArrive(info);
                return;
            } else if (TextUtils.equals(orderBasic.real_status, "75")) {//骑士已到达(到店)
                knightHasArrived(info);
                return;
            }
        }

        // Reached only when no earlier branch returned. When the self-completed flag is set, it
        // replaces the whole self-delivery layout with the confirm-arrival button.
        if (orderBasic.orderOperationBtn != null
                && orderBasic.orderOperationBtn.showSelfCompletedButton//已送出
                ) {
            deliveryToBeCompleted(orderBasic);
            return;
        }

        //商家自行配送
        selfDeliveryDefaultStatus(orderBasic);

        // Runs after the self-delivery defaults, so for half-day orders its timeline and delivery
        // words overwrite the default secondary text.
        if ("half-day-delivery".equals(orderBasic.delivery_party)) {//半日达
            halfDayDelivery(info);
        }

        // For express orders the secondary text is overwritten again. Which widget shows depends
        // on shopPicked: "0" shows a deadline line, and any other value, including null, shows the
        // logistics-lookup entry.
        if ("express".equals(orderBasic.delivery_party)) {//快递配送
            tv_secondary_describe.setText("快递配送");
            // lastDeliveryTime takes priority over expectCollectTime. When both are empty, or
            // orderDeliveryInfo is null, the time line is made visible but its text is not set
            // here.
            if ("0".equals(orderBasic.shopPicked)) {
                tv_janecard_logistics_time.setVisibility(VISIBLE);
                ll_janecard_logistics_examine.setVisibility(GONE);
                if (orderBasic.orderDeliveryInfo != null) {
                    if (!TextUtils.isEmpty(orderBasic.orderDeliveryInfo.lastDeliveryTime)) {
                        tv_janecard_logistics_time.setText(
                                "请在" + orderBasic.orderDeliveryInfo.lastDeliveryTime + "前完成发货");
                    } else if (!TextUtils.isEmpty(orderBasic.orderDeliveryInfo.expectCollectTime)) {
                        tv_janecard_logistics_time.setText(
                                "请在" + orderBasic.orderDeliveryInfo.expectCollectTime + "前完成快递揽收");
                    }
                }
            } else {
                ll_janecard_logistics_examine.setVisibility(VISIBLE);
                tv_janecard_logistics_time.setVisibility(GONE);
                // The logistics list is fetched on each tap rather than at bind time. The result
                // decides between opening one waybill page directly and opening a list screen.
                ll_janecard_logistics_examine.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MtopService.getLogisticsInfoList(info.order_basic.order_id, new MtopDataCallback<OrderLogisticsInfoMo>() {
                            @Override
                            public void onRequestComplete(String s, String s1, OrderLogisticsInfoMo orderLogisticsInfoMo) {
                                if (orderLogisticsInfoMo != null && orderLogisticsInfoMo.logisticsInfoList != null && orderLogisticsInfoMo.logisticsInfoList.size() > 0) {
                                    // With exactly one entry, its waybill URL is routed only if it
                                    // is non-empty. With several entries, the full list is
                                    // serialized to JSON with Gson and passed as the
                                    // "logisticsInfoList" extra.
                                    if (orderLogisticsInfoMo.logisticsInfoList.size() == 1) {
                                        OrderLogisticsInfoMo.LogisticsInfoResponse logisticsInfoResponse = orderLogisticsInfoMo.logisticsInfoList.get(0);
                                        if (logisticsInfoResponse != null && !TextUtils.isEmpty(logisticsInfoResponse.getWaybillUrl())) {
                                            ERouter.route(mContext, logisticsInfoResponse.getWaybillUrl());
                                        }
                                    } else if (orderLogisticsInfoMo.logisticsInfoList.size() > 1) {
                                        Intent intent = new Intent(mContext, OrderLogisticsActivity.class);
                                        // mContext may not be an Activity, and Android requires
                                        // FLAG_ACTIVITY_NEW_TASK when an activity is started from
                                        // a non-Activity context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("logisticsInfoList", new Gson().toJson(orderLogisticsInfoMo.logisticsInfoList));
                                        mContext.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onCallError(int i, MtopResponse mtopResponse, String s, Object data) {
                                super.onCallError(i, mtopResponse, s, data);
                            }
                        });
                    }
                });
            }
        }

        // Added on top of whatever state was drawn above. Its layout changes to ll_right_solid
        // come last and so take effect.
        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.showSelfSendOutButton) {
            deliveryToBeSendOut(orderBasic, info.refundOrderInfoList, info);
        }

    }

    /**
     * Stops any earlier countdown, then starts one to pick_info.timestamp. No new countdown starts
     * when the order or pick info is missing, or when the timestamp is not numeric.
     */
    public void setCountDownButton(final OrderInfo.OrderBasic orderBasic) {
        // The previous listener is removed first, so two countdowns never write to
        // tv_solid_duration at the same time. This also happens when the early return below leaves
        // no new countdown.
        MyCountDownTimer.getInstance().removeListener(listener);
        // Resetting count makes the first value shown equal the full remaining time.
        count = 0;
        if (orderBasic == null
                || orderBasic.pick_info == null
                || !Util.isNumeric(orderBasic.pick_info.timestamp)) {
            return;
        }

        tv_solid_duration.setVisibility(VISIBLE);
        // Both values are in seconds: the wall clock is divided by 1000, and pick_info.timestamp
        // is subtracted from it directly.
        final long startTime = System.currentTimeMillis() / 1000;
        final long timeStamp = Long.valueOf(orderBasic.pick_info.timestamp);

        // 设置按钮状态，每次回调后计数加一
        setTimeText(timeStamp - startTime - count++);
        // The remaining time comes from the number of callbacks, not from rereading the clock.
        // Example: timestamp = start + 125 shows 125 at once, and after three callbacks (count now
        // 3) it shows 122.
        listener = () -> setTimeText(timeStamp - startTime - count++);

       MyCountDownTimer.getInstance().addListener(listener);

    }

    /**
     * 设置时间
     */
    private void setTimeText(long time) {
        // A positive time gets the "remaining" prefix. Zero or negative gets the "timed out"
        // prefix.
        String timeStr = "";
        if (time > 0) {
            timeStr = "剩余";
        } else {
            timeStr = "已超时";
        }

        // The sign is dropped before formatting, so the prefix alone tells the two cases apart.
        // Example: time -90 formats 90 seconds after the "timed out" prefix.
        String dateString = Util.seconds2Time(Math.abs(time));
        timeStr += dateString;
        tv_solid_duration.setText(timeStr);
    }

    /**
     * 半日达
     */
    private void halfDayDelivery(final OrderInfo info) {
        // The first timeline entry supplies the main title and time. An empty or null timeline
        // leaves those widgets as they were set before.
        OrderInfo.OrderBasic orderBasic = info.order_basic;
        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }

        tv_secondary_describe.setText(CardUtil.getDeliveryWords(info));

        // Unlike the rider-state methods, the phone icon appears here only when a delivery staff
        // phone number is present.
        if (!TextUtils.isEmpty(orderBasic.delivery_staff_phone)) {
            iv_phone.setVisibility(VISIBLE);
            iv_phone.setOnClickListener(v -> GlobalEvent.sendMsgCallUpDialogCard(orderBasic));
        } else {
            iv_phone.setVisibility(GONE);
        }
    }

    /**
     * 调用或者取消跑腿
     */
    private void birdRunErrands(OrderInfo info) {
        // callDeliveryButton is checked first. real_status "7" and "75" share one view. Any other
        // status draws nothing, and setDataDeliver still returns after this call.
        OrderInfo.OrderBasic orderBasic = info.order_basic;
        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.callDeliveryButton) {
            onCallDelivery4Bird(orderBasic, info); //可以呼叫跑腿
            return;
        } else if (TextUtils.equals(orderBasic.real_status, "5")) {//等待骑士接单
            waitingKnightPickUpOrder4Bird(orderBasic);
            return;
        } else if (TextUtils.equals(orderBasic.real_status, "7") || TextUtils.equals(orderBasic.real_status, "75")) {//待骑士到达(路上)
            waitForKnightArrive4Bird(info);
            return;
        }
    }

    /**
     * 待骑士到达状态（路上）
     */
    private void waitForKnightArrive4Bird(final OrderInfo info) {
        // Shared by the on-the-way and arrived statuses. The cancel button is added only when the
        // cancel flag is set, and the phone icon is always shown, with no check on the phone
        // number.
        final OrderInfo.OrderBasic orderBasic = info.order_basic;


        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }


        tv_secondary_describe.setText(CardUtil.getDeliveryWords(info));

        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.cancelDeliveryButton) {
            tv_stroke_gray.setVisibility(VISIBLE);
            tv_stroke_gray.setText("取消配送");
            tv_stroke_gray.setOnClickListener(v -> cancelDeliverByBirdRun(orderBasic));
        }

        iv_phone.setVisibility(VISIBLE);
        iv_phone.setOnClickListener(v -> GlobalEvent.sendMsgCallUpDialogCard(orderBasic));
    }

    /**
     * 等待骑士接单
     */
    private void waitingKnightPickUpOrder4Bird(final OrderInfo.OrderBasic orderBasic) {
        // Waiting-for-acceptance view for errand delivery. The secondary text depends on
        // callDeliveryButton, and the cancel and fee buttons each depend on their own flag.
        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }

        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.callDeliveryButton) {
            tv_secondary_describe.setText("本单可呼叫蜂鸟跑腿");
        } else {

            tv_secondary_describe.setText("正在呼叫蜂鸟跑腿");
        }

        //取消配送
        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.cancelDeliveryButton) {
            tv_stroke_gray.setVisibility(VISIBLE);
            tv_stroke_gray.setText("取消配送");
            tv_stroke_gray.setOnClickListener(v -> cancelDeliverByBirdRun(orderBasic));
        }

        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.addTipButton) {
            tv_stroke_blue.setVisibility(VISIBLE);
            // A zero fee shows the "add dispatch fee" label. Otherwise the amount is written in,
            // so an amount of 3 shows 调度费3元.
            if (Util.equalsZero(orderBasic.delivery_tip_amount)) {
                tv_stroke_blue.setText("加调度费");
            } else {
                tv_stroke_blue.setText("调度费" + orderBasic.delivery_tip_amount + "元");
            }
            tv_stroke_blue.setOnClickListener(v -> addTipsByBirdRun(orderBasic));

        }

        iv_phone.setVisibility(VISIBLE);
        iv_phone.setOnClickListener(v -> GlobalEvent.sendMsgCallUpDialogCard(orderBasic));

    }

    /**
     * 可以呼叫跑腿
     */
    @SuppressLint("SetTextI18n")
    private void onCallDelivery4Bird(final OrderInfo.OrderBasic orderBasic, final OrderInfo info) {

        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }

        // Weight 1 with width 0 lets the rider-info block take up the space left in its
        // LinearLayout row. The height is fixed at 44dp.
        LinearLayout.LayoutParams riderLayoutParams = (LinearLayout.LayoutParams) ll_right_rider_info.getLayoutParams();
        riderLayoutParams.weight = 1;
        riderLayoutParams.width = DisplayUtils.dip2px(0);
        riderLayoutParams.height = DisplayUtils.dip2px(44);
        ll_right_rider_info.setLayoutParams(riderLayoutParams);

        // The solid button is restyled here as a large bold white-on-blue call button, because the
        // same view is reused with other styles in other states.
        tv_solid_blue.setTextSize(16f);
        ll_right_solid.setVisibility(VISIBLE);
        ll_right_solid.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_blue_0088ff));
        tv_solid_blue.setText("呼叫跑腿");
        tv_solid_blue.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_solid_blue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_solid_blue.setOnClickListener(v -> {
            // Only the first refund record is checked. When its isProcessIngStatus is "true", a
            // dialog is shown first: its OK callback opens the refund detail page, and its cancel
            // callback goes on with the errand call.
            if (info.refundOrderInfoList != null && info.refundOrderInfoList.size() > 0) {
                RefundOrderInfo refundOrderInfo = info.refundOrderInfoList.get(0);
                if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                    LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
                    messageBean.setTitle("顾客申请部分退款");
                    messageBean.setLeftDesc("继续呼叫骑手");
                    messageBean.setRightDesc("去处理退款");
                    messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                    NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
                        @Override
                        public void onOKClick() {
                            // The order id is appended to the route as it is, with no encoding
                            // applied.
                            String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + info.order_basic.order_id;
                            ERouter.route(mContext, url);
                        }

                        @Override
                        public void onCancelClick() {
                            //继续呼叫跑腿
                            BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext, orderBasic);

                        }

                        public void onFeedbackClick() {

                        }
                    });
                } else {
                    BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext, orderBasic);
                }
            } else {
                BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext, orderBasic);
            }
        });


        tv_secondary_describe.setText("本单可呼叫蜂鸟跑腿");

        // Called after the call-button styling, so the compact send-out restyling of
        // ll_right_solid in deliveryToBeSendOut overrides the sizes set above.
        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.showSelfSendOutButton) {
            deliveryToBeSendOut(orderBasic, info.refundOrderInfoList, info);
        }

    }

    /**
     * 顾客到店自取，扫码取货
     */
    private void pickItUpAtStore(final OrderInfo.OrderBasic orderBasic) {
        // Store-pickup state: the tap records an event and then asks GlobalEvent to start the
        // checkout flow. No network call is made from this view.
        tv_main_describe.setText("已完成拣货");
        tv_secondary_describe.setText("顾客自行取货");
        ll_right_solid.setVisibility(VISIBLE);
        ll_right_solid.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_green_00bf9f));
        tv_solid_blue.setText("扫码取货");
        tv_solid_blue.setOnClickListener(v -> {
            UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "verification", "a2f0g.13057868");
            GlobalEvent.checkoutOrder(2);
        });

    }

    /**
     * 商家自行配送默认状态
     */
    @SuppressLint("SetTextI18n")
    private void selfDeliveryDefaultStatus(final OrderInfo.OrderBasic orderBasic) {

        // The default self-delivery text. The half-day and express sections in setDataDeliver may
        // overwrite it afterwards.
        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }

        tv_secondary_describe.setText("商家自行配送");

    }

    /**
     * 商家确认送出（自行配送）
     */
    private void deliveryToBeSendOut(final OrderInfo.OrderBasic orderBasic, List<RefundOrderInfo> refundOrderInfoList, final OrderInfo info) {

        // All three tap paths end in selfOrderOut keyed by eleme_order_id. The refund dialog
        // appears only when the first refund record is in process, and its cancel callback still
        // sends the order out.
        tv_send_out.setVisibility(VISIBLE);
        tv_send_out.setOnClickListener(v -> {
            if (refundOrderInfoList != null && refundOrderInfoList.size() > 0) {
                RefundOrderInfo refundOrderInfo = refundOrderInfoList.get(0);
                if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                    LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
                    messageBean.setTitle("顾客申请部分退款");
                    messageBean.setLeftDesc("继续确认送出");
                    messageBean.setRightDesc("去处理退款");
                    messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                    NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
                        @Override
                        public void onOKClick() {
                            String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + info.order_basic.order_id;
                            ERouter.route(mContext, url);
                        }

                        @Override
                        public void onCancelClick() {
                            //继续确认送出
                            MtopService.selfOrderOut(orderBasic.eleme_order_id, new MtopDataCallback() {
                                @Override
                                public void onRequestComplete(String s, String s1, Object o) {
                                    AlertMessage.show("确认送出");
                                    GlobalEvent.sendMsgRefreshFistTabOrderList();
                                }
                            });
                        }

                        public void onFeedbackClick() {

                        }
                    });
                } else {
                    MtopService.selfOrderOut(orderBasic.eleme_order_id, new MtopDataCallback() {
                        @Override
                        public void onRequestComplete(String s, String s1, Object o) {
                            AlertMessage.show("确认送出");
                            GlobalEvent.sendMsgRefreshFistTabOrderList();
                        }
                    });
                }
            } else {
                MtopService.selfOrderOut(orderBasic.eleme_order_id, new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String s, String s1, Object o) {
                        AlertMessage.show("确认送出");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }
                });
            }
        });


        // Shrinks ll_right_solid to a fixed 70x36dp, weight 0, vertically centred box with a grey
        // outline and normal 12sp dark text. Because this runs after the caller's own styling,
        // these values are the ones that show.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_right_solid.getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(36);
        layoutParams.width = DisplayUtils.dip2px(70);
        layoutParams.weight = 0;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        ll_right_solid.setLayoutParams(layoutParams);
        ll_right_solid.setBackground(getResources().getDrawable(R.drawable.shape_rect_stroke_gray_e6eaf0));
        tv_solid_blue.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
        tv_solid_blue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_solid_blue.setTextSize(12);
    }


    /**
     * 商家确认送到（自行配送）
     */
    private void deliveryToBeCompleted(final OrderInfo.OrderBasic orderBasic) {
        // Confirmation goes through showConfirmDialog with the finish_selfDelivery type rather
        // than calling a service directly. The time line is hidden because this state has no
        // timeline.
        tv_main_describe.setText("商品已送出");
        tv_secondary_describe.setText("商家自行配送");
        tv_time.setVisibility(GONE);
        ll_right_solid.setVisibility(VISIBLE);
        ll_right_solid.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_green_00bf9f));
        tv_solid_blue.setText("确认送达");
        tv_solid_blue.setOnClickListener(v ->
                showConfirmDialog(orderBasic, CardBtnView.DialogType.finish_selfDelivery, "确认顾客已收到货？"));

    }

    /**
     * 商家拣货，有退款处理中时先提示
     */
    private void goodsToBePicked(final OrderInfo.OrderBasic orderBasic, List<RefundOrderInfo> refundOrderInfoList, final OrderInfo info) {
        // Picking state: the rider info block is hidden and its container is given the flexible
        // width so the pick button fits. The countdown is started once the button is wired.
        ll_right_solid.setVisibility(VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_right_rider_info.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.width = DisplayUtils.dip2px(0);
        ll_right_rider_info.setLayoutParams(layoutParams);

        rl_rider_info.setVisibility(GONE);
        tv_solid_blue.setText("拣货完成");
        tv_solid_blue.setOnClickListener(v -> {
                    if (refundOrderInfoList != null && refundOrderInfoList.size() > 0) {
                        RefundOrderInfo refundOrderInfo = refundOrderInfoList.get(0);
                        // A refund in process gives a dialog whose cancel callback still completes
                        // the pick. Every completion path records the PickFinish event and calls
                        // pick keyed by order_id, not eleme_order_id.
                        if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                            LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
                            messageBean.setTitle("顾客申请部分退款");
                            messageBean.setLeftDesc("继续拣货完成");
                            messageBean.setRightDesc("去处理退款");
                            messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                            NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
                                @Override
                                public void onOKClick() {
                                    String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + info.order_basic.order_id;
                                    ERouter.route(mContext, url);
                                }

                                @Override
                                public void onCancelClick() {
                                    UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "PickFinish", "a2f0g.13057868");

                                    MTopPizzaService.pick(orderBasic.order_id, new MtopDataCallback() {
                                        @Override
                                        public void onRequestComplete(String s, String s1, Object o) {
                                            AlertMessage.show("拣货完成");
                                            GlobalEvent.sendMsgRefreshFistTabOrderList();
                                        }
                                    });
                                }

                                public void onFeedbackClick() {

                                }
                            });
                        } else {
                            UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "PickFinish", "a2f0g.13057868");

                            MTopPizzaService.pick(orderBasic.order_id, new MtopDataCallback() {
                                @Override
                                public void onRequestComplete(String s, String s1, Object o) {
                                    AlertMessage.show("拣货完成");
                                    GlobalEvent.sendMsgRefreshFistTabOrderList();
                                }
                            });
                        }
                    } else {
                        UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "PickFinish", "a2f0g.13057868");

                        MTopPizzaService.pick(orderBasic.order_id, new MtopDataCallback() {
                            @Override
                            public void onRequestComplete(String s, String s1, Object o) {
                                AlertMessage.show("拣货完成");
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }
                        });
                    }
                }
        );
        // Starts or clears the pick-time countdown for this order. It returns without showing a
        // timer when pick_info or a numeric timestamp is missing.
        setCountDownButton(orderBasic);
    }

    /**
     * 骑士已到达（到店）
     */
    private void knightHasArrived(final OrderInfo info) {
        // Arrived at the store shows exactly the same content as on the way.
        waitForKnightArrive(info);
    }

    /**
     * 待骑士到达（路上）
     */
    private void waitForKnightArrive(final OrderInfo info) {
        // Rider on-the-way view. Cancelling is offered only for "ele-crowd" with the cancel flag
        // set, so "ele-logistics" orders never get the cancel button here.
        final OrderInfo.OrderBasic orderBasic = info.order_basic;

        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }

        tv_secondary_describe.setText(CardUtil.getDeliveryWords(info));

        if ("ele-crowd".equals(orderBasic.delivery_party)) {
            if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.cancelDeliveryButton) {
                tv_stroke_gray.setVisibility(VISIBLE);
                tv_stroke_gray.setText("取消配送");
                tv_stroke_gray.setOnClickListener(v -> cancelDelivery(orderBasic));
            }
        }

        iv_phone.setVisibility(VISIBLE);
        iv_phone.setOnClickListener(v -> GlobalEvent.sendMsgCallUpDialogCard(orderBasic));
    }

    /**
     * 等待骑士接单
     */
    @SuppressLint("SetTextI18n")
    private void waitingKnightPickUpOrder(final OrderInfo.OrderBasic orderBasic) {
        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }

        // The secondary label is chosen by delivery party: "ele-logistics" and "half-day-delivery"
        // each have their own label, and any other value, "ele-crowd" included, gets the
        // crowd-calling text.
        boolean isEleLogistics = "ele-logistics".equals(orderBasic.delivery_party);
        boolean isHalfDayDelivery = "half-day-delivery".equals(orderBasic.delivery_party);
        tv_secondary_describe.setText(isEleLogistics ? "蜂鸟配送" : isHalfDayDelivery ? "半日达" : "正在呼叫饿了么众包");

        if ("ele-crowd".equals(orderBasic.delivery_party) && orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.cancelDeliveryButton) {
            tv_stroke_gray.setVisibility(VISIBLE);
            tv_stroke_gray.setText("取消配送");
            tv_stroke_gray.setOnClickListener(v -> cancelDelivery(orderBasic));
        }

        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.addTipButton) {
            tv_stroke_blue.setVisibility(VISIBLE);
            // A zero tip shows the "add tip" label. Otherwise the amount is written in, so 2 shows
            // 小费2元.
            if (Util.equalsZero(orderBasic.delivery_tip_amount)) {
                tv_stroke_blue.setText("加小费");
            } else {
                tv_stroke_blue.setText("小费" + orderBasic.delivery_tip_amount + "元");
            }
            tv_stroke_blue.setOnClickListener(v -> addTips(orderBasic));
        }

        iv_phone.setVisibility(VISIBLE);
        iv_phone.setOnClickListener(v -> GlobalEvent.sendMsgCallUpDialogCard(orderBasic));
    }

    /**
     * 可以呼叫配送
     */
    @SuppressLint("SetTextI18n")
    private void onCallDelivery(final OrderInfo.OrderBasic orderBasic, final OrderInfo info) {
        // Call-delivery state: the solid button is styled as a bold white-on-blue call button that
        // fills the flexible space beside the rider info.
        if (orderBasic.order_time_line != null && orderBasic.order_time_line.size() != 0) {
            OrderInfo.OrderBasic.OrderTimeLine timeLine = orderBasic.order_time_line.get(0);
            tv_main_describe.setText(timeLine.title);
            tv_time.setText(CardUtil.getTime(timeLine.time));
            tv_time.setVisibility(VISIBLE);
        }
        tv_secondary_describe.setText("本单可呼叫饿了么众包");
        ll_right_solid.setVisibility(VISIBLE);

        LinearLayout.LayoutParams riderLayoutParams = (LinearLayout.LayoutParams) ll_right_rider_info.getLayoutParams();
        riderLayoutParams.weight = 1;
        riderLayoutParams.width = DisplayUtils.dip2px(0);
        riderLayoutParams.height = DisplayUtils.dip2px(44);
        ll_right_rider_info.setLayoutParams(riderLayoutParams);

        ll_right_solid.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_blue_0088ff));
        tv_solid_blue.setTextSize(16f);
        tv_solid_blue.setText("呼叫配送");
        tv_solid_blue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_solid_blue.setTextColor(mContext.getResources().getColor(R.color.white));

        // The tap first asks for a pre-call price. The rider screen opens only when a non-null
        // model comes back, and on error the base error handling runs before a failure toast.
        tv_solid_blue.setOnClickListener(v -> {
            MTopPizzaService.getPreCallPrice(orderBasic.eleme_order_id, "APOLLO", new MtopDataCallback<PreCallCallBackModel>() {
                @Override
                public void onRequestComplete(String s, String s1, PreCallCallBackModel preCallCallBackModel) {
                    if (preCallCallBackModel != null) {
                        CallRiderActivity.startActivity(mContext, preCallCallBackModel, orderBasic.eleme_order_id);
                    }
                }

                @Override
                public void onCallError(int i, MtopResponse mtopResponse, String s, Object data) {
                    super.onCallError(i, mtopResponse, s, data);
                    AlertMessage.show("呼叫众包失败");
                }
            });

            // The event is recorded on the tap itself, before the price response arrives, so it is
            // counted whether or not the call succeeds.
            UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "CallDelivery", "a2f0g.13072357");
        });

        if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.showSelfSendOutButton) {
            deliveryToBeSendOut(orderBasic, info.refundOrderInfoList, info);
        }
    }

    /**
     * 加调度费
     */
    private void addTipsByBirdRun(final OrderInfo.OrderBasic orderBasic) {
        // The fee flow itself is left to BirdRunErrandManager. This method only adds the tracking
        // event, tagged with delivery_party.
        BirdRunErrandManager.getInstance().addTipsHbird(mContext, orderBasic);
        //埋点数据
        HashMap<String, String> map = new HashMap<>();
        map.put("delivery_party", orderBasic.delivery_party);
        UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "GiveTip", "a2f0g.13057868", map);
    }

    /**
     * 加小费
     */
    private void addTips(final OrderInfo.OrderBasic orderBasic) {
        // On success, TipsDialog gets whether this is the first tip (current amount zero), the
        // suggested tip, the delivery fee from ele_zhongbao_info and the order id.
        MTopPizzaService.enquiryTip("APOLLO", orderBasic.order_id, new MtopDataCallback<TipsMo>() {
            @Override
            public void onRequestComplete(String s, String s1, TipsMo tipsMo) {
                new TipsDialog(mContext, Util.equalsZero(orderBasic.delivery_tip_amount), tipsMo.getSuggestedTip(), orderBasic.ele_zhongbao_info.delivery_fee, orderBasic.order_id, null).show();
            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object data) {
                super.onCallError(i, mtopResponse, s, data);

                // On error, the server's return message is shown in a one-button dialog, with the
                // cancel view hidden.
                ComDialog comDialog = new ComDialog(mContext);
                comDialog.setTitleText("提示");
                comDialog.getContentView().setText(mtopResponse.getRetMsg());
                comDialog.getCancelView().setVisibility(GONE);
                comDialog.getOkView().setText("我知道了");
                comDialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_007AFF));
                comDialog.show();
            }
        });

        //埋点数据
        HashMap<String, String> map = new HashMap<>();
        map.put("delivery_party", orderBasic.delivery_party);
        UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "GiveTip", "a2f0g.13057868", map);
    }


    /**
     * 取消跑腿配送
     */
    private void cancelDeliverByBirdRun(final OrderInfo.OrderBasic orderBasic) {

        // The dialog body is a plain centred TextView wrapped in a ViewHolder. The cancel listener
        // does nothing, and OK dismisses the dialog before asking BirdRunErrandManager to cancel.
        TextView textView = new TextView(mContext);
        textView.setText("确认取消呼叫？");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.gray_333333));
        textView.setTextSize(14);

        ViewHolder viewHolder = new ViewHolder(textView);
        final NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setPriority(100)
                .setContentHolder(viewHolder)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("取消", R.color.gray_333333, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                    }
                })
                .setOnOkClickListener("确认", R.color.blue_007AFF, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                        BirdRunErrandManager.getInstance().cancelCallHBirdRun(orderBasic);

                    }
                });
        builder.create().show();


    }

    /**
     * 取消配送
     */
    private void cancelDelivery(final OrderInfo.OrderBasic orderBasic) {
        // Same dialog as the errand cancel, but OK records CancelDelivery, dismisses the dialog
        // and calls cancelDelivery keyed by eleme_order_id. Success refreshes the order list, and
        // failure only shows a toast.
        TextView textView = new TextView(mContext);
        textView.setText("确认取消呼叫？");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.gray_333333));
        textView.setTextSize(14);

        ViewHolder viewHolder = new ViewHolder(textView);
        final NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setPriority(100)
                .setContentHolder(viewHolder)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("取消", R.color.gray_333333, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                    }
                })
                .setOnOkClickListener("确认", R.color.blue_007AFF, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "CancelDelivery", "a2f0g.13072357");
                        dialog.dismiss();
                        MtopService.cancelDelivery("APOLLO", orderBasic.eleme_order_id, new MtopDataCallback() {
                            @Override
                            public void onRequestComplete(String s, String s1, Object o) {
                                AlertMessage.show("取消呼叫众包成功");
                                GlobalEvent.sendMsgRefreshFistTabOrderList();
                            }

                            @Override
                            public void onCallError(int i, MtopResponse mtopResponse, String s, Object data) {
                                super.onCallError(i, mtopResponse, s, data);
                                AlertMessage.show("取消呼叫众包失败");
                            }
                        });
                    }
                });
        builder.create().show();
    }

    /**
     * 商家确认送到(自行配送)
     */
    @Override
    protected void finishSelfDelivery(final OrderInfo.OrderBasic orderBasic) {
        UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "Confirm", "a2f0g.13057868");
        MTopPizzaService.finishSelfDelivery(orderBasic.eleme_order_id, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String s, String s1, Object o) {
                AlertMessage.show("配送已完成");
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }
        });

    }
}
