/*
 * Builds the request body for saving one qualification from loose form values, turning null text
 * into empty strings and copying photo URLs into the save object. The class only holds a static
 * helper and a Robust patch hook.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;

import com.baidu.lbs.net.type.QualificationInfoSave;
import com.baidu.lbs.net.type.QualificationInfoSave.photoUrl;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail.Photo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class PresenterShopQualificationEdit$Utils {
    /**
     * Robust hot-patch hook; while it holds no patch, PatchProxy.isSupport lets the method run its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The private constructor keeps the class from being instantiated, so createSaveInfo is called
     * statically.
     */
    private PresenterShopQualificationEdit$Utils() {
    }

    static QualificationInfoSave createSaveInfo(int typeId, int primaryId, int subTypeId, String companyName, String legalName, String typeNumber, String companyAddress, String industryNumber, boolean longTime, long untilTime, String manager, String serviceModel, String serviceScope, List<QualificationDetail.Photo> photos) {
        // If a patch is present, the whole call goes to it and the body below is skipped; the
        // boolean is boxed as a Byte of 1 or 0 to fit the argument array.
        if (PatchProxy.isSupport(new Object[]{new Integer(typeId), new Integer(primaryId), new Integer(subTypeId), companyName, legalName, typeNumber, companyAddress, industryNumber, new Byte(longTime ? (byte) 1 : (byte) 0), new Long(untilTime), manager, serviceModel, serviceScope, photos}, null, changeQuickRedirect, true, 3863, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, List.class}, QualificationInfoSave.class)) {
            return (QualificationInfoSave) PatchProxy.accessDispatch(new Object[]{new Integer(typeId), new Integer(primaryId), new Integer(subTypeId), companyName, legalName, typeNumber, companyAddress, industryNumber, new Byte(longTime ? (byte) 1 : (byte) 0), new Long(untilTime), manager, serviceModel, serviceScope, photos}, null, changeQuickRedirect, true, 3863, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, List.class}, QualificationInfoSave.class);
        }
        QualificationInfoSave save = new QualificationInfoSave();
        save.setAptitude_type_1(typeId);
        save.setAptitude_type_2(primaryId);
        save.setAptitude_type_3(subTypeId);
        // These five text fields become "" when null, so for example a null companyName is sent as
        // an empty string.
        save.setCompany_name(companyName == null ? "" : companyName);
        save.setLegal_representative_name(legalName == null ? "" : legalName);
        save.setCompany_registration_number(typeNumber == null ? "" : typeNumber);
        save.setCompany_registration_address(companyAddress == null ? "" : companyAddress);
        save.setLicense_number(industryNumber == null ? "" : industryNumber);
        // The boolean is sent as an int, so true becomes 1 and false becomes 0.
        save.setLong_term_valid(longTime ? 1 : 0);
        // The time is sent as its decimal text, so 0 becomes "0" even when longTime is true.
        save.setLicense_validdate(String.valueOf(untilTime));
        // Unlike the fields above, these three are stored as given and stay null when the caller
        // passes null.
        save.setResponsible_persons(manager);
        save.setBusiness_mode(serviceModel);
        save.setBusiness_scope(serviceScope);
        // The photo list is always set, so a null or empty photos argument still yields an empty
        // list rather than a missing one.
        save.setAptitude_photo(new ArrayList<>());
        if (!CollectionUtil.isEmpty(photos)) {
            for (QualificationDetail.Photo photo : photos) {
                // Null entries are skipped, so three photos with one null produce two URL records,
                // kept in input order.
                if (photo != null) {
                    QualificationInfoSave.photoUrl url = new QualificationInfoSave.photoUrl();
                    url.setBaidu_photo_url(photo.baiduUrl);
                    url.setEle_photo_url(photo.eleUrl);
                    url.setBaidu_waterprinter_url(photo.waterUrl);
                    save.getAptitude_photo().add(url);
                }
            }
        }
        return save;
    }
}
