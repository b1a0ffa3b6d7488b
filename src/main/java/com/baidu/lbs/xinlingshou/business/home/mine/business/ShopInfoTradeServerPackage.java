/*
 * Plain holder for two sign strings, baiduSign and eleSign.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

public class ShopInfoTradeServerPackage {
    public String baiduSign;
    public String eleSign;

    public ShopInfoTradeServerPackage() {
    }
}
