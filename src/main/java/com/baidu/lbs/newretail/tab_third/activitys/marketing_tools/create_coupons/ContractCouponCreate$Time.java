/*
 * Selects which bound, start or end, a setTime call updates.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public enum ContractCouponCreate$Time{
    start, end
}
