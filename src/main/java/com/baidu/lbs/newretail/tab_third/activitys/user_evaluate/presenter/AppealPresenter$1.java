/*
 * Gson type token capturing List<ImageItem>, so AppealPresenter.getPhotoList can deserialize a
 * JSON array string into that list despite generic type erasure.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AppealPresenter$1 extends TypeToken<List<ImageItem>> {
    final AppealPresenter presenter;

    AppealPresenter$1(AppealPresenter presenter) {
        this.presenter = presenter;
    }
}
