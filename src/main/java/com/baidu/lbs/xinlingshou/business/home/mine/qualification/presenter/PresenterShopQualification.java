/*
 * Loads one shop's basic details and qualification records through a chain of network requests,
 * then drives a qualification screen with the results. load() shows the loading view and asks for
 * the shop's basic detail. That callback builds a new TotalQualificationEntity and the audit state
 * in shared fields, then sends two separate requests: the qualification types and the must-have
 * aptitude types. The types callback assigns each type to its section and then asks for the
 * aptitude records. The records callback fills the photo, person, main, biz and other sections and
 * shows the audit banner, the shop summary and each section's state. The click handlers read the
 * same shared entity and do nothing until it exists.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst.State;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst.TimeState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst.Type;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.ShopQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.ShopQualificationEntity.LogoInfo;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.MustAptitudeTypeMo;
import com.baidu.lbs.xinlingshou.model.QualificationNewMo;
import com.baidu.lbs.xinlingshou.model.QualificationNewMo.AptitudePhotoBean;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.model.ShopBasicDetailNew.ShopBasicBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Presenter for the qualification screen, bound to the nested UI interface; every callback and
 * click handler talks to the screen through getView().
 */
public class PresenterShopQualification extends BasePresenter<PresenterShopQualification.UI> {

    private static final String TAG = "PresenterShopQualification";

    public PresenterShopQualification(@NonNull UI view) {
        super(view);
    }

    /**
     * Aggregate of all qualification sections. shopBasicCallback replaces it on each successful
     * basic-detail response and later callbacks mutate it in place. It is null until the first
     * such response, which is why every click handler checks it first.
     */
    private TotalQualificationEntity entity;
    /**
     * Audit status taken from the basic detail. aptitudeInfoCallback reads it to decide whether
     * the biz section may be deleted and which banner to show.
     */
    private AuditState state;

    /**
     * Starts the request chain. The loading view stays up until aptitudeInfoCallback runs or one
     * of the error or empty branches hides it.
     */
    public void load() {
        getView().showLoading();
        MtopService.queryShopBasicDetail(LoginManager.getInstance().getShopId(),
                shopBasicCallback);
    }

    /**
     * First link of the chain; on data it fills the shop section and starts the next two requests.
     */
    private MtopJsonCallback shopBasicCallback = new MtopDataCallback<ShopBasicBean>() {

        @Override
        public void onRequestComplete(String apiName, String msg, ShopBasicBean data) {

            // The manager receives the response before the null check, so it is handed on even
            // when the response is null.
            ShopInfoNewManager.getInstance().setShopBasicDetail(data);

            if (data == null) {
                getView().hideLoading();
                getView().showEmptyView();
                return;
            }

            // Kept in a field because the banner is chosen only after the later records request
            // returns.
            state = AuditState.getState(data.getAuditStatus());

            // A fresh aggregate per response, so sections filled by an earlier load() are not
            // carried over.
            entity = new TotalQualificationEntity();
            entity.getShopEntity().setName(data.getName());
            entity.getShopEntity().setId(data.getId());
            // The response carries region ids and coordinates as strings; NumberUtil turns them
            // into the numeric fields the entity stores.
            entity.getShopEntity().setProvinceId(NumberUtil.String2Int(data.getProvinceId()));
            entity.getShopEntity().setProvince(data.getProvinceName());
            entity.getShopEntity().setCityId(NumberUtil.String2Int(data.getCityId()));
            entity.getShopEntity().setCity(data.getCityName());
            entity.getShopEntity().setCountyId(NumberUtil.String2Int(data.getCountyId()));
            entity.getShopEntity().setCounty(data.getCountyName());
            entity.getShopEntity().setAddress(data.getAddress());
            entity.getShopEntity()
                    .setLng(NumberUtil.String2Double(data.getLongitude()));
            entity.getShopEntity()
                    .setLat(NumberUtil.String2Double(data.getLatitude()));

            entity.getShopEntity().setCategoryId(data.getCategoryId());
            entity.getShopEntity().setCategoryName(data.getCategoryName());
            entity.getShopEntity().setBusinessId(data.getBusinessFormId());
            entity.getShopEntity().setBusinessName(data.getBusinessFormName());

            entity.getShopEntity().setCategoryIds(data.getCategoryIds());

            // 门店logo
            entity.getShopEntity().setTakeoutLogo(new LogoInfo());
            ShopBasicBean.TakeoutLogoBean takeLogo = data.getEleTakeoutLogo();
            if (takeLogo != null) {
                entity.getShopEntity().getTakeoutLogo().setUrl(takeLogo.getValue());
                entity.getShopEntity().getTakeoutLogo().setResizeUrl(takeLogo.getResizeUrl());
                entity.getShopEntity().getTakeoutLogo().setHash(takeLogo.getPhotoHash());
                // The flag is copied as it stands from the response's getIsglobal value.
                entity.getShopEntity().getTakeoutLogo().setIsModify(takeLogo.getIsglobal());
            }

            entity.getShopEntity().setTakeLogoSquare(new LogoInfo());
            ShopBasicBean.TakeoutLogoBean takeSquareLogo = data.getEleTakeoutLogoSquare();
            if (takeSquareLogo != null) {
                entity.getShopEntity().getTakeLogoSquare().setUrl(takeSquareLogo.getValue());
                entity.getShopEntity().getTakeLogoSquare().setResizeUrl(takeSquareLogo.getResizeUrl());
                entity.getShopEntity().getTakeLogoSquare().setHash(takeSquareLogo.getPhotoHash());
                entity.getShopEntity().getTakeLogoSquare().setIsModify(takeSquareLogo.getIsglobal());
            }

            // 获取类型
            MtopService.getShopAptitudeType(LoginManager.getInstance().getShopId(),
                    qualificationTypeCallback);

            // 必要的资质类型
            mustAptitudeType(entity.getShopEntity().getBusinessId());
        }

        @Override
        public void onCallError(int errCode, MtopResponse response, String msg, Object exObject) {
            // The parent callback handles the error first; then the screen leaves loading and
            // shows the empty state, ending the chain.
            super.onCallError(errCode, response, msg, exObject);
            getView().hideLoading();
            getView().showEmptyView();
        }
    };

    private MtopDataListCallback foodbusinessscopeCallback = new MtopDataListCallback<FoodBusinessScopeMo>() {

        @Override
        public void onRequestComplete(String apiName, String msg, List<FoodBusinessScopeMo> data, int total) {

            if (CollectionUtil.isEmpty(data)) {
                getView().hideLoading();
                getView().showEmptyView();
                return;
            }

            entity.getBizEntity().setFoodBusinessScopeMoList(data);
            entity.getOtherEntity().setFoodBusinessScopeMoList(data);

            if (!CollectionUtil.isEmpty(entity.getOtherEntity().getList())) {
                for (OtherQualificationEntity otherQualificationEntity : entity.getOtherEntity()
                        .getList()) {
                    otherQualificationEntity.setFoodBusinessScopeMoList(data);
                }
            }
        }

        @Override
        public void onCallError(int errCode, MtopResponse response, String msg, Object exObject) {
            super.onCallError(errCode, response, msg, exObject);
            getView().hideLoading();
            getView().showEmptyView();
        }
    };

    /**
     * Second link: maps each returned type descriptor onto its section, then asks for the actual
     * records.
     */
    private MtopDataListCallback qualificationTypeCallback = new MtopDataListCallback<QualificationTypeMo>() {

        @Override
        public void onRequestComplete(String apiName, String msg, List<QualificationTypeMo> data,
                int total) {

            // An empty type list ends the chain here, so the records request is never sent.
            if (CollectionUtil.isEmpty(data)) {
                getView().hideLoading();
                getView().showEmptyView();
                return;
            }

            // Each descriptor goes to the section chosen by Type.getType. If two descriptors map
            // to the same section, the later one overwrites the earlier; types outside the five
            // cases are ignored.
            for (QualificationTypeMo typeMo : data) {
                Type type = Type.getType(typeMo.getType());
                switch (type) {
                    case PHOTO:
                        entity.getShopEntity().setType(typeMo);
                        break;
                    case PERSON:
                        entity.getPersonEntity().setType(typeMo);
                        break;
                    case MAIN:
                        entity.getMainEntity().setType(typeMo);
                        break;
                    case BIZ:
                        entity.getBizEntity().setType(typeMo);
                        break;
                    case OTHER:
                        entity.getOtherEntity().setType(typeMo);
                        break;
                    default:
                        break;
                }
            }

            // Sent only after every type is assigned, because each OTHER record built later copies
            // otherEntity.getType() into its own entry.
            MtopService.queryShopAptitudeInfo(LoginManager.getInstance().getShopId(),
                    aptitudeInfoCallback);
        }

        // Same failure handling as the other links: hide loading and show the empty view.
        @Override
        public void onCallError(int errCode, MtopResponse response, String msg, Object exObject) {
            super.onCallError(errCode, response, msg, exObject);
            getView().hideLoading();
            getView().showEmptyView();
        }

    };

    /**
     * Final link: turns the record list into section data and renders the whole screen.
     */
    private MtopJsonCallback aptitudeInfoCallback = new MtopDataListCallback<QualificationNewMo>() {

        @Override
        public void onRequestComplete(String apiName, String msg, List<QualificationNewMo> data, int total) {

            // Loading is hidden before anything else, so an empty record list still shows the
            // banner, the shop summary and sections in their default states.
            getView().hideLoading();

            ShopQualificationEntity shopEntity =  entity.getShopEntity();
            PersonQualificationEntity personEntity = entity.getPersonEntity();
            MainQualificationEntity mainEntity = entity.getMainEntity();
            BizQualificationEntity bizEntity = entity.getBizEntity();
            OtherQualificationEntity otherEntity = entity.getOtherEntity();

            // The biz section may be deleted only while the shop is in the CREATE or ONLINE_REFUSE
            // audit state.
            boolean bizDelete = AuditState.CREATE.equals(state)
                    || AuditState.ONLINE_REFUSE.equals(state);
            bizEntity.setDelete(bizDelete);

            // With no records this loop is skipped, but the rendering below still runs.
            if (!CollectionUtil.isEmpty(data)) {
                for (QualificationNewMo qualificationNewMo : data) {
                    // The first level picks the section. The second level picks the subtype or the
                    // photo kind. The third level is parsed but not used below.
                    final int level1 = NumberUtil.String2Int(qualificationNewMo.getAptitudeType1());
                    final int level2 = NumberUtil.String2Int(qualificationNewMo.getAptitudeType2());
                    final int level3 = NumberUtil.String2Int(qualificationNewMo.getAptitudeType3());

                    final String companyName = qualificationNewMo.getCompanyName();
                    final String companyAddress = qualificationNewMo
                            .getCompanyRegistrationAddress();
                    final String legalName = qualificationNewMo.getLegalRepresentativeName();
                    final String typeNumber = qualificationNewMo.getLicenseNumber();
                    // An int flag; the setters below store true only when it equals 1.
                    final int isLongTime = qualificationNewMo.getLongTermValid();
                    final long validTime = NumberUtil.String2Long(
                            qualificationNewMo.getLicenseValiddate());
                    final String companyPeople = qualificationNewMo.getResponsiblePersons();
                    final String bizType = qualificationNewMo.getBusinessMode();
                    final String bizArrange = qualificationNewMo.getBusinessScope();

                    final String validTimeStatus = qualificationNewMo.getValiddateStatus();

                    final String entBusinessScope = qualificationNewMo.getEntBusinessScope();
                    final String mainBusiness = qualificationNewMo.getMainBusiness();

                    // Each record gets its own photo list, and the section that receives the
                    // record keeps a reference to it.
                    final List<QualificationPhoto> photos = new ArrayList<>();
                    if (!CollectionUtil.isEmpty(qualificationNewMo.getAptitudePhoto())) {
                        for (AptitudePhotoBean aptitudePhotoBean : qualificationNewMo
                                .getAptitudePhoto()) {
                            QualificationPhoto photo = new QualificationPhoto();
                            photo.setEleUrl(aptitudePhotoBean.getElePhotoUrl());
                            photo.setEleResizeUrl(aptitudePhotoBean.getElePhotoResizeUrl());
                            photo.setPhotoHash(aptitudePhotoBean.getPhotoHash());
                            photos.add(photo);
                        }
                    }

                    // level1 routes the record. If several records share a single-slot section
                    // (photo kind, person, main, biz), the last one in the response wins.
                    Type type = Type.getType(level1);

                    switch (type) {
                        case PHOTO:

                            // Only the fore and lobby photo kinds are kept; a record with any
                            // other second level is dropped.
                            Type photoType = Type.getType(level2);
                            if (photoType == Type.PHOTO_FORE) {
                                shopEntity.setForePhotos(photos);
                            } else if (photoType == Type.PHOTO_LOBBY) {
                                shopEntity.setLobbyPhotos(photos);
                            }
                            break;
                        case PERSON:

                            // Person and main records are marked loaded without a completeness
                            // check, and their time state comes from the record's validity status.
                            personEntity.setState(State.loaded);
                            personEntity.setTimeState(TimeState.build(validTimeStatus));
                            personEntity.setLevel1(level1);
                            personEntity.setLevel2(level2);
                            personEntity.setRealName(legalName);
                            personEntity.setTypeNumber(typeNumber);
                            personEntity.setPhotos(photos);

                            break;
                        case MAIN:

                            mainEntity.setState(State.loaded);
                            mainEntity.setTimeState(TimeState.build(validTimeStatus));
                            mainEntity.setLevel1(level1);
                            mainEntity.setLevel2(level2);
                            mainEntity.setCompanyName(companyName);
                            mainEntity.setCompanyAddress(companyAddress);
                            mainEntity.setLegalName(legalName);
                            mainEntity.setTypeNumber(typeNumber);
                            mainEntity.setLongTime(isLongTime == 1);
                            mainEntity.setValidTime(validTime);
                            mainEntity.setPhotos(photos);

                            break;
                        case BIZ:

                            // The biz section counts as incomplete if any required field is empty,
                            // if it has no subtype, if it has no photo, or if it has neither an
                            // expiry date nor the long-term flag. For example, validTime 0 with
                            // isLongTime 1 passes, while validTime 0 with isLongTime 0 is
                            // incomplete.
                            if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(legalName)
                                    || TextUtils.isEmpty(typeNumber)
                                    || TextUtils.isEmpty(companyAddress)
                                    || (validTime == 0 && isLongTime == 0) || level2 == 0
                                    || CollectionUtil.isEmpty(photos)) {
                                bizEntity.setState(State.uncomplete);
                            } else {
                                bizEntity.setState(State.loaded);
                            }
                            // All fields are stored whatever the completeness result, so an
                            // incomplete record still carries its partial data to the biz screen.
                            bizEntity.setTimeState(TimeState.build(validTimeStatus));
                            bizEntity.setLevel1(level1);
                            bizEntity.setLevel2(level2);
                            bizEntity.setCompanyName(companyName);
                            bizEntity.setCompanyAddress(companyAddress);
                            bizEntity.setLegalName(legalName);
                            bizEntity.setTypeNumber(typeNumber);
                            bizEntity.setLongTime(isLongTime == 1);
                            bizEntity.setValidTime(validTime);
                            bizEntity.setPhotos(photos);
                            bizEntity.setEntBusinessScope(entBusinessScope);
                            bizEntity.setMainBusiness(mainBusiness);
                            bizEntity.setBusinessMode(bizType);
                            bizEntity.setBusinessScope(bizArrange);
                            break;
                        case OTHER:

                            // OTHER is the only section that collects many records; each one adds
                            // an entry to its list.
                            otherEntity.setState(State.loaded);

                            // The list is created on the first OTHER record if the section has
                            // none yet.
                            if (otherEntity.getList() == null) {
                                otherEntity.setList(new ArrayList<OtherQualificationEntity>());
                            }

                            // A missing section time state starts as fine, so the comparison below
                            // has a baseline.
                            if (otherEntity.getTimeState() == null) {
                                otherEntity.setTimeState(TimeState.fine);
                            }

                            // The section keeps the greatest time state seen so far, using
                            // TimeState's compareTo. One entry ordered above fine is enough to
                            // raise the summary the screen shows for the whole section.
                            TimeState oldState = otherEntity.getTimeState();
                            TimeState newState = TimeState.build(validTimeStatus);
                            if (oldState.compareTo(newState) < 0) {
                                otherEntity.setTimeState(newState);
                            }

                            // Each entry keeps its own validity status, separate from the
                            // section-wide maximum above.
                            OtherQualificationEntity ao = new OtherQualificationEntity();
                            ao.setState(State.loaded);
                            ao.setTimeState(TimeState.build(validTimeStatus));
                            // Shares the descriptor assigned by qualificationTypeCallback, which
                            // always runs before this callback.
                            ao.setType(otherEntity.getType());
                            ao.setLevel1(level1);
                            ao.setLevel2(level2);
                            ao.setCompanyName(companyName);
                            ao.setCompanyAddress(companyAddress);
                            ao.setLegalName(legalName);
                            ao.setTypeNumber(typeNumber);
                            ao.setLongTime(isLongTime == 1);
                            ao.setValidTime(validTime);
                            ao.setCompanyPeople(companyPeople);
                            ao.setCompanyBiz(bizType);
                            ao.setCompanyBizArrange(bizArrange);

                            ao.setMainBusiness(mainBusiness);
                            ao.setEntBusinessScope(entBusinessScope);

                            ao.setPhotos(photos);

                            otherEntity.getList().add(ao);
                            break;
                        default:
                            break;
                    }

                }
            }

            // Banner per audit state. The Runnables become the banner's actions in the order
            // passed: none for CREATE_AWAIT, two for ONLINE_REFUSE, and one for the other shown
            // states. Any other state shows no banner.
            switch (state) {
                case CREATE:
                    getView().showAuditSateView(state,
                            ResUtil.getStringRes(R.string.the_audit_state_is_create),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The Runnable reads the entity field when tapped, not when
                                    // the banner is built, so a later load() changes what it
                                    // sends.
                                    getView().gotoAuditEdit(entity);
                                }
                            });
                    break;
                case CREATE_AWAIT:
                    getView().showAuditSateView(state,
                            ResUtil.getStringRes(R.string.the_audit_state_is_createawait));
                    break;
                case ONLINE_REFUSE:
                    getView().showAuditSateView(state,
                            ResUtil.getStringRes(R.string.the_audit_state_is_onlinerefuse),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // First action for ONLINE_REFUSE: open the message category.
                                    // The second action opens the edit screen.
                                    getView().gotoMessageCategory();
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    getView().gotoAuditEdit(entity);
                                }
                            });
                    break;
                case PASS:
                    getView().showAuditSateView(state,
                            ResUtil.getStringRes(R.string.the_audit_state_is_pass),
                            new Runnable() {
                                @Override
                                public void run() {
                                    getView().gotoAuditEdit(entity);
                                }
                            });
                    break;
                case MODIFY_AWAIT:
                    getView().showAuditSateView(state,
                            ResUtil.getStringRes(R.string.the_audit_state_is_await),
                            new Runnable() {
                                @Override
                                public void run() {
                                    getView().gotoAuditAwait(entity);
                                }
                            });
                    break;
                case REFUSE:
                    getView().showAuditSateView(state,
                            ResUtil.getStringRes(R.string.the_audit_state_is_refuse),
                            new Runnable() {
                                @Override
                                public void run() {
                                    getView().gotoAuditRefuse(entity);
                                }
                            });
                    break;
                default:
                    break;
            }

            // shop entity
            String name = (TextUtils.isEmpty(shopEntity.getName()) ? ""
                    : shopEntity.getName());
            String id = (TextUtils.isEmpty(shopEntity.getId()) ? ""
                    : shopEntity.getId());
            String categoryName = (TextUtils.isEmpty(shopEntity.getCategoryName()) ? ""
                    : shopEntity.getCategoryName());
            String businessName = (TextUtils.isEmpty(shopEntity.getBusinessName()) ? ""
                    : shopEntity.getBusinessName());

            // Shows only how many categories exist, formatted with shop_arrange1; the ids
            // themselves are opened through clickShopArrange.
            String shopArrange = (CollectionUtil.isEmpty(shopEntity.getCategoryIds()) ? ""
                    : ResUtil.getStringRes(R.string.shop_arrange1,
                            shopEntity.getCategoryIds().size()));

            String address = (TextUtils.isEmpty(shopEntity.getAddress()) ? ""
                    : shopEntity.getAddress());
            // Always formatted, even when the coordinates were missing and parsed to their default
            // values.
            String local = ResUtil.getStringRes(R.string.shop_local_format, shopEntity.getLng(),
                    shopEntity.getLat());

            // Both logo slots use the same title, with the resized URL as the preview and the full
            // URL as the image.
            List<BeanImageWithTitle> logoList = new ArrayList<>();
            if (shopEntity.getTakeoutLogo() != null) {
                logoList.add(new BeanImageWithTitle("店铺LOGO",
                        shopEntity.getTakeoutLogo().getResizeUrl(), shopEntity.getTakeoutLogo().getUrl()));
            }
            if (shopEntity.getTakeLogoSquare() != null) {
                logoList.add(new BeanImageWithTitle("店铺LOGO",
                        shopEntity.getTakeLogoSquare().getResizeUrl(), shopEntity.getTakeLogoSquare().getUrl()));
            }

            // Fore photos come first, then lobby photos, each titled by its string resource.
            List<BeanImageWithTitle> photoList = new ArrayList<>();
            if (!CollectionUtil.isEmpty(shopEntity.getForePhotos())) {
                for (QualificationPhoto photo : shopEntity.getForePhotos()) {
                    photoList.add(new BeanImageWithTitle(
                            ResUtil.getStringRes(R.string.shop_fore_photo),
                            photo.getEleResizeUrl(), photo.getEleUrl()));
                }
            }
            if (!CollectionUtil.isEmpty(shopEntity.getLobbyPhotos())) {
                for (QualificationPhoto photo : shopEntity.getLobbyPhotos()) {
                    photoList.add(new BeanImageWithTitle(
                            ResUtil.getStringRes(R.string.shop_lobby_photo),
                            photo.getEleResizeUrl(), photo.getEleUrl()));
                }
            }

            getView().showShopView(name, id, categoryName, businessName, shopArrange, address, local,
                    logoList, photoList);

            // The count the screen shows next to the other section; 0 when no OTHER record
            // arrived.
            int otherCount = (CollectionUtil.isEmpty(otherEntity.getList()) ? 0
                    : otherEntity.getList().size());

            // State and time state for each section, in person, main, biz, other order; the other
            // section also gets its entry count.
            getView().showQualificationView(personEntity.getState(),
                    personEntity.getTimeState(), mainEntity.getState(),
                    mainEntity.getTimeState(), bizEntity.getState(), bizEntity.getTimeState(),
                    otherEntity.getState(), otherCount, otherEntity.getTimeState());
        }

        // A failed records request leaves the screen empty even though the shop section was
        // already built.
        @Override
        public void onCallError(int errCode, MtopResponse response, String msg, Object exObject) {
            super.onCallError(errCode, response, msg, exObject);
            getView().hideLoading();
            getView().showEmptyView();
        }
    };

    /**
     * Opens the category list; it does nothing if loading has not finished or the shop has no
     * categories.
     */
    public void clickShopArrange() {
        if (entity == null) {
            return;
        }

        List shopArrangeList = entity.getShopEntity().getCategoryIds();
        if (CollectionUtil.isEmpty(shopArrangeList)) {
            return;
        }
        // The ids are copied into a new ArrayList so the view gets its own list; the raw type lets
        // it pass as the element type the view method declares.
        getView().gotoShopArrange(new ArrayList(shopArrangeList));
    }

    /**
     * Opens the map at the shop's stored coordinates once the entity exists.
     */
    public void clickShopLocal() {
        if (entity == null) {
            return;
        }

        getView().gotoLocal(entity.getShopEntity().getLng(), entity.getShopEntity().getLat());
    }

    /**
     * Each section click passes the live section object, not a copy, so edits made on the next
     * screen land in the shared entity.
     */
    public void clickPersonQualification() {
        if (entity == null) {
            return;
        }

        getView().gotoPersonQualification(entity.getPersonEntity());
    }

    public void clickMainQualification() {
        if (entity == null) {
            return;
        }

        getView().gotoMainQualification(entity.getMainEntity());
    }

    public void clickBizQualification() {
        if (entity == null) {
            return;
        }
        getView().gotoBizQualification(entity.getBizEntity());
    }

    /**
     * Does nothing when no OTHER record arrived.
     */
    public void clickOtherQualification() {
        if (entity == null || CollectionUtil.isEmpty(entity.getOtherEntity().getList())) {
            return;
        }

        // With one entry the view gets that entry directly. With more it gets the whole section so
        // it can list them. For example, three entries give more = true and the section object.
        int size = entity.getOtherEntity().getList().size();
        boolean more = (size > 1);
        getView().gotoOtherQualification(more,
                (more ? entity.getOtherEntity() : entity.getOtherEntity().getList().get(0)));
    }

    /**
     * Asks which aptitude types the given business form must have. A new callback is made per
     * call, and its result is attached to whichever entity is current when it returns.
     */
    public void mustAptitudeType(String businessId) {

        MtopService.mustAptitudeType(businessId, new MtopDataListCallback<MustAptitudeTypeMo>() {

            @Override
            public void onRequestComplete(String apiName, String msg, List<MustAptitudeTypeMo> datas,
                    int total) {
                // The entity field may still be null if this is called before a basic-detail
                // response has arrived.
                if (entity == null) {
                    return;
                }

                // A null result leaves the entity and the view untouched. An empty list is still
                // stored and reported, so the view learns that nothing is required.
                if (datas != null) {
                    List<MustAptitudeTypeMo> mustAptitudeTypeMoList = new ArrayList<>();
                    // Copied into a new list so the entity does not hold the response's own list
                    // object.
                    mustAptitudeTypeMoList.addAll(datas);
                    entity.setMustAptitudeTypeList(mustAptitudeTypeMoList);
                    getView().mustAptitudeType(entity);
                }
            }
        });

    }

    /**
     * Drops the presenter's references to its chained callbacks when the screen is destroyed,
     * after the parent's cleanup has run.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        shopBasicCallback = null;
        qualificationTypeCallback = null;
        foodbusinessscopeCallback = null;
        aptitudeInfoCallback = null;
    }

    /**
     * Screen contract the presenter drives: loading and empty states, the audit banner, the shop
     * and section summaries, and navigation to detail screens.
     */
    public interface UI {

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void showMessage(String message);

        void gotoMessageCategory();

        void gotoAuditEdit(TotalQualificationEntity entity);

        void gotoAuditRefuse(TotalQualificationEntity entity);

        void gotoAuditAwait(TotalQualificationEntity entity);

        /**
         * The banner's actions arrive as varargs, in the order the presenter builds them; their
         * count depends on the audit state.
         */
        void showAuditSateView(AuditState state, String stateText, Runnable... runnables);

        void showShopView(String name, String id, String categoryName, String businessName,
                String shopArrange, String address, String local, List<BeanImageWithTitle> logoList,
                List<BeanImageWithTitle> photoList);

        /**
         * Arguments come in section order person, main, biz, other; the other section also carries
         * its entry count.
         */
        void showQualificationView(State personState, TimeState personTimeState,
                State mainState, TimeState mainTimeState, State bizState,
                TimeState bizTimeState, State otherState, int otherCount,
                TimeState otherTimeState);

        void gotoShopArrange(ArrayList<ShopArrangeMo.Detail> detailsList);

        void gotoLocal(double lng, double lat);

        void gotoPersonQualification(PersonQualificationEntity personEntity);

        void gotoMainQualification(MainQualificationEntity mainEntity);

        void gotoBizQualification(BizQualificationEntity bizEntity);

        /**
         * more tells the view whether otherEntity is the section holding several entries or the
         * single entry itself.
         */
        void gotoOtherQualification(boolean more, OtherQualificationEntity otherEntity);

        /**
         * Called from the must-have aptitude request, which runs on its own, so it can come before
         * or after the section summaries.
         */
        void mustAptitudeType(TotalQualificationEntity entity);
    }
}
