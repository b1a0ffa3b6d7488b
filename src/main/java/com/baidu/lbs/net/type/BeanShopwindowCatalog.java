package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.ShopWindowCatalogMo;

/**
 * The goods categories of a shop window, as the earlier screens name it: the same answer as ShopWindowCatalogMo.
 */
public class BeanShopwindowCatalog extends ShopWindowCatalogMo {
}
