/*
 * Shows, below an order card, one feed card about the order's cancel request: the first
 * compensation entry or, when there is none, the first cancel request entry, each followed by a
 * dotted divider. setData decides whether the view is visible at all, clears earlier children and
 * passes the chosen entry to addClainFeed or addNormalFeed. Those methods inflate the card layout,
 * fill its text fields and call addDotLine.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedState;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$CompensationFeed;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$CompensationFeed$FeedList;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ViewSimpleCardFeed extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper mApplyCancelFeedStateWrapper;
    private Context mContext;
    /**
     * Text size given to the cancel card's title in addNormalFeed.
     */
    private float FIRST_TITLE_SIZE = 18.0f;
    /**
     * Longest cancel_content shown in full; longer text is cut to this many characters plus an
     * ellipsis.
     */
    private int MAX_LENGTH = 20;

    public ViewSimpleCardFeed(Context context) {
        super(context);
        // Stacks the cards and their dividers top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        this.mContext = context;
    }

    public ViewSimpleCardFeed(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        this.mContext = context;
    }

    public void setData(OrderInfo order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, 2770, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, 2770, new Class[]{OrderInfo.class}, Void.TYPE);
        } else if (order == null || order.order_basic == null || order.order_basic.apply_cancel_status == 0 || order.order_basic.apply_cancel_feed == null || order.order_basic.apply_cancel_feed.feed_list == null || order.order_basic.apply_cancel_feed.feed_list.size() == 0) {
            Util.hideView(this);
        } else {
            List<OrderInfo$OrderBasic$ApplyCancelFeedState> listData = order.order_basic.apply_cancel_feed.feed_list;
            OrderInfo$OrderBasic$CompensationFeed compensationFeed = order.order_basic.compensation_feed;
            OrderInfo$OrderBasic$CompensationFeed$FeedList feedlist = null;
            // Only the first compensation entry is used; a null or empty compensation list leaves
            // feedlist null.
            if (!(compensationFeed == null || compensationFeed.feed_list == null || compensationFeed.feed_list.size() <= 0)) {
                feedlist = compensationFeed.feed_list.get(0);
            }
            // Old children are removed first, so repeated setData calls on a reused view replace
            // the card instead of stacking another one.
            removeAllViews();
            Util.showView(this);
            // Only the first cancel entry is passed on; later entries in feed_list are never
            // displayed.
            OrderInfo$OrderBasic$ApplyCancelFeedState apply_cancel_feed = listData.get(0);
            // The choice depends only on whether a first compensation entry exists. Whenever it
            // does, the compensation card is shown instead of the cancel request card.
            if (feedlist == null) {
                addNormalFeed(listData, apply_cancel_feed);
            } else {
                addClainFeed(feedlist);
            }
        }
    }

    /**
     * Fills the compensation card with the entry's title, time and content, each passed through
     * Utils.safe, then appends the card and a divider.
     */
    private void addClainFeed(OrderInfo$OrderBasic$CompensationFeed$FeedList feed_list) {
        if (PatchProxy.isSupport(new Object[]{feed_list}, this, changeQuickRedirect, false, 2771, new Class[]{OrderInfo$OrderBasic$CompensationFeed$FeedList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feed_list}, this, changeQuickRedirect, false, 2771, new Class[]{OrderInfo$OrderBasic$CompensationFeed$FeedList.class}, Void.TYPE);
            return;
        }
        // This layout is searched for the same title, time and content ids that addNormalFeed
        // looks up in its own layout.
        View cardView = inflate(this.mContext, 2130903608, null);
        TextView title = (TextView) cardView.findViewById(2131689802);
        TextView time = (TextView) cardView.findViewById(2131690307);
        TextView content = (TextView) cardView.findViewById(2131689738);
        title.setText(Utils.safe(feed_list.compensation_title));
        time.setText(Utils.safe(feed_list.compensation_time));
        content.setText(Utils.safe(feed_list.compensation_content));
        addView(cardView);
        addDotLine();
    }

    /**
     * Builds the cancel request card. The title and time are always set, while the refund price,
     * content, picture marker and reason are each shown or hidden by their own rule below.
     */
    private void addNormalFeed(List<OrderInfo$OrderBasic$ApplyCancelFeedState> listData, OrderInfo$OrderBasic$ApplyCancelFeedState apply_cancel_feed) {
        if (PatchProxy.isSupport(new Object[]{listData, apply_cancel_feed}, this, changeQuickRedirect, false, 2772, new Class[]{List.class, OrderInfo$OrderBasic$ApplyCancelFeedState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listData, apply_cancel_feed}, this, changeQuickRedirect, false, 2772, new Class[]{List.class, OrderInfo$OrderBasic$ApplyCancelFeedState.class}, Void.TYPE);
            return;
        }
        View cardView = inflate(this.mContext, 2130903626, null);
        cardView.setBackgroundColor(getResources().getColor(2131558671));
        TextView title = (TextView) cardView.findViewById(2131689802);
        TextView time = (TextView) cardView.findViewById(2131690307);
        TextView content = (TextView) cardView.findViewById(2131689738);
        ImageView image = (ImageView) cardView.findViewById(2131691528);
        View split = cardView.findViewById(2131691469);
        TextView reason = (TextView) cardView.findViewById(2131691529);
        View split21 = cardView.findViewById(2131691471);
        TextView refund_price = (TextView) cardView.findViewById(2131691524);
        title.setText(Utils.safe(apply_cancel_feed.cancel_title));
        // The title gets a fixed color and FIRST_TITLE_SIZE, which setTextSize(float) reads as
        // scaled pixels.
        title.setTextColor(this.mContext.getResources().getColor(2131558557));
        title.setTextSize(this.FIRST_TITLE_SIZE);
        time.setText(Utils.safe(apply_cancel_feed.cancel_time));
        // The refund price is shown only when refund_price is non-empty, and it shows the raw
        // string unchanged.
        if (TextUtils.isEmpty(apply_cancel_feed.refund_price)) {
            Util.hideView(refund_price);
        } else {
            Util.showView(refund_price);
            refund_price.setText(apply_cancel_feed.refund_price);
        }
        // A cancel_status of 1 hides the content even when text is present; the reason field below
        // follows the same rule.
        if (apply_cancel_feed.cancel_status == 1 || TextUtils.isEmpty(apply_cancel_feed.cancel_content)) {
            Util.hideView(content);
        } else {
            Util.showView(content);
            // Example: a 25-character cancel_content shows its first 20 characters plus "...", 23
            // in all, while text of exactly 20 characters is shown unchanged.
            if (apply_cancel_feed.cancel_content.length() > this.MAX_LENGTH) {
                content.setText(apply_cancel_feed.cancel_content.substring(0, this.MAX_LENGTH) + "...");
            } else {
                content.setText(apply_cancel_feed.cancel_content);
            }
        }
        // Only whether pictures exist is checked. No image is loaded here.
        if (listData.get(0).user_apply_refund_pic == null || listData.get(0).user_apply_refund_pic.length <= 0) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
        }
        if (apply_cancel_feed.cancel_status == 1 || TextUtils.isEmpty(apply_cancel_feed.cancel_extra)) {
            Util.hideView(reason);
        } else {
            Util.showView(reason);
            reason.setText(Utils.safe(apply_cancel_feed.cancel_extra));
        }
        // Both divider views in the inflated layout are hidden for this card in every case.
        Util.hideView(split);
        Util.hideView(split21);
        addView(cardView);
        addDotLine();
    }

    private void addDotLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2773, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2773, new Class[0], Void.TYPE);
            return;
        }
        View viewDotLine = new View(this.mContext);
        viewDotLine.setBackgroundDrawable(this.mContext.getResources().getDrawable(2130837894));
        // This divider's drawable is drawn in software rather than with hardware acceleration.
        viewDotLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The divider spans the full width, and its height is Util.dip2px of 2.0 for this context.
        android.widget.LinearLayout.LayoutParams dotLineLayoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(this.mContext, 2.0f));
        int margin = Util.dip2px(this.mContext, 15.0f);
        // Margins are 15 dip on the left and right, 20 dip above to separate the divider from the
        // card, and none below.
        dotLineLayoutParams.setMargins(margin, Util.dip2px(this.mContext, 20.0f), margin, 0);
        viewDotLine.setLayoutParams(dotLineLayoutParams);
        addView(viewDotLine);
    }
}
