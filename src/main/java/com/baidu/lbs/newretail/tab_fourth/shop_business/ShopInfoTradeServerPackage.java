package com.baidu.lbs.newretail.tab_fourth.shop_business;

/**
 *
 * 第四tab线上业务 接口返回的实体
 *
 */
public class ShopInfoTradeServerPackage {

    /**
     * Both statuses stay raw strings, and nothing in this class parses them.
     */
    public String eleSign;//	线上业务：饿了么状态
    public String baiduSign;//	线上业务：百度状态


}
