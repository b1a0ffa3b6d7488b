/*
 * Renders an order's cancellation feed: a list of log entries, collapsed to the first entry with
 * an expand toggle when there are several, plus an optional claim-indemnity link. setData stores
 * the presenter and the feed and resets isExpand to false. It then calls setButton, setTopView,
 * setFeeds(1) and setClaimIndemnity in that order. The toggle listener flips isExpand and rebuilds
 * through setButton and setFeeds. setFeeds rebuilds the entry list from scratch, and handlePhoto
 * adds up to three thumbnails per entry that open a zoomable dialog. The presenter handles
 * indemnity claims and partial-refund popups.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedState;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.normal.ScaleImageDialog;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewDetailFeed extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True shows every feed entry, false only the first. setData resets it, and the toggle
     * listener flips it.
     */
    boolean isExpand;
    Context mContext;
    PresenterOrderDetail presenter;
    /**
     * Set only when setData takes the visible branch. setTopView, setFeeds and the click listeners
     * read it afterwards.
     */
    OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper feed;
    private TextView tv_feed_log, tv_feed_status, tv_feed_claim_indemnity;
    private LinearLayout ll_feed_container;
    private View v_dotted_line, bottom_padding;
    private ImageView iv_double_arrow_top;
    /**
     * Title size for the leading entry. TextView.setTextSize with a bare float uses scaled-pixel
     * units.
     */
    private float FIRST_TITLE_SIZE = 18f;

    public ViewDetailFeed(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewDetailFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2595, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2595, new Class[0], Void.TYPE);
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.view_detail_cancel_feed, this);
        tv_feed_log = (TextView) findViewById(R.id.tv_feed_log);
        iv_double_arrow_top = (ImageView) findViewById(R.id.iv_double_arrow_top);
        tv_feed_status = (TextView) findViewById(R.id.tv_feed_status);
        ll_feed_container = (LinearLayout) findViewById(R.id.ll_feed_container);
        v_dotted_line = findViewById(R.id.v_dotted_line);
        tv_feed_claim_indemnity = (TextView) findViewById(R.id.tv_feed_claim_indemnity);
        bottom_padding = findViewById(R.id.bottom_padding);
    }

    public void setData(OrderInfo item, PresenterOrderDetail presenter) {
        if (PatchProxy.isSupport(new Object[]{item, presenter}, this, changeQuickRedirect, false, 2596, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, presenter}, this, changeQuickRedirect, false, 2596, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE);
            return;
        }
        this.presenter = presenter;
        // The view is hidden when there is no order, no basic info, an apply_cancel_status of 0,
        // no feed, or an empty feed_list. This guarantees at least one entry for the calls below.
        if (item == null || item.order_basic == null || item.order_basic.apply_cancel_status == 0 ||
                item.order_basic.apply_cancel_feed == null || item.order_basic.apply_cancel_feed.feed_list == null || item
                .order_basic.apply_cancel_feed.feed_list.size() == 0) {
            Util.hideView(this);
        } else {
            feed = item.order_basic.apply_cancel_feed;
            Util.showView(this);
            // Resetting here makes a re-bound view start collapsed, which matches setFeeds(1) just
            // below.
            isExpand = false;
            setButton();
            setTopView();
            setFeeds(1);
            setClaimIndemnity(item);
        }
    }

    private void setClaimIndemnity(OrderInfo item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 2597, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 2597, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Only an is_compensation_show of exactly "0" takes the outer else. A null value also
        // enters this branch, because "0".equals(null) is false.
        if (!"0".equals(item.order_basic.is_compensation_show)) {
            // An existing compensation feed hides the link. Otherwise the link shows only for
            // status "9" or "10", a delivery_party other than "self", and order_from equal to 2.
            // For example, status "9" with delivery_party "self" hides it.
            if (item.order_basic.compensation_feed != null && item.order_basic.compensation_feed.feed_list != null) {
                v_dotted_line.setVisibility(View.GONE);
                tv_feed_claim_indemnity.setVisibility(View.GONE);
                bottom_padding.setVisibility(View.VISIBLE);
            } else if (("9".equals(item.order_basic.status) || "10".equals(item.order_basic.status)) && !"self".equals(item.order_basic.delivery_party) &&
                    2 == item.order_basic.order_from) {
                // The dotted separator and the link replace the bottom padding, so exactly one of
                // the two paths is visible.
                v_dotted_line.setVisibility(View.VISIBLE);
                tv_feed_claim_indemnity.setVisibility(View.VISIBLE);
                bottom_padding.setVisibility(View.GONE);
            } else {
                v_dotted_line.setVisibility(View.GONE);
                tv_feed_claim_indemnity.setVisibility(View.GONE);
                bottom_padding.setVisibility(View.VISIBLE);
            }

            // The listener is attached even when the link is GONE. It calls claimIndemnity on the
            // presenter field stored by setData.
            tv_feed_claim_indemnity.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2591, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2591, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    presenter.claimIndemnity();
                }
            });
        } else {
            v_dotted_line.setVisibility(View.GONE);
            tv_feed_claim_indemnity.setVisibility(View.GONE);
            bottom_padding.setVisibility(View.VISIBLE);
        }
    }

    private void setTopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2598, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2598, new Class[0], Void.TYPE);
            return;
        }
        // With a single entry there is nothing to expand, so the toggle text and arrow are hidden.
        // tv_feed_log gets its text only in the multi-entry branch.
        if (feed.feed_list.size() == 1) {
            tv_feed_status.setVisibility(GONE);
            iv_double_arrow_top.setVisibility(GONE);
        } else {
            tv_feed_status.setVisibility(VISIBLE);
            iv_double_arrow_top.setVisibility(VISIBLE);
            // A null feed title falls back to a fixed default log heading.
            tv_feed_log.setText(feed.title == null ? "订单日志" : feed.title);
            tv_feed_status.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2592, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2592, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Example with 4 entries: the first tap sets isExpand to true and rebuilds
                    // with setFeeds(4). The next tap sets it to false and rebuilds with
                    // setFeeds(1).
                    isExpand = !isExpand;
                    setButton();
                    setFeeds(isExpand ? feed.feed_list.size() : 1);
                }
            });
        }
    }

    /**
     * 刷新展开/收起按钮状态
     */
    final void setButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2599, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2599, new Class[0], Void.TYPE);
            return;
        }
        // The label and the arrow drawable follow isExpand, so this must run after every change to
        // it.
        if (isExpand) {
            tv_feed_status.setText("收起");
            iv_double_arrow_top.setBackgroundResource(R.drawable.background_double_arrow_top);
        } else {
            tv_feed_status.setText("展开");
            iv_double_arrow_top.setBackgroundResource(R.drawable.background_double_arrow_bottom);
        }
    }

    /**
     * 设置日志列表内容
     */
    final void setFeeds(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, 2600, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, 2600, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it. count must not exceed feed_list.size(), or get(i) throws. The only callers pass 1 or
        // the size, and setData guarantees a non-empty list.
        ll_feed_container.removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = inflate(mContext, R.layout.view_detail_feed_item_text, null);
            TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
            TextView tvTime = (TextView) item.findViewById(R.id.tv_times);
            TextView tvContent = (TextView) item.findViewById(R.id.tv_content);
            TextView tvExtra = (TextView) item.findViewById(R.id.tv_extra);
            LinearLayout pictures = (LinearLayout) item.findViewById(R.id.ll_feed_picture);
            View dotted_line = item.findViewById(R.id.v_line_dotted);
            View solid_line = item.findViewById(R.id.v_line_solid);
            ImageView cancel_icon = (ImageView) item.findViewById(R.id.iv_feed_icon);
            TextView tvAmountTitle = (TextView) item.findViewById(R.id.tv_amount_title);
            TextView tvAmount = (TextView) item.findViewById(R.id.tv_amount);
            TextView tvPartRefund = (TextView) item.findViewById(R.id.tv_part_refund);
            ll_feed_container.addView(item);
            // The entry is declared final so that the part-refund listener below can capture it.
            final OrderInfo$OrderBasic$ApplyCancelFeedState state = feed.feed_list.get(i);
            tvTitle.setText(Utils.safe(state.cancel_title));
            tvTime.setText(Utils.safe(state.cancel_time));
            // An empty refund_price hides the amount title, the amount and the part-refund link.
            // Otherwise all three are shown, and the part-refund link is hidden again when
            // part_refund_info is null.
            if (TextUtils.isEmpty(state.refund_price)) {
                Util.hideView(tvAmountTitle);
                Util.hideView(tvAmount);
                Util.hideView(tvPartRefund);
            } else {
                Util.showView(tvAmountTitle);
                Util.showView(tvAmount);
                Util.showView(tvPartRefund);
                tvAmount.setText(state.refund_price);
                if (state.part_refund_info == null) {
                    Util.hideView(tvPartRefund);
                } else {
                    Util.showView(tvPartRefund);
                    tvPartRefund.setOnClickListener(new OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2593, new Class[]{View.class}, Void
                                    .TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2593, new Class[]{View.class}, Void
                                        .TYPE);
                                return;
                            }
                            presenter.showUserRefundPartWindow(state.part_refund_info);
                        }
                    });
                }
            }
            // A cancel_status of 1 hides both the content and the extra text, whatever they
            // contain.
            if (state.cancel_status == 1 || TextUtils.isEmpty(state.cancel_content)) {
                Util.hideView(tvContent);
            } else {
                Util.showView(tvContent);
                tvContent.setText(Utils.safe(state.cancel_content));
            }
            if (state.cancel_status == 1 || TextUtils.isEmpty(state.cancel_extra)) {
                Util.hideView(tvExtra);
            } else {
                Util.showView(tvExtra);
                tvExtra.setText(Utils.safe(state.cancel_extra));
            }
            handlePhoto(pictures, state.user_apply_refund_pic);
            // Row styling by position. Example with 3 entries, expanded: row 0 gets the large
            // black title and a solid line, row 1 gets dotted and solid lines with a circle icon,
            // and row 2 gets a dotted line with a circle icon. When collapsed, only row 0 is
            // built, and its solid line is hidden because nothing follows it.
            if (feed.feed_list.size() == 1) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_black));
                tvTitle.setTextSize(FIRST_TITLE_SIZE);
            } else if (i == 0) {
                if (isExpand) {
                    Util.showView(solid_line);
                } else {
                    Util.hideView(solid_line);
                }
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_black));
                tvTitle.setTextSize(FIRST_TITLE_SIZE);
            } else if (i == feed.feed_list.size() - 1) {
                Util.showView(dotted_line);
                cancel_icon.setBackgroundResource(R.drawable.background_view_detail_feed_circle);
            } else {
                Util.showView(dotted_line);
                Util.showView(solid_line);
                cancel_icon.setBackgroundResource(R.drawable.background_view_detail_feed_circle);
            }
        }
    }

    private void handlePhoto(LinearLayout container, String[] picUrls) {
        if (PatchProxy.isSupport(new Object[]{container, picUrls}, this, changeQuickRedirect, false, 2601, new Class[]{LinearLayout.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, picUrls}, this, changeQuickRedirect, false, 2601, new Class[]{LinearLayout.class, String[].class}, Void.TYPE);
            return;
        }
        // A null or empty URL array hides the picture container for this entry.
        if (picUrls == null || picUrls.length == 0) {
            Util.hideView(container);
        } else {
            // The list is copied because Arrays.asList is fixed-size and remove would throw
            // UnsupportedOperationException. The trimmed copy is also what the click listeners
            // hand to the dialog. For example, 5 URLs become 3.
            final List<String> list = new ArrayList<>(Arrays.asList(picUrls));
            // show at most three pictures
            while (list.size() > 3) {
                list.remove(list.size() - 1);
            }
            // Each thumbnail is an 80dp square with a 5dp right margin.
            final int sizePx = Util.dip2px(mContext, 80);
            for (int i = 0; i < list.size(); i++) {
                // Captures the loop index so the dialog opens at the tapped picture.
                final int finali = i;
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
                final int margin = Util.dip2px(mContext, 5f);
                params.setMargins(0, 0, margin, 0);
                imageView.setLayoutParams(params);
                try {
                    // Loads without a disk cache or animation, center-cropped, with the
                    // placeholder drawable used while loading and on error. A thrown exception is
                    // only logged, and the ImageView is still added and clickable.
                    Glide.with(mContext).load(list.get(i)).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                            .error(R.drawable.placeholder).placeholder(R.drawable.placeholder).centerCrop().into(imageView);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                container.addView(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2594, new Class[]{View
                                .class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2594, new Class[]{View
                                    .class}, Void.TYPE);
                            return;
                        }
                        ScaleImageDialog.getInstance().show(mContext, list, finali);
                    }
                });
            }
        }
    }
}
