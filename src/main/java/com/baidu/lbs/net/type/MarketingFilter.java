/*
 * Holds the option lists for filtering marketing activities (types, activity states, and cities
 * with their shops) and resets their selection flags to a default. initIsSelected walks each of
 * the three top-level lists and selects the entries that match a marker value: menu_id "0" for
 * types, state_id "1" for states and city_id "-1" for cities. Every other non-null entry is
 * deselected. Each of the five methods first offers the call to PatchProxy, which can run in place
 * of the body.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * @ClassName: MarketingFilter
 * @Description: 营销活动的筛选条件
 */

public class MarketingFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MarketingFilterType> type;

    public List<MarketingFilterStatus> activity_state;

    public List<MarketingFilterCity> city_shop_list;


    /**
     * 初始化筛选条件的默认选中状态
     */
    public void initIsSelected() {

        // When PatchProxy reports a patch for this method, the dispatcher runs instead and the
        // reset below is skipped entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1755, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1755, new Class[0], Void.TYPE);
            return;
        }
        // A null list is skipped, and null items keep no flag because both branches require item
        // != null; e.g. menu_ids "0", "5", null give selected true, false, and the null is left
        // alone.
        if (type != null) {
            for (MarketingFilterType item : type) {
                if (item != null && item.isTypeAll()) {
                    item.isSelected = true;
                } else if (item != null) {
                    item.isSelected = false;
                }
            }
        }

        // Only states with state_id "1" end up selected, and all others are cleared, so calling
        // this twice gives the same flags as calling it once.
        if (activity_state != null) {
            for (MarketingFilterStatus item : activity_state) {
                if (item != null && item.isStatusDoing()) {
                    item.isSelected = true;
                } else if (item != null) {
                    item.isSelected = false;
                }
            }
        }

        // Cities are reset, but the MarketingFilterShop entries inside each city's shop_list keep
        // whatever isSelected they had; isShopAll is not consulted here.
        if (city_shop_list != null) {
            for (MarketingFilterCity item : city_shop_list) {
                if (item != null && item.isCityAll()) {
                    item.isSelected = true;
                } else if (item != null) {
                    item.isSelected = false;
                }
            }
        }
    }

    /**
     * The four option classes are inner (non-static), so each instance needs an enclosing
     * MarketingFilter.
     */
    public class MarketingFilterType {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String menu_id;
        public String name;

        public boolean isSelected;

        public boolean isTypeAll() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1754, new Class[0], Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1754, new Class[0], Boolean.TYPE);
            }
            // Constant-first equals: a null menu_id gives false instead of throwing.
            return "0".equals(menu_id);
        }

    }

    public class MarketingFilterStatus {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String state_id;
        public String name;

        public boolean isSelected;

        public boolean isStatusDoing() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1753, new Class[0], Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1753, new Class[0], Boolean.TYPE);
            }
            return "1".equals(state_id);
        }
    }

    public class MarketingFilterCity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String city_id;
        public String city_name;
        public List<MarketingFilterShop> shop_list;
        /**
         * shop_total is a separate value; nothing in this class derives it from shop_list's size.
         */
        public int shop_total;

        public boolean isSelected;

        public boolean isCityAll() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1751, new Class[0], Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1751, new Class[0], Boolean.TYPE);
            }
            return "-1".equals(city_id);
        }
    }

    public class MarketingFilterShop {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String city_id;
        public String shop_id;
        public String city_name;
        public String shop_name;

        public boolean isSelected;

        public boolean isShopAll() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1752, new Class[0], Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1752, new Class[0], Boolean.TYPE);
            }
            // Shops use the same "-1" marker that isCityAll uses for cities.
            return "-1".equals(shop_id);
        }
    }


}
