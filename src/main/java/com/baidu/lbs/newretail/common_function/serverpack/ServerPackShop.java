/*
 * Reads the yellow_prompt of the current shop detail from ShopInfoDetailManager on every call, so
 * results follow the most recently loaded detail. Each getter dereferences the detail and its
 * prompt without checks, relying on ServerPackNonNullHandler to check them first.
 */
package com.baidu.lbs.newretail.common_function.serverpack;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;

public class ServerPackShop implements IServerpack {
    ShopInfoDetailManager shopInfoDetailManager = ShopInfoDetailManager.getInstance();

    @Override
    public String isDisplay() {
        // The boolean is turned into "1" or "0", the strings ServerPackManager compares against.
        return shopInfoDetailManager.getShopInfoDetail().yellow_prompt.isDisplay() ? "1":"0";
    }

    @Override
    public String getMessage() {
        return shopInfoDetailManager.getShopInfoDetail().yellow_prompt.getMsg();
    }

    @Override
    public String getUrl() {
        return shopInfoDetailManager.getShopInfoDetail().yellow_prompt.getUrl();
    }

    @Override
    public String getType() {
        return shopInfoDetailManager.getShopInfoDetail().yellow_prompt.getType();
    }

    @Override
    public String getOnline() {
        return shopInfoDetailManager.getShopInfoDetail().yellow_prompt.getOnline();
    }

    @Override
    public String getCapacity() {
        return shopInfoDetailManager.getShopInfoDetail().yellow_prompt.getCapacity();
    }


}
