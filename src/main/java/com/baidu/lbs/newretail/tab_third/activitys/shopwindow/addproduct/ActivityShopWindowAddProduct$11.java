/*
 * Captures the generic type List of SkuList so fastjson can parse the search screen's returned
 * JSON into typed objects in onActivityResult.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;

import com.alibaba.fastjson.TypeReference;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList;

import java.util.List;

public class ActivityShopWindowAddProduct$11 extends TypeReference<List<BeanShopWindowOnlineProduct.SkuList>> {
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$11(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }
}
