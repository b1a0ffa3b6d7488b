/*
 * Callbacks the presenter uses to show a message, mark a rejected field and report the created
 * coupon.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public interface ContractCouponCreate$ViewContractCouponCreate{
    void toast(String msg);

    void showErrText(ContractCouponCreate$ErrType type);

    void onCreateSuccess(String id);
}
