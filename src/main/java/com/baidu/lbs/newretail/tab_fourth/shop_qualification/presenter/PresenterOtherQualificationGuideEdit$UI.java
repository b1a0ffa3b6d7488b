/*
 * View callbacks for the other-qualification list editor: the presenter uses them to render the
 * list, apply one insert, delete or update, show loading or a message, and navigate to save or to
 * item editing.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;

import java.util.List;

public interface PresenterOtherQualificationGuideEdit$UI {
    void showView(List<OtherQualificationEntity> entity);
    void showInsertView(OtherQualificationEntity entity);
    void showDeleteView(int position);
    void showUpdateView(int position, OtherQualificationEntity entity);
    void hideLoading();
    void showLoading();
    void showMessage(String title);
    void gotoSave(boolean changed, OtherQualificationEntity entity);
    void gotoOtherQualificationEdit(int position, OtherQualificationEntity entity);
}
