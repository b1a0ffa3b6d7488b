/*
 * nil means not chosen yet and fails validation; non means no minimum spend; exist requires a
 * positive threshold amount.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public enum ContractCouponCreate$Threshold {
    nil, non, exist
}
