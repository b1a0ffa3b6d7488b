/*
 * Builds the action-button row at the bottom of an order card and sends each button press to a
 * network request or a follow-up screen for that order. The constructors inflate the layout and
 * keep the tip label, the button container and one shared set of button layout params. setData
 * stores the order, clears earlier buttons and the tip, and then picks a builder by list tab. Each
 * builder adds buttons through buildView, or hides the whole view when no action applies. The
 * click handlers read the order stored by setData, so they only work after a successful setData
 * call; showConfirmDialog maps a confirmation type onto the same handlers.
 */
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
import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleEditText;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleText;
import com.baidu.lbs.newretail.common_view.order.order_reply.OrderReplyActivity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.FastClickPredictor;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;


/**
 * 新卡片orderitem View
 */
public class ViewSimpleCardButton extends RelativeLayout {


    /**
     * Optional hint line above the buttons; setData hides it, and only some tab builders show it
     * again with text.
     */
    private TextView tvTips;
    private LinearLayout buttonContainer;
    /**
     * One params instance is given to every button that buildView creates, so any change to it
     * changes all buttons on the card.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Order stored by the last setData call that passed its null checks; every click handler reads
     * its ids from order_basic.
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
     * All three constructors call this right after the super constructor, so the inflated children
     * are found before setData can run.
     */
    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.view_simple_card_button, this);
        tvTips = (TextView) findViewById(R.id.order_button_tip);
        buttonContainer = (LinearLayout) findViewById(R.id.order_button_container);
        // Width 0 with weight 1 splits the row evenly: two buttons each take half of the space
        // left after the margins. Height is 48dp, and each side gets a 7dp margin, so two adjacent
        // buttons end up 14dp apart.
        layoutParams = new LinearLayout.LayoutParams(0, Util.dip2px(mContext, 48));
        layoutParams.weight = 1f;
        layoutParams.setMargins(Util.dip2px(mContext, 7), 0, Util.dip2px(mContext, 7), 0);
    }

    /**
     * tabType selects the builder; a value not listed in the switch leaves the container empty and
     * the view visible.
     */
    public void setData(OrderInfo orderInfo, String tabType) {
        // Returns before touching the views, so on bad input the card keeps the buttons and the
        // order from the previous call.
        if (orderInfo == null || orderInfo.order_basic == null || orderInfo.order_basic.order_list_type == null) {
            return;
        }
        mOrderInfo = orderInfo;

        // Clearing first is required because this view may be bound again with another order;
        // without it buttons would pile up on each call.
        buttonContainer.removeAllViews();
        Util.hideView(tvTips);
        // The view is shown again here because several builders hide it when they add no button,
        // and that hidden state would otherwise carry over to the next order.
        Util.showView(ViewSimpleCardButton.this);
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
        // The label and the handler depend on whether a Bluetooth printer is connected at the
        // moment the buttons are built, not at click time.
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


        // A non-null description shows the tip, even if it is empty; the text is passed through
        // Utils.safe before display.
        if (mOrderInfo.order_basic.reserve_order_remind_desc != null) {
            tvTips.setText(Utils.safe(mOrderInfo.order_basic.reserve_order_remind_desc));
            Util.showView(tvTips);
        }

        // The is_cancel flag is checked first, so a reserved order with a cancel request gets the
        // refund pair even when show_shop_pack is "1".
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
            // With neither a cancel request nor the pack flag, the whole card footer is hidden.
            Util.hideView(ViewSimpleCardButton.this);
        }
    }

    private void setRefundButton() {
        // Each branch also requires status not equal to "10". For example, is_cancel 1 with status
        // "10" fails here, then fails the part-refund branch for the same reason, and the footer
        // is hidden.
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
            // A partial refund uses different handlers from a full cancel: rejection opens the
            // edit screen with the REJECTREFUSE type, and the agree button calls the part-refund
            // request.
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
            // Reached when neither refund flag is 1, or when status is "10".
            Util.hideView(ViewSimpleCardButton.this);
        }
    }

    /**
     * 取消订单待确认
     */
    private void setCancelButton() {
        // This builder always adds exactly one button and never shows the tip or hides the view.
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
        // Branches are tested in order and only the first match adds buttons. A cancel request
        // takes precedence over the status "10" acknowledge button and over both rider branches.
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
            // Needs both status "10" and show_know_button "1"; with only one of them the code
            // moves on to the rider checks.
            buttonContainer.addView(buildView("我知道了", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    exceptionOrderIKnow();
                }
            }));
        } else if (mOrderInfo.order_basic.ele_zhongbao_info != null && "ele-crowd".equals(mOrderInfo.order_basic.delivery_party)
                && "1".equals(mOrderInfo.order_basic.ele_zhongbao_info.op_status)) {
            // For crowd delivery with op_status "1", the row offers calling a rider and self
            // delivery, and the tip is set to a fixed message.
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

            // The tip is made visible directly here rather than through Util.showView as in the
            // other builders.
            String sb = "分配骑手失败";
            tvTips.setText(Utils.safe(sb));
            tvTips.setVisibility(View.VISIBLE);
        } else if (mOrderInfo.order_basic.ele_zhongbao_info != null && "ele-crowd".equals(mOrderInfo.order_basic.delivery_party)
                && "2".equals(mOrderInfo.order_basic.ele_zhongbao_info.op_status)) {
            // With op_status "2", only the cancel-call button is shown and the tip stays hidden.
            buttonContainer.addView(buildView("取消呼叫", R.color.lq_color_common, R.drawable.bg_left_round, new Runnable() {
                @Override
                public void run() {
                    cancelCallQiShi();
                }
            }));
        } else if (mOrderInfo.order_basic.ele_fengniao_info != null
                && mOrderInfo.order_basic.ele_fengniao_info.is_fengniao_switch_self == 1) {
            // Both buttons in this branch call sendSelf; they differ only in label, colour and
            // background.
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
            // A fixed message joined from two literals is shown as the tip under the two buttons.
            String sb = "10分钟未操作处理" +
                    "，订单将自动取消";
            tvTips.setText(Utils.safe(sb));
            tvTips.setVisibility(View.VISIBLE);
        } else {
            Util.hideView(ViewSimpleCardButton.this);
        }
    }

    private void setRemindButton() {
        // The tip text uses the number of reminders: a remind_list of length 3 gives
        // "用户已催单3次，请尽快回复". A null or empty list leaves the tip hidden.
        if (mOrderInfo.order_basic.remind_list != null && mOrderInfo.order_basic.remind_list.length > 0) {
            String sb = "用户已催单" +
                    mOrderInfo.order_basic.remind_list.length +
                    "次，请尽快回复";
            tvTips.setText(sb);
            Util.showView(tvTips);
        }
        // The reply button is added only when status is not "10"; otherwise the footer is hidden,
        // and any tip set above is hidden with it.
        if (!"10".equals(mOrderInfo.order_basic.status)) {
            buttonContainer.addView(buildView("回复催单", R.color.lq_color_315, R.drawable.bg_right_round, new Runnable() {
                @Override
                public void run() {
                    remindOrder();
                }
            }));
        } else {
            // Hiding the whole view also hides the reminder tip that may have just been set,
            // because the tip is a child of this view.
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
        // Buttons are created in code, so their style comes only from the settings below and not
        // from the layout file.
        Button button = new Button(mContext);
        button.setLayoutParams(layoutParams);
        // A null or empty label becomes an empty string.
        button.setText(TextUtils.isEmpty(text) ? "" : text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ResUtil.getColor(colorRes));
        button.setPadding(0, Util.dip2px(mContext, 1.3f), 0, 0);
        button.setTextSize(15f);
        button.setBackgroundResource(background);
        // With a null runnable the button is still added but has no click listener.
        if (runnable != null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that FastClickPredictor rejects are dropped silently, which keeps a
                    // double tap from sending the same request twice.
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
        // ViewSimpleCardButton$21 prints the receipts once the order is accepted.
        NetInterface.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id
                , false, new ViewSimpleCardButton$21(this));
    }

    //新单确认
    final void confirmOrder() {
        // Sends the same confirm request as the print variant with the same false argument; only
        // the callback object differs.
        NetInterface.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id
                , false, new ViewSimpleCardButton$22(this));
    }

    //退订单
    final void agreeRefundOrderToServer() {
        // Passes the whole order_basic object instead of separate ids, unlike the accept and pack
        // calls.
        NetInterface.orderRefundApply(mOrderInfo.order_basic, new ViewSimpleCardButton$23(this));
    }

    // 同意部分退款
    final void agreeUerPartRefund() {
        // Same call shape as the full refund, but it goes to the part-refund endpoint.
        NetInterface.agreeUerPartRefund(mOrderInfo.order_basic, new ViewSimpleCardButton$24(this));
    }

    //拒绝部分退款
    final void rejectUerRefund(int type) {
        // Submitting or leaving the edit screen changes nothing on this card (ViewSimpleCardButton$25).
        ActivitySingleEditText.startActivity(mContext, mOrderInfo.order_basic, type, new ViewSimpleCardButton$25(this));
    }

    // 拒绝退款
    final void rejectRefundRefund() {
        // The reason list comes from the shared OrderOptionReasonManager instance at click time,
        // so it reflects whatever that manager holds at that moment.
        ActivitySingleText.startSingleTextActivity(mContext, "请选择拒绝理由",
                OrderOptionReasonManager.getInstance().getApplyCancelRefuseReasonArray(),
                ActivitySingleText.OrderType.refuseRefund, new ViewSimpleCardButton$26(this));
    }

    //打包完成
    final void pack() {
        // Sends the order id and the release id to the pack-finished request; this method has no
        // null guard and relies on setData having stored an order.
        NetInterface.shoppackfinish(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id,
                new ViewSimpleCardButton$27(this));
    }

    //商家自配送
    final void sendSelf() {
        // Guarded because this method can also be reached from showConfirmDialog, which does not
        // require that setData ran first.
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }

        // Both ids go through Utils.safe before the request, unlike the unguarded calls above that
        // pass raw fields.
        NetInterface.sendSelf(Utils.safe(mOrderInfo.order_basic.order_id),
                Utils.safe(mOrderInfo.order_basic.waimai_release_id), new ViewSimpleCardButton$28(this));
    }

    //异常订单我知道了
    final void exceptionOrderIKnow() {
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }
        NetInterface.exceptionOrderIKnow(Utils.safe(mOrderInfo.order_basic.order_id),
                Utils.safe(mOrderInfo.order_basic.waimai_release_id), new ViewSimpleCardButton$29(this));
    }

    //订单取消我知道了
    final void cancelOrderIKnow() {
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }
        NetInterface.cancelOrderIKnow(Utils.safe(mOrderInfo.order_basic.order_id),
                Utils.safe(mOrderInfo.order_basic.waimai_release_id), new ViewSimpleCardButton$30(this));
    }

    /**
     * 跳转到回复催单页面
     */
    final void remindOrder() {
        // Opens the reply screen with the order and release ids; nothing on this card changes when
        // the screen opens.
        OrderReplyActivity.startOrderReplyActivity(mContext, mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id);
    }

    /**
     * 呼叫骑士
     */
    final void callQiShi() {
        // Requests the rider price with only the order id; the price reply is handled by the
        // callback object.
        NetInterface.getEleZhongBaoPrice(mOrderInfo.order_basic.order_id, new ViewSimpleCardButton$31(this));
    }

    /**
     * 取消呼叫骑士
     */
    final void cancelCallQiShi() {
        // Same guard as sendSelf, since the confirmation dialog can also trigger a cancel call.
        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }
        NetInterface.cancelEleZhongBao(mOrderInfo.order_basic.order_id, new ViewSimpleCardButton$32(this));
    }


    /**
     * 显示确认弹框
     */
    final void showConfirmDialog(final ViewSimpleCardButton$DialogType dialogType, String title) {
        // The message view gets an empty first argument and the title as its second argument.
        final DialogSimpleContentView messageDialog = new DialogSimpleContentView(mContext);
        messageDialog.setData("", title);
        DialogContentView dialogContentView = new DialogContentView(messageDialog);
        DialogBuilder builder = CustomDialog2.newBuilder(mContext);

        builder.setContent(dialogContentView)
                .setCancelable(true)
                .setOkButton("确认", R.color.lq_color_common, new OnOkClickListener() {

                    @Override
                    public void onOkClick(CustomDialog2 dialog, View v) {
                        // The dialog is dismissed before the action starts, so a request that
                        // fails does not leave the dialog open.
                        dialog.dismiss();
                        // Each dialog type runs one handler, and a type not listed here only
                        // closes the dialog.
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
                .setCancelButton("取消", new OnCancelClickListener() {

                    // The cancel listener is empty, so pressing cancel starts no request.
                    @Override
                    public void onCancelClick(CustomDialog2 dialog, View v) {

                    }
                }).setGravity(Gravity.CENTER);
        builder.create().show();
    }



}
