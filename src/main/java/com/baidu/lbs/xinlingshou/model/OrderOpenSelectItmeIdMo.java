/*
 * Carries a sku_id and icsku_id pair, each normalised by its setter.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * 订单开放商品用来传的地方
 */
public class OrderOpenSelectItmeIdMo implements Serializable {
    // 用来设置成功的id
    String sku_id;
    // 用来取的icsku_id
    String icsku_id;

    public String getSku_id() {
        return sku_id;
    }

    /**
     * The setters store an empty string in place of null. The fields start as null, though, so a
     * getter still returns null until its setter has run.
     */
    public void setSku_id(String sku_id) {
        if (sku_id == null) {
            this.sku_id = "";
        } else {
            this.sku_id = sku_id;
        }
    }

    public String getIcsku_id() {
        return icsku_id;
    }

    public void setIcsku_id(String icsku_id) {
        if (icsku_id == null) {
            this.icsku_id = "";
        } else {
            this.icsku_id = icsku_id;
        }
    }
}
