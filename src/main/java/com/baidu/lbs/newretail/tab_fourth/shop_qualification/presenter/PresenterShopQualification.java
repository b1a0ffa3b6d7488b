/*
 * Loads a shop's profile and qualification records through three chained requests and turns them
 * into view calls for a qualification screen. load registers a listener on the shared shop-info
 * manager and starts a fetch. When shop info arrives, the listener builds a fresh
 * TotalQualificationEntity and requests the qualification type catalogue, whose callback attaches
 * each type to its section and then requests the shop's qualification records. The last callback
 * fills the entity, picks an audit banner from the stored audit state, and pushes the shop and
 * qualification summaries to the view. The entity and audit state fields are shared by the
 * callbacks and the click handlers, which hand parts of the entity to the view for navigation.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.xinlingshou.R;

import android.text.TextUtils;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.QualificationInfo;
import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.AuditState;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter bound to a UI view through BasePresenter; every callback and click handler reports
 * back only through getView().
 */
public class PresenterShopQualification extends BasePresenter<PresenterShopQualification.UI> {

    private static final String TAG = PresenterShopQualification.class.getSimpleName();

    /**
     * Holds all sections and is replaced with a new instance on each shop-info update. It is null
     * until the first update, which is why every click handler checks it first. It becomes
     * non-null before the two qualification requests finish, so a click in between sees shop
     * fields but no qualification details yet.
     */
    TotalQualificationEntity entity;

    /**
     * Audit status of the shop, set together with entity and read only when the qualification
     * records arrive, to choose the banner.
     */
    AuditState state;

    public PresenterShopQualification(UI view) {
        super(view);
    }

    /**
     * Shows loading before the fetch; each path through the chain ends in hideLoading, either with
     * data or with the empty view.
     */
    public void load() {
        getView().showLoading();
        // The listener is registered before the fetch starts, so it is already in place when the
        // manager reports back.
        ShopInfoDetailManager.getInstance().addListener(infoCallback);
        ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
    }

    /**
     * Opens the category list only when the shop has at least one category id; a null or empty
     * list does nothing.
     */
    public void clickShopArrange () {
        if (entity == null) {
            return;
        }
        List<ShopArrange.Detail> list = entity.getShopEntity().getCategoryIds();
        if (!CollectionUtil.isEmpty(list)) {
            // Copied into an ArrayList because the view method takes that concrete type.
            getView().gotoShopArrange(new ArrayList<>(list));
        }
    }

    /**
     * Passes the coordinates stored from shop info; both are 0 when the trade data had no position
     * info.
     */
    public void clickShopLocal() {
        if (entity != null) {
            getView().gotoLocal(entity.getShopEntity().getLng(), entity.getShopEntity().getLat());
        }
    }

    /**
     * Forwards the person section along with a flag telling the next screen whether its ID number
     * should be treated as unset; the check below decides that flag.
     */
    public void clickPersonQualification() {
        if (entity != null) {
            String code = entity.getPersonEntity().getTypeNumber();
            boolean isdefault;
            // an empty or placeholder ID number counts as the default one
            isdefault = TextUtils.isEmpty(code) || "123456".equals(code);
            getView().gotoPersonQualification(isdefault, entity.getPersonEntity());
        }
    }

    /**
     * Forwards the main section as filled from a MAIN record; without one, its state stays unLoad.
     */
    public void clickMainQualification() {
        if (entity != null) {
            getView().gotoMainQualification(entity.getMainEntity());
        }
    }

    /**
     * Forwards the business section as filled from a BIZ record; without one, its state stays
     * unLoad.
     */
    public void clickBizQualification() {
        if (entity != null) {
            getView().gotoBizQualification(entity.getBizEntity());
        }
    }

    /**
     * Nothing opens when there are no other records. With exactly one, the view gets that single
     * item; with more, it gets the container. For example, 3 records give ismore true and the
     * whole OtherQualificationEntity.
     */
    public void clickOtherQualification() {
        if (entity != null && !CollectionUtil.isEmpty(entity.getOtherEntity().getList())) {
            boolean ismore = entity.getOtherEntity().getList().size() > 1;
            getView().gotoOtherQualification(ismore, ismore ? entity.getOtherEntity() : entity.getOtherEntity().getList().get(0));
        }
    }

    /**
     * First step of the chain: a listener on the shared shop-info manager that starts the type
     * request only when both basic and trade data are present.
     */
    private ShopInfoDetailManager.ShopInfoDetailUpdateListener infoCallback =
            new ShopInfoDetailManager.ShopInfoDetailUpdateListener() {
                @Override
                public void onShopInfoDetailUpdate() {
                    ShopInfoDetail info = ShopInfoDetailManager.getInstance().getShopInfoDetail();
                    // Both parts are required because the entity takes fields from each. If either
                    // is missing, the screen goes straight to the empty view and no further
                    // request is made.
                    if (info != null && info.shopBasic != null && info.shopTrade != null) {
                        state = AuditState.getState(info.shopBasic.audit_status);
                        // A new entity is built on each update, so a repeated update discards
                        // earlier qualification data and rebuilds it through the following
                        // requests.
                        entity = new TotalQualificationEntity();
                        entity.getShopEntity().setName(info.shopBasic.name);
                        entity.getShopEntity().setId(info.shopBasic.id);
                        // Region ids arrive as strings and are stored as ints through NumberUtil.
                        entity.getShopEntity().setProvinceId(NumberUtil.String2Int(info.shopBasic.province_id));
                        entity.getShopEntity().setProvince(info.shopBasic.province);
                        entity.getShopEntity().setCityId(NumberUtil.String2Int(info.shopBasic.city_id));
                        entity.getShopEntity().setCity(info.shopBasic.city_name);
                        entity.getShopEntity().setCountyId(NumberUtil.String2Int(info.shopBasic.county_id));
                        entity.getShopEntity().setCounty(info.shopBasic.county);
                        entity.getShopEntity().setAddress(info.shopBasic.address);
                        // When position info is missing, both coordinates become 0 and no parsing
                        // happens.
                        entity.getShopEntity().setLng(info.shopTrade.positionInfo == null ? 0d : NumberUtil.String2Double(info.shopTrade.positionInfo.longitude));
                        entity.getShopEntity().setLat(info.shopTrade.positionInfo == null ? 0d : NumberUtil.String2Double(info.shopTrade.positionInfo.latitude));
                        entity.getShopEntity().setCategoryId(info.shopBasic.category_id);
                        entity.getShopEntity().setCategoryName(info.shopBasic.category_name);
                        entity.getShopEntity().setBusinessId(info.shopBasic.business_form_id);
                        entity.getShopEntity().setBusinessName(info.shopBasic.business_form_name);
                        // Copied so the entity keeps its own list; null stays null, which
                        // clickShopArrange treats the same as empty.
                        entity.getShopEntity().setCategoryIds(info.shopBasic.category_ids == null ? null : new ArrayList<>(info.shopBasic.category_ids));

                        // Each of the three logo holders is created even when the trade data has
                        // no logo, so later code always finds a holder. The url and modify flag
                        // are copied only when the logo is present.
                        entity.getShopEntity().setBaiduLogo(new ShopQualificationEntity.LogoInfo());
                        ShopInfoTrade.LogoInfo logoInfo = info.shopTrade.baiduTakeoutLogo;
                        if (logoInfo != null) {
                            entity.getShopEntity().getBaiduLogo().setUrl(logoInfo.value);
                            entity.getShopEntity().getBaiduLogo().setIsModify(logoInfo.isglobal);
                        }

                        entity.getShopEntity().setBaiduLogoSquare(new ShopQualificationEntity.LogoInfo());
                        logoInfo = info.shopTrade.baiduTakeoutLogoSquare;
                        if (logoInfo != null) {
                            entity.getShopEntity().getBaiduLogoSquare().setUrl(logoInfo.value);
                            entity.getShopEntity().getBaiduLogoSquare().setIsModify(logoInfo.isglobal);
                        }

                        entity.getShopEntity().setEleLogo(new ShopQualificationEntity.LogoInfo());
                        logoInfo = info.shopTrade.eleTakeoutLogo;
                        if (logoInfo != null) {
                            entity.getShopEntity().getEleLogo().setUrl(logoInfo.value);
                            entity.getShopEntity().getEleLogo().setIsModify(logoInfo.isglobal);
                        }

                        // Types must be attached before records are read, because record names are
                        // looked up against these types. For that reason the records request is
                        // issued only from the type callback.
                        NetInterface.getShopQualificationType(qualificationTypeCallback);
                    } else {
                        getView().hideLoading();
                        getView().showEmptyView();
                    }
                }

                @Override
                public void onShopInfoFail(int errorCode) {
                    getView().hideLoading();
                    getView().showEmptyView();
                }
            };

    /**
     * Second step: receives the type catalogue and routes each entry to its section by the
     * category QualificationConst.Type.getType returns for it.
     */
    RemoteCallback qualificationTypeCallback = new RemoteCallback<List<QualificationType>>(new TypeToken<List<QualificationType>>(){}.getType()) {

        @Override
        public void onSuccess(List<QualificationType> data) {
            // A null or empty catalogue ends the chain here, and the records request is never
            // made.
            if (CollectionUtil.isEmpty(data)) {
                getView().hideLoading();
                getView().showEmptyView();
            } else {
                for (QualificationType wrapper : data) {
                    // Entries whose category is not one of these five constants are skipped. If
                    // two entries share a category, the later one replaces the earlier.
                    switch (QualificationConst.Type.getType(wrapper.getType())){
                        case PHOTO:
                            entity.getShopEntity().setType(wrapper);
                            break;
                        case PERSON:
                            entity.getPersonEntity().setType(wrapper);
                            break;
                        case MAIN:
                            entity.getMainEntity().setType(wrapper);
                            break;
                        case BIZ:
                            entity.getBizEntity().setType(wrapper);
                            break;
                        case OTHER:
                            entity.getOtherEntity().setType(wrapper);
                            break;
                    }
                }
                // The third step starts only after every catalogue entry has been routed.
                NetInterface.getShopQualification(qualificationCallback);
            }
        }

        @Override
        public void onFail(String errorMsg, Throwable throwable) {
            getView().hideLoading();
            getView().showEmptyView();
            getView().showMessage(errorMsg);
        }
    };

    /**
     * Last step: maps each record onto the entity, then shows the audit banner and both summaries.
     */
    RemoteCallback qualificationCallback = new RemoteCallback<List<QualificationInfo>>(new TypeToken<List<QualificationInfo>>(){}.getType()) {
        @Override
        public void onSuccess(List<QualificationInfo> data) {
            getView().hideLoading();
            ShopQualificationEntity shopEntity = entity.getShopEntity();
            PersonQualificationEntity personEntity = entity.getPersonEntity();
            MainQualificationEntity mainEntity = entity.getMainEntity();
            BizQualificationEntity bizEntity = entity.getBizEntity();
            OtherQualificationEntity otherEntity = entity.getOtherEntity();
            // Every section starts as unLoad and becomes loaded only when a record of its category
            // arrives. The shop section is never marked loaded here.
            shopEntity.setState(QualificationConst.State.unLoad);
            personEntity.setState(QualificationConst.State.unLoad);
            mainEntity.setState(QualificationConst.State.unLoad);
            bizEntity.setState(QualificationConst.State.unLoad);
            otherEntity.setState(QualificationConst.State.unLoad);
            if (!CollectionUtil.isEmpty(data)) {
                for (QualificationInfo item : data) {
                    // Level one picks the section. Level two picks the subtype inside it, used for
                    // the name lookup and the photo kind. Level three is stored as is.
                    int fakeType = NumberUtil.String2Int(item.getAptitude_type_1());
                    int realType = NumberUtil.String2Int(item.getAptitude_type_2());
                    int realTypeNumber = NumberUtil.String2Int(item.getAptitude_type_3());
                     String company_name = item.getCompany_name();
                     String company_registration_address = item.getCompany_registration_address();
                     String legal_representative_name = item.getLegal_representative_name();
                     String license_number = item.getLicense_number();
                     // Converted to a boolean below by comparing with 1, so 0 or any other value
                     // means not long-term.
                     int long_term_valid = item.getLong_term_valid();
                     long license_validdate = NumberUtil.String2Long(item.getLicense_validdate());
                     String responsible_persons = item.getResponsible_persons();
                     String business_mode = item.getBusiness_mode();
                     String business_scope = item.getBusiness_scope();

                    // A fresh photo list for each record, each entry keeping the three URLs the
                    // record carries. A record with no photos gets an empty list, not null.
                    List<QualificationDetail.Photo> photos = new ArrayList<>();
                    if (!CollectionUtil.isEmpty(item.getAptitude_photo())) {
                        for (QualificationInfo.Photo photo : item.getAptitude_photo()) {
                            QualificationDetail.Photo p = new QualificationDetail.Photo();
                            p.baiduUrl = photo.getBaidu_photo_url();
                            p.eleUrl = photo.getEle_photo_url();
                            p.waterUrl = photo.getBaidu_waterprinter_url();
                            photos.add(p);
                        }
                    }
                    // Records in any category other than these five are ignored.
                    switch (QualificationConst.Type.getType(fakeType)) {
                        case PHOTO:
                            QualificationConst.Type photoType = QualificationConst.Type.getType(realType);
                            // Only the fore and lobby subtypes are kept, and any other PHOTO
                            // subtype is dropped. A second record of the same subtype replaces the
                            // first.
                            if (photoType == QualificationConst.Type.PHOTO_FORE) {
                                    shopEntity.setForeDetail(new QualificationDetail());
                                    shopEntity.getForeDetail().setLevel1type(fakeType);
                                    shopEntity.getForeDetail().setLevel2type(realType);
                                    shopEntity.getForeDetail().setLevel3type(realTypeNumber);
                                    shopEntity.getForeDetail().setTypeName(QualificationUtil.getName(realType, shopEntity.getType()));
                                    shopEntity.getForeDetail().setPhotos(photos);
                            } else if (photoType == QualificationConst.Type.PHOTO_LOBBY) {
                                    shopEntity.setLobbyDetail(new QualificationDetail());
                                    shopEntity.getLobbyDetail().setLevel1type(fakeType);
                                    shopEntity.getLobbyDetail().setLevel2type(realType);
                                    shopEntity.getLobbyDetail().setLevel3type(realTypeNumber);
                                    shopEntity.getLobbyDetail().setTypeName(QualificationUtil.getName(realType, shopEntity.getType()));
                                    shopEntity.getLobbyDetail().setPhotos(photos);
                            }
                            break;
                        // PERSON, MAIN and BIZ hold one record each, so the last record of that
                        // category in the list wins.
                        case PERSON:
                            personEntity.setState(QualificationConst.State.loaded);
                            personEntity.setRealName(legal_representative_name);
                            personEntity.setTypeNumber(license_number);
                            personEntity.setDetail(new QualificationDetail());
                            personEntity.getDetail().setLevel1type(fakeType);
                            personEntity.getDetail().setLevel2type(realType);
                            personEntity.getDetail().setLevel3type(realTypeNumber);
                            personEntity.getDetail().setTypeName(QualificationUtil.getName(realType, personEntity.getType()));
                            personEntity.getDetail().setPhotos(photos);
                            break;
                        case MAIN:
                            mainEntity.setState(QualificationConst.State.loaded);
                            mainEntity.setCompanyName(company_name);
                            mainEntity.setCompanyAddress(company_registration_address);
                            mainEntity.setLegalName(legal_representative_name);
                            mainEntity.setTypeNumber(license_number);
                            mainEntity.setLongTime(long_term_valid == 1);
                            mainEntity.setValidTime(license_validdate);
                            mainEntity.setDetail(new QualificationDetail());
                            mainEntity.getDetail().setLevel1type(fakeType);
                            mainEntity.getDetail().setLevel2type(realType);
                            mainEntity.getDetail().setLevel3type(realTypeNumber);
                            mainEntity.getDetail().setTypeName(QualificationUtil.getName(realType, mainEntity.getType()));
                            mainEntity.getDetail().setPhotos(photos);
                            break;
                        case BIZ:
                            bizEntity.setState(QualificationConst.State.loaded);
                            bizEntity.setCompanyName(company_name);
                            bizEntity.setCompanyAddress(company_registration_address);
                            bizEntity.setLegalName(legal_representative_name);
                            bizEntity.setTypeNumber(license_number);
                            bizEntity.setLongTime(long_term_valid == 1);
                            bizEntity.setValidTime(license_validdate);
                            bizEntity.setDetail(new QualificationDetail());
                            bizEntity.getDetail().setLevel1type(fakeType);
                            bizEntity.getDetail().setLevel2type(realType);
                            bizEntity.getDetail().setLevel3type(realTypeNumber);
                            bizEntity.getDetail().setTypeName(QualificationUtil.getName(realType, bizEntity.getType()));
                            bizEntity.getDetail().setPhotos(photos);
                            break;
                        case OTHER:
                            otherEntity.setState(QualificationConst.State.loaded);
                            // Unlike the other sections, OTHER records accumulate; the list is
                            // created when the first one arrives.
                            if (otherEntity.getList() == null) {
                                otherEntity.setList(new ArrayList<>());
                            }
                            // Each record becomes its own OtherQualificationEntity carrying the
                            // parent's type, so its name lookup uses the OTHER type from the
                            // catalogue.
                            OtherQualificationEntity item1 = new OtherQualificationEntity();
                            item1.setState(QualificationConst.State.loaded);
                            item1.setType(otherEntity.getType());
                            item1.setCompanyName(company_name);
                            item1.setCompanyAddress(company_registration_address);
                            item1.setLegalName(legal_representative_name);
                            item1.setTypeNumber(license_number);
                            item1.setLongTime(long_term_valid == 1);
                            item1.setValidTime(license_validdate);
                            item1.setCompanyPeople(responsible_persons);
                            item1.setCompanyBiz(business_mode);
                            item1.setCompanyBizArrange(business_scope);
                            item1.setDetail(new QualificationDetail());
                            item1.getDetail().setLevel1type(fakeType);
                            item1.getDetail().setLevel2type(realType);
                            item1.getDetail().setLevel3type(realTypeNumber);
                            item1.getDetail().setTypeName(QualificationUtil.getName(realType, otherEntity.getType()));
                            item1.getDetail().setPhotos(photos);
                            otherEntity.getList().add(item1);
                            break;
                    }
                }
            }

            // Chooses the banner text and its actions from the audit state. Create and Pass offer
            // editing, and CreateAwait offers no action. OnlineRefuse offers a message-category
            // action and then editing, while ModifyAwait and Refuse open their own screens. Audit
            // states not listed here show no banner.
            switch (state){
                case Create:
                    getView().showAuditSateView(state, ResUtil.getStringRes(R.string.qualification_audit_state_create), new Runnable() {
                        @Override
                        public void run() {
                            // Reads the entity field when the action runs, not when the banner is
                            // built, so it uses whatever entity is current at that moment.
                            getView().gotoAuditEdit(entity);
                        }
                    });
                    break;
                case CreateAwait:
                    getView().showAuditSateView(state, ResUtil.getStringRes(R.string.qualification_audit_state_createAwait));
                    break;
                case OnlineRefuse:
                    getView().showAuditSateView(state, ResUtil.getStringRes(R.string.qualification_audit_state_onlineRefuse)
                            , new Runnable() {
                                @Override
                                public void run() {
                                    getView().gotoMessageCategory();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    getView().gotoAuditEdit(entity);
                                }
                            });
                    break;
                case Pass:
                    getView().showAuditSateView(state, ResUtil.getStringRes(R.string.qualification_audit_state_pass), new Runnable() {
                        @Override
                        public void run() {
                            getView().gotoAuditEdit(entity);
                        }
                    });
                    break;
                case ModifyAwait:
                    getView().showAuditSateView(state, ResUtil.getStringRes(R.string.qualification_audit_state_modifyAwait), new Runnable() {
                        @Override
                        public void run() {
                            getView().gotoAuditAwait(entity);
                        }
                    });
                    break;
                case Refuse:
                    getView().showAuditSateView(state, ResUtil.getStringRes(R.string.qualification_audit_state_refuse), new Runnable() {
                        @Override
                        public void run() {
                            getView().gotoAuditRefuse(entity);
                        }
                    });
                    break;
            }
            // Null or empty text fields become "", so the view always receives non-null strings.
            String shopName = TextUtils.isEmpty(shopEntity.getName()) ? "" : shopEntity.getName();
            String shopId = TextUtils.isEmpty(shopEntity.getId()) ? "" : shopEntity.getId();
            String shopAddress = TextUtils.isEmpty(shopEntity.getAddress()) ? "" : shopEntity.getAddress();
            // Coordinates are formatted into a resource string; for example, both are 0 when
            // position info was missing.
            String shopLocal = ResUtil.getStringRes(R.string.shop_info_local_describe, shopEntity.getLng(), shopEntity.getLat());
            String shopCategory = TextUtils.isEmpty(shopEntity.getCategoryName()) ? "" : shopEntity.getCategoryName();
            String shopBusiness = TextUtils.isEmpty(shopEntity.getBusinessName()) ? "" : shopEntity.getBusinessName();
            // Shows the number of categories; for example, 4 category ids give the arrange string
            // formatted with 4, and none gives "".
            String shopArrangeDescribe = CollectionUtil.isEmpty(shopEntity.getCategoryIds()) ? "" : ResUtil.getStringRes(R.string.shop_info_arrange_describe, shopEntity.getCategoryIds().size());
            List<PhotoInfo2> shopLogoPhotos = new ArrayList<>();
            // Both holders always exist after shop info, so this list gets two entries under the
            // same fixed label. Each url stays as the holder had it when no logo arrived, and the
            // third logo holder is not included.
            if (shopEntity.getBaiduLogo() != null) {
                shopLogoPhotos.add(new PhotoInfo2("店铺LOGO", shopEntity.getBaiduLogo().getUrl()));
            }
            if (shopEntity.getBaiduLogoSquare() != null) {
                shopLogoPhotos.add(new PhotoInfo2("店铺LOGO", shopEntity.getBaiduLogoSquare().getUrl()));
            }
            List<PhotoInfo2> shopPhotos = new ArrayList<>();
            // Fore photos come first and lobby photos after them. Each photo adds one entry
            // labelled with its own string resource and uses one of its three URLs.
            if (shopEntity.getForeDetail() != null && !CollectionUtil.isEmpty(shopEntity.getForeDetail().getPhotos())) {
                for (QualificationDetail.Photo url : shopEntity.getForeDetail().getPhotos()) {
                    shopPhotos.add(new PhotoInfo2(ResUtil.getStringRes(R.string.shop_info_photo_fore), url.baiduUrl));
                }
            }
            if (shopEntity.getLobbyDetail() != null && !CollectionUtil.isEmpty(shopEntity.getLobbyDetail().getPhotos())) {
                for (QualificationDetail.Photo url : shopEntity.getLobbyDetail().getPhotos()) {
                    shopPhotos.add(new PhotoInfo2(ResUtil.getStringRes(R.string.shop_info_photo_lobby), url.baiduUrl));
                }
            }

            // The shop section's state is not passed; only its display strings and photo lists
            // are.
            getView().showShopView(shopName, shopId, shopCategory, shopBusiness, shopArrangeDescribe, shopAddress, shopLocal, shopLogoPhotos, shopPhotos);
            // All four sections are always shown, and only OTHER gets a value, the number of its
            // records. For example, 2 records give 2 and none gives 0.
            getView().showQualificationView(true, personEntity.getState(), null
                    , true, mainEntity.getState(), null
                    , true, bizEntity.getState(), null
                    , true, otherEntity.getState(), CollectionUtil.isEmpty(otherEntity.getList()) ? 0 : otherEntity.getList().size());
        }

        @Override
        public void onFail(String errorMsg, Throwable throwable) {
            getView().hideLoading();
            getView().showEmptyView();
            getView().showMessage(errorMsg);
        }
    };

    @Override
    public void onDestory() {
        super.onDestory();
        ShopInfoDetailManager.getInstance().removeListener(infoCallback);
        infoCallback = null;
        qualificationTypeCallback = null;
        qualificationCallback = null;
    }

    /**
     * Contract the screen implements; the presenter calls it only from load, the click handlers
     * and the three callbacks.
     */
    public interface UI {

        void showLoading();

        void hideLoading();

        /**
         * Receives shop fields already converted to display strings, with "" for any missing
         * value.
         */
        void showShopView(String name, String id, String category, String business, String arrange, String address, String local
                , List<PhotoInfo2> logoImgs, List<PhotoInfo2> shopImgs);

        /**
         * Each section gets a visibility flag, its load state and a value. This presenter passes
         * null values except for the OTHER record count.
         */
        void showQualificationView(boolean isShowPerson, QualificationConst.State personState, Object personValue
                , boolean isShowMain, QualificationConst.State mainState, Object mainValue
                , boolean isShowBiz, QualificationConst.State bizState, Object bizValue
                , boolean isShowOther, QualificationConst.State otherState, Object otherSize);

        /**
         * The number of listeners depends on the audit state: none, one, or two for OnlineRefuse,
         * where the message-category action comes first.
         */
        void showAuditSateView(AuditState state, String showVaue, Runnable... listeners);

        void showEmptyView();

        void showMessage(String msg);

        void gotoAuditEdit(TotalQualificationEntity entity);

        void gotoAuditRefuse(TotalQualificationEntity entity);

        void gotoAuditAwait(TotalQualificationEntity entity);

        void gotoMessageCategory();

        void gotoShopArrange(ArrayList<ShopArrange.Detail> list);

        void gotoLocal(double lng, double lat);

        /**
         * isdefault is true when the ID number is empty or the placeholder.
         */
        void gotoPersonQualification(boolean isdefault, PersonQualificationEntity q);

        void gotoMainQualification(MainQualificationEntity q);

        void gotoBizQualification(BizQualificationEntity q);

        /**
         * q is the container when ismore is true, otherwise the single record.
         */
        void gotoOtherQualification(boolean ismore, OtherQualificationEntity q);

    }
}
