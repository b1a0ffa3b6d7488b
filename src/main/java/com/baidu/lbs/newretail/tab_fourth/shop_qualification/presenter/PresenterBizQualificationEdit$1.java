/*
 * Captures the full generic type List<ImageItem> in a Gson TypeToken, so uploadPhotos can pass
 * getType() to Gson and get a typed list back.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PresenterBizQualificationEdit$1 extends TypeToken<List<ImageItem>> {
    final PresenterBizQualificationEdit presenter;

    PresenterBizQualificationEdit$1(PresenterBizQualificationEdit presenter) {
        this.presenter = presenter;
    }
}
