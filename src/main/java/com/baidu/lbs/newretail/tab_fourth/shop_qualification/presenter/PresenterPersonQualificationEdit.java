/*
 * Drives the editor for a personal identity or practice-certificate qualification on a working
 * copy of the entity. init must run first with a non-null entity: it makes the copy and renders
 * it, and several update methods dereference that copy without a null check. Name and number edits
 * are stored silently, while a type choice and each uploaded photo also refresh their part of the
 * view. clickSave checks type, name, number and photos in that order and shows the first failure;
 * on success it passes the copy to gotoSave with a flag saying whether it differs from the
 * caller's entity. clickBack reports the same flag without checks.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;

import com.baidu.lbs.xinlingshou.R;

import android.text.TextUtils;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.State;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.Type;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 身份证/执业证件类编辑
 *
 */
public class PresenterPersonQualificationEdit extends
        BasePresenter<PresenterPersonQualificationEdit$UI> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = PresenterPersonQualificationEdit.class.getSimpleName();

    /**
     * Copy made in init and edited in place; clickSave hands this object to the view, and
     * getEntity returns it as is.
     */
    private PersonQualificationEntity entity;

    public PresenterPersonQualificationEdit(PresenterPersonQualificationEdit$UI view) {
        super(view);
    }

    public void init(PersonQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3782, new Class[]{PersonQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3782, new Class[]{PersonQualificationEntity.class}, Void.TYPE);
            return;
        }

        if (entity == null) {
            return;
        }

        Gson gson = new Gson();
        // A Gson round trip gives a separate object, so the caller's entity stays as it was and
        // can be passed back to clickSave or clickBack for the equals comparison.
        this.entity = gson.fromJson(gson.toJson(entity), PersonQualificationEntity.class);

        // Only the refuse state turns on the refusal display; refuseReason is passed even when
        // null.
        boolean isRefuse = QualificationConst.State.refuse.equals(this.entity.getState());
        String refuseReason = this.entity.getReason();
        String realName = TextUtils.isEmpty(this.entity.getRealName()) ? "" : this.entity.getRealName();
        String typeNumber= TextUtils.isEmpty(this.entity.getTypeNumber()) ? "" : this.entity.getTypeNumber();
        QualificationDetail detail = this.entity.getDetail();
        String level3Name = "";
        boolean isShowExample = false;
        List<ImageItem2> front = new ArrayList<>();
        List<ImageItem2> frontback = new ArrayList<>();
        List<ImageItem2> handPhoto = new ArrayList<>();

        if (detail != null) {
            // typeName is passed as stored, unlike the name and number, which fall back to empty
            // strings.
            level3Name = detail.getTypeName();
            isShowExample = QualificationConst.Type.getType(detail.getLevel2type()) == QualificationConst.Type.PERSON_ID;
            // The photo lists are filled only when at least three photos exist: index 0 goes to
            // front, 1 to frontback, 2 to handPhoto.
            if (!CollectionUtil.isEmpty(detail.getPhotos()) && detail.getPhotos().size() >= 3) {
                QualificationDetail.Photo front1 = detail.getPhotos().get(0);
                QualificationDetail.Photo front2 = detail.getPhotos().get(1);
                QualificationDetail.Photo front3 = detail.getPhotos().get(2);
                front.add(new ImageItem2(front1.baiduUrl, false));
                frontback.add(new ImageItem2(front2.baiduUrl, false));
                handPhoto.add(new ImageItem2(front3.baiduUrl, false));
            }
        }

        getView().showPersonView(
                isRefuse,
                refuseReason,
                level3Name,
                isShowExample,
                realName,
                typeNumber,
                front,
                frontback,
                handPhoto
        );
    }

    //选择资质类型
    public void clickQualificationType(QualificationType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 3783, new Class[]{QualificationType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 3783, new Class[]{QualificationType.class}, Void.TYPE);
            return;
        }

        // type holds the full option tree; with no options no dialog opens.
        if (type == null || CollectionUtil.isEmpty(type.getLevel())) {
            return;
        }
        QualificationDetail detail = entity.getDetail();
        QualificationType current = null;
        if (detail != null) {
            // Looked up by QualificationUtil.getType from the stored second-level type; stays null
            // when no detail exists yet.
            current = QualificationUtil.getType(detail.getLevel2type(), type);
        }
        getView().gotoTypeDialog(type.getLevel(), current);
    }

    // 帮助
    public void clickExample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3784, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3784, new Class[0], Void.TYPE);
            return;
        }
        getView().gotoExample();
    }

    // 保存
    public void clickSave(PersonQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3785, new Class[]{PersonQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3785, new Class[]{PersonQualificationEntity.class}, Void.TYPE);
            return;
        }

        // The argument serves only as the comparison baseline; every check below reads the working
        // copy.
        if (entity == null || this.entity == null) {
            return;
        }

        QualificationDetail detail = this.entity.getDetail();

        // Zero in either type level means no type was picked; updateQualificationType sets both
        // levels.
        if (detail == null || detail.getLevel1type() == 0 || detail.getLevel2type() == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.toast_unselect_qualification));
        } else if (TextUtils.isEmpty(this.entity.getRealName())) {
            getView().showMessage(ResUtil.getStringRes(R.string.toast_unfill_name_of_qualification));
        } else if (TextUtils.isEmpty(this.entity.getTypeNumber())) {
            getView().showMessage(ResUtil.getStringRes(R.string.toast_unfill_number_of_qualification));
        } else {
            // Each photo slot is checked only when the list reaches it: a list holding just one
            // photo with a baiduUrl passes all three photo checks.
            List<QualificationDetail.Photo> list = detail.getPhotos();
            if (list.size() > 0 && (list.get(0) == null || TextUtils.isEmpty(list.get(0).baiduUrl))) {
                getView().showMessage(ResUtil.getStringRes(R.string.toast_unfill_pic_of_qualification));
            } else if (list.size() > 1 && (list.get(1) == null || TextUtils.isEmpty(list.get(1).baiduUrl))) {
                getView().showMessage(ResUtil.getStringRes(R.string.toast_unfill_pic_of_qualification_bank));
            } else if (list.size() > 2 && (list.get(2) == null || TextUtils.isEmpty(list.get(2).baiduUrl))) {
                getView().showMessage(ResUtil.getStringRes(R.string.toast_unfill_pic_of_qualification_hand));
            } else {
                boolean changed = false;
                // The state is updated before the equals comparison, so the compared copy already
                // carries the post-edit state.
                this.entity.setState(QualificationUtil.getStateAfterEdit(true, this.entity.getState()));
                if (!entity.equals(this.entity)) {
                    changed = true;
                }
                getView().gotoSave(changed, this.entity);
            }
        }
    }

    // fragment 返回
    public void clickBack(PersonQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3786, new Class[]{PersonQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3786, new Class[]{PersonQualificationEntity.class}, Void.TYPE);
            return;
        }

        boolean changed = false;
        if (entity == null || this.entity == null) {
            return;
        }
        // Same equals comparison as clickSave but with no checks and no state change, so unsaved
        // edits can be reported on exit.
        if (!entity.equals(this.entity)) {
            changed = true;
        }
        getView().gotoBack(changed);
    }

    // 资质类型选择后回调
    public void updateQualificationType(QualificationType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 3787, new Class[]{QualificationType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 3787, new Class[]{QualificationType.class}, Void.TYPE);
            return;
        }

        // A detail is created even when type is null, so after this call the copy has one.
        if (entity.getDetail() == null) {
            entity.setDetail(new QualificationDetail());
        }

        if (type != null) {

            // The first level is fixed to PERSON; only the second level comes from the dialog
            // choice.
            entity.getDetail().setLevel1type(QualificationConst.Type.PERSON.getValue());
            entity.getDetail().setLevel2type(type.getType());
            // Picking a new second-level type clears any third-level type.
            entity.getDetail().setLevel3type(0);
            entity.getDetail().setTypeName(type.getName());
            getView().showType(type.getName());
            // The example toggle follows the new type and is on only for PERSON_ID.
            getView().showExample(QualificationConst.Type.getType(type.getType()) == QualificationConst.Type.PERSON_ID);
        }
    }

    // 更新 name
    public void updateRealName(String realName) {
        if (PatchProxy.isSupport(new Object[]{realName}, this, changeQuickRedirect, false, 3788, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{realName}, this, changeQuickRedirect, false, 3788, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Stored as given, empty included; clickSave rejects an empty name.
        entity.setRealName(realName);
    }

    // 更新 number
    public void updateTypeNumber(String typeNumber) {
        if (PatchProxy.isSupport(new Object[]{typeNumber}, this, changeQuickRedirect, false, 3789, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{typeNumber}, this, changeQuickRedirect, false, 3789, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // As with the name, no check here; clickSave rejects an empty number.
        entity.setTypeNumber(typeNumber);
    }

    public void uploadPhotos(List<ImageItem> photoPaths) {
        if (PatchProxy.isSupport(new Object[]{photoPaths}, this, changeQuickRedirect, false, 3790, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{photoPaths}, this, changeQuickRedirect, false, 3790, new Class[]{List.class}, Void.TYPE);
            return;
        }

        // Inside the callback, this is the anonymous listener, while getView and
        // updateQualificationPhotos resolve to the enclosing presenter.
        new ManagerUploadPhoto().setListData(photoPaths, new ManagerUploadPhoto.ManagerUploadListCallback() {
            @Override
            public void onUploadStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3780, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3780, new Class[0], Void.TYPE);
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onUploadEnd(List<String> pics) {
                if (PatchProxy.isSupport(new Object[]{pics}, this, changeQuickRedirect, false, 3781, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pics}, this, changeQuickRedirect, false, 3781, new Class[]{List.class}, Void.TYPE);
                    return;
                }

                getView().hideLoading();
                // Only the first returned entry is read, parsed as
                // position;baiduUrl;eleUrl;waterUrl, with missing trailing parts becoming empty
                // strings. Example: "2;a;b" gives position 2, baiduUrl a, eleUrl b and an empty
                // waterUrl, and fills slot index 1.
                if (!CollectionUtil.isEmpty(pics)) {
                    String pic = pics.get(0);
                    String[] parts = pic.split(";");
                    // String2Int receives 0 as its fallback; a position of 0 becomes index -1
                    // below, which updateQualificationPhotos ignores.
                    int position = NumberUtil.String2Int(parts[0], 0);
                    QualificationDetail.Photo photo = new QualificationDetail.Photo();
                    photo.baiduUrl = parts.length >= 2 ? parts[1] : "";
                    photo.eleUrl = parts.length >= 3 ? parts[2] : "";
                    photo.waterUrl = parts.length >= 4 ? parts[3] : "";
                    // Positions in the upload result count from 1, photo slots from 0.
                    updateQualificationPhotos(position - 1, photo);
                }
            }
        });
    }

    public void updateQualificationPhotos(int position, QualificationDetail.Photo photo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), photo}, this, changeQuickRedirect, false, 3791, new Class[]{Integer.TYPE, QualificationDetail.Photo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), photo}, this, changeQuickRedirect, false, 3791, new Class[]{Integer.TYPE, QualificationDetail.Photo.class}, Void.TYPE);
            return;
        }

        // -1 marks no usable slot, as produced by a position of 0 in an upload result.
        if(position == -1) {
            return;
        }
        if (entity.getDetail() == null) {
            entity.setDetail(new QualificationDetail());
        }
        // A null or empty photo list is replaced by a new ArrayList before padding.
        if (CollectionUtil.isEmpty(entity.getDetail().getPhotos())) {
            entity.getDetail().setPhotos(new ArrayList<QualificationDetail.Photo>());
        }
        // Pads with new Photo objects until index position exists. Example: size 1 and position 2
        // add items at 1 and 2, giving size 3, and slot 1 holds a placeholder until its own upload
        // arrives.
        for (int i = entity.getDetail().getPhotos().size(); i < position + 1; i++) {
            entity.getDetail().getPhotos().add(new QualificationDetail.Photo());
        }
        entity.getDetail().getPhotos().set(position, photo);
        List<ImageItem2> list = new ArrayList<>();
        // A null photo still fills the slot and sends an empty list to showPhotoView.
        if (photo != null) {
            list.add(new ImageItem2(photo.baiduUrl, false));
        }
        getView().showPhotoView(position, list);

    }

    /**
     * Returns the working copy itself, so changes made through it alter what clickSave checks.
     */
    public PersonQualificationEntity getEntity() {
        return entity;
    }
}
