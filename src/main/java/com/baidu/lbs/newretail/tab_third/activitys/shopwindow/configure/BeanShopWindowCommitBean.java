/*
 * Mutable pair of a product's sku id and its name, set by the constructor and changed through
 * plain setters. Neither field is checked, so either may be null.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.meituan.robust.ChangeQuickRedirect;

public class BeanShopWindowCommitBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sku_id;
    private String upc_name;

    public BeanShopWindowCommitBean(String sku_id, String upc_name) {
        this.sku_id = sku_id;
        this.upc_name = upc_name;
    }

    public String getSku_id() {
        return this.sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getUpc_name() {
        return this.upc_name;
    }

    public void setUpc_name(String upc_name) {
        this.upc_name = upc_name;
    }
}
