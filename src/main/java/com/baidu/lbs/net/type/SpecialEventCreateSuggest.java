/*
 * Holds suggested order and dish limits for creating an event, plus the cities and shops involved.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SpecialEventCreateSuggest implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    public City[] city_shop_list;
    public int dish_num_limit;
    public int order_num_limit;

    /**
     * Prints only the length of the city array, or the text null when the array is null. For three
     * cities the output ends with city_shop_list.length:3.
     */
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1673, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1673, new Class[0], String.class);
        }
        return "order_num_limie:" + this.order_num_limit + ", dish_num_limit:" + this.dish_num_limit + ", city_shop_list.length:" + (this.city_shop_list == null ? "null" : String.valueOf(this.city_shop_list.length));
    }
}
