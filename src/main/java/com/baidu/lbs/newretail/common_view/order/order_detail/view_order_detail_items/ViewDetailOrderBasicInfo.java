/*
 * Renders an order's basic information (order ids, creation time, expected and actual finish time)
 * in a vertical LinearLayout built from the detail_order_basic_info layout. Both constructors call
 * init, which inflates the layout into this view and caches its children in fields. setData then
 * reads OrderInfo.order_basic into those views and hides rows whose data is absent, so it relies
 * on init having run first. Each method first offers the call to the Robust PatchProxy and skips
 * its own body when a patch handles it.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailOrderBasicInfo extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    LinearLayout mLlOrderNumSuggest;
    TextView mTvExceptFinishTime;
    LinearLayout mTvExceptFinishTimeTitle;
    TextView mTvFinishTime;
    LinearLayout mTvFinishTimeTitle;
    TextView mTvOrderNum;
    LinearLayout mTvOrderNumTitle;
    TextView mTvOrderSugget;
    TextView mTvOrderTime;
    LinearLayout mTvOrderTimeTitle;

    private Context mContext;

    public ViewDetailOrderBasicInfo(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewDetailOrderBasicInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Clearing existing children keeps a repeated init from stacking a second copy of the layout.
     * Inflating with this view as root attaches the layout and returns this view, so every
     * findViewById below searches the freshly inflated children.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2604, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2604, new Class[0], Void.TYPE);
            return;
        }
        removeAllViews();
        View rootView = View.inflate(mContext, R.layout.detail_order_basic_info, this);
        mTvOrderSugget = ((TextView) rootView.findViewById(R.id.order_number_suggest));
        mTvOrderNum = ((TextView) rootView.findViewById(R.id.order_number_order_num));
        mTvOrderTime = ((TextView) rootView.findViewById(R.id.order_number_order_time));
        mTvExceptFinishTime = ((TextView) rootView.findViewById(R.id.order_number_except_finish_time));
        mTvFinishTime = ((TextView) rootView.findViewById(R.id.order_number_finish_time));
        mLlOrderNumSuggest = ((LinearLayout) rootView.findViewById(R.id.llOrderNumSuggest));
        mTvOrderNumTitle = ((LinearLayout) rootView.findViewById(R.id.order_number_order_num_title));
        mTvOrderTimeTitle = ((LinearLayout) rootView.findViewById(R.id.order_number_order_time_title));
        mTvExceptFinishTimeTitle = ((LinearLayout) rootView.findViewById(R.id.order_number_except_finish_time_title));
        mTvFinishTimeTitle = ((LinearLayout) rootView.findViewById(R.id.order_number_finish_time_title));
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2605, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2605, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // A null order returns early and leaves every view as it was.
        if (orderInfo == null) {
            return;
        }
        // When order_from is 1, only order_id is shown and the second-id row is hidden. Otherwise
        // that row is made visible and filled with eleme_order_id.
        if (orderInfo.order_basic.order_from == 1) {
            mTvOrderNumTitle.setVisibility(View.GONE);
            mTvOrderSugget.setText(Utils.safe(orderInfo.order_basic.order_id) + "(推荐使用)");
        } else {
            mTvOrderNumTitle.setVisibility(View.VISIBLE);
            mTvOrderSugget.setText(Utils.safe(orderInfo.order_basic.order_id) + "(推荐使用)");
            mTvOrderNum.setText(Utils.safe(orderInfo.order_basic.eleme_order_id));
        }
        // create_time holds seconds as a decimal string, and multiplying by 1000 gives the
        // milliseconds that msTime2Full formats; for example "1500" becomes 1500000. A null or
        // non-numeric value makes Long.parseLong throw out of setData.
        mTvOrderTime.setText(Utils.safe(Util.msTime2Full(
                Long.parseLong(orderInfo.order_basic.create_time) * 1000L)));
        // An empty or "0" takeout_average_time hides the expected-finish row and its title. Any
        // other value goes through the same seconds-to-milliseconds conversion.
        if ((TextUtils.isEmpty(orderInfo.order_basic.takeout_average_time)) || orderInfo.order_basic.takeout_average_time.equals("0")) {
            mTvExceptFinishTimeTitle.setVisibility(View.GONE);
            mTvExceptFinishTime.setVisibility(View.GONE);
        } else {
            mTvExceptFinishTime.setText(Utils.safe(Util.msTime2Full(
                    Long.parseLong(orderInfo.order_basic.takeout_average_time) * 1000L)));
        }
        // Statuses "1", "5", "7" and "8" hide the finish time value here. The finished_time check
        // below runs afterwards and sets the final visibility, so a non-empty, non-zero
        // finished_time still shows it.
        if (orderInfo.order_basic.status.equals("1") || orderInfo.order_basic.status.equals("5") || orderInfo.order_basic.status.equals("7") || orderInfo.order_basic.status.equals("8")) {
            Util.hideView(mTvFinishTime);
        } else {
            Util.showView(mTvFinishTime);
        }
        if (TextUtils.isEmpty(orderInfo.order_basic.finished_time) || orderInfo.order_basic.finished_time.equals("0")) {
            Util.hideView(mTvFinishTimeTitle);
            Util.hideView(mTvFinishTime);
        } else {
            Util.showView(mTvFinishTime);
            mTvFinishTime.setText(Utils.safe(Util.msTime2Full(
                    Long.parseLong(orderInfo.order_basic.finished_time) * 1000L)));
        }
    }
}
