/*
 * Gson type token that records the full generic type List<ShopCategory>, which a plain class
 * literal cannot carry, so JSON can be parsed into a typed category list.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.type.ShopCategory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PresenterShopQualificationEdit$1 extends TypeToken<List<ShopCategory>> {
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$1(PresenterShopQualificationEdit presenter) {
        this.this$0 = presenter;
    }
}
