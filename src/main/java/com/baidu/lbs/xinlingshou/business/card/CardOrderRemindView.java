/*
 * Shows one reminder summary row for an order, with a title, a formatted reminder time, and a grey
 * or orange style depending on the summary's reply flag and the order status. setData fills the
 * row and wires a click that opens a pop window listing the reminder records. The pop window is
 * created on the first tap, anchored to the content row, and reused after that.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.OrderRemindRecordPopWindow;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.valravel.ebai.baselib.model.OrderInfo;

public class CardOrderRemindView extends RelativeLayout {
    private Context mContext;
    private RelativeLayout mRlContent;
    private TextView mTvTime;
    private TextView mTvTitle;
    private ImageView mRvWarn;
    private ImageView mRvArrow;
    private String invoiceOrderType;
    /**
     * Created lazily in showGoodDetail and kept for later taps.
     */
    OrderRemindRecordPopWindow orderRemindRecordPopWindow;

    public CardOrderRemindView(Context context, String orderType) {
        super(context);
        this.mContext = context;
        initView(orderType);
        invoiceOrderType = orderType;
    }

    /**
     * Inflates the remind layout into this view and caches its children. The content row's
     * starting visibility comes from the layout.
     */
    private void initView(String orderType) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(R.color.white));
        inflate(mContext, R.layout.view_card_order_remind, this);

        mRlContent = (RelativeLayout) findViewById(R.id.rl_cardOrderRemind_content);
        mTvTime = (TextView) findViewById(R.id.tv_cardOrderRemind_time);
        mTvTitle = (TextView) findViewById(R.id.tv_cardOrderRemind_title);
        mRvWarn = (ImageView) findViewById(R.id.rv_cardOrderRemind_warn);
        mRvArrow = (ImageView) findViewById(R.id.rv_cardOrderRemind_arrow);
    }

    public void setData(final OrderInfo orderInfo, String orderType) {
        // Without a remind summary the method returns before any view is changed, so the content
        // row keeps its inflated visibility.
        if (orderInfo == null || orderInfo.orderRemind == null || orderInfo.orderRemind.remindSummary == null) {
            return;
        } else {
            mRlContent.setVisibility(View.VISIBLE);
        }

        // The grey style is used when the summary is marked replied or the order status is "9" or
        // "10", and the orange style otherwise. Both branches set all five properties, so a reused
        // view never mixes the two styles.
        if (orderInfo.orderRemind.remindSummary.reply || "9".equals(orderInfo.order_basic.status)
                || "10".equals(orderInfo.order_basic.status)) {
            mRlContent.setBackground(mContext.getResources().getDrawable(R.drawable.common_gradient_f5f6f7));
            mRvWarn.setBackgroundResource(R.drawable.icon_remind_warn_bell_gray);
            mRvArrow.setBackgroundResource(R.drawable.icon_remind_arrow_gray);
            mTvTime.setTextColor(Color.parseColor("#6b000000"));
            mTvTitle.setTextColor(Color.parseColor("#6b000000"));
        } else {
            mRlContent.setBackground(mContext.getResources().getDrawable(R.drawable.common_gradient_fff6db));
            mRvWarn.setBackgroundResource(R.drawable.icon_remind_warn_bell_orange);
            mRvArrow.setBackgroundResource(R.drawable.icon_remind_arrow_orange);
            mTvTime.setTextColor(Color.parseColor("#D86B01"));
            mTvTitle.setTextColor(Color.parseColor("#D86B01"));
        }

        // A null title or a null time leaves the previous text in place.
        if (orderInfo.orderRemind.remindSummary.title != null) {
            mTvTitle.setText(orderInfo.orderRemind.remindSummary.title);
        }

        if (orderInfo.orderRemind.remindSummary.remindTime != null) {
            // A reminder from today shows only the timeHMColon time. An older one puts the
            // timeMDPoint date in front, joined by a single space.
            boolean isToday = StringUtil.isToday(orderInfo.orderRemind.remindSummary.remindTime);
            if (isToday) {
                String todayTime = StringUtil.timeHMColon(orderInfo.orderRemind.remindSummary.remindTime);
                mTvTime.setText(todayTime);
            } else {
                String yesDays = StringUtil.timeMDPoint(orderInfo.orderRemind.remindSummary.remindTime);
                String yesTime = StringUtil.timeHMColon(orderInfo.orderRemind.remindSummary.remindTime);
                mTvTime.setText(yesDays + " " + yesTime);
            }
        }

        mRlContent.setOnClickListener(v -> showGoodDetail(orderInfo));
    }

    private void showGoodDetail(OrderInfo orderInfo) {
        if (orderRemindRecordPopWindow == null) {
            orderRemindRecordPopWindow = new OrderRemindRecordPopWindow(mContext, mRlContent);
        }
        // The pop window is built even when there are no records, but it is filled and shown only
        // when remindList has at least one entry.
        if (orderInfo.orderRemind != null
                && orderInfo.orderRemind.remindList != null
                && orderInfo.orderRemind.remindList.size() > 0) {
            orderRemindRecordPopWindow.setRefundFeedList(orderInfo.orderRemind.remindList, orderInfo);//去赋值
            orderRemindRecordPopWindow.show();
        }


    }
}
