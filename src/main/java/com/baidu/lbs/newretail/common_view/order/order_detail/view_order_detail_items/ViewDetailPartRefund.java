/*
 * Renders one partial-refund record as a collapsible card. setData fills the header texts, then
 * builds one row per refunded product plus a subtotal footer inside mLlDishWrapper. When
 * collapsed, the card shows a one-line product summary instead of the wrapper;
 * refreshOpenCloseView switches between the two and stores the state in mIsHide, which the toggle
 * listener reads. Help icons pass explanation texts to the presenter given to setData, so setData
 * must run before any click. The wrapper is cleared at the start of each bind, so binding again
 * replaces rows rather than appending them.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;
import com.baidu.lbs.net.type.PartRefundProduct;
import com.baidu.lbs.net.type.PartRefundProduct$PropertyLabel;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelView;
import com.baidu.lbs.util.Utils;

import java.util.List;

public class ViewDetailPartRefund extends LinearLayout {
    private Context mContext;
    ImageView mIvIconAcq;
    TextView mTvTitle;
    TextView mTvShow;
    ImageView mIvShow;
    TextView mTvTotalCount;
    TextView mTvDishThumb;
    TextView mTvTotalPrice;
    TextView tv_create_time;
    LinearLayout mLlDishWrapper;
    LinearLayout mLlShowOrClose;

    /**
     * The card starts collapsed. setData reapplies the current value, so a card that is already
     * expanded stays expanded when it is bound again.
     */
    boolean mIsHide = true;

    /**
     * Set by setData and read by the click listeners. It is null until the first setData call.
     */
    PresenterOrderDetail mPresenter;

    public ViewDetailPartRefund(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewDetailPartRefund(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflates with this view as the parent and attaches the result, so the layout's views
        // become children of this LinearLayout.
        View view = View.inflate(mContext, R.layout.view_detail_part_refund, this);
        mIvIconAcq = view.findViewById(R.id.iv_icon_acq);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvShow = view.findViewById(R.id.tv_show);
        mIvShow = view.findViewById(R.id.iv_show);
        mTvTotalCount = view.findViewById(R.id.tv_total_count);
        mTvDishThumb = view.findViewById(R.id.tv_dish_thumb);
        mTvTotalPrice = view.findViewById(R.id.tv_total_price);
        tv_create_time = view.findViewById(R.id.tv_create_time);
        mLlDishWrapper = view.findViewById(R.id.ll_dish_wrapper);
        mLlShowOrClose = view.findViewById(R.id.ll_show_or_close);
    }

    /**
     * refundInfo and its refund_detail are dereferenced without checks, and refund_products is
     * iterated by addRefundItems without a null check.
     */
    public void setData(final OrderInfo$PartRefundInfo refundInfo, PresenterOrderDetail presenter) {
        mPresenter = presenter;
        // Drops the rows from the previous bind. Without this, binding again would duplicate the
        // product rows and the footer.
        mLlDishWrapper.removeAllViews();
        mIvIconAcq.setOnClickListener(new ViewDetailPartRefund$1(this, refundInfo));
        String title = "";
        // request_side 0, 1 and 3 map to the merchant, customer and customer-service titles. Any
        // other value, such as 2, leaves the title empty.
        if (refundInfo.request_side == 0) {
            title = "商户退款信息";
        } else if (refundInfo.request_side == 1) {
            title = "顾客退款信息";
        } else if (refundInfo.request_side == 3) {
            title = "客服退款信息";
        }
        mTvTitle.setText(title);
        mLlShowOrClose.setOnClickListener(new ViewDetailPartRefund$2(this));
        mTvTotalCount.setText(String.format("共%s件商品", refundInfo.refund_detail.refund_total_num));
        mTvDishThumb.setText(refundInfo.refund_detail.refund_products_simple);
        mTvTotalPrice.setText(String.format("￥%s", refundInfo.refund_detail.refund_price));
        tv_create_time.setText(String.format("发起时间：%s", refundInfo.create_time));
        // Visibility is set on the wrapper itself, so rows added afterwards follow the current
        // collapsed or expanded state.
        refreshOpenCloseView(mIsHide);
        addRefundItems(refundInfo.refund_detail.refund_products);
        addFooter(refundInfo);
    }

    /**
     * Any exception while parsing or binding is caught and printed, and then the footer is never
     * added. An unparsable total therefore hides the whole subtotal row.
     */
    private void addFooter(final OrderInfo$PartRefundInfo refundInfo) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_part_refund_footer, this, false);
        try {
            // Both totals go through Double.parseDouble, so a null or non-numeric string throws
            // and skips the footer.
            double refundTotalPrice = Double.parseDouble(refundInfo.refund_detail.refund_total_price);
            double totalRefundPriceAfterDiscount = Double.parseDouble(refundInfo.refund_detail.total_refund_price_after_dish_discount);//退款商品优惠后金额
            String count = refundInfo.refund_detail.refund_total_num;
            TextView tv_dish_name = rootView.findViewById(R.id.tv_name);
            TextView tv_count = rootView.findViewById(R.id.tv_count);
            TextView tv_price = rootView.findViewById(R.id.tv_price);
            TextView tv_original_price = rootView.findViewById(R.id.tv_original_price);
            TextView tv_discount_label = rootView.findViewById(R.id.tv_discount_label);
            TextView tv_discount = rootView.findViewById(R.id.tv_discount);
            ImageView iv_help = rootView.findViewById(R.id.iv_icon_acq);
            LinearLayout ll_discount = rootView.findViewById(R.id.ll_discount);
            tv_dish_name.setText("小计");
            tv_count.setText(String.format("×%s", Utils.safe(count)));
            // The original price is struck through only when it is non-zero and differs from the
            // discounted price. For example, 20.0 and 18.5 show ￥18.5 plus a struck-out ￥20.0,
            // while equal values or a zero original show only the discounted price.
            if (refundTotalPrice != 0 && totalRefundPriceAfterDiscount != refundTotalPrice) {
                tv_price.setText(String.format("￥%s", totalRefundPriceAfterDiscount));
                tv_original_price.setText(String.format("￥%s", refundTotalPrice));
                // ORs the strike-through bit into the existing paint flags, so the other flags are
                // kept.
                tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_original_price.setVisibility(VISIBLE);
            } else {
                tv_price.setText(String.format("￥%s", totalRefundPriceAfterDiscount));
                tv_original_price.setVisibility(GONE);
            }
            // An empty or null discount string hides the whole discount row. Otherwise the
            // discount is shown as a negative amount and its help icon is wired up.
            if (!TextUtils.isEmpty(refundInfo.refund_detail.refund_discount_price)) {
                tv_discount_label.setText("商户其他优惠");
                double refund_discount_price = Double.parseDouble(refundInfo.refund_detail.refund_discount_price);
                // For example, 3.5 shows -￥3.5, while 0 or any negative value shows -￥0.00.
                tv_discount.setText(refund_discount_price > 0 ? String.format("-￥%s", refund_discount_price) : "-￥0.00");
                iv_help.setOnClickListener(new ViewDetailPartRefund$3(this, refundInfo));
            } else {
                ll_discount.setVisibility(GONE);
            }
            mLlDishWrapper.addView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRefundItems(List<PartRefundProduct> products) {
        for (PartRefundProduct item : products) {
            // attachToRoot is false so that each row is added to mLlDishWrapper rather than to
            // this view.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_part_refund_item, this, false);
            TextView tv_dish_name = rootView.findViewById(R.id.tv_name);
            TextView tv_count = rootView.findViewById(R.id.tv_count);
            TextView tv_price = rootView.findViewById(R.id.tv_price);
            LabelView vl_similar_dish = rootView.findViewById(R.id.vl_similar_dish);
            tv_dish_name.setText(Utils.safe(item.name));
            tv_count.setText(String.format("×%s", Utils.safe(item.number)));
            tv_price.setText(String.format("￥%s", Utils.safe(item.price_after_dish_discount)));
            // Without ext, the label view is hidden. With ext, bindLabels decides visibility from
            // the label list.
            if (item.ext != null) {
                bindLabels(vl_similar_dish, item.ext.property_label);
            } else {
                vl_similar_dish.setVisibility(GONE);
            }
            mLlDishWrapper.addView(rootView);
        }
    }

    /**
     * A null or empty list hides the label view. Otherwise there is one text per label in list
     * order; null labels or null details become empty strings, so the array length always equals
     * the list size.
     */
    private void bindLabels(LabelView viewLabel, List<PartRefundProduct$PropertyLabel> labels) {
        viewLabel.removeAllViews();
        if (labels != null && labels.size() > 0) {
            String[] labelsText = new String[labels.size()];
            for (int i = 0; i < labels.size(); i++) {
                final PartRefundProduct$PropertyLabel item = labels.get(i);
                if (item != null && item.detail != null) {
                    labelsText[i] = item.detail;
                } else {
                    labelsText[i] = "";
                }
            }
            viewLabel.setVisibility(VISIBLE);
            viewLabel.setData(labelsText, mContext, 12, 6, 1, 6, 2, 0, 10, 8, 0);
        } else {
            viewLabel.setVisibility(GONE);
        }
    }

    /**
     * Keeps mIsHide and the visible views in step. Collapsed shows the summary text and hides the
     * product rows, and expanded does the reverse. It is package-visible so the toggle listener
     * can call it.
     */
    final void refreshOpenCloseView(boolean isHide) {
        mIsHide = isHide;
        if (isHide) {
            mTvShow.setText("展开");
            mIvShow.setImageResource(R.drawable.order_detail_show);
            mTvDishThumb.setVisibility(VISIBLE);
            mLlDishWrapper.setVisibility(GONE);
        } else {
            mTvShow.setText("收起");
            mIvShow.setImageResource(R.drawable.order_detail_close);
            mTvDishThumb.setVisibility(GONE);
            mLlDishWrapper.setVisibility(VISIBLE);
        }
    }
}
