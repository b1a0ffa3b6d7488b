/*
 * Presents a business licence qualification: init turns a BizQualificationEntity into display
 * strings, a photo list and a serial flag and passes them to the view in one showBizView call, and
 * clickExample forwards a tap to gotoExample. Both reach the view through the proxy from getView,
 * so calls after onDestory or after the view is collected are silently dropped.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.xinlingshou.R;

import android.text.TextUtils;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterBizQualification extends BasePresenter<PresenterBizQualification.UI> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Screen contract; it is an interface so the base class can proxy it.
     */
    public interface UI {
        void showBizView(String type,
                         String bizName,
                         String partnerName,
                         String area,
                         String number,
                         String deadlineTime,
                         boolean showSerial,
                         List<PhotoInfo2> photos);

        void gotoExample();
    }

    public PresenterBizQualification(UI ui) {
        super(ui);
    }

    /**
     * A null entity leaves the view untouched. Empty text fields become empty strings, never null.
     * The deadline is the long-term validity string when isLongTime is set, else getValidTime
     * formatted by Util.secTime2YMDCross.
     */
    public void init(BizQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 3703, new Class[]{BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 3703, new Class[]{BizQualificationEntity.class}, Void.TYPE);
            return;
        }
        if (entity == null) {
            return;
        }
        // 营业执照名称
        String bizName = TextUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName();
        // 合伙人
        String partnerName = TextUtils.isEmpty(entity.getLegalName()) ? "" : entity.getLegalName();
        // 地址
        String area = TextUtils.isEmpty(entity.getCompanyAddress()) ? "" : entity.getCompanyAddress();
        // 营业执照号码
        String number = TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        // 截止日期
        String deadlineTime = entity.isLongTime() ? ResUtil.getStringRes(R.string.qualification_biz_longtime_valid) : Util.secTime2YMDCross(entity.getValidTime());

        // 企业类型
        String type = "";
        // Type stays empty when detail is null or its type name is empty.
        if (entity.getDetail() != null && !TextUtils.isEmpty(entity.getDetail().getTypeName())) {
            type = entity.getDetail().getTypeName();
        }
        // Never null; it stays empty when there is no detail or no photos.
        List<PhotoInfo2> photos = new ArrayList<>();
        // Only the first photo is shown, captioned with the explain string; later photos are
        // ignored.
        if (entity.getDetail() != null && !CollectionUtil.isEmpty(entity.getDetail().getPhotos())) {
            // 大图，拿第一张
            photos.add(new PhotoInfo2(ResUtil.getStringRes(R.string.qualification_biz_explain), entity.getDetail().getPhotos().get(0).baiduUrl));
        }
        // 食品流水号
        boolean showFoodSerial = entity.getDetail() != null && QualificationConst.Type.getType(entity.getDetail().getLevel2type()) == QualificationConst.Type.BIZ_RESTAURANT;
        // The serial flag is true only when detail exists and its level2type maps to
        // BIZ_RESTAURANT.
        getView().showBizView(type,
                bizName,
                partnerName,
                area,
                number,
                deadlineTime,
                showFoodSerial,
                photos);
    }

    public void clickExample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3704, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3704, new Class[0], Void.TYPE);
        } else {
            // Routed through the proxy, so a tap after teardown never reaches a destroyed screen.
            getView().gotoExample();
        }
    }

}
