package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;

import com.baidu.lbs.net.type.QualificationCity;
import com.baidu.lbs.net.type.ShopArrange.Detail;
import com.baidu.lbs.net.type.ShopBiz;
import com.baidu.lbs.net.type.ShopCategory;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.State;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen contract for editing shop qualifications. Methods named goto leave for another screen or
 * picker, and show methods update this one. Presenters reach it through getView().
 */
public interface PresenterShopQualificationEdit$UI {
    void gotoAddressRegionView(List<QualificationCity> list, QualificationCity qualificationCity, QualificationCity qualificationCity2, QualificationCity qualificationCity3);

    void gotoAddressView(String str);

    void gotoArrangeView(String str, ArrayList<ShopArrange.Detail> arrayList);

    void gotoBack(boolean z);

    void gotoBizQualificationEdit(BizQualificationEntity bizQualificationEntity);

    void gotoBizView(List<ShopBiz> list, ShopBiz shopBiz);

    void gotoCategoryView(List<ShopCategory> list, ShopCategory shopCategory);

    /**
     * In the shown code, the save callback calls this only on success, after the refresh event has
     * been sent.
     */
    void gotoFinish();

    void gotoLocal(double d, double d2);

    void gotoMainQualificationEdit(MainQualificationEntity mainQualificationEntity);

    void gotoOtherQualificationEdit(boolean z, OtherQualificationEntity otherQualificationEntity);

    void gotoPersonQualificationEdit(boolean z, PersonQualificationEntity personQualificationEntity);

    /**
     * Both save outcomes call this before showMessage.
     */
    void hideLoading();

    void showBizQualificationView(boolean z, QualificationConst.State state, Object obj);

    void showForePhotoView(List<ImageItem2> list);

    void showLoading();

    void showLobbyPhotoView(List<ImageItem2> list);

    void showLogoPhotoView(List<PhotoInfo2> list);

    void showMainQualificationView(boolean z, QualificationConst.State state, Object obj);

    /**
     * On failure this may receive null or an empty message, because the callback shows msg before
     * checking it.
     */
    void showMessage(String str);

    /**
     * The save callback passes 1 together with the field text cut out of a failure message.
     */
    void showMessageDialog(int i, String str);

    void showOtherQualificationView(boolean z, QualificationConst.State state, Object obj);

    void showPersonQualificationView(boolean z, QualificationConst.State state, Object obj);

    void showShopAddress(String str);

    void showShopAddressRegion(String str);

    void showShopArrange(String str);

    void showShopBiz(String str);

    void showShopCatagory(String str);

    void showShopLocal(String str);

    void showShopView(boolean z, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, boolean z2, List<PhotoInfo2> list, List<ImageItem2> list2, List<ImageItem2> list3);
}
