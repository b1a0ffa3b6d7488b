/*
 * Renders an order's compensation-claim timeline as a list the user can expand and collapse.
 * setData checks that the order has a non-empty feed_list and stores its compensation feed. It
 * then resets to the collapsed state and calls setButton, setTopView and setFeeds(1) in that
 * order; an order with no entries hides the whole view. setTopView hides the toggle bar when there
 * is a single entry; otherwise it wires the bar so each tap flips isExpand, relabels the button
 * and rebuilds the rows with either one entry or all of them. setFeeds inflates one row per shown
 * entry, styling the first entry as the prominent one and later entries in smaller gray text
 * joined by dashed connectors.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$CompensationFeed;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$CompensationFeed$FeedList;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailClaimIndemnityFeed extends RelativeLayout {
    /**
     * Robust patch redirect checked by each PatchProxy guard below; when a patch is registered for
     * a method, PatchProxy runs it instead and the rest of that method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView tv_feed_log;
    private ImageView iv_double_arrow_top;
    private TextView tv_feed_status;
    private LinearLayout ll_feed_status;
    private LinearLayout ll_feed_container;
    /**
     * Compensation feed from the latest setData call; setTopView, setFeeds and the toggle listener
     * all read it, so they must run only after setData has stored a non-empty feed_list.
     */
    private OrderInfo$OrderBasic$CompensationFeed feed;
    /**
     * True when all entries are shown; setData resets it to false so each new order starts
     * collapsed.
     */
    private boolean isExpand;
    /**
     * Passed to setTextSize, which treats them as scaled pixels: 18 for the first entry, 14 for
     * the entries after it.
     */
    private float FIRST_TITLE_SIZE = 18;
    private float SECOND_TITLE_SIZE = 14;

    public ViewDetailClaimIndemnityFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ViewDetailClaimIndemnityFeed(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0], Void.TYPE);
            return;
        }
        // Inflates with this view as parent and attaches the result, so the findViewById lookups
        // below resolve against the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_claim_indemnity_feed, this);
        tv_feed_log = (TextView) findViewById(R.id.tv_feed_log);
        iv_double_arrow_top = (ImageView) findViewById(R.id.iv_double_arrow_top);
        tv_feed_status = (TextView) findViewById(R.id.tv_feed_status);
        ll_feed_status = (LinearLayout) findViewById(R.id.ll_feed_status);
        ll_feed_container = (LinearLayout) findViewById(R.id.ll_feed_container);
    }

    public void setData(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2578, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2578, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Each level of the chain is null-checked, so an order missing any level, or with an empty
        // feed_list, hides the view instead of throwing.
        if (data != null && data.order_basic != null && data.order_basic.compensation_feed != null
                && data.order_basic.compensation_feed.feed_list != null && data.order_basic.compensation_feed.feed_list.size() != 0) {
            feed = data.order_basic.compensation_feed;
            Util.showView(this);
            // Reset before setButton, so the button shows the expand label and down arrow to match
            // the single row drawn by setFeeds(1).
            isExpand = false;
            setButton();
            setTopView();
            setFeeds(1);
        } else {
            Util.hideView(this);
        }
    }

    private void setTopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2579, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2579, new Class[0], Void.TYPE);
            return;
        }
        // With one entry there is nothing to expand, so the toggle bar is hidden and no listener
        // is attached.
        if (feed.feed_list.size() == 1) {
            ll_feed_status.setVisibility(GONE);
        } else {
            ll_feed_status.setVisibility(VISIBLE);
            // Falls back to a fixed title when the feed has none.
            tv_feed_log.setText(feed.title == null ? "索赔" : feed.title);
            ll_feed_status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2576, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2576, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Flips first, then relabels and rebuilds: with three entries, a tap from
                        // collapsed sets isExpand to true and calls setFeeds(3), and the next tap
                        // calls setFeeds(1).
                        isExpand = !isExpand;
                        setButton();
                        setFeeds(isExpand ? feed.feed_list.size() : 1);
                    }
                }
            });
        }
    }

    /**
     * Sets the toggle from isExpand: the collapse label with an up triangle while expanded, the
     * expand label with a down triangle otherwise.
     */
    final void setButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2580, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2580, new Class[0], Void.TYPE);
            return;
        }
        if (isExpand) {
            tv_feed_status.setText("收起");
            iv_double_arrow_top.setBackgroundResource(R.drawable.img_triangle_up);
        } else {
            tv_feed_status.setText("展开");
            iv_double_arrow_top.setBackgroundResource(R.drawable.img_triangle_down);
        }
    }

    /**
     * Rebuilds the rows from the first count entries of feed.feed_list; count must not exceed the
     * list size, because get(i) is called for every index below count.
     */
    final void setFeeds(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2581, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2581, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Clearing first makes each call a full rebuild, so toggling repeatedly never stacks
        // duplicate rows.
        ll_feed_container.removeAllViews();
        for (int i = 0; i < count; i++) {
            // Inflated without a parent and attached by addView below, so each entry gets its own
            // fresh set of views.
            View item = inflate(mContext, R.layout.view_order_detail_claim_indemnity_feed_item, null);
            View viewTopDash = item.findViewById(R.id.v_top_dash);
            ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_order_info_dot);
            View viewBottomDash = item.findViewById(R.id.v_bottom_dash);
            TextView tvFeedTitle = (TextView) item.findViewById(R.id.tv_feed_title);
            TextView tvFeedTime = (TextView) item.findViewById(R.id.tv_feed_time);
            TextView tvFeedContent = (TextView) item.findViewById(R.id.tv_feed_content);
            TextView tvMoney = (TextView) item.findViewById(R.id.tv_reduce_fee);
            ll_feed_container.addView(item);
            OrderInfo$OrderBasic$CompensationFeed$FeedList feedItem = feed.feed_list.get(i);
            tvFeedTitle.setText(Utils.safe(feedItem.compensation_title));
            tvFeedTime.setText(Utils.safe(feedItem.compensation_time));
            tvMoney.setText("￥" + feedItem.compensation_price);
            // The amount text is set either way; only is_show_price equal to 0 hides it, and any
            // other value shows it.
            if (feedItem.is_show_price == 0) {
                tvMoney.setVisibility(GONE);
            } else {
                tvMoney.setVisibility(VISIBLE);
            }
            tvFeedContent.setText(Utils.safe(feedItem.compensation_content));
            // A lone entry gets the prominent styling and the method returns from inside the loop;
            // setData calls setFeeds(1) and the toggle is hidden for one entry, so this row is the
            // only one drawn.
            if (feed.feed_list.size() == 1) {
                tvFeedTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                tvFeedTitle.setTextSize(FIRST_TITLE_SIZE);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
                tvFeedContent.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
                return;
            }
            // The first row stays black and red at full size; its bottom dash appears only when
            // expanded, linking it to the rows beneath, and stays hidden when it is the only row
            // shown.
            if (i == 0) {
                if (isExpand) {
                    Util.showView(viewBottomDash);
                } else {
                    Util.hideView(viewBottomDash);
                }
                tvFeedTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                tvFeedContent.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
                tvFeedTitle.setTextSize(FIRST_TITLE_SIZE);
            } else {
                // The last row draws only a top dash because nothing follows it, while middle rows
                // draw both dashes; both use the smaller gray style and gray dot. With three
                // entries expanded: row 0 has a bottom dash, row 1 has both, and row 2 has a top
                // dash only.
                if (i == feed.feed_list.size() - 1) {
                    Util.showView(viewTopDash);
                    tvFeedTitle.setTextSize(SECOND_TITLE_SIZE);
                    tvMoney.setTextSize(SECOND_TITLE_SIZE);
                    tvMoney.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                    tvFeedContent.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                    tvFeedTitle.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                    ivIcon.setBackgroundResource(R.drawable.img_order_dot_deep_gray);
                } else {
                    Util.showView(viewTopDash);
                    Util.showView(viewBottomDash);
                    tvFeedTitle.setTextSize(SECOND_TITLE_SIZE);
                    tvMoney.setTextSize(SECOND_TITLE_SIZE);
                    tvMoney.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                    tvFeedContent.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                    tvFeedTitle.setTextColor(mContext.getResources().getColor(R.color.normal_gray));
                    ivIcon.setBackgroundResource(R.drawable.img_order_dot_deep_gray);
                }
            }
        }
    }
}
