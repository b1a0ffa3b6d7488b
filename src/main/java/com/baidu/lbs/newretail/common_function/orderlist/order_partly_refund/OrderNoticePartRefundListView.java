/*
 * Adds a 45dp header row above the inherited order notice list, whose pages are part refund
 * requests. Tapping the header's text opens DealedPartRefundActivity, and a small count label sits
 * at the header's right. The list is pushed down by the header's height so the two do not overlap.
 * Pages are fetched by forwarding the page number and the base class's callback to
 * NetInterface.getPartRefundList, and customClick can retarget the intent it is given, based on
 * the order's request_side.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.common_function.orderlist.OrderNoticeListView;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 顶部消息提醒处，包括：
 * 待接受的部分退款申请
 */
public class OrderNoticePartRefundListView extends OrderNoticeListView<OrderList> {
    /**
     * Robust patch hook, used the same way as in DealedPartRefundActivity.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * init relies on getListView(), so it runs only after the base constructor has finished.
     */
    public OrderNoticePartRefundListView(final Context context) {
        super(context);
        init();
    }

    /**
     * Same as the one-argument constructor: init runs after super.
     */
    public OrderNoticePartRefundListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1776, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1776, new Class[0], Void.TYPE);
        } else {
            RelativeLayout linearLayout = new RelativeLayout(mContext);
            // The same 45dp value sets the header height and the list's top margin; they must
            // match so the list starts right below the header.
            int height = Util.dip2px(mContext, 45);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .MATCH_PARENT, height);
            linearLayout.setLayoutParams(params);
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(2130837789);
            textView.setText(mContext.getResources().getString(2131231132));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            final int padding = Util.dip2px(mContext, 15);
            textView.setPadding(padding, 0, padding, 0);

            Drawable drawable = mContext.getResources().getDrawable(2130837769);
            // setCompoundDrawables draws within the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setOnClickListener(mTextViewClickListener);
            linearLayout.addView(textView, params);

            // The cast assumes the base list's layout params are RelativeLayout params; any other
            // type throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getListView()
            .getLayoutParams();
            layoutParams.topMargin = height;
            getListView().setLayoutParams(layoutParams);

            TextView countNum = new TextView(mContext);
            countNum.setText("77");
            countNum.setTextColor(getResources().getColor(2131689868));
            countNum.setTextSize(12);
            countNum.setGravity(Gravity.CENTER);
            countNum.setBackground(getResources().getDrawable(2130837881));
            // A 17dp square, centred vertically and set 30dp in from the header's right edge.
            RelativeLayout.LayoutParams countNumParams = new RelativeLayout.LayoutParams(Util
                    .dip2px(mContext, 17), Util.dip2px(mContext, 17));
            countNumParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            countNumParams.addRule(RelativeLayout.CENTER_VERTICAL);
            countNumParams.setMargins(0, 0, Util.dip2px(mContext, 30), 0);
            countNum.setLayoutParams(countNumParams);
            linearLayout.addView(countNum);
            this.addView(linearLayout);
        }

    }

    @Override
    public String getEmptyText() {
        return "\u65e0\u90e8\u5206\u9000\u6b3e\u7533\u8bf7";
    }

    @Override
    public String getAdapterType() {
        return null;
    }


    @Override
    public void onSendRequest(final int page, final JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{page, callback}, this, changeQuickRedirect, false, 1777, new Class[]{int
                .class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, callback}, this, changeQuickRedirect, false, 1777, new
                    Class[]{int.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        // The page number and the callback from the base class are passed through unchanged.
        NetInterface.getPartRefundList(page, callback);
    }

    private OnClickListener mTextViewClickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1775, new Class[]{View
                    .class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1775, new Class[]{View
                        .class}, Void.TYPE);
                return;
            }
            Intent intent = new Intent(mContext, DealedPartRefundActivity.class);
            // NEW_TASK lets startActivity work even when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    };

    @Override
    public void customClick(final Intent intent, final OrderInfo order) {
        if (PatchProxy.isSupport(new Object[]{intent, order}, this, changeQuickRedirect, false, 1778, new Class[]{Intent
                .class, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, order}, this, changeQuickRedirect, false, 1778, new Class[]{
                    Intent.class, OrderInfo.class}, Void.TYPE);
            return;
        }
        // super runs first, so any target class it sets can still be replaced below.
        super.customClick(intent, order);
        // Orders whose request_side is "1" open the order detail, which shows their part refund. Others keep the target
        // the base class set. Expects order and order_basic to be non-null.
        if (order.order_basic.request_side.equals("1")) {
            intent.setClass(mContext, ActivityOrderDetail.class);
        }
    }
}
