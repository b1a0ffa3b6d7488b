/*
 * Shows the first part refund of an order as a collapsible block in the order detail screen.
 * setData hides the block when there is no refund. Otherwise it fills the refunded count, price
 * and item summary, then handleDish rebuilds the item list with its subtotal and other-discount
 * rows, and refresh(true) starts the block collapsed. The three listener fields read
 * mPartRefundInfo and mPresenter, so setPresenter and setData must run before any click. Only
 * refresh switches the visibility of the summary line and the item list.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;
import com.baidu.lbs.net.type.PartRefundProduct;
import com.baidu.lbs.newretail.common_view.order.order_detail.OrderDetailContract$OrderDetailPresenterContract;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.ViewGoodsItem;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ViewPartRefund extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View references that init fills from the inflated layout. The ViewBinder can assign the same
     * seven fields.
     */
    ImageView mIvIconAcq;
    TextView mTvShow;
    ImageView mIvShow;
    TextView mTvTotalCount;
    TextView mTvDishThumb;
    LinearLayout mLlDishWrapper;
    TextView mTvTotalPrice;

    /**
     * Set through setPresenter. Both tip click handlers call it, so it must be non-null before a
     * tip is tapped.
     */
    OrderDetailContract$OrderDetailPresenterContract mPresenter;
    /**
     * The first part refund of the order last set; its tips feed the two tip clicks.
     */
    OrderInfo$PartRefundInfo mPartRefundInfo;
    /**
     * Holds the last argument passed to refresh. True means the one-line summary shows and the
     * item list is hidden.
     */
    boolean mIsHide = true;
    private Context mContext;

    public ViewPartRefund(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewPartRefund(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Inflates with this view as the parent, so the layout's children attach directly here and
     * rootView is this view itself.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2302, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2302, new Class[0], Void.TYPE);
            return;
        }
        View rootView = View.inflate(mContext, 2130903702, this);
        mIvIconAcq = (ImageView) rootView.findViewById(R.id.iv_icon_acq);
        mTvShow = (TextView) rootView.findViewById(R.id.tv_show);
        mIvShow = (ImageView) rootView.findViewById(R.id.iv_show);
        mTvTotalCount = (TextView) rootView.findViewById(R.id.tv_total_count);
        mTvDishThumb = (TextView) rootView.findViewById(R.id.tv_dish_thumb);
        mLlDishWrapper = (LinearLayout) rootView.findViewById(R.id.ll_dish_wrapper);
        mTvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2303, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2303, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (orderInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        // A missing or empty refund list hides the whole block. No listener is attached and
        // mPartRefundInfo keeps its earlier value.
        if (orderInfo.part_refund_info == null || orderInfo.part_refund_info.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        mIvIconAcq.setOnClickListener(mOnTipClickListener);
        mTvShow.setOnClickListener(mOnShowClickListener);
        mIvShow.setOnClickListener(mOnShowClickListener);

        // Only index 0 is displayed; any later refunds in the list are ignored.
        mPartRefundInfo = orderInfo.part_refund_info.get(0);
        // Without refund_detail, the three summary texts keep what they showed before, and
        // handleDish then hides the block for the same missing detail.
        if (mPartRefundInfo.refund_detail != null) {
        mTvDishThumb.setText(orderInfo.part_refund_info.get(0).refund_detail.refund_products_simple);
        // For example, refund_total_num 3 gives "共退3件商品" (3 items refunded), and refund_price
        // 12.50 gives "-￥12.50".
        mTvTotalCount.setText(String.format("共退%s件商品", orderInfo.part_refund_info.get(0).refund_detail.refund_total_num));
        mTvTotalPrice.setText(String.format("-￥%s", orderInfo.part_refund_info.get(0).refund_detail.refund_price));
        }

        // handleDish may set the block back to GONE. refresh(true) still runs afterwards and
        // resets the collapsed state.
        handleDish(orderInfo);
        refresh(true);
    }

    /**
     * Rebuilds mLlDishWrapper in this order: one ViewGoodsItem per refunded product, a separator,
     * a subtotal row and an other-discount row. Every check here reads index 0, matching setData.
     */
    private void handleDish(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2304, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2304, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (orderInfo == null ||
                orderInfo.part_refund_info == null|| orderInfo.part_refund_info.isEmpty() ||
                orderInfo.part_refund_info.get(0).refund_detail == null ||
                orderInfo.part_refund_info.get(0).refund_detail.refund_products == null) {
            setVisibility(View.GONE);
            return;
        }
        // Clearing first keeps repeated setData calls from stacking duplicate rows.
        mLlDishWrapper.removeAllViews();
        List<PartRefundProduct> refundProducts = orderInfo.part_refund_info.get(0).refund_detail.refund_products;
        for (int i = 0; i < refundProducts.size(); i++) {
            ViewGoodsItem item = new ViewGoodsItem(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, Util.dip2px(mContext, 0), 0, 0);
            item.setLayoutParams(lp);
            // Each product's price goes through Utils.safe before display, while name and number
            // are passed as they are.
            item.setData(refundProducts.get(i).name, refundProducts.get(i).number,
                    Utils.safe(refundProducts.get(i).total_price_after_dish_discount));
            mLlDishWrapper.addView(item);
        }
        addSeparate();

        ViewGoodsItem subTotalItem = new ViewGoodsItem(mContext);
        // when the original total is higher than the discounted one, both prices are shown
        try {
            // Example: "30.00" against "25.00" shows ￥25.00 with ￥30.00 as the second price, while
            // equal totals take the single-price branch. A null or non-numeric total makes
            // Double.parseDouble throw, and the empty catch leaves the row without data, but the
            // row is still added below.
            if (Double.parseDouble(orderInfo.part_refund_info.get(0).refund_detail.refund_total_price) >
                    Double.parseDouble(orderInfo.part_refund_info.get(0).refund_detail.total_refund_price_after_dish_discount)) {
                subTotalItem.setData("小计", orderInfo.part_refund_info.get(0).refund_detail.refund_total_num,
                        "￥" + orderInfo.part_refund_info.get(0).refund_detail.total_refund_price_after_dish_discount,
                        "￥" + orderInfo.part_refund_info.get(0).refund_detail.refund_total_price);
            } else {
                subTotalItem.setData("小计", orderInfo.part_refund_info.get(0).refund_detail.refund_total_num,
                        "￥" + orderInfo.part_refund_info.get(0).refund_detail.total_refund_price_after_dish_discount);
            }
        } catch (Exception e) {
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The subtotal row alone gets a 15dp top margin, separating it from the divider above.
        lp.setMargins(0, Utils.dip2px(mContext, 15), 0, 0);
        subTotalItem.setLayoutParams(lp);
        mLlDishWrapper.addView(subTotalItem);

        ViewGoodsItem subOtherDiscountItem = new ViewGoodsItem(mContext);
        subOtherDiscountItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The other-discount data comes from the first refund's own order_detail, not from the
        // outer orderInfo.
        OrderInfo tempShopOtherDiscount = orderInfo.part_refund_info.get(0).order_detail;
        // A positive shop_discount_total shows the discount price. Otherwise the row still appears
        // with "-￥0.00", and with an empty title when there is no discount object. Both branches
        // attach the same tip listener.
        if (tempShopOtherDiscount.shop_other_discount != null && tempShopOtherDiscount.shop_other_discount.shop_discount_total > 0) {
            subOtherDiscountItem.setData(tempShopOtherDiscount.shop_other_discount.title, "", "-￥" + tempShopOtherDiscount.shop_other_discount.price);
            subOtherDiscountItem.setTipClickListener(mOnOtherTipClickListener);
        } else {
            subOtherDiscountItem.setData(tempShopOtherDiscount.shop_other_discount != null ? tempShopOtherDiscount.shop_other_discount.title : "", "", "-￥0.00");
            subOtherDiscountItem.setTipClickListener(mOnOtherTipClickListener);
        }
        mLlDishWrapper.addView(subOtherDiscountItem);

    }

    /**
     * Appends one full-width 2dp divider to the item list. handleDish calls it exactly once,
     * between the product rows and the subtotal.
     */
    private void addSeparate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2305, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2305, new Class[0], Void.TYPE);
            return;
        }
        View separator = new View(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, Util.dip2px(mContext, 2));
        separator.setLayoutParams(layoutParams);
        separator.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        separator.setBackground(getResources().getDrawable(2130837887));
        mLlDishWrapper.addView(separator);
    }

    /**
     * Field initialisers run before the constructor body calls init, so these listeners already
     * exist when setData attaches them.
     */
    private android.view.View.OnClickListener mOnTipClickListener = new ViewPartRefund$1(this);

    private android.view.View.OnClickListener mOnOtherTipClickListener = new ViewPartRefund$2(this);

    private android.view.View.OnClickListener mOnShowClickListener = new ViewPartRefund$3(this);

    /**
     * show true gives the collapsed state: the label "展开" (expand), the one-line product summary
     * visible and the full list gone. false is the reverse, with the label "收起" (collapse).
     */
    final void refresh(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2306, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2306, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Storing show here lets ViewPartRefund$3 flip the state by passing !mIsHide.
        mIsHide = show;
        if (show) {

            mTvShow.setText("展开");
            mIvShow.setImageResource(2130838049);
            mTvDishThumb.setVisibility(VISIBLE);
            mLlDishWrapper.setVisibility(GONE);
        } else {
            mTvShow.setText("收起");
            mIvShow.setImageResource(2130838050);
            mTvDishThumb.setVisibility(GONE);
            mLlDishWrapper.setVisibility(VISIBLE);
        }
    }

    /**
     * Must be called before any tip click, because ViewPartRefund$1 and ViewPartRefund$2
     * dereference mPresenter directly.
     */
    public void setPresenter(OrderDetailContract$OrderDetailPresenterContract presenter) {
        this.mPresenter = presenter;
    }
}
