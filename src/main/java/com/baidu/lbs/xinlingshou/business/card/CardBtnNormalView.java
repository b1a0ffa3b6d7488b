/*
 * Builds the action-button row of an order card and wires each button to server requests. setData
 * picks one of five layouts from a type code. Each layout fills the left button
 * (rv_left_content/tv_left) and the right button (tv_right_content/tv_right) from the order's
 * basic info and the first entry of its refund list, and the whole row is hidden when both buttons
 * end up GONE. Clicks either send a request directly or open the inherited showConfirmDialog; the
 * protected methods overridden here send the agree, pick-up and self-delivery requests. Countdown
 * text is driven by one listener on the shared MyCountDownTimer instance, held in mListener,
 * replaced on each new bind and removed on detach.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.common.other.CallRiderActivity;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderRefundPopWindow;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.interfaces.OnBtnClickListener;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.model.ApplyCancelReturnMo;
import com.baidu.lbs.xinlingshou.model.ErrorMo;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.ButtonActionUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.dialog.NewDialogManager;
import com.bumptech.glide.Glide;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.List;

import me.ele.map.assembly.utils.ToastUtil;

import mtopsdk.mtop.domain.MtopResponse;

public class CardBtnNormalView extends CardBtnView {
    private RelativeLayout rv_left_content;
    private RelativeLayout rv_right_content;
    private LinearLayout tv_right_content;
    private ImageView iv_left_picture;
    private ImageView iv_right_picture;
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_duration;
    /**
     * The single listener this view has registered on the MyCountDownTimer instance. Both
     * countdown setters and onDetachedFromWindow remove it by this reference, so it must always
     * point at the listener that was last added.
     */
    protected MyCountDownTimer.OnCountDownListener mListener;
    /**
     * Number of countdown refreshes so far. The shown time is always the starting value minus
     * count, and count is reset when a countdown is bound.
     */
    protected int count;

    public CardBtnNormalView(Context context) {
        super(context);
        initView();
    }

    public CardBtnNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CardBtnNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the row layout into this view and caches the child views. Every constructor calls
     * it after super, and every setter below relies on these fields being non-null.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_card_btn_normal, this);
        rv_left_content = (RelativeLayout) findViewById(R.id.rv_left_content);
        rv_right_content = (RelativeLayout) findViewById(R.id.rv_right_content);
        iv_left_picture = (ImageView) findViewById(R.id.iv_left_picture);
        iv_right_picture = (ImageView) findViewById(R.id.iv_right_picture);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        tv_right_content = (LinearLayout) findViewById(R.id.tv_right_content);
    }

    /**
     * Same as the three-argument form with no click listener, so for type "2" the pick-done button
     * does nothing when tapped.
     */
    public void setData(OrderInfo orderInfo, String type) {
        setData(orderInfo, type, null);
    }

    public void setData(OrderInfo orderInfo, String type, OnBtnClickListener btnClickListener) {
        // Returns before touching any view, so a card with incomplete data keeps whatever buttons
        // and visibility it showed before.
        if (orderInfo == null
                || orderInfo.order_basic == null
                || orderInfo.order_basic.order_list_type == null) {
            return;
        }
        // Type codes: "1" waiting for acceptance, "2" picking countdown, "3" delivery exception,
        // "5" refund, "10" arbitration. Any other code leaves the views unchanged and only the
        // hide check below runs.
        switch (type) {
            case "1":
                setNewBtn(orderInfo);
                break;
            case "2":
                setReserveBtn(orderInfo, btnClickListener);
                break;
            case "3":
                setDeliveryExceptionBtn(orderInfo);
                break;
            case "5":
                setRefundBtn(orderInfo);
                break;
            case "10":
                setArbitrateBtn(orderInfo);
                break;
        }
        // Collapses the row when neither button is shown. For example, an arbitration card with an
        // empty refund list sets both buttons GONE, so the whole view becomes GONE.
        if (rv_left_content.getVisibility() == GONE && tv_right_content.getVisibility() == GONE) {
            setVisibility(GONE);
        }
    }

    private void setReserveBtn(OrderInfo orderInfo, OnBtnClickListener btnClickListener) {
        // Only the right button is used here. Its click is delegated to the caller, and the
        // remaining time comes from pick_info through setCountDownButton.
        rv_left_content.setVisibility(GONE);
        tv_right.setText("拣货完成");
        tv_right_content.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_blue_0088ff));
        tv_right.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_blue_0088ff));
        // A null btnClickListener still installs a listener, but that listener does nothing.
        tv_right_content.setOnClickListener(v -> {
            if (btnClickListener != null) {
                btnClickListener.onBtnClick(v);
            }
        });
        setCountDownButton(orderInfo.order_basic);
    }

    /**
     * 待接单按钮设置
     */
    private void setNewBtn(OrderInfo orderInfo) {
        // Hides the left button and makes the right one the accept button. If orderCountDown
        // allows it, the accept countdown is shown under it.
        rv_left_content.setVisibility(GONE);
        tv_right.setText("接单");
        tv_right_content.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_blue_0088ff));
        tv_right.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_blue_0088ff));
        setPickOrderButton(orderInfo.order_basic);
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;
        tv_right_content.setOnClickListener(v -> {
            UTUtil.sendControlEventInPage("Page_OrderNewFragment", "RecevieOrder", "a2f0g.13056939");
            // When preAcceptPrescriptionOrder returns true, the click ends here and no confirm
            // request is sent.
            if (ButtonActionUtil.preAcceptPrescriptionOrder(mContext, orderInfo)) {
                return;
            }
            // The result (list refresh, messages, printing) is handled by ConfirmOrderCallback,
            // which receives both the order and its basic info.
            MTopPizzaService.confirmOrder(orderBasic.order_id, orderBasic.waimai_release_id, false, new ConfirmOrderCallback(this, orderBasic, orderInfo));
            // The time is saved as soon as the request is sent, before any result, so it is stored
            // even if the accept later fails.
            SharedPrefManager.getInstance().putLong("last_accept_order_time", System.currentTimeMillis());
        });
    }

    /**
     * 仲裁单按钮设置
     */
    private void setArbitrateBtn(OrderInfo orderInfo) {
        // The left button starts hidden. It is shown again below only when the order has an
        // arbitration URL.
        rv_left_content.setVisibility(GONE);
        tv_right.setText("同意并退款");
        rv_left_content.setBackground(getResources().getDrawable(R.drawable.shape_rect_stroke_e6eaf0_solod_ffffff));
        tv_right_content.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_red_ff4433));
        tv_right.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_red_ff4433));

        // operationProcessing 1 shows a loading GIF on the right button and 2 shows it on the
        // left. Either value dims both buttons to 0.6 alpha; any other value clears both spinners
        // and restores full alpha.
        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
            RefundOrderInfo refundInfo = orderInfo.refundOrderInfoList.get(0);
            if (refundInfo != null) {
                if (refundInfo.getOperationProcessing() == 1) {
                    iv_right_picture.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif()
                            .into(iv_right_picture);
                    iv_left_picture.setVisibility(GONE);
                    rv_left_content.setAlpha(0.6f);
                    tv_right_content.setAlpha(0.6f);
                } else if (refundInfo.getOperationProcessing() == 2) {
                    iv_left_picture.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif()
                            .into(iv_left_picture);
                    iv_right_picture.setVisibility(GONE);
                    rv_left_content.setAlpha(0.6f);
                    tv_right_content.setAlpha(0.6f);
                } else {
                    iv_right_picture.setVisibility(GONE);
                    iv_left_picture.setVisibility(GONE);
                    rv_left_content.setAlpha(1);
                    tv_right_content.setAlpha(1);
                }
            }
        }
        List<RefundOrderInfo> list = orderInfo.refundOrderInfoList;
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;
        // The buttons are configured only when the first refund entry has a non-null action. With
        // an empty list both buttons are hidden, which then hides the whole row in setData.
        if (!CollectionUtil.isEmpty(list) && list.get(0) != null) {
            RefundOrderInfo refundInfo = list.get(0);
            if (refundInfo != null && refundInfo.getRefundOrderAction() != null) {
                // One map holding order_id is shared by every analytics event that these listeners
                // send.
                HashMap map = new HashMap<>();
                map.put("order_id", orderInfo.order_basic.order_id);
                // Arbitration action codes "4", "5" and "6" choose the right label. Code "5" also
                // shows tv_duration, which this method never fills with text.
                if ("4".equals(refundInfo.getRefundOrderAction())) {
                    tv_right.setText("同意并退款");
                } else if ("5".equals(refundInfo.getRefundOrderAction())) {
                    tv_right.setText("同意退货");
                    tv_duration.setVisibility(VISIBLE);
                } else if ("6".equals(refundInfo.getRefundOrderAction())) {
                    tv_right.setText("收到货并退款");
                }
                // The left button appears only with a non-empty arbitrateUrl. Tapping it opens
                // that URL in the web view route and then sends an analytics event.
                if (orderBasic.orderArbitrateInfo != null && !TextUtils.isEmpty(orderBasic.orderArbitrateInfo.arbitrateUrl)) {
                    tv_left.setText("仲裁详情");
                    String url = orderBasic.orderArbitrateInfo.arbitrateUrl;
                    rv_left_content.setOnClickListener(v -> {
                        ERouter.getInstance().build("/container/webview")
                                .withCharSequence("key_url", url)
                                .navigation();
                        UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "Arbitrate", "a2f0g.27026779", map);
                    });
                    rv_left_content.setVisibility(VISIBLE);
                } else {
                    rv_left_content.setVisibility(GONE);
                }
                if (null != refundInfo.getRefundOrderType()) {
                    // Refund types 1, 3, 4, 5 and 6 get the bottom-rounded yellow background and
                    // 2dp side and bottom margins; type 2 keeps its current background.
                    if (6 == refundInfo.getRefundOrderType() || 5 == refundInfo.getRefundOrderType() ||
                            1 == refundInfo.getRefundOrderType() || 3 == refundInfo.getRefundOrderType() ||
                            4 == refundInfo.getRefundOrderType()) {
                        setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_yellow_fffaf0_half_bottom));
                        // The cast requires the parent to be a LinearLayout; with any other parent
                        // it throws ClassCastException.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                        layoutParams.leftMargin = DisplayUtils.dip2px(2);
                        layoutParams.rightMargin = DisplayUtils.dip2px(2);
                        layoutParams.bottomMargin = DisplayUtils.dip2px(2);
                        setLayoutParams(layoutParams);
                    }
                    // Types 1 and 3 open the full-refund dialog and types 2 and 4 the
                    // partial-refund dialog. Type 5 or 6 with action "5" opens the return-goods
                    // dialog. With action "6", type 5 maps to full refund and type 6 to partial
                    // refund. Any other pair assigns no right-button listener in this call.
                    if (1 == refundInfo.getRefundOrderType()) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
                        });
                    } else if (2 == refundInfo.getRefundOrderType()) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
                        });
                    } else if (3 == refundInfo.getRefundOrderType()) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
                        });
                    } else if (4 == refundInfo.getRefundOrderType()) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
                        });
                    } else if (5 == refundInfo.getRefundOrderType() && "5".equals(refundInfo.getRefundOrderAction())) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                        });
                    } else if (6 == refundInfo.getRefundOrderType() && "5".equals(refundInfo.getRefundOrderAction())) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                        });
                    } else if (5 == refundInfo.getRefundOrderType() && "6".equals(refundInfo.getRefundOrderAction())) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                        });
                    } else if (6 == refundInfo.getRefundOrderType() && "6".equals(refundInfo.getRefundOrderAction())) {
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderArbitrateFragment", "RefoundAgree", "a2f0g.27026779", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                        });
                    }
                }
            } else {
                return;
            }
        } else {
            // No refund entry means there is nothing to act on, so both buttons are hidden.
            rv_left_content.setVisibility(GONE);
            tv_right_content.setVisibility(GONE);
        }
    }

    /**
     * 退款单按钮设置
     */
    private void setRefundBtn(OrderInfo orderInfo) {
        // These labels and backgrounds are defaults. The action code below may replace the labels.
        tv_left.setText("拒绝退款");
        tv_right.setText("同意并退款");
        rv_left_content.setBackground(getResources().getDrawable(R.drawable.shape_rect_stroke_e6eaf0_solod_ffffff));
        tv_right_content.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_red_ff4433));
        tv_right.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_red_ff4433));

        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
            RefundOrderInfo refundInfo = orderInfo.refundOrderInfoList.get(0);
            if (refundInfo != null) {
                // Unlike the arbitration layout, a pending operation here also disables both
                // buttons, so a second tap is ignored until data with operationProcessing other
                // than 1 or 2 is bound.
                if (refundInfo.getOperationProcessing() == 1) {
                    iv_right_picture.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif()
                            .into(iv_right_picture);
                    iv_left_picture.setVisibility(GONE);
                    rv_left_content.setAlpha(0.6f);
                    tv_right_content.setAlpha(0.6f);
                    rv_left_content.setEnabled(false);
                    tv_right_content.setEnabled(false);
                } else if (refundInfo.getOperationProcessing() == 2) {
                    iv_left_picture.setVisibility(VISIBLE);
                    Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif()
                            .into(iv_left_picture);
                    iv_right_picture.setVisibility(GONE);
                    rv_left_content.setAlpha(0.6f);
                    tv_right_content.setAlpha(0.6f);
                    rv_left_content.setEnabled(false);
                    tv_right_content.setEnabled(false);
                } else {
                    iv_right_picture.setVisibility(GONE);
                    iv_left_picture.setVisibility(GONE);
                    rv_left_content.setAlpha(1);
                    tv_right_content.setAlpha(1);
                    rv_left_content.setEnabled(true);
                    tv_right_content.setEnabled(true);
                }
            }
        }
        List<RefundOrderInfo> list = orderInfo.refundOrderInfoList;
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;
        if (!CollectionUtil.isEmpty(list) && list.get(0) != null) {
            RefundOrderInfo refundInfo = list.get(0);
            if (refundInfo != null && refundInfo.getRefundOrderAction() != null) {
                HashMap map = new HashMap<>();
                map.put("order_id", orderBasic.order_id);
                // Action "1" shows negotiate and agree-and-refund, "2" shows negotiate and
                // agree-to-return (also showing tv_duration), and "3" shows reject and
                // received-and-refund.
                if ("1".equals(refundInfo.getRefundOrderAction())) {
                    tv_left.setText("协商处理");
                    tv_right.setText("同意并退款");
                } else if ("2".equals(refundInfo.getRefundOrderAction())) {
                    tv_left.setText("协商处理");
                    tv_right.setText("同意退货");
                    tv_duration.setVisibility(VISIBLE);
                } else if ("3".equals(refundInfo.getRefundOrderAction())) {
                    tv_left.setText("拒绝退款");
                    tv_right.setText("收到货并退款");
                }
                if (null != refundInfo.getRefundOrderType()) {
                    if (6 == refundInfo.getRefundOrderType() || 5 == refundInfo.getRefundOrderType() ||
                            1 == refundInfo.getRefundOrderType() || 3 == refundInfo.getRefundOrderType() ||
                            4 == refundInfo.getRefundOrderType()) {
                        setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_yellow_fffaf0_half_bottom));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                        layoutParams.leftMargin = DisplayUtils.dip2px(2);
                        layoutParams.rightMargin = DisplayUtils.dip2px(2);
                        layoutParams.bottomMargin = DisplayUtils.dip2px(2);
                        setLayoutParams(layoutParams);
                    }
                    // For types 1–4, and for types 5 and 6 with action "2", the left button opens
                    // the negotiation detail page for this order_id through the native route. The
                    // right button opens the same dialog choices as in the arbitration layout.
                    if (1 == refundInfo.getRefundOrderType()) {
                        rv_left_content.setOnClickListener(v -> {
                            String surl = "shopkeeper://native?pageName=orderConverseDetailInfo" + "&orderId=" + orderBasic.order_id;
                            ERouter.route(mContext, surl);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
                        });
                    } else if (2 == refundInfo.getRefundOrderType()) {
                        rv_left_content.setOnClickListener(v -> {
                            String surl = "shopkeeper://native?pageName=orderConverseDetailInfo" + "&orderId=" + orderBasic.order_id;
                            ERouter.route(mContext, surl);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
                        });
                    } else if (3 == refundInfo.getRefundOrderType()) {
                        rv_left_content.setOnClickListener(v -> {
                            String surl = "shopkeeper://native?pageName=orderConverseDetailInfo" + "&orderId=" + orderBasic.order_id;
                            ERouter.route(mContext, surl);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
                        });
                    } else if (4 == refundInfo.getRefundOrderType()) {
                        rv_left_content.setOnClickListener(v -> {
                            String surl = "shopkeeper://native?pageName=orderConverseDetailInfo" + "&orderId=" + orderBasic.order_id;
                            ERouter.route(mContext, surl);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
                        });
                    } else if (5 == refundInfo.getRefundOrderType() && "2".equals(refundInfo.getRefundOrderAction())) {
                        rv_left_content.setOnClickListener(v -> {
                            String surl = "shopkeeper://native?pageName=orderConverseDetailInfo" + "&orderId=" + orderBasic.order_id;
                            ERouter.route(mContext, surl);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                        });
                    } else if (6 == refundInfo.getRefundOrderType() && "2".equals(refundInfo.getRefundOrderAction())) {
                        rv_left_content.setOnClickListener(v -> {
                            String surl = "shopkeeper://native?pageName=orderConverseDetailInfo" + "&orderId=" + orderBasic.order_id;
                            ERouter.route(mContext, surl);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                        });
                    } else if (5 == refundInfo.getRefundOrderType() && "3".equals(refundInfo.getRefundOrderAction())) {
                        // With action "3" the left button becomes a reject button. Type 5 passes
                        // ON_REFUND and type 6 passes ON_RECEIVED to the reason-list flow.
                        rv_left_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundRefuse", "a2f0g.13057312", map);
                            rejectUerRefund(ON_REFUND, orderBasic);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                        });
                    } else if (6 == refundInfo.getRefundOrderType() && "3".equals(refundInfo.getRefundOrderAction())) {
                        rv_left_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundRefuse", "a2f0g.13057312", map);
                            rejectUerRefund(ON_RECEIVED, orderBasic);
                        });
                        tv_right_content.setOnClickListener(v -> {
                            UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "RefoundAgree", "a2f0g.13057312", map);
                            showConfirmDialog(orderBasic, CardBtnView.DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                        });
                    }
                }
            } else {
                // A first entry without an action hides both buttons, the same as an empty list.
                rv_left_content.setVisibility(GONE);
                tv_right_content.setVisibility(GONE);
            }
        } else {
            rv_left_content.setVisibility(GONE);
            tv_right_content.setVisibility(GONE);
        }
    }

	private void setDeliveryExceptionBtn(OrderInfo orderInfo) {
		// Only the listed delivery_party values are handled. For any other value, only the re-call
		// block at the end can change the buttons, so earlier state may remain.
		final OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;

		// For the first party value, the right button offers self-delivery when
		// switchSelfDeliveryButton is set. The left button is a call button only when
		// callDeliveryButton is set.
		if ("ele-crowd".equals(orderBasic.delivery_party)) {
			if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.switchSelfDeliveryButton) {
				ViewUtils.showView(tv_right_content);
				tv_right.setText("自行配送");
				tv_right_content.setOnClickListener(v -> {
					UTUtil.sendControlEventInPage("Page_OrderDeliveryExceptionFragment", "Self", "a2f0g.13074239");
					showConfirmDialog(orderBasic, CardBtnView.DialogType.self_send, "确认将订单变更为商家自行配送？\n如需小票展示地址，请重新打印小票");
				});
			} else {
				ViewUtils.hideView(tv_right_content);
			}

			if (orderBasic.orderOperationBtn != null) {
				ViewUtils.showView(rv_left_content);
				if (orderBasic.orderOperationBtn.callDeliveryButton) {
					// The delivery_party test repeats the outer one and so always holds here. Only
					// hummingBirdGray equal to "1" sends the call through BirdRunErrandManager;
					// otherwise callQiShi requests a price first.
					if ("ele-crowd".equals(orderBasic.delivery_party) && orderInfo.grayInfo != null && "1".equals(orderInfo.grayInfo.hummingBirdGray)) {
						tv_left.setText("呼叫跑腿");
						rv_left_content.setOnClickListener(v -> {
							UTUtil.sendControlEventInPage("Page_OrderDeliveryExceptionFragment", "CallKnight", "a2f0g.13074239");
							BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext, orderBasic);
						});

					} else {
						tv_left.setText("呼叫配送");
						rv_left_content.setOnClickListener(v -> {
							UTUtil.sendControlEventInPage("Page_OrderDeliveryExceptionFragment", "CallKnight", "a2f0g.13074239");
							callQiShi(orderBasic);
						});
					}
				} else {
					ViewUtils.hideView(rv_left_content);
				}
			} else {
				ViewUtils.hideView(rv_left_content);
			}
		} else if ("ele-logistics".equals(orderBasic.delivery_party) || "half-day-delivery".equals(orderBasic.delivery_party) || "self".equals(orderBasic.delivery_party)) {
			// For these three party values the left button is always hidden here. Only the
			// self-delivery flag controls the right button.
			ViewUtils.hideView(rv_left_content);
			if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.switchSelfDeliveryButton) {
				ViewUtils.showView(tv_right_content);
				tv_right.setText("自行配送");
				tv_right_content.setOnClickListener(v -> {
					UTUtil.sendControlEventInPage("Page_OrderDeliveryExceptionFragment", "Self", "a2f0g.13074239");
					showConfirmDialog(orderBasic, CardBtnView.DialogType.self_send, "确认将订单变更为商家自行配送？\n如需小票展示地址，请重新打印小票");
				});
			} else {
				ViewUtils.hideView(tv_right_content);
			}
		}

		// This block runs after the party branches, so when secondCallDeliveryButton is set it
		// overrides any left-button text and listener set above.
		if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.secondCallDeliveryButton) {
			ViewUtils.showView(rv_left_content);
			tv_left.setText("再次呼叫");
			rv_left_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the first refund entry is checked, and only the exact string "true"
					// triggers the prompt. Any other value, or an empty list, goes straight to
					// callAgainRequest.
					if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
						RefundOrderInfo refundInfo = orderInfo.refundOrderInfoList.get(0);
						if (!TextUtils.isEmpty(refundInfo.isProcessIngStatus) && "true".equals(refundInfo.isProcessIngStatus)) {
							LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
							messageBean.setTitle("顾客申请部分退款");
							messageBean.setLeftDesc("继续呼叫骑手");
							messageBean.setRightDesc("去处理退款");
							messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
							NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
								@Override
								public void onOKClick() {
									String url = "shopkeeper://native?pageName=orderConverseDetailInfo" + "&orderId="
										+ orderInfo.order_basic.order_id;
									ERouter.route(mContext, url);
								}

								// Cancelling the prompt still sends the re-call request.
								@Override
								public void onCancelClick() {
									callAgainRequest(orderInfo.order_basic);
								}

								public void onFeedbackClick() {
								}
							});
							return;
						}
					}
					callAgainRequest(orderInfo.order_basic);
				}
			});
		}
	}

    /**
     * 拒绝退款，弹出拒绝原因选择
     */
    private void rejectUerRefund(int type, OrderInfo.OrderBasic basic) {
        // Forwards to startSingleTextAc, which fetches the reject reasons before any popup
        // appears.
        startSingleTextAc(type, basic);
    }

    /**
     * Reject types passed from the refund layout. They select the reason-list refund type and are
     * handed unchanged to the popup.
     */
    private static final int ON_REFUND = 0;
    private static final int ON_RECEIVED = 4;

    private void startSingleTextAc(int type, OrderInfo.OrderBasic orderBasic) {
        // 根据拒绝类型选择请求原因列表时使用的退款类型
        int waiemaiRefundType = 5;
        // Mapping: type 0, 1 or 4 gives 5; type 2, 3 or 7 gives 1; type 5 or 6 gives 6; any other
        // type keeps the default 5. For example, ON_RECEIVED (4) requests list type 5, the same as
        // ON_REFUND (0).
        if (type == ON_REFUND || type == 1 || type == 4) {
            waiemaiRefundType = 5;
        } else if (type == 2 || type == 3 || type == 7) {
            waiemaiRefundType = 1;
        } else if (type == 5 || type == 6) {
            waiemaiRefundType = 6;
        }
        MtopService.shopInitNew(orderBasic.eleme_order_id, waiemaiRefundType,
                new MtopDataCallback<OrderReplyElementItemMo>() {

                    @Override
                    public void onRequestComplete(String resultCode, String msg, OrderReplyElementItemMo orderReplyElementItemMo) {
                        // A missing reason list or a null order_id shows a retry message instead
                        // of opening the popup.
                        if (orderReplyElementItemMo == null || orderBasic.order_id == null) {
                            AlertMessage.show("获取原因列表为空，请稍后重试");
                        } else {
                            showOrderRemindReplyPopWindow(type, orderBasic, orderReplyElementItemMo);
                        }
                    }

                    @Override
                    public void onCallError(int error, MtopResponse mtopResponse, String msg, Object data) {
                        super.onCallError(error, mtopResponse, msg, data);
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }
                });
    }

    /**
     * Created on first use and then reused. Each show call rebinds its data first.
     */
    private DetailOrderRefundPopWindow orderRefundPopWindow;

    private void showOrderRemindReplyPopWindow(int type, OrderInfo.OrderBasic basic,
                                               OrderReplyElementItemMo item) {
        // Passes this view to the popup, which uses it as its owner.
        if (orderRefundPopWindow == null) {
            orderRefundPopWindow = new DetailOrderRefundPopWindow(mContext, this);
        }
        orderRefundPopWindow.setData(type, basic, "拒绝原因", item);
        orderRefundPopWindow.show();
    }

    @Override
    protected void agreeUerPartRefund(OrderInfo.OrderBasic basic) {
        // Both outcomes refresh the first-tab order list. On error the server's message is shown
        // as it is.
        MtopService.agreeUerPartRefund(basic, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String resultCode, String msg, Object object) {
                AlertMessage.show("同意退款成功");
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }

            @Override
            public void onCallError(int error, MtopResponse mtopResponse, String msg, Object data) {
                super.onCallError(error, mtopResponse, msg, data);
                AlertMessage.show(msg);
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }
        });
    }

    @Override
    protected void agreeRefundOrderToServer(OrderInfo.OrderBasic basic) {
        // status 1 means success and also triggers an order loop poll. Statuses 2 to 6 show why
        // nothing was done, and any other status shows no message. A null response shows nothing
        // and sends no refresh.
        MtopService.orderRefundApply(basic, new MtopDataCallback<ApplyCancelReturnMo>() {
            @Override
            public void onRequestComplete(String resultCode, String msg, ApplyCancelReturnMo applyCancelReturnMo) {
                if (applyCancelReturnMo != null) {
                    if (applyCancelReturnMo.status == 1) {
                        AlertMessage.show("同意退款成功");
                        OrderLooperManager.getInstance().loopApi();
                    } else if (applyCancelReturnMo.status == 2) {
                        AlertMessage.show("该单已经被拒绝");
                    } else if (applyCancelReturnMo.status == 3) {
                        AlertMessage.show("该单已经默认同意");
                    } else if (applyCancelReturnMo.status == 4
                            || applyCancelReturnMo.status == 5
                            || applyCancelReturnMo.status == 6) {
                        AlertMessage.show("该单已失效");
                    }
                    GlobalEvent.sendMsgRefreshFistTabOrderList();
                }
            }

            @Override
            public void onCallError(int error, MtopResponse mtopResponse, String msg, Object data) {
                super.onCallError(error, mtopResponse, msg, data);
            }
        });
    }

    @Override
    protected void agreeUserReturnGoodsToServer(OrderInfo.OrderBasic basic) {
        // Success is decided only by resultCode equal to "SUCCESS". The list refresh is sent in
        // both cases.
        MtopService.userReturnGoodsAgree(basic, new MtopDataCallback<ApplyCancelReturnMo>() {
            @Override
            public void onRequestComplete(String resultCode, String msg,
                                          ApplyCancelReturnMo applyCancelReturnMo) {
                if (resultCode.equals("SUCCESS")) {
                    AlertMessage.show("同意退货成功");
                    OrderLooperManager.getInstance().loopApi();
                } else {
                    AlertMessage.show("操作失败");
                }
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }
        });
    }

    /**
     * 拣货完成
     */
    @Override
    protected void pickUp(OrderInfo.OrderBasic orderBasic) {
        // Marks picking done using order_id and waimai_release_id. Only the success path is
        // handled here; errors go to the MtopDataCallback default.
        MTopPizzaService.pack(orderBasic.order_id, orderBasic.waimai_release_id, new MtopDataCallback() {

            @Override
            public void onRequestComplete(String resultCode, String msg, Object response) {
                AlertMessage.show("拣货完成");
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }
        });
    }

    @Override
    protected void exceptionOrderIKnow(OrderInfo.OrderBasic orderBasic) {
        // Uses eleme_order_id, not order_id. Success and failure both refresh the order list.
        MtopService.exceptionOrderIKnow(DataUtils.safe(orderBasic.eleme_order_id),
                DataUtils.safe(orderBasic.waimai_release_id),
                new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String code, String msg, Object data) {
                        AlertMessage.show("操作成功");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }

                    @Override
                    public void onCallError(int error, MtopResponse mtopResponse, String msg, Object data) {
                        super.onCallError(error, mtopResponse, msg, data);
                        AlertMessage.show("操作失败，请重试");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }
                });
    }

    /**
     * 配送异常页面呼叫骑士
     */
    private void callQiShi(OrderInfo.OrderBasic orderBasic) {
        // The price result is passed to CallRiderActivity as it is, and no error handling is added
        // here.
        MTopPizzaService.getPreCallPrice(orderBasic.eleme_order_id, "APOLLO",
                new MtopDataCallback<PreCallCallBackModel>() {
                    @Override
                    public void onRequestComplete(String resultCode, String msg, PreCallCallBackModel preCallCallBackModel) {
                        CallRiderActivity.startActivity(mContext, preCallCallBackModel, orderBasic.eleme_order_id);
                    }
                });
    }

    @Override
    protected void sendSelf(OrderInfo.OrderBasic orderBasic) {
        // The base implementation runs before the null check. The request itself is sent only for
        // a non-null order.
        super.sendSelf(orderBasic);
        if (orderBasic == null) {
            return;
        }
        MTopPizzaService.sendSelf(DataUtils.safe(orderBasic.eleme_order_id),
                DataUtils.safe(orderBasic.waimai_release_id),
                new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String code, String msg, Object data) {
                        AlertMessage.show("操作成功");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }

                    @Override
                    public void onCallError(int error, MtopResponse mtopResponse, String msg, Object data) {
                        super.onCallError(error, mtopResponse, msg, data);
                        AlertMessage.show("操作失败，请重试");
                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                    }
                });
    }

    /**
     * 待接单：接单倒计时
     */
    public void setPickOrderButton(OrderInfo.OrderBasic order_basic) {
        // Does nothing unless orderCountDown exists and showConfirmLeftTime is true. In that case
        // tv_duration stays hidden by this method.
        if (order_basic == null || order_basic.orderCountDown == null) return;
        OrderInfo.OrderBasic.OrderCountDown countDown = order_basic.orderCountDown;
        if (countDown.showConfirmLeftTime) {
            tv_duration.setVisibility(VISIBLE);
            count = 0;
            // Shows the start value at once and leaves count at 1. For example, with
            // confirmLeftTime 90 the text shows 90 s now, then 89, 88 and so on for each listener
            // call.
            setTimeText(countDown.confirmLeftTime - count++, true);
            MyCountDownTimer.getInstance().removeListener(mListener);
            mListener = () -> setTimeText(countDown.confirmLeftTime - count++, true);
            // Each call removes the earlier listener, then registers a new one in mListener.
            MyCountDownTimer.getInstance().addListener(mListener);
        }
    }

    /**
     * 拣货完成倒计时
     */
    public void setCountDownButton(OrderInfo.OrderBasic order_basic) {
        if (order_basic == null || order_basic.pick_info == null) {
            return;
        }
        // Runs only for a numeric pick_info timestamp. It is read as epoch seconds, so the current
        // time is divided by 1000 before subtracting.
        if (Util.isNumeric(order_basic.pick_info.timestamp)) {
            tv_duration.setVisibility(VISIBLE);
            // Remaining seconds at bind time. For example, a deadline 300 s ahead gives 300; the
            // listener then shows 299, 298 and so on, and the value goes negative after the
            // deadline.
            long timestamp = Long.valueOf(order_basic.pick_info.timestamp) - System.currentTimeMillis() / 1000;
            count = 0;
            setTimeText(timestamp - count++, false);
            MyCountDownTimer.getInstance().removeListener(mListener);
            mListener = () -> setTimeText(timestamp - count++, false);
            MyCountDownTimer.getInstance().addListener(mListener);
        }
    }

    private void setTimeText(long timestamp, boolean isPurchase) {
        // The absolute value is formatted by Util.seconds2Time. The accept countdown (isPurchase)
        // always uses the auto-reject suffix, even when the value is negative.
        String time = Util.seconds2Time(Math.abs(timestamp));
        if (isPurchase) {
            tv_duration.setText(time + "后自动拒单");
        } else {
            // Zero counts as overdue. For example, -30 shows the overdue prefix with 30 seconds,
            // and 0 shows the overdue prefix with zero.
            String prefix = timestamp > 0 ? "剩余" : "已超时";
            tv_duration.setText(prefix + time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes this view's listener from the shared timer. Otherwise the timer would keep
        // calling a listener that holds this detached view.
        MyCountDownTimer.getInstance().removeListener(mListener);
        super.onDetachedFromWindow();
    }

    /**
     * 再次呼叫
     */
    private void callAgainRequest(OrderInfo.OrderBasic orderBasic) {
        // Calls the platform again by order_id. A successful call shows a toast and then refreshes
        // the abnormal-order list.
        MtopService.callPlatform(orderBasic.order_id, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String errno, String msg, Object data) {
                ToastUtil.showToast(mContext, "呼叫成功", true);
                // The refresh is posted on the main looper one second later instead of being sent
                // at once.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GlobalEvent.sendMsgAbnormalListRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                super.onCallError(i, mtopResponse, s, o);

                ErrorMo errorMo;
                // The error string is parsed as ErrorMo JSON. When parsing fails, or data or its
                // message is missing, the generic failure toast is shown.
                try {
                    errorMo = new Gson().fromJson(s, ErrorMo.class);
                } catch (JsonParseException e) {
                    errorMo = null;
                }
                if (errorMo != null && errorMo.getData() != null && errorMo.getData().geteErrmsg() != null) {
                    ToastUtil.showToast(mContext, errorMo.getData().geteErrmsg(), true);
                } else {
                    ToastUtil.showToast(mContext, "呼叫失败", true);
                }
            }
        });
    }
}
