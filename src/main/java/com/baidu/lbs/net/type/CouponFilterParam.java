/*
 * Holds one coupon filter option with its city and shop list, and defines when two options count
 * as the same.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CouponFilterParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String city_id;
    public String city_name;
    public String id;
    public boolean isSelected;
    public String name;
    public Shop[] shop_list;
    public int total;

    public boolean equals(Object o) {
        boolean matches = true;
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 1642, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 1642, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (!(o instanceof CouponFilterParam)) {
            return false;
        } else {
            CouponFilterParam couponFilter = (CouponFilterParam) o;
            // An id of "-1" compares by city instead of by id. For example, this.id "-1" with
            // city_id "300" equals any CouponFilterParam whose city_id is "300", whatever that
            // object's id is.
            if ("-1".equals(this.id) && this.city_id != null && this.city_id.equals(couponFilter.city_id)) {
                return true;
            }
            // Otherwise only a non-null id other than "-1" can match, and it must equal the other
            // object's id. A null id, or a "-1" id with no city match, returns false.
            if ("-1".equals(this.id) || this.id == null || !this.id.equals(couponFilter.id)) {
                matches = false;
            }
            return matches;
        }
    }
}
