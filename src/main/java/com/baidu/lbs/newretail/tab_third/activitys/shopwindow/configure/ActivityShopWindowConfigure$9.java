/*
 * Captures the generic type List<BeanShopWindowOnlineProduct.SkuList>. fastjson can then parse the
 * JSON array returned by the add-product screen into typed SkuList elements.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.alibaba.fastjson.TypeReference;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;

import java.util.List;

public class ActivityShopWindowConfigure$9 extends TypeReference<List<BeanShopWindowOnlineProduct.SkuList>> {
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$9(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }
}
