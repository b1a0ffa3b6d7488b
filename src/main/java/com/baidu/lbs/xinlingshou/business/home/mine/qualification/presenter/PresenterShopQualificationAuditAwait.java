/*
 * Loads the shop's pending and rejected audit records for the logged-in shop and renders the
 * submitted values. load sends one network request and parses each record by its audit type into a
 * fresh TotalQualificationEntity held in the entity field. It may then resolve the business-scope
 * list, from a cache or a second request, before showView pushes every section to the UI
 * interface. Parse methods mark a section as present by setting its reason to an empty string, and
 * the show methods test that reason for null. Callers must run load before the show steps or the
 * navigation methods read the field.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.EntBusinessScopeManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.ShopQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.FoodBusinessScopeUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.QualificationAuditMo;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Presenter behind a qualification-audit screen, which drives its view only through the nested UI
 * interface obtained with getView().
 */
public class PresenterShopQualificationAuditAwait extends BasePresenter<PresenterShopQualificationAuditAwait.UI> {
    /**
     * Built anew on each successful load response and written by the parse methods. The show
     * methods and toBusinessScope read it, so it is null until the first response arrives.
     */
    private TotalQualificationEntity entity;

    /**
     * Callbacks the screen implements. showLoading and hideLoading bracket each request, and the
     * show methods receive values already formatted here.
     */
    public interface UI {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showEmptyView();

        void showAuditStateView();

        void showTitle();

        void showQualificationTitle();

        void showShopNameView(String name);

        void showShopCatagoryView(String catagory, String name, List<ShopArrangeMo.Detail> catagories);

        void showShopAddressView(String address, double lng, double lat);

        void showShopLogoView(List<BeanImageWithTitle> beans);

        void showShopFaceView(List<BeanImageWithTitle> beanImageWithTitles);

        void showShopInnerView(List<BeanImageWithTitle> beanImageWithTitles);

        void showPersonView(boolean showNumber, String type, String name,
                            String number, List<BeanImageWithTitle> frontList,
                            List<BeanImageWithTitle> backList, List<BeanImageWithTitle> handList);

        void showMainView(String type, String company, String legal, String address, String number, String timeStr,
                          List<BeanImageWithTitle> photoList);

        void showBizView(String type, String company, String legal, String address, String number, String timeStr,
                         String foodText, List<BeanImageWithTitle> photoList, String mainBiz, String bizMode, int qualificationType, String bizScope);

        void showOtherView(List<OtherQualificationEntity> otherEntities);


        void gotoBusinessScope(BizQualificationEntity entity);

        void gotoOtherQualification(OtherQualificationEntity entity);
    }

    public PresenterShopQualificationAuditAwait(@NonNull UI view) {
        super(view);
    }

    /**
     * The argument is not stored. Inside the callback the name entity refers to this parameter,
     * because it shadows the field. It supplies the qualification types and cached food-scope
     * lists passed into the parse methods, while parsed values go into the field.
     */
    public void load(TotalQualificationEntity entity) {
        getView().showLoading();
        // Asynchronous call keyed by the current shop id. Loading stays visible until one of the
        // two callback paths hides it.
        MtopService.getQualificationAuditAndReject(LoginManager.getInstance().getShopId(), new MtopDataListCallback<QualificationAuditMo>() {
            @Override
            public void onRequestComplete(String apiName, String retType, List<QualificationAuditMo> data, int errno) {
                // The audit-state view is shown before any parsing, so it also appears when the
                // response holds no records.
                showAuditSateView();
                // Replacing the field here discards values parsed by any earlier load, so repeated
                // loads do not pile up entries in the other-qualification list.
                PresenterShopQualificationAuditAwait.this.entity = new TotalQualificationEntity();
                // With no records the loading state ends without calling showView, so no title or
                // section is rendered.
                if (CollectionUtil.isEmpty(data)) {
                    getView().hideLoading();
                    return;
                }
                for (QualificationAuditMo mo : data) {
                    QualificationAuditMo.Detail detail = mo.getModifyDraft();
                    // Records without a modify draft carry nothing to display and are skipped.
                    // Each remaining record is routed by its audit type string, and unlisted types
                    // such as 14 fall through with no effect.
                    if (detail == null) {
                        continue;
                    }
                    String status = mo.getAuditStatus();
                    String type = mo.getAuditType();
                    /**
                     * 审核类型
                     13：商品资质
                     14：品牌资质	无需提取响应内容
                     15：店铺名称	展示申请票后店铺名称信息
                     16：店铺分类	展示申请票后店铺分类信息
                     17：店铺位置	展示申请票后店铺位置信息
                     18：店铺LOGO	展示申请票后店铺LOGO
                     19：店铺门脸门牌照	展示申请票后店铺门脸门牌照信息
                     20：店铺门店大厅照	展示申请票后店铺门店大厅照信息
                     1：商家主体资质	展示申请票后主体资质信息
                     2：经营资质	展示申请票后经营资质信息
                     3：实名认证资质	展示申请票后实名认证资质信息
                     */
                    if ("1".equals(type)) {
                        // The type object comes from the load argument, not from the response. The
                        // response only gives the second-level type string that parseMain turns
                        // into level2.
                        parseMain(status, entity.getMainEntity().getType(),
                                detail.getAptitude_type_2(), detail.getCompany_name(), detail.getLegal_representative_name(),
                                detail.getLicense_number(), detail.getCompany_registration_address(), detail.getLong_term_valid(),
                                detail.getLicense_validdate(), detail.getAptitude_photo());
                    } else if ("2".equals(type)) {
                        parseBiz(status, entity.getBizEntity().getType(),
                                detail.getAptitude_type_2(), detail.getCompany_name(), detail.getLegal_representative_name(),
                                detail.getLicense_number(), detail.getCompany_registration_address(), detail.getLong_term_valid(),
                                detail.getLicense_validdate(), detail.getEntBusinessScope(), entity.getBizEntity().getFoodBusinessScopeMoList(),
                                detail.getAptitude_photo(), detail.getBusiness_mode(), detail.getMainBusinesse(), detail.getBusiness_scope());
                    } else if ("3".equals(type)) {
                        parsePerson(status, entity.getPersonEntity().getType(),
                                detail.getAptitude_type_2(), detail.getLegal_representative_name(), detail.getLicense_number(), detail.getAptitude_photo());
                    } else if ("13".equals(type)) {
                        // Type 13 records each append one entry to the other-qualification list,
                        // so three such records produce three entries shown in arrival order.
                        parseOther(status, entity.getOtherEntity().getType(), detail.getAptitude_status(),
                                detail.getAptitude_type_2(), detail.getCompany_name(), detail.getLegal_representative_name(),
                                detail.getLicense_number(), detail.getCompany_registration_address(), detail.getLong_term_valid(),
                                detail.getLicense_validdate(), detail.getResponsible_persons(), detail.getBusiness_mode(), detail.getBusiness_scope(),
                                detail.getMainBusinesse(), detail.getEntBusinessScope(), entity.getOtherEntity().getFoodBusinessScopeMoList(),
                                detail.getAptitude_photo());
                    } else if ("15".equals(type)) {
                        parseShopName(status, detail.getName());
                    } else if ("16".equals(type)) {
                        // The category id description is a comma-separated list of names that
                        // getValue1 splits into detail objects.
                        parseShopCatagory(status, detail.getCategory_name(), detail.getBusiness_form_name(), detail.getCategory_ids_desc());
                    } else if ("17".equals(type)) {
                        // Longitude and latitude arrive as strings and are converted with
                        // NumberUtil.String2Double inside parseShopAddress.
                        parseShopAddress(status, detail.getProvince(), detail.getCity_name(), detail.getCounty(), detail.getAddress(),
                                detail.getLongitude(), detail.getLatitude());
                    } else if ("18".equals(type)) {
                        // Both logo variants share one hash value, and parseShopLogo ignores the
                        // record if either URL is null.
                        parseShopLogo(status, detail.getEleTakeoutLogo(), detail.getEleTakeoutLogoSquare(), detail.getEleTakeoutLogoHashValue());
                    } else if ("19".equals(type)) {
                        parseShopFore(status, detail.getFront());
                    } else if ("20".equals(type)) {
                        parseShopLobby(status, detail.getHall());
                    }
                }
                // Only a business qualification with a non-empty scope code needs the scope list
                // before rendering. Otherwise the view is shown at once.
                if (PresenterShopQualificationAuditAwait.this.entity.getBizEntity() != null
                        && !TextUtils.isEmpty(PresenterShopQualificationAuditAwait.this.entity.getBizEntity().getEntBusinessScope())) {
                    // A true result means the list came from the cache and is already set, so
                    // rendering happens here. On false the network callback inside
                    // loadBusinessScope hides loading and calls showView itself, so the view is
                    // rendered exactly once on either path.
                    if (loadBusinessScope(PresenterShopQualificationAuditAwait.this.entity.getBizEntity())) {
                        getView().hideLoading();
                        showView();
                    }
                } else {
                    getView().hideLoading();
                    showView();
                }
            }

            @Override
            public void onCallError(int errno, MtopResponse mtopResponse, String msg, Object msgExt) {
                super.onCallError(errno, mtopResponse, msg, msgExt);
                getView().hideLoading();
                getView().showEmptyView();
            }
        });
    }

    /**
     * Looks up the food-scope list for the entity's level2, passed as its decimal string, so
     * level2 5 becomes "5". On a cache hit it sets the list and returns true so the caller
     * renders. On a miss it starts a request and returns false, and both outcomes of that request
     * set a list and render.
     */
    public boolean loadBusinessScope(BizQualificationEntity entity) {
        String level2 = String.valueOf(entity.getLevel2());
        // A null result means nothing is cached for this key. An empty but non-null list counts as
        // a hit and is used as is.
        List<FoodBusinessScopeMo> scopeMos = EntBusinessScopeManager.getInstance().getScopeByLevel2(level2);
        if (scopeMos == null) {
            EntBusinessScopeManager.getInstance().getScopeListFormNet(level2, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String apiName, String retType, List<FoodBusinessScopeMo> data, int errno) {
                    // This callback owns the end of the loading state because load skipped hiding
                    // it when this method returned false.
                    getView().hideLoading();
                    // An empty answer sets an empty list so the view can still be shown, with the
                    // scope name resolved against no entries.
                    if (CollectionUtil.isEmpty(data)) {
                        data = new ArrayList<>();
                    }
                    entity.setFoodBusinessScopeMoList(data);
                    showView();
                }

                @Override
                public void onCallError(int errno, MtopResponse mtopResponse, String msg, Object msgExt) {
                    // A failed request still renders the page, with an empty scope list so the
                    // scope name resolves against no entries.
                    super.onCallError(errno, mtopResponse, msg, msgExt);
                    getView().hideLoading();
                    entity.setFoodBusinessScopeMoList(new ArrayList<>());
                    showView();
                }
            });
            // False tells the caller that rendering is deferred to the callback above.
            return false;
        } else {
            entity.setFoodBusinessScopeMoList(scopeMos);
            return true;
        }
    }

    /**
     * Renders in a fixed order: titles, then shop fields, then person, main, business and other
     * qualifications. Each step decides for itself whether its section has data.
     */
    private void showView() {
        showTitle();
        showShopInfoView();
        showPersonView();
        showMainView();
        showBizView();
        showOtherView();
    }

    /**
     * Every parse method except parseOther ignores records whose status is "2" or "3", so those
     * drafts never reach the screen. parseOther ignores only "3".
     */
    private void parseShopName(String status, String name) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        // The empty reason is the marker that showTitle and showShopInfoView test for null.
        // Leaving it unset would hide the name even though the name was parsed.
        shopQualificationEntity.setNameReason("");
        shopQualificationEntity.setName(name);
    }

    private void parseShopCatagory(String status, String catagory_name, String shopCategoryName, String catagoryIdsDesc) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        shopQualificationEntity.setCatagoryReason("");
        shopQualificationEntity.setCategoryName(catagory_name);
        shopQualificationEntity.setBusinessName(shopCategoryName);
        // A description of "a,b" becomes two detail objects named "a" and "b". A null or empty
        // description leaves the category ids null.
        shopQualificationEntity.setCategoryIds(Utils.getValue1(catagoryIdsDesc));
    }

    private void parseShopAddress(String status, String province, String city_name, String county, String address, String longitude, String latitude) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        shopQualificationEntity.setAddressReason("");
        shopQualificationEntity.setProvince(province);
        shopQualificationEntity.setCity(city_name);
        shopQualificationEntity.setCounty(county);
        shopQualificationEntity.setAddress(address);
        // Coordinates are stored as doubles for showShopAddressView, which passes them on with the
        // formatted text.
        shopQualificationEntity.setLng(NumberUtil.String2Double(longitude));
        shopQualificationEntity.setLat(NumberUtil.String2Double(latitude));
    }

    private void parseShopLogo(String status, String eleTakeoutLogo, String eleTakeoutLogoSquare, String logoHash) {
        // Both logo URLs must be present, because the square and the takeout logo are always
        // written as a pair.
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")
                || eleTakeoutLogoSquare == null || eleTakeoutLogo == null) {
            return;
        }
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        shopQualificationEntity.setLogoReason("");
        // Resize width is given as 0 and both entries reuse the same hash.
        shopQualificationEntity.setTakeoutLogo(new ShopQualificationEntity.LogoInfo(eleTakeoutLogo, 0, logoHash));
        shopQualificationEntity.setTakeLogoSquare(new ShopQualificationEntity.LogoInfo(eleTakeoutLogoSquare, 0, logoHash));
    }

    private void parseShopFore(String status, String[] front) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        shopQualificationEntity.setForeReason("");
        // Each door-front path becomes a photo with an empty resize URL. A null or empty array
        // leaves the photos null, and the view then receives an empty list.
        shopQualificationEntity.setForePhotos(Utils.getValue(front));
    }

    private void parseShopLobby(String status, String[] hall) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        shopQualificationEntity.setLobbyReason("");
        shopQualificationEntity.setLobbyPhotos(Utils.getValue(hall));
    }

    /**
     * Copies a main qualification draft into the main entity. Level1 is fixed to the MAIN constant
     * and level2 parsed from the second-level type string.
     */
    private void parseMain(String status, QualificationTypeMo type, String optionalQualificationType, String companyName,
                           String legalRepresentativeName, String licenseNumber, String companyRegistrationAddress,
                           String long_term_valid, String licenseValidDate, List<QualificationAuditMo.photoUrl> aptitudePhoto) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        MainQualificationEntity mainQualificationEntity = entity.getMainEntity();
        mainQualificationEntity.setReason("");
        mainQualificationEntity.setType(type);
        mainQualificationEntity.setLevel1(QualificationConst.Type.MAIN.getValue());
        // The numeric level2 is what QualificationUtil.getName later resolves against the type
        // object, and showMainView treats 0 as unset.
        mainQualificationEntity.setLevel2(NumberUtil.String2Int(optionalQualificationType));
        mainQualificationEntity.setCompanyName(companyName);
        mainQualificationEntity.setLegalName(legalRepresentativeName);
        mainQualificationEntity.setTypeNumber(licenseNumber);
        mainQualificationEntity.setCompanyAddress(companyRegistrationAddress);
        // Only the exact string "1" means long-term validity. Any other value, null included,
        // gives false and the validity date is shown instead.
        mainQualificationEntity.setLongTime(TextUtils.equals("1", long_term_valid));
        // The stored value is whatever NumberUtil.String2Long returns. showMainView treats 0 as no
        // date and shows an empty string.
        mainQualificationEntity.setValidTime(NumberUtil.String2Long(licenseValidDate));
        mainQualificationEntity.setPhotos(Utils.getValue(aptitudePhoto));
    }

    /**
     * Same pattern as parseMain for the business qualification, plus the scope code, the cached
     * scope list from the load argument, main business, business mode and the scope description.
     */
    private void parseBiz(String status, QualificationTypeMo type, String optionalQualificationType, String companyName,
                          String legalRepresentativeName, String licenseNumber, String companyRegistrationAddress,
                          String long_term_valid, String licenseValidDate, String business_scope,
                          List<FoodBusinessScopeMo> scope, List<QualificationAuditMo.photoUrl> aptitudePhoto,
                          String business_mode, String mainBusinesse, String business_scope_desc) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        BizQualificationEntity bizQualificationEntity = entity.getBizEntity();
        bizQualificationEntity.setReason("");
        bizQualificationEntity.setType(type);
        bizQualificationEntity.setLevel1(QualificationConst.Type.BIZ.getValue());
        bizQualificationEntity.setLevel2(NumberUtil.String2Int(optionalQualificationType));
        bizQualificationEntity.setCompanyName(companyName);
        bizQualificationEntity.setLegalName(legalRepresentativeName);
        bizQualificationEntity.setTypeNumber(licenseNumber);
        bizQualificationEntity.setCompanyAddress(companyRegistrationAddress);
        bizQualificationEntity.setLongTime(TextUtils.equals("1", long_term_valid));
        bizQualificationEntity.setValidTime(NumberUtil.String2Long(licenseValidDate));
        bizQualificationEntity.setEntBusinessScope(business_scope);
        // This list may be replaced after parsing by loadBusinessScope when the scope code is
        // non-empty.
        bizQualificationEntity.setFoodBusinessScopeMoList(scope);
        bizQualificationEntity.setPhotos(Utils.getValue(aptitudePhoto));
        bizQualificationEntity.setMainBusiness(mainBusinesse);
        bizQualificationEntity.setBusinessMode(business_mode);
        bizQualificationEntity.setBusinessScope(business_scope_desc);
    }

    /**
     * The second parameter name holds the second-level type string from the draft, parsed into
     * level2. The name and number parameters carry the legal representative name and license
     * number.
     */
    private void parsePerson(String status, QualificationTypeMo type, String identificationNumber, String identificationName,
                             String identificationCode, List<QualificationAuditMo.photoUrl> certificatePhoto) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "3")) {
            return;
        }
        PersonQualificationEntity personQualificationEntity = entity.getPersonEntity();
        personQualificationEntity.setReason("");
        personQualificationEntity.setType(type);
        personQualificationEntity.setLevel1(QualificationConst.Type.PERSON.getValue());
        personQualificationEntity.setLevel2(NumberUtil.String2Int(identificationNumber));
        personQualificationEntity.setRealName(identificationName);
        personQualificationEntity.setTypeNumber(identificationCode);
        personQualificationEntity.setPhotos(Utils.getValue(certificatePhoto));
    }

    /**
     * Unlike the other parsers this one builds a new child entity per record and appends it to the
     * shared other-qualification list.
     */
    private void parseOther(String status, QualificationTypeMo type, String aptitude_status, String aptitude_type_2,
                            String company_name, String legal_representative_name, String license_number,
                            String company_registration_address, String long_term_valid, String license_validdate,
                            String responsible_persons, String business_mode, String business_scope,
                            String mainBusinesse, String entBusinessScope, List<FoodBusinessScopeMo> scope,
                            List<QualificationAuditMo.photoUrl> aptitudePhoto) {
        // Only status "3" is skipped here, so status "2" records still appear among the other
        // qualifications.
        if (TextUtils.equals(status, "3")) {
            return;
        }
        OtherQualificationEntity otherQualificationEntity = entity.getOtherEntity();
        otherQualificationEntity.setReason("");
        otherQualificationEntity.setLevel1(QualificationConst.Type.OTHER.getValue());
        otherQualificationEntity.setType(type);
        // The list is created lazily so the first type 13 record in a response starts it and later
        // records append to it.
        if (otherQualificationEntity.getList() == null) {
            otherQualificationEntity.setList(new ArrayList<>());
        }
        // The child takes the parent's type object and the OTHER level1, so each entry carries
        // what it needs when passed alone to gotoOtherQualification.
        OtherQualificationEntity ety = new OtherQualificationEntity();
        // Utils.getValue with true returns its text unchanged, null for null. So the raw audit
        // status feeds EditState.build directly, and the same pass-through applies to the fields
        // below.
        ety.setEditState(OtherQualificationEntity.EditState.build(Utils.getValue(aptitude_status, true)));
        ety.setType(otherQualificationEntity.getType());
        ety.setLevel1(QualificationConst.Type.OTHER.getValue());
        // The second-level type string is parsed into an int the same way as in parseMain.
        ety.setLevel2(NumberUtil.String2Int(Utils.getValue(aptitude_type_2, true)));
        ety.setCompanyName(Utils.getValue(company_name, true));
        ety.setLegalName(Utils.getValue(legal_representative_name, true));
        ety.setTypeNumber(Utils.getValue(license_number, true));
        ety.setCompanyAddress(Utils.getValue(company_registration_address, true));
        ety.setLongTime(TextUtils.equals("1", Utils.getValue(long_term_valid, true)));
        ety.setValidTime(NumberUtil.String2Long(Utils.getValue(license_validdate, true)));

        ety.setCompanyPeople(Utils.getValue(responsible_persons, true));
        ety.setCompanyBiz(Utils.getValue(business_mode, true));
        ety.setCompanyBizArrange(Utils.getValue(business_scope, true));
        ety.setPhotos(Utils.getValue(aptitudePhoto));
        ety.setEntBusinessScope(entBusinessScope);
        ety.setMainBusiness(mainBusinesse);
        ety.setFoodBusinessScopeMoList(scope);
        // Scope code, main business and scope list are set without the pass-through helper. The
        // list is the one from the load argument's other entity.
        otherQualificationEntity.getList().add(ety);
    }

    private void showAuditSateView() {
        getView().showAuditStateView();
    }

    /**
     * Each of the two titles appears when at least one section under it has a non-null reason,
     * meaning it was parsed from a record that was not skipped.
     */
    private void showTitle() {
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        if (shopQualificationEntity.getNameReason() != null ||
                shopQualificationEntity.getCatagoryReason() != null ||
                shopQualificationEntity.getAddressReason() != null ||
                shopQualificationEntity.getLogoReason() != null ||
                shopQualificationEntity.getForeReason() != null ||
                shopQualificationEntity.getLobbyReason() != null) {
            getView().showTitle();
        }
        PersonQualificationEntity personQualificationEntity = entity.getPersonEntity();
        MainQualificationEntity mainQualificationEntity = entity.getMainEntity();
        BizQualificationEntity bizQualificationEntity = entity.getBizEntity();
        OtherQualificationEntity otherQualificationEntity = entity.getOtherEntity();
        // The qualification title covers person, main, business and other entries together, so one
        // parsed type 13 record is enough to show it.
        if (personQualificationEntity.getReason() != null || mainQualificationEntity.getReason() != null ||
                bizQualificationEntity.getReason() != null || otherQualificationEntity.getReason() != null) {
            getView().showQualificationTitle();
        }
    }

    /**
     * Each shop field is shown only when its parser ran, using the reason as the marker. Fields
     * come from the field entity, not the load argument.
     */
    private void showShopInfoView() {
        ShopQualificationEntity shopQualificationEntity = entity.getShopEntity();
        if (shopQualificationEntity.getNameReason() != null) {
            getView().showShopNameView(shopQualificationEntity.getName());
        }
        if (shopQualificationEntity.getCatagoryReason() != null) {
            getView().showShopCatagoryView(shopQualificationEntity.getCategoryName(),
                    shopQualificationEntity.getBusinessName(),
                    shopQualificationEntity.getCategoryIds());
        }
        if (shopQualificationEntity.getAddressReason() != null) {
            // Null or empty address parts are replaced with "" before formatting, so a missing
            // county leaves a blank slot in the string resource instead of the word null.
            String text = ResUtil.getStringRes(R.string.shop_address1,
                    TextUtils.isEmpty(shopQualificationEntity.getProvince()) ? "" : shopQualificationEntity.getProvince(),
                    TextUtils.isEmpty(shopQualificationEntity.getCity()) ? "" : shopQualificationEntity.getCity(),
                    TextUtils.isEmpty(shopQualificationEntity.getCounty()) ? "" : shopQualificationEntity.getCounty(),
                    TextUtils.isEmpty(shopQualificationEntity.getAddress()) ? "" : shopQualificationEntity.getAddress());
            getView().showShopAddressView(text, shopQualificationEntity.getLng(), shopQualificationEntity.getLat());
        }
        if (shopQualificationEntity.getLogoReason() != null) {
            // Produces up to two images, takeout logo then square logo, both under the same title.
            getView().showShopLogoView(Utils.getValue("店铺LOGO", shopQualificationEntity.getTakeoutLogo(), shopQualificationEntity.getTakeLogoSquare()));
        }
        if (shopQualificationEntity.getForeReason() != null) {
            // Position -1 asks for every door-front photo. The lobby call below does the same with
            // the lobby photos and the same title resource.
            getView().showShopFaceView(Utils.getValue(ResUtil.getStringRes(R.string.shop_fore_photo), shopQualificationEntity.getForePhotos(), -1));
        }
        if (shopQualificationEntity.getLobbyReason() != null) {
            getView().showShopInnerView(Utils.getValue(ResUtil.getStringRes(R.string.shop_fore_photo), shopQualificationEntity.getLobbyPhotos(), -1));
        }
    }

    /**
     * The person section appears when any of level2, name, number or photos holds a value, so a
     * draft with only photos still renders.
     */
    private void showPersonView() {
        final PersonQualificationEntity personQualificationEntity = entity.getPersonEntity();
        final int level2 = personQualificationEntity.getLevel2();
        final String name = personQualificationEntity.getRealName();
        final String number = personQualificationEntity.getTypeNumber();
        List<QualificationPhoto> photos = personQualificationEntity.getPhotos();
        // The photo list is read by index: 0 front, 1 back, 2 handheld. An index past the end
        // gives that slot an empty list.
        if (level2 != 0 || !TextUtils.isEmpty(name) || !TextUtils.isEmpty(number) || !CollectionUtil.isEmpty(photos)) {
            // The first argument is true when the number is empty or equals the literal "123456".
            // Otherwise it is false.
            getView().showPersonView(TextUtils.isEmpty(number) || "123456".equals(number),
                    QualificationUtil.getName(level2, personQualificationEntity.getType()),
                    name,
                    number,
                    Utils.getValue(ResUtil.getStringRes(R.string.fore_photo), photos, 0),
                    Utils.getValue(ResUtil.getStringRes(R.string.back_photo), photos, 1),
                    Utils.getValue(ResUtil.getStringRes(R.string.hand_photo), photos, 2));
        }
    }

    /**
     * Returns without calling the view when every field still holds its default, which happens
     * when no type 1 record was parsed.
     */
    private void showMainView() {
        final MainQualificationEntity mainQualificationEntity = entity.getMainEntity();

        int level2 = mainQualificationEntity.getLevel2();
        String companyName = mainQualificationEntity.getCompanyName();
        String legalName = mainQualificationEntity.getLegalName();
        String companyAddress = mainQualificationEntity.getCompanyAddress();
        String typeNumber = mainQualificationEntity.getTypeNumber();
        boolean longTime = mainQualificationEntity.isLongTime();
        long validTime = mainQualificationEntity.getValidTime();
        List<QualificationPhoto> photos = mainQualificationEntity.getPhotos();
        if (level2 == 0
                && TextUtils.isEmpty(companyName)
                && TextUtils.isEmpty(legalName)
                && TextUtils.isEmpty(companyAddress)
                && TextUtils.isEmpty(typeNumber)
                && !longTime
                && validTime == 0
                && CollectionUtil.isEmpty(photos)) {
            return;
        }

        // Only the first photo is shown. The validity text is the long-term string, "" for 0, or
        // the date formatted by secTime2YMDCross.
        getView().showMainView(QualificationUtil.getName(level2, mainQualificationEntity.getType()),
                companyName,
                legalName,
                companyAddress,
                typeNumber,
                longTime ? ResUtil.getStringRes(R.string.long_time) : validTime == 0 ? "" : TimeUtils.secTime2YMDCross(validTime),
                Utils.getValue(ResUtil.getStringRes(R.string.qualification_photo), photos, 0));
    }

    /**
     * Mirrors showMainView for the business qualification, adding the food-scope name, main
     * business, business mode, level2 as the qualification type and the scope description.
     */
    private void showBizView() {
        final BizQualificationEntity bizQualificationEntity = entity.getBizEntity();

        int level2 = bizQualificationEntity.getLevel2();
        String companyName = bizQualificationEntity.getCompanyName();
        String legalName = bizQualificationEntity.getLegalName();
        String companyAddress = bizQualificationEntity.getCompanyAddress();
        String typeNumber = bizQualificationEntity.getTypeNumber();
        boolean longTime = bizQualificationEntity.isLongTime();
        long validTime = bizQualificationEntity.getValidTime();
        List<QualificationPhoto> photos = bizQualificationEntity.getPhotos();
        if (level2 == 0
                && TextUtils.isEmpty(companyName)
                && TextUtils.isEmpty(legalName)
                && TextUtils.isEmpty(companyAddress)
                && TextUtils.isEmpty(typeNumber)
                && !longTime
                && validTime == 0
                && CollectionUtil.isEmpty(photos)) {
            return;
        }

        // FoodBusinessScopeUtil.getName resolves the stored scope code against the list set by
        // parseBiz or loadBusinessScope.
        getView().showBizView(QualificationUtil.getName(level2, bizQualificationEntity.getType()),
                companyName,
                legalName,
                companyAddress,
                typeNumber,
                longTime ? ResUtil.getStringRes(R.string.long_time) : validTime == 0 ? "" : TimeUtils.secTime2YMDCross(validTime),
                FoodBusinessScopeUtil.getName(bizQualificationEntity.getEntBusinessScope(), bizQualificationEntity.getFoodBusinessScopeMoList()),
                Utils.getValue(ResUtil.getStringRes(R.string.qualification_photo), photos, 0),
                bizQualificationEntity.getMainBusiness(),
                bizQualificationEntity.getBusinessMode(),
                bizQualificationEntity.getLevel2(),
                bizQualificationEntity.getBusinessScope());
    }

    /**
     * Hands the whole list of type 13 entries to the view, and does nothing when none were parsed.
     */
    private void showOtherView() {
        final OtherQualificationEntity otherQualificationEntity = entity.getOtherEntity();
        if (CollectionUtil.isEmpty(otherQualificationEntity.getList())) {
            return;
        }
        getView().showOtherView(otherQualificationEntity.getList());
    }

    /**
     * Guards against a detached view. It passes the business entity from the last load, so it
     * needs load to have set the field.
     */
    public void toBusinessScope() {
        if (getView() == null) {
            return;
        }
        getView().gotoBusinessScope(entity.getBizEntity());
    }

    /**
     * The parameter shadows the field, so the clicked entry is forwarded, not the aggregate
     * entity.
     */
    public void onClickOtherQualification(OtherQualificationEntity entity) {
        if (getView() == null) {
            return;
        }
        getView().gotoOtherQualification(entity);
    }

    /**
     * Converters between response shapes and display beans, all returning new lists or null as
     * noted on each.
     */
    private static class Utils {
        /**
         * Builds zero to two beans from the two logos. Each displays the resize URL when present,
         * else the original, and keeps the original as the second URL.
         */
        private static List<BeanImageWithTitle> getValue(String title, ShopQualificationEntity.LogoInfo logoInfo1, ShopQualificationEntity.LogoInfo logoInfo2) {
            List<BeanImageWithTitle> beans = new ArrayList<>();
            if (logoInfo1 != null) {
                String url = TextUtils.isEmpty(logoInfo1.getResizeUrl()) ? logoInfo1.getUrl() : logoInfo1.getResizeUrl();
                beans.add(new BeanImageWithTitle(title, url, logoInfo1.getUrl()));
            }
            if (logoInfo2 != null) {
                String url = TextUtils.isEmpty(logoInfo2.getResizeUrl()) ? logoInfo2.getUrl() : logoInfo2.getResizeUrl();
                beans.add(new BeanImageWithTitle(title, url, logoInfo2.getUrl()));
            }
            return beans;
        }

        /**
         * Returns the text only when the first flag is true. getValue("x", true) gives "x", while
         * getValue("x") or a null text gives null.
         */
        private static String getValue(String txt, boolean... test) {
            if (txt == null) {
                return null;
            }
            return (test != null && test.length > 0 && test[0]) ? txt : null;
        }

        /**
         * Splits on commas without trimming, so "a, b" yields names "a" and " b". Null or empty
         * input gives null, not an empty list.
         */
        private static List<ShopArrangeMo.Detail> getValue1(String list) {
            if (list == null) {
                return null;
            }
            if (TextUtils.isEmpty(list)) {
                return null;
            }
            List<ShopArrangeMo.Detail> details = new ArrayList<>();
            // A trailing comma adds no entry because String.split drops trailing empty strings.
            String[] lists = list.split(",");
            for (String txt : lists) {
                ShopArrangeMo.Detail detail = new ShopArrangeMo.Detail();
                detail.setName(txt);
                details.add(detail);
            }
            return details;
        }

        /**
         * Copies hash and photo URL from each response photo. Null or empty input gives null,
         * which the show methods treat like an empty list.
         */
        private static List<QualificationPhoto> getValue(List<QualificationAuditMo.photoUrl> photoUrls) {
            if (photoUrls == null || CollectionUtil.isEmpty(photoUrls)) {
                return null;
            }
            List<QualificationPhoto> photos = new ArrayList<>();
            for (QualificationAuditMo.photoUrl item : photoUrls) {
                QualificationPhoto photo = new QualificationPhoto();
                photo.setPhotoHash(item.getPhotoHash());
                photo.setEleUrl(item.getElePhotoUrl());
                photos.add(photo);
            }
            return photos;
        }

        /**
         * Turns bare URL strings into photos. A null or empty array gives null.
         */
        public static List<QualificationPhoto> getValue(String[] source) {
            if (CollectionUtil.isEmpty(source)) {
                return null;
            }
            List<QualificationPhoto> photos = new ArrayList<>();
            for (String photo : source) {
                QualificationPhoto photo1 = new QualificationPhoto();
                // Null entries become "" so each array slot still yields one photo and later
                // indices keep their positions.
                if (photo == null) {
                    photo = "";
                }
                photo1.setEleUrl(photo);
                photo1.setEleResizeUrl("");
                photos.add(photo1);
            }
            return photos;
        }

        /**
         * A negative position returns every photo. Otherwise it returns a one-element list for
         * that index, or an empty list when the source is empty or too short.
         */
        private static List<BeanImageWithTitle> getValue(String title, List<QualificationPhoto> source, int position) {
            List<BeanImageWithTitle> beans = new ArrayList<>();
            if (CollectionUtil.isEmpty(source)) {
                return beans;
            }

            // All photos share the one title, which is how the door-front and lobby views receive
            // their full sets.
            if (position < 0) {
                for (QualificationPhoto qualificationPhoto : source) {
                    BeanImageWithTitle b = new BeanImageWithTitle(title, qualificationPhoto.getEleResizeUrl(), qualificationPhoto.getEleUrl());
                    beans.add(b);
                }
                return beans;
            }

            // With three photos, position 2 returns the third. With two photos the same call
            // returns an empty list rather than failing.
            if (position >= source.size()) {
                return beans;
            }

            BeanImageWithTitle b = new BeanImageWithTitle(title, source.get(position).getEleResizeUrl(), source.get(position).getEleUrl());
            beans.add(b);

            return beans;
        }
    }
}
