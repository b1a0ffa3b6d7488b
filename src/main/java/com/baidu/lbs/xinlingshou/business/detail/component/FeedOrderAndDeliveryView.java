/*
 * Renders the delivery section of an order detail screen from an OrderInfo and wires its buttons
 * either to the OrderDetailPresenter or to remote mtop calls. The constructor inflates the layout
 * and caches the child views. setData must run before any click can act, because it stores the
 * order and presenter that the handlers read. setData first hides every button, then turns back on
 * only those the order's operation flags allow, picks listeners by delivery_party, and fills the
 * extra line through two label builders. Remote results arrive through MtopDataCallback instances,
 * which end the presenter's loading state and then route, toast, or open a transparent React
 * Native activity.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.common.dialog.TipsDialog;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.OrderLogisticsActivity;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ErrorMo;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.model.OrderLogisticsInfoMo;
import com.baidu.lbs.xinlingshou.model.TipsMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.TransparentReactNativeActivity;
import com.baidu.lbs.xinlingshou.rn.modules.Convert;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.NoDoubleClickListener;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.dialog.NewDialogManager;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.ViewUtils;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;
import com.facebook.react.bridge.Arguments;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.map.assembly.utils.ToastUtil;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * The view is itself the click listener for the phone icon and the add-tip button. Every other
 * button gets an anonymous listener that setData attaches, and a later setData call replaces it.
 */
public class FeedOrderAndDeliveryView extends LinearLayout implements View.OnClickListener {

    /**
     * Context the view was built with. Dialogs, routing and startActivity calls all use it, so the
     * Intent.FLAG_ACTIVITY_NEW_TASK flag matters where it is added.
     */
    private Context mContext;
    private TextView tvDeliveryStatus;
    private LinearLayout ll_order_timeline_title_container;
    private TextView tv_delivery_status_time;
    protected TextView tv_detail_logistics_time;
    private TextView tvDeliveryTypeExtra;
    private ImageView ivPhone;
    private TextView tv_delivery_except_reason;
    private Button btnCallDelivery;
    private Button btnAddTips;
    private Button btnSendOutOrComplete;
    private Button btnCallDeliveryMore;
    private Button btnDoingSelfDispatch;
    private LinearLayout mLlPickCode;
    private TextView mTvPickCode;
    /**
     * Assigned only by showAddtipsDialog, which replaces any previous instance.
     */
    private TipsDialog tipsDialog;
    private OrderInfo mOrderInfo;
    /**
     * Set by setData only when the add-tip button is shown. It is true when the current tip amount
     * counts as zero, and it is later passed to TipsDialog. If the button is not shown, the value
     * left by an earlier call remains.
     */
    private boolean isAdd;
    private OrderDetailPresenter mPresenter;
    /**
     * Timeline of the order currently shown. The order-log click listener reads this field, not a
     * captured copy, so after a new setData the popup shows the newest list.
     */
    private List<OrderInfo.OrderBasic.OrderTimeLine> feed;
    /**
     * Created on the first timeline click, anchored to the view clicked then. Later clicks reuse
     * the same instance and only refresh its data.
     */
    private DetailOrderLogPopWindow orderLogPopWindow;

    protected LinearLayout ll_detail_logistics_examine;
    /**
     * The self-dispatch confirmation dialog. Any earlier one is dismissed before a new one is
     * built, so repeated taps leave only one open.
     */
    private ComDialog dialog;
    private LinearLayout ll_btns;
    private TextView tv_detail_presell_title;

    /**
     * Programmatic construction. It delegates with no attributes, so only the layout's own
     * defaults apply.
     */
    public FeedOrderAndDeliveryView(Context context) {
        this(context, null);
    }

    /**
     * Inflates view_order_detail_delivery with this view as the parent, so the returned view is
     * this LinearLayout and all lookups search its children. Only btnAddTips and ivPhone are bound
     * to this class's onClick here. The remaining buttons get listeners in setData.
     */
    public FeedOrderAndDeliveryView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = View.inflate(mContext, R.layout.view_order_detail_delivery, this);
        tvDeliveryStatus = view.findViewById(R.id.tv_delivery_status);
        mTvPickCode = view.findViewById(R.id.tv_pick_code);
        tvDeliveryTypeExtra = view.findViewById(R.id.tv_delivery_type_extra);
        tv_delivery_status_time = view.findViewById(R.id.tv_delivery_status_time);
        ll_order_timeline_title_container = view.findViewById(R.id.ll_order_timeline_title_container);
        tv_delivery_except_reason = view.findViewById(R.id.tv_delivery_except_reason);
        ivPhone = view.findViewById(R.id.iv_phone);
        btnCallDelivery = view.findViewById(R.id.btn_call_delivery);
        btnAddTips = view.findViewById(R.id.btn_add_tips);
        btnAddTips.setOnClickListener(this);
        btnSendOutOrComplete = view.findViewById(R.id.btn_send_out_or_complete);
        btnCallDeliveryMore = view.findViewById(R.id.btn_call_delivery_more);
        btnDoingSelfDispatch = view.findViewById(R.id.bn_doing_self_dispatch);
        mLlPickCode = view.findViewById(R.id.ll_pick_code);
        ll_btns = (LinearLayout) view.findViewById(R.id.ll_btns);

        ivPhone.setOnClickListener(this);

        tv_detail_logistics_time = (TextView) view.findViewById(R.id.tv_detail_logistics_time);
        ll_detail_logistics_examine = (LinearLayout) view.findViewById(R.id.ll_detail_logistics_examine);
        tv_detail_presell_title = view.findViewById(R.id.tv_detail_presell_title);
    }

    /**
     * Fills the section for one order. The view is kept when apply_cancel_status is non-zero and
     * the timeline has at least one entry, or when delivery_party is non-null. Otherwise the whole
     * view is hidden and the method returns before storing the order or presenter. Nothing below
     * makes the view itself visible again, so a caller that reuses it after a hidden state must
     * show it elsewhere.
     */
    public void setData(final OrderInfo orderInfo, OrderDetailPresenter presenter) {
        if ((orderInfo != null &&
                orderInfo.order_basic != null &&
                orderInfo.order_basic.apply_cancel_status != 0 &&
                orderInfo.order_basic.order_time_line != null &&
                orderInfo.order_basic.order_time_line.size() > 0) || (orderInfo.order_basic != null && orderInfo.order_basic.delivery_party != null)) {

        } else {
            ViewUtils.hideView(this);
            return;
        }
        // The presenter and order are stored here because click handlers and the dialog callbacks
        // read mPresenter and mOrderInfo later, after setData has returned.
        mPresenter = presenter;
        mOrderInfo = orderInfo;

        // Reset every action control to GONE first. Each block below turns on only what the
        // current order allows, so nothing from a previous order stays visible. Listeners are not
        // cleared, only hidden.
        ll_btns.setVisibility(GONE);
        btnCallDelivery.setVisibility(GONE);
        ivPhone.setVisibility(GONE);

        btnCallDeliveryMore.setVisibility(GONE);
        btnAddTips.setVisibility(GONE);
        btnSendOutOrComplete.setVisibility(GONE);
        btnDoingSelfDispatch.setVisibility(GONE);
        mLlPickCode.setVisibility(GONE);

        feed = orderInfo.order_basic.order_time_line;

        // The first timeline entry supplies the headline title and time. DataUtils.safe wraps the
        // title, while the time is set as it comes.
        if (feed != null && feed.size() > 0) {
            tvDeliveryStatus.setText(DataUtils.safe(feed.get(0).title));
            tv_delivery_status_time.setText(feed.get(0).time);
            // With a single entry there is nothing more to list, so the arrow drawable is removed
            // and no new click listener is attached.
            if (feed.size() <= 1) {
                tv_delivery_status_time.setCompoundDrawables(null,null,null,null);
            } else {
                // setCompoundDrawables draws nothing unless the drawable has bounds. The bounds
                // are therefore set to its minimum size before it is attached on the right side.
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_new);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_delivery_status_time.setCompoundDrawables(null,null,drawable, null);
                // Opening the log popup also sends a tracking event that carries the order id. The
                // order id is read from the orderInfo passed to this call.
                ll_order_timeline_title_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderLogPopWindow == null) {
                            orderLogPopWindow = new DetailOrderLogPopWindow(mContext, v);
                        }
                        orderLogPopWindow.setData(feed);
                        orderLogPopWindow.show();
                        HashMap<String, String> spmMap = new HashMap<>();
                        spmMap.put("order_id", orderInfo.order_basic.order_id);
                        UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "OrderLog", "a2f0g.13058176", spmMap);
                    }
                });
            }

            // A non-null pickupCode shows the pickup-code row and records hasPickupCode on the
            // shared OrderInfo. Other readers of that object see the flag. The flag is only
            // written when the timeline is non-empty.
            if (orderInfo.expensiveProductInfo != null && orderInfo.expensiveProductInfo.pickupCode != null) {
                mLlPickCode.setVisibility(VISIBLE);
                mTvPickCode.setText(orderInfo.expensiveProductInfo.pickupCode);

                orderInfo.hasPickupCode = true;
            }else {
                orderInfo.hasPickupCode = false;
            }
        }

        // The union-delivery failure description reuses the presell title view. An empty or null
        // description hides it.
        if(!TextUtils.isEmpty(orderInfo.order_basic.fengNiaoUnionDeliveryFailureDesc)){
            tv_detail_presell_title.setVisibility(VISIBLE);
            tv_detail_presell_title.setText(orderInfo.order_basic.fengNiaoUnionDeliveryFailureDesc);
        }else {
            tv_detail_presell_title.setVisibility(GONE);
        }

        // The exception-state text is shown only when present. TextUtils.isEmpty treats null and
        // "" alike, so either hides the line.
        if (!TextUtils.isEmpty(orderInfo.order_basic.delivery_exception_state)) {
            ViewUtils.showView(tv_delivery_except_reason);
            tv_delivery_except_reason.setText(orderInfo.order_basic.delivery_exception_state);
        } else {
            ViewUtils.hideView(tv_delivery_except_reason);
        }
        // The send-out and completed flags drive the same button. If both are true, the completed
        // block runs second and its text and listener replace the send-out ones.
        if (orderInfo.order_basic != null && orderInfo.order_basic.orderOperationBtn != null) {
            OrderInfo.OrderOperationBtn orderBtns = orderInfo.order_basic.orderOperationBtn;
            if (orderBtns.showSelfSendOutButton) {
                ll_btns.setVisibility(VISIBLE);
                btnSendOutOrComplete.setVisibility(VISIBLE);
                btnSendOutOrComplete.setText("确认送出");
                // Only the first refund record is checked. When its isProcessIngStatus is exactly
                // "true", a dialog offers a choice: OK routes to the refund conversation page of
                // mOrderInfo, the order from the latest setData, and cancel continues the send-out
                // with the captured orderInfo. With no refunds, or any other status, send-out runs
                // at once.
                btnSendOutOrComplete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
                            RefundOrderInfo refundOrderInfo = orderInfo.refundOrderInfoList.get(0);
                            if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                                LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
                                messageBean.setTitle("顾客申请部分退款");
                                messageBean.setLeftDesc("继续确认送出");
                                messageBean.setRightDesc("去处理退款");
                                messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                                NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
                                    @Override
                                    public void onOKClick() {
                                        String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + mOrderInfo.order_basic.order_id;
                                        ERouter.route(mContext, url);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        confirmSendOutMtop(orderInfo);
                                    }

                                    public void onFeedbackClick() {

                                    }
                                });
                            } else {
                                confirmSendOutMtop(orderInfo);
                            }
                        } else {
                            confirmSendOutMtop(orderInfo);
                        }

                    }
                });
            }
            // Tapping this asks for confirmation first. Only the dialog's OK button reaches the
            // presenter's finishSelfDelivery.
            if (orderBtns.showSelfCompletedButton) {
                ll_btns.setVisibility(VISIBLE);
                btnSendOutOrComplete.setVisibility(VISIBLE);
                btnSendOutOrComplete.setText("确认送达");
                btnSendOutOrComplete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("确认顾客已收到货？");
                    }
                });
            }
        }

        // Second call to the platform. It uses the same refund gate as send-out: if the first
        // refund record is in process, the user must choose between handling the refund and
        // calling anyway through callAgainMtop.
        if (orderInfo.order_basic != null && orderInfo.order_basic.orderOperationBtn != null && orderInfo.order_basic.orderOperationBtn.secondCallDeliveryButton) {
            ll_btns.setVisibility(VISIBLE);
            btnCallDeliveryMore.setVisibility(VISIBLE);
            btnCallDeliveryMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
                        RefundOrderInfo refundOrderInfo = orderInfo.refundOrderInfoList.get(0);
                        if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                            LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
                            messageBean.setTitle("顾客申请部分退款");
                            messageBean.setLeftDesc("继续呼叫骑手");
                            messageBean.setRightDesc("去处理退款");
                            messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                            NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
                                @Override
                                public void onOKClick() {
                                    String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + mOrderInfo.order_basic.order_id;
                                    ERouter.route(mContext, url);
                                }

                                @Override
                                public void onCancelClick() {
                                    callAgainMtop(orderInfo);
                                }

                                public void onFeedbackClick() {

                                }
                            });
                        } else {
                            callAgainMtop(orderInfo);
                        }
                    } else {
                        callAgainMtop(orderInfo);
                    }
                }
            });
        }

        // Switching to self-dispatch always goes through a ComDialog confirmation. Only the OK
        // button triggers the presenter's onSelfDispatch.
        if (orderInfo.order_basic != null && orderInfo.order_basic.orderOperationBtn != null && orderInfo.order_basic.orderOperationBtn.switchSelfDeliveryButton) {
            ll_btns.setVisibility(VISIBLE);
            btnDoingSelfDispatch.setVisibility(VISIBLE);
            btnDoingSelfDispatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = new ComDialog(mContext);
                    dialog.getContentView().setText("本单商家自配送");
                    dialog.getOkView().setText(R.string.ok1);
                    dialog.getOkView().setTextColor(getResources().getColor(R.color.main_blue));
                    // Inside these callbacks the name dialog refers to the DialogInterface
                    // parameter, not the field. Each button therefore dismisses the dialog it
                    // belongs to.
                    dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mPresenter.onSelfDispatch();
                        }
                    });
                    dialog.getCancelView().setText("取消");
                    dialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        // Both branches label the add-tip button the same way whenever addTipButton is set. A tip
        // amount that Util.equalsZero reports as zero gives "加调度费" with isAdd true. Otherwise the
        // amount is shown inside the tip label with isAdd false. Only the else branch hides the
        // button explicitly. The first branch relies on the reset at the top.
        if ("ele-crowd".equals(orderInfo.order_basic.delivery_party) && orderInfo.grayInfo != null && "1".equals(orderInfo.grayInfo.hummingBirdGray)) {
            if(orderInfo.order_basic.orderOperationBtn != null && orderInfo.order_basic.orderOperationBtn.addTipButton){
                ll_btns.setVisibility(VISIBLE);
                btnAddTips.setVisibility(VISIBLE);
                if (Util.equalsZero(orderInfo.order_basic.delivery_tip_amount)) {
                    btnAddTips.setText("加调度费");
                    isAdd = true;
                } else {
                    btnAddTips.setText("小费" + orderInfo.order_basic.delivery_tip_amount + "元");
                    isAdd = false;
                }
            }
        } else {
            if (orderInfo.order_basic.orderOperationBtn != null && orderInfo.order_basic.orderOperationBtn.addTipButton) {
                ll_btns.setVisibility(VISIBLE);
                btnAddTips.setVisibility(VISIBLE);
                if (Util.equalsZero(orderInfo.order_basic.delivery_tip_amount)) {
                    btnAddTips.setText("加调度费");
                    isAdd = true;
                } else {
                    btnAddTips.setText("小费" + orderInfo.order_basic.delivery_tip_amount + "元");
                    isAdd = false;
                }
            } else {
                btnAddTips.setVisibility(View.GONE);
            }
        }


        // Switching on a null String would throw, so a missing delivery_party is mapped to "",
        // which matches no case. For that value, or any value not listed below,
        // tvDeliveryTypeExtra keeps whatever text it already had.
        switch (orderInfo.order_basic.delivery_party == null ? "" : orderInfo.order_basic.delivery_party) {
            // Business type 1 shows the customer-pickup wording. Every other business type shows
            // merchant self-delivery.
            case "self":
                String text = "";
                if (orderInfo.order_basic.business_type == 1) {
                    text = "本单由顾客自行取货";
                } else {
                    text = "商家自配送";
                }
                tvDeliveryTypeExtra.setText(text);
                break;
            // The first branch needs delivery_party "ele-crowd", a grayInfo flag of "1", and
            // non-null hbirdRunErrandsInfo. Without all three, the second branch runs. In both
            // branches the label is written up to three times: the rider label first, then the
            // call or cancel label, then the status override, and the last write wins.
            case "ele-crowd":
                if (orderInfo.grayInfo != null && "1".equals(orderInfo.grayInfo.hummingBirdGray) && orderInfo.order_basic.hbirdRunErrandsInfo != null) {
                    ViewUtils.showView(ivPhone);
                    tvDeliveryTypeExtra.setText(setDeliverInfoNameFeeAndTip(orderInfo, "蜂鸟跑腿", true));
                    if (orderInfo.order_basic.orderOperationBtn != null) {
                        if (orderInfo.order_basic.orderOperationBtn.callDeliveryButton) {
                            ll_btns.setVisibility(VISIBLE);
                            btnCallDelivery.setVisibility(VISIBLE);
                            btnCallDelivery.setText("呼叫配送");
                            // The whitelist preference decides the path. Exactly "true" goes
                            // through the pre-call price flow in haveOpenedBindFengNiao. Anything
                            // else logs the call event and hands order_basic to the presenter's
                            // onCallBirdRunClick.
                            btnCallDelivery.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onDoDoubleClick(View v) {
                                    SharedPrefManager sharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
                                    if (!TextUtils.isEmpty(sharedPrefManager.getString("DELIVERY_INWHITELIST")) && sharedPrefManager.getString("DELIVERY_INWHITELIST").equals("true")) {
                                        haveOpenedBindFengNiao();
                                    } else {
                                        UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallKnight", "a2f0g.13058176");
                                        mPresenter.onCallBirdRunClick(orderInfo.order_basic);
                                    }
                                }
                            });
                            tvDeliveryTypeExtra.setText(setDeliveryFeeAndTip(orderInfo, "本单可呼叫蜂鸟跑腿", true));
                        } else if (orderInfo.order_basic.orderOperationBtn.cancelDeliveryButton) {
                            ll_btns.setVisibility(VISIBLE);
                            btnCallDelivery.setVisibility(VISIBLE);
                            btnCallDelivery.setText("取消配送");
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCancelBirdCallDialog();
                                }
                            };
                            btnCallDelivery.setOnClickListener(onClickListener);
                            tvDeliveryTypeExtra.setText(setDeliveryFeeAndTip(orderInfo, "正在呼叫蜂鸟跑腿", true));
                        }
                    }
                    // Status values "7", "75", "8" and "9" always override the label. Value "10"
                    // overrides it only when isNoDelivery is true. Any other status keeps the
                    // label set above.
                    String real_status = orderInfo.order_basic.real_status;
                    if (TextUtils.equals(real_status, "7") || TextUtils.equals(real_status, "75") ||
                            TextUtils.equals(real_status, "8") || TextUtils.equals(real_status, "9")
                            || (TextUtils.equals(real_status, "10") && isNoDelivery(orderInfo.order_basic))) {
                        tvDeliveryTypeExtra.setText(setDeliveryFeeAndTip(orderInfo, "本单已呼叫饿了么众包", true));
                    }
                } else {
                    // This branch covers all non-gray crowd orders and gray orders that lack
                    // hbirdRunErrandsInfo. The phone icon is always shown here.
                    ViewUtils.showView(ivPhone);
                    tvDeliveryTypeExtra.setText(setDeliverInfoNameFeeAndTip(orderInfo, "饿了么众包", true));
                    //呼叫取消配送按钮控制逻辑
                    if (orderInfo.order_basic.orderOperationBtn != null) {
                        if (orderInfo.order_basic.orderOperationBtn.callDeliveryButton) {
                            // setUIDelivery shows the shared button with the call label. Its
                            // listener is attached just below.
                            setUIDelivery(true);
                            OnClickListener onClickListener = new OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    SharedPrefManager sharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
                                    if (!TextUtils.isEmpty(sharedPrefManager.getString("DELIVERY_INWHITELIST")) && sharedPrefManager.getString("DELIVERY_INWHITELIST").equals("true")) {
                                        haveOpenedBindFengNiao();
                                    } else {
                                        // This refund gate reads mOrderInfo rather than the
                                        // captured orderInfo. The decision therefore reflects the
                                        // order from the latest setData call. Both continue paths
                                        // send the same tracking event before the presenter's
                                        // onCallDeliveryClick.
                                        if (mOrderInfo.refundOrderInfoList != null && mOrderInfo.refundOrderInfoList.size() > 0) {
                                            RefundOrderInfo refundOrderInfo = mOrderInfo.refundOrderInfoList.get(0);
                                            if (!TextUtils.isEmpty(refundOrderInfo.isProcessIngStatus) && "true".equals(refundOrderInfo.isProcessIngStatus)) {
                                                LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
                                                messageBean.setTitle("顾客申请部分退款");
                                                messageBean.setLeftDesc("继续呼叫骑手");
                                                messageBean.setRightDesc("去处理退款");
                                                messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                                                NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
                                                    @Override
                                                    public void onOKClick() {
                                                        String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + mOrderInfo.order_basic.order_id;
                                                        ERouter.route(mContext, url);
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallKnight", "a2f0g.13058176");
                                                        mPresenter.onCallDeliveryClick();
                                                    }

                                                    public void onFeedbackClick() {

                                                    }
                                                });
                                            } else {
                                                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallKnight", "a2f0g.13058176");
                                                mPresenter.onCallDeliveryClick();
                                            }
                                        } else {
                                            UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallKnight", "a2f0g.13058176");
                                            mPresenter.onCallDeliveryClick();
                                        }


                                    }

                                }
                            };

                            btnCallDelivery.setOnClickListener(onClickListener);
                            tvDeliveryTypeExtra.setText(setDeliveryFeeAndTip(orderInfo, "本单可呼叫饿了么众包", true));
                        } else if (orderInfo.order_basic.orderOperationBtn.cancelDeliveryButton) {
                            // The same button is relabelled for cancelling. Its tap opens the
                            // confirmation in showCancelCallDialog instead of acting at once.
                            setUIDelivery(false);
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCancelCallDialog();
                                }
                            };
                            btnCallDelivery.setOnClickListener(onClickListener);
                            tvDeliveryTypeExtra.setText(setDeliveryFeeAndTip(orderInfo, "正在呼叫饿了么众包", true));
                        }
                    }
                    String real_status = orderInfo.order_basic.real_status;
                    if (TextUtils.equals(real_status, "7") || TextUtils.equals(real_status, "75") ||
                            TextUtils.equals(real_status, "8") || TextUtils.equals(real_status, "9")
                            || (TextUtils.equals(real_status, "10") && isNoDelivery(orderInfo.order_basic))) {
                        tvDeliveryTypeExtra.setText(setDeliveryFeeAndTip(orderInfo, "本单已呼叫饿了么众包", true));
                    }
                }
                break;
            // When shopPicked is "0", a deadline line is shown and lastDeliveryTime is preferred
            // over expectCollectTime. If both are empty, the line becomes visible but keeps its
            // earlier text. Any other shopPicked value shows the logistics entry row instead.
            case "express":
                tvDeliveryTypeExtra.setText("快递配送");
                if ("0".equals(orderInfo.order_basic.shopPicked)) {
                    tv_detail_logistics_time.setVisibility(VISIBLE);
                    ll_detail_logistics_examine.setVisibility(GONE);
                    if (orderInfo.order_basic.orderDeliveryInfo != null) {
                        if (!TextUtils.isEmpty(orderInfo.order_basic.orderDeliveryInfo.lastDeliveryTime)) {
                            tv_detail_logistics_time.setText("请在" + orderInfo.order_basic.orderDeliveryInfo.lastDeliveryTime + "前完成发货");
                        } else if (!TextUtils.isEmpty(orderInfo.order_basic.orderDeliveryInfo.expectCollectTime)) {
                            tv_detail_logistics_time.setText("请在" + orderInfo.order_basic.orderDeliveryInfo.expectCollectTime + "前完成快递揽收");
                        }
                    }
                } else {
                    ll_detail_logistics_examine.setVisibility(VISIBLE);
                    tv_detail_logistics_time.setVisibility(GONE);
                    ll_detail_logistics_examine.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The logistics list is fetched each time the row is tapped. One entry
                            // routes straight to its waybill URL, if that is non-empty. More than
                            // one opens OrderLogisticsActivity with the list as Gson JSON. A null
                            // or empty list does nothing.
                            MtopService.getLogisticsInfoList(orderInfo.order_basic.order_id, new MtopDataCallback<OrderLogisticsInfoMo>() {

                                @Override
                                public void onRequestComplete(String message, String traceId, OrderLogisticsInfoMo response) {
                                    if (response != null && response.logisticsInfoList != null && response.logisticsInfoList.size() > 0) {
                                        if (response.logisticsInfoList.size() == 1) {
                                            OrderLogisticsInfoMo.LogisticsInfoResponse logisticsInfoResponse = response.logisticsInfoList.get(0);
                                            if (logisticsInfoResponse != null && !TextUtils.isEmpty(logisticsInfoResponse.getWaybillUrl())) {
                                                ERouter.route(mContext, logisticsInfoResponse.getWaybillUrl());
                                            }
                                        } else if (response.logisticsInfoList.size() > 1) {
                                            Intent intent = new Intent(mContext, OrderLogisticsActivity.class);
                                            // The context may not be an Activity. Starting an
                                            // activity from a non-Activity context requires
                                            // Intent.FLAG_ACTIVITY_NEW_TASK.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("logisticsInfoList", new Gson().toJson(response.logisticsInfoList));
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onCallError(int code, MtopResponse response, String message, Object container) {
                                    super.onCallError(code, response, message, container);
                                }
                            });
                        }
                    });

                }
                break;
            case "half-day-delivery":
                // The phone icon is shown only when a staff phone is present. The label omits the
                // delivery fee because isUnionDelivery is false.
                if (!TextUtils.isEmpty(orderInfo.order_basic.delivery_staff_phone)) {
                    ViewUtils.showView(ivPhone);
                } else {
                    ViewUtils.hideView(ivPhone);
                }
                tvDeliveryTypeExtra.setText(setDeliverInfoNameFeeAndTip(orderInfo, "半日达", false));
                break;
            case "ele-logistics":
                ViewUtils.showView(ivPhone);
                tvDeliveryTypeExtra.setText(setDeliverInfoNameFeeAndTip(orderInfo, "蜂鸟配送", false));
                break;
        }

    }

    /**
     * Builds the rider label. Example with bird "B", a delivery fee shown as "5" and a non-zero
     * tip "2": with no rider name it gives "B(配送费5元，小费2元)"; with rider name "N" it gives
     * "骑士：N(B，配送费5元，小费2元)". ele_zhongbao_info is read only when isUnionDelivery is true, so
     * callers passing true need it non-null.
     */
    private String setDeliverInfoNameFeeAndTip(OrderInfo orderInfo, String bird, boolean isUnionDelivery) {
        String tipAmount = "";
        String deliveryFee = "";
        if (isUnionDelivery && orderInfo.order_basic.ele_zhongbao_info.is_show) {
            // An empty delivery_fee is shown as "0.00". The fee part is built only when the info's
            // is_show flag is set.
            deliveryFee = "配送费" + (TextUtils.isEmpty(orderInfo.order_basic.ele_zhongbao_info.delivery_fee) ? "0.00" :
                    orderInfo.order_basic.ele_zhongbao_info.delivery_fee) + "元";
        }
        if (!Util.equalsZero(orderInfo.order_basic.delivery_tip_amount)) {
            tipAmount = "小费" + orderInfo.order_basic.delivery_tip_amount + "元";
        }
        String temp = bird;
        String delivery_name = orderInfo.order_basic.delivery_name;
        if (!TextUtils.isEmpty(delivery_name)) {
            temp = "骑士：" + delivery_name + "(" + bird;
            if (!TextUtils.isEmpty(deliveryFee)) {
                temp = temp + "，" + deliveryFee;
            }
            if (!TextUtils.isEmpty(tipAmount)) {
                temp = temp + "，" + tipAmount;
            }
            temp += ")";
        } else {
            if (!TextUtils.isEmpty(deliveryFee)) {
                temp = bird + "(" + deliveryFee;
            }
            if (!TextUtils.isEmpty(tipAmount)) {
                temp = temp + "，" + tipAmount;
            }
            // Without a rider name, the opening parenthesis appears only when a fee was added. The
            // closing one is appended only if "(" is present, so a label with neither fee nor tip
            // stays the bare bird text.
            if (temp.contains("(")) {
                temp += ")";
            }
        }

        return temp;
    }

    /**
     * Builds the call-state label. The tip counts only when a rider name exists and the amount is
     * non-zero. Example with fee "5" and tip "2": "B(配送费5元,小费2元)". With only the fee: "B(配送费5元)",
     * because the absent part is "" and the concatenation drops it. With neither part, bird alone
     * is returned.
     */
    private String setDeliveryFeeAndTip(OrderInfo orderInfo, String bird, boolean isUnionDelivery) {
        boolean hasTips = false;
        boolean hasDeliveryFee = false;
        String tipAmount = "";
        String deliveryFee = "";
        if (!TextUtils.isEmpty(orderInfo.order_basic.delivery_name) && !Util.equalsZero(orderInfo.order_basic.delivery_tip_amount)) {
            hasTips = true;
            tipAmount = "小费" + orderInfo.order_basic.delivery_tip_amount + "元";
        }
        if (isUnionDelivery && orderInfo.order_basic.ele_zhongbao_info.is_show) {
            hasDeliveryFee = true;
            deliveryFee = "配送费" + (TextUtils.isEmpty(orderInfo.order_basic.ele_zhongbao_info.delivery_fee) ? "0.00" :
                    orderInfo.order_basic.ele_zhongbao_info.delivery_fee) + "元";
        }
        String temp = bird;
        if (hasTips && hasDeliveryFee) {
            temp = bird + "(" + deliveryFee + "," + tipAmount + ")";
        } else if (hasTips || hasDeliveryFee) {
            temp = bird + "(" + deliveryFee + tipAmount + ")";
        }

        return temp;
    }

    // 是否已呼叫饿了么
    private boolean isNoDelivery(OrderInfo.OrderBasic orderBasic) {
        // A missing ele_fengniao_info counts as false. Only no_delivery equal to 1 returns true.
        if (orderBasic.ele_fengniao_info != null && orderBasic.ele_fengniao_info.no_delivery == 1) {
            return true;
        }
        return false;
    }

    /**
     * Confirmation before cancelling a crowd call. The centered 14sp text is wrapped in a
     * ViewHolder and shown with priority 100. The cancel callback does nothing itself. OK logs the
     * cancel event, dismisses, and then asks the presenter to cancel.
     */
    private void showCancelCallDialog() {
        TextView textView = new TextView(mContext);
        textView.setText("确认取消呼叫？");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.black_292D33));
        textView.setTextSize(14);
        ViewHolder holder = new ViewHolder(textView);
        NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(mContext);
        niceDialogBuilder.setPriority(100)
                .setContentHolder(holder)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("取消", R.color.black_292D33, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                    }
                }).setOnOkClickListener("确认", R.color.blue_0088FF, true, new OnOkClickListener() {
            @Override
            public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CancelCallKnight", "a2f0g.13058176");
                dialog.dismiss();
                mPresenter.onCancelDeliveryCallClick();
            }
        });
        NiceDialog niceDialog1 = niceDialogBuilder.create();
        niceDialog1.show();
    }

    /**
     * Same dialog as showCancelCallDialog. Its OK path passes the order_basic of mOrderInfo to the
     * presenter's onCancelBirdRunCallClick.
     */
    private void showCancelBirdCallDialog() {
        TextView textView = new TextView(mContext);
        textView.setText("确认取消呼叫？");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.black_292D33));
        textView.setTextSize(14);
        ViewHolder holder = new ViewHolder(textView);
        NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(mContext);
        niceDialogBuilder.setPriority(100)
                .setContentHolder(holder)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("取消", R.color.black_292D33, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                    }
                }).setOnOkClickListener("确认", R.color.blue_0088FF, true, new OnOkClickListener() {
            @Override
            public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CancelCallKnight", "a2f0g.13058176");
                dialog.dismiss();
                mPresenter.onCancelBirdRunCallClick(mOrderInfo.order_basic);
            }
        });
        NiceDialog niceDialog1 = niceDialogBuilder.create();
        niceDialog1.show();
    }

    /**
     * Both branches make the call button visible, and only its label differs. The caller attaches
     * the matching listener, so this never changes click behaviour.
     */
    private void setUIDelivery(boolean isCall) {
        ll_btns.setVisibility(VISIBLE);
        if (isCall) {
            btnCallDelivery.setVisibility(VISIBLE);
            btnCallDelivery.setText("呼叫配送");
        } else {
            btnCallDelivery.setVisibility(VISIBLE);
            btnCallDelivery.setText("取消配送");
        }
    }

    /**
     * Lets outside code force the phone icon on. The next setData resets it to GONE before
     * deciding again.
     */
    public void setPhoneIconShow() {
        if (ivPhone.getVisibility() != VISIBLE) {
            ivPhone.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two views bound in the constructor. The phone case is skipped when setData
        // has never stored a presenter.
        switch (v.getId()) {
            case R.id.iv_phone:
                if (mPresenter != null) {
                    mPresenter.showDeliveryPhone(mOrderInfo.order_basic);
                }
                break;

            // Three paths: the whitelist preference equal to "true" uses the AskBookingAddTip
            // flow; gray "ele-crowd" orders use BirdRunErrandManager; all others ask the server
            // under the "APOLLO" type. The GiveTip tracking event is sent right after dispatch,
            // before any asynchronous result arrives.
            case R.id.btn_add_tips:
                SharedPrefManager sharedPrefManager1 = new SharedPrefManager(AppUtils.getApplicationContext());
                if (!TextUtils.isEmpty(sharedPrefManager1.getString("DELIVERY_INWHITELIST")) && sharedPrefManager1.getString("DELIVERY_INWHITELIST").equals("true")) {

                    AskBookingAddTip();
                } else {
                    if ("ele-crowd".equals(mOrderInfo.order_basic.delivery_party) && mOrderInfo.grayInfo != null && "1".equals(mOrderInfo.grayInfo.hummingBirdGray)) {
                        BirdRunErrandManager.getInstance().addTipsHbird(mContext, mOrderInfo.order_basic);

                    } else {
                        // Unlike AskBookingAddTip, this path shows no loading state while the
                        // request is in flight.
                        MTopPizzaService.enquiryTip("APOLLO", mOrderInfo.order_basic.order_id, new MtopDataCallback<JSONObject>() {
                            @Override
                            public void onRequestComplete(String code, String message, JSONObject response) {
                                if (response == null) {
                                    if (!TextUtils.isEmpty(message)) {
                                        AlertMessage.show(message);
                                    }
                                    return;
                                }
                                // A missing canAddTips counts as 0. Only 1 opens the tip component.
                                // Any other value shows the server's refusal message, if it sent
                                // one.
                                int canAddTips = response.getIntValue("canAddTips");
                                if (1 == canAddTips) {
                                    // The React Native component gets the order id, the full
                                    // enquiry response and the type, converted from a Map into the
                                    // "initial" bundle. maskDismiss is false.
                                    Intent intent = new Intent(mContext, TransparentReactNativeActivity.class);
                                    intent.putExtra("appName", "DeliveryAddTipComponent");
                                    Map map = new HashMap();
                                    map.put("orderId", mOrderInfo.order_basic.order_id);
                                    map.put("data", response);
                                    map.put("type", "APOLLO");
                                    intent.putExtra("initial", Arguments.toBundle(Convert.fromMap(map)));
                                    intent.putExtra("maskDismiss", false);
                                    mContext.startActivity(intent);
                                } else {
                                    if (!TextUtils.isEmpty(response.getString("notSupportAddTipsMsg"))) {
                                        AlertMessage.show(response.getString("notSupportAddTipsMsg"));
                                    }
                                }
                            }

                            // After default handling, the server's return message is shown in a
                            // one-button ComDialog, with the cancel view hidden.
                            @Override
                            public void onCallError(int code, MtopResponse response, String message, Object container) {
                                super.onCallError(code, response, message, container);
                                ComDialog dialog = new ComDialog(mContext);
                                dialog.setTitleText("提示");
                                dialog.getContentView().setText(response.getRetMsg());
                                dialog.getCancelView().setVisibility(View.GONE);
                                dialog.getOkView().setText("我知道了");
                                dialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_0088FF));
                                dialog.show();
                            }
                        });
                    }


                }
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "GiveTip", "a2f0g.13058176");
                break;

        }
    }

    /**
     * Generic yes/no dialog for self-delivery completion. It is cancelable. OK dismisses and calls
     * the presenter's finishSelfDelivery, and cancel does nothing itself.
     */
    private void showConfirmDialog(String msg) {
        DialogSimpleContentView tipContentView = new DialogSimpleContentView(mContext);
        tipContentView.setData("", msg);
        ViewHolder holder = new ViewHolder(tipContentView);
        NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(mContext);
        dialogBuilder.setContentHolder(holder)
                .setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                        mPresenter.finishSelfDelivery();
                    }
                })
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                    }
                })
                .setGravity(Gravity.CENTER);
        NiceDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Opens TipsDialog with the isAdd state from the last setData, the suggested tip, and the
     * order's fee and id. The new dialog replaces the tipsDialog field.
     */
    private void showAddtipsDialog(TipsMo tipsInfo) {
        tipsDialog = new TipsDialog(mContext, isAdd, tipsInfo.getSuggestedTip(), mOrderInfo.order_basic.ele_zhongbao_info.delivery_fee, mOrderInfo.order_basic.order_id, mPresenter);
        tipsDialog.show();
    }

    /**
     * Marks a self-delivered order as sent out using eleme_order_id, not order_id. On success it
     * ends loading, shows a message, reloads the detail through the presenter, and broadcasts a
     * refresh of the first order tab. On error it only ends loading after default handling.
     */
    private void confirmSendOutMtop(OrderInfo order) {
        mPresenter.showLoading();
        MtopService.selfOrderOut(order.order_basic.eleme_order_id, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String message, String traceId, Object response) {
                mPresenter.hideLoading();
                AlertMessage.show("确认送出");
                mPresenter.getData();
                //刷新第一个列表
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }

            @Override
            public void onCallError(int code, MtopResponse response, String message, Object container) {
                super.onCallError(code, response, message, container);
                mPresenter.hideLoading();
            }

        });
    }

    /**
     * Asks the platform to dispatch again by order id. On success the abnormal-list refresh is
     * posted to the main looper after 1000 ms rather than sent at once.
     */
    private void callAgainMtop(OrderInfo orderInfo) {
        mPresenter.showLoading();
        MtopService.callPlatform(orderInfo.order_basic.order_id, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String message, String traceId, Object response) {
                mPresenter.hideLoading();
                ToastUtil.showToast(mContext, "呼叫成功", true);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GlobalEvent.sendMsgAbnormalListRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onCallError(int code, MtopResponse response, String message, Object container) {
                super.onCallError(code, response, message, container);
                mPresenter.hideLoading();
                // The error message is parsed as JSON into ErrorMo. A parse failure sets null.
                // Gson also returns null for a null or empty string. Either case, or a missing
                // data or error text, falls back to the generic failure toast.
                ErrorMo errorMo;
                try {
                    errorMo = new Gson().fromJson(message, ErrorMo.class);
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

    /**
     * Runs the pre-call price check under "SELF_TO_THIRD_DELIVERY" for whitelisted shops before
     * any delivery call, and routes to the next screen from the result.
     */
    private void haveOpenedBindFengNiao() {
        mPresenter.showLoading();
        MTopPizzaService.getPreCallPrice(mOrderInfo.order_basic.order_id, "SELF_TO_THIRD_DELIVERY", new MtopDataCallback<JSONObject>() {
            @Override
            public void onRequestComplete(String message, String traceId, JSONObject response) {
                mPresenter.hideLoading();
                // Loading is hidden before the response is read. A signed value of 0 means a
                // prompt depends first on the sign error and then on shop role "1", "2" or "3".
                // Any other role shows nothing. A non-zero value opens service selection with the
                // whole response. A response without signed shows nothing.
                if (response == null || response.getInteger("signed") == null) {
                    return;
                }
                // Unboxing is safe here because the null check above already returned for a
                // missing signed value.
                int signed = response.getInteger("signed");
                if (signed == 0) {
                    if ("SHOP_NOT_SIGN_FINISH".equals(response.getString("signedErrorMsg"))) {
                        Intent intent = new Intent(mContext, TransparentReactNativeActivity.class);
                        intent.putExtra("appName", "DeliveryAgreementUnderSigningComponent");
                        Map map = new HashMap();
                        map.put("title", "配送服务签约中");
                        map.put("content", "你的店铺蜂鸟配送服务正在签约中，请稍后再试。");

                        intent.putExtra("initial", Arguments.toBundle(Convert.fromMap(map)));
                        intent.putExtra("maskDismiss", false);
                        mContext.startActivity(intent);
                    } else if ("1".equals(ShopInfoNewManager.getInstance().getShopRole())) {
                        Intent intent = new Intent(mContext, TransparentReactNativeActivity.class);
                        intent.putExtra("appName", "DeliveryActivateTheProtocolComponent");
                        intent.putExtra("initial", Arguments.toBundle(null));
                        intent.putExtra("maskDismiss", false);
                        mContext.startActivity(intent);
                    } else if ("2".equals(ShopInfoNewManager.getInstance().getShopRole())) {
                        Intent intent = new Intent(mContext, TransparentReactNativeActivity.class);
                        intent.putExtra("appName", "DeliveryAgreementUnderSigningComponent");
                        Map map = new HashMap();
                        map.put("title", "开通蜂鸟联盟配送服务");
                        map.put("content", "您当前还未开通蜂鸟联盟服务，请先联系连锁开通服务。");
                        intent.putExtra("initial", Arguments.toBundle(Convert.fromMap(map)));
                        intent.putExtra("maskDismiss", false);
                        mContext.startActivity(intent);
                    } else if ("3".equals(ShopInfoNewManager.getInstance().getShopRole())) {
                        Intent intent = new Intent(mContext, TransparentReactNativeActivity.class);
                        intent.putExtra("appName", "DeliveryAgreementUnderSigningComponent");
                        Map map = new HashMap();
                        map.put("title", "开通蜂鸟联盟配送服务");
                        map.put("content", "您当前还未开通蜂鸟联盟服务，请先开通服务并为子门店授权服务。");
                        intent.putExtra("initial", Arguments.toBundle(Convert.fromMap(map)));
                        intent.putExtra("maskDismiss", false);
                        mContext.startActivity(intent);
                    }

                } else {
                    // The selection component gets the order id and the complete price response
                    // under "data", so it can present the options without another request.
                    Intent intent = new Intent(mContext, TransparentReactNativeActivity.class);
                    intent.putExtra("appName", "SelectDeliveryServiceComponent");
                    Map map = new HashMap();
                    map.put("orderId", mOrderInfo.order_basic.order_id);
                    map.put("data", response);
                    intent.putExtra("initial", Arguments.toBundle(Convert.fromMap(map)));
                    intent.putExtra("maskDismiss", false);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onCallError(int code, MtopResponse response, String message, Object container) {
                mPresenter.hideLoading();
                super.onCallError(code, response, message, container);
            }
        });
    }

    /**
     * Whitelisted counterpart of the "APOLLO" tip enquiry in onClick. It shows loading for the
     * request and passes type "SELF_TO_THIRD_DELIVERY" both to the server and to the tip
     * component.
     */
    private void AskBookingAddTip() {
        mPresenter.showLoading();
        MTopPizzaService.enquiryTip("SELF_TO_THIRD_DELIVERY", mOrderInfo.order_basic.order_id, new MtopDataCallback<JSONObject>() {
            @Override
            public void onRequestComplete(String code, String message, JSONObject response) {
                mPresenter.hideLoading();
                if (response == null) {
                    if (!TextUtils.isEmpty(message)) {
                        AlertMessage.show(message);
                    }
                    return;
                }
                // As in onClick, only canAddTips equal to 1 opens the tip component.
                int canAddTips = response.getIntValue("canAddTips");
                if (1 == canAddTips) {
                    Intent intent = new Intent(mContext, TransparentReactNativeActivity.class);
                    intent.putExtra("appName", "DeliveryAddTipComponent");
                    Map map = new HashMap();
                    map.put("orderId", mOrderInfo.order_basic.order_id);
                    map.put("data", response);
                    map.put("type", "SELF_TO_THIRD_DELIVERY");
                    intent.putExtra("initial", Arguments.toBundle(Convert.fromMap(map)));
                    intent.putExtra("maskDismiss", false);
                    mContext.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(response.getString("notSupportAddTipsMsg"))) {
                        AlertMessage.show(response.getString("notSupportAddTipsMsg"));
                    }
                }
            }

            // Loading is ended after default handling. The error text is then shown the same way
            // as in the "APOLLO" path.
            @Override
            public void onCallError(int code, MtopResponse response, String message, Object container) {
                super.onCallError(code, response, message, container);
                mPresenter.hideLoading();
                ComDialog dialog = new ComDialog(mContext);
                dialog.setTitleText("提示");
                dialog.getContentView().setText(response.getRetMsg());
                dialog.getCancelView().setVisibility(View.GONE);
                dialog.getOkView().setText("我知道了");
                dialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_0088FF));
                dialog.show();
            }
        });
    }
}
