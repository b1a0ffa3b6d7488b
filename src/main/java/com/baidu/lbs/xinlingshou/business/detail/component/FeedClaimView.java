/*
 * Shows the newest entry of an order's compensation log as a one-line summary and, when more
 * entries exist, lets the title row open a popup with the whole list. setData() reports whether
 * anything is shown: it hides the view and returns false when the log is missing or empty.
 * Otherwise it fills the title, time and optional description from the first entry and returns
 * true. The popup is created on the first tap, then reused and given the current list before each
 * show.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.analytics.utils.StringUtils;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.ViewUtils;

public class FeedClaimView extends RelativeLayout {

    private TextView tv_feed_log;
    private TextView tv_feed_log_time;
    private TextView tv_feed_log_desc;
    private LinearLayout ll_order_claim_title_container;

    private Context mContext;
    private DetailClaimLogPopWindow detailClaimLogPopWindow;
    private OrderInfo.OrderBasic.CompensationFeed feed;


    public FeedClaimView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FeedClaimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.view_order_detail_feed_claim, this);
        tv_feed_log = (TextView) findViewById(R.id.tv_feed_log);
        tv_feed_log_time = findViewById(R.id.tv_feed_log_time);
        tv_feed_log_desc = findViewById(R.id.tv_feed_log_desc);
        ll_order_claim_title_container = findViewById(R.id.ll_order_claim_title_container);
    }


    public boolean setData(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.order_basic == null ||
                orderInfo.order_basic.compensation_feed == null ||
                orderInfo.order_basic.compensation_feed.feed_list == null ||
                orderInfo.order_basic.compensation_feed.feed_list.size() == 0) {
            ViewUtils.hideView(FeedClaimView.this);
            return false;
        } else {
            ViewUtils.showView(FeedClaimView.this);
            feed = orderInfo.order_basic.compensation_feed;
            // Only entry 0 is summarised here; the other entries are reached through the popup.
            OrderInfo.OrderBasic.CompensationFeed.FeedList applyFeed = feed.feed_list.get(0);
            tv_feed_log.setText(applyFeed.compensation_title);
            tv_feed_log_time.setText(applyFeed.compensation_time);
            // A blank description, including one made only of spaces, hides the line instead of
            // leaving an empty gap.
            if (StringUtils.isNotBlank(applyFeed.compensation_content)) {
                ViewUtils.showView(tv_feed_log_desc);
                tv_feed_log_desc.setText(applyFeed.compensation_content);
            } else {
                ViewUtils.hideView(tv_feed_log_desc);
            }
            // With one entry the arrow and the listener are both cleared, so a view that earlier
            // showed a longer log stops opening the popup.
            if (feed.feed_list.size() <= 1) {
                tv_feed_log_time.setCompoundDrawables(null, null, null, null);
                ll_order_claim_title_container.setOnClickListener(null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_new);
                // setCompoundDrawables draws nothing sensible without bounds, so the drawable's
                // minimum size is used as its size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_feed_log_time.setCompoundDrawables(null, null, drawable, null);
                ll_order_claim_title_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (detailClaimLogPopWindow == null) {
                            // The tapped row is passed as the parent only when the popup is first
                            // created; later taps reuse that popup.
                            detailClaimLogPopWindow = new DetailClaimLogPopWindow(mContext, view);
                        }
                        // The list is handed over on every tap, so the popup shows the feed from
                        // the latest setData.
                        detailClaimLogPopWindow.setData(feed.feed_list);
                        detailClaimLogPopWindow.show();
                    }
                });
            }
            return true;
        }
    }

}
