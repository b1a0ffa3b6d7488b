/*
 * Builds the money breakdown on an order detail screen: subtotal, box fee, shop discount,
 * commission, extra-cost rows, the shop's income and a crowd-delivery service cost. init inflates
 * the layout and binds the fixed rows. setData fills those rows from an OrderInfo, hides a row
 * when its section is missing, and rebuilds the extra-cost container through showOtherFee. setData
 * also stores the presenter, so the tip listeners on the discount and commission rows can pass
 * taps to it.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.ViewGoodsItem;
import com.baidu.lbs.xinlingshou.R;

/**
 * 订单详情商品信息
 */
public class ViewOrderGoods extends LinearLayout {
    private Context mContext;
    ViewGoodsItem mViewTotal;
    ViewGoodsItem mViewBoxPrice;
    ViewGoodsItem mViewOtherDiscount;
    ViewGoodsItem mViewCommission;
    LinearLayout mLlOtherFee;
    TextView mTvRealIncomeTitle;
    TextView mTvRealIncome;
    TextView mTvUseZhongbao;
    TextView mTvzhongbaoFee;

    /**
     * Set by setData and read by the click listeners at tap time, so while it is null, taps on the
     * tips do nothing.
     */
    PresenterOrderDetail mPresenter;



    public ViewOrderGoods(Context context) {
        super(context);
        mContext = context;
        init();

    }

    public ViewOrderGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.view_order_goods,  this);
        mViewTotal = (ViewGoodsItem)view.findViewById(R.id.view_order_total);
        mViewBoxPrice = (ViewGoodsItem)view.findViewById(R.id.view_order_box_price);
        mViewOtherDiscount = (ViewGoodsItem)view.findViewById(R.id.view_order_discount);
        mViewCommission = (ViewGoodsItem)view.findViewById(R.id.view_order_commission);
        mTvRealIncomeTitle = (TextView)view.findViewById(R.id.tv_already_got_title);
        mTvRealIncome = (TextView)view.findViewById(R.id.tv_already_got_value);
        mLlOtherFee = (LinearLayout)view.findViewById(R.id.ll_other_cost);
        mTvUseZhongbao = (TextView)view.findViewById(R.id.tv_zhongbao_title);
        mTvzhongbaoFee = (TextView)view.findViewById(R.id.tv_zhongbao_value);
    }

    private View.OnClickListener onOtherTipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mPresenter) {
                mPresenter.onOtherTipClick();
            }
        }
    };

    private View.OnClickListener onCommissionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mPresenter) {
                mPresenter.onCommissionTipClick();
            }
        }
    };

    private void showOtherFee(OrderInfo info) {
        // The container is cleared first so repeated setData calls do not stack duplicate rows;
        // this method only ever makes it visible, never hides it.
        mLlOtherFee.removeAllViews();
        if (null != info.order_basic
                && null != info.order_basic.delivery_party) {
            // The takeout-cost row appears only for delivery_party "self" or "ele-crowd", and in
            // that case takeout_cost is read without a null check.
            if (info.order_basic.delivery_party.equals("self")
                    || info.order_basic.delivery_party.equals("ele-crowd")) {
                ViewGoodsItem viewTakeOutFee = new ViewGoodsItem(mContext);
                viewTakeOutFee.setData(info.takeout_cost.title, "", "￥" + info.takeout_cost.price);
                mLlOtherFee.addView(viewTakeOutFee);
                mLlOtherFee.setVisibility(VISIBLE);
            }
        }

        if (null != info.return_gifts && null != info.return_gifts.list) {
            // Each return gift adds one row that shows only its name.
            for (int i = 0; i < info.return_gifts.list.size(); i++) {
                ViewGoodsItem viewGift = new ViewGoodsItem(mContext);
                viewGift.setData(info.return_gifts.list.get(i).name);
                mLlOtherFee.addView(viewGift);
                mLlOtherFee.setVisibility(VISIBLE);
            }
        }

        // The cold-chain row needs is_cold_order equal to "1" and a title and price, and the price
        // must not be the exact string "0". For example, price "3.50" is shown as "-￥3.50".
        if (null !=info.order_basic
                && null != info.order_basic.is_cold_order
                && "1".equals(info.order_basic.is_cold_order)) {
            if (null != info.cold_chain_cost
                    && null != info.cold_chain_cost.title
                    && null != info.cold_chain_cost.price
                    && !"0".equals(info.cold_chain_cost.price)) {
                ViewGoodsItem mColdChain = new ViewGoodsItem(mContext);
                mColdChain.setData(info.cold_chain_cost.title, "", "-￥" + info.cold_chain_cost.price);
                mLlOtherFee.addView(mColdChain);
                mLlOtherFee.setVisibility(VISIBLE);
            }
        }
    }

    public void setData(final OrderInfo info, PresenterOrderDetail presenter) {
        if (info == null) {
            return;
        }
        mPresenter = presenter;
        if (null != info.order_sub_total) {
            // For example, number 3 and price "25" show "×3" in the middle column and "￥25" on the
            // right.
            mViewTotal.setData(info.order_sub_total.title,"×"+ info.order_sub_total.number, "￥" + info.order_sub_total.price);
        } else {
            mViewTotal.setVisibility(GONE);
        }

        if (null != info.order_meal_fee) {
            mViewBoxPrice.setData(info.order_meal_fee.title, "", "￥" + info.order_meal_fee.price);
        } else {
            mViewBoxPrice.setVisibility(GONE);
        }

        // The discount row gets its tip listener only when shop_discount_total is positive;
        // otherwise it shows "-￥0.00", and it is hidden when shop_other_discount is missing.
        if (null != info.shop_other_discount && 0 < info.shop_other_discount.shop_discount_total) {
            mViewOtherDiscount.setData(info.shop_other_discount.title, "", "-￥" + info.shop_other_discount.price);
            mViewOtherDiscount.setTipClickListener(onOtherTipClickListener);
        } else if (null != info.shop_other_discount) {
            mViewOtherDiscount.setData(info.shop_other_discount.title, "", "-￥0.00");
        } else {
            mViewOtherDiscount.setVisibility(GONE);
        }

        if (info.extract_commission != null) {
            // commission_total must parse as a float. Both branches show the same text, and only a
            // non-zero total gets the tip listener; for example, "0.00" parses to 0 and gets none.
            if (Float.parseFloat(info.extract_commission.commission_total) == 0f) {
                mViewCommission.setData(info.extract_commission.title, "", "-￥" + info.extract_commission.commission_total);
            } else {
                mViewCommission.setData(info.extract_commission.title, "", "-￥" + info.extract_commission.commission_total);
                mViewCommission.setTipClickListener(onCommissionClickListener);
            }
        } else {
            mViewCommission.setVisibility(GONE);
        }

        // Runs after the fixed rows and touches only the extra-cost container.
        showOtherFee(info);

        // The title is title followed by title_after when both are set; for example, "Income" and
        // "(est.)" give "Income(est.)".
        String orderTitle = info.order_total != null ? info.order_total.title : null;
        if (info.order_total != null && info.order_total.title_after != null) {
            orderTitle = orderTitle + info.order_total.title_after;
        }
        mTvRealIncomeTitle.setText(orderTitle);
        if (null != info.order_total) {
            mTvRealIncome.setText("￥" + info.order_total.shop_price);
        } else {
            mTvRealIncome.setVisibility(GONE);
        }
        // When zhongbao_service_cost is absent, both views keep their visibility from the layout;
        // otherwise each one shows only if its own field is non-null.
        if (info.zhongbao_service_cost != null) {
            if (info.zhongbao_service_cost.title != null) {
                mTvUseZhongbao.setVisibility(VISIBLE);
                mTvUseZhongbao.setText(info.zhongbao_service_cost.title);
            } else {
                mTvUseZhongbao.setVisibility(GONE);
            }

            if (info.zhongbao_service_cost.desc != null) {
                mTvzhongbaoFee.setVisibility(VISIBLE);
                mTvzhongbaoFee.setText(info.zhongbao_service_cost.desc);
            } else {
                mTvzhongbaoFee.setVisibility(GONE);
            }
        }
    }
}
