/*
 * Pairs a SKU id with a UPC name as a plain mutable holder. Both come in through the constructor
 * and can be replaced through the setters, with no checks on null or empty values.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

public class BeanShopWindowCommitBean {
    private String sku_id;
    private String upc_name;

    public BeanShopWindowCommitBean(String sku_id, String upc_name) {
        this.sku_id = sku_id;
        this.upc_name = upc_name;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getUpc_name() {
        return upc_name;
    }

    public void setUpc_name(String upc_name) {
        this.upc_name = upc_name;
    }
}
