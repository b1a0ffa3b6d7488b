/*
 * Target customer choice. The presenter sends all, news and eleVip as user tags "0", "1" and "3".
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public enum ContractCouponCreate$CustomerType {
    all, news, eleVip
}
