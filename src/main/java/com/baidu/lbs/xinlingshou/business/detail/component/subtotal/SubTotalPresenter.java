/*
 * Fills the subtotal section of an order detail view from an OrderInfo by pushing titles, prices
 * and row visibilities into a view contract. bindData stores the order, then walks the fee blocks
 * in a fixed order: goods total, medical, meal box, delivery, cold chain, discount, commission,
 * logistics service and four settlement fees. It ends with showTotalFee, which calls three helpers
 * for the totals. The stored order is read again by getOrderInfo and onCommissionTipClick, so
 * until bindData runs the commission window receives a null order and isSelf false.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.subtotal;

import android.text.TextUtils;
import android.view.View;

import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.model.OrderInfo;

public class SubTotalPresenter implements SubTotalContract.SubTotalPresenterContract{

    /**
     * Last order passed to bindData. It is assigned even when no view is attached, so getOrderInfo
     * and the commission tip click still see it.
     */
    private OrderInfo mOrderInfo;

    /**
     * Receives every title, price and visibility call. bindData returns early when it is null, but
     * the other methods do not check it.
     */
    private SubTotalContract.SubTotallViewContract mViewContract;

    public SubTotalPresenter(SubTotalContract.SubTotallViewContract mViewContract) {
        this.mViewContract = mViewContract;
    }

    /**
     * Only swaps the target view. Nothing is redrawn until bindData runs again with an order.
     */
    public void setView(SubTotalContract.SubTotallViewContract view) {
        this.mViewContract = view;
    }

    @Override
    public void bindData(OrderInfo orderInfo) {
        // Stored before the view check so the order survives a bind that happens while no view is
        // attached.
        mOrderInfo = orderInfo;
        if (mViewContract == null) {
            return;
        }
        if (orderInfo.extract_commission != null && orderInfo.extract_commission.brief_desc != null) {
            mViewContract.setCommissionDialogTitle("佣金说明",orderInfo.extract_commission.brief_desc);
        }
        if (orderInfo.orderSettle != null) {
            if (!TextUtils.isEmpty(orderInfo.orderSettle.commissionDesc)) {
                // When both descriptions exist, this call runs after the brief_desc call, so the
                // view receives the formula text last.
                mViewContract.setCommissionDialogTitle("抽取佣金计算公式",orderInfo.orderSettle.commissionDesc);
            }
            if (!TextUtils.isEmpty(orderInfo.orderSettle.baseLogisticsDesc)) {
                mViewContract.initLogisticsDialogContent("履约服务费",orderInfo.orderSettle.baseLogisticsDesc);
            }
        }
        // 单店整单
        if (orderInfo.order_sub_total != null) { // 商品费用
            mViewContract.setTotalVisibility(View.VISIBLE);
            // The count comes from order_total.number, so number 3 and price "12.50" give "×3" and
            // "¥12.50". A missing order_total leaves the count empty while the row still shows.
            mViewContract.setTotalInfo(orderInfo.order_sub_total.title,
                    orderInfo.order_total != null ? "×" + orderInfo.order_total.number : "",
                    "¥" + orderInfo.order_sub_total.price);
        } else {
            mViewContract.setTotalVisibility(View.GONE);
        }

        // 医疗费用
        if (orderInfo.medicineOrderInfoDTO != null && orderInfo.medicineOrderInfoDTO.medicarePrice != null
                && orderInfo.medicineOrderInfoDTO.medicarePriceTitle != null) {
            // There is no else branch, so when any medicine field is missing the medical row keeps
            // whatever visibility the view already had.
            mViewContract.setMedicalInfo(orderInfo.medicineOrderInfoDTO.medicarePriceTitle,
                    "¥" + orderInfo.medicineOrderInfoDTO.medicarePrice);
        }

        if (orderInfo.order_meal_fee != null) { // 餐盒费
            mViewContract.setMealVisibility(View.VISIBLE);
            mViewContract.setMealInfo(orderInfo.order_meal_fee.title, "¥" + orderInfo.order_meal_fee.price);
        } else {
            mViewContract.setMealVisibility(View.GONE);
        }

        // The delivery row is shown only for the "self" and "ele-crowd" delivery parties. Any
        // other value, or a missing order_basic or takeout_cost, hides it.
        if (orderInfo.order_basic != null && orderInfo.order_basic.delivery_party != null && orderInfo.takeout_cost != null &&
                (orderInfo.order_basic.delivery_party.equals("self") ||
                        orderInfo.order_basic.delivery_party.equals("ele-crowd"))) {
            mViewContract.setDeliveryVisibility(View.VISIBLE);
            mViewContract.setDeliveryInfo(orderInfo.takeout_cost.title, String.format("¥%s", orderInfo.takeout_cost.price));
        } else {
            mViewContract.setDeliveryVisibility(View.GONE);
        }

        // The cold chain row needs is_cold_order equal to "1", a non-null title and a price that
        // is not the exact text "0". The test is textual, so "0.00" still shows the row, and price
        // "5" is shown as "-¥5".
        if (orderInfo.order_basic != null && TextUtils.equals(orderInfo.order_basic.is_cold_order, "1")
                && orderInfo.cold_chain_cost != null && orderInfo.cold_chain_cost.title != null && !TextUtils.equals(orderInfo.cold_chain_cost.price, "0")) {
            mViewContract.setColdChainVisibility(View.VISIBLE);
            mViewContract.setColdChainInfo(orderInfo.cold_chain_cost.title, "-" + "¥" + orderInfo.cold_chain_cost.price);
        } else {
            mViewContract.setColdChainVisibility(View.GONE);
        }

        // Without a shop discount total, neither the discount info nor its tips are touched, so
        // they keep their previous state.
        if (orderInfo.orderDiscount != null && orderInfo.orderDiscount.getShopDiscountTotal() != null) { // 折扣
            String title = orderInfo.orderDiscount.getShopDiscountTotal().getTitle();
            String shopDiscountPrice = orderInfo.orderDiscount.getShopDiscountTotal().getPrice();
            String customerDiscountPrice = orderInfo.orderDiscount.getCustomerDiscountTotal() != null ?
                    orderInfo.orderDiscount.getCustomerDiscountTotal().getPrice() : "";
            mViewContract.setDiscountInfo(title,shopDiscountPrice);
            // The customer discount is compared as text with "-￥0.00", which uses the full-width
            // yen sign. A missing customer total yields "", which differs, so the tips are shown.
            if (!TextUtils.equals(customerDiscountPrice, "-￥0.00")) {
                mViewContract.setDiscountTipsVisibility(View.VISIBLE);
            }else{
                mViewContract.setDiscountTipsVisibility(View.GONE);
            }
        }
        // The commission label is set on every bind, whatever the settlement data.
        mViewContract.setCommission("抽取佣金");
        try{
            // Float.parseFloat throws on a null or non-numeric commissionAmt. The catch then gives
            // the same "-¥0.00" with tips hidden as a zero or negative amount does. An amount of
            // "1.5" shows "-¥1.5" with tips visible.
            if (orderInfo.orderSettle != null && Float.parseFloat(orderInfo.orderSettle.commissionAmt) > 0) { // 佣金
                mViewContract.setCommissionPrice("-¥"+orderInfo.orderSettle.commissionAmt);
                mViewContract.setCommissionTipsVisibility(View.VISIBLE);
            }else{
                mViewContract.setCommissionPrice("-¥"+"0.00");
                mViewContract.setCommissionTipsVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            mViewContract.setCommissionPrice("-¥"+"0.00");
            mViewContract.setCommissionTipsVisibility(View.GONE);
        }


        // The amount is only checked for emptiness, not parsed, so "0" still shows a row reading
        // "-¥0".
        if (orderInfo.orderSettle != null && !TextUtils.isEmpty(orderInfo.orderSettle.baseLogisticsAmt)) { //履约服务费
            mViewContract.setBaseLogisticsServiceVisibility(View.VISIBLE);
            mViewContract.setBaseLogisticsAmt("履约服务费");
            mViewContract.setBaseLogisticsAmtPrice("-¥" + orderInfo.orderSettle.baseLogisticsAmt);
        }else{
            mViewContract.setBaseLogisticsServiceVisibility(View.GONE);
        }

        if (orderInfo != null && orderInfo.orderSettle != null) {
            // The text checks run before parseFloat, so a blank or non-numeric amount falls to the
            // else branch instead of throwing. In every fee block, the positive branch sets text,
            // hides tips and shows the row (hidden by default), and the else branch hides it.
            if (!TextUtils.isEmpty(orderInfo.orderSettle.shopInAmount) && Util.isNumeric(orderInfo.orderSettle.shopInAmount)
                    && Float.parseFloat(orderInfo.orderSettle.shopInAmount) > 0) { //质选增值服务费
                mViewContract.setAddValueService("质选增值服务费");
                mViewContract.setAddValueServicePrice("-¥" + orderInfo.orderSettle.shopInAmount);
                mViewContract.setAddValueServiceTipsVisibility(View.GONE);
                mViewContract.setAddValueServiceVisibility(View.VISIBLE);
            } else{
                mViewContract.setAddValueServiceVisibility(View.GONE);
            }
        }

        if (orderInfo != null && orderInfo.orderSettle != null) {
            // Same rule as the previous block: payChannelAmt must be non-empty, numeric and above
            // zero.
            if (!TextUtils.isEmpty(orderInfo.orderSettle.payChannelAmt) && Util.isNumeric(orderInfo.orderSettle.payChannelAmt)
                    && Float.parseFloat(orderInfo.orderSettle.payChannelAmt) > 0) { // 支付服务费
                mViewContract.setAddValuePayService("支付服务费");
                mViewContract.setAddValuePayServicePrice("-¥" + orderInfo.orderSettle.payChannelAmt);
                mViewContract.setAddValuePayServiceTipsVisibility(View.GONE);
                mViewContract.setAddValuePayServiceVisibility(View.VISIBLE);
            } else{
                mViewContract.setAddValuePayServiceVisibility(View.GONE);
            }
        }

        if (orderInfo != null && orderInfo.orderSettle != null) {
            // The rider delivery fee follows the same non-empty, numeric, positive rule.
            if (!TextUtils.isEmpty(orderInfo.orderSettle.callRiderDeliveryAmt) && Util.isNumeric(orderInfo.orderSettle.callRiderDeliveryAmt)
                    && Float.parseFloat(orderInfo.orderSettle.callRiderDeliveryAmt) > 0) { // 呼单配送费
                mViewContract.setAddValueCallriderService("呼单配送费");
                mViewContract.setAddValueCallriderServicePrice("-¥" + orderInfo.orderSettle.callRiderDeliveryAmt);
                mViewContract.setAddValueCallriderServiceTipsVisibility(View.GONE);
                mViewContract.setAddValueCallriderServiceVisibility(View.VISIBLE);
            } else{
               mViewContract.setAddValueCallriderServiceVisibility(View.GONE);
            }
        }

        if (orderInfo != null && orderInfo.orderSettle != null) {
            // The rider tip follows the same rule, and its else branch is the single unbraced
            // statement below.
            if (!TextUtils.isEmpty(orderInfo.orderSettle.callRiderTipAmt) && Util.isNumeric(orderInfo.orderSettle.callRiderTipAmt)
                    && Float.parseFloat(orderInfo.orderSettle.callRiderTipAmt) > 0) { // 呼单小费
                mViewContract.setAddValueCalltipService("呼单小费");
                mViewContract.setAddValueCalltipServicePrice("-¥" + orderInfo.orderSettle.callRiderTipAmt);
                mViewContract.setAddValueCalltipServiceTipsVisibility(View.GONE);
                mViewContract.setAddValueCalltipServiceVisibility(View.VISIBLE);
            } else
                 mViewContract.setAddValueCalltipServiceVisibility(View.GONE);
        }

        // Totals are drawn last, after every fee row above has been set.
        showTotalFee(orderInfo);

    }

    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    private void showTotalFee(OrderInfo orderInfo) {
        // Without order_total, none of the three total helpers run, so the income, customer pay
        // and other-service rows keep their earlier state.
        if (orderInfo.order_total == null) {
            return;
        }

        //显示BOSS实收
        showBossActualFee(orderInfo);
        //显示客户实付
        showCustomerActualFee(orderInfo);
        //显示众包信息
        showOtherActualFee(orderInfo);
    }

    private void showBossActualFee(OrderInfo orderInfo) {
        // title_after is appended when present, so title "A" with title_after "B" gives the
        // heading "AB".
        String realTitle = orderInfo.order_total.title;
        if (orderInfo.order_total.title_after != null) {
            realTitle += orderInfo.order_total.title_after;
        }
        mViewContract.setRealInComeTitle(realTitle);

        // The heading is set either way, but the amount row is shown only when shop_price exists.
        if (orderInfo.order_total.shop_price != null) {
            mViewContract.setRealIncomeVisibility(View.VISIBLE);
            mViewContract.setRealInCome("¥" + orderInfo.order_total.shop_price);
        } else {
            mViewContract.setRealIncomeVisibility(View.GONE);
        }
    }

    private void showCustomerActualFee(OrderInfo orderInfo) {
        // customer_title_after is appended the same way as title_after in showBossActualFee.
        String customerPayTitle = orderInfo.order_total.customer_title;
        if (orderInfo.order_total.customer_title_after != null) {
            customerPayTitle += orderInfo.order_total.customer_title_after;
        }
        mViewContract.setCustomerPayTitle(customerPayTitle);
        if (orderInfo.order_total.customer_price != null) {
            mViewContract.setCustomerPayPrice("¥" + orderInfo.order_total.customer_price);
            mViewContract.setCustomerPayPriceVisibility(View.VISIBLE);
        } else {
            mViewContract.setCustomerPayPriceVisibility(View.GONE);
        }
    }

    private void showOtherActualFee(OrderInfo orderInfo) {
        // Both rows are left untouched when zhongbao_service_cost is missing. Otherwise title and
        // desc each control their own row on their own.
        if (orderInfo.zhongbao_service_cost == null) {
            return;
        }
        if (orderInfo.zhongbao_service_cost.title != null) {
            mViewContract.setUseZhongbaoVisibility(View.VISIBLE);
            mViewContract.setUseZhongbao(orderInfo.zhongbao_service_cost.title);
        } else {
            mViewContract.setUseZhongbaoVisibility(View.GONE);
        }
        if (orderInfo.zhongbao_service_cost.desc != null) {
            mViewContract.setZhongbaoPriceVisibility(View.VISIBLE);
            mViewContract.setZhongbaoPrice(orderInfo.zhongbao_service_cost.desc);
        } else {
            mViewContract.setZhongbaoPriceVisibility(View.GONE);
        }
    }

    @Override
    public void onCommissionTipClick(){
        // Calling equals on the literal handles a null delivery_party. isSelf is true only for
        // exactly "self", so "ele-crowd" orders pass false.
        boolean isSelf = mOrderInfo != null && mOrderInfo.order_basic != null
                && "self".equals(mOrderInfo.order_basic.delivery_party);//是否是自配
        // The window gets the order stored by the last bindData, not a fresh copy.
        mViewContract.showCommissionWindow(isSelf,mOrderInfo);
    }
}
