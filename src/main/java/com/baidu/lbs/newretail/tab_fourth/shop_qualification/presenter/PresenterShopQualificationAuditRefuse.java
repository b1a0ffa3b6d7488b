/*
 * Fetches the refused qualification records from the server, sorts them into the main, biz, person
 * and shop sections of a TotalQualificationEntity, and shows each refused section on the UI. load
 * drives the flow: it shows a loading state, rebuilds the presenter's entity field on success,
 * shows the audit-refused banner and then calls the four show methods. Each show method draws its
 * section only when that section's reason is non-null. The banner's Runnable later merges the
 * fetched sections with the unqualified entity used in load, through the Utils.reBuild overloads,
 * and passes the merged result to gotoAuditRefuse.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.QualificationAuditInfo;
import com.baidu.lbs.net.type.ShopArrange;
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
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Presenter for the audit-refused screen. All output goes through the UI callbacks. The entity
 * field holds the result of the most recent successful load.
 */
public class PresenterShopQualificationAuditRefuse extends BasePresenter<PresenterShopQualificationAuditRefuse.UI> {
    /**
     * Callbacks the view implements. Every list argument is built fresh by the presenter for each
     * call, so the view gets an empty list rather than null when a section has no photos.
     */
    public interface UI {

        void showLoading();

        void hideLoading();

        void showEmptyView();

        /**
         * Called by showShopInfoView with the address already joined into one string, and with
         * location left empty when both coordinates are zero. logos holds at most two entries, and
         * photos lists the front-hall photos before the door-face photos.
         */
        void showShopView(String reason, String name, String categoryName, String businessName, List<ShopArrange.Detail> categoryDetail,
                          String address, String location, List<PhotoInfo2> logos, List<PhotoInfo2> photos);

        /**
         * isSign is true when the ID number is empty or equals the literal checked in
         * showPersonView. front, reverse and handle each hold one photo, or are all empty when
         * fewer than three photos were loaded.
         */
        void showPersonView(boolean isSign, String reason, int type, String name, String number, List<PhotoInfo2> front, List<PhotoInfo2> reverse, List<PhotoInfo2> handle);

        /**
         * type is the level-2 type of the section's detail, or 0 without a detail. validTo is
         * either the "forever" string resource or the formatted valid time.
         */
        void showMainView(String reason, int type, String company, String legalMan, String address, String number, String validTo, List<PhotoInfo2> photos);

        void showBizView(String reason, int type, String company, String legalMan, String address, String number, String validTo, List<PhotoInfo2> photos);

        void showOtherView(String reason, int type, String company, String legalMan, String address, String number, String validTo, List<PhotoInfo2> photos);

        /**
         * Takes a banner text plus any number of actions; load passes exactly one Runnable, which
         * performs the merge and navigation.
         */
        void showAuditStateView(String reason, Runnable... runnable);

        /**
         * Receives the presenter's own entity field after the reBuild merge, not a copy of it.
         */
        void gotoAuditRefuse(TotalQualificationEntity entity);

        void showMessage(String msg);
    }


    public PresenterShopQualificationAuditRefuse(PresenterShopQualificationAuditRefuse.UI ui) {
        super(ui);
    }

    /**
     * Replaced with a new instance on every successful load and read again by the banner Runnable
     * when it runs, so that Runnable always sees the latest load's data. A failed load leaves it
     * as it was, which is null before the first success.
     */
    TotalQualificationEntity entity;

    /**
     * The argument is the unqualified entity that the banner Runnable merges with the fetched
     * refusal data. The request starts only after showLoading, and both callbacks call hideLoading
     * first.
     */
    public void load(final TotalQualificationEntity entity) {
        getView().showLoading();
        // The anonymous TypeToken subclass keeps the generic List<QualificationAuditInfo> type at
        // runtime, so the callback can parse the response into that list despite erasure.
        NetInterface.getQualificationRefuse(new RemoteCallback<List<QualificationAuditInfo>>(new TypeToken<List<QualificationAuditInfo>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<QualificationAuditInfo> data) {
                getView().hideLoading();

                // A fresh entity is built on each success, so sections from an earlier load never
                // leak in. Sections that no record fills keep a null reason, and every show method
                // and reBuild treat that null as "not refused".
                PresenterShopQualificationAuditRefuse.this.entity = new TotalQualificationEntity();
                if (!CollectionUtil.isEmpty(data)) {
                    for (QualificationAuditInfo auditInfo : data) {
                        // Only records that carry a modify draft and whose audit status is exactly
                        // the string "3" are used. Any other record is skipped without touching
                        // the entity.
                        if (auditInfo.getModify_draft() != null && "3".equals(auditInfo.getAudit_status())) {
                            QualificationAuditInfo.Detail info = auditInfo.getModify_draft();
                            // The three aptitude type levels are parsed once per record with
                            // NumberUtil.String2Int and reused by whichever case below matches.
                            int level1type = NumberUtil.String2Int(info.getAptitude_type_1());
                            int level2type = NumberUtil.String2Int(info.getAptitude_type_2());
                            int level3type = NumberUtil.String2Int(info.getAptitude_type_3());
                            // A new photo list is created per record, so the detail built by one
                            // case never shares its list with another record's detail.
                            List<QualificationDetail.Photo> photos = new ArrayList<>();
                            // A null audit type becomes "" before the switch, because switching on
                            // a null String throws NullPointerException. "" then falls through to
                            // default and the record is ignored.
                            switch (TextUtils.isEmpty(auditInfo.getAudit_type()) ? "" : auditInfo.getAudit_type()) {
                                case "1":    //营业执照
                                    // An empty server reason is stored as "" rather than null, so
                                    // this section still counts as refused and is displayed. If
                                    // two records share one audit type, the later record
                                    // overwrites the earlier one's fields.
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setReason(TextUtils.isEmpty(auditInfo.getReason()) ? "" : auditInfo.getReason());
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setCompanyName(info.getCompany_name());
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setLegalName(info.getLegal_representative_name());
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setTypeNumber(info.getLicense_number());
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setCompanyAddress(info.getCompany_registration_address());
                                    // The section is long-term only when the flag parses to
                                    // exactly 1. Any other value, such as 0 or 2, leaves it
                                    // time-limited with the parsed valid date.
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setLongTime(NumberUtil.String2Int(info.getLong_term_valid()) == 1);
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setValidTime(NumberUtil.String2Long(info.getLicense_validdate()));
                                    QualificationDetail detail = new QualificationDetail();
                                    // Only the Baidu URL of each aptitude photo is copied, in
                                    // server order. showMainView later displays just the first of
                                    // them.
                                    if (!CollectionUtil.isEmpty(info.getAptitude_photo())) {
                                        for (QualificationAuditInfo.photoUrl url : info.getAptitude_photo()) {
                                            QualificationDetail.Photo photo = new QualificationDetail.Photo();
                                            photo.baiduUrl = url.getBaidu_photo_url();
                                            photos.add(photo);
                                        }
                                    }
                                    detail.setLevel1type(level1type);
                                    detail.setLevel2type(level2type);
                                    detail.setLevel3type(level3type);
                                    // The display name comes from QualificationUtil.getName, using
                                    // the draft's level-2 type and the type of the unqualified
                                    // entity's matching section.
                                    detail.setTypeName(QualificationUtil.getName(level2type, entity.getMainEntity().getType()));
                                    detail.setPhotos(photos);
                                    PresenterShopQualificationAuditRefuse.this.entity.getMainEntity().setDetail(detail);
                                    break;
                                // Same mapping as the main case, but written into the biz section.
                                case "2":    //经营执照
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setReason(TextUtils.isEmpty(auditInfo.getReason()) ? "" : auditInfo.getReason());
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setCompanyName(info.getCompany_name());
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setLegalName(info.getLegal_representative_name());
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setTypeNumber(info.getLicense_number());
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setCompanyAddress(info.getCompany_registration_address());
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setLongTime(NumberUtil.String2Int(info.getLong_term_valid()) == 1);
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setValidTime(NumberUtil.String2Long(info.getLicense_validdate()));
                                    QualificationDetail detail1 = new QualificationDetail();
                                    if (!CollectionUtil.isEmpty(info.getAptitude_photo())) {
                                        for (QualificationAuditInfo.photoUrl url : info.getAptitude_photo()) {
                                            QualificationDetail.Photo photo = new QualificationDetail.Photo();
                                            photo.baiduUrl = url.getBaidu_photo_url();
                                            photos.add(photo);
                                        }
                                    }
                                    detail1.setLevel1type(level1type);
                                    detail1.setLevel2type(level2type);
                                    detail1.setLevel3type(level3type);
                                    detail1.setTypeName(QualificationUtil.getName(level2type, entity.getBizEntity().getType()));
                                    detail1.setPhotos(photos);
                                    PresenterShopQualificationAuditRefuse.this.entity.getBizEntity().setDetail(detail1);
                                    break;
                                case "3":    //身份证
                                    PresenterShopQualificationAuditRefuse.this.entity.getPersonEntity().setReason(TextUtils.isEmpty(auditInfo.getReason()) ? "" : auditInfo.getReason());
                                    // The person's real name and ID number are read from the
                                    // draft's legal representative and license number fields. No
                                    // validity date is kept for this section.
                                    PresenterShopQualificationAuditRefuse.this.entity.getPersonEntity().setRealName(info.getLegal_representative_name());
                                    PresenterShopQualificationAuditRefuse.this.entity.getPersonEntity().setTypeNumber(info.getLicense_number());
                                    QualificationDetail detail2 = new QualificationDetail();
                                    // Photo order matters here: showPersonView reads index 0 as
                                    // front, 1 as reverse and 2 as handheld, so the server order
                                    // decides which image lands in which slot.
                                    if (!CollectionUtil.isEmpty(info.getAptitude_photo())) {
                                        for (QualificationAuditInfo.photoUrl url : info.getAptitude_photo()) {
                                            QualificationDetail.Photo photo = new QualificationDetail.Photo();
                                            photo.baiduUrl = url.getBaidu_photo_url();
                                            photos.add(photo);
                                        }
                                    }
                                    detail2.setLevel1type(level1type);
                                    detail2.setLevel2type(level2type);
                                    detail2.setLevel3type(level3type);
                                    detail2.setTypeName(QualificationUtil.getName(level2type, entity.getPersonEntity().getType()));
                                    detail2.setPhotos(photos);
                                    PresenterShopQualificationAuditRefuse.this.entity.getPersonEntity().setDetail(detail2);
                                    break;
                                // The shop case copies names, ids, region, coordinates, logos and
                                // the two photo groups. Each optional group is set only when its
                                // source data is present.
                                case "4":    //门店信息
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setReason(TextUtils.isEmpty(auditInfo.getReason()) ? "" : auditInfo.getReason());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setName(info.getName());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setCategoryId(info.getCategory_id());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setCategoryName(info.getCategory_name());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setBusinessId(info.getBusiness_form_id());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setBusinessName(info.getBusiness_form_name());
                                    // The comma-separated ids and descriptions are paired by
                                    // index. For example, ids "11,12" with descriptions "A,B" give
                                    // (11,A) and (12,B).
                                    if (!TextUtils.isEmpty(info.getCategory_ids_desc()) && !TextUtils.isEmpty(info.getCategory_ids())) {
                                        String[] strings1 = info.getCategory_ids_desc().split(",");
                                        String[] strings2 = info.getCategory_ids().split(",");
                                        // Pairing only happens when both arrays are non-empty and
                                        // equal in length. For example, ids "11,12" with the
                                        // single description "A" leave categoryIds unset. Input
                                        // "," also splits to an empty array and is skipped.
                                        if (!CollectionUtil.isEmpty(strings1) && !CollectionUtil.isEmpty(strings2) && strings1.length == strings2.length) {
                                            List<ShopArrange.Detail> details = new ArrayList<>();
                                            for (int i = 0; i < strings2.length; i++) {
                                                ShopArrange.Detail d = new ShopArrange.Detail();
                                                d.setId(strings2[i]);
                                                d.setName(strings1[i]);
                                                details.add(d);
                                            }
                                            PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setCategoryIds(details);
                                        }
                                    }
                                    // Region ids are parsed to ints, while the region names are
                                    // stored as given. The city name comes from the draft's
                                    // city_name field.
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setProvinceId(NumberUtil.String2Int(info.getProvince_id()));
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setProvince(info.getProvince());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setCityId(NumberUtil.String2Int(info.getCity_id()));
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setCity(info.getCity_name());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setCountyId(NumberUtil.String2Int(info.getCounty_id()));
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setCounty(info.getCounty());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setAddress(info.getAddress());
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setLng(NumberUtil.String2Double(info.getLongitude()));
                                    PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setLat(NumberUtil.String2Double(info.getLatitude()));
                                    // All three logos are set only when both the Baidu logo and
                                    // the square logo are non-empty. The Ele logo is then stored
                                    // as given, even when it is empty.
                                    if (!TextUtils.isEmpty(info.getBaidu_takeout_logo()) && !TextUtils.isEmpty(info.getBaidu_takeout_logo_square())) {
                                        PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setBaiduLogo(new ShopQualificationEntity.LogoInfo(info.getBaidu_takeout_logo(), 0));
                                        PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setBaiduLogoSquare(new ShopQualificationEntity.LogoInfo(info.getBaidu_takeout_logo_square(), 0));
                                        PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setEleLogo(new ShopQualificationEntity.LogoInfo(info.getEle_takeout_logo(), 0));
                                    }
                                    // Front-hall URLs become the fore detail, with the fixed photo
                                    // level-1 and fore level-2 types and the draft's level-3 type.
                                    if (!CollectionUtil.isEmpty(info.getFront_hall())) {
                                        QualificationDetail foreDetail = new QualificationDetail();
                                        foreDetail.setLevel1type(QualificationConst.Type.PHOTO.getValue());
                                        foreDetail.setLevel2type(QualificationConst.Type.PHOTO_FORE.getValue());
                                        foreDetail.setLevel3type(level3type);
                                        foreDetail.setTypeName(QualificationUtil.getName(QualificationConst.Type.PHOTO_FORE.getValue(), entity.getShopEntity().getType()));
                                        foreDetail.setPhotos(new ArrayList<QualificationDetail.Photo>());
                                        for (String temp : info.getFront_hall()) {
                                            QualificationDetail.Photo foreDetailPhoto = new QualificationDetail.Photo();
                                            // A null URL is stored as "", and the Ele and
                                            // watermark URLs are blanked, because the draft only
                                            // carries Baidu URLs.
                                            foreDetailPhoto.baiduUrl = temp != null ? temp : "";
                                            foreDetailPhoto.eleUrl = "";
                                            foreDetailPhoto.waterUrl = "";
                                            foreDetail.getPhotos().add(foreDetailPhoto);
                                        }
                                        PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setForeDetail(foreDetail);
                                    }

                                    // Door-face URLs become the lobby detail, built the same way
                                    // as the fore detail but with the lobby level-2 type.
                                    if (!CollectionUtil.isEmpty(info.getDoor_face())) {
                                        QualificationDetail lobbyDetail = new QualificationDetail();
                                        lobbyDetail.setLevel1type(QualificationConst.Type.PHOTO.getValue());
                                        lobbyDetail.setLevel2type(QualificationConst.Type.PHOTO_LOBBY.getValue());
                                        lobbyDetail.setLevel3type(level3type);
                                        lobbyDetail.setTypeName(QualificationUtil.getName(QualificationConst.Type.PHOTO_LOBBY.getValue(), entity.getShopEntity().getType()));
                                        lobbyDetail.setPhotos(new ArrayList<QualificationDetail.Photo>());
                                        for (String temp : info.getDoor_face()) {
                                            QualificationDetail.Photo lobbyDetailPhoto = new QualificationDetail.Photo();
                                            lobbyDetailPhoto.baiduUrl = temp != null ? temp : "";
                                            lobbyDetailPhoto.eleUrl = "";
                                            lobbyDetailPhoto.waterUrl = "";
                                            lobbyDetail.getPhotos().add(lobbyDetailPhoto);
                                        }
                                        PresenterShopQualificationAuditRefuse.this.entity.getShopEntity().setLobbyDetail(lobbyDetail);
                                    }

                                    break;
                                // Audit types other than "1" to "4" are ignored, so the other
                                // section is never filled by load.
                                default:
                                    break;
                            }
                        }
                    }
                }
                // The banner is shown before the sections are drawn. Its Runnable does nothing
                // until the view invokes it.
                PresenterShopQualificationAuditRefuse.this.getView().showAuditStateView(ResUtil.getStringRes(R.string.refuse_by_audit), new Runnable() {
                    @Override
                    public void run() {
                        // The merge is skipped when the unqualified entity is null, so the view is
                        // then never sent to gotoAuditRefuse.
                        if (entity != null) {
                            // Each section is replaced by the reBuild result, with the fetched
                            // refusal data as the first argument and the unqualified entity's
                            // section as the second. Some overloads return a new Gson copy instead
                            // of the passed object, so the setters are needed.
                            PresenterShopQualificationAuditRefuse.this.entity.setShopEntity(Utils.reBuild(PresenterShopQualificationAuditRefuse.this.entity.getShopEntity(), entity.getShopEntity()));
                            PresenterShopQualificationAuditRefuse.this.entity.setPersonEntity(Utils.reBuild(PresenterShopQualificationAuditRefuse.this.entity.getPersonEntity(), entity.getPersonEntity()));
                            PresenterShopQualificationAuditRefuse.this.entity.setMainEntity(Utils.reBuild(PresenterShopQualificationAuditRefuse.this.entity.getMainEntity(), entity.getMainEntity()));
                            PresenterShopQualificationAuditRefuse.this.entity.setBizEntity(Utils.reBuild(PresenterShopQualificationAuditRefuse.this.entity.getBizEntity(), entity.getBizEntity()));
                            PresenterShopQualificationAuditRefuse.this.entity.setOtherEntity(Utils.reBuild(PresenterShopQualificationAuditRefuse.this.entity.getOtherEntity(), entity.getOtherEntity()));
                            // Navigation happens only after all five sections are merged, so the
                            // view receives the complete merged entity.
                            getView().gotoAuditRefuse(PresenterShopQualificationAuditRefuse.this.entity);
                        }
                    }
                });
                // Only the shop, person, main and biz sections are shown. Sections whose reason is
                // null return early inside their show method, so an empty server list draws no
                // sections.
                showShopInfoView(PresenterShopQualificationAuditRefuse.this.entity.getShopEntity());
                showPersonView(PresenterShopQualificationAuditRefuse.this.entity.getPersonEntity());
                showMainView(PresenterShopQualificationAuditRefuse.this.entity.getMainEntity());
                showBizView(PresenterShopQualificationAuditRefuse.this.entity.getBizEntity());

            }

            @Override
            public void onFail(String errMsg, Throwable e) {
                getView().hideLoading();
                getView().showEmptyView();
                getView().showMessage(errMsg);
            }
        });
    }

    /**
     * Turns the shop section into plain display values for showShopView. It draws nothing when the
     * section was not refused.
     */
    final void showShopInfoView(ShopQualificationEntity shopQualificationEntity) {
        String reason = shopQualificationEntity.getReason();
        // A null reason means no refused shop record was loaded. An empty-string reason still
        // counts as refused and is drawn.
        if (reason == null) {
            return;
        }
        String name = shopQualificationEntity.getName();
        String categoryName = shopQualificationEntity.getCategoryName();
        String businessName = shopQualificationEntity.getBusinessName();
        List<ShopArrange.Detail> categoryDetail = shopQualificationEntity.getCategoryIds();


        // The province, city, county and street address are joined with no separator, in that
        // order.
        String address = String.format(Locale.getDefault(), "%s%s%s%s", shopQualificationEntity.getProvince(), shopQualificationEntity.getCity(), shopQualificationEntity.getCounty(), shopQualificationEntity.getAddress());
        // The location text is omitted only when both longitude and latitude are exactly 0.
        // Otherwise both are formatted into the location_baidu_x_y resource, longitude first.
        String location = shopQualificationEntity.getLng() == 0 && shopQualificationEntity.getLat() == 0 ? "" : ResUtil.getStringRes(R.string.location_baidu_x_y, shopQualificationEntity.getLng(), shopQualificationEntity.getLat());


        // The Baidu logo and the square logo share one label, and the Ele logo is never shown
        // here.
        List<PhotoInfo2> logos = new ArrayList<>();
        if (shopQualificationEntity.getBaiduLogo() != null) {
            logos.add(new PhotoInfo2("店铺LOGO", shopQualificationEntity.getBaiduLogo().getUrl()));
        }
        if (shopQualificationEntity.getBaiduLogoSquare() != null) {
            logos.add(new PhotoInfo2("店铺LOGO", shopQualificationEntity.getBaiduLogoSquare().getUrl()));
        }
        // Front-hall photos come first, then door-face photos, each labelled with its own string
        // resource.
        List<PhotoInfo2> photos = new ArrayList<>();

        if (shopQualificationEntity.getForeDetail() != null && !CollectionUtil.isEmpty(shopQualificationEntity.getForeDetail().getPhotos())) {
            for (QualificationDetail.Photo photo : shopQualificationEntity.getForeDetail().getPhotos()) {
                photos.add(new PhotoInfo2(ResUtil.getStringRes(R.string.front_photo), photo.baiduUrl));
            }
        }
        if (shopQualificationEntity.getLobbyDetail() != null && !CollectionUtil.isEmpty(shopQualificationEntity.getLobbyDetail().getPhotos())) {
            for (QualificationDetail.Photo photo : shopQualificationEntity.getLobbyDetail().getPhotos()) {
                photos.add(new PhotoInfo2(ResUtil.getStringRes(R.string.lobby_photo), photo.baiduUrl));
            }
        }

        getView().showShopView(reason, name, categoryName, businessName, categoryDetail, address, location, logos, photos);
    }

    /**
     * Builds the ID section display. It splits the first three photos into the front, reverse and
     * handheld slots.
     */
    final void showPersonView(PersonQualificationEntity personQualificationEntity) {
        String reason = personQualificationEntity.getReason();
        if (reason == null) {
            return;
        }
        List<PhotoInfo2> front = new ArrayList<>();
        List<PhotoInfo2> reverse = new ArrayList<>();
        List<PhotoInfo2> handle = new ArrayList<>();
        // type is the detail's level-2 type, or 0 when no detail was loaded.
        int type = personQualificationEntity.getDetail() != null ? personQualificationEntity.getDetail().getLevel2type() : 0;
        // All three slots are filled only when at least three photos exist. With two or fewer, all
        // three lists stay empty, and any photos after the third are ignored.
        if (personQualificationEntity.getDetail() != null && !CollectionUtil.isEmpty(personQualificationEntity.getDetail().getPhotos()) && personQualificationEntity.getDetail().getPhotos().size() >= 3) {
            front.add(new PhotoInfo2("", personQualificationEntity.getDetail().getPhotos().get(0).baiduUrl));
            reverse.add(new PhotoInfo2("", personQualificationEntity.getDetail().getPhotos().get(1).baiduUrl));
            handle.add(new PhotoInfo2("", personQualificationEntity.getDetail().getPhotos().get(2).baiduUrl));
        }
        String name = personQualificationEntity.getRealName();
        String number = personQualificationEntity.getTypeNumber();
        // isSign is true for an empty number or for the exact literal compared here. Any other
        // number gives false.
        boolean isSign = TextUtils.isEmpty(number) || "123456".equals(number);
        getView().showPersonView(isSign, reason, type, name, number, front, reverse, handle);
    }


    /**
     * Builds the main licence display from the main section. Only the first photo is shown, even
     * when the draft had several.
     */
    final void showMainView(MainQualificationEntity mainEntity) {
        String reason = mainEntity.getReason();
        if (reason == null) {
            return;
        }
        List<PhotoInfo2> photos = new ArrayList<>();
        int type = mainEntity.getDetail() != null ? mainEntity.getDetail().getLevel2type() : 0;
        if (mainEntity.getDetail() != null && !CollectionUtil.isEmpty(mainEntity.getDetail().getPhotos())) {
            photos.add(new PhotoInfo2("", mainEntity.getDetail().getPhotos().get(0).baiduUrl));
        }
        String company = mainEntity.getCompanyName();
        String legalMan = mainEntity.getLegalName();
        String address = mainEntity.getCompanyAddress();
        String number = mainEntity.getTypeNumber();
        // A long-term section shows the "forever" resource string and ignores validTime. Otherwise
        // validTime is formatted with Util.secTime2YMDCross.
        String validTo = mainEntity.isLongTime() ? ResUtil.getStringRes(R.string.forever) : Util.secTime2YMDCross(mainEntity.getValidTime());
        getView().showMainView(reason, type, company, legalMan, address, number, validTo, photos);
    }

    /**
     * Same conversion as showMainView, applied to the biz section and sent to showBizView.
     */
    final void showBizView(BizQualificationEntity bizEntity) {
        String reason = bizEntity.getReason();
        if (reason == null) {
            return;
        }
        List<PhotoInfo2> photos = new ArrayList<>();
        int type = bizEntity.getDetail() != null ? bizEntity.getDetail().getLevel2type() : 0;
        if (bizEntity.getDetail() != null && !CollectionUtil.isEmpty(bizEntity.getDetail().getPhotos())) {
            photos.add(new PhotoInfo2("", bizEntity.getDetail().getPhotos().get(0).baiduUrl));
        }
        String company = bizEntity.getCompanyName();
        String legalMan = bizEntity.getLegalName();
        String address = bizEntity.getCompanyAddress();
        String number = bizEntity.getTypeNumber();
        String validTo = bizEntity.isLongTime() ? ResUtil.getStringRes(R.string.forever) : Util.secTime2YMDCross(bizEntity.getValidTime());
        getView().showBizView(reason, type, company, legalMan, address, number, validTo, photos);
    }

    /**
     * Merge helpers for the banner action. Each overload takes the fetched refusal section first
     * and the unqualified entity's section second, and returns the section to store.
     */
    final static class Utils {
        private Utils() {
        }

        /**
         * When the second argument is null, the first is returned unchanged. Otherwise the result
         * depends on whether the first was refused, which the code tests by a non-null reason.
         */
        private static ShopQualificationEntity reBuild(ShopQualificationEntity entity, ShopQualificationEntity refuse) {
            if (refuse != null) {
                // A null reason means this section had no refusal record, so the result is built
                // entirely from the second argument.
                if (entity.getReason() == null) {
                    Gson gson = new Gson();
                    // The Gson round trip gives an independent copy, so later edits do not change
                    // the second argument. Fields Gson skips, such as transient ones, come back at
                    // their defaults.
                    entity = gson.fromJson(gson.toJson(refuse), ShopQualificationEntity.class);
                    // A non-refused section becomes pass when its source state is loaded, and
                    // unLoad for any other state.
                    entity.setState(refuse.getState() == QualificationConst.State.loaded ? QualificationConst.State.pass : QualificationConst.State.unLoad);
                } else {
                    // A refused section is marked refuse and takes its type from the second
                    // argument. Each field the refusal left empty, zero or null is then filled
                    // from the second argument.
                    entity.setState(QualificationConst.State.refuse);
                    entity.setType(refuse.getType());
                    if (TextUtils.isEmpty(entity.getReason())) {
                        // This only changes a "" reason, since a null reason took the other
                        // branch.
                        entity.setReason(refuse.getReason());
                    }
                    if (TextUtils.isEmpty(entity.getName())) {
                        entity.setName(refuse.getName());
                    }
                    if (TextUtils.isEmpty(entity.getId())) {
                        entity.setId(refuse.getId());
                    }
                    if (TextUtils.isEmpty(entity.getCategoryId())) {
                        entity.setCategoryId(refuse.getCategoryId());
                    }
                    if (TextUtils.isEmpty(entity.getCategoryName())) {
                        entity.setCategoryName(refuse.getCategoryName());
                    }
                    if (TextUtils.isEmpty(entity.getBusinessId())) {
                        entity.setBusinessId(refuse.getBusinessId());
                    }
                    if (TextUtils.isEmpty(entity.getBusinessName())) {
                        entity.setBusinessName(refuse.getBusinessName());
                    }
                    if (CollectionUtil.isEmpty(entity.getCategoryIds())) {
                        entity.setCategoryIds(refuse.getCategoryIds());
                    }

                    // An id of 0 counts as missing. For example, provinceId 0 with a
                    // second-argument provinceId of 11 becomes 11.
                    if (entity.getProvinceId() == 0) {
                        entity.setProvinceId(refuse.getProvinceId());
                    }
                    if (TextUtils.isEmpty(entity.getProvince())) {
                        entity.setProvince(refuse.getProvince());
                    }
                    if (entity.getCityId() == 0) {
                        entity.setCityId(refuse.getCityId());
                    }
                    if (TextUtils.isEmpty(entity.getCity())) {
                        entity.setCity(refuse.getCity());
                    }
                    if (entity.getCountyId() == 0) {
                        entity.setCountyId(refuse.getCountyId());
                    }
                    if (TextUtils.isEmpty(entity.getCounty())) {
                        entity.setCounty(refuse.getCounty());
                    }
                    if (TextUtils.isEmpty(entity.getAddress())) {
                        entity.setAddress(refuse.getAddress());
                    }
                    // A coordinate counts as missing only when it is exactly 0.0. Longitude and
                    // latitude are checked independently.
                    if (entity.getLng() == 0) {
                        entity.setLng(refuse.getLng());
                    }
                    if (entity.getLat() == 0) {
                        entity.setLat(refuse.getLat());
                    }
                    // Logos and photo details are filled only when absent, so a partial refusal
                    // keeps its own images. The filled objects are shared with the second
                    // argument, not copied.
                    if (entity.getBaiduLogo() == null) {
                        entity.setBaiduLogo(refuse.getBaiduLogo());
                    }
                    if (entity.getBaiduLogoSquare() == null) {
                        entity.setBaiduLogoSquare(refuse.getBaiduLogoSquare());
                    }
                    if (entity.getEleLogo() == null) {
                        entity.setEleLogo(refuse.getEleLogo());
                    }
                    // The fore and lobby details are taken whole when missing. Their photo lists
                    // are not merged with the existing ones.
                    if (entity.getForeDetail() == null) {
                        entity.setForeDetail(refuse.getForeDetail());
                    }
                    if (entity.getLobbyDetail() == null) {
                        entity.setLobbyDetail(refuse.getLobbyDetail());
                    }
                }
            }

            // Returns either the mutated first argument or the new Gson copy, which is why the
            // caller must store the result.
            return entity;
        }

        /**
         * Person version of the merge. It fills only the reason, real name, ID number and detail.
         */
        private static PersonQualificationEntity reBuild(PersonQualificationEntity entity, PersonQualificationEntity refuse) {
            if (refuse != null) {
                if (entity.getReason() == null) {
                    Gson gson = new Gson();
                    entity = gson.fromJson(gson.toJson(refuse), PersonQualificationEntity.class);
                    entity.setState(refuse.getState() == QualificationConst.State.loaded ? QualificationConst.State.pass : QualificationConst.State.unLoad);
                } else {
                    entity.setState(QualificationConst.State.refuse);
                    entity.setType(refuse.getType());
                    if (TextUtils.isEmpty(entity.getReason())) {
                        entity.setReason(refuse.getReason());
                    }
                    if (TextUtils.isEmpty(entity.getRealName())) {
                        entity.setRealName(refuse.getRealName());
                    }
                    if (TextUtils.isEmpty(entity.getTypeNumber())) {
                        entity.setTypeNumber(refuse.getTypeNumber());
                    }
                    // A missing detail is taken whole, so all three ID photos come from the second
                    // argument together.
                    if (entity.getDetail() == null) {
                        entity.setDetail(refuse.getDetail());
                    }
                }
            }

            return entity;
        }

        /**
         * Main licence version of the merge. It fills the text fields, the valid time and the
         * detail, but never the long-term flag.
         */
        private static MainQualificationEntity reBuild(MainQualificationEntity entity, MainQualificationEntity refuse) {
            if (refuse != null) {
                if (entity.getReason() == null) {
                    Gson gson = new Gson();
                    entity = gson.fromJson(gson.toJson(refuse), MainQualificationEntity.class);
                    entity.setState(refuse.getState() == QualificationConst.State.loaded ? QualificationConst.State.pass : QualificationConst.State.unLoad);
                } else {
                    entity.setState(QualificationConst.State.refuse);
                    entity.setType(refuse.getType());
                    if (TextUtils.isEmpty(entity.getReason())) {
                        entity.setReason(refuse.getReason());
                    }
                    if (TextUtils.isEmpty(entity.getCompanyName())) {
                        entity.setCompanyName(refuse.getCompanyName());
                    }
                    if (TextUtils.isEmpty(entity.getLegalName())) {
                        entity.setLegalName(refuse.getLegalName());
                    }
                    if (TextUtils.isEmpty(entity.getCompanyAddress())) {
                        entity.setCompanyAddress(refuse.getCompanyAddress());
                    }
                    if (TextUtils.isEmpty(entity.getTypeNumber())) {
                        entity.setTypeNumber(refuse.getTypeNumber());
                    }
                    // A valid time of 0 counts as missing and is replaced by the second argument's
                    // value.
                    if (entity.getValidTime() == 0) {
                        entity.setValidTime(refuse.getValidTime());
                    }
                    if (entity.getDetail() == null) {
                        entity.setDetail(refuse.getDetail());
                    }
                }
            }

            return entity;
        }

        /**
         * Biz version of the merge, identical in logic to the main version.
         */
        private static BizQualificationEntity reBuild(BizQualificationEntity entity, BizQualificationEntity refuse) {
            if (refuse != null) {
                if (entity.getReason() == null) {
                    Gson gson = new Gson();
                    entity = gson.fromJson(gson.toJson(refuse), BizQualificationEntity.class);
                    entity.setState(refuse.getState() == QualificationConst.State.loaded ? QualificationConst.State.pass : QualificationConst.State.unLoad);
                } else {
                    entity.setState(QualificationConst.State.refuse);
                    entity.setType(refuse.getType());
                    if (TextUtils.isEmpty(entity.getReason())) {
                        entity.setReason(refuse.getReason());
                    }
                    if (TextUtils.isEmpty(entity.getCompanyName())) {
                        entity.setCompanyName(refuse.getCompanyName());
                    }
                    if (TextUtils.isEmpty(entity.getLegalName())) {
                        entity.setLegalName(refuse.getLegalName());
                    }
                    if (TextUtils.isEmpty(entity.getCompanyAddress())) {
                        entity.setCompanyAddress(refuse.getCompanyAddress());
                    }
                    if (TextUtils.isEmpty(entity.getTypeNumber())) {
                        entity.setTypeNumber(refuse.getTypeNumber());
                    }
                    if (entity.getValidTime() == 0) {
                        entity.setValidTime(refuse.getValidTime());
                    }
                    if (entity.getDetail() == null) {
                        entity.setDetail(refuse.getDetail());
                    }
                }
            }

            return entity;
        }

        /**
         * The other section has no refused branch because load never fills it. It is either a copy
         * of the second argument or the first argument marked unLoad.
         */
        private static OtherQualificationEntity reBuild(OtherQualificationEntity entity, OtherQualificationEntity refuse) {
            if (refuse == null) {
                // With no second argument, the empty first argument is marked unLoad and returned.
                entity.setState(QualificationConst.State.unLoad);
            } else {
                Gson gson = new Gson();
                entity = gson.fromJson(gson.toJson(refuse), OtherQualificationEntity.class);
                // The state rule matches the other overloads: loaded in the second argument
                // becomes pass, and any other state becomes unLoad.
                entity.setState(refuse.getState() == QualificationConst.State.loaded ? QualificationConst.State.pass : QualificationConst.State.unLoad);
            }
            return entity;
        }
    }
}
