/*
 * Carries a shop's marketing activities and flattens them into one mixed list for display.
 * getMarketingWrapper adds, in a fixed order, an optional summary String, then the platform tool
 * block as a single element, then every entry of shop_marketing followed by marketing_list.
 * Callers must tell the element types apart, because the list holds Strings, WaimaiMarketing and
 * ShopMarketing objects.
 */
package com.baidu.lbs.net.type;

import com.baidu.lbs.waimai.antispam.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MarketingListInfo
 * @Description: 营销活动list的对象封装
 */

public class MarketingListInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** 进行中的营销活动个数 */
    public String marketing_num;

    /** 外卖活动list */
    public WaimaiMarketing waimai_marketing;


    /** 店铺营销活动list */
    public List<ShopMarketing> shop_marketing;

    /** 店铺营销活动list */
    public List<ShopMarketing> marketing_list;


    /** 将营销活动数据统一聚合到list中,并返回 */
    public List<Object> getMarketingWrapper() {
        // If PatchProxy handles this method, its list is returned and none of the assembly below
        // runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1762, new Class[0], List.class)) {
            return (List<Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1762, new Class[0], List.class);
        }

        List<Object> marketingWrapper = new ArrayList<>();
        // The summary line is skipped when marketing_num is empty or "0"; e.g. "3" puts one String
        // with 3 embedded at index 0, ahead of every other element.
        if (!Utils.isEmpty(marketing_num) && !"0".equals(marketing_num)) {
            marketingWrapper.add("店铺有" + marketing_num + "个活动火热进行中");
        }

        // The whole WaimaiMarketing block goes in as one element, and only when its list has
        // items, so a block with content but an empty list is dropped.
        if (waimai_marketing != null && !Utils.isListEmpty(waimai_marketing.list)) {
            marketingWrapper.add(waimai_marketing);
        }
        if (!Utils.isListEmpty(shop_marketing)) {
            marketingWrapper.addAll(shop_marketing);
        }
        // Both lists are appended without deduplication, so an entry present in shop_marketing and
        // marketing_list appears twice.
        if (!Utils.isListEmpty(marketing_list)) {
            marketingWrapper.addAll(marketing_list);
        }
        return marketingWrapper;
    }


    /**
     * The platform's marketing tools; each entry of list is one tool with its sub-actions.
     */
    public static class WaimaiMarketing implements Serializable {
        public String name;
        public String icon;
        public String icon_remind;
        public String skip_url;
        public String content;
        public String button_name;
        public String button_is_show;
        public List<MarketingDetail> list;

        public static class MarketingDetail implements Serializable {
            public String name;
            public List<ActionDetail> sublist;

            /** One action of a tool: its subsidy (butie) and what it does. */
            public static class ActionDetail implements Serializable {
                public String butie;
                public String content;
            }
        }
    }

    /**
     * A marketing tool of the shop; button_is_show "1" lets it open skip_url.
     */
    public static class ShopMarketing implements Serializable {
        public String name;
        public String icon;
        public String icon_remind;
        public String skip_url;
        public String content;
        public String button_name;
        public String button_is_show;
    }
}
