/*
 * Builds the rejected-qualification screen for the logged-in shop. load requests the audit records
 * and turns each rejected modify draft into fields on a fresh TotalQualificationEntity. Once any
 * needed business-scope list is present, it pushes each refused section to the UI. Records are
 * routed by audit type to one parse method per section, and those methods skip audit status "1" or
 * "2" (parseOther skips only "1"). showView must run after parsing and after loadBusinessScope has
 * filled the biz scope list, and showTitle must run before showShopView because it marks the shop
 * section refused. The Runnable handed to showAuditStateView merges the caller's loaded entity
 * into the parsed one through the Utils.reBuild overloads and opens the refuse-edit flow with the
 * result.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PresenterShopQualificationAuditRefuse extends BasePresenter<PresenterShopQualificationAuditRefuse.UI> {

    /**
     * Null until the first successful response, then replaced by a new object on every response;
     * the parse methods fill it, the show methods read it, and the audit-state Runnable merges
     * into it.
     */
    private TotalQualificationEntity entity;

    public PresenterShopQualificationAuditRefuse(@NonNull UI view) {
        super(view);
    }

    /**
     * Records of types 1, 2, 3 and 13 take their type object from the matching section of e, and
     * types 2 and 13 also take its food scope list; shop records of types 15 to 20 take all their
     * values from the draft alone.
     */
    public void load(final TotalQualificationEntity e) {
        getView().showLoading();

        MtopService.getQualificationAuditAndReject(LoginManager.getInstance().getShopId(),
                new MtopDataListCallback<QualificationAuditMo>() {
                    @Override
                    public void onRequestComplete(String message, String prompt,
                                                  List<QualificationAuditMo> mos, int total) {

                        // The title and the merge action go to the view before parsing starts. The
                        // Runnable reads the entity field when it runs, not now, so if it runs
                        // after this callback it works on the object built below.
                        getView().showAuditStateView(ResUtil.getStringRes(R.string.the_audit_state_is_refuse1),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // With no loaded entity there is nothing to merge, so the
                                        // refuse-edit flow is not opened.
                                        if (e != null) {

                                            // Each section uses its own reBuild overload. A
                                            // refused shop keeps its draft values and fills the
                                            // gaps from e. Refused person, main and biz sections
                                            // are kept as parsed. Any section that is not refused
                                            // becomes a copy of e's section with a converted
                                            // state.
                                            entity.setShopEntity(Utils.reBuild(entity.getShopEntity(), e.getShopEntity()));
                                            entity.setPersonEntity(Utils.reBuild(entity.getPersonEntity(), e.getPersonEntity()));
                                            entity.setMainEntity(Utils.reBuild(entity.getMainEntity(), e.getMainEntity()));
                                            entity.setBizEntity(Utils.reBuild(entity.getBizEntity(), e.getBizEntity()));
                                            entity.setOtherEntity(Utils.reBuild(entity.getOtherEntity(), e.getOtherEntity()));
                                            // The required type list is not parsed from the audit
                                            // records, so it is taken from e as is.
                                            entity.setMustAptitudeTypeList(e.getMustAptitudeTypeList());

                                            getView().gotoAuditRefuse(entity);
                                        }
                                    }
                                });

                        // A fresh entity per response keeps sections from an earlier load out of
                        // this one; the parse methods write into the sections its getters return.
                        entity = new TotalQualificationEntity();

                        // With no records, only the audit-state view set above remains; showView
                        // is not called.
                        if (CollectionUtil.isEmpty(mos)) {
                            getView().hideLoading();
                            return;
                        }

                        for (QualificationAuditMo bean : mos) {

                            // Only the modify draft is read; records without one are skipped
                            // before their type is checked.
                            QualificationAuditMo.Detail detail = bean.getModifyDraft();
                            if (detail == null) {
                                continue;
                            }

                            String auditStatus = bean.getAuditStatus();

                            String type = bean.getAuditType();

                            // The audit type selects the section: 1 main, 2 biz, 3 person, 13
                            // other, and 15 to 20 the shop name, category, address, logo, front
                            // and hall; any other type is ignored.
                            if ("1".equals(type)) {

                                parseMain(auditStatus, bean.getReason(), e.getMainEntity().getType(),
                                        detail.getAptitude_type_2(), detail.getCompany_name(),
                                        detail.getLegal_representative_name(), detail.getLicense_number(),
                                        detail.getCompany_registration_address(), detail.getLong_term_valid(),
                                        detail.getLicense_validdate(), detail.getAptitude_photo());


                            } else if ("2".equals(type)) {

                                parseBiz(auditStatus, bean.getReason(), e.getBizEntity().getType(),
                                        detail.getAptitude_type_2(), detail.getCompany_name(),
                                        detail.getLegal_representative_name(), detail.getLicense_number(),
                                        detail.getCompany_registration_address(), detail.getLong_term_valid(),
                                        detail.getLicense_validdate(), detail.getEntBusinessScope(),
                                        detail.getBusiness_mode(), detail.getMainBusinesse(),
                                        detail.getBusiness_scope(), e.getBizEntity().getFoodBusinessScopeMoList(),
                                        detail.getAptitude_photo());


                            } else if ("3".equals(type)) {

                                parsePerson(auditStatus, bean.getReason(), e.getPersonEntity().getType(),
                                        detail.getAptitude_type_2(), detail.getLegal_representative_name(),
                                        detail.getLicense_number(), detail.getAptitude_photo());


                            } else if ("13".equals(type)) {
                                parseOther(auditStatus, bean.getReason(), e.getOtherEntity().getType(),
                                        detail.getAptitude_status(), detail.getAptitude_type_2(),
                                        detail.getCompany_name(), detail.getLegal_representative_name(),
                                        detail.getLicense_number(), detail.getCompany_registration_address(),
                                        detail.getLong_term_valid(), detail.getLicense_validdate(),
                                        detail.getResponsible_persons(), detail.getBusiness_mode(),
                                        detail.getBusiness_scope(), detail.getMainBusinesse(),
                                        detail.getEntBusinessScope(), e.getOtherEntity().getFoodBusinessScopeMoList(),
                                        detail.getAptitude_photo());

                            } else if ("15".equals(type)) {
                                parseShopName(auditStatus, bean.getReason(),
                                        detail.getName());
                            } else if ("16".equals(type)) {
                                parseShopCatagory(auditStatus, bean.getReason(),
                                        detail.getCategory_id(), detail.getCategory_name(),
                                        detail.getBusiness_form_id(), detail.getBusiness_form_name(),
                                        detail.getCategory_ids_desc(), detail.getCategory_ids());
                            } else if ("17".equals(type)) {
                                parseShopAddress(auditStatus, bean.getReason(),
                                        detail.getProvince_id(), detail.getProvince(),
                                        detail.getCity_id(), detail.getCity_name(),
                                        detail.getCounty_id(), detail.getCounty(),
                                        detail.getAddress(), detail.getLongitude(), detail.getLatitude());
                            } else if ("18".equals(type)) {
                                parseShopLogo(auditStatus, bean.getReason(),
                                        detail.getEleTakeoutLogo(), detail.getEleTakeoutLogoSquare(),
                                        detail.getEleTakeoutLogoHashValue());
                            } else if ("19".equals(type)) {
                                parseShopFore(auditStatus, bean.getReason(),
                                        detail.getFront());
                            } else if ("20".equals(type)) {
                                parseShopLobby(auditStatus, bean.getReason(),
                                        detail.getHall());
                            }
                        }

                        // Only a biz section with a stored scope string needs the food scope list;
                        // without one the view is shown right away.
                        if (entity.getBizEntity() != null && !TextUtils.isEmpty(entity.getBizEntity().getEntBusinessScope())) {
                            // when the scope list must be fetched, the network callback shows the view
                            if (loadBusinessScope(entity.getBizEntity())) {
                                getView().hideLoading();
                                showView();
                            }
                        } else {
                            getView().hideLoading();
                            showView();
                        }
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String errorMsg,
                                            Object extra) {
                        // A failed request leaves the entity field as it was and shows the empty
                        // view instead of any section.
                        super.onCallError(errorCode, response, errorMsg, extra);
                        getView().hideLoading();
                        getView().showEmptyView();
                    }

                });

    }


    /**
     * Looks up the food scope list keyed by the section's level2 number turned into a string
     * (level2 7 gives key "7"), not by its scope string. When the cache returns a non-null list,
     * even an empty one, that list is stored and true tells the caller to show the view. When the
     * cache returns null, a network fetch starts and false is returned; the fetch callbacks store
     * a list and call showView themselves.
     */
    public boolean loadBusinessScope(final BizQualificationEntity entity) {

        final String entBusinessScope = String.valueOf(entity.getLevel2());
        List<FoodBusinessScopeMo> list = EntBusinessScopeManager.getInstance().getScopeByLevel2(entBusinessScope);
        if (list == null) {
            EntBusinessScopeManager.getInstance().getScopeListFormNet(entBusinessScope,
                    new MtopDataListCallback<FoodBusinessScopeMo>() {
                        @Override
                        public void onRequestComplete(String message, String prompt,
                                                      List<FoodBusinessScopeMo> mos, int total) {

                            // load left the loading indicator up while this fetch ran, so both
                            // callbacks hide it before showing the sections.
                            getView().hideLoading();

                            // An empty result is stored as an empty list, so the biz view still
                            // shows, as on failure.
                            if (CollectionUtil.isEmpty(mos)) {
                                mos = new ArrayList<FoodBusinessScopeMo>();
                            }
                            entity.setFoodBusinessScopeMoList(mos);
                            showView();
                        }

                        @Override
                        public void onCallError(int errorCode, MtopResponse response, String errorMsg,
                                                Object extra) {
                            super.onCallError(errorCode, response, errorMsg, extra);
                            getView().hideLoading();
                            entity.setFoodBusinessScopeMoList(new ArrayList<FoodBusinessScopeMo>());
                            showView();
                        }

                    });
            return false;
        }

        entity.setFoodBusinessScopeMoList(list);

        return true;

    }

    /**
     * Order matters: showTitle marks the shop section refused, and showShopView returns early
     * unless it is, so calling showTitle later would hide every shop part. The other sections each
     * check the refused state set by their parse method.
     */
    private void showView() {
        showTitle();

        showShopView();

        showPersonView();

        showMainView();

        showBizView();

        showOtherView();
    }

    private void parseShopName(String auditStatus, String reason, String name) {
        // Statuses 1 and 2 are skipped, so such records leave the shop section untouched; the same
        // check opens every shop, person, main and biz parse method.
        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        // The reason is stored as "" rather than null, so showTitle counts this part as refused
        // even when the record gave no reason text.
        shopEntity.setNameReason(TextUtils.isEmpty(reason) ? "" : reason);
        shopEntity.setName(name);
    }

    /**
     * The single category and business form values are always stored. The multi-category list is
     * built only when both comma lists are present and hold the same number of entries.
     */
    private void parseShopCatagory(String auditStatus, String reason,
                                   String category_id, String category_name,
                                   String business_form_id, String business_form_name,
                                   String category_ids_desc, String category_ids) {
        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        shopEntity.setCatagoryReason(TextUtils.isEmpty(reason) ? "" : reason);

        shopEntity.setCategoryId(category_id);
        shopEntity.setCategoryName(category_name);
        shopEntity.setBusinessId(business_form_id);
        shopEntity.setBusinessName(business_form_name);

        if (TextUtils.isEmpty(category_ids_desc) || TextUtils.isEmpty(category_ids)) {
            return;
        }

        // For example, names "Fruit,Meat" and ids "11,12" give two details: id 11 named Fruit and
        // id 12 named Meat. String.split drops trailing empty entries, so "a,b," counts as two.
        // Three names with two ids stores no list.
        String[] names = category_ids_desc.split(",");
        String[] ids = category_ids.split(",");
        if (names.length != ids.length) {
            return;
        }

        // A string made only of commas, such as ",", splits to an empty array and ends here.
        if (CollectionUtil.isEmpty(names)) {
            return;
        }
        List<ShopArrangeMo.Detail> shopArrangeMoList = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ShopArrangeMo.Detail detail = new ShopArrangeMo.Detail();
            detail.setId(ids[i]);
            detail.setName(names[i]);
            shopArrangeMoList.add(detail);
        }
        shopEntity.setCategoryIds(shopArrangeMoList);
    }


    /**
     * Ids and coordinates are parsed with NumberUtil; reBuild later treats 0 in any of them as
     * unset and takes the loaded value instead.
     */
    private void parseShopAddress(String auditStatus, String reason,
                                  String province_id, String province,
                                  String city_id, String city,
                                  String county_id, String county,
                                  String address, String longitude, String latitude) {
        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        shopEntity.setAddressReason(TextUtils.isEmpty(reason) ? "" : reason);

        shopEntity.setProvinceId(NumberUtil.String2Int(province_id));
        shopEntity.setProvince(province);
        shopEntity.setCityId(NumberUtil.String2Int(city_id));
        shopEntity.setCity(city);
        shopEntity.setCountyId(NumberUtil.String2Int(county_id));
        shopEntity.setCounty(county);
        shopEntity.setAddress(address);
        shopEntity.setLng(NumberUtil.String2Double(longitude));
        shopEntity.setLat(NumberUtil.String2Double(latitude));

    }


    /**
     * The reason is kept even when a logo URL is missing. Logos are stored only when both the
     * takeout logo and its square version are present, and both share the one hash value.
     */
    private void parseShopLogo(String auditStatus, String reason,
                               String eleTakeoutLogo, String eleTakeoutLogoSquare,
                               String eleTakeoutLogoHashValue) {
        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        shopEntity.setLogoReason(TextUtils.isEmpty(reason) ? "" : reason);

        if (TextUtils.isEmpty(eleTakeoutLogo)
                || TextUtils.isEmpty(eleTakeoutLogoSquare)) {
            return;
        }

        shopEntity.setTakeoutLogo(new ShopQualificationEntity.LogoInfo(eleTakeoutLogo, 0, eleTakeoutLogoHashValue));
        shopEntity.setTakeLogoSquare(new ShopQualificationEntity.LogoInfo(eleTakeoutLogoSquare, 0, eleTakeoutLogoHashValue));
    }

    /**
     * Front photo URLs come as a plain array; when Utils.getValue finds none it returns null, and
     * reBuild later fills null photos from the loaded shop entity.
     */
    private void parseShopFore(String auditStatus, String reason, String[] front) {
        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        shopEntity.setForeReason(TextUtils.isEmpty(reason) ? "" : reason);

        shopEntity.setForePhotos(Utils.getValue(front));
    }

    /**
     * Same steps as parseShopFore, for the hall photos and the lobby reason.
     */
    private void parseShopLobby(String auditStatus, String reason, String[] hall) {
        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        shopEntity.setLobbyReason(TextUtils.isEmpty(reason) ? "" : reason);

        shopEntity.setLobbyPhotos(Utils.getValue(hall));
    }


    /**
     * Marks the person section refused. level1 is fixed to the person constant and level2 is
     * parsed from the draft type code. typeMo is the loaded section's type object, which
     * QualificationUtil.getName later combines with level2 for the label.
     */
    private void parsePerson(String auditStatus, String reason, QualificationTypeMo typeMo,
                             String aptitude_type_2, String legal_representative_name,
                             String license_number, List<QualificationAuditMo.photoUrl> aptitude_photo) {

        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        PersonQualificationEntity personEntity = entity.getPersonEntity();

        personEntity.setState(QualificationConst.State.refuse);
        personEntity.setReason(TextUtils.isEmpty(reason) ? "" : reason);
        personEntity.setType(typeMo);
        personEntity.setLevel1(QualificationConst.Type.PERSON.getValue());
        personEntity.setLevel2(NumberUtil.String2Int(aptitude_type_2));
        personEntity.setRealName(legal_representative_name);
        personEntity.setTypeNumber(license_number);
        personEntity.setPhotos(Utils.getValue(aptitude_photo));

    }

    /**
     * Same steps as parsePerson for the main section, plus the company fields. Long-term validity
     * is true only for the exact string "1". Otherwise showMainView formats the validity value,
     * parsed here as a long, with TimeUtils.secTime2YMDCross.
     */
    private void parseMain(String auditStatus, String reason, QualificationTypeMo typeMo,
                           String aptitude_type_2, String company_name,
                           String legal_representative_name, String license_number,
                           String company_registration_address, String long_term_valid,
                           String license_validdate, List<QualificationAuditMo.photoUrl> aptitude_photo) {

        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }

        MainQualificationEntity mainEntity = entity.getMainEntity();

        mainEntity.setState(QualificationConst.State.refuse);

        mainEntity.setReason(TextUtils.isEmpty(reason) ? "" : reason);

        mainEntity.setType(typeMo);
        mainEntity.setLevel1(QualificationConst.Type.MAIN.getValue());
        mainEntity.setLevel2(NumberUtil.String2Int(aptitude_type_2));
        mainEntity.setCompanyName(company_name);
        mainEntity.setLegalName(legal_representative_name);
        mainEntity.setTypeNumber(license_number);
        mainEntity.setCompanyAddress(company_registration_address);

        mainEntity.setLongTime("1".equals(long_term_valid));

        mainEntity.setValidTime(NumberUtil.String2Long(license_validdate));
        mainEntity.setPhotos(Utils.getValue(aptitude_photo));

    }

    /**
     * Beyond the main-section fields, this stores the scope string whose presence makes load call
     * loadBusinessScope. It also stores the loaded section's food scope list, which
     * loadBusinessScope then replaces.
     */
    private void parseBiz(String auditStatus, String reason, QualificationTypeMo typeMo,
                          String aptitude_type_2, String company_name,
                          String legal_representative_name, String license_number,
                          String company_registration_address, String long_term_valid,
                          String license_validdate, String entBusinessScope,
                          String business_mode, String mainBusinesse, String business_scope,
                          List<FoodBusinessScopeMo> foodBusinessScopeMoList,
                          List<QualificationAuditMo.photoUrl> aptitude_photo) {

        if (TextUtils.equals(auditStatus, "1") || TextUtils.equals(auditStatus, "2")) {
            return;
        }
        BizQualificationEntity bizEntity = entity.getBizEntity();


        bizEntity.setState(QualificationConst.State.refuse);

        bizEntity.setReason(TextUtils.isEmpty(reason) ? "" : reason);

        bizEntity.setType(typeMo);
        bizEntity.setLevel1(QualificationConst.Type.BIZ.getValue());
        bizEntity.setLevel2(NumberUtil.String2Int(aptitude_type_2));
        bizEntity.setCompanyName(company_name);
        bizEntity.setLegalName(legal_representative_name);
        bizEntity.setTypeNumber(license_number);
        bizEntity.setCompanyAddress(company_registration_address);

        bizEntity.setLongTime("1".equals(long_term_valid));

        bizEntity.setValidTime(NumberUtil.String2Long(license_validdate));
        bizEntity.setEntBusinessScope(entBusinessScope);

        bizEntity.setMainBusiness(mainBusinesse);
        bizEntity.setBusinessMode(business_mode);
        bizEntity.setBusinessScope(business_scope);
        bizEntity.setFoodBusinessScopeMoList(foodBusinessScopeMoList);

        bizEntity.setPhotos(Utils.getValue(aptitude_photo));

    }

    /**
     * Unlike the other parse methods, this skips only status 1: a status 2 record is still added,
     * as a child marked pass, and every added record marks the container refused. Each call
     * overwrites the container's reason and type, so with two records the second one's reason is
     * shown.
     */
    private void parseOther(String auditStatus, String reason, QualificationTypeMo typeMo,
                            String aptitude_status, String aptitude_type_2, String company_name,
                            String legal_representative_name, String license_number,
                            String company_registration_address, String long_term_valid,
                            String license_validdate, String responsible_persons,
                            String business_mode, String business_scope, String mainBusinesse,
                            String entBusinessScope, List<FoodBusinessScopeMo> foodBusinessScopeMoList,
                            List<QualificationAuditMo.photoUrl> aptitude_photo) {

        if (TextUtils.equals(auditStatus, "1")) {
            return;
        }

        OtherQualificationEntity otherEntity = entity.getOtherEntity();

        // The child list is created once, so every other-type record in the response appends to
        // the same list.
        if (otherEntity.getList() == null) {
            otherEntity.setList(new ArrayList<OtherQualificationEntity>());
        }


        otherEntity.setState(QualificationConst.State.refuse);


        otherEntity.setVisibleState(true);


        otherEntity.setReason(TextUtils.isEmpty(reason) ? "" : reason);

        otherEntity.setType(typeMo);


        // This local shadows the field, so from here on entity means the new child, not the whole
        // qualification.
        OtherQualificationEntity entity = new OtherQualificationEntity();
        // The edit state comes from the draft's aptitude_status through EditState.build; reBuild
        // later removes children whose edit state is delete.
        entity.setEditState(OtherQualificationEntity.EditState.build(aptitude_status));

        entity.setState("2".equals(auditStatus) ? QualificationConst.State.pass : QualificationConst.State.refuse);

        // Visibility and type are copied from the container, which was made visible above, so each
        // added child is visible.
        entity.setVisibleState(otherEntity.isVisibleState());

        entity.setType(otherEntity.getType());
        entity.setLevel1(QualificationConst.Type.OTHER.getValue());
        entity.setLevel2(NumberUtil.String2Int(aptitude_type_2));
        entity.setCompanyName(company_name);
        entity.setCompanyAddress(company_registration_address);
        entity.setLegalName(legal_representative_name);
        entity.setTypeNumber(license_number);
        entity.setLongTime("1".equals(long_term_valid));
        entity.setValidTime(NumberUtil.String2Long(license_validdate));


        entity.setCompanyPeople(responsible_persons);
        entity.setCompanyBiz(business_mode);
        entity.setCompanyBizArrange(business_scope);
        entity.setMainBusiness(mainBusinesse);
        entity.setEntBusinessScope(entBusinessScope);
        entity.setFoodBusinessScopeMoList(foodBusinessScopeMoList);
        entity.setPhotos(Utils.getValue(aptitude_photo));


        otherEntity.getList().add(entity);

    }


    /**
     * Shows the shop title when any shop part was parsed, and the qualification title when any of
     * the four qualification sections is refused. The two checks are independent, so both, one or
     * neither title may appear.
     */
    private void showTitle() {
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        // Every shop part, the name included, is detected through its reason.
        if (shopEntity.getNameReason() != null
                || shopEntity.getCatagoryReason() != null
                || shopEntity.getAddressReason() != null
                || shopEntity.getLogoReason() != null
                || shopEntity.getForeReason() != null
                || shopEntity.getLobbyReason() != null) {

            // Setting the state here is what lets showShopView proceed past its state check.
            shopEntity.setState(QualificationConst.State.refuse);

            getView().showTitle();

        }

        PersonQualificationEntity personEntity = entity.getPersonEntity();
        MainQualificationEntity mainEntity = entity.getMainEntity();
        BizQualificationEntity bizEntity = entity.getBizEntity();
        OtherQualificationEntity otherEntity = entity.getOtherEntity();

        if (QualificationConst.State.refuse.equals(personEntity.getState())
                || QualificationConst.State.refuse.equals(mainEntity.getState())
                || QualificationConst.State.refuse.equals(bizEntity.getState())
                || QualificationConst.State.refuse.equals(otherEntity.getState())) {

            getView().showQualificationTitle();
        }
    }

    /**
     * Each shop part is shown only when its reason has text; a part stored with an empty reason
     * marks the section refused but shows nothing.
     */
    private void showShopView() {
        ShopQualificationEntity shopEntity = entity.getShopEntity();

        if (!QualificationConst.State.refuse.equals(shopEntity.getState())) {
            return;
        }

        String reason = shopEntity.getNameReason();
        if (!TextUtils.isEmpty(reason)) {
            getView().showShopNameView(reason, shopEntity.getName());
        }


        String catagoryReason = shopEntity.getCatagoryReason();
        if (!TextUtils.isEmpty(catagoryReason)) {
            String categoryName = shopEntity.getCategoryName();
            String businessName = shopEntity.getBusinessName();
            List<ShopArrangeMo.Detail> categoryId = shopEntity.getCategoryIds();
            getView().showShopCatagoryView(catagoryReason, categoryName,
                    businessName, categoryId);
        }


        String addressReason = shopEntity.getAddressReason();
        if (!TextUtils.isEmpty(addressReason)) {
            // Missing address parts become "" before formatting, so the string resource never
            // receives a null.
            String province = TextUtils.isEmpty(shopEntity.getProvince()) ? "" : shopEntity.getProvince();
            String city = TextUtils.isEmpty(shopEntity.getCity()) ? "" : shopEntity.getCity();
            String county = TextUtils.isEmpty(shopEntity.getCounty()) ? "" : shopEntity.getCounty();
            String address = TextUtils.isEmpty(shopEntity.getAddress()) ? "" : shopEntity.getAddress();
            String shopAddress = ResUtil.getStringRes(R.string.shop_address1, province, city, county, address);
            getView().showShopAddressView(addressReason, shopAddress, shopEntity.getLng(), shopEntity.getLat());
        }


        String logoReason = shopEntity.getLogoReason();
        if (!TextUtils.isEmpty(logoReason)) {
            // Gives up to two images, the takeout logo then the square logo, both with the same
            // title; a missing logo is left out.
            List<BeanImageWithTitle> shopLogo = Utils.getValue("店铺LOGO", shopEntity.getTakeoutLogo(), shopEntity.getTakeLogoSquare());
            getView().showShopLogoView(shopEntity.getLogoReason(), shopLogo);
        }


        String foreReason = shopEntity.getForeReason();
        if (!TextUtils.isEmpty(foreReason)) {
            // Position -1 asks Utils.getValue for every photo rather than a single one.
            List<BeanImageWithTitle> shopFoce = Utils.getValue(ResUtil.getStringRes(R.string.shop_fore_photo), shopEntity.getForePhotos(), -1);
            getView().showShopFaceView(shopEntity.getForeReason(), shopFoce);
        }


        String lobbyReason = shopEntity.getLobbyReason();
        if (!TextUtils.isEmpty(lobbyReason)) {
            List<BeanImageWithTitle> shopInner = Utils.getValue(ResUtil.getStringRes(R.string.shop_lobby_photo), shopEntity.getLobbyPhotos(), -1);
            getView().showShopInnerView(shopEntity.getLobbyReason(), shopInner);
        }
    }

    /**
     * The first flag is true when the number is empty or equals the fixed value "123456". Each of
     * the three image lists holds the photo at index 0, 1 or 2, or is empty when that photo is
     * missing; with two photos, the third list is empty.
     */
    private void showPersonView() {
        PersonQualificationEntity personEntity = entity.getPersonEntity();

        if (!QualificationConst.State.refuse.equals(personEntity.getState())) {
            return;
        }

        String number = personEntity.getTypeNumber();

        getView().showPersonView(TextUtils.isEmpty(number) || "123456".equals(number),
                personEntity.getReason(),
                QualificationUtil.getName(personEntity.getLevel2(), personEntity.getType()),
                personEntity.getRealName(), number,
                Utils.getValue("", personEntity.getPhotos(), 0),
                Utils.getValue("", personEntity.getPhotos(), 1),
                Utils.getValue("", personEntity.getPhotos(), 2));

    }

    /**
     * The validity text is the long-time string for long-term licences, or else the stored value
     * formatted as a date; only the first photo is shown.
     */
    private void showMainView() {
        MainQualificationEntity mainEntity = entity.getMainEntity();

        if (!QualificationConst.State.refuse.equals(mainEntity.getState())) {
            return;
        }

        getView().showMainView(mainEntity.getReason(),
                QualificationUtil.getName(mainEntity.getLevel2(), mainEntity.getType()),
                mainEntity.getCompanyName(),
                mainEntity.getLegalName(),
                mainEntity.getCompanyAddress(),
                mainEntity.getTypeNumber(),
                mainEntity.isLongTime() ? ResUtil.getStringRes(R.string.long_time)
                        : TimeUtils.secTime2YMDCross(mainEntity.getValidTime()),
                Utils.getValue("", mainEntity.getPhotos(), 0));
    }

    /**
     * The scope name comes from FoodBusinessScopeUtil matching the scope string against the
     * section's food scope list, which is why showView waits for loadBusinessScope.
     */
    private void showBizView() {
        BizQualificationEntity bizEntity = entity.getBizEntity();

        if (!QualificationConst.State.refuse.equals(bizEntity.getState())) {
            return;
        }

        getView().showBizView(bizEntity.getReason(),
                QualificationUtil.getName(bizEntity.getLevel2(), bizEntity.getType()),
                bizEntity.getCompanyName(),
                bizEntity.getLegalName(),
                bizEntity.getCompanyAddress(),
                bizEntity.getTypeNumber(),
                bizEntity.isLongTime() ? ResUtil.getStringRes(R.string.long_time)
                        : TimeUtils.secTime2YMDCross(bizEntity.getValidTime()),
                FoodBusinessScopeUtil.getName(bizEntity.getEntBusinessScope(),
                        bizEntity.getFoodBusinessScopeMoList()),
                Utils.getValue("", bizEntity.getPhotos(), 0),
                bizEntity.getMainBusiness(),
                bizEntity.getBusinessMode(),
                bizEntity.getBusinessScope()
        );
    }

    /**
     * Passes the biz section of the last parsed entity to the view; a missing view is ignored.
     */
    public void toBusinessScope() {
        if (getView() == null) {
            return;
        }
        getView().gotoBusinessScope(entity.getBizEntity());
    }

    /**
     * A refused container with no children shows nothing.
     */
    private void showOtherView() {
        final OtherQualificationEntity otherEntity = entity.getOtherEntity();

        if (!QualificationConst.State.refuse.equals(otherEntity.getState())) {
            return;
        }

        if (CollectionUtil.isEmpty(otherEntity.getList())) {
            return;
        }

        getView().showOtherView(otherEntity.getReason(),
                otherEntity.getList());

    }

    /**
     * Static helpers that turn audit photos into photo lists, turn photo lists into titled images
     * for the view, and merge parsed sections with loaded ones.
     */
    private static final class Utils {

        /**
         * Copies the hash and URL from each audit photo and sets no resize URL. It returns null
         * rather than an empty list when there are no photos.
         */
        public static List<QualificationPhoto> getValue(List<QualificationAuditMo.photoUrl> photoUrls) {

            if (CollectionUtil.isEmpty(photoUrls)) {
                return null;
            }
            List<QualificationPhoto> photos = new ArrayList<>();
            for (QualificationAuditMo.photoUrl bean : photoUrls) {
                QualificationPhoto photo = new QualificationPhoto();
                photo.setPhotoHash(bean.getPhotoHash());
                photo.setEleUrl(bean.getElePhotoUrl());
                photos.add(photo);
            }
            return photos;
        }

        /**
         * For plain URL arrays, each null entry becomes "" and the resize URL is set to "", so
         * every entry keeps its slot; for example {"a", null} gives two photos with URLs "a" and
         * "".
         */
        public static List<QualificationPhoto> getValue(String[] photoUrls) {

            if (CollectionUtil.isEmpty(photoUrls)) {
                return null;
            }
            List<QualificationPhoto> photos = new ArrayList<>();
            for (String url : photoUrls) {
                QualificationPhoto photo = new QualificationPhoto();
                photo.setEleUrl(url == null ? "" : url);
                photo.setEleResizeUrl("");
                photos.add(photo);
            }
            return photos;
        }

        /**
         * Never returns null. A negative position gives one image per photo, and a position within
         * range gives just that photo. An out-of-range position, or no photos at all, gives an
         * empty list; for example position 2 with two photos gives none.
         */
        private static List<BeanImageWithTitle> getValue(String title, List<QualificationPhoto> resources,
                                                         int position) {

            List<BeanImageWithTitle> beans = new ArrayList<>();

            if (CollectionUtil.isEmpty(resources)) {
                return beans;
            }

            if (position < 0) {
                for (QualificationPhoto qualificationPhoto : resources) {
                    beans.add(new BeanImageWithTitle(title, qualificationPhoto.getEleResizeUrl(), qualificationPhoto.getEleUrl()));
                }
            } else {
                if (position < resources.size()) {
                    beans.add(new BeanImageWithTitle(title, resources.get(position).getEleResizeUrl(), resources.get(position).getEleUrl()));
                }
            }

            return beans;
        }



        /**
         * Adds the first logo, then the second, skipping either one when it is null.
         */
        private static List<BeanImageWithTitle> getValue(String title, ShopQualificationEntity.LogoInfo logo, ShopQualificationEntity.LogoInfo front) {

            List<BeanImageWithTitle> beans = new ArrayList<>();

            if (logo != null) {
                beans.add(new BeanImageWithTitle(title, logo.getResizeUrl(), logo.getUrl()));
            }


            if (front != null) {
                beans.add(new BeanImageWithTitle(title, front.getResizeUrl(), front.getUrl()));
            }

            return beans;
        }


        /**
         * When the shop section is refused, the draft values win, and each field that is still
         * empty, null or zero is taken from loadEntity; for example, a refused address with county
         * id 0 takes the loaded county id. In any other state, the result is a copy of loadEntity
         * with its state mapped by QualificationUtil.convertStateByRefuse.
         */
        private static ShopQualificationEntity reBuild(ShopQualificationEntity currentEntity,
                                                       ShopQualificationEntity loadEntity) {
            if (loadEntity == null) {
                return currentEntity;
            }

            if (QualificationConst.State.refuse.equals(currentEntity.getState())) {

                // The type always comes from the loaded section, since the shop parse methods set
                // none.
                currentEntity.setType(loadEntity.getType());

                if (TextUtils.isEmpty(currentEntity.getName())) {
                    currentEntity.setName(loadEntity.getName());
                }


                if (TextUtils.isEmpty(currentEntity.getId())) {
                    currentEntity.setId(loadEntity.getId());
                }


                if (TextUtils.isEmpty(currentEntity.getCategoryId())) {
                    currentEntity.setCategoryId(loadEntity.getCategoryId());
                }

                if (TextUtils.isEmpty(currentEntity.getCategoryName())) {
                    currentEntity.setCategoryName(loadEntity.getCategoryName());
                }

                if (TextUtils.isEmpty(currentEntity.getBusinessId())) {
                    currentEntity.setBusinessId(loadEntity.getBusinessId());
                }

                if (TextUtils.isEmpty(currentEntity.getBusinessName())) {
                    currentEntity.setBusinessName(loadEntity.getBusinessName());
                }


                if (CollectionUtil.isEmpty(currentEntity.getCategoryIds())) {
                    currentEntity.setCategoryIds(loadEntity.getCategoryIds());
                }

                if (currentEntity.getProvinceId() == 0) {
                    currentEntity.setProvinceId(loadEntity.getProvinceId());
                }
                if (TextUtils.isEmpty(currentEntity.getProvince())) {
                    currentEntity.setProvince(loadEntity.getProvince());
                }

                if (currentEntity.getCityId() == 0) {
                    currentEntity.setCityId(loadEntity.getCityId());
                }

                if (TextUtils.isEmpty(currentEntity.getCity())) {
                    currentEntity.setCity(loadEntity.getCity());
                }


                if (currentEntity.getCountyId() == 0) {
                    currentEntity.setCountyId(loadEntity.getCountyId());
                }

                if (TextUtils.isEmpty(currentEntity.getCounty())) {
                    currentEntity.setCounty(loadEntity.getCounty());
                }

                if (TextUtils.isEmpty(currentEntity.getAddress())) {
                    currentEntity.setAddress(loadEntity.getAddress());
                }

                if (currentEntity.getLng() == 0) {
                    currentEntity.setLng(loadEntity.getLng());
                }

                if (currentEntity.getLat() == 0) {
                    currentEntity.setLat(loadEntity.getLat());
                }

                if (currentEntity.getTakeoutLogo() == null) {
                    currentEntity.setTakeoutLogo(loadEntity.getTakeoutLogo());
                }


                if (currentEntity.getTakeLogoSquare() == null) {
                    currentEntity.setTakeLogoSquare(loadEntity.getTakeLogoSquare());
                }

                if (currentEntity.getForePhotos() == null) {
                    currentEntity.setForePhotos(loadEntity.getForePhotos());
                }


                if (currentEntity.getLobbyPhotos() == null) {
                    currentEntity.setLobbyPhotos(loadEntity.getLobbyPhotos());
                }

            } else {

                // A Gson round trip builds a separate object, so later edits to the result do not
                // change the caller's loaded section.
                Gson gson = new Gson();
                String json = gson.toJson(loadEntity);

                currentEntity = gson.fromJson(json, ShopQualificationEntity.class);

                currentEntity.setState(QualificationUtil.convertStateByRefuse(loadEntity.getState()));

            }

            return currentEntity;
        }


        /**
         * A refused person section is returned as parsed, with no gap filling from loadEntity; any
         * other state is replaced by a converted copy.
         */
        private static PersonQualificationEntity reBuild(PersonQualificationEntity currentEntity,
                                                         PersonQualificationEntity loadEntity) {
            if (loadEntity == null) {
                return currentEntity;
            }

            if (QualificationConst.State.refuse.equals(currentEntity.getState())) {
                return currentEntity;
            }

            Gson gson = new Gson();
            String json = gson.toJson(loadEntity);

            currentEntity = gson.fromJson(json, PersonQualificationEntity.class);

            currentEntity.setState(QualificationUtil.convertStateByRefuse(loadEntity.getState()));

            return currentEntity;
        }

        /**
         * Same rule as the person overload: a refused main section is kept whole, and otherwise a
         * converted copy of the loaded one is returned.
         */
        private static MainQualificationEntity reBuild(MainQualificationEntity currentEntity,
                                                       MainQualificationEntity loadEntity) {
            if (loadEntity == null) {
                return currentEntity;
            }

            if (QualificationConst.State.refuse.equals(currentEntity.getState())) {
                return currentEntity;
            }

            Gson gson = new Gson();
            String json = gson.toJson(loadEntity);

            currentEntity = gson.fromJson(json, MainQualificationEntity.class);

            currentEntity.setState(QualificationUtil.convertStateByRefuse(loadEntity.getState()));

            return currentEntity;
        }

        /**
         * Same rule for the biz section; a copy keeps the loaded food scope list, since the copy
         * carries every field of loadEntity.
         */
        private static BizQualificationEntity reBuild(BizQualificationEntity currentEntity,
                                                      BizQualificationEntity loadEntity) {
            if (loadEntity == null) {
                return currentEntity;
            }

            if (QualificationConst.State.refuse.equals(currentEntity.getState())) {
                return currentEntity;
            }

            Gson gson = new Gson();
            String json = gson.toJson(loadEntity);

            currentEntity = gson.fromJson(json, BizQualificationEntity.class);

            currentEntity.setState(QualificationUtil.convertStateByRefuse(loadEntity.getState()));

            return currentEntity;
        }

        /**
         * A container that is not refused is replaced by a Gson copy marked visible, and its
         * converted state and visibility are pushed down to each child. A refused container, or
         * one with no loaded counterpart, is kept and only loses the children whose edit state is
         * delete.
         */
        private static OtherQualificationEntity reBuild(OtherQualificationEntity currentEntity,
                                                        OtherQualificationEntity loadEntity) {
            if (loadEntity != null && !QualificationConst.State.refuse.equals(currentEntity.getState())) {

                Gson gson = new Gson();
                String json = gson.toJson(loadEntity);

                OtherQualificationEntity otherEntity = gson.fromJson(json, OtherQualificationEntity.class);

                otherEntity.setVisibleState(true);

                otherEntity.setState(QualificationUtil.convertStateByRefuse(loadEntity.getState()));

                if (!CollectionUtil.isEmpty(otherEntity.getList())) {

                    for (OtherQualificationEntity entity : otherEntity.getList()) {
                        entity.setVisibleState(otherEntity.isVisibleState());
                        entity.setState(otherEntity.getState());
                    }

                }

                return otherEntity;
            }

            if (CollectionUtil.isEmpty(currentEntity.getList())) {
                return currentEntity;
            }

            // The iterator's own remove is used because removing from a standard list inside a
            // for-each loop fails with ConcurrentModificationException.
            Iterator<OtherQualificationEntity> iterator = currentEntity.getList().iterator();
            while (iterator.hasNext()) {
                OtherQualificationEntity otherQualificationEntity = iterator.next();
                if (OtherQualificationEntity.EditState.delete.equals(
                        otherQualificationEntity.getEditState())) {
                    iterator.remove();
                }
            }
            return currentEntity;
        }

    }

    /**
     * Callbacks the presenter drives. load calls showLoading first and hideLoading once the
     * request, and any scope fetch it starts, has finished.
     */
    public interface UI {


        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showEmptyView();

        /**
         * load passes one Runnable, which merges the loaded entity and then calls gotoAuditRefuse.
         */
        void showAuditStateView(String title, Runnable... runnable);

        void showShopNameView(String error, String value);

        /**
         * businessScope receives the business form name, and category the parsed multi-category
         * list.
         */
        void showShopCatagoryView(String error, String catagoryName, String businessScope, List<ShopArrangeMo.Detail> category);

        /**
         * address is the full address already formatted from province, city, county and street.
         */
        void showShopAddressView(String error, String address, double lng, double lat);

        void showShopLogoView(String error, List<BeanImageWithTitle> imageWithTitles);

        void showShopFaceView(String error, List<BeanImageWithTitle> imageWithTitles);

        void showShopInnerView(String error, List<BeanImageWithTitle> imageWithTitles);


        /**
         * showNumber carries the flag computed in showPersonView; images1 to images3 are the
         * photos at index 0, 1 and 2.
         */
        void showPersonView(boolean showNumber, String error, String typeName, String realName, String number,
                            List<BeanImageWithTitle> images1, List<BeanImageWithTitle> images2, List<BeanImageWithTitle> images3);

        void showMainView(String error, String typeName, String companyName, String legalName, String companyAddress, String number, String valid, List<BeanImageWithTitle> imageWithTitles);

        /**
         * entBusinessScope here is the resolved scope name, not the stored scope string.
         */
        void showBizView(String error, String typeName, String companyName, String legalName, String companyAddress, String number, String valid, String entBusinessScope, List<BeanImageWithTitle> imageWithTitles, String mainBusiness, String businessMode, String businessScope);

        void showOtherView(String error, List<OtherQualificationEntity> qualificationEntities);

        void gotoBusinessScope(BizQualificationEntity entity);

        void showQualificationTitle();

        void showTitle();

        void gotoAuditRefuse(TotalQualificationEntity entity);


    }
}
