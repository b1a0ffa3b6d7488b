/*
 * Builds a bottom-anchored fee breakdown dialog for an order: customer total, goods subtotal,
 * packaging fee, delivery fee, customer discount, an optional cold-chain fee and an optional
 * shop-card note. All setup runs in init from the constructor, which inflates the layout, fills
 * each row from OrderInfo with a default label whenever a title is missing, and wraps the view in
 * a cancelable NiceDialog. show and dismiss then toggle that one dialog, and setPrice renders
 * amounts with a smaller currency sign.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.util.TypeUtil;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

public class CustomerPayTipPopWindow {
    public Context mContext;

    private OrderInfo mOrderInfo;

    /**
     * Created once in init and reused by every show call.
     */
    public NiceDialog dialog;

    public CustomerPayTipPopWindow(Context context, OrderInfo orderInfo) {
        mContext = context;
        mOrderInfo = orderInfo;
        init();
    }

    private void init() {

        View rootView = View.inflate(mContext, R.layout.dialog_customer_pay_tips, null);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_total = rootView.findViewById(R.id.tv_total);
        TextView tv_total_price = rootView.findViewById(R.id.tv_total_price);
        LinearLayout view_total = rootView.findViewById(R.id.view_total);
        // Each fee row reuses a child layout with tv_name and tv_price, so those ids are looked up
        // inside that row's container rather than the root.
        TextView view_total_name = view_total.findViewById(R.id.tv_name);
        TextView view_total_price = view_total.findViewById(R.id.tv_price);
        LinearLayout view_box_price = rootView.findViewById(R.id.view_box_price);
        TextView view_box_price_name = view_box_price.findViewById(R.id.tv_name);
        TextView view_box_price_price = view_box_price.findViewById(R.id.tv_price);
        LinearLayout view_delivery_price = rootView.findViewById(R.id.view_delivery_price);
        TextView view_delivery_price_name = view_delivery_price.findViewById(R.id.tv_name);
        TextView view_delivery_price_price = view_delivery_price.findViewById(R.id.tv_price);
        LinearLayout view_customer_discount = rootView.findViewById(R.id.view_customer_discount);
        TextView view_customer_discount_name = view_customer_discount.findViewById(R.id.tv_name);
        TextView view_customer_discount_price = view_customer_discount.findViewById(R.id.tv_price);
        LinearLayout view_lenglian = rootView.findViewById(R.id.view_lenglian);
        TextView view_lenglian_name = view_lenglian.findViewById(R.id.tv_name);
        TextView view_lenglian_price = view_lenglian.findViewById(R.id.tv_price);
        TextView tv_shopCardInfoDetail = rootView.findViewById(R.id.tv_shopCardInfoDetail);

        setTextBold(tv_title);
        setTextBold(tv_total);
        setTextBold(tv_total_price);
        setTextBold(view_total_price);
        setTextBold(view_box_price_price);
        setTextBold(view_delivery_price_price);
        setTextBold(view_customer_discount_price);
        setTextBold(view_lenglian_price);

        // Each link in the chain is checked; if any is missing the total is blank instead of a
        // bare currency sign.
        if (mOrderInfo != null && mOrderInfo.order_total != null && mOrderInfo.order_total.customer_price != null) {
            tv_total_price.setText("¥" + mOrderInfo.order_total.customer_price);
        } else {
            tv_total_price.setText("");
        }

        String total_title = "";
        String total_price = "";
        // Once order_sub_total is present the ¥ prefix makes total_price non-empty, so setPrice
        // runs; without it the price view keeps the text set in the layout.
        if (mOrderInfo != null && mOrderInfo.order_sub_total != null) {
            total_title = mOrderInfo.order_sub_total.title;
            total_price = "¥" + mOrderInfo.order_sub_total.price;
        }
        // A null or empty title falls back to the fixed default label.
        view_total_name.setText(TextUtils.isEmpty(total_title) ? "商品合计" : total_title);
        if (!TextUtils.isEmpty(total_price))
            setPrice(view_total_price, total_price);

        String box_price_title = "";
        String box_price_price = "";
        if (mOrderInfo != null && mOrderInfo.order_meal_fee != null) {
            box_price_title = mOrderInfo.order_meal_fee.title;
            box_price_price = "¥" + mOrderInfo.order_meal_fee.user_payed_price;
        }
        view_box_price_name.setText(TextUtils.isEmpty(box_price_title) ? "包装费" : box_price_title);
        if (!TextUtils.isEmpty(box_price_price))
            setPrice(view_box_price_price, box_price_price);

        String delivery_price_title = "";
        String delivery_price_price = "";
        // The delivery fee is filled only when order_basic and its delivery_party exist as well as
        // takeout_cost, although delivery_party itself is not read.
        if (mOrderInfo != null && mOrderInfo.order_basic != null && mOrderInfo.order_basic.delivery_party != null && mOrderInfo.takeout_cost != null) {
            delivery_price_title = mOrderInfo.takeout_cost.title;
            delivery_price_price = String.format("¥%s", mOrderInfo.takeout_cost.price);
        }
        view_delivery_price_name.setText(TextUtils.isEmpty(delivery_price_title) ? "配送费" : delivery_price_title);
        if (!TextUtils.isEmpty(delivery_price_price))
            setPrice(view_delivery_price_price, delivery_price_price);

        String discount_price_title = "";
        String discount_price_price = "";
        if (mOrderInfo != null && mOrderInfo.orderDiscount != null && mOrderInfo.orderDiscount.getCustomerDiscountTotal() != null) {
            discount_price_title = mOrderInfo.orderDiscount.getCustomerDiscountTotal().getTitle();
            discount_price_price = mOrderInfo.orderDiscount.getCustomerDiscountTotal().getPrice();
        }
        view_customer_discount_name.setText(TextUtils.isEmpty(discount_price_title) ? "顾客优惠合计" : discount_price_title);
        // The discount is set as plain text, not through setPrice, so no ¥ is added and no size
        // spans apply; the string from getPrice is shown as is.
        if (!TextUtils.isEmpty(discount_price_price))
            view_customer_discount_price.setText(discount_price_price);

        // The cold-chain row appears only for is_cold_order equal to "1", a non-null title and a
        // price other than the exact string "0"; otherwise the row is hidden.
        if (mOrderInfo != null && mOrderInfo.order_basic != null && TextUtils.equals(mOrderInfo.order_basic.is_cold_order, "1")
                && mOrderInfo.cold_chain_cost != null && mOrderInfo.cold_chain_cost.title != null && !TextUtils.equals(mOrderInfo.cold_chain_cost.price, "0")) {
            view_lenglian.setVisibility(View.VISIBLE);
            String view_lenglian_title = mOrderInfo.cold_chain_cost.title;
            String view_lenglian_price_price = "¥" + mOrderInfo.cold_chain_cost.price;
            // The title is only checked for null above, so an empty one still gets the default
            // label here.
            view_lenglian_name.setText(TextUtils.isEmpty(view_lenglian_title) ? "冷链费" : view_lenglian_title);
            setPrice(view_lenglian_price, view_lenglian_price_price);
        } else {
            view_lenglian.setVisibility(View.GONE);
        }

        // The note appears only when totalFee parses to a nonzero float; its text uses baseFee,
        // and otherwise the view keeps its layout visibility.
        if (mOrderInfo != null && mOrderInfo.shop_card_info != null && mOrderInfo.shop_card_info.totalFee != null && TypeUtil.parseFloat(mOrderInfo.shop_card_info.totalFee) != 0) {
            tv_shopCardInfoDetail.setVisibility(View.VISIBLE);
            tv_shopCardInfoDetail.setText("含购物金本金" + mOrderInfo.shop_card_info.baseFee + "元");
        }

        rootView.findViewById(R.id.tv_close_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The pull-up animation is attached to the root view so it plays when the dialog content
        // is first drawn.
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up);
        rootView.setAnimation(loadAnimation);

        // The dialog sits at the bottom with no padding on a transparent background, and
        // cancelling it is routed into dialogCancel.
        dialog = NiceDialog.newDialog(mContext)
                .setContentHolder(new ViewHolder(rootView))
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(NiceDialog dialog) {
                        dialogCancel(dialog);
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
    }

    /**
     * Empty hook called on cancel; a subclass can override it to react.
     */
    public void dialogCancel(NiceDialog dialog) {

    }

    /**
     * Turns a fullwidth ￥ into ¥, then sizes everything up to and including the first ¥ at 10dp
     * and the rest at 12dp. For "¥12.5" index is 0, so characters 0 to 1 ("¥") get 10dp and 1 to 5
     * ("12.5") get 12dp; text without ¥ is set unchanged.
     */
    private void setPrice(TextView view, String price) {
        if (price.contains("￥")) price = price.replaceAll("￥", "¥");
        if (price.contains("¥")) {
            int index = price.indexOf("¥");
            SpannableString msp = new SpannableString(price);
            // 从0开始到需要设置不同字体大小的地方结束，前包后不包。
            // 将"¥1000"的"¥"变小
            msp.setSpan(new AbsoluteSizeSpan(10, true), 0, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 将"¥1000"的"1000"变大
            msp.setSpan(new AbsoluteSizeSpan(12, true), index + 1, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(msp);
        } else {
            view.setText(price);
        }
    }

    private void setTextBold(TextView textView) {
        Typeface typeFace = Typeface.defaultFromStyle(Typeface.BOLD);
        textView.setTypeface(typeFace);
    }

    /**
     * Dismissing first means calling show on a visible dialog closes and reopens it.
     */
    public void show() {
        dismiss();
        dialog.show();
    }

    /**
     * dialog is always created in init, so it is not null here.
     */
    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
