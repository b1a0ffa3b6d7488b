/*
 * Holds a bargain activity's basic rule as four strings exposed only through getters: price type,
 * conflict flag, daily limit and per-order limit. It also keeps a final link to the owning
 * BargainDetailInfo.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

public class BargainDetailInfo$BasicRule {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String takeout_price_type;
    private String is_conflict;
    private String day_limit_num;
    private String order_limit_num;
    // detail info this rule belongs to
    final BargainDetailInfo parent;

    public BargainDetailInfo$BasicRule(BargainDetailInfo info) {
        parent = info;
    }

    public String getTakeout_price_type() {
        return takeout_price_type;
    }

    public String getIs_conflict() {
        return is_conflict;
    }

    /**
     * The limit is kept as text, so a caller must parse it before comparing counts.
     */
    public String getDay_limit_num() {
        return day_limit_num;
    }

    public String getOrder_limit_num() {
        return order_limit_num;
    }
}
