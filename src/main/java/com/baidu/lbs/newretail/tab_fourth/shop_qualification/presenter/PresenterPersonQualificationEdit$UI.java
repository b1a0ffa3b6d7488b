/*
 * View callbacks for the personal qualification editor: a full render at start, partial refreshes
 * after a type pick or photo upload, loading and message feedback, and navigation to the type
 * dialog, the example, save or back.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;

import java.util.List;

public interface PresenterPersonQualificationEdit$UI {
    void showPersonView(
            boolean isRefuse,
            String refuseReason,
            String level3Name,
            boolean isShowExample,
            String realName,
            String typeNumber,
            List<ImageItem2> front,
            List<ImageItem2> frontback,
            List<ImageItem2> handPhoto
    );

    void showType(String level3Name);
    void showExample(boolean isShowExample);
    void showPhotoView(int position, List<ImageItem2> list);
    void hideLoading();
    void showLoading();
    void showMessage(String title);
    void gotoTypeDialog(List<QualificationType> type, QualificationType current);
    void gotoExample();
    /**
     * Reached from clickSave only after every check passes; gotoBack is the exit without checks.
     */
    void gotoSave(boolean changed, PersonQualificationEntity entity);
    void gotoBack(boolean changed);
}
