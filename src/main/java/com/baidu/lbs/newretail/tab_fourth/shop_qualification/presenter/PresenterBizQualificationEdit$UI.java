/*
 * View callbacks driven by the edit presenter. The show methods fill or refresh single fields. The
 * goto methods hand control to another screen or flow, and their isChange flag tells whether the
 * working entity differs from the original by equals.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;

import java.util.List;

public interface PresenterBizQualificationEdit$UI {
    void gotoBack(boolean isChange);

    void gotoExample();

    void gotoSave(boolean isChange, BizQualificationEntity entity);

    void gotoTypeView(List<QualificationType> types, QualificationType selected);

    /**
     * validTime is the raw value held on the entity: seconds once updateValidTime has run, and 0
     * when isLongTime is true.
     */
    void gotoValidTime(boolean isLongTime, long validTime);

    void hideLoading();

    /**
     * Every text argument arrives non-null. When called from init, photos holds at most the first
     * stored photo.
     */
    void showBizView(boolean hasReason, String reason, String type, boolean isRestaurant, String companyName, String companyPerson, String companyAddress, String companyId, String validTime, List<ImageItem2> photos);

    void showExample(boolean isRestaurant);

    void showLoading();

    void showMessage(String message);

    void showPhotoView(List<ImageItem2> photos);

    void showType(String type);

    void showValidTime(String validTime);
}
