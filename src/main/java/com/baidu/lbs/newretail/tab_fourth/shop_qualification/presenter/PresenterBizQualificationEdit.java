/*
 * Backs the screen that edits a regular shop qualification. init deep-copies the given entity and
 * fills the view, the update methods write each user edit straight into that private copy, and the
 * click methods read it to open pickers, validate and save, or go back. The caller keeps the
 * original entity and passes it to clickSave and clickBack, which compare it with the copy by
 * equals to report a change. init must first receive a non-null entity, since the other methods
 * dereference the entity field without a null check, apart from clickSave, clickBack and
 * getEntity.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;

import android.text.TextUtils;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.State;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.Type;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterBizQualificationEdit extends BasePresenter<PresenterBizQualificationEdit$UI> {

    /**
     * Patch redirect consulted by the PatchProxy.isSupport check at the top of each method; when a
     * patch takes the call, accessDispatch runs it and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Working copy owned by this presenter: null until init gets a non-null entity, then mutated
     * in place by every update method.
     */
    private BizQualificationEntity entity;

    public PresenterBizQualificationEdit(PresenterBizQualificationEdit$UI ui) {
        super(ui);
    }

    /**
     * 常规店铺资质初始化
     */
    public void init(BizQualificationEntity entity) {

        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3707, new Class[]{BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3707, new Class[]{BizQualificationEntity.class}, Void.TYPE);
            return;
        }

        if (entity != null) {
            Gson gson = new Gson();
            // The Gson JSON round trip builds a separate object, so edits here do not touch the
            // caller's instance, which later serves as oldEntity for change detection.
            this.entity = gson.fromJson(gson.toJson(entity), BizQualificationEntity.class);
        } else {
            // A null argument keeps the previous entity (still null on a first call) and makes no
            // view call.
            return;
        }

        // hasReason is true only when the state equals State.refuse; the reason text is passed
        // either way.
        boolean hasReason = QualificationConst.State.refuse.equals(this.entity.getState());
        String reason = TextUtils.isEmpty(this.entity.getReason()) ? "" : this.entity.getReason();
        String companyName = TextUtils.isEmpty(this.entity.getCompanyName()) ? "" : this.entity.getCompanyName();
        String companyPerson = TextUtils.isEmpty(this.entity.getLegalName()) ? "" : this.entity.getLegalName();
        String companyId = TextUtils.isEmpty(this.entity.getTypeNumber()) ? "" : this.entity.getTypeNumber();
        String companyAddress = TextUtils.isEmpty(this.entity.getCompanyAddress()) ? "" : this.entity.getCompanyAddress();
        // isLongTime wins and shows a resource string. Otherwise 0 means unset and shows an empty
        // string, and any other value is formatted as seconds by Util.secTime2YMDCross.
        String validTime = this.entity.isLongTime() ? ResUtil.getStringRes(2131231295) : this.entity.getValidTime() == 0 ? "" : Util.secTime2YMDCross(this.entity.getValidTime());
        QualificationDetail detail = this.entity.getDetail();
        String type = "";
        boolean isQualified = false;
        List<ImageItem2> photos = new ArrayList<>();

        if (detail != null) {
            type = detail.getTypeName();
            // True only when the level-2 code maps to BIZ_RESTAURANT; it fills the view's
            // isRestaurant parameter.
            isQualified = QualificationConst.Type.getType(detail.getLevel2type()) == QualificationConst.Type.BIZ_RESTAURANT;
            if (!CollectionUtil.isEmpty(detail.getPhotos())) {
                // Only the first stored photo is previewed, through its baiduUrl.
                ImageItem2 item2 = new ImageItem2(detail.getPhotos().get(0).baiduUrl, false);
                photos.add(item2);
            }
        }

        getView().showBizView(hasReason, reason, type, isQualified, companyName, companyPerson, companyAddress, companyId, validTime, photos);
    }

    /**
     * 点击选择资质类型
     */
    public void clickQualificationType(QualificationType type) {

        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 3708, new Class[]{QualificationType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 3708, new Class[]{QualificationType.class}, Void.TYPE);
            return;
        }

        // No picker opens when the type is null or CollectionUtil.isEmpty reports its level list
        // empty; getLevel() supplies the picker's options.
        if (type == null || CollectionUtil.isEmpty(type.getLevel())) {
            return;
        }

        QualificationType selected = null;
        QualificationDetail detail = entity.getDetail();

        if (detail != null) {
            // selected stays null without a detail. Otherwise QualificationUtil.getType resolves
            // the current level-2 code against the given type, and the result is passed as the
            // picker's current selection.
            selected = QualificationUtil.getType(detail.getLevel2type(), type);
        }

        getView().gotoTypeView(type.getLevel(), selected);
    }

    /**
     * 点击选择有效期
     */
    public void clickValidTime() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3709, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3709, new Class[0], Void.TYPE);
        } else {
            // Passes the stored values unchanged, so the picker gets seconds, or 0 together with
            // isLongTime true.
            getView().gotoValidTime(entity.isLongTime(), entity.getValidTime());
        }
    }

    /**
     * 点击示例
     */
    public void clickExample() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3710, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3710, new Class[0], Void.TYPE);
        } else {
            getView().gotoExample();
        }
    }

    /**
     * 点击保存
     */
    public void clickSave(BizQualificationEntity oldEntity) {

        if (PatchProxy.isSupport(new Object[]{oldEntity}, this, changeQuickRedirect, false, 3711, new Class[]{BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{oldEntity}, this, changeQuickRedirect, false, 3711, new Class[]{BizQualificationEntity.class}, Void.TYPE);
            return;
        }

        if (oldEntity == null || entity == null) {
            return;
        }

        final QualificationDetail detail = entity.getDetail();

        // The checks run in a fixed order and stop at the first failure, showing one message:
        // type, company name, legal name, type number, address, validity, then photos.
        if (detail == null || detail.getLevel2type() == 0 || detail.getLevel2type() == 0) {
            getView().showMessage(ResUtil.getStringRes(2131231481));
            return;
        }

        if (TextUtils.isEmpty(entity.getCompanyName())) {
            getView().showMessage(ResUtil.getStringRes(2131231461));
            return;
        }

        if (TextUtils.isEmpty(entity.getLegalName())) {
            getView().showMessage(ResUtil.getStringRes(2131231462));
            return;
        }

        if (TextUtils.isEmpty(entity.getTypeNumber())) {
            getView().showMessage(ResUtil.getStringRes(2131231474));
            return;
        }

        if (TextUtils.isEmpty(entity.getCompanyAddress())) {
            getView().showMessage(ResUtil.getStringRes(2131231460));
            return;
        }

        // Validity passes when isLongTime is set or validTime is non-zero.
        if (!entity.isLongTime() && entity.getValidTime() == 0) {
            getView().showMessage(ResUtil.getStringRes(2131231490));
            return;
        }

        if (CollectionUtil.isEmpty(detail.getPhotos())) {
            getView().showMessage(ResUtil.getStringRes(2131231491));
            return;
        }

        // The state is advanced through QualificationUtil.getStateAfterEdit and written onto the
        // copy before the equals comparison, so the saved entity carries the new state.
        QualificationConst.State state = QualificationUtil.getStateAfterEdit(true, entity.getState());
        entity.setState(state);
        boolean isChanged = !oldEntity.equals(entity);
        BizQualificationEntity e = entity;
        // The view receives the presenter's own copy, so further edits on this screen keep
        // changing that same object.
        getView().gotoSave(isChanged, e);
    }

    /**
     * 点击返回
     *
     * @param oldEntity 原始数据unmodifiedEntity
     */
    public void clickBack(BizQualificationEntity oldEntity) {

        if (PatchProxy.isSupport(new Object[]{oldEntity}, this, changeQuickRedirect, false, 3712, new Class[]{BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{oldEntity}, this, changeQuickRedirect, false, 3712, new Class[]{BizQualificationEntity.class}, Void.TYPE);
            return;
        }

        if (oldEntity == null || entity == null) {
            // With either entity missing, nothing happens and gotoBack is not called.
            return;
        }

        // isChange is true exactly when oldEntity.equals(entity) is false.
        getView().gotoBack(!oldEntity.equals(entity));
    }

    /**
     * 更新资质类型
     */
    public void updateQualificationType(QualificationType type) {

        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 3713, new Class[]{QualificationType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 3713, new Class[]{QualificationType.class}, Void.TYPE);
            return;
        }

        if (entity.getDetail() == null) {
            // A detail is created on demand, even when type is null, so a first type choice works
            // for an entity loaded without one.
            entity.setDetail(new QualificationDetail());
        }

        if (type != null) {
            QualificationDetail detail = entity.getDetail();
            // Choosing a level-2 type fixes level 1 to BIZ and resets level 3 to 0, so a level-3
            // value from an earlier type does not carry over.
            detail.setLevel1type(QualificationConst.Type.BIZ.getValue());
            detail.setLevel2type(type.getType());
            detail.setLevel3type(0);
            detail.setTypeName(type.getName());
            getView().showType(type.getName());
            // The example switches to the restaurant variant only when the new code maps to
            // BIZ_RESTAURANT.
            boolean isRestaurant = QualificationConst.Type.getType(type.getType()) == QualificationConst.Type.BIZ_RESTAURANT;
            getView().showExample(isRestaurant);
        }
    }

    /**
     * 更改公司名称
     */
    public void updateCompanyName(String name) {

        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 3714, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 3714, new Class[]{String.class}, Void.TYPE);
        } else {
            // Stored as given, empty included; emptiness is checked only at clickSave. The same
            // holds for the other text setters below.
            entity.setCompanyName(name);
        }
    }

    /**
     * 更改公司法人
     */
    public void updateLegalPerson(String person) {

        if (PatchProxy.isSupport(new Object[]{person}, this, changeQuickRedirect, false, 3715, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{person}, this, changeQuickRedirect, false, 3715, new Class[]{String.class}, Void.TYPE);
        } else {
            entity.setLegalName(person);
        }
    }

    /**
     * 更改公司 资质证件编号
     */
    public void updateQualificationTypeNumber(String id) {

        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 3716, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 3716, new Class[]{String.class}, Void.TYPE);
        } else {
            entity.setTypeNumber(id);
        }
    }

    /**
     * 更改公司地址
     */
    public void updateCompanyAddress(String address) {

        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 3717, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 3717, new Class[]{String.class}, Void.TYPE);
        } else {
            entity.setCompanyAddress(address);
        }
    }

    /**
     * 更改资质有效期
     *
     * @param time 毫秒数，-1 表示长期有效
     */
    public void updateValidTime(long time) {

        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 3718, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 3718, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        // Example: -1 gives isLong true and a stored 0, while 86400000 ms gives 86400 s. Integer
        // division drops any sub-second part.
        boolean isLong = time == -1;
        long secondTime = time / 1000;
        entity.setLongTime(isLong);
        entity.setValidTime(isLong ? 0 : secondTime);
        // The tip is formatted from the value just stored, the same way init formats it.
        String tip = isLong ? ResUtil.getStringRes(2131231295) : Util.secTime2YMDCross(entity.getValidTime());
        getView().showValidTime(tip);
    }

    /**
     * 批量上传图片
     */
    public void uploadPhotos(String listPath) {

        if (PatchProxy.isSupport(new Object[]{listPath}, this, changeQuickRedirect, false, 3719, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPath}, this, changeQuickRedirect, false, 3719, new Class[]{String.class}, Void.TYPE);
            return;
        }

        Gson gson = new Gson();
        // listPath is a JSON array of ImageItem, parsed through the TypeToken subclass so that the
        // element type is kept.
        List<ImageItem> list = gson.fromJson(listPath, new PresenterBizQualificationEdit$1(this).getType());

        // A new ManagerUploadPhoto runs the upload; the callback object feeds its result back into
        // updateQualificationPhotos.
        new ManagerUploadPhoto().setListData(list, new PresenterBizQualificationEdit$2(this));
    }

    /**
     * 更改资质图片 以最后一次为准
     */
    public void updateQualificationPhotos(List<QualificationDetail.Photo> photos) {

        if (PatchProxy.isSupport(new Object[]{photos}, this, changeQuickRedirect, false, 3720, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{photos}, this, changeQuickRedirect, false, 3720, new Class[]{List.class}, Void.TYPE);
            return;
        }

        if (entity.getDetail() == null) {
            entity.setDetail(new QualificationDetail());
        }

        // With an empty list, the view still gets showPhotoView with no items, so the preview is
        // cleared too.
        entity.getDetail().setPhotos(photos);
        List<ImageItem2> photo2s = new ArrayList<>();
        if (!CollectionUtil.isEmpty(photos)) {
            for (QualificationDetail.Photo photo : photos) {
                ImageItem2 item2 = new ImageItem2(photo.baiduUrl, false);
                photo2s.add(item2);
            }
        }
        getView().showPhotoView(photo2s);
    }

    /**
     * Returns the live working copy, not a snapshot, so changes made through it affect what
     * clickSave validates.
     */
    public BizQualificationEntity getEntity() {
        return entity;
    }
}
