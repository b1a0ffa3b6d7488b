/*
 * View callbacks for the main-qualification screen: showMainView gets every field preformatted as
 * text, and gotoExample opens the example.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;

import java.util.List;

public interface PresenterMainQualification$UI {
    void gotoExample();

    void showMainView(String type, String companyName, String companyPerson, String companyAddress, String companyId, String validTime, boolean isQualified, List<PhotoInfo2> photos);
}
