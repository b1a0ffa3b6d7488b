/*
 * Platform choice. The presenter sends all as "0", ele as "2" and any other value as "1".
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public enum ContractCouponCreate$Platform {
    all, ele, baidu
}
