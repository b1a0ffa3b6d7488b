package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;

/**
 * A shop window and its goods, as the earlier screens name it: the same answer as
 * ShopWindowOnlineProductMo, whose SkuList and Photos these screens use.
 */
public class BeanShopWindowOnlineProduct extends ShopWindowOnlineProductMo {
}
