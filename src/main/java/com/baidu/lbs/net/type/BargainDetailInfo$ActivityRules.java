/*
 * Carries the opening and closing time strings of a bargain activity's rules, tied to the
 * BargainDetailInfo passed at construction.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

public class BargainDetailInfo$ActivityRules {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String open_time;
    private String close_time;
    // detail info these rules belong to
    final BargainDetailInfo parent;

    /**
     * Stores the given info as the final parent; a null argument is kept as null.
     */
    public BargainDetailInfo$ActivityRules(BargainDetailInfo info) {
        parent = info;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }
}
