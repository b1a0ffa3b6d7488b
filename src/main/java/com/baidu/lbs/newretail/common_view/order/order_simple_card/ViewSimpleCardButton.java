package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.R;
import com.baidu.lbs.app.ApplicationImpl;
import com.baidu.lbs.app.Constant;
import com.baidu.lbs.event.OrderItemEvent;
import com.baidu.lbs.event.PrintOrderEvent;
import com.baidu.lbs.manager.DialogManager;
import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.http.HttpResponse;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RequestCallback;
import com.baidu.lbs.net.type.EleZhongBaoPriceResult;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleEditText;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleText;
import com.baidu.lbs.newretail.common_view.order.order_reply.OrderReplyActivity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.FastClickPredictor;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.ralbevo.jinyuaniwm.lqlibrary.utils.DisplayUtil;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.MessageDialog;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;

import de.greenrobot.event.EventBus;

/**
 * 新卡片orderitem View
 */
public class ViewSimpleCardButton extends RelativeLayout {


    private TextView tvTips;
    private LinearLayout buttonContainer;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Actions read this field when they run, not when their button was built. If the card is
     * rebound to another order before a response arrives, the posted event and any later calls use
     * the newly bound order.
     */
    OrderInfo mOrderInfo;
    Context mContext;
    DialogCallRiderSimple mDialogCallRiderSimple;

    public ViewSimpleCardButton(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ViewSimpleCardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ViewSimpleCardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * The layout is inflated into this view, so the tip and container are found on this view
     * directly.
     */
    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.view_simple_card_button, this);
        tvTips = (TextView) findViewById(R.id.order_button_tip);
        buttonContainer = (LinearLayout) findViewById(R.id.order_button_container);
        // One LayoutParams instance is shared by every button this view builds. Zero width with
        // weight 1 makes the buttons split the row equally, and each gets a 48dp height and 7dp
        // side margins.
        layoutParams = new LinearLayout.LayoutParams(0, DisplayUtil.dp(mContext, 48));
        layoutParams.weight = 1f;
        layoutParams.setMargins(DisplayUtil.dp(mContext, 7), 0, DisplayUtil.dp(mContext, 7), 0);
    }

    /**
     * tabType selects which button set is built. The order must have basic info and a list type,
     * or nothing is rebuilt.
     */
    public void setData(OrderInfo orderInfo, String tabType) {
        if (orderInfo == null || orderInfo.order_basic == null || orderInfo.order_basic.order_list_type == null) {
            return;
        }
        mOrderInfo = orderInfo;

        // The view may be bound again with a new order, so old buttons are cleared and the tip is
        // hidden before rebuilding. A null order, basic info or list type returns before this
        // point and leaves the previous buttons in place.
        buttonContainer.removeAllViews();
        Util.hideView(tvTips);
        //按列表类型生成按钮
        switch (tabType) {
            case "1":
                setNewButton();
                break;
            case "2":
                setReservationButton();
                break;
            case "5":
                setRefundButton();
                break;
            case "6":
                setCancelButton();
                break;
            case "3":
                setErrorButton();
                break;
            case "4":
                setRemindButton();
                break;
        }
    }

    /**
     * 新订单待确认处理
     */
    private void setNewButton() {
        // The label and action are chosen from the Bluetooth state at bind time. Connecting a
        // printer later does not change the button until setData runs again.
        if (UtilsPrinter.isBlueToothHaveConnected()) {
            buttonContainer.addView(buildView("接单并打印", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    confirmPrintOrder();
                }
            }));
        } else {
            buttonContainer.addView(buildView("接单", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    confirmOrder();
                }
            }));
        }
    }

    /**
     * 预定待打包处理
     */
    private void setReservationButton() {


        if (mOrderInfo.order_basic.reserve_order_remind_desc != null) {
            tvTips.setText(Utils.safe(mOrderInfo.order_basic.reserve_order_remind_desc));
            Util.showView(tvTips);
        }

        // A pending cancel request takes precedence over packing. In that case the refund buttons
        // are shown and "已打包" is not.
        if (mOrderInfo.order_basic.order_list_type.is_cancel == 1) {
            buttonContainer.addView(buildView("拒绝退款", R.color.lq_color_555, R.drawable.bg_round_bottom_left, new Runnable() {
                @Override
                public void run() {
                    rejectRefundRefund();
                }
            }));
            buttonContainer.addView(buildView("同意并退款", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    agreeRefundOrderToServer();
                }
            }));
        } else if ("1".equals(mOrderInfo.order_basic.show_shop_pack)) {
            buttonContainer.addView(buildView("已打包", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    pack();
                }
            }));
        } else {
            // With neither a cancel request nor a pack flag, the whole card button area is hidden,
            // not just left empty.
            Util.hideView(ViewSimpleCardButton.this);
        }
    }

    /**
     * Builds the refund tab buttons: whole-order refund, user partial refund, or nothing.
     */
    private void setRefundButton() {
        // A whole-order cancel is checked before a user partial refund. Neither pair of buttons is
        // shown when status is "10".
        if (mOrderInfo.order_basic.order_list_type.is_cancel == 1 && !"10".equals(mOrderInfo.order_basic.status)) {
            buttonContainer.addView(buildView("拒绝退款", R.color.lq_color_555, R.drawable.bg_round_bottom_left, new Runnable() {
                @Override
                public void run() {
                    rejectRefundRefund();
                }
            }));
            buttonContainer.addView(buildView("同意并退款", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    agreeRefundOrderToServer();
                }
            }));
        } else if (mOrderInfo.order_basic.order_list_type.is_user_part_refund == 1 && !"10".equals(mOrderInfo.order_basic.status)) {
            buttonContainer.addView(buildView("拒绝退款", R.color.lq_color_555, R.drawable.bg_round_bottom_left, new Runnable() {
                @Override
                public void run() {
                    rejectUerRefund(DialogTypePartRefund.REJECTREFUSE);
                }
            }));
            buttonContainer.addView(buildView("同意并退款", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    agreeUerPartRefund();
                }
            }));
        } else {
            Util.hideView(ViewSimpleCardButton.this);
        }
    }

    /**
     * 取消订单待确认
     */
    private void setCancelButton() {
        buttonContainer.addView(buildView("我知道了", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
            @Override
            public void run() {
                cancelOrderIKnow();
            }
        }));
    }

    /*
    * 异常订单
    * */
    private void setErrorButton() {
        // Branches are tried in order and only the first match adds buttons. A cancel request
        // therefore hides any rider or self-delivery actions.
        if (mOrderInfo.order_basic.order_list_type.is_cancel == 1) {
            buttonContainer.addView(buildView("拒绝退款", R.color.lq_color_555, R.drawable.bg_round_bottom_left,
                    new Runnable() {
                        @Override
                        public void run() {
                            rejectRefundRefund();
                        }
                    }));
            buttonContainer.addView(buildView("同意并退款", R.color.lq_color_315, R.drawable.bg_right_round,
                    new Runnable() {
                        @Override
                        public void run() {
                            agreeRefundOrderToServer();
                        }
                    }));
        } else if ("10".equals(mOrderInfo.order_basic.status) && "1".equals(mOrderInfo.order_basic.show_know_button)) {
            buttonContainer.addView(buildView("我知道了", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    exceptionOrderIKnow();
                }
            }));
        } else if (mOrderInfo.order_basic.ele_zhongbao_info != null && "ele-crowd".equals(mOrderInfo.order_basic.delivery_party)
                && "1".equals(mOrderInfo.order_basic.ele_zhongbao_info.op_status)) {
            buttonContainer.addView(buildView("呼叫骑士", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    callQiShi();
                }
            }));
            buttonContainer.addView(buildView("自配送", R.color.lq_color_common, R.drawable.bg_left_round, new Runnable() {
                @Override
                public void run() {
                    sendSelf();
                }
            }));

            // This tip appears only in the ele-crowd branch where the rider call can be retried.
            String sb = "分配骑手失败";
            tvTips.setText(Utils.safe(sb));
            tvTips.setVisibility(View.VISIBLE);
        } else if (mOrderInfo.order_basic.ele_zhongbao_info != null && "ele-crowd".equals(mOrderInfo.order_basic.delivery_party)
                && "2".equals(mOrderInfo.order_basic.ele_zhongbao_info.op_status)) {
            buttonContainer.addView(buildView("取消呼叫", R.color.lq_color_common, R.drawable.bg_left_round, new Runnable() {
                @Override
                public void run() {
                    cancelCallQiShi();
                }
            }));
        } else if (mOrderInfo.order_basic.ele_fengniao_info != null
                && mOrderInfo.order_basic.ele_fengniao_info.is_fengniao_switch_self == 1) {
            // Both buttons in this branch send the same self-delivery request.
            buttonContainer.addView(buildView("不再配送", R.color.lq_color_555, R.drawable.bg_round_bottom_left, new Runnable() {
                @Override
                public void run() {
                    //不再配送
                    sendSelf();
                }
            }));

            buttonContainer.addView(buildView("商家自配送", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    //商家自配送
                    sendSelf();
                }
            }));
            // In the fengniao self-delivery branch this tip is always shown with the two delivery
            // buttons.
            String sb = "10分钟未操作处理" +
                    "，订单将自动取消";
            tvTips.setText(Utils.safe(sb));
            tvTips.setVisibility(View.VISIBLE);
        } else {
            Util.hideView(ViewSimpleCardButton.this);
        }
    }

    /**
     * Builds the remind tab: a reminder-count tip plus a reply button unless status is "10".
     */
    private void setRemindButton() {
        // The tip shows the reminder count, for example three entries give "用户已催单3次，请尽快回复". A null
        // or empty list leaves the tip hidden.
        if (mOrderInfo.order_basic.remind_list != null && mOrderInfo.order_basic.remind_list.length > 0) {
            String sb = "用户已催单" +
                    mOrderInfo.order_basic.remind_list.length +
                    "次，请尽快回复";
            tvTips.setText(sb);
            Util.showView(tvTips);
        }
        // When status is "10" the whole view is hidden, which also hides the tip set just above.
        if (!"10".equals(mOrderInfo.order_basic.status)) {
            buttonContainer.addView(buildView("回复催单", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    remindOrder();
                }
            }));
        } else {
            Util.hideView(ViewSimpleCardButton.this);
        }
    }

    /**
     * 根据配置参数生成一个按钮，并绑定相应的响应
     *
     * @param text       按钮文字
     * @param colorRes   文字颜色
     * @param background 按钮背景
     * @param runnable   响应操作
     * @return 创建的按钮
     */
    private Button buildView(String text, int colorRes, int background, final Runnable runnable) {
        // Every button shares the same layout params, size and padding, and differs only in text,
        // color, background and action.
        Button button = new Button(mContext);
        button.setLayoutParams(layoutParams);
        // Null or empty text becomes "", so the button always has a non-null label.
        button.setText(TextUtils.isEmpty(text) ? "" : text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ResUtil.getColor(colorRes));
        // The 1.3dp top padding is the only padding. Left, right and bottom are zero.
        button.setPadding(0, DisplayUtil.dp(mContext, 1.3f), 0, 0);
        // TextView.setTextSize(float) takes scaled pixels, so this is 15sp.
        button.setTextSize(15f);
        button.setBackgroundResource(background);
        // With a null runnable the button gets no listener and does nothing when tapped.
        if (runnable != null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps rejected by FastClickPredictor are dropped without feedback, so a quick
                    // double tap starts at most one request or screen.
                    if (!FastClickPredictor.canForwardPage()) {
                        return;
                    }
                    runnable.run();
                }
            });
        }
        return button;
    }

    //新单确认
    final void confirmPrintOrder() {
        NetInterface.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id
                , false, new RequestCallback<String>() {

                    @Override
                    public void complete() {
                        // The print request is posted from complete(), not from success(). This is
                        // the only difference from confirmOrder, whose complete() is empty. The
                        // third event argument is an empty string.
                        EventBus.getDefault().post(new PrintOrderEvent(PrintOrderEvent.ActionType.ACTION_TYPE_PRINT, mOrderInfo.order_basic.order_id, ""));
                    }

                    @Override
                    public void success(String message, HttpResponse<String> response) {

                        ApplicationImpl.getRequestQueue().add(Constant.ORDER_CONFIRM_TAG, 0);
                        ApplicationImpl.getRequestQueue().start();
                        EventBus.getDefault().post(new OrderItemEvent(Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                Constant.CONFIRM_PRINT_ORDER, mOrderInfo));
                    }

                    @Override
                    public void fail(String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        // fail() shows the error alert and error() shows the fail alert. Every
                        // request callback in this class keeps that pairing.
                        DialogManager.getInstance().showErrorAlertDialog(message);
                    }

                    @Override
                    public void error(int errorCode, String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showFailAlertDialog(message);
                    }
                });
    }

    //新单确认
    final void confirmOrder() {
        NetInterface.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id
                , false, new RequestCallback<String>() {

                    @Override
                    public void complete() {
                    }

                    @Override
                    public void success(String message, HttpResponse<String> response) {

                        ApplicationImpl.getRequestQueue().add(Constant.ORDER_CONFIRM_TAG, 0);
                        ApplicationImpl.getRequestQueue().start();
                        EventBus.getDefault().post(new OrderItemEvent(Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                Constant.CONFIRM_ORDER, mOrderInfo));
                    }

                    @Override
                    public void fail(String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showErrorAlertDialog(message);
                    }

                    @Override
                    public void error(int errorCode, String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showFailAlertDialog(message);
                    }
                });
    }

    //退订单
    final void agreeRefundOrderToServer() {
        NetInterface.orderRefundApply(mOrderInfo.order_basic, new RequestCallback<String>() {

            @Override
            public void complete() {

            }

            @Override
            public void success(String content, HttpResponse<String> response) {
                // Unlike the confirm and pack paths, this refresh tag is queued without the second
                // argument.
                ApplicationImpl.getRequestQueue().add(Constant.ORDER_REFUND_NET_REQUEST_TAG);
                ApplicationImpl.getRequestQueue().start();

                EventBus.getDefault().post(
                        new OrderItemEvent(
                                Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                Constant.AGREE_REFUND_ORDER, mOrderInfo));
            }

            @Override
            public void fail(String message, HttpResponse<String> response) {
                message = Utils.safe(message);
                DialogManager.getInstance().showErrorAlertDialog(message);
            }

            @Override
            public void error(int errorCode, String message, HttpResponse<String> response) {
                message = Utils.safe(message);
                DialogManager.getInstance().showFailAlertDialog(message);
            }
        });
    }

    // 同意部分退款
    final void agreeUerPartRefund() {
        NetInterface.agreeUerPartRefund(mOrderInfo.order_basic,
                new RequestCallback<String>() {

                    @Override
                    public void success(String message,
                                        HttpResponse<String> response) {
                        ApplicationImpl.getRequestQueue().add(
                                Constant.ORDER_REFUND_NET_REQUEST_TAG);
                        ApplicationImpl.getRequestQueue().start();
                        EventBus.getDefault().post(
                                new OrderItemEvent(
                                        Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                        Constant.AGREE_PART_REFUND_ORDER, mOrderInfo));
                    }

                    @Override
                    public void fail(String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showErrorAlertDialog(message);
                    }

                    @Override
                    public void error(int errorCode, String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showFailAlertDialog(message);
                    }
                });
    }

    //拒绝部分退款
    final void rejectUerRefund(int type) {
        // The refresh and the card event happen only when a reason is submitted. Leaving the edit
        // screen without submitting changes nothing.
        ActivitySingleEditText.startActivity(mContext, mOrderInfo.order_basic, type, new ActivitySingleEditText.ListenerSubmit() {
            @Override
            public void submitReason() {
                ApplicationImpl.getRequestQueue().add(
                        Constant.ORDER_REFUND_NET_REQUEST_TAG);
                ApplicationImpl.getRequestQueue().start();
                EventBus.getDefault().post(
                        new OrderItemEvent(
                                Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                Constant.REJECT_PART_REFUND_ORDER, mOrderInfo));
            }
        });
    }

    // 拒绝退款
    final void rejectRefundRefund() {
        // Refuse reasons are read from OrderOptionReasonManager at tap time, not at bind time.
        final String[] refuseReason = OrderOptionReasonManager.getInstance().getApplyCancelRefuseReasonArray();
        ActivitySingleText.startSingleTextActivity(mContext, "请选择拒绝理由",
                refuseReason, ActivitySingleText.OrderType.refuseRefund, new ActivitySingleText.ListenerSubmit() {
                    @Override
                    public void submitReason() {
                        ApplicationImpl.getRequestQueue().add(
                                Constant.ORDER_REFUND_NET_REQUEST_TAG);
                        ApplicationImpl.getRequestQueue().start();
                        EventBus.getDefault().post(
                                new OrderItemEvent(
                                        Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                        Constant.REJECT_REFUND_ORDER, mOrderInfo));
                    }
                }
        );
    }

    //打包完成
    final void pack() {
        NetInterface.shoppackfinish(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id,
                new RequestCallback<String>() {

                    @Override
                    public void success(String content, HttpResponse<String> response) {
                        ApplicationImpl.getRequestQueue().add(Constant.ORDER_LIST_NET_REQUEST_TAG, 0);
                        ApplicationImpl.getRequestQueue().start();
                        EventBus.getDefault().post(
                                new OrderItemEvent(
                                        Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                        Constant.PACKED, mOrderInfo));
                    }

                    @Override
                    public void fail(String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showErrorAlertDialog(message);
                    }

                    @Override
                    public void error(int errorCode, String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showFailAlertDialog(message);
                    }
                });
    }

    //商家自配送
    final void sendSelf() {
        // These guards are needed because the method is also reachable from showConfirmDialog, not
        // only from a bound button.
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }

        // Order and release ids are passed through Utils.safe before the request, as in the other
        // acknowledgement calls.
        NetInterface.sendSelf(Utils.safe(mOrderInfo.order_basic.order_id),
                Utils.safe(mOrderInfo.order_basic.waimai_release_id), new RequestCallback<String>() {
                    @Override
                    public void complete() {

                    }

                    @Override
                    public void success(String message, HttpResponse<String> response) {
                        ApplicationImpl.getRequestQueue().add(Constant.REQUEST_ORDER_LIST_TAG, 0);
                        ApplicationImpl.getRequestQueue().start();
                        // The flag is cleared locally, so a rebind before the list refresh arrives
                        // no longer takes the fengniao branch of setErrorButton.
                        mOrderInfo.order_basic.ele_fengniao_info.is_fengniao_switch_self = 0;
                        EventBus.getDefault().post(new OrderItemEvent(Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                Constant.ORDER_SELF_SEND, mOrderInfo));
                    }

                    @Override
                    public void fail(String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showErrorAlertDialog(message);
                    }

                    @Override
                    public void error(int errorCode, String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showFailAlertDialog(message);
                    }
                });
    }

    //异常订单我知道了
    final void exceptionOrderIKnow() {
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }
        NetInterface.exceptionOrderIKnow(Utils.safe(mOrderInfo.order_basic.order_id),
                Utils.safe(mOrderInfo.order_basic.waimai_release_id), new RequestCallback<String>() {
                    // The list refresh is queued from complete(), not from success(). The card
                    // event is posted only from success().
                    @Override
                    public void complete() {
                        ApplicationImpl.getRequestQueue().add(
                                Constant.ORDER_LIST_NET_REQUEST_TAG, 0);
                        ApplicationImpl.getRequestQueue().start();
                    }

                    @Override
                    public void success(String message, HttpResponse<String> response) {
                        EventBus.getDefault().post(
                                new OrderItemEvent(
                                        Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                        Constant.EXCEPTION_ORDER_IKNOW, mOrderInfo));
                    }

                    @Override
                    public void fail(String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showErrorAlertDialog(message);
                    }

                    @Override
                    public void error(int errorCode, String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showFailAlertDialog(message);
                    }
                });
    }

    //订单取消我知道了
    final void cancelOrderIKnow() {
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }
        NetInterface.cancelOrderIKnow(Utils.safe(mOrderInfo.order_basic.order_id),
                Utils.safe(mOrderInfo.order_basic.waimai_release_id), new RequestCallback<String>() {
                    // As in exceptionOrderIKnow, the refresh is queued from complete() and the
                    // card event is posted only on success.
                    @Override
                    public void complete() {
                        ApplicationImpl.getRequestQueue().add(
                                Constant.ORDER_LIST_NET_REQUEST_TAG, 0);
                        ApplicationImpl.getRequestQueue().start();
                    }

                    @Override
                    public void success(String message, HttpResponse<String> response) {
                        EventBus.getDefault().post(
                                new OrderItemEvent(
                                        Constant.EVENT_BUS_CHANGE_ORDER_CARD,
                                        Constant.CANCEL_ORDER_IKNOW, mOrderInfo));
                    }

                    @Override
                    public void fail(String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showErrorAlertDialog(message);
                    }

                    @Override
                    public void error(int errorCode, String message, HttpResponse<String> response) {
                        message = Utils.safe(message);
                        DialogManager.getInstance().showFailAlertDialog(message);
                    }
                });

    }

    /**
     * 跳转到回复催单页面
     */
    final void remindOrder() {
        // This only opens the reply screen. No refresh or card event is posted from here.
        OrderReplyActivity.startOrderReplyActivity(mContext, mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id);
    }

    /**
     * 呼叫骑士
     */
    final void callQiShi() {
        // The price is fetched before the dialog is built, so the dialog appears only after a
        // successful price response.
        NetInterface.getEleZhongBaoPrice(mOrderInfo.order_basic.order_id, new RequestCallback<EleZhongBaoPriceResult>() {

            @Override
            public void success(EleZhongBaoPriceResult content,
                                HttpResponse<EleZhongBaoPriceResult> response) {
                // The dialog is kept in a field so its confirm handler can dismiss it and clear
                // the reference. Dismissing the dialog by any path queues an order list refresh.
                mDialogCallRiderSimple = new DialogCallRiderSimple(mContext, new MyOnClickListener() {
                    @Override
                    public void onClickListener(Context context, View convertView) {
                        // The null check keeps a repeated confirm from dismissing twice after the
                        // field was cleared.
                        if (mDialogCallRiderSimple != null) {
                            mDialogCallRiderSimple.dismiss();
                            mDialogCallRiderSimple = null;
                        }
                        EventBus.getDefault().post(new OrderItemEvent(Constant.EVENT_BUS_CHANGE_ORDER_CARD, Constant.ORDER_DALL_RIDER, mOrderInfo));
                    }
                }, mOrderInfo, content, new MyOnDismissListener() {
                    @Override
                    public void onDismissListener() {
                        ApplicationImpl.getRequestQueue().add(Constant.ORDER_LIST_NET_REQUEST_TAG);
                        ApplicationImpl.getRequestQueue().start();
                    }
                });
                mDialogCallRiderSimple.show();
            }

            @Override
            public void fail(String message,
                             HttpResponse<EleZhongBaoPriceResult> response) {
                message = Utils.safe(message);
                DialogManager.getInstance().showErrorAlertDialog(message);
            }

            @Override
            public void error(int errorCode, String message,
                              HttpResponse<EleZhongBaoPriceResult> response) {
                message = Utils.safe(message);
                DialogManager.getInstance().showFailAlertDialog(message);
            }
        });

    }

    /**
     * 取消呼叫骑士
     */
    final void cancelCallQiShi() {
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }
        // Failures of this request are silent, because fail() and error() are empty. The card
        // changes only on success.
        NetInterface.cancelEleZhongBao(mOrderInfo.order_basic.order_id, new RequestCallback<String>() {

            @Override
            public void complete() {
            }

            @Override
            public void success(String message, HttpResponse<String> response) {
                EventBus.getDefault().post(new OrderItemEvent(Constant.EVENT_BUS_CHANGE_ORDER_CARD, Constant.ORDER_CANCEL_CALL_RIDER, mOrderInfo));
            }

            @Override
            public void fail(String message, HttpResponse<String> response) {
            }

            @Override
            public void error(int errorCode, String message, HttpResponse<String> response) {
            }
        });
    }


    /**
     * 显示确认弹框
     */
    final void showConfirmDialog(final DialogType dialogType, String title) {
        // The text passed as title is shown as the dialog message, and the dialog's own title is
        // empty.
        final MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitleAndMessage("", title);
        DialogContentView dialogContentView = new DialogContentView(messageDialog);
        DialogBuilder builder = CustomDialog2.newBuilder(mContext);

        builder.setContent(dialogContentView)
                .setCancelable(true)
                .setConfirmButton("确认", R.color.lq_color_common, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only five dialog types have an action here. Any other type just lets the
                        // dialog close, and REJECT_REFUND_IKNOW runs cancelOrderIKnow.
                        switch (dialogType) {
                            case ORDER_CNNOT_SEND_SELF: {
                                sendSelf();
                                break;
                            }
                            case ORDER_EXCEPTION_IKNOW: {
                                exceptionOrderIKnow();
                                break;
                            }
                            case REJECT_REFUND_IKNOW: {
                                cancelOrderIKnow();
                                break;
                            }
                            case CALL_QI_SHI: {
                                callQiShi();
                                break;
                            }
                            case ORDER_CANCEL_CALL_RIDER: {
                                cancelCallQiShi();
                                break;
                            }

                        }
                    }
                })
                .setCancelButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                }).setGravity(Gravity.CENTER);
        builder.create().show();
    }

    /**
     * 对弹框进一步处理
     */
    enum DialogType {

        // 取消订单，商家费用补偿
        CANCEL_ORDER_THERE_SEND,
        // 取消订单，我了解了
        CANCEL_ORDER_OTHER,
        // 拒绝退款
        REJECT_REFUND_ORDER,
        // 商家不能自配送
        ORDER_CNNOT_SEND_SELF,
        // 订单我已知晓
        ORDER_EXCEPTION_IKNOW,
        // 拒绝退款，我知道了
        REJECT_REFUND_IKNOW,
        // 呼叫骑士
        CALL_QI_SHI,
        // 取消呼叫骑士
        ORDER_CANCEL_CALL_RIDER
    }


}
