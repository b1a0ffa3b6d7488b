/*
 * Holds a shop's id and name together with its city id and name.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class EventShopInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String city_id;
    public String city_name;
    public String shop_id;
    public String shop_name;

    /**
     * Ignores this instance's fields and returns a new object filled with the same fixed constant
     * values on every call. Each caller therefore gets a separate copy it can change.
     */
    public EventShopInfo getInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1650, new Class[0], EventShopInfo.class)) {
            return (EventShopInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1650, new Class[0], EventShopInfo.class);
        }
        EventShopInfo shopInfo = new EventShopInfo();
        shopInfo.shop_id = "14911251399082854765";
        shopInfo.shop_name = "测试-QA-客户端";
        shopInfo.city_id = "300";
        shopInfo.city_name = "湖州";
        return shopInfo;
    }
}
