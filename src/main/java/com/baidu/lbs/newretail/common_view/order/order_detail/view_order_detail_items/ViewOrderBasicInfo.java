/*
 * Shows an order's number, creation time, expected finish time and actual finish time. init
 * inflates the layout and caches each value text and its title row. setData picks which order id
 * to show by order_from, and scales each time field by 1000 before msTime2Full formats it. Empty
 * or "0" time fields hide the matching rows.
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

public class ViewOrderBasicInfo extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    LinearLayout mTvOrderNumTitle;
    TextView mTvOrderNum;
    LinearLayout mTvOrderTimeTitle;
    TextView mTvOrderTime;
    LinearLayout mTvExceptFinishTimeTitle;
    TextView mTvExceptFinishTime;
    LinearLayout mTvFinishTimeTitle;
    TextView mTvFinishTime;

    private Context mContext;

    public ViewOrderBasicInfo(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewOrderBasicInfo(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2289, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2289, new Class[0], Void.TYPE);
        } else {
            removeAllViews();

            View view = View.inflate(mContext, R.layout.view_order_basic_info, null);
            mTvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
            mTvOrderTime = (TextView) view.findViewById(R.id.text2);
            mTvExceptFinishTime = (TextView) view.findViewById(R.id.text3);
            mTvFinishTime = (TextView) view.findViewById(R.id.text5);
            mTvOrderNumTitle = (LinearLayout) view.findViewById(R.id.ll_order_num_title);
            mTvOrderTimeTitle = (LinearLayout) view.findViewById(R.id.ll_order_time_title);
            mTvExceptFinishTimeTitle = (LinearLayout) view.findViewById(R.id.ll_to_except_finish_title);
            mTvFinishTimeTitle = (LinearLayout) view.findViewById(R.id.ll_actually_finish);

            addView(view);
        }
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2290, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2290, new Class[]{OrderInfo.class}, Void.TYPE);
        } else {
            if (orderInfo != null) {
                // order_from 1 shows order_id; any other value shows eleme_order_id.
                if (orderInfo.order_basic.order_from == 1) {
                    mTvOrderNum.setText(Utils.safe(orderInfo.order_basic.order_id));
                } else {
                    mTvOrderNum.setText(Utils.safe(orderInfo.order_basic.eleme_order_id));
                }
                // create_time must be a numeric string, since Long.parseLong throws on null, empty
                // or non-digit text. A value of "60" becomes 60000 before formatting.
                mTvOrderTime.setText(Utils.safe(Util.msTime2Full(Long.parseLong(orderInfo.order_basic.create_time) * 1000L)));


                // Empty or "0" hides both the title row and the value, and because the check comes
                // first, these values never reach Long.parseLong.
                if (TextUtils.isEmpty(orderInfo.order_basic.takeout_average_time) ||
                        orderInfo.order_basic.takeout_average_time.equals("0")) {
                    mTvExceptFinishTimeTitle.setVisibility(View.GONE);
                    mTvExceptFinishTime.setVisibility(View.GONE);
                } else {
                    mTvExceptFinishTime.setText(Utils.safe(Util.msTime2Full(Long.parseLong(orderInfo.order_basic.takeout_average_time) * 1000L)));

                }
                // Statuses "1", "5", "7" and "8" hide the finish time value; every other status
                // shows it.
                if (orderInfo.order_basic.status.equals("1") || orderInfo.order_basic.status.equals("5") || orderInfo.order_basic.status.equals("7") || orderInfo.order_basic.status.equals("8")) {
                   Util.hideView(mTvFinishTime);
                } else {
                    Util.showView(mTvFinishTime);
                }

                // Runs after the status check and overrides it. A non-empty, non-zero
                // finished_time shows the value even for the statuses above, while an empty or "0"
                // one hides both the title row and the value for any status.
                if (TextUtils.isEmpty(orderInfo.order_basic.finished_time) || orderInfo.order_basic.finished_time.equals("0")) {
                    Util.hideView(mTvFinishTimeTitle);
                    Util.hideView(mTvFinishTime);
                } else {
                    Util.showView(mTvFinishTime);
                    mTvFinishTime.setText(Utils.safe(Util.msTime2Full(Long.parseLong(orderInfo.order_basic.finished_time) * 1000L)));
                }
            }
        }
    }
}
