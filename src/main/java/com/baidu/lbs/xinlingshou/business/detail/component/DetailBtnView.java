/*
 * Renders the action-button strip of an order detail screen and forwards each tap to an
 * OrderDetailPresenter. setData is the entry point. It hides every toggled view, shows an optional
 * pick-time hint, then uses the order status string to choose setConfirming, setDoing or setDone,
 * which reveal buttons and texts from OrderInfo and its first refund record. Countdown labels
 * update through a listener registered with the shared MyCountDownTimer; the count and listener
 * fields serve both countdowns and are reset in setData and on detach. Taps do nothing until
 * setData has supplied a presenter.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.util.ScreenUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.scan.ScanActivity;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.bumptech.glide.Glide;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.util.List;

/**
 * Holds confirming, doing and done sections inflated from one layout, of which setData shows only
 * the parts that fit the current order, and handles clicks for all of them.
 */
public class DetailBtnView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    private LinearLayout mConfirmingLayout;
    private TextView mTvDuration;
    private Button mBnConfirmingRejectOrder;
    private LinearLayout mBnConfirmingOrder;

    private LinearLayout mDoingLayout;
    private Button mBnDoingPartRefund;
    private Button mBnDoingScanPickup;
    private TextView mBnDoingRejectRefund;
    private TextView mBnDoingConfirmRefund;
    private RelativeLayout mDoingRejectRefundContent;
    private RelativeLayout mDoingConfirmRefundContent;
    private RelativeLayout mDoneRejectRefundContent;
    private RelativeLayout mDoneConfirmRefundContent;
    private ImageView mdoingConfirmImage;
    private ImageView mdoingRejectImage;
    private ImageView mdoneConfirmImage;
    private ImageView mdoneRejectImage;
    private Button mBnDoingCancelOrder;
    private Button mBnDonePrint;
    private LinearLayout mBnDoingPickOver;
    private TextView mTvPickOverDuration;
    private TextView mTvLastPickupTimeTip;

    private LinearLayout mDoneLayout;
    private TextView mBnDoneRejectRefund;
    private TextView mBnDoneComfirmRefund;

    private TextView tv_gone_duration;
    private LinearLayout bn_doing_confirm_content;
    private TextView bn_doing_confirm_refund_duration;
    private LinearLayout tv_done_content;

    private OrderDetailPresenter mPresenter;
    /**
     * Both widths are in pixels and are set once in init; quarterWidth is a quarter of the screen
     * after subtracting 40dp, used to size the doing-section buttons.
     */
    int screenWidth = 0;
    int quarterWidth = 0;
    private ComDialog dialog;

    private String mOrderType;

    private long showCurrTime = -1;

    public DetailBtnView(Context context) {
        this(context, null);
    }

    public DetailBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Called once from the constructor. removeAllViews runs before inflating because inflate with
     * this as root attaches the layout as children, so repeated calls would otherwise stack
     * copies. Click listeners are set only on the views handled in onClick; for example the
     * confirm-refund click target is bn_doing_confirm_content, not mDoingConfirmRefundContent.
     */
    private void init() {
        screenWidth = ScreenUtil.getScreenWidth();
        // Example: if the screen is 1080 px and dip2px(40) returns 120, quarterWidth is (1080 -
        // 120) / 4 = 240.
        quarterWidth = (screenWidth - DisplayUtils.dip2px(40)) / 4;
        removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_card_and_detaiil_btn, this);
        mConfirmingLayout = view.findViewById(R.id.ll_confirming);
        mTvLastPickupTimeTip = view.findViewById(R.id.tv_last_pickup_time_tip);
        mBnConfirmingRejectOrder = view.findViewById(R.id.bn_confirming_reject_order);
        mBnConfirmingOrder = view.findViewById(R.id.bn_confirming_order);
        mTvDuration = view.findViewById(R.id.tv_duration);
        mDoingLayout = view.findViewById(R.id.ll_doing);
        mBnDoingPartRefund = view.findViewById(R.id.bn_doing_part_refund);
        mDoingRejectRefundContent = view.findViewById(R.id.rv_doing_reject_refund_content);
        mDoingConfirmRefundContent = view.findViewById(R.id.rv_doing_confirm_refund_content);
        mDoneRejectRefundContent = view.findViewById(R.id.rv_done_reject_refund_content);
        mDoneConfirmRefundContent = view.findViewById(R.id.rv_done_confirm_refund_content);
        mdoingRejectImage = view.findViewById(R.id.iv_doing_reject_refund_picture);
        mdoingConfirmImage = view.findViewById(R.id.iv_doing_confirm_refund_picture);
        mdoneRejectImage = view.findViewById(R.id.iv_done_reject_refund_picture);
        mdoneConfirmImage = view.findViewById(R.id.iv_done_confirm_refund_picture);
        mBnDoingRejectRefund = view.findViewById(R.id.bn_doing_reject_refund);
        mBnDoingConfirmRefund = view.findViewById(R.id.bn_doing_confirm_refund);
        mBnDoingCancelOrder = view.findViewById(R.id.bn_doing_cancel_order);
        mBnDoingScanPickup = view.findViewById(R.id.bn_scan_pickup);
        mBnDoingPickOver = view.findViewById(R.id.bn_doing_pick_over);
        mTvPickOverDuration = view.findViewById(R.id.tv_pick_over_duration);
        mDoneLayout = view.findViewById(R.id.ll_done);
        mBnDoneRejectRefund = view.findViewById(R.id.bn_done_reject_refund);
        mBnDoneComfirmRefund = view.findViewById(R.id.bn_done_confirm_refund);
        mBnDonePrint = view.findViewById(R.id.bn_done_print);
        tv_gone_duration = view.findViewById(R.id.tv_gone_duration);
        bn_doing_confirm_content = view.findViewById(R.id.bn_doing_confirm_content);
        bn_doing_confirm_refund_duration = view.findViewById(R.id.bn_doing_confirm_refund_duration);
        tv_done_content = view.findViewById(R.id.tv_done_content);

        mBnConfirmingRejectOrder.setOnClickListener(this);
        mBnConfirmingOrder.setOnClickListener(this);
        mBnDoingPartRefund.setOnClickListener(this);
        mDoingRejectRefundContent.setOnClickListener(this);
        mBnDoingCancelOrder.setOnClickListener(this);
        mBnDoingPickOver.setOnClickListener(this);
        mBnDoingScanPickup.setOnClickListener(this);
        mDoneRejectRefundContent.setOnClickListener(this);
        bn_doing_confirm_content.setOnClickListener(this);
        tv_done_content.setOnClickListener(this);
        mBnDonePrint.setOnClickListener(this);

        setViewGone();
    }

    /**
     * Resets visibility only, so each setData starts from a blank strip. Alpha, enabled flags,
     * button texts, the loading images, mTvDuration and the refund duration label are not touched
     * here and keep whatever an earlier render set.
     */
    private void setViewGone() {
        mTvLastPickupTimeTip.setVisibility(GONE);
        mConfirmingLayout.setVisibility(GONE);
        mBnConfirmingRejectOrder.setVisibility(GONE);
        mBnConfirmingOrder.setVisibility(GONE);
        mDoingLayout.setVisibility(GONE);
        mBnDoingPartRefund.setVisibility(GONE);
        mDoingRejectRefundContent.setVisibility(GONE);
        bn_doing_confirm_content.setVisibility(GONE);
        mDoingConfirmRefundContent.setVisibility(GONE);
        mBnDoingCancelOrder.setVisibility(GONE);
        mBnDoingPickOver.setVisibility(GONE);
        mTvPickOverDuration.setVisibility(GONE);
        mDoneLayout.setVisibility(GONE);
        mDoneRejectRefundContent.setVisibility(GONE);
        tv_done_content.setVisibility(GONE);
        tv_gone_duration.setVisibility(GONE);
        mBnDonePrint.setVisibility(GONE);
        mBnDoingScanPickup.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // The presenter arrives only through setData, so taps before the first setData are
        // ignored.
        if (mPresenter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bn_confirming_reject_order:
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RejectOrder", "a2f0g.13058176");
                mPresenter.onRejectOrderClick();
                break;
            case R.id.bn_confirming_order://接单
                // Both branches send the same tracking event; a connected printer makes acceptance
                // also print, otherwise the order is only accepted.
                if (mPresenter.isPrinterConnect()) {
                    UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RecevieOrder", "a2f0g.13058176");
                    mPresenter.acceptAndPrint();
                } else {
                    UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RecevieOrder", "a2f0g.13058176");
                    mPresenter.onAcceptOrderClick();
                }
                break;
            case R.id.bn_doing_part_refund://部分退款
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "PartRefund", "a2f0g.13058176");
                mPresenter.onPartRefundClick();
                break;
            case R.id.rv_doing_reject_refund_content://doing 拒退款
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RefoundRefuse", "a2f0g.13058176");
                mPresenter.onRejectRefundClick();
                break;
            // The doing and done sections have separate reject and agree views that lead to the
            // same presenter calls and tracking events.
            case R.id.rv_done_reject_refund_content://done 拒退款
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RefoundRefuse", "a2f0g.13058176");
                mPresenter.onRejectRefundClick();
                break;
            case R.id.bn_doing_confirm_content://doing 同意并退款（同意退货）
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RefoundAgree", "a2f0g.13058176");
                mPresenter.onAcceptRefundClick();
                break;
            case R.id.tv_done_content://done 同意并退款（同意退货）
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RefoundAgree", "a2f0g.13058176");
                mPresenter.onAcceptRefundClick();
                break;
            case R.id.bn_doing_cancel_order://取消订单
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CancelOrder", "a2f0g.13058176");
                mPresenter.onCancelOrderClick();
                break;
            case R.id.bn_doing_pick_over://打包完成
                mPresenter.onPackClick();
                break;
            case R.id.bn_done_print://打印订单
                // onPrintOrderClick reports success as a boolean; on false a toast-style message
                // asks the user to check the printer connection.
                if (!mPresenter.onPrintOrderClick()) {
                    AlertMessage.show("订单未成功打印，请检查打印机连接");
                }
                break;
            case R.id.bn_scan_pickup: //扫码
                // Opens the scanner with this order's id and the extras it reads; the result comes
                // back through the presenter under request code 129.
                Intent intent = new Intent(mContext, ScanActivity.class);
                intent.putExtra("showCustom", 1);
                intent.putExtra("mode", 1);
                intent.putExtra("pickOrderMode", 2);
                intent.putExtra("tips", "请对准顾客订单中的二维码");
                intent.putExtra("orderId", mPresenter.getOrderId());
                mPresenter.startAcForResult(intent, 129);
                break;
            default:
                break;
        }
    }

    /**
     * 设置订单状态
     *
     * @param orderInfo 订单信息
     */
    public void setData(OrderInfo orderInfo, OrderDetailPresenter presenter, String orderType) {
        mPresenter = presenter;
        mOrderType = orderType;
        // Resetting count and removing the old listener first stops any countdown from the
        // previous render. This must happen before setPickOrderButton or setCountDownButton
        // replaces the listener field, or the old listener could no longer be removed.
        count = 0;
        MyCountDownTimer.getInstance().removeListener(listener);

        setViewGone();
        // A null order leaves the strip fully hidden, with the presenter and order type still
        // stored.
        if (orderInfo == null) {
            return;
        }
        // The hint appears only when order_goods exists and merchant_pick_time is non-empty;
        // otherwise it is hidden again.
        if (orderInfo.order_goods != null && !TextUtils.isEmpty(orderInfo.order_goods.merchant_pick_time)) { // 品类有出货时间
            mTvLastPickupTimeTip.setVisibility(VISIBLE);
            String lastPickupTime = "最晚出货时间为 " + orderInfo.order_goods.merchant_pick_time + "，请及时完成拣货";
            SpannableString spannableString = new SpannableString(lastPickupTime);
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(getResources().getColor(R.color.yellow_ED8800));
            // Offset 8 is the length of the fixed prefix before the time, so only the time is
            // coloured. Example: a time of "18:00" colours characters 8 to 13.
            spannableString.setSpan(colorSpan, 8, 8 + orderInfo.order_goods.merchant_pick_time.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvLastPickupTimeTip.setText(spannableString);
        } else {
            mTvLastPickupTimeTip.setVisibility(GONE);
        }

        // order_basic and its status must be non-null here, because a switch on a null String
        // throws NullPointerException. Statuses "0" and "10" keep everything hidden; any value not
        // listed goes to the doing renderer.
        switch (orderInfo.order_basic.status) {
            case "1":
                setConfirming(orderInfo);
                break;
            case "0":
            case "10":
                break;
            case "9":
                setDone(orderInfo);
                break;
            default:
                setDoing(orderInfo);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes this view's listener so the shared timer stops updating a view that is no longer
        // shown.
        MyCountDownTimer.getInstance().removeListener(listener);
        super.onDetachedFromWindow();
    }

    /**
     * 待确认
     *
     * @param orderInfo 订单信息
     */
    private void setConfirming(OrderInfo orderInfo) {
        mConfirmingLayout.setVisibility(View.VISIBLE);
        mBnConfirmingRejectOrder.setVisibility(VISIBLE);
        mBnConfirmingOrder.setVisibility(VISIBLE);

        // Starts the auto-reject countdown; the confirming path is the only caller of
        // setPickOrderButton in this class.
        setPickOrderButton(orderInfo.order_basic);
    }


    /**
     * The cast to LinearLayout.LayoutParams assumes the view's parent is a LinearLayout; any other
     * parent would throw ClassCastException.
     */
    private void setViewWidth(View v, int width) {
        LayoutParams params = (LayoutParams) v.getLayoutParams();
        params.width = width;
        v.setLayoutParams(params);
    }

    /**
     * 进行中
     *
     * @param orderInfo 订单信息
     */
    private void setDoing(OrderInfo orderInfo) {
        // Widths are set on every doing render, whether or not the buttons end up visible. Cancel
        // and part-refund take one quarter each and scan and pick-over take two quarters, so a
        // cancel, part-refund and pick-over row fills the width minus the 40dp margin.
        setViewWidth(mBnDoingCancelOrder, quarterWidth);
        setViewWidth(mBnDoingPartRefund, quarterWidth);
        setViewWidth(mBnDoingScanPickup, quarterWidth * 2);
        setViewWidth(mBnDoingPickOver, quarterWidth * 2);

        // Only the first refund record is used. Its operation-processing value drives the loading
        // spinner and the dimmed, disabled state of both refund actions.
        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
            RefundOrderInfo refundOrderInfo = orderInfo.refundOrderInfoList.get(0);
            if (refundOrderInfo != null) {
                // Value 1 spins on the agree side and value 2 on the reject side. Both dim the two
                // actions to 0.6 alpha and disable them so they can't be tapped twice while work
                // is in progress.
                if (refundOrderInfo.getOperationProcessing() == 1) {
                    mdoingConfirmImage.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif().into(mdoingConfirmImage);
                    mdoingRejectImage.setVisibility(GONE);
                    mDoingRejectRefundContent.setAlpha(0.6f);
                    bn_doing_confirm_content.setAlpha(0.6f);
                    mDoingRejectRefundContent.setEnabled(false);
                    bn_doing_confirm_content.setEnabled(false);
                } else if (refundOrderInfo.getOperationProcessing() == 2) {                                     //操作中
                    mdoingRejectImage.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif().into(mdoingRejectImage);
                    mdoingConfirmImage.setVisibility(GONE);
                    mDoingRejectRefundContent.setAlpha(0.6f);
                    bn_doing_confirm_content.setAlpha(0.6f);
                    mDoingRejectRefundContent.setEnabled(false);
                    bn_doing_confirm_content.setEnabled(false);
                } else {                                           //普通状态
                    mdoingConfirmImage.setVisibility(GONE);
                    mdoingRejectImage.setVisibility(GONE);
                    mDoingRejectRefundContent.setAlpha(1f);
                    bn_doing_confirm_content.setAlpha(1f);
                    mDoingRejectRefundContent.setEnabled(true);
                    bn_doing_confirm_content.setEnabled(true);
                }
            }
        }
        // A first refund record with a non-null action switches the section to refund handling.
        // The agree action is always shown; the reject or negotiate action is shown only for
        // actions "1" to "3".
        if (orderInfo != null && !CollectionUtil.isEmpty(orderInfo.refundOrderInfoList) && orderInfo.refundOrderInfoList.get(0) != null) {
            RefundOrderInfo refundInfoList = orderInfo.refundOrderInfoList.get(0);
            if (refundInfoList != null && refundInfoList.getRefundOrderAction() != null) {
                String refundOrderAction = refundInfoList.getRefundOrderAction();
                mDoingLayout.setVisibility(View.VISIBLE);
                bn_doing_confirm_content.setVisibility(View.VISIBLE);
                mDoingConfirmRefundContent.setVisibility(View.VISIBLE);
                // Actions "1" to "3" also show the left action with its text, and "4" to "6" show
                // only the agree side. Only "2" and "5", the return-goods cases, show the duration
                // label. For any other action value the agree button stays visible with its
                // previous text.
                if (refundOrderAction.equals("1")) {
                    mDoingRejectRefundContent.setVisibility(View.VISIBLE);
                    mBnDoingRejectRefund.setText("协商处理");
                    mBnDoingConfirmRefund.setText("同意并退款");
                    bn_doing_confirm_refund_duration.setVisibility(View.GONE);
                } else if (refundOrderAction.equals("2")) {
                    mDoingRejectRefundContent.setVisibility(View.VISIBLE);
                    mBnDoingRejectRefund.setText("协商处理");
                    mBnDoingConfirmRefund.setText("同意退货");
                    bn_doing_confirm_refund_duration.setVisibility(View.VISIBLE);
                } else if (refundOrderAction.equals("3")) {
                    mDoingRejectRefundContent.setVisibility(View.VISIBLE);
                    mBnDoingRejectRefund.setText("拒绝退款");
                    mBnDoingConfirmRefund.setText("收到货并退款");
                    bn_doing_confirm_refund_duration.setVisibility(View.GONE);
                } else if (refundOrderAction.equals("4")) {
                    mBnDoingConfirmRefund.setText("同意并退款");
                    bn_doing_confirm_refund_duration.setVisibility(View.GONE);
                } else if (refundOrderAction.equals("5")) {
                    mBnDoingConfirmRefund.setText("同意退货");
                    bn_doing_confirm_refund_duration.setVisibility(View.VISIBLE);
                } else if (refundOrderAction.equals("6")) {
                    mBnDoingConfirmRefund.setText("收到货并退款");
                    bn_doing_confirm_refund_duration.setVisibility(View.GONE);
                }
                // Returning here means a pending refund hides the cancel, part-refund, scan-pickup
                // and pick-over buttons and starts no pick countdown.
                return;
            }
        }

        // Each flag below reveals the shared doing row plus its own button, so the row stays
        // hidden when no flag is set.
        if (orderInfo.order_basic.show_cancel_button) {
            mDoingLayout.setVisibility(View.VISIBLE);
            mBnDoingCancelOrder.setVisibility(View.VISIBLE);
        }
        if (orderInfo.order_basic.newPartRefundSupport) {
            mDoingLayout.setVisibility(View.VISIBLE);
            mBnDoingPartRefund.setVisibility(View.VISIBLE);
        }
        // Scan-pickup needs business_type 1 and check_out_button 1 together.
        if (orderInfo.order_basic.business_type == 1 && orderInfo.order_basic.check_out_button == 1) {
            mDoingLayout.setVisibility(View.VISIBLE);
            mBnDoingScanPickup.setVisibility(View.VISIBLE);
        }
        // Pick-over is the only doing button with a countdown; setCountDownButton registers the
        // pick-time listener.
        if (orderInfo.order_basic.orderOperationBtn != null && orderInfo.order_basic.orderOperationBtn.showPickButton) {
            mDoingLayout.setVisibility(View.VISIBLE);
            mBnDoingPickOver.setVisibility(View.VISIBLE);
            setCountDownButton(orderInfo.order_basic);
        }
    }

    /**
     * 已完成
     */
    private void setDone(OrderInfo orderInfo) {
        // Mirrors the refund-action mapping of setDoing for the done section, using
        // tv_gone_duration as the duration label. Unlike setDoing it does not return afterwards.
        if (!CollectionUtil.isEmpty(orderInfo.refundOrderInfoList) && orderInfo.refundOrderInfoList.get(0) != null) {
            RefundOrderInfo refundInfoList = orderInfo.refundOrderInfoList.get(0);
            if (refundInfoList != null && refundInfoList.getRefundOrderAction() != null) {
                String refundOrderAction = refundInfoList.getRefundOrderAction();
                mDoneLayout.setVisibility(View.VISIBLE);
                tv_done_content.setVisibility(View.VISIBLE);
                if (refundOrderAction.equals("1")) {
                    mDoneRejectRefundContent.setVisibility(View.VISIBLE);
                    mBnDoneRejectRefund.setText("协商处理");
                    mBnDoneComfirmRefund.setText("同意并退款");
                } else if (refundOrderAction.equals("2")) {
                    mDoneRejectRefundContent.setVisibility(View.VISIBLE);
                    mBnDoneRejectRefund.setText("协商处理");
                    mBnDoneComfirmRefund.setText("同意退货");
                    tv_gone_duration.setVisibility(View.VISIBLE);
                } else if (refundOrderAction.equals("3")) {
                    mDoneRejectRefundContent.setVisibility(View.VISIBLE);
                    mBnDoneRejectRefund.setText("拒绝退款");
                    mBnDoneComfirmRefund.setText("收到货并退款");
                } else if (refundOrderAction.equals("4")) {
                    mBnDoneComfirmRefund.setText("同意并退款");
                } else if (refundOrderAction.equals("5")) {
                    mBnDoneComfirmRefund.setText("同意退货");
                    tv_gone_duration.setVisibility(View.VISIBLE);
                } else if (refundOrderAction.equals("6")) {
                    mBnDoneComfirmRefund.setText("收到货并退款");
                }
            }
        }

        // Done-state processing only changes spinners and alpha; the enabled state of the done
        // refund actions is left as it was.
        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
            RefundOrderInfo refundOrderInfo = orderInfo.refundOrderInfoList.get(0);
            if (refundOrderInfo != null) {
                if (refundOrderInfo.getOperationProcessing() == 1) {     //操作中
                    mdoneConfirmImage.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif().into(mdoneConfirmImage);
                    mdoneRejectImage.setVisibility(GONE);
                    mDoneRejectRefundContent.setAlpha(0.6f);
                    tv_done_content.setAlpha(0.6f);
                } else if (refundOrderInfo.getOperationProcessing() == 2) {       //操作中
                    mdoneRejectImage.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif().into(mdoneRejectImage);
                    mdoneConfirmImage.setVisibility(GONE);
                    mDoneRejectRefundContent.setAlpha(0.6f);
                    tv_done_content.setAlpha(0.6f);
                } else {                                         //普通状态
                    mdoneRejectImage.setVisibility(GONE);
                    mdoneConfirmImage.setVisibility(GONE);
                    mDoneRejectRefundContent.setAlpha(1f);
                    tv_done_content.setAlpha(1f);
                }
            }
        }
        // The part-refund button sits in the doing row, so a done order with part-refund support
        // shows that row too.
        if (orderInfo.order_basic.newPartRefundSupport) {
            mDoingLayout.setVisibility(VISIBLE);
            mBnDoingPartRefund.setVisibility(VISIBLE);
        }
    }

    /**
     * 倒计时 自动拒单
     */
    public void setPickOrderButton(OrderInfo.OrderBasic orderBasic) {
        // Shows and ticks the auto-reject label only when orderCountDown exists and
        // showConfirmLeftTime is true; otherwise mTvDuration keeps its visibility from before.
        if (orderBasic != null && orderBasic.orderCountDown != null) {
            OrderInfo.OrderBasic.OrderCountDown orderCountDown = orderBasic.orderCountDown;
            if (orderCountDown.showConfirmLeftTime) {
                mTvDuration.setVisibility(VISIBLE);
                // The first display uses count 0 and each later timer callback subtracts one more.
                // Example: confirmLeftTime 300 shows 300, then 299, 298 and so on.
                setTimeText(orderCountDown.confirmLeftTime - count++, true);
                // The lambda captures orderCountDown and reads the shared count field on each
                // callback, so resetting count in setData restarts the offset.
                listener = () -> setTimeText(orderCountDown.confirmLeftTime - count++, true);
                MyCountDownTimer.getInstance().addListener(listener);
            }
        }
    }

    /**
     * Number of updates made since the last setData; subtracted from each countdown's starting
     * value.
     */
    protected int count;
    /**
     * Only the most recently registered listener is kept, which is what setData and
     * onDetachedFromWindow remove.
     */
    private MyCountDownTimer.OnCountDownListener listener;

    /**
     * 拣货倒计时
     */
    public void setCountDownButton(OrderInfo.OrderBasic orderBasic) {
        // The pick timestamp must pass Util.isNumeric before Long.valueOf parses it; otherwise the
        // label stays hidden and no listener is registered.
        if (orderBasic != null && orderBasic.pick_info != null && Util.isNumeric(orderBasic.pick_info.timestamp)) {
            mTvPickOverDuration.setVisibility(VISIBLE);
            // Seconds left, computed once as the deadline timestamp minus the current epoch
            // second. Example: a deadline 600 s ahead gives 600, and later updates subtract count
            // from that fixed value.
            long endTime = Long.valueOf(orderBasic.pick_info.timestamp) - (System.currentTimeMillis() / 1000);
            setTimeText(endTime - count++, false);
            listener = () -> setTimeText(endTime - count++, false);
            MyCountDownTimer.getInstance().addListener(listener);
        }
    }

    /**
     * Negative values are shown by absolute size, so the label never shows a minus sign. The
     * confirming label always reads as time until auto-reject, while the pick label switches its
     * prefix once time runs out.
     */
    private void setTimeText(long endTime, boolean isConfirming) {
        String time = Util.seconds2Time(Math.abs(endTime));
        if (isConfirming) {
            mTvDuration.setText(time + "后自动拒单");
        } else {
            String left = "剩余";
            // Zero counts as overdue. Example: -65 shows the overdue prefix followed by
            // seconds2Time(65).
            if (endTime <= 0) {
                left = "已超时";
                // Fires on every update while the pick countdown is at or below zero, not just
                // once; a null listener is skipped.
                if (mOnShowTipListener != null) {
                    mOnShowTipListener.show();
                }
            }
            mTvPickOverDuration.setText(left + time);
        }
    }

    /**
     * Optional callback fired from setTimeText while the pick countdown is at or past zero.
     */
    private OnShowTipListener mOnShowTipListener;

    public void setOnShowTipListener(OnShowTipListener onShowTipListener) {
        mOnShowTipListener = onShowTipListener;
    }

    /**
     * Implemented by the host to react when picking time has run out.
     */
    public interface OnShowTipListener {
        void show();
    }
}
