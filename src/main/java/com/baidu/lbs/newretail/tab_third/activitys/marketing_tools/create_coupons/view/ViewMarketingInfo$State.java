/*
 * Two display states for ViewMarketingInfo; only disable changes its text colour.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import com.meituan.robust.ChangeQuickRedirect;

public enum ViewMarketingInfo$State {
    normal, disable;
    public static ChangeQuickRedirect changeQuickRedirect;
}
