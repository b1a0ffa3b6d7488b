/*
 * Gson type token that keeps the generic type List<ShopBiz>, so JSON can be parsed into a typed
 * list of business entries.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.type.ShopBiz;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PresenterShopQualificationEdit$3 extends TypeToken<List<ShopBiz>> {
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$3(PresenterShopQualificationEdit presenter) {
        this.this$0 = presenter;
    }
}
