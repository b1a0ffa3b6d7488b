/*
 * Names the input field the view should mark when validation rejects it.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public enum ContractCouponCreate$ErrType {
    threshold, price, validTime, amount
}
