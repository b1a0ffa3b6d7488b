/*
 * Carries a shop's health status as two strings, a healthy-or-good flag and a not-standard count.
 * Each has a plain getter and setter that store values without checks.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

public class BeanShopHealthyStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String is_healthy_or_good;
    private String not_standard_no;

    public String getIs_healthy_or_good() {
        return is_healthy_or_good;
    }

    public void setIs_healthy_or_good(String is_healthy_or_good) {
        this.is_healthy_or_good = is_healthy_or_good;
    }

    public String getNot_standard_no() {
        return not_standard_no;
    }

    public void setNot_standard_no(String not_standard_no) {
        this.not_standard_no = not_standard_no;
    }
}
