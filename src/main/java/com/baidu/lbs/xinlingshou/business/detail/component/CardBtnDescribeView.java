/*
 * Fills the right-hand description area of an order card, choosing its content by an altType code.
 * "3" shows the delivery state with an optional call button for the rider. "6" shows a cancelled
 * order with an acknowledge button. "4" shows the remind summary and a button to reply to the
 * remind. initView inflates the layout and binds the views once, and setData then fills them.
 * Click handlers send MtopService requests whose callbacks report through AlertMessage and
 * GlobalEvent. They also open two popup windows, each created on first use and reused after that.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.CardBtnView;
import com.baidu.lbs.xinlingshou.business.common.utils.CardUtil;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.ViewUtils;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 订单详情Tab右侧文字描述
 */

public class CardBtnDescribeView extends CardBtnView {

    protected RelativeLayout rl_rider_info;

    protected LinearLayout ll_right_rider_info;

    protected ImageView iv_phone;

    protected LinearLayout ll_right_solid;
    protected LinearLayout ll_janecard_logistics_examine;

    protected TextView tv_main_describe;
    protected TextView tv_time;
    protected TextView tv_secondary_describe;
    protected TextView tv_solid_duration;
    protected TextView tv_stroke_gray;
    protected TextView tv_stroke_blue;
    protected TextView tv_solid_blue;
    protected RelativeLayout tv_cardBtnDescrible_remindContent;
    protected TextView tv_cardBtnDescrible_time;
    protected TextView tv_cardBtnDescrible_title;

    protected TextView tv_cardBtnDescrible_blue;
    protected ImageView iv_cardBtnDescrible_arrow;

    protected TextView tv_janecard_logistics_time;
    protected TextView tv_detail_presell_title;

    protected TextView tv_send_out;
    /**
     * Created on the first click of the remind summary, anchored to that summary, and reused on
     * later clicks.
     */
    protected OrderRemindRecordPopWindow orderRemindRecordPopWindow;


    /**
     * Created on the first successful reply-reason request, anchored to the blue handle button,
     * and reused after that.
     */
    private OrderRemindReplyPopWindow orderRemindReplyPopWindow;


    public CardBtnDescribeView(Context context) {
        super(context);
        initView();
    }

    public CardBtnDescribeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CardBtnDescribeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        // mContext comes from CardBtnView. The layout is inflated with this view as parent, so the
        // findViewById calls below resolve inside it.
        LayoutInflater.from(mContext).inflate(R.layout.view_card_btn_describle, this);

        rl_rider_info = (RelativeLayout) findViewById(R.id.rl_rider_info);
        ll_right_rider_info = (LinearLayout) findViewById(R.id.ll_right_rider_info);

        tv_main_describe = (TextView) findViewById(R.id.tv_main_describe);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_secondary_describe = (TextView) findViewById(R.id.tv_secondary_describe);

        ll_right_solid = (LinearLayout) findViewById(R.id.ll_right_solid);
        tv_solid_blue = (TextView) findViewById(R.id.tv_solid_blue);
        tv_solid_duration = (TextView) findViewById(R.id.tv_solid_duration);
        tv_stroke_gray = (TextView) findViewById(R.id.tv_stroke_gray);
        tv_stroke_blue = (TextView) findViewById(R.id.tv_stroke_blue);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);

        tv_cardBtnDescrible_remindContent = (RelativeLayout) findViewById(R.id.tv_cardBtnDescrible_remindContent);
        tv_cardBtnDescrible_time = (TextView) findViewById(R.id.tv_cardBtnDescrible_time);
        tv_cardBtnDescrible_title = (TextView) findViewById(R.id.tv_cardBtnDescrible_title);

        tv_cardBtnDescrible_blue = (TextView) findViewById(R.id.tv_cardBtnDescrible_blue);
        iv_cardBtnDescrible_arrow = (ImageView) findViewById(R.id.iv_cardBtnDescrible_arrow);

        tv_janecard_logistics_time = (TextView) findViewById(R.id.tv_janecard_logistics_time);
        ll_janecard_logistics_examine = (LinearLayout) findViewById(R.id.ll_janecard_logistics_examine);

        tv_detail_presell_title = (TextView) findViewById(R.id.tv_detail_presell_title);
        tv_send_out = (TextView) findViewById(R.id.tv_send_out);
    }

    public void setData(OrderInfo orderInfo, String altType) {
        // Missing input hides the whole view. Any altType other than "3", "6" or "4" falls through
        // every branch and changes nothing.
        if (orderInfo == null || orderInfo.order_basic == null || altType == null) {
            ViewUtils.hideView(this);
            return;
        }
        final OrderInfo.OrderBasic order = orderInfo.order_basic;
        if (TextUtils.equals(altType, "3")) {
            if (!TextUtils.isEmpty(order.delivery_exception_state)) {
                //异常
                tv_main_describe.setText(order.delivery_exception_state);
                // Only a non-empty exception state replaces the main text and turns it red;
                // otherwise the main text keeps its earlier text and color.
                tv_main_describe.setTextColor(getResources().getColor(R.color.red_FF4433));
            }
            tv_secondary_describe.setText(CardUtil.getDeliveryWords(orderInfo));
            //存在配送员，显示配送员电话
            if (!TextUtils.isEmpty(orderInfo.order_basic.delivery_name) && !TextUtils.isEmpty(orderInfo.order_basic.delivery_staff_phone)) {
                // Shown only when both the rider's name and phone are present; the click passes
                // the order basics to GlobalEvent.sendMsgCallUpDialogCard.
                iv_phone.setVisibility(VISIBLE);
                iv_phone.setOnClickListener(view -> GlobalEvent.sendMsgCallUpDialogCard(order));
            }
            // Sets the white half-rounded background on every pass through this branch.
            setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_mid));//重置背景
        } else if (TextUtils.equals(altType, "6")) {
            /**
             * 订单取消，被拒绝
             */
            ll_right_solid.setVisibility(VISIBLE);
            tv_solid_blue.setText("我知道了");
            //显示订单状态文案和时间
            if (TextUtils.equals(order.status, "10") || !TextUtils.isEmpty(order.cancel_reason)) {
                // 取消成功
                tv_main_describe.setText(order.cancel_reason);
                // The condition is status "10" or a non-empty reason, so status "10" with an empty
                // cancel_reason sets empty text here.
                tv_main_describe.setTextColor(getResources().getColor(R.color.red_FF4433));
            }
            if (order.order_time_line != null
                    && order.order_time_line.size() != 0) {
                // Only the first time-line entry supplies the secondary time text.
                OrderInfo.OrderBasic.OrderTimeLine orderTimeLine = order.order_time_line.get(0);
                tv_secondary_describe.setText(CardUtil.getTime(orderTimeLine.time));
            }
            /**
             * 埋点：page=Page_OrderCancelFragment，ctrl=IKnow
             */
            tv_solid_blue.setOnClickListener(view -> {
                // Records the click for the cancel page before sending the acknowledge request.
                UTUtil.sendControlEventInPage("Page_OrderCancelFragment", "IKnow", "a2f0g.13057288");
                cancelOrderIKnow(order);
            });
        } else if (TextUtils.equals(altType, "4")) {
            //催单和我来处理
            if (orderInfo != null && orderInfo.order_basic != null && orderInfo.order_basic.remind_undeal == 1) {
                // The handle button appears only when remind_undeal is exactly 1, and it is hidden
                // otherwise.
                tv_cardBtnDescrible_blue.setVisibility(VISIBLE);
                tv_cardBtnDescrible_blue.setOnClickListener(view -> {
                    //我来处理
                    MtopService.shopInitNew(orderInfo.order_basic.eleme_order_id, 3, new MtopDataCallback<OrderReplyElementItemMo>() {
                        @Override
                        public void onCallError(int retCode, MtopResponse mtopResponse, String errInfo, Object onCallErrorObj) {
                            // A failed request for the reply reasons only shows a message; no
                            // popup opens.
                            AlertMessage.show("原因列表获取失败，请稍后重试");
                        }

                        @Override
                        public void onRequestComplete(String tag, String origin, OrderReplyElementItemMo data) {
                            // The popup opens only when at least one status-and-text entry came
                            // back.
                            if (data != null && data.getStatusAndTextDTOList().size() > 0) {
                                showOrderRemindReplyPopWindow(orderInfo.order_basic.order_id, orderInfo.order_basic.eleme_order_id,
                                        data, "快速回复催单");
                            } else {
                                AlertMessage.show("获取原因列表为空，请稍后重试");
                            }
                        }

                        @Override
                        public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo outputDO, Object onCallCachedObj) {
                            // A cached response is treated like a failure, with the same message.
                            AlertMessage.show("原因列表获取失败，请稍后重试");
                        }
                    });

                });
            } else {
                tv_cardBtnDescrible_blue.setVisibility(GONE);
            }
            // Without a remind summary the branch ends here, after the handle button has already
            // been set up.
            if(orderInfo.orderRemind==null||orderInfo.orderRemind.remindSummary==null)return;
            OrderInfo.OrderRemind orderRemind = orderInfo.orderRemind;
            // The remind summary takes the place of the solid button area and the main
            // description, which are hidden.
            tv_cardBtnDescrible_remindContent.setVisibility(VISIBLE);
            ll_right_solid.setVisibility(GONE);
            tv_main_describe.setVisibility(GONE);
            if (orderInfo.orderRemind.remindSummary.reply) {
                // A replied remind uses translucent black text and a gray arrow; an unreplied one
                // uses orange text and an orange arrow.
                tv_cardBtnDescrible_time.setTextColor(Color.parseColor("#6b000000"));
                tv_cardBtnDescrible_title.setTextColor(Color.parseColor("#6b000000"));
                iv_cardBtnDescrible_arrow.setBackgroundResource(R.drawable.icon_remind_arrow_gray);
            } else {
                tv_cardBtnDescrible_time.setTextColor(Color.parseColor("#D86B01"));
                tv_cardBtnDescrible_title.setTextColor(Color.parseColor("#D86B01"));
                iv_cardBtnDescrible_arrow.setBackgroundResource(R.drawable.icon_remind_arrow_orange);
            }

            if (orderInfo.orderRemind.remindSummary.remindTime != null) {
                // A remind from today shows only the timeHMColon result; otherwise the timeMDPoint
                // result comes first, joined to it by a space.
                if (StringUtil.isToday(orderInfo.orderRemind.remindSummary.remindTime)) {
                    String time = StringUtil.timeHMColon(orderInfo.orderRemind.remindSummary.remindTime);
                    tv_cardBtnDescrible_time.setText(time);
                } else {
                    String time1 = StringUtil.timeMDPoint(orderInfo.orderRemind.remindSummary.remindTime);
                    String time2 = StringUtil.timeHMColon(orderInfo.orderRemind.remindSummary.remindTime);
                    tv_cardBtnDescrible_time.setText(time1 + " " + time2);
                }
            }

            // A null title leaves the previous title text in place.
            if (orderRemind.remindSummary.title != null) {
                tv_cardBtnDescrible_title.setText(orderRemind.remindSummary.title);
            }
            // The click uses orderRemind as captured by this setData call, and it shows the popup
            // only when remindList has entries.
            tv_cardBtnDescrible_remindContent.setOnClickListener(v -> {
                if (orderRemindRecordPopWindow == null)
                    orderRemindRecordPopWindow = new OrderRemindRecordPopWindow(mContext, tv_cardBtnDescrible_remindContent);
                if (orderRemind.remindList != null && orderRemind.remindList.size() > 0) {
                    orderRemindRecordPopWindow.setRefundFeedList(orderRemind.remindList, orderInfo);
                    orderRemindRecordPopWindow.show();
                }

            });
        }
    }


    /**
     * Each call replaces the popup's order ids, title and reasons before showing it, so the reused
     * window always reflects the latest request.
     */
    final void showOrderRemindReplyPopWindow(String order_id, String eleme_order_id, OrderReplyElementItemMo orderReply, String title) {
        if (orderRemindReplyPopWindow == null)
            orderRemindReplyPopWindow = new OrderRemindReplyPopWindow(mContext, tv_cardBtnDescrible_blue);
        orderRemindReplyPopWindow.setData(order_id, eleme_order_id, title, orderReply);
        orderRemindReplyPopWindow.show();
    }

    /**
     * Both ids go through DataUtils.safe before the request. Success and failure each show a
     * message and then ask GlobalEvent to refresh the first tab's order list, so the list
     * refreshes either way.
     */
    private void cancelOrderIKnow(OrderInfo.OrderBasic orderBasic) {
        MtopService.cancelOrderIKnow(DataUtils.safe(orderBasic.order_id), DataUtils.safe(orderBasic.waimai_release_id), new MtopDataCallback() {
            @Override
            public void onRequestComplete(String tag, String origin, Object data) {

                AlertMessage.show("操作成功");
                // 刷新
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }

            @Override
            public void onCallError(int retCode, MtopResponse mtopResponse, String errInfo, Object onCallErrorObj) {
                // Runs the base callback's error handling before showing this view's failure
                // message.
                super.onCallError(retCode, mtopResponse, errInfo, onCallErrorObj);
                AlertMessage.show("操作失败，请重试");

                // 刷新
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }
        });
    }
}
