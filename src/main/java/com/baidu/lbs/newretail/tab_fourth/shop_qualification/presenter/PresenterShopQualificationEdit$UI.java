/*
 * Declares the screen contract for editing a shop and its qualifications, with goto methods that
 * navigate away and show methods that redraw parts of the screen. A caller drives it by bracketing
 * work between showLoading and hideLoading, reporting text through showMessage or
 * showMessageDialog, and ending with gotoFinish or gotoBack.
 */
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

public interface PresenterShopQualificationEdit$UI {
    /**
     * Receives the list to choose from plus three separate QualificationCity values to start the
     * picker with.
     */
    void gotoAddressRegionView(List<QualificationCity> list, QualificationCity qualificationCity, QualificationCity qualificationCity2, QualificationCity qualificationCity3);

    void gotoAddressView(String address);

    void gotoArrangeView(String arrange, ArrayList<ShopArrange.Detail> arrayList);

    void gotoBack(boolean isEdit);

    void gotoBizQualificationEdit(BizQualificationEntity bizQualificationEntity);

    void gotoBizView(List<ShopBiz> list, ShopBiz shopBiz);

    void gotoCategoryView(List<ShopCategory> list, ShopCategory shopCategory);

    void gotoFinish();

    void gotoLocal(double lng, double lat);

    void gotoMainQualificationEdit(MainQualificationEntity mainQualificationEntity);

    /**
     * The boolean comes before the entity here and in gotoPersonQualificationEdit, but the biz and
     * main variants take only the entity.
     */
    void gotoOtherQualificationEdit(boolean isRequested, OtherQualificationEntity otherQualificationEntity);

    void gotoPersonQualificationEdit(boolean isRequested, PersonQualificationEntity personQualificationEntity);

    void hideLoading();

    /**
     * The number is typed Object, so the implementation must accept whatever value the caller
     * supplies, and the same holds for the other three qualification sections.
     */
    void showBizQualificationView(boolean isVisible, QualificationConst.State state, Object number);

    void showForePhotoView(List<ImageItem2> list);

    void showLoading();

    void showLobbyPhotoView(List<ImageItem2> list);

    void showLogoPhotoView(List<PhotoInfo2> list);

    void showMainQualificationView(boolean isVisible, QualificationConst.State state, Object number);

    void showMessage(String msg);

    /**
     * The shown caller passes type 1 with only the field name cut out of a failure message.
     */
    void showMessageDialog(int type, String msg);

    void showOtherQualificationView(boolean isVisible, QualificationConst.State state, Object number);

    void showPersonQualificationView(boolean isVisible, QualificationConst.State state, Object number);

    void showShopAddress(String address);

    void showShopAddressRegion(String region);

    void showShopArrange(String arrange);

    void showShopBiz(String name);

    void showShopCatagory(String name);

    void showShopLocal(String local);

    /**
     * Redraws the whole shop block in one call; when access is false, noAccessReason carries the
     * text to show, and logoEdit is passed separately from the photo lists.
     */
    void showShopView(boolean access, String noAccessReason, String name, String id, String category, String business, String arrange, String addressRegion, String address, String local, boolean logoEdit, List<PhotoInfo2> logoPhotos, List<ImageItem2> forePhotos, List<ImageItem2> lobbyPhotos);
}
