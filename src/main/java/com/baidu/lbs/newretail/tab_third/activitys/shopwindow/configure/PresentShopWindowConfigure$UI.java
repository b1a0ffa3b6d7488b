/*
 * Screen side of the shop window configuration presenter. The presenter calls these methods after
 * it changes its product list or mode, and passes the list when the screen needs it to rebind.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;

import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList;

import java.util.List;

public interface PresentShopWindowConfigure$UI {
    void addProduct(List<BeanShopWindowOnlineProduct.SkuList> list);

    void deletedProduct();

    void initProducts();

    void initRecyclerView(List<BeanShopWindowOnlineProduct.SkuList> list);

    void reSetMode(boolean canShowAiMode, boolean isAiMode);

    void reSetTitle(String title, List<BeanShopWindowOnlineProduct.SkuList> list);

    void resultProducts();

    void save();
}
