/*
 * Lays out an order's money breakdown from the detail_order_goods layout: goods subtotal,
 * order_meal_fee, other discount, commission, extra fee rows, customer payment, shop income and
 * zhongbao service notes. The constructors call init to inflate the layout and cache the section
 * containers. setData stores the presenter and fills each fixed section, then calls showOtherFee
 * to rebuild the dynamic fee rows and showTotalFee, which hands the totals to three helpers. The
 * two tip icons use listeners that call back into mPresenter, so tip clicks take effect only after
 * setData has supplied a non-null presenter.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailOrderGoods extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    LinearLayout mLlOtherFee, mViewBoxPrice, mViewCommission, mViewOtherDiscount, mViewTotal;
    TextView mTvRealIncome, mTvRealIncomeTitle, mTvUseZhongbao, mTvzhongbaoFee,
            tv_customer_pay_price, tv_customer_pay_title;
    /**
     * Presenter supplied by setData and read by the tip-icon listeners. It stays null until
     * setData runs with a presenter.
     */
    PresenterOrderDetail mPresenter;

    private Context mContext;

    public ViewDetailOrderGoods(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewDetailOrderGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Inflating with this view as root returns this view, so the lookups search the inflated
     * layout. The four fee containers share the same child ids (order_fee_title, order_fee_price),
     * so setData looks up those children inside each container instead of caching them here.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2608, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2608, new Class[0], Void.TYPE);
            return;
        }
        View rootView = View.inflate(mContext, R.layout.detail_order_goods, this);
        mViewTotal = ((LinearLayout) rootView.findViewById(R.id.llOrderGoodsTotal));
        mViewBoxPrice = ((LinearLayout) rootView.findViewById(R.id.llBoxPrice));
        mViewOtherDiscount = ((LinearLayout) rootView.findViewById(R.id.llOtherDiscount));
        mViewCommission = ((LinearLayout) rootView.findViewById(R.id.llCommission));
        mLlOtherFee = ((LinearLayout) rootView.findViewById(R.id.llOtherFee));
        mTvRealIncomeTitle = ((TextView) rootView.findViewById(R.id.real_incoming_title));
        mTvRealIncome = ((TextView) rootView.findViewById(R.id.real_incoming_price));
        mTvUseZhongbao = ((TextView) rootView.findViewById(R.id.tv_use_zhongbao));
        mTvzhongbaoFee = ((TextView) rootView.findViewById(R.id.tv_zhongbao_fee));
        tv_customer_pay_title = ((TextView) rootView.findViewById(R.id.tv_customer_pay_title));
        tv_customer_pay_price = ((TextView) rootView.findViewById(R.id.tv_customer_pay_price));
    }

    public void setData(OrderInfo orderInfo, PresenterOrderDetail presenter) {
        TextView tvPrice;
        if (PatchProxy.isSupport(new Object[]{orderInfo, presenter}, this, changeQuickRedirect,
                false, 2609, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo, presenter}, this,
                    changeQuickRedirect, false, 2609, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE);
            return;
        }
        // Returning on a null order happens before the presenter is stored, so any earlier
        // presenter stays in place.
        if (orderInfo == null) {
            return;
        }
        this.mPresenter = presenter;

        TextView tvTitle;
        // The subtotal section is hidden when order_sub_total is absent. Otherwise its price gets
        // a ￥ prefix, so "12.00" shows as "￥12.00".
        if (orderInfo.order_sub_total != null) {
            tvTitle = ((TextView) mViewTotal.findViewById(R.id.order_fee_title));
            TextView tvNum = (TextView) mViewTotal.findViewById(R.id.order_fee_num);
            tvPrice = (TextView) mViewTotal.findViewById(R.id.order_fee_price);
            tvTitle.setText(orderInfo.order_sub_total.title);
            // The count is read from order_total; without it the count stays blank.
            tvNum.setText(orderInfo.order_total != null ? "×" + orderInfo.order_total.number : "");
            tvPrice.setText("￥" + orderInfo.order_sub_total.price);
        } else {
            mViewTotal.setVisibility(View.GONE);
        }

        // order_meal_fee follows the same pattern inside mViewBoxPrice.
        if (orderInfo.order_meal_fee != null) {
            tvTitle = (TextView) mViewBoxPrice.findViewById(R.id.order_fee_title);
            tvPrice = (TextView) mViewBoxPrice.findViewById(R.id.order_fee_price);
            tvTitle.setText(orderInfo.order_meal_fee.title);
            tvPrice.setText("￥" + orderInfo.order_meal_fee.price);
        } else {
            mViewBoxPrice.setVisibility(View.GONE);
        }

        // The other-discount row always gets the discount text; only its tip icon depends on the
        // value. Exactly "-￥0.00" hides the icon, while anything else, for example "-￥3.50", shows
        // it and wires it to onOtherTipClickListener.
        tvTitle = ((TextView) mViewOtherDiscount.findViewById(R.id.order_fee_title));
        tvPrice = (TextView) mViewOtherDiscount.findViewById(R.id.order_fee_price);
        ImageView imgvOtherTip = (ImageView) mViewOtherDiscount.findViewById(R.id.iv_price_detail);
        tvTitle.setText("商户其他优惠");
        if (!TextUtils.equals(orderInfo.goods_discount.getDiscount_account(), "-￥0.00")) {
            tvPrice.setText(orderInfo.goods_discount.getDiscount_account());
            imgvOtherTip.setVisibility(View.VISIBLE);
            imgvOtherTip.setOnClickListener(onOtherTipClickListener);
        } else {
            tvPrice.setText(orderInfo.goods_discount.getDiscount_account());
            imgvOtherTip.setVisibility(View.GONE);
        }

        // commission_total is parsed as a float only to choose the branch. "2.5" is positive and
        // shows "-￥2.5" with a clickable tip icon, while "0", "0.00" or a negative value show the
        // fixed "-￥0.00" and hide the icon. A null or non-numeric value makes parseFloat throw out
        // of setData.
        if (orderInfo.extract_commission != null) {
            tvTitle = ((TextView) mViewCommission.findViewById(R.id.order_fee_title));
            tvPrice = (TextView) mViewCommission.findViewById(R.id.order_fee_price);
            imgvOtherTip = (ImageView) mViewCommission.findViewById(R.id.iv_price_detail);
            tvTitle.setText(orderInfo.extract_commission.title);
            if (Float.parseFloat(orderInfo.extract_commission.commission_total) > 0.0f) {
                tvPrice.setText("-￥" + orderInfo.extract_commission.commission_total);
                imgvOtherTip.setVisibility(View.VISIBLE);
                imgvOtherTip.setOnClickListener(onCommissionClickListener);
            } else {
                tvPrice.setText("-￥0.00");
                imgvOtherTip.setVisibility(View.GONE);
            }
        } else {
            mViewCommission.setVisibility(View.GONE);
        }
        // Both helpers run after the fixed sections and read the same orderInfo.
        showOtherFee(orderInfo);
        showTotalFee(orderInfo);
    }

    private void showOtherFee(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2610, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2610, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Clearing first keeps repeated setData calls from stacking duplicate fee rows. The
        // container is made visible only when a row is added, and nothing here hides it again.
        mLlOtherFee.removeAllViews();
        if (orderInfo.order_basic != null) {
            // The delivery-cost row appears only for "self" and "ele-crowd" with a takeout_cost.
            if ((orderInfo.order_basic.delivery_party != null) && orderInfo.takeout_cost != null
                    && (orderInfo.order_basic.delivery_party.equals("self") || orderInfo.order_basic.delivery_party.equals("ele-crowd"))) {
                // The row is inflated with this view as the parent for layout params but is not
                // attached; it is added to mLlOtherFee by hand.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_fee, this, false);
                ((TextView) view.findViewById(R.id.order_fee_title)).
                        setText(orderInfo.takeout_cost.title);
                ((TextView) view.findViewById(R.id.order_fee_price)).
                        setText(String.format("￥%s", orderInfo.takeout_cost.price));
                mLlOtherFee.addView(view);
                mLlOtherFee.setVisibility(View.VISIBLE);
            }

            // A cold-chain row needs is_cold_order "1" plus a non-null title and price. The price
            // check excludes only the exact string "0", so "0.00" still adds a row showing
            // "-￥0.00".
            if (orderInfo.order_basic.is_cold_order != null &&
                    "1".equals(orderInfo.order_basic.is_cold_order)) {
                if (orderInfo.cold_chain_cost != null &&
                        orderInfo.cold_chain_cost.title != null &&
                        orderInfo.cold_chain_cost.price != null &&
                        !"0".equals(orderInfo.cold_chain_cost.price)) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_fee, this, false);
                    TextView tvProductName = ((TextView) view.findViewById(R.id.order_fee_title));
                    tvProductName.setText(orderInfo.cold_chain_cost.title);

                    TextView tvFee = ((TextView) view.findViewById(R.id.order_fee_price));
                    tvFee.setText("-￥" + orderInfo.cold_chain_cost.price);

                    mLlOtherFee.addView(view);
                    mLlOtherFee.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * A missing order_total skips all three helpers, each of which dereferences order_total. Their
     * views then keep whatever they held before.
     */
    private void showTotalFee(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2611, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2611, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (orderInfo.order_total == null) {
            return;
        }
        showCustomerActualFee(orderInfo);
        showBossActualFee(orderInfo);
        showOtherActualFee(orderInfo);
    }

    private void showCustomerActualFee(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2612, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2612, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Title and suffix are joined with no separator, and a null suffix leaves only the main
        // title. A null customer_price hides the price view; otherwise the price is shown with a ￥
        // prefix.
        String mainTitle = orderInfo.order_total.customer_title;
        String tipsTitle = orderInfo.order_total.customer_title_after;
        String showTitle;
        if (tipsTitle != null) {
            showTitle = mainTitle + tipsTitle;
        } else {
            showTitle = mainTitle;
        }
        tv_customer_pay_title.setText(showTitle);

        if (orderInfo.order_total.customer_price != null) {
            tv_customer_pay_price.setText("￥" + orderInfo.order_total.customer_price);
            tv_customer_pay_price.setVisibility(View.VISIBLE);
        } else {
            tv_customer_pay_price.setVisibility(View.GONE);
        }
    }

    private void showBossActualFee(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2613, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2613, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // The shop-income row joins its title the same way. A null shop_price hides the amount,
        // while a non-null one sets the text without changing visibility.
        String mainTitle = orderInfo.order_total.title;
        String tipsTitle = orderInfo.order_total.title_after;
        String showTitle;
        if (tipsTitle != null) {
            showTitle = mainTitle + tipsTitle;
        } else {
            showTitle = mainTitle;
        }
        mTvRealIncomeTitle.setText(showTitle);

        if (orderInfo.order_total.shop_price != null) {
            mTvRealIncome.setText("￥" + orderInfo.order_total.shop_price);
        } else {
            mTvRealIncome.setVisibility(View.GONE);
        }
    }

    private void showOtherActualFee(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2614, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2614, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // title and desc are handled independently. Each view is only made visible here, never
        // hidden, so a null field leaves its view at its prior visibility.
        if (orderInfo.zhongbao_service_cost != null) {
            if (orderInfo.zhongbao_service_cost.title != null) {
                mTvUseZhongbao.setVisibility(View.VISIBLE);
                mTvUseZhongbao.setText(orderInfo.zhongbao_service_cost.title);
            }
            if (orderInfo.zhongbao_service_cost.desc != null) {
                mTvzhongbaoFee.setVisibility(View.VISIBLE);
                mTvzhongbaoFee.setText(orderInfo.zhongbao_service_cost.desc);
            }
        }
    }

    /**
     * Both listeners come from field initializers, which run during construction before init. They
     * therefore already exist whenever setData attaches them.
     */
    private View.OnClickListener onOtherTipClickListener = new ViewDetailOrderGoods$1(this);

    private View.OnClickListener onCommissionClickListener = new ViewDetailOrderGoods$2(this);
}
