/*
 * Pairs a shop id with the list of categories linked to it, each a CategoryMo tree. Every accessor
 * checks AndroidInstantRuntime.support for its key before touching a field; when supported, the
 * value comes from or goes to ipc$dispatch instead.
 */
package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

/**
 * 货架关联的分类
 */
public class CategoryListMo {

    private static transient IpChange $ipChange;

    private long shopId;
    private List<CategoryMo> catList;

    public long getShopId() {
        IpChange ipChange = $ipChange;
        // A dispatched result is cast to Long and unboxed, so a handler for this key must return a
        // non-null Long.
        return AndroidInstantRuntime.support(ipChange, "2139432191") ? ((Long) ipChange.ipc$dispatch("2139432191",
                new Object[]{this})).longValue() : this.shopId;
    }

    public void setShopId(long shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1622916827")) {
            // The primitive id is boxed with Long.valueOf to fit the Object[] argument array.
            ipChange.ipc$dispatch("-1622916827", new Object[]{this, Long.valueOf(shopId)});
            return;
        }
        this.shopId = shopId;
    }

    public List<CategoryMo> getCatList() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2075562323") ? (List) ipChange.ipc$dispatch("-2075562323",
                new Object[]{this}) : this.catList;
    }

    public void setCatList(List<CategoryMo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-815975593")) {
            ipChange.ipc$dispatch("-815975593", new Object[]{this, list});
            return;
        }
        this.catList = list;
    }
}
