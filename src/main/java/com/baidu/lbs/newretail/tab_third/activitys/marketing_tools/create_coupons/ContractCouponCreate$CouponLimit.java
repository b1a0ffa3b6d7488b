/*
 * Two modes for the coupon quantity limit. The presenter sends total as rule "2" and everyDay as
 * rule "1".
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public enum ContractCouponCreate$CouponLimit {
    total, everyDay
}
