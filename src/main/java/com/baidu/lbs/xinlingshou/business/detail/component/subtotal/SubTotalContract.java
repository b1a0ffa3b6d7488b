/*
 * Declares the two sides of an order subtotal section. The presenter receives an OrderInfo through
 * bindData and a tap on the commission tip. The view exposes setters for each row of the
 * breakdown, such as logistics, value-added services, commission, discount, customer payment and
 * income. Most rows are set through an int visibility plus one or more text values. The view also
 * provides its Context.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.subtotal;

import android.content.Context;

import com.valravel.ebai.baselib.model.OrderInfo;

public interface SubTotalContract {
    public interface SubTotalPresenterContract {
        /**
         * The view forwards a commission-tip tap here; the presenter's reaction is defined by the
         * implementation.
         */
        void onCommissionTipClick();
        void bindData(OrderInfo data);
    }

    /**
     * Every method besides getContext takes only strings, ints or a boolean with an OrderInfo, so
     * the presenter does all formatting and the view only displays.
     */
    public interface SubTotallViewContract {
        void setDeliveryVisibility(int visibility);
        void setBaseLogisticsServiceVisibility(int visibility);
        void setBaseLogisticsAmtPrice(String price);
        void setBaseLogisticsAmt(String amount);

        /**
         * Each value-added service below uses the same four calls: row visibility, label, price
         * and the visibility of its tips.
         */
        void setAddValueCalltipServiceVisibility(int visibility);
        void setAddValueCalltipService(String service);
        void setAddValueCalltipServicePrice(String amount);
        void setAddValueCalltipServiceTipsVisibility(int visibility);

        void setAddValueServiceVisibility(int visibility);
        void setAddValueService(String service);
        void setAddValueServicePrice(String price);
        void setAddValueServiceTipsVisibility(int visibility);

        void setAddValuePayServiceVisibility(int visibility);
        void setAddValuePayService(String service);
        void setAddValuePayServicePrice(String price);
        void setAddValuePayServiceTipsVisibility(int visibility);

        void setAddValueCallriderServiceVisibility(int visibility);
        void setAddValueCallriderService(String service);
        void setAddValueCallriderServicePrice(String price);
        void setAddValueCallriderServiceTipsVisibility(int visibility);

        /**
         * Supplies the title and body for the logistics explanation dialog before it is shown.
         */
        void initLogisticsDialogContent(String title, String content);

        /**
         * Passes the OrderInfo along with the flag, so the view can fill the commission window
         * from the order.
         */
        void showCommissionWindow(boolean show, OrderInfo info);
        void setCommissionTipsVisibility(int visibility);
        void setCommission(String commission);
        void setCommissionPrice(String commissionPrice);
        void setCommissionDialogTitle(String title, String content);
        void setTotalVisibility(int visibility);
        /**
         * The total row takes a name, a price and a type string in one call.
         */
        void setTotalInfo(String name, String price, String type);

        void setDiscountInfo(String name, String discountPrice);
        void setDiscountTipsVisibility(int visibility);

        void setCustomerPayTitle(String customerTitle);
        void setCustomerPayPrice(String customerPayPrice);
        void setCustomerPayPriceVisibility(int visibility);

        void setZhongbaoPrice(String price);
        void setZhongbaoPriceVisibility(int visibility);

        void setRealInCome(String customerIncomePrice);
        void setRealIncomeVisibility(int visibility);

        void setColdChainVisibility(int visibility);
        void setColdChainInfo(String title, String info);

        void setShopCardInfo(String title, String info);
        void setDeliveryInfo(String title, String price);
        void setMedicalInfo(String title, String info);

        void setRealInComeTitle(String title);

        void setMealVisibility(int visibility);
        void setMealInfo(String left, String title);

        void setUseZhongbao(String content);
        void setUseZhongbaoVisibility(int visibility);

        /**
         * Lets the presenter obtain a Context through the view contract.
         */
        Context getContext();
    }

}
