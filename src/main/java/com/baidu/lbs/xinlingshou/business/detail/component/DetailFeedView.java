/*
 * Renders an order's cancel and refund application log as a timeline that collapses to its first
 * entry or expands to all of them. setData() hides the view when there is no log; otherwise it
 * resets to collapsed and runs setButton, setTopView, setFeeds(1) and setClaimIndemnity in that
 * order. The feed field and the isExpand flag are shared by these steps and by the toggle
 * listener, which flips isExpand and rebuilds the rows. Each row is inflated fresh from its entry,
 * with an optional refund amount, reason, extra text and up to three tappable photos, and its
 * timeline connectors depend on its position. A claim link below the log delegates to the
 * presenter.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.normal.ScaleImageDialog;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailFeedView extends RelativeLayout {

    private ImageView iv_double_arrow_top;
    private TextView tv_feed_status, tv_feed_log, tv_feed_claim_indemnity;
    private LinearLayout ll_feed_container;
    private Context mContext;
    /**
     * Whether every entry is shown; set back to false on each setData.
     */
    private boolean isExpand; // 是否展开
    private OrderInfo.OrderBasic.ApplyCancelFeedStateWrapper feed;
    /**
     * Title size for the head row, given to setTextSize in its default unit, sp.
     */
    private float FIRST_TITLE_SIZE = 16;
    private OrderDetailPresenter presenter;
    private View v_dotted_line;//虚线
    private View bottom_padding;  //底部padding

    public DetailFeedView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DetailFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.view_order_detail_feed, this);
        tv_feed_log = (TextView) findViewById(R.id.tv_feed_log);
        iv_double_arrow_top = (ImageView) findViewById(R.id.iv_double_arrow_top);
        tv_feed_status = (TextView) findViewById(R.id.tv_feed_status);
        ll_feed_container = (LinearLayout) findViewById(R.id.ll_feed_container);
        v_dotted_line = findViewById(R.id.v_dotted_line);
        tv_feed_claim_indemnity = findViewById(R.id.tv_feed_claim_indemnity);
        bottom_padding = findViewById(R.id.bottom_padding);
    }


    public void setData(OrderInfo orderInfo, OrderDetailPresenter presenter) {
        this.presenter = presenter;
        // A missing link in the chain, a zero apply_cancel_status or an empty feed_list hides the
        // whole view, so the later steps can index feed_list without further checks.
        if (orderInfo == null || orderInfo.order_basic == null ||
                orderInfo.order_basic.apply_cancel_status == 0 ||
                orderInfo.order_basic.apply_cancel_feed == null ||
                orderInfo.order_basic.apply_cancel_feed.feed_list == null ||
                orderInfo.order_basic.apply_cancel_feed.feed_list.size() == 0) {
            ViewUtils.hideView(this);
        } else {
            feed = orderInfo.order_basic.apply_cancel_feed;
            ViewUtils.showView(this);
            isExpand = false;
            // setButton runs before setFeeds so that the text and arrow match the collapsed state;
            // setFeeds(1) builds only the first row.
            setButton();
            setTopView();
            setFeeds(1);
            setClaimIndemnity(orderInfo);
        }
    }

    private void setClaimIndemnity(OrderInfo orderInfo) {
        boolean isShowFeed;
        //有compensationInfo时按enableCompensable判断是否显示索赔，否则按is_compensation_show判断
        if (orderInfo != null && orderInfo.compensationInfo != null) {
            // When compensationInfo exists, only its flag decides, e.g. enableCompensable false
            // hides the link even when is_compensation_show is "1".
            isShowFeed = orderInfo.compensationInfo.enableCompensable;
        } else {
            isShowFeed = "1".equals(orderInfo.order_basic.is_compensation_show);
        }
        v_dotted_line.setVisibility(isShowFeed ? VISIBLE : GONE);
        tv_feed_claim_indemnity.setVisibility(isShowFeed ? VISIBLE : GONE);
        // The bottom padding view is shown whether or not the claim link is.
        bottom_padding.setVisibility(VISIBLE);
        // Each call installs a new listener; it calls the presenter stored by the latest setData.
        tv_feed_claim_indemnity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.claimIndemnity();
            }
        });
    }

    private void setTopView() {
        // A single entry has nothing to expand, so the toggle text and arrow are hidden and the
        // log title is left unchanged.
        if (feed.feed_list.size() == 1) {
            tv_feed_status.setVisibility(View.GONE);
            iv_double_arrow_top.setVisibility(View.GONE);
        } else {
            tv_feed_status.setVisibility(View.VISIBLE);
            iv_double_arrow_top.setVisibility(View.VISIBLE);
            // A null title falls back to the default label; an empty string is shown as it is.
            tv_feed_log.setText(feed.title == null ? "订单日志" : feed.title);
            tv_feed_status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isExpand = !isExpand;
                    setButton();
                    // Expanding rebuilds every entry and collapsing only the first, e.g. four
                    // entries switch between four rows and one row.
                    setFeeds(isExpand ? feed.feed_list.size() : 1);
                }
            });
        }
    }

    private void setButton() {
        if (isExpand) {
            tv_feed_status.setText("收起");
            iv_double_arrow_top.setBackgroundResource(R.drawable.icon_cpc_expand);
        } else {
            tv_feed_status.setText("展开");
            iv_double_arrow_top.setBackgroundResource(R.drawable.icon_cpc_shark);
        }
    }

    private void setFeeds(int size) {
        // Rows are rebuilt from scratch on each call, so repeated toggles never stack duplicates;
        // size must not exceed feed_list.size().
        ll_feed_container.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = inflate(mContext, R.layout.view_order_detail_feed_item, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_reason = view.findViewById(R.id.tv_reason);
            TextView tv_addition = view.findViewById(R.id.tv_addition);
            LinearLayout ll_photo_container = view.findViewById(R.id.ll_photo_container);
            View up_flow_line = view.findViewById(R.id.up_flow_line);
            View down_flow_line = view.findViewById(R.id.down_flow_line);
            ImageView iv_circle = view.findViewById(R.id.iv_circle);
            TextView refund_title = view.findViewById(R.id.tv_refund_money_title);
            TextView refund_money = view.findViewById(R.id.tv_refund_money_btm);
            TextView refund_details = view.findViewById(R.id.tv_refund_money_pop);
            // Added before being filled; the index i maps each row to the entry at the same
            // position.
            ll_feed_container.addView(view);
            OrderInfo.OrderBasic.ApplyCancelFeedState applyCancelFeedState = feed.feed_list.get(i);
            tv_title.setText(DataUtils.safe(applyCancelFeedState.cancel_title));
            tv_time.setText(DataUtils.safe(applyCancelFeedState.cancel_time));

            // Refund views appear only when a refund price is present, and the details view also
            // needs part_refund_info.
            if (TextUtils.isEmpty(applyCancelFeedState.refund_price)) {
                ViewUtils.hideView(refund_title);
                ViewUtils.hideView(refund_money);
                ViewUtils.hideView(refund_details);
            } else {
                ViewUtils.showView(refund_title);
                ViewUtils.showView(refund_money);
                ViewUtils.showView(refund_details);
                refund_money.setText(applyCancelFeedState.refund_price);
                if (applyCancelFeedState.part_refund_info == null) {
                    ViewUtils.hideView(refund_details);
                } else {
                    ViewUtils.showView(refund_details);
                    refund_details.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            // cancel_status 1 hides both the reason and the extra text, even when they have
            // content.
            if (applyCancelFeedState.cancel_status == 1 || TextUtils.isEmpty(applyCancelFeedState.cancel_content)) {
                ViewUtils.hideView(tv_reason);
            } else {
                ViewUtils.showView(tv_reason);
                tv_reason.setText(DataUtils.safe(applyCancelFeedState.cancel_content));
            }
            if (applyCancelFeedState.cancel_status == 1 || TextUtils.isEmpty(applyCancelFeedState.cancel_extra)) {
                ViewUtils.hideView(tv_addition);
            } else {
                ViewUtils.showView(tv_addition);
                tv_addition.setText(DataUtils.safe(applyCancelFeedState.cancel_extra));
            }

            // Called per row on that row's own container, so photos from one entry never mix with
            // another's.
            handlePhoto(ll_photo_container, applyCancelFeedState.user_apply_refund_pic);

            // 单条那么第一全部样式
            if (feed.feed_list.size() == 1) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
                tv_title.setTextSize(FIRST_TITLE_SIZE);
            } else if (i == 0) { // 第一展开不同样式
                if (isExpand) {
                    ViewUtils.showView(down_flow_line);
                } else {
                    ViewUtils.hideView(down_flow_line);
                }
                tv_title.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
                tv_title.setTextSize(FIRST_TITLE_SIZE);
            } else if (i == feed.feed_list.size() - 1) { // 最后一个不同样式
                ViewUtils.showView(up_flow_line);
                iv_circle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
            } else { // 中间普通样式
                ViewUtils.showView(up_flow_line);
                ViewUtils.showView(down_flow_line);
                iv_circle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
            }
        }
    }

    private void handlePhoto(LinearLayout ll_container, String[] user_apply_refund_pic) {
        // A null or empty array hides the photo strip; otherwise only the first three URLs are
        // kept, e.g. five pictures give three thumbnails.
        if (user_apply_refund_pic == null || user_apply_refund_pic.length == 0) {
            ViewUtils.hideView(ll_container);
        } else {
            List<String> urlResult = Arrays.asList(user_apply_refund_pic);
            if (urlResult.size() > 3) {
                List<String> resultList = new ArrayList<>();
                resultList.add(urlResult.get(0));
                resultList.add(urlResult.get(1));
                resultList.add(urlResult.get(2));
                urlResult = resultList;
            }

            // Each thumbnail is an 80dp square with a 5dp right margin, converted to pixels once
            // before the loop.
            int width = DisplayUtils.dip2px(80F);
            for (int i = 0; i < urlResult.size(); i++) {
                // Final copies let each listener open the zoom dialog on the truncated list at its
                // own thumbnail's index.
                final List<String> finalUrlResult = urlResult;
                final int position = i;
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                params.setMargins(0, 0, DisplayUtils.dip2px(5), 0);
                imageView.setLayoutParams(params);
                ImageLoader.loadImage(mContext, urlResult.get(i), imageView);
                ll_container.addView(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScaleImageDialog.getInstance().showScaleImageDialog(mContext, finalUrlResult, position);
                    }
                });
            }
        }
    }

}
