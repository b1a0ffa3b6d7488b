/*
 * Renders the feedback block of an order card: setData picks one feed entry from the order model,
 * inflates a matching item layout and appends a dotted divider under it. A compensation (claim)
 * entry takes precedence. The first refund-application entry is shown only when there is no claim
 * entry, and in both cases only the first element of the list is used. The view is cleared on each
 * call, so it holds at most one item plus one divider.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class CardFeedView extends LinearLayout {
    private Context mContext;
    private OrderInfo.OrderBasic.ApplyCancelFeedStateWrapper mApplyCancelFeedStateWrapper;
    /**
     * Character limit for the refund reason. In addNormalFeed, longer content is cut to this many
     * characters and followed by an ellipsis.
     */
    private int MAX_LENGTH = 20;
    /**
     * Passed to setTextSize(float), which reads the value as scaled pixels (sp).
     */
    private float FIRST_TITLE_SIZE = 18f;

    public CardFeedView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.mContext = context;
    }

    public CardFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.mContext = context;
    }

    /**
     * The block is shown when the order has a non-zero apply_cancel_status or the caller forces it
     * with isAddEvent. A null order or order_basic, or a zero status without isAddEvent, hides the
     * whole view.
     */
    public void setData(OrderInfo orderInfo, boolean isAddEvent) {
        if (orderInfo != null && orderInfo.order_basic != null) {
            if (orderInfo.order_basic.apply_cancel_status != 0 || isAddEvent) {
                List<OrderInfo.OrderBasic.CompensationFeed.FeedList> feedList = null;
                OrderInfo.OrderBasic.CompensationFeed.FeedList firstClainItem = null;

                //添加索赔的反馈
                if (orderInfo.order_basic.compensation_feed != null) {
                    feedList = orderInfo.order_basic.compensation_feed.feed_list;
                    if (feedList != null && feedList.size() > 0) {
                        firstClainItem = feedList.get(0);
                    }
                }

                // Clearing first keeps repeated setData calls from stacking items. The view is
                // made visible before the lists are checked, so if neither the claim list nor the
                // refund list has an entry it stays visible but empty.
                removeAllViews();
                ViewUtils.showView(this);
                if (firstClainItem == null) {
                    if (orderInfo.order_basic.apply_cancel_feed != null
                            && orderInfo.order_basic.apply_cancel_feed.feed_list != null
                            && orderInfo.order_basic.apply_cancel_feed.feed_list.size() != 0) {
                        List<OrderInfo.OrderBasic.ApplyCancelFeedState> applyCancelFeedList = orderInfo.order_basic.apply_cancel_feed.feed_list;
                        // The list and its first element are passed separately. addNormalFeed
                        // reads the photo flag from the list's first element, which here is the
                        // same object as cancelItem.
                        addNormalFeed(applyCancelFeedList, applyCancelFeedList.get(0));
                    }
                } else {
                    addClainFeed(firstClainItem);
                }
            } else {
                ViewUtils.hideView(this);
            }
        } else {
            ViewUtils.hideView(this);
        }
    }

    //索赔的反馈
    private void addClainFeed(OrderInfo.OrderBasic.CompensationFeed.FeedList item) {
        // The layout is inflated without a parent, so addView applies the container's default
        // layout params to it.
        View layout = inflate(mContext, R.layout.view_card_feed_claim_item, null);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvTime = (TextView) layout.findViewById(R.id.tv_time);
        TextView tvReason = (TextView) layout.findViewById(R.id.tv_reason);

        // Each claim field goes through DataUtils.safe before it is set. Unlike the refund item,
        // no field here is hidden or truncated.
        tvTitle.setText(DataUtils.safe(item.compensation_title));
        tvTime.setText(DataUtils.safe(item.compensation_time));
        tvReason.setText(DataUtils.safe(item.compensation_content));
        addView(layout);
        addDotLine();
    }

    //申请退款的反馈
    private void addNormalFeed(List<OrderInfo.OrderBasic.ApplyCancelFeedState> feedList, OrderInfo.OrderBasic.ApplyCancelFeedState cancelItem) {
        View layout = inflate(mContext, R.layout.view_order_detail_feed_item, null);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvTime = (TextView) layout.findViewById(R.id.tv_time);
        TextView tvReason = (TextView) layout.findViewById(R.id.tv_reason);
        ImageView ivHasPhotoLogo = (ImageView) layout.findViewById(R.id.iv_has_photo_logo);
        View upFlowLine = layout.findViewById(R.id.up_flow_line);
        TextView tvAddition = (TextView) layout.findViewById(R.id.tv_addition);
        View downFlowLine = layout.findViewById(R.id.down_flow_line);
        TextView tvRefundMoney = (TextView) layout.findViewById(R.id.tv_refund_money_top);

        // The title's color and size are set in code, which overrides whatever the feed-item
        // layout defines.
        tvTitle.setText(DataUtils.safe(cancelItem.cancel_title));
        tvTitle.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
        tvTitle.setTextSize(FIRST_TITLE_SIZE);
        tvTime.setText(DataUtils.safe(cancelItem.cancel_time));

        // The refund amount appears only when refund_price is non-empty, and it is shown exactly
        // as received.
        if (TextUtils.isEmpty(cancelItem.refund_price)) {
            ViewUtils.hideView(tvRefundMoney);
        } else {
            ViewUtils.showView(tvRefundMoney);
            tvRefundMoney.setText(cancelItem.refund_price);
        }

        // A cancel_status of 1 hides both the reason and the extra text, whatever their content
        // (see the matching check further down).
        if (cancelItem.cancel_status == 1 || TextUtils.isEmpty(cancelItem.cancel_content)) {
            ViewUtils.hideView(tvReason);
        } else {
            ViewUtils.showView(tvReason);
            //如果文字长度超过20，必须截断
            if (cancelItem.cancel_content.length() > MAX_LENGTH) {
                tvReason.setText(cancelItem.cancel_content.substring(0, MAX_LENGTH) + "...");
            } else {
                tvReason.setText(cancelItem.cancel_content);
            }
        }

        // The photo marker is shown when the first element has at least one user_apply_refund_pic
        // entry. A null or empty array hides it.
        if (feedList.get(0).user_apply_refund_pic != null && feedList.get(0).user_apply_refund_pic.length > 0) {
            ivHasPhotoLogo.setVisibility(VISIBLE);
        } else {
            ivHasPhotoLogo.setVisibility(GONE);
        }
        if (cancelItem.cancel_status == 1 || TextUtils.isEmpty(cancelItem.cancel_extra)) {
            ViewUtils.hideView(tvAddition);
        } else {
            ViewUtils.showView(tvAddition);
            tvAddition.setText(DataUtils.safe(cancelItem.cancel_extra));
        }
        // Only a single entry is rendered, so both flow connector lines are hidden.
        ViewUtils.hideView(upFlowLine);
        ViewUtils.hideView(downFlowLine);
        addView(layout);
        addDotLine();
    }

    private void addDotLine() {
        View view = new View(mContext);
        view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dot_line_horizontal));
        //使用软件图层绘制虚线
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The divider is full width minus 15dp on each side, 2dp tall, and 20dp below the item.
        // dip2px converts each value for the screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(2));
        int dip = DisplayUtils.dip2px(15);
        int top = DisplayUtils.dip2px(20);
        lp.setMargins(dip, top, dip, 0);
        view.setLayoutParams(lp);
        addView(view);
    }

}
