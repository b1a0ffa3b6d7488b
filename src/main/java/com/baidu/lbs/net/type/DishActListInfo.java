/*
 * Holds one page of dish activities together with paging counts, creation limits and the city and
 * shop list, and renders them as text.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class DishActListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public City[] city_shop_list;
    public int create_act_shop_num;
    public int cur_page;
    public DishActListInfo$DishActLimit dishact_limit;
    public List<DishActInfo> dishact_list;
    public int per_page;
    public int total;

    /**
     * The city array is printed through Arrays.toString so that its elements appear. dishact_list
     * uses the list's own toString, which prints each DishActInfo through its toString. Null
     * fields print as null.
     */
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1644, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1644, new Class[0], String.class);
        }
        return "DishActListInfo{cur_page=" + this.cur_page + ", per_page=" + this.per_page + ", total=" + this.total + ", create_act_shop_num=" + this.create_act_shop_num + ", dishact_limit=" + this.dishact_limit + ", dishact_list=" + this.dishact_list + ", city_shop_list=" + Arrays.toString(this.city_shop_list) + '}';
    }
}
