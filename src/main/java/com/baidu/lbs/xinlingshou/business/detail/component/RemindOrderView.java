/*
 * Shows an order's reminder summary (time and title) on the order detail screen, and lets the
 * merchant open the reminder history or send a quick reply. The view must be constructed before
 * setData, because init inflates the layout and binds the child views that setData writes to.
 * setData picks a muted or an orange style from the reply flag and the order status, formats the
 * reminder time, and attaches two click handlers. Tapping the row opens a record popup built anew
 * on each tap. Tapping the reply button fetches a reason list through MtopService.shopInitNew and,
 * on a non-empty result, shows a reply popup that is created once and then reused.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.ViewUtils;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class RemindOrderView extends RelativeLayout {

    private Context mContext;
    private LinearLayout ll_order_remind_container;
    private TextView tv_remind_reply;
    private TextView tv_orderDetailRemind_time;
    private TextView tv_orderDetailRemind_title;
    private ImageView iv_orderDetailRemind_arrow;
    private OrderInfo.OrderBasic.CompensationFeed feed;
    /**
     * Replaced with a new instance on every row tap that has records, so it only ever holds the
     * most recently opened popup.
     */
    protected OrderRemindRecordPopWindow orderRemindRecordPopWindow;
    /**
     * Created on first use in showOrderRemindReplyPopWindow and reused afterwards, so repeated
     * replies share one popup.
     */
    private OrderRemindReplyPopWindow orderRemindReplyPopWindow;

    public RemindOrderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RemindOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // the findViewById calls below depend on.
        LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_remind, this);
        ll_order_remind_container = (LinearLayout) findViewById(R.id.ll_order_remind_container);
        tv_remind_reply = (TextView) findViewById(R.id.tv_remind_reply);
        tv_orderDetailRemind_time = (TextView) findViewById(R.id.tv_orderDetailRemind_time);
        tv_orderDetailRemind_title = (TextView) findViewById(R.id.tv_orderDetailRemind_title);
        iv_orderDetailRemind_arrow = (ImageView) findViewById(R.id.iv_orderDetailRemind_arrow);
    }

    /**
     * Hides the view and returns false only when info or order_basic is null. Once order_basic
     * exists it returns true, even when orderRemind or remindSummary is null and only the reply
     * listener gets attached.
     */
    public boolean setData(final OrderInfo info) {
        if (null == info || null == info.order_basic) {
            ViewUtils.hideView(this);
            return false;
        } else {
            if (info.orderRemind != null) {
                if (info.orderRemind.remindSummary != null) {
                    // An already-replied reminder, or an order whose status is "9" or "10", gets
                    // grey text and a grey arrow with the reply button hidden. Every other case
                    // shows the button with orange styling.
                    if (info.orderRemind.remindSummary.reply || "9".equals(info.order_basic.status) || "10".equals(info.order_basic.status)) {
                        tv_remind_reply.setVisibility(GONE);
                        tv_orderDetailRemind_time.setTextColor(Color.parseColor("#6b000000"));
                        tv_orderDetailRemind_title.setTextColor(Color.parseColor("#6b000000"));
                        iv_orderDetailRemind_arrow.setBackgroundResource(R.drawable.icon_remind_arrow_gray);
                    } else {
                        tv_remind_reply.setVisibility(VISIBLE);
                        tv_remind_reply.setText("快速回复");
                        tv_orderDetailRemind_time.setTextColor(Color.parseColor("#D86B01"));
                        tv_orderDetailRemind_title.setTextColor(Color.parseColor("#D86B01"));
                        iv_orderDetailRemind_arrow.setBackgroundResource(R.drawable.icon_remind_arrow_orange);
                    }
                    if (info.orderRemind.remindSummary.remindTime != null) {
                        String remindTimeDate;
                        // A same-day reminder shows only the timeHMColon part. An older one shows
                        // the timeMDPoint part and the timeHMColon part joined by a space.
                        if (StringUtil.isToday(info.orderRemind.remindSummary.remindTime)) {
                            String time = StringUtil.timeHMColon(info.orderRemind.remindSummary.remindTime);
                            remindTimeDate = time;
                            tv_orderDetailRemind_time.setText(remindTimeDate);
                        } else {
                            remindTimeDate = StringUtil.timeMDPoint(info.orderRemind.remindSummary.remindTime);
                            String remindTimeTime = StringUtil.timeHMColon(info.orderRemind.remindSummary.remindTime);
                            tv_orderDetailRemind_time.setText(remindTimeDate + " " + remindTimeTime);
                        }
                    }
                    if (info.orderRemind.remindSummary.title != null) {
                        tv_orderDetailRemind_title.setText(info.orderRemind.remindSummary.title);
                    }
                    // The listener captures info, so remindList is checked at tap time. When the
                    // list is null or empty, the tap does nothing.
                    ll_order_remind_container.setOnClickListener(view -> {
                        if (info.orderRemind.remindList != null && info.orderRemind.remindList.size() > 0) {
                            orderRemindRecordPopWindow = new OrderRemindRecordPopWindow(mContext, ll_order_remind_container);
                            orderRemindRecordPopWindow.setRefundFeedList(info.orderRemind.remindList, info);
                            orderRemindRecordPopWindow.show();
                        }
                    });
                }
            }
            // Attached whenever order_basic is present. The request is keyed by eleme_order_id
            // with the fixed argument 3.
            tv_remind_reply.setOnClickListener(view -> {
                MtopService.shopInitNew(info.order_basic.eleme_order_id, 3, new MtopDataCallback<OrderReplyElementItemMo>() {
                    @Override
                    public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }

                    @Override
                    public void onRequestComplete(String interfaceName, String nick, OrderReplyElementItemMo mo) {
                        // The popup opens only for a non-null response whose status list has at
                        // least one entry. Both order_id and eleme_order_id are passed on for the
                        // reply.
                        if (mo != null && mo.getStatusAndTextDTOList().size() > 0) {
                            showOrderRemindReplyPopWindow(info.order_basic.order_id, info.order_basic.eleme_order_id, mo, "快速回复催单");
                        } else {
                            AlertMessage.show("获取原因列表为空，请稍后重试");
                        }
                    }

                    @Override
                    public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object o) {
                        // A cached response is not used as data. It produces the same failure
                        // message as a call error.
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }
                });
            });

            return true;
        }
    }

    /**
     * 显示催单快速回复原因列表
     *
     * @param orderId
     * @param elemeOrderId
     * @param reasonList
     * @param title
     */
    final void showOrderRemindReplyPopWindow(String orderId, String elemeOrderId, OrderReplyElementItemMo reasonList, String
            title) {
        // The popup is anchored to the reply button on creation. Later calls keep that anchor and
        // only refresh the data through setData before show.
        if (orderRemindReplyPopWindow == null) {
            orderRemindReplyPopWindow = new OrderRemindReplyPopWindow(mContext, tv_remind_reply);
        }
        orderRemindReplyPopWindow.setData(orderId, elemeOrderId, title, reasonList);
        orderRemindReplyPopWindow.show();
    }
}
