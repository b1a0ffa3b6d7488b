/*
 * Gson type token for List<QualificationCity>, used by the region callback to parse the stored
 * "address.json" content back into a list.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.type.QualificationCity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PresenterShopQualificationEdit$5$2 extends TypeToken<List<QualificationCity>> {
    final PresenterShopQualificationEdit$5 this$1;

    PresenterShopQualificationEdit$5$2(PresenterShopQualificationEdit$5 callback) {
        this.this$1 = callback;
    }
}
