/*
 * Formats a MainQualificationEntity for display. init turns each nullable field into a non-null
 * string, formats the validity, and keeps at most the first photo under a resource-string label.
 * It also sets a flag for whether the level-2 type maps to MAIN_BUSSINESS, then passes everything
 * to showMainView in one call. Unlike the edit presenter, it keeps no copy of the entity and has
 * no edit or save path.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;

import android.text.TextUtils;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.Type;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterMainQualification extends BasePresenter<PresenterMainQualification$UI> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PresenterMainQualification(PresenterMainQualification$UI ui) {
        super(ui);
    }

    /**
     * 主体资质初始化
     */
    public void init(MainQualificationEntity entity) {

        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3721, new Class[]{MainQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3721, new Class[]{MainQualificationEntity.class}, Void.TYPE);
            return;
        }

        if (entity == null) {
            // A null entity returns before any view call, leaving the screen as it was.
            return;
        }

        String companyName = TextUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName();
        String companyPerson = TextUtils.isEmpty(entity.getLegalName()) ? "" : entity.getLegalName();
        String companyAddress = TextUtils.isEmpty(entity.getCompanyAddress()) ? "" : entity.getCompanyAddress();
        String companyId = TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        // The stored value goes to Util.secTime2YMDCross as is; unlike the edit screen, 0 gets no
        // empty-string case here.
        String validTime = entity.isLongTime() ? ResUtil.getStringRes(2131231295) : Util.secTime2YMDCross(entity.getValidTime());
        // Both a missing detail and an empty type name give an empty string.
        String type = entity.getDetail() != null && !TextUtils.isEmpty(entity.getDetail().getTypeName()) ? entity.getDetail().getTypeName() : "";
        List<PhotoInfo2> photos = new ArrayList<>();
        if (entity.getDetail() != null && !CollectionUtil.isEmpty(entity.getDetail().getPhotos())) {
            // Only the first photo is shown, labelled with a string resource; any further photos
            // are dropped.
            PhotoInfo2 info = new PhotoInfo2(ResUtil.getStringRes(2131231538), entity.getDetail().getPhotos().get(0).baiduUrl);
            photos.add(info);
        }
        // A null detail counts as not qualified.
        boolean isQualified = entity.getDetail() != null && QualificationConst.Type.getType(entity.getDetail().getLevel2type()) == QualificationConst.Type.MAIN_BUSSINESS;
        getView().showMainView(type, companyName, companyPerson, companyAddress, companyId, validTime, isQualified, photos);
    }

    /**
     * 点击示例
     */
    public void clickExample() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3722, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3722, new Class[0], Void.TYPE);
        } else {
            getView().gotoExample();
        }
    }
}
