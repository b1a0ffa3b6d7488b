/*
 * Pairs a global-sync flag with a delivery-time source code, both kept as strings.
 */
package com.baidu.lbs.xinlingshou.model;

public class ShopInfoTradeGlobal implements java.io.Serializable {

    /**
     * 0	非全局同步
     * 1	全局同步
     */
    public String isglobal;

    /**
     * 1	自定义配送时间
     * 2	商家营业时间
     */
    public String value;
}
