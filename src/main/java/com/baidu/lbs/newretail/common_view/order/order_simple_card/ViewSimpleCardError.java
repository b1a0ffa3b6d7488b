package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedState;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;


import java.util.List;

/**
 * Shows only the first entry of the order's apply-cancel feed, followed by an inset shadow
 * divider.
 */
public class ViewSimpleCardError extends LinearLayout {
    private Context mContext;
    private OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper mApplyCancelFeedStateWrapper;

    public ViewSimpleCardError(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(VERTICAL);
        mContext = context;
    }

    public ViewSimpleCardError(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }


    public void setData(OrderInfo orderInfo) {
        // Cleared on every call so a rebind never stacks feed rows. A null order or order_basic
        // returns here without changing this view's visibility.
        removeAllViews();
        if (orderInfo == null || orderInfo.order_basic == null) {
            return;
        }
        // A status of 0 or a missing feed hides the whole section.
        if (orderInfo.order_basic.apply_cancel_status == 0 || orderInfo.order_basic.apply_cancel_feed == null) {
            Util.hideView(this);
            return;
        }
        mApplyCancelFeedStateWrapper = orderInfo.order_basic.apply_cancel_feed;
        List<OrderInfo$OrderBasic$ApplyCancelFeedState> feed_list = mApplyCancelFeedStateWrapper.feed_list;
        // A null or empty list, or a null first entry, hides the
        // section.
        if (feed_list == null || feed_list.size() <= 0 || feed_list.get(0) == null) {
            Util.hideView(this);
            return;
        }

        OrderInfo$OrderBasic$ApplyCancelFeedState applyCancelFeedState = feed_list.get(0);

        View view = inflate(mContext, R.layout.item_apply_cancel_feed, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView time = (TextView) view.findViewById(R.id.tv_time);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        View vLine = view.findViewById(R.id.line);
        TextView tvExtra = (TextView) view.findViewById(R.id.tv_extra);
        View line2 = view.findViewById(R.id.line2);
        view.findViewById(R.id.line3);
        title.setText(Utils.safe(applyCancelFeedState.cancel_title));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        time.setText(Utils.safe(applyCancelFeedState.cancel_time));

        // Status 1 hides the content and extra rows, even when they have text.
        if (TextUtils.isEmpty(applyCancelFeedState.cancel_content) || applyCancelFeedState.cancel_status == 1) {
            Util.hideView(content);
        } else {
            Util.showView(content);
            content.setText(Utils.safe(applyCancelFeedState.cancel_content));
        }
        if (TextUtils.isEmpty(applyCancelFeedState.cancel_extra) || applyCancelFeedState.cancel_status == 1) {
            Util.hideView(tvExtra);
        } else {
            Util.showView(tvExtra);
            tvExtra.setText(Utils.safe(applyCancelFeedState.cancel_extra));
        }
        // The item's own separator lines stay hidden, and the divider added below separates the
        // sections instead.
        Util.hideView(vLine);
        Util.hideView(line2);
        addView(view);

        View divideView = new View(mContext);
        //分割线
        divideView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shadow_divide_order_detail));
        //扔掉3d加速
        divideView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 3dp tall, full width less 15dp on each side. At density 2.0 that is 6px tall with 30px
        // margins.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 3));
        lp.setMargins(Util.dip2px(mContext, 15), 0, Util.dip2px(mContext, 15), 0);
        divideView.setLayoutParams(lp);
        addView(divideView);

        setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // Shown explicitly because an earlier bind may have hidden this view.
        Util.showView(this);
    }

}
