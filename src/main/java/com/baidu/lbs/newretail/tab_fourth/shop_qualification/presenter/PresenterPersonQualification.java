/*
 * Turns a personal identity or practice-certificate qualification into display values for a
 * read-only screen. init reads the entity once, replaces missing text with empty strings, splits
 * the first three photos into three lists and passes everything to showPersonView in a single
 * call. It keeps no entity of its own, and clickExample only forwards to the view.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;

import android.text.TextUtils;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.Type;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail.Photo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 身份证/执业证件类展示
 *
 */
public class PresenterPersonQualification extends
        BasePresenter<PresenterPersonQualification$UI> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PresenterPersonQualification(PresenterPersonQualification$UI view) {
        super(view);
    }

    public void init(PersonQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3778, new Class[]{PersonQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3778, new Class[]{PersonQualificationEntity.class}, Void.TYPE);
            return;
        }

        // A null entity leaves the screen without a showPersonView call.
        if (entity == null) {
            return;
        }

        // Null or empty values become empty strings, so the view never receives null text.
        String realName = TextUtils.isEmpty(entity.getRealName()) ? "" : entity.getRealName();
        String typeNumber= TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        String level3Name = entity.getDetail() == null || TextUtils.isEmpty(entity.getDetail().getTypeName()) ? "" : entity.getDetail().getTypeName();
        List<ImageItem2> front = new ArrayList<>();
        List<ImageItem2> frontback = new ArrayList<>();
        List<ImageItem2> handPhoto = new ArrayList<>();
        // Photos are used only when at least three exist: index 0 goes to front, 1 to frontback, 2
        // to handPhoto. With two photos, all three lists stay empty.
        if (entity.getDetail() != null && !CollectionUtil.isEmpty(entity.getDetail().getPhotos()) && entity.getDetail().getPhotos().size() >= 3) {
            QualificationDetail.Photo front1 = entity.getDetail().getPhotos().get(0);
            QualificationDetail.Photo front2 = entity.getDetail().getPhotos().get(1);
            QualificationDetail.Photo front3 = entity.getDetail().getPhotos().get(2);
            front.add(new ImageItem2(front1.baiduUrl, false));
            frontback.add(new ImageItem2(front2.baiduUrl, false));
            handPhoto.add(new ImageItem2(front3.baiduUrl, false));
        }
        // The example link is on only when the second-level type maps to PERSON_ID; without a
        // detail it is false.
        boolean isShowExample = entity.getDetail() != null && QualificationConst.Type.getType(entity.getDetail().getLevel2type()) == QualificationConst.Type.PERSON_ID;

        getView().showPersonView(
                level3Name,
                realName,
                typeNumber,
                isShowExample,
                front,
                frontback,
                handPhoto
        );
    }

    /**
     * Forwards straight to gotoExample; no entity data is read.
     */
    public void clickExample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3779, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3779, new Class[0], Void.TYPE);
            return;
        }

        getView().gotoExample();
    }
}
