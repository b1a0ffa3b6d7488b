/*
 * Backs a screen that edits a shop's basic info, logos, storefront and lobby photos and four
 * qualification groups, holding all of it in one working TotalQualificationEntity. init must run
 * first with a non-null entity, since every other method except clickBack, clickSubmit and
 * getEntity reads this.entity without a null check. The click methods open pickers or editors, and
 * the update methods write the user's choices back into the working copy and refresh the view.
 * clickBack and clickSubmit compare that copy with the entity the caller passes in. clickSubmit
 * checks required fields in a fixed order, then submits only the first changed group: info, then
 * logos, then qualifications. Every method first offers its call to PatchProxy under its own index
 * number and runs its own body only when PatchProxy.isSupport returns false.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;

import android.text.TextUtils;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.QualificationCity;
import com.baidu.lbs.net.type.ShopArrange.Detail;
import com.baidu.lbs.net.type.ShopBiz;
import com.baidu.lbs.net.type.ShopCategory;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.State;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst.Type;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopQualificationEntity;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.JsonUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Each method's result reaches the screen through getView(), which returns the
 * PresenterShopQualificationEdit$UI given to the constructor. Network and upload results arrive
 * through the numbered PresenterShopQualificationEdit$N callback classes, each built with this
 * presenter.
 */
public class PresenterShopQualificationEdit extends BasePresenter<PresenterShopQualificationEdit$UI> {
    /**
     * Each method passes this static field, with its own index from 3864 to 3899, to
     * PatchProxy.isSupport. When that returns true, PatchProxy.accessDispatch runs the call
     * instead, and the method returns that result without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SP_ADDRESS = "QualificationAddress";
    /**
     * Working copy that every update method mutates and every submit method reads. It is
     * package-private, so the numbered callback classes in this package can reach it. It stays
     * null until init receives a non-null argument.
     */
    TotalQualificationEntity entity;

    public PresenterShopQualificationEdit(PresenterShopQualificationEdit$UI ui) {
        super(ui);
    }

    /**
     * Nothing happens for a null argument, which leaves entity null and makes any later click or
     * update method throw.
     */
    public void init(TotalQualificationEntity other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 3864, new Class[]{TotalQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 3864, new Class[]{TotalQualificationEntity.class}, Void.TYPE);
        } else if (other != null) {
            Gson gson = new Gson();
            // The Gson round trip builds a deep copy, so later edits never touch the caller's
            // object. The caller can then pass its untouched object back to clickBack or
            // clickSubmit as the baseline for the has-change checks.
            this.entity = gson.fromJson(gson.toJson(other), TotalQualificationEntity.class);
            // Every display value starts as an empty string, so the view receives "" rather than
            // null for any field the shop lacks.
            String reason = "";
            String shopName = "";
            String shopID = "";
            String shopCatagory = "";
            String shopBiz = "";
            String shopArrange = "";
            String shopAdressRegion = "";
            String shopAdress = "";
            String shopLocal = "";
            ShopQualificationEntity shop = this.entity.getShopEntity();
            // refuse is true only when the shop's state is State.refuse. The view gets it together
            // with the reason text.
            boolean refuse = QualificationConst.State.refuse.equals(shop.getState());
            if (!TextUtils.isEmpty(shop.getReason())) {
                reason = shop.getReason();
            }
            if (!TextUtils.isEmpty(shop.getName())) {
                shopName = shop.getName();
            }
            if (!TextUtils.isEmpty(shop.getId())) {
                shopID = shop.getId();
            }
            String shopProvinceName = "";
            String shopCityName = "";
            String shopCountyName = "";
            if (!TextUtils.isEmpty(shop.getProvince())) {
                shopProvinceName = shop.getProvince();
            }
            if (!TextUtils.isEmpty(shop.getCity())) {
                shopCityName = shop.getCity();
            }
            if (!TextUtils.isEmpty(shop.getCounty())) {
                shopCountyName = shop.getCounty();
            }
            // Missing parts simply drop out of the region label. For example, province "P", city
            // "C" and an empty county give "PC".
            shopAdressRegion = String.format(Locale.getDefault(), "%s%s%s", shopProvinceName, shopCityName, shopCountyName);
            if (!TextUtils.isEmpty(shop.getAddress())) {
                shopAdress = shop.getAddress();
            }
            // A zero on either axis counts as unset, so the location text stays empty. clickSubmit
            // rejects the same case.
            if (!(shop.getLng() == 0.0d || shop.getLat() == 0.0d)) {
                shopLocal = ResUtil.getStringRes(R.string.lng_and_lat, Double.valueOf(shop.getLng()), Double.valueOf(shop.getLat()));
            }
            if (!TextUtils.isEmpty(shop.getCategoryName())) {
                shopCatagory = shop.getCategoryName();
            }
            if (!TextUtils.isEmpty(shop.getBusinessName())) {
                shopBiz = shop.getBusinessName();
            }
            // Only the number of chosen entries is shown, not their names. For example, three
            // category ids fill the resource text with 3.
            if (!CollectionUtil.isEmpty(shop.getCategoryIds())) {
                shopArrange = ResUtil.getStringRes(R.string.shop_edit_positioning_num, Integer.valueOf(shop.getCategoryIds().size()));
            }
            List<PhotoInfo2> list = new ArrayList<>();
            // state is false only when both the rectangular and the square logo report isModify ==
            // 1. For example, 1 and 0 give true, and 1 and 1 give false.
            boolean state = shop.getBaiduLogo().getIsModify() != 1 ? true : shop.getBaiduLogoSquare().getIsModify() != 1;
            // The rectangular logo always comes first and the square logo second, the same order
            // updateLogoPhotos uses when it rebuilds the list.
            PhotoInfo2 logo2 = new PhotoInfo2("店铺LOGO", shop.getBaiduLogo().getUrl(), shop.getBaiduLogo().getUrl());
            list.add(logo2);
            list.add(new PhotoInfo2("店铺LOGO", shop.getBaiduLogoSquare().getUrl(), shop.getBaiduLogoSquare().getUrl()));
            // A null detail or an empty photo list gives an empty item list, so the view always
            // receives a non-null list.
            List<ImageItem2> forePhotos = new ArrayList<>();
            if (!(shop.getForeDetail() == null || CollectionUtil.isEmpty(shop.getForeDetail().getPhotos()))) {
                for (QualificationDetail.Photo photo : shop.getForeDetail().getPhotos()) {
                    forePhotos.add(new ImageItem2(photo.baiduUrl, false));
                }
            }
            List<ImageItem2> lobbyPhotos = new ArrayList<>();
            if (!(shop.getLobbyDetail() == null || CollectionUtil.isEmpty(shop.getLobbyDetail().getPhotos()))) {
                for (QualificationDetail.Photo photo2 : shop.getLobbyDetail().getPhotos()) {
                    lobbyPhotos.add(new ImageItem2(photo2.baiduUrl, false));
                }
            }
            getView().showShopView(refuse, reason, shopName, shopID, shopCatagory, shopBiz, shopArrange, shopAdressRegion, shopAdress, shopLocal, state, list, forePhotos, lobbyPhotos);
            // The four qualification sections get only their current state. The other section also
            // gets how many entries it holds, or 0 when its list is null or empty.
            getView().showPersonQualificationView(true, this.entity.getPersonEntity().getState(), null);
            getView().showMainQualificationView(true, this.entity.getMainEntity().getState(), null);
            getView().showBizQualificationView(true, this.entity.getBizEntity().getState(), null);
            getView().showOtherQualificationView(true, this.entity.getOtherEntity().getState(), CollectionUtil.isEmpty(this.entity.getOtherEntity().getList()) ? 0 : this.entity.getOtherEntity().getList().size());
        }
    }

    /**
     * The Type returned by a new PresenterShopQualificationEdit$1's getType is handed to the $2
     * callback, which handles the category list response.
     */
    public void clickShopCategory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3865, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3865, new Class[0], Void.TYPE);
            return;
        }
        getView().showLoading();
        NetInterface.getShopCategory(new PresenterShopQualificationEdit$2(this, new PresenterShopQualificationEdit$1(this).getType()));
    }

    /**
     * The business list is fetched for the chosen category, so a category must exist first. An
     * empty id or "-1" (the value updateShopCategory stores for no selection) only shows a
     * message.
     */
    public void clickShopBiz() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3866, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3866, new Class[0], Void.TYPE);
            return;
        }
        String shopCatagoryId = this.entity.getShopEntity().getCategoryId();
        if (TextUtils.isEmpty(shopCatagoryId) || "-1".equals(shopCatagoryId)) {
            getView().showMessage("请先选择店铺品类");
            return;
        }
        getView().showLoading();
        // As in clickShopCategory, $3 supplies the Type that the $4 callback receives.
        NetInterface.getShopBiz(shopCatagoryId, new PresenterShopQualificationEdit$4(this, new PresenterShopQualificationEdit$3(this).getType()));
    }

    /**
     * Needs the same category guard as clickShopBiz, because the arrange screen is opened for that
     * category id.
     */
    public void clickShopArrange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3867, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3867, new Class[0], Void.TYPE);
            return;
        }
        String shopCatagoryId = this.entity.getShopEntity().getCategoryId();
        if (TextUtils.isEmpty(shopCatagoryId) || "-1".equals(shopCatagoryId)) {
            getView().showMessage("请先选择店铺品类");
            return;
        }
        List<ShopArrange.Detail> categoryIdsRaw = this.entity.getShopEntity().getCategoryIds();
        if (CollectionUtil.isEmpty(categoryIdsRaw)) {
            categoryIdsRaw = new ArrayList<>();
        }
        // The arrange screen gets a fresh ArrayList, empty when nothing is chosen yet, so it never
        // edits the entity's own list. The stored list changes only through updateShopArrange.
        getView().gotoArrangeView(shopCatagoryId, new ArrayList(categoryIdsRaw));
    }

    /**
     * Shows loading, then requests region data with a version string. The version saved under the
     * "QualificationAddress" preference key is sent only when the local address.json yields
     * content. Otherwise an empty version is sent. The $5 callback handles the reply.
     */
    public void clickAddressRegion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3868, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3868, new Class[0], Void.TYPE);
            return;
        }
        getView().showLoading();
        String version = "";
        String content = JsonUtil.readJson(DuApp.getAppContext(), "address.json");
        if (!TextUtils.isEmpty(content)) {
            version = SharedPrefManager.getString("QualificationAddress", "");
        }
        NetInterface.getAddressRegion(version, new PresenterShopQualificationEdit$5(this));
    }

    /**
     * Opens the address editor preloaded with the current address, which may be null if none was
     * ever set.
     */
    public void editAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3869, new Class[0], Void.TYPE);
        } else {
            getView().gotoAddressView(this.entity.getShopEntity().getAddress());
        }
    }

    /**
     * Opens the location picker with the current coordinates, which may be 0.0 when unset.
     */
    public void editLocal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3870, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3870, new Class[0], Void.TYPE);
        } else {
            getView().gotoLocal(this.entity.getShopEntity().getLng(), this.entity.getShopEntity().getLat());
        }
    }

    /**
     * create is true when the person entity has no type number or its type number equals the
     * literal "123456". Any other number opens the editor with create false. The editor receives
     * the live person entity, not a copy.
     */
    public void clickPersonQualification() {
        boolean create;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3871, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3871, new Class[0], Void.TYPE);
            return;
        }
        String num = this.entity.getPersonEntity().getTypeNumber();
        if (TextUtils.isEmpty(num) || "123456".equals(num)) {
            create = true;
        } else {
            create = false;
        }
        getView().gotoPersonQualificationEdit(create, this.entity.getPersonEntity());
    }

    public void clickMainQualification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3872, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3872, new Class[0], Void.TYPE);
        } else {
            getView().gotoMainQualificationEdit(this.entity.getMainEntity());
        }
    }

    public void clickBizQualification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3873, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3873, new Class[0], Void.TYPE);
        } else {
            getView().gotoBizQualificationEdit(this.entity.getBizEntity());
        }
    }

    /**
     * create is passed as true only when the other entity's list has entries. It is false when
     * that list is null or empty.
     */
    public void clickOtherQualification() {
        boolean create = true;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3874, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3874, new Class[0], Void.TYPE);
            return;
        }
        if (CollectionUtil.isEmpty(this.entity.getOtherEntity().getList())) {
            create = false;
        }
        getView().gotoOtherQualificationEdit(create, this.entity.getOtherEntity());
    }

    /**
     * entity2 is the baseline from the caller. change is false only when the shop info, the logos
     * and the photo and qualification data all compare equal. If either entity is null, the view
     * is never told to go back.
     */
    public void clickBack(TotalQualificationEntity entity2) {
        boolean change = true;
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3875, new Class[]{TotalQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3875, new Class[]{TotalQualificationEntity.class}, Void.TYPE);
        } else if (entity2 != null && this.entity != null) {
            if (!hasChangeShopInfo(entity2, this.entity) && !hasChangeShopLogoInfo(entity2, this.entity) && !hasChangeQualificationInfo(entity2, this.entity)) {
                change = false;
            }
            getView().gotoBack(change);
        }
    }

    /**
     * The checks run top to bottom, and the first missing field shows its message and stops the
     * submit. After the shop fields, the person and main qualifications must be neither unLoad nor
     * refuse. The biz and other qualifications are not state-checked here.
     */
    public void clickSubmit(TotalQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3876, new Class[]{TotalQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3876, new Class[]{TotalQualificationEntity.class}, Void.TYPE);
        } else if (entity2 != null && this.entity != null) {
            ShopQualificationEntity shop = this.entity.getShopEntity();
            if (TextUtils.isEmpty(shop.getName())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_name));
            } else if (TextUtils.isEmpty(shop.getCategoryId()) || "-1".equals(shop.getCategoryId())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getCategoryId));
            } else if (TextUtils.isEmpty(shop.getBusinessId()) || "-1".equals(shop.getBusinessId())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getBusinessId));
            } else if (CollectionUtil.isEmpty(shop.getCategoryIds())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getCategoryIds));
            } else if (TextUtils.isEmpty(shop.getProvince()) || TextUtils.isEmpty(shop.getCity())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getAddressRegion));
            } else if (TextUtils.isEmpty(shop.getAddress())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getAddress));
            } else if (shop.getLng() == 0.0d || shop.getLat() == 0.0d) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getLocal));
            } else if (TextUtils.isEmpty(shop.getBaiduLogo().getUrl()) || TextUtils.isEmpty(shop.getBaiduLogoSquare().getUrl())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getLogoPhotos));
            } else if (shop.getForeDetail() == null || CollectionUtil.isEmpty(shop.getForeDetail().getPhotos())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getForePhotos));
            } else if (shop.getLobbyDetail() == null || CollectionUtil.isEmpty(shop.getLobbyDetail().getPhotos())) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getLobbyPhotos));
            } else {
                QualificationConst.State personState = this.entity.getPersonEntity().getState();
                // One test covers both bad states, and the message is then picked by which one
                // applies: unLoad gets the upload prompt and refuse gets the refusal prompt.
                if (personState == QualificationConst.State.unLoad || personState == QualificationConst.State.refuse) {
                    getView().showMessage(ResUtil.getStringRes(personState == QualificationConst.State.unLoad ? R.string.save_txt_getPersonQualificatiion : R.string.save_txt_getPersonQualificatiionRefuse));
                    return;
                }
                QualificationConst.State mainState = this.entity.getMainEntity().getState();
                if (mainState == QualificationConst.State.unLoad || mainState == QualificationConst.State.refuse) {
                    getView().showMessage(ResUtil.getStringRes(mainState == QualificationConst.State.unLoad ? R.string.save_txt_getMainQualificatiion : R.string.save_txt_getMainQualificatiionRefuse));
                } else if (hasChangeShopInfo(entity2, this.entity)) {
                    getView().showLoading();
                    submitInfo(entity2);
                } else if (hasChangeShopLogoInfo(entity2, this.entity)) {
                    getView().showLoading();
                    submitLogo(entity2);
                } else if (hasChangeQualificationInfo(entity2, this.entity)) {
                    getView().showLoading();
                    submitQualification();
                } else {
                    getView().gotoFinish();
                }
            }
        }
    }

    /**
     * Relies entirely on ShopQualificationEntity.equals, called on entity2's shop with this
     * presenter's shop as argument. Any field that equals covers counts as a change.
     */
    private boolean hasChangeShopInfo(TotalQualificationEntity entity2, TotalQualificationEntity old) {
        if (PatchProxy.isSupport(new Object[]{entity2, old}, this, changeQuickRedirect, false, 3877, new Class[]{TotalQualificationEntity.class, TotalQualificationEntity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{entity2, old}, this, changeQuickRedirect, false, 3877, new Class[]{TotalQualificationEntity.class, TotalQualificationEntity.class}, Boolean.TYPE)).booleanValue();
        }
        ShopQualificationEntity shop = entity2.getShopEntity();
        ShopQualificationEntity shop2 = old.getShopEntity();
        if (shop.equals(shop2)) {
            return false;
        }
        return true;
    }

    /**
     * Returns false only when the rectangular, square and second logo in entity2 each equal their
     * counterparts in old. Any one difference is a change.
     */
    final boolean hasChangeShopLogoInfo(TotalQualificationEntity entity2, TotalQualificationEntity old) {
        if (PatchProxy.isSupport(new Object[]{entity2, old}, this, changeQuickRedirect, false, 3878, new Class[]{TotalQualificationEntity.class, TotalQualificationEntity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{entity2, old}, this, changeQuickRedirect, false, 3878, new Class[]{TotalQualificationEntity.class, TotalQualificationEntity.class}, Boolean.TYPE)).booleanValue();
        }
        ShopQualificationEntity shop = entity2.getShopEntity();
        ShopQualificationEntity shop2 = old.getShopEntity();
        if (shop.getBaiduLogo().equals(shop2.getBaiduLogo()) && shop.getBaiduLogoSquare().equals(shop2.getBaiduLogoSquare()) && shop.getEleLogo().equals(shop2.getEleLogo())) {
            return false;
        }
        return true;
    }

    /**
     * The two photo details may be null on either side, so the comparison first settles the
     * storefront and lobby pair before comparing the four qualification entities.
     */
    final boolean hasChangeQualificationInfo(TotalQualificationEntity entity2, TotalQualificationEntity old) {
        if (PatchProxy.isSupport(new Object[]{entity2, old}, this, changeQuickRedirect, false, 3879, new Class[]{TotalQualificationEntity.class, TotalQualificationEntity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{entity2, old}, this, changeQuickRedirect, false, 3879, new Class[]{TotalQualificationEntity.class, TotalQualificationEntity.class}, Boolean.TYPE)).booleanValue();
        }
        QualificationDetail newForeDetail = entity2.getShopEntity().getForeDetail();
        QualificationDetail newLobbyDetail = entity2.getShopEntity().getLobbyDetail();
        // 0 when the storefront and lobby photo details are unchanged, 1 otherwise
        int comparePhotoDetails = 1;
        // A detail that is null on one side and non-null on the other counts as changed. For
        // example, new storefront present, new lobby null and old lobby present gives 1 even if
        // the storefronts are equal. Both null on both sides gives 0.
        if (newForeDetail != null && newLobbyDetail != null) {
            if (newForeDetail.equals(old.getShopEntity().getForeDetail()) && newLobbyDetail.equals(old.getShopEntity().getLobbyDetail())) {
                comparePhotoDetails = 0;
            } else {
                comparePhotoDetails = 1;
            }
        } else if (newForeDetail != null) {
            if (!newForeDetail.equals(old.getShopEntity().getForeDetail()) || old.getShopEntity().getLobbyDetail() != null) {
                comparePhotoDetails = 1;
            } else {
                comparePhotoDetails = 0;
            }
        } else if (newLobbyDetail != null) {
            if (old.getShopEntity().getForeDetail() != null || !newLobbyDetail.equals(old.getShopEntity().getLobbyDetail())) {
                comparePhotoDetails = 1;
            } else {
                comparePhotoDetails = 0;
            }
        } else if (old.getShopEntity().getForeDetail() != null || old.getShopEntity().getLobbyDetail() != null) {
            comparePhotoDetails = 1;
        } else {
            comparePhotoDetails = 0;
        }
        // Even with unchanged photos, any difference in the person, main, biz or other entity, as
        // judged by their equals methods, reports a change.
        if (comparePhotoDetails != 0 || !entity2.getPersonEntity().equals(old.getPersonEntity()) || !entity2.getMainEntity().equals(old.getMainEntity()) || !entity2.getBizEntity().equals(old.getBizEntity()) || !entity2.getOtherEntity().equals(old.getOtherEntity())) {
            return true;
        }
        return false;
    }

    /**
     * Every value comes from the edited working copy, not from entity2. The numeric ids are sent
     * as decimal strings, for example a city id of 0 becomes "0". entity2 is handed on to the $6
     * callback.
     */
    private void submitInfo(TotalQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3880, new Class[]{TotalQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3880, new Class[]{TotalQualificationEntity.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("name", this.entity.getShopEntity().getName());
        map.put("province_id", String.valueOf(this.entity.getShopEntity().getProvinceId()));
        map.put("province", this.entity.getShopEntity().getProvince());
        map.put("city_id", String.valueOf(this.entity.getShopEntity().getCityId()));
        map.put("city_name", this.entity.getShopEntity().getCity());
        map.put("county_id", String.valueOf(this.entity.getShopEntity().getCountyId()));
        map.put("county", this.entity.getShopEntity().getCounty());
        map.put("address", this.entity.getShopEntity().getAddress());
        map.put("longitude", String.valueOf(this.entity.getShopEntity().getLng()));
        map.put("latitude", String.valueOf(this.entity.getShopEntity().getLat()));
        map.put("category_id", this.entity.getShopEntity().getCategoryId());
        map.put("category_name", this.entity.getShopEntity().getCategoryName());
        map.put("business_form_id", this.entity.getShopEntity().getBusinessId());
        // The chosen arrange entries are sent as one string produced by
        // ShopQualificationEntity.getFormat, not as a list.
        map.put("category_ids", ShopQualificationEntity.getFormat(this.entity.getShopEntity().getCategoryIds()));
        NetInterface.getUpdateShopInfo(map, new PresenterShopQualificationEdit$6(this, entity2));
    }

    /**
     * Sends the three logo URLs from the working copy. The third one is only ever replaced
     * together with the square logo in updateLogoPhotos. entity2 goes on to the $7 callback.
     */
    final void submitLogo(TotalQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3881, new Class[]{TotalQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3881, new Class[]{TotalQualificationEntity.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("baidu_takeout_logo", this.entity.getShopEntity().getBaiduLogo().getUrl());
        map.put("baidu_takeout_logo_square", this.entity.getShopEntity().getBaiduLogoSquare().getUrl());
        map.put("ele_takeout_logo", this.entity.getShopEntity().getEleLogo().getUrl());
        NetInterface.getUpdateShopLogo(map, new PresenterShopQualificationEdit$7(this, entity2));
    }

    /**
     * Builds one save entry per non-null detail, in this order: storefront, lobby, person, main,
     * biz, then each entry of the other list. Any null detail is skipped, so the list may be
     * empty. Fields a group does not use are filled with "", false or 0L.
     */
    final void submitQualification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3882, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3882, new Class[0], Void.TYPE);
            return;
        }
        List params = new ArrayList<>();
        QualificationDetail foreDetail = this.entity.getShopEntity().getForeDetail();
        if (foreDetail != null) {
            // Photo groups carry only their three type levels and photos, with every text field
            // empty.
            params.add(PresenterShopQualificationEdit$Utils.createSaveInfo(foreDetail.getLevel1type(), foreDetail.getLevel2type(), foreDetail.getLevel3type(), "", "", "", "", "", false, 0L, "", "", "", foreDetail.getPhotos()));
        }
        QualificationDetail lobbyDetail = this.entity.getShopEntity().getLobbyDetail();
        if (lobbyDetail != null) {
            params.add(PresenterShopQualificationEdit$Utils.createSaveInfo(lobbyDetail.getLevel1type(), lobbyDetail.getLevel2type(), lobbyDetail.getLevel3type(), "", "", "", "", "", false, 0L, "", "", "", lobbyDetail.getPhotos()));
        }
        PersonQualificationEntity personEntity = this.entity.getPersonEntity();
        QualificationDetail personDetail = personEntity.getDetail();
        if (personDetail != null) {
            // A person entry fills only the fifth argument with the real name and the eighth with
            // the type number. The main and biz entries also fill company name, company address,
            // long-term flag and valid time.
            params.add(PresenterShopQualificationEdit$Utils.createSaveInfo(personDetail.getLevel1type(), personDetail.getLevel2type(), personDetail.getLevel3type(), "", personEntity.getRealName(), "", "", personEntity.getTypeNumber(), false, 0L, "", "", "", personDetail.getPhotos()));
        }
        MainQualificationEntity mainEntity = this.entity.getMainEntity();
        if (mainEntity.getDetail() != null) {
            QualificationDetail mainDetail = mainEntity.getDetail();
            params.add(PresenterShopQualificationEdit$Utils.createSaveInfo(mainDetail.getLevel1type(), mainDetail.getLevel2type(), mainDetail.getLevel3type(), mainEntity.getCompanyName(), mainEntity.getLegalName(), "", mainEntity.getCompanyAddress(), mainEntity.getTypeNumber(), mainEntity.isLongTime(), mainEntity.getValidTime(), "", "", "", mainDetail.getPhotos()));
        }
        BizQualificationEntity bizEntity = this.entity.getBizEntity();
        QualificationDetail bizDetail = bizEntity.getDetail();
        if (bizDetail != null) {
            params.add(PresenterShopQualificationEdit$Utils.createSaveInfo(bizDetail.getLevel1type(), bizDetail.getLevel2type(), bizDetail.getLevel3type(), bizEntity.getCompanyName(), bizEntity.getLegalName(), "", bizEntity.getCompanyAddress(), bizEntity.getTypeNumber(), bizEntity.isLongTime(), bizEntity.getValidTime(), "", "", "", bizDetail.getPhotos()));
        }
        OtherQualificationEntity otherEntity = this.entity.getOtherEntity();
        if (!CollectionUtil.isEmpty(otherEntity.getList())) {
            // Only the other entries fill the three extra text arguments (company people, business
            // and business arrange). Entries whose detail is null are skipped.
            for (OtherQualificationEntity newEntity : otherEntity.getList()) {
                QualificationDetail otherDetail = newEntity.getDetail();
                if (otherDetail != null) {
                    params.add(PresenterShopQualificationEdit$Utils.createSaveInfo(otherDetail.getLevel1type(), otherDetail.getLevel2type(), otherDetail.getLevel3type(), newEntity.getCompanyName(), newEntity.getLegalName(), "", newEntity.getCompanyAddress(), newEntity.getTypeNumber(), newEntity.isLongTime(), newEntity.getValidTime(), newEntity.getCompanyPeople(), newEntity.getCompanyBiz(), newEntity.getCompanyBizArrange(), otherDetail.getPhotos()));
                }
            }
        }
        NetInterface.getUpdateQualificationInfo(params, new PresenterShopQualificationEdit$8(this));
    }

    /**
     * Takes no data and posts the audit request, with the $9 callback handling the reply.
     */
    final void submitAudit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3883, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3883, new Class[0], Void.TYPE);
        } else {
            NetInterface.getSubmitAudit(new PresenterShopQualificationEdit$9(this));
        }
    }

    /**
     * Stores the name as given, with no view refresh. An empty name is caught only when
     * clickSubmit runs.
     */
    public void updateName(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 3884, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 3884, new Class[]{String.class}, Void.TYPE);
        } else {
            this.entity.getShopEntity().setName(value);
        }
    }

    /**
     * A null value or a category id equal to the stored one does nothing. Otherwise the business
     * type and arrange list are always reset, because both depend on the category: clickShopBiz
     * and clickShopArrange query by category id. Choosing "-1" also shows the missing-category
     * message and stores "-1" with an empty name.
     */
    public void updateShopCategory(ShopCategory value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 3885, new Class[]{ShopCategory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 3885, new Class[]{ShopCategory.class}, Void.TYPE);
        } else if (value != null && !value.getId().equals(this.entity.getShopEntity().getCategoryId())) {
            String id = value.getId();
            String name = value.getName();
            if ("-1".equals(id)) {
                getView().showMessage(ResUtil.getStringRes(R.string.save_txt_getCategoryId));
                this.entity.getShopEntity().setCategoryId("-1");
                this.entity.getShopEntity().setCategoryName("");
                getView().showShopCatagory(ResUtil.getStringRes(R.string.shop_edit_please_select));
            } else {
                this.entity.getShopEntity().setCategoryId(id);
                this.entity.getShopEntity().setCategoryName(name);
                getView().showShopCatagory(name);
            }
            // Resetting to "-1" makes clickShopBiz and clickSubmit treat the business type as
            // unchosen until the user picks again.
            this.entity.getShopEntity().setBusinessId("-1");
            this.entity.getShopEntity().setBusinessName("");
            getView().showShopBiz(ResUtil.getStringRes(R.string.shop_edit_please_select));
            this.entity.getShopEntity().setCategoryIds(null);
            getView().showShopArrange(ResUtil.getStringRes(R.string.shop_edit_please_select));
        }
    }

    /**
     * Same pattern as updateShopCategory, without resetting anything downstream. A null value or
     * the id already stored does nothing, and "-1" stores the no-selection value and shows a
     * message.
     */
    public void updateShopBiz(ShopBiz value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 3886, new Class[]{ShopBiz.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 3886, new Class[]{ShopBiz.class}, Void.TYPE);
        } else if (value != null && !value.getId().equals(this.entity.getShopEntity().getBusinessId())) {
            String id = value.getId();
            String name = value.getName();
            if ("-1".equals(id)) {
                getView().showMessage("请选择商铺业态");
                this.entity.getShopEntity().setBusinessId("-1");
                this.entity.getShopEntity().setBusinessName("");
                getView().showShopBiz(ResUtil.getStringRes(R.string.shop_edit_please_select));
                return;
            }
            this.entity.getShopEntity().setBusinessId(id);
            this.entity.getShopEntity().setBusinessName(name);
            getView().showShopBiz(name);
        }
    }

    /**
     * Skips only a non-null list equal to the stored one. A null or empty list clears the stored
     * value and shows a message. Otherwise the caller's list itself is stored and its size is
     * shown, for example two entries show the count text with 2.
     */
    public void updateShopArrange(List<ShopArrange.Detail> values) {
        if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect, false, 3887, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect, false, 3887, new Class[]{List.class}, Void.TYPE);
        } else if (values == null || !values.equals(this.entity.getShopEntity().getCategoryIds())) {
            if (CollectionUtil.isEmpty(values)) {
                getView().showMessage("请选择经营范围");
                this.entity.getShopEntity().setCategoryIds(null);
                getView().showShopArrange(ResUtil.getStringRes(R.string.shop_edit_please_select));
                return;
            }
            this.entity.getShopEntity().setCategoryIds(values);
            getView().showShopArrange(ResUtil.getStringRes(R.string.shop_edit_positioning_num, Integer.valueOf(values.size())));
        }
    }

    /**
     * Nothing changes unless all three levels are non-null. A county id of 0 stores an empty
     * county name, so the label shows province and city only. For example, "P", "C" and id 0 give
     * "PC".
     */
    public void updateAddressRegion(QualificationCity province, QualificationCity city, QualificationCity county) {
        if (PatchProxy.isSupport(new Object[]{province, city, county}, this, changeQuickRedirect, false, 3888, new Class[]{QualificationCity.class, QualificationCity.class, QualificationCity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{province, city, county}, this, changeQuickRedirect, false, 3888, new Class[]{QualificationCity.class, QualificationCity.class, QualificationCity.class}, Void.TYPE);
        } else if (province != null && city != null && county != null) {
            ShopQualificationEntity shop = this.entity.getShopEntity();
            shop.setProvinceId(province.getProvince_id());
            shop.setProvince(province.getName());
            shop.setCityId(city.getCity_id());
            shop.setCity(city.getName());
            shop.setCountyId(county.getCounty_id());
            shop.setCounty(county.getCounty_id() == 0 ? "" : county.getName());
            getView().showShopAddressRegion(String.format(Locale.getDefault(), "%s%s%s", shop.getProvince(), shop.getCity(), shop.getCounty()));
        }
    }

    /**
     * Null is stored as "", so clickSubmit's empty check catches it either way.
     */
    public void updateAddress(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 3889, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 3889, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        this.entity.getShopEntity().setAddress(value);
        getView().showShopAddress(value);
    }

    /**
     * Stores whatever coordinates arrive, zeros included, and always shows the formatted text. A
     * zero on either axis will still fail clickSubmit.
     */
    public void updateLocal(double lng, double lat) {
        if (PatchProxy.isSupport(new Object[]{new Double(lng), new Double(lat)}, this, changeQuickRedirect, false, 3890, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(lng), new Double(lat)}, this, changeQuickRedirect, false, 3890, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE);
            return;
        }
        this.entity.getShopEntity().setLng(lng);
        this.entity.getShopEntity().setLat(lat);
        getView().showShopLocal(ResUtil.getStringRes(R.string.lng_and_lat, Double.valueOf(lng), Double.valueOf(lat)));
    }

    /**
     * Hands the picked images to a new ManagerUploadPhoto, with the $10 callback receiving the
     * upload results.
     */
    public void uploadPhotos(List<ImageItem> originals) {
        if (PatchProxy.isSupport(new Object[]{originals}, this, changeQuickRedirect, false, 3891, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{originals}, this, changeQuickRedirect, false, 3891, new Class[]{List.class}, Void.TYPE);
        } else {
            new ManagerUploadPhoto().setListData(originals, new PresenterShopQualificationEdit$10(this));
        }
    }

    /**
     * The photo under key 3 replaces the rectangular logo. The photo under key 5 replaces the
     * square logo and, from its eleUrl, the third logo. Each new LogoInfo is built with 0 as its
     * second argument. A missing key leaves that logo unchanged. The view then gets a fresh
     * two-item list in the same order as init, with a null logo or empty URL shown as "".
     */
    final void updateLogoPhotos(HashMap<Integer, QualificationDetail.Photo> photoMap) {
        if (PatchProxy.isSupport(new Object[]{photoMap}, this, changeQuickRedirect, false, 3892, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{photoMap}, this, changeQuickRedirect, false, 3892, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }
        ShopQualificationEntity entity2 = this.entity.getShopEntity();
        QualificationDetail.Photo photoBaidu = photoMap.get(3);
        if (photoBaidu != null) {
            entity2.setBaiduLogo(new ShopQualificationEntity.LogoInfo(photoBaidu.baiduUrl, 0));
        }
        QualificationDetail.Photo photoBaiduSquare = photoMap.get(5);
        if (photoBaiduSquare != null) {
            entity2.setBaiduLogoSquare(new ShopQualificationEntity.LogoInfo(photoBaiduSquare.baiduUrl, 0));
            entity2.setEleLogo(new ShopQualificationEntity.LogoInfo(photoBaiduSquare.eleUrl, 0));
        }
        List<PhotoInfo2> list = new ArrayList<>();
        list.add(new PhotoInfo2("店铺LOGO", entity2.getBaiduLogo() == null ? "" : !TextUtils.isEmpty(entity2.getBaiduLogo().getUrl()) ? entity2.getBaiduLogo().getUrl() : ""));
        list.add(new PhotoInfo2("店铺LOGO", entity2.getBaiduLogoSquare() != null ? !TextUtils.isEmpty(entity2.getBaiduLogoSquare().getUrl()) ? entity2.getBaiduLogoSquare().getUrl() : "" : ""));
        getView().showLogoPhotoView(list);
    }

    /**
     * The item list holds only the photos passed in this call, so the view is given just these,
     * even when they are appended to existing ones.
     */
    final void updateQualificationPhotos(int flags, List<QualificationDetail.Photo> photos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flags), photos}, this, changeQuickRedirect, false, 3893, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flags), photos}, this, changeQuickRedirect, false, 3893, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        List<ImageItem2> list = new ArrayList<>();
        if (!CollectionUtil.isEmpty(photos)) {
            for (QualificationDetail.Photo photo : photos) {
                list.add(new ImageItem2(photo.baiduUrl, false));
            }
        }
        // flag 2: storefront photos, flag 4: lobby photos
        switch (flags & 6) {
            case 2:
                // The new detail is built every time but stored only when the shop has no
                // storefront detail yet. Its type name comes from QualificationUtil.getName for
                // the storefront type and the shop's type.
                QualificationDetail foreDetailOuter = new QualificationDetail();
                foreDetailOuter.setLevel1type(QualificationConst.Type.PHOTO.getValue());
                foreDetailOuter.setLevel2type(QualificationConst.Type.PHOTO_FORE.getValue());
                foreDetailOuter.setLevel3type(0);
                foreDetailOuter.setTypeName(QualificationUtil.getName(QualificationConst.Type.PHOTO_FORE.getValue(), this.entity.getShopEntity().getType()));
                QualificationDetail foreDetail = this.entity.getShopEntity().getForeDetail();
                // There are three cases. No detail stores the new one with the caller's list
                // itself. A detail with null photos takes that list. Otherwise non-empty photos
                // are appended to the existing list.
                if (foreDetail == null) {
                    foreDetailOuter.setPhotos(photos);
                    this.entity.getShopEntity().setForeDetail(foreDetailOuter);
                } else if (foreDetail.getPhotos() == null) {
                    foreDetail.setPhotos(photos);
                } else if (!CollectionUtil.isEmpty(photos)) {
                    foreDetail.getPhotos().addAll(photos);
                }
                getView().showForePhotoView(list);
                return;
            case 4:
                // Mirrors the storefront case for the lobby detail, with the lobby type in the
                // second level and the type name.
                QualificationDetail lobbyDetailOuter = new QualificationDetail();
                lobbyDetailOuter.setLevel1type(QualificationConst.Type.PHOTO.getValue());
                lobbyDetailOuter.setLevel2type(QualificationConst.Type.PHOTO_LOBBY.getValue());
                lobbyDetailOuter.setLevel3type(0);
                lobbyDetailOuter.setTypeName(QualificationUtil.getName(QualificationConst.Type.PHOTO_LOBBY.getValue(), this.entity.getShopEntity().getType()));
                QualificationDetail lobbyDetail = this.entity.getShopEntity().getLobbyDetail();
                if (lobbyDetail == null) {
                    lobbyDetailOuter.setPhotos(photos);
                    this.entity.getShopEntity().setLobbyDetail(lobbyDetailOuter);
                } else if (lobbyDetail.getPhotos() == null) {
                    lobbyDetail.setPhotos(photos);
                } else if (!CollectionUtil.isEmpty(photos)) {
                    lobbyDetail.getPhotos().addAll(photos);
                }
                getView().showLobbyPhotoView(list);
                return;
            default:
                return;
        }
    }

    /**
     * Only PHOTO_FORE and PHOTO_LOBBY select a detail, and any other type leaves it null so
     * nothing happens. The view is not refreshed here.
     */
    public void updateQualificationPhotosByDelete(QualificationConst.Type type, ImageItem2 item) {
        if (PatchProxy.isSupport(new Object[]{type, item}, this, changeQuickRedirect, false, 3894, new Class[]{QualificationConst.Type.class, ImageItem2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, item}, this, changeQuickRedirect, false, 3894, new Class[]{QualificationConst.Type.class, ImageItem2.class}, Void.TYPE);
            return;
        }
        QualificationDetail detail = null;
        switch (type) {
            case PHOTO_FORE:
                detail = this.entity.getShopEntity().getForeDetail();
                break;
            case PHOTO_LOBBY:
                detail = this.entity.getShopEntity().getLobbyDetail();
                break;
        }
        // Removes just the first photo whose baiduUrl equals the item's image id, then stops. A
        // URL stored twice needs two calls to remove both copies.
        if (detail != null && item != null && !CollectionUtil.isEmpty(detail.getPhotos())) {
            Iterator<QualificationDetail.Photo> iterator = detail.getPhotos().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().baiduUrl.equals(item.getImageId())) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Replaces the whole person entity with the editor's result and refreshes its section. A null
     * result is ignored.
     */
    public void updatePersonQualification(PersonQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3895, new Class[]{PersonQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3895, new Class[]{PersonQualificationEntity.class}, Void.TYPE);
        } else if (entity2 != null) {
            this.entity.setPersonEntity(entity2);
            getView().showPersonQualificationView(true, entity2.getState(), null);
        }
    }

    /**
     * Replaces the main entity and refreshes its section with the new state. A null result is
     * ignored.
     */
    public void updateMainQualification(MainQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3896, new Class[]{MainQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3896, new Class[]{MainQualificationEntity.class}, Void.TYPE);
        } else if (entity2 != null) {
            this.entity.setMainEntity(entity2);
            getView().showMainQualificationView(true, entity2.getState(), null);
        }
    }

    /**
     * Replaces the biz entity and refreshes its section with the new state. A null result is
     * ignored.
     */
    public void updateBizQualification(BizQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3897, new Class[]{BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3897, new Class[]{BizQualificationEntity.class}, Void.TYPE);
        } else if (entity2 != null) {
            this.entity.setBizEntity(entity2);
            getView().showBizQualificationView(true, entity2.getState(), null);
        }
    }

    /**
     * Replaces the other entity and shows its state together with its list size as the count.
     */
    public void updateOtherQualification(OtherQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3898, new Class[]{OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3898, new Class[]{OtherQualificationEntity.class}, Void.TYPE);
        } else if (entity2 != null) {
            this.entity.setOtherEntity(entity2);
            getView().showOtherQualificationView(true, entity2.getState(), entity2.getList().size());
        }
    }

    /**
     * The given entity becomes the only entry of a new list inside the existing other entity,
     * which also takes its state. The section then shows a count of 1, and the other editor opens
     * with create true.
     */
    public void updateOtherQualification1(OtherQualificationEntity entity2) {
        if (PatchProxy.isSupport(new Object[]{entity2}, this, changeQuickRedirect, false, 3899, new Class[]{OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity2}, this, changeQuickRedirect, false, 3899, new Class[]{OtherQualificationEntity.class}, Void.TYPE);
        } else if (entity2 != null) {
            this.entity.getOtherEntity().setState(entity2.getState());
            this.entity.getOtherEntity().setList(new ArrayList());
            this.entity.getOtherEntity().getList().add(entity2);
            getView().showOtherQualificationView(true, entity2.getState(), 1);
            getView().gotoOtherQualificationEdit(true, this.entity.getOtherEntity());
        }
    }

    /**
     * Returns the live working copy itself, so any change a caller makes to it changes what
     * clickSubmit validates and sends.
     */
    public TotalQualificationEntity getEntity() {
        return this.entity;
    }
}
