/*
 * Empty interface whose name prefixes the related contract types in this package.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

public interface ContractCouponCreate {
}
