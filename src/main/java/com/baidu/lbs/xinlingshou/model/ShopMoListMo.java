/*
 * Wraps a list of ShopMo records together with a total, exposed through getters and setters that
 * run the same support-then-dispatch check as ShopMo before touching a field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ShopMoListMo {
    private static transient IpChange $ipChange;

    private List<ShopMo> shopList;
    /**
     * The total is kept as a String, not a number, so any arithmetic or comparison with the list
     * size needs a parse by the caller.
     */
    private String total;

    /**
     * Returns the stored list itself, or null if it was never set; it is not copied or wrapped.
     */
    public List<ShopMo> getShopList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1508568285")) {
            return (List) ipChange.ipc$dispatch("1508568285", new Object[]{this});
        }
        return shopList;
    }

    public void setShopList(List<ShopMo> shopList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-968568689")) {
            ipChange.ipc$dispatch("-968568689", new Object[]{this, shopList});
            return;
        }
        this.shopList = shopList;
    }

    public String getTotal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-510981832")) {
            return (String) ipChange.ipc$dispatch("-510981832", new Object[]{this});
        }
        return total;
    }

    public void setTotal(String total) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-464167362")) {
            ipChange.ipc$dispatch("-464167362", new Object[]{this, total});
            return;
        }
        this.total = total;
    }
}
