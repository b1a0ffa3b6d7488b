/*
 * Loads the shop's pending qualification-change records, merges each one into a single
 * TotalQualificationEntity, and passes formatted fields to the view. load() shows a spinner and
 * requests the list through NetInterface. Its callback sorts each record by audit type into the
 * main, biz, person or shop sub-entity, copying only the draft items flagged as changed. After the
 * loop it always asks the view for the audit-state section, then calls a show*View helper only for
 * the sections that gathered a change. The entity field is rebuilt on every non-empty response,
 * and the show* helpers read what the callback wrote just before calling them.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.QualificationAuditInfoDiff;
import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Presenter bound to the UI interface declared at the bottom of the file; BasePresenter supplies
 * getView(), which every method here uses to reach the screen.
 */
public class PresenterShopQualificationAuditAwait extends BasePresenter<PresenterShopQualificationAuditAwait.UI> {
    /**
     * Redirect hook that PatchProxy checks at the top of each method. When PatchProxy.isSupport
     * returns true, the method body is skipped and PatchProxy.accessDispatch runs in its place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Aggregate of the pending changes. It is replaced with a fresh instance at the start of each
     * non-empty success, so values from an earlier load never carry into a later one. An empty or
     * null response leaves the previous instance as it was.
     */
    TotalQualificationEntity entity;

    /**
     * Only hands the view to BasePresenter; nothing is requested until load() is called.
     */
    public PresenterShopQualificationAuditAwait(UI ui) {
        super(ui);
    }

    /**
     * Starts the request; results arrive only through the anonymous RemoteCallback below. Both of
     * its outcomes call hideLoading, so the spinner shown here is always paired with a hide once
     * the callback runs.
     */
    public void load() {
        // A registered redirect replaces the whole body, including the showLoading call and the
        // network request.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3827, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3827, new Class[0], Void.TYPE);
            return;
        }
        // Shown before the request so the screen reflects that a load is in flight.
        getView().showLoading();
        // The TypeToken subclass passes the full generic type List<QualificationAuditInfoDiff> to
        // RemoteCallback, which a plain class literal could not express because of type erasure.
        NetInterface.getQualificationAwait(new RemoteCallback<List<QualificationAuditInfoDiff>>(new TypeToken<List<QualificationAuditInfoDiff>>() {
        }.getType()) {
            // The callback's own redirect hook, checked by onSuccess and onFail the same way the
            // outer class's field is checked.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Walks every record and merges its modify_draft into entity. The four flags record
            // which sections actually received a changed item, so only those views are refreshed.
            // When several records share an audit type, later records overwrite the fields that
            // earlier ones set.
            @Override // com.baidu.lbs.net.http.RemoteCallback
            public void onSuccess(List<QualificationAuditInfoDiff> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 3825, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 3825, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                // Hidden before the empty check so an empty result still clears the spinner. In
                // that case no section is shown at all, not even the audit-state view.
                PresenterShopQualificationAuditAwait.this.getView().hideLoading();
                // Null or empty list ends here, before entity is replaced.
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                boolean mainChanged = false;
                // Fresh aggregate for this response. The four flags start false, so a section is
                // displayed only if this response changed it.
                PresenterShopQualificationAuditAwait.this.entity = new TotalQualificationEntity();
                boolean bizChanged = false;
                boolean personChanged = false;
                boolean shopChanged = false;
                for (QualificationAuditInfoDiff qualificationAuditInfoDiff : list) {
                    // The draft holds the proposed values, each wrapped in an item that reports
                    // whether it changed.
                    QualificationAuditInfoDiff.Detail modify_draft = qualificationAuditInfoDiff.getModify_draft();
                    // Records without a draft have nothing to show and are skipped before any type
                    // handling.
                    if (modify_draft == null) {
                        continue;
                    }
                    // Only records whose audit status is the string "1" are merged. Any other
                    // status, including null, is ignored, and calling equals on the literal keeps
                    // a null status from throwing.
                    if ("1".equals(qualificationAuditInfoDiff.getAudit_status())) {
                        // Created once per record, so photos from one record never join another
                        // record's detail.
                        ArrayList photos = new ArrayList();
                        // A null or empty audit type becomes "" so the hashCode switch cannot
                        // throw. "" matches no case, leaves typeIndex at 65535, and the record
                        // falls through every branch below.
                        String audit_type = TextUtils.isEmpty(qualificationAuditInfoDiff.getAudit_type()) ? "" : qualificationAuditInfoDiff.getAudit_type();
                        // audit type: "1" main, "2" biz, "3" person, "4" shop
                        char typeIndex = 65535;
                        // Switching on hashCode and then confirming with equals maps the type
                        // string to 0 through 3. Example: "2" has hashCode 50, passes equals("2")
                        // and sets typeIndex to 1, which selects the biz path. Any string that
                        // shares a hash but fails equals keeps 65535.
                        switch (audit_type.hashCode()) {
                            case 49:
                                if (audit_type.equals("1")) {
                                    typeIndex = 0;
                                    break;
                                }
                                break;
                            case 50:
                                if (audit_type.equals("2")) {
                                    typeIndex = 1;
                                    break;
                                }
                                break;
                            case 51:
                                if (audit_type.equals("3")) {
                                    typeIndex = 2;
                                    break;
                                }
                                break;
                            case 52:
                                if (audit_type.equals("4")) {
                                    typeIndex = 3;
                                    break;
                                }
                                break;
                        }
                        // Main and biz drafts share one path. typeIndex picks which sub-entity
                        // each value is written into, and the local changed flag is folded into
                        // mainChanged or bizChanged at the end.
                        if (typeIndex == 0 || typeIndex == 1) {
                            boolean changed = false;
                            QualificationAuditInfoDiff.Item company_name = modify_draft.getCompany_name();
                            // Each field is copied only when its item exists and isChange() is
                            // true; unchanged fields keep whatever the fresh sub-entity holds.
                            if (company_name != null && company_name.isChange()) {
                                if (typeIndex == 0) {
                                    PresenterShopQualificationAuditAwait.this.entity.getMainEntity().setCompanyName(company_name.getValue());
                                } else {
                                    PresenterShopQualificationAuditAwait.this.entity.getBizEntity().setCompanyName(company_name.getValue());
                                }
                                changed = true;
                            }
                            // Legal representative, licence number and registered address follow
                            // the same copy-if-changed rule as the company name.
                            QualificationAuditInfoDiff.Item legal_representative_name = modify_draft.getLegal_representative_name();
                            if (legal_representative_name != null && legal_representative_name.isChange()) {
                                if (typeIndex == 0) {
                                    PresenterShopQualificationAuditAwait.this.entity.getMainEntity().setLegalName(legal_representative_name.getValue());
                                } else {
                                    PresenterShopQualificationAuditAwait.this.entity.getBizEntity().setLegalName(legal_representative_name.getValue());
                                }
                                changed = true;
                            }
                            QualificationAuditInfoDiff.Item license_number = modify_draft.getLicense_number();
                            if (license_number != null && license_number.isChange()) {
                                if (typeIndex == 0) {
                                    PresenterShopQualificationAuditAwait.this.entity.getMainEntity().setTypeNumber(license_number.getValue());
                                } else {
                                    PresenterShopQualificationAuditAwait.this.entity.getBizEntity().setTypeNumber(license_number.getValue());
                                }
                                changed = true;
                            }
                            QualificationAuditInfoDiff.Item company_registration_address = modify_draft.getCompany_registration_address();
                            if (company_registration_address != null && company_registration_address.isChange()) {
                                if (typeIndex == 0) {
                                    PresenterShopQualificationAuditAwait.this.entity.getMainEntity().setCompanyAddress(company_registration_address.getValue());
                                } else {
                                    PresenterShopQualificationAuditAwait.this.entity.getBizEntity().setCompanyAddress(company_registration_address.getValue());
                                }
                                changed = true;
                            }
                            // Validity is handled as a pair. A change to either the long-term flag
                            // or the licence date reads both values and writes both to the entity.
                            if ((modify_draft.getLong_term_valid() != null && modify_draft.getLong_term_valid().isChange()) || (modify_draft.getLicense_validdate() != null && modify_draft.getLicense_validdate().isChange())) {
                                // Long-term is true only when the value parses to 1 through
                                // NumberUtil.String2Int; any other result leaves the licence dated
                                // by validTime.
                                boolean longTime = NumberUtil.String2Int(modify_draft.getLong_term_valid().getValue()) == 1;
                                long validTime = NumberUtil.String2Long(modify_draft.getLicense_validdate().getValue());
                                if (typeIndex == 0) {
                                    PresenterShopQualificationAuditAwait.this.entity.getMainEntity().setLongTime(longTime);
                                    PresenterShopQualificationAuditAwait.this.entity.getMainEntity().setValidTime(validTime);
                                } else {
                                    PresenterShopQualificationAuditAwait.this.entity.getBizEntity().setLongTime(longTime);
                                    PresenterShopQualificationAuditAwait.this.entity.getBizEntity().setValidTime(validTime);
                                }
                                changed = true;
                            }
                            // Level 1 is read as a plain value, not a change-tracked item, so it
                            // is taken every time and never sets changed. Levels 2 and 3 stay 0
                            // unless their items changed.
                            int level1type = NumberUtil.String2Int(modify_draft.getAptitude_type_1());
                            int level2type = 0;
                            QualificationAuditInfoDiff.Item aptitude_type_2 = modify_draft.getAptitude_type_2();
                            if (aptitude_type_2 != null && aptitude_type_2.isChange()) {
                                level2type = NumberUtil.String2Int(aptitude_type_2.getValue());
                                changed = true;
                            }
                            int level3type = 0;
                            QualificationAuditInfoDiff.Item aptitude_type_3 = modify_draft.getAptitude_type_3();
                            if (aptitude_type_3 != null && aptitude_type_3.isChange()) {
                                level3type = NumberUtil.String2Int(aptitude_type_3.getValue());
                                changed = true;
                            }
                            QualificationAuditInfoDiff.ItemPhoto aptitude_photo = modify_draft.getAptitude_photo();
                            // Photos are collected only when the item changed and holds at least
                            // one entry. Only the Baidu URL of each entry is kept.
                            if (aptitude_photo != null && aptitude_photo.isChange() && !CollectionUtil.isEmpty(aptitude_photo.getValue())) {
                                for (QualificationAuditInfoDiff.photoUrl url : aptitude_photo.getValue()) {
                                    QualificationDetail.Photo photo = new QualificationDetail.Photo();
                                    photo.baiduUrl = url.getBaidu_photo_url();
                                    photos.add(photo);
                                }
                                changed = true;
                            }
                            // The detail is written even when no aptitude item changed; it then
                            // carries level 1, two zeros and an empty photo list. Whether the
                            // section is shown still depends on changed.
                            QualificationDetail aptitudeDetail = new QualificationDetail();
                            aptitudeDetail.setLevel1type(level1type);
                            aptitudeDetail.setLevel2type(level2type);
                            aptitudeDetail.setLevel3type(level3type);
                            aptitudeDetail.setPhotos(photos);
                            if (typeIndex == 0) {
                                PresenterShopQualificationAuditAwait.this.entity.getMainEntity().setDetail(aptitudeDetail);
                            } else {
                                PresenterShopQualificationAuditAwait.this.entity.getBizEntity().setDetail(aptitudeDetail);
                            }
                            // Folding only ever sets the section flag. A later record of the same
                            // type with no changes cannot clear a flag already set.
                            if (changed) {
                                if (typeIndex == 0) {
                                    mainChanged = true;
                                } else {
                                    bizChanged = true;
                                }
                            }
                        } else if (typeIndex == 2) {
                            // Person drafts map the legal representative name to the real name and
                            // the licence number to the type number. They set personChanged
                            // directly instead of going through a local flag.
                            QualificationAuditInfoDiff.Item legal_representative_name = modify_draft.getLegal_representative_name();
                            if (legal_representative_name != null && legal_representative_name.isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getPersonEntity().setRealName(legal_representative_name.getValue());
                                personChanged = true;
                            }
                            QualificationAuditInfoDiff.Item license_number = modify_draft.getLicense_number();
                            if (license_number != null && license_number.isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getPersonEntity().setTypeNumber(license_number.getValue());
                                personChanged = true;
                            }
                            // Level and photo handling match the main/biz path, with personChanged
                            // in place of changed.
                            int level1type = NumberUtil.String2Int(modify_draft.getAptitude_type_1());
                            int level2type = 0;
                            QualificationAuditInfoDiff.Item aptitude_type_2 = modify_draft.getAptitude_type_2();
                            if (aptitude_type_2 != null && aptitude_type_2.isChange()) {
                                level2type = NumberUtil.String2Int(aptitude_type_2.getValue());
                                personChanged = true;
                            }
                            int level3type = 0;
                            QualificationAuditInfoDiff.Item aptitude_type_3 = modify_draft.getAptitude_type_3();
                            if (aptitude_type_3 != null && aptitude_type_3.isChange()) {
                                level3type = NumberUtil.String2Int(aptitude_type_3.getValue());
                                personChanged = true;
                            }
                            QualificationAuditInfoDiff.ItemPhoto aptitude_photo = modify_draft.getAptitude_photo();
                            if (aptitude_photo != null && aptitude_photo.isChange() && !CollectionUtil.isEmpty(aptitude_photo.getValue())) {
                                for (QualificationAuditInfoDiff.photoUrl url : aptitude_photo.getValue()) {
                                    QualificationDetail.Photo photo = new QualificationDetail.Photo();
                                    photo.baiduUrl = url.getBaidu_photo_url();
                                    photos.add(photo);
                                }
                                personChanged = true;
                            }
                            // Stored unconditionally, as on the main/biz path; showPersonView
                            // later requires at least three photos in it.
                            QualificationDetail personDetail = new QualificationDetail();
                            personDetail.setLevel1type(level1type);
                            personDetail.setLevel2type(level2type);
                            personDetail.setLevel3type(level3type);
                            personDetail.setPhotos(photos);
                            PresenterShopQualificationAuditAwait.this.entity.getPersonEntity().setDetail(personDetail);
                        } else if (typeIndex == 3) {
                            // Shop drafts fill the shop sub-entity field by field, and each
                            // changed item sets shopChanged.
                            QualificationAuditInfoDiff.Item name = modify_draft.getName();
                            if (name != null && name.isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setName(name.getValue());
                                shopChanged = true;
                            }
                            QualificationAuditInfoDiff.Item category_name = modify_draft.getCategory_name();
                            if (category_name != null && category_name.isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setCategoryName(category_name.getValue());
                                shopChanged = true;
                            }
                            QualificationAuditInfoDiff.Item business_form_name = modify_draft.getBusiness_form_name();
                            if (business_form_name != null && business_form_name.isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setBusinessName(business_form_name.getValue());
                                shopChanged = true;
                            }
                            QualificationAuditInfoDiff.Item category_ids_desc = modify_draft.getCategory_ids_desc();
                            // Categories arrive as one comma-separated string, and each piece
                            // becomes a ShopArrange.Detail holding only a name. Example: "A,B"
                            // yields two details named "A" and "B". An empty value is skipped, so
                            // no blank detail is produced.
                            if (category_ids_desc != null && category_ids_desc.isChange() && !TextUtils.isEmpty(category_ids_desc.getValue())) {
                                ArrayList categoryIds = new ArrayList();
                                for (String categoryDesc : category_ids_desc.getValue().split(",")) {
                                    ShopArrange.Detail detail = new ShopArrange.Detail();
                                    detail.setName(categoryDesc);
                                    categoryIds.add(detail);
                                }
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setCategoryIds(categoryIds);
                                shopChanged = true;
                            }
                            // Address parts are treated as a group. If any of province, city,
                            // county or address changed, all four are copied, and a missing item
                            // gives "". If none changed, all four are set to "". This group never
                            // sets shopChanged by itself.
                            boolean addressChanged = (modify_draft.getProvince() != null && modify_draft.getProvince().isChange()) || (modify_draft.getCity_name() != null && modify_draft.getCity_name().isChange()) || ((modify_draft.getCounty() != null && modify_draft.getCounty().isChange()) || (modify_draft.getAddress() != null && modify_draft.getAddress().isChange()));
                            PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setProvince(addressChanged && modify_draft.getProvince() != null ? modify_draft.getProvince().getValue() : "");
                            PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setCity(addressChanged && modify_draft.getCity_name() != null ? modify_draft.getCity_name().getValue() : "");
                            PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setCounty(addressChanged && modify_draft.getCounty() != null ? modify_draft.getCounty().getValue() : "");
                            PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setAddress(addressChanged && modify_draft.getAddress() != null ? modify_draft.getAddress().getValue() : "");
                            // Coordinates go through NumberUtil.String2Double; showShopInfoView
                            // treats longitude and latitude both equal to 0.0 as having no
                            // coordinate.
                            QualificationAuditInfoDiff.Item longitude = modify_draft.getLongitude();
                            if (longitude != null && longitude.isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setLng(NumberUtil.String2Double(longitude.getValue()));
                                shopChanged = true;
                            }
                            QualificationAuditInfoDiff.Item latitude = modify_draft.getLatitude();
                            if (latitude != null && latitude.isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setLat(NumberUtil.String2Double(latitude.getValue()));
                                shopChanged = true;
                            }
                            // Logos are taken only when both the regular and the square logo
                            // changed. A change to just one leaves both logo fields as they are in
                            // the fresh entity, and showShopInfoView then lists only logos that
                            // are non-null.
                            if (modify_draft.getBaidu_takeout_logo_square() != null && modify_draft.getBaidu_takeout_logo_square().isChange() && modify_draft.getBaidu_takeout_logo() != null && modify_draft.getBaidu_takeout_logo().isChange()) {
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setBaiduLogo(new ShopQualificationEntity.LogoInfo(modify_draft.getBaidu_takeout_logo().getValue(), 0));
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setBaiduLogoSquare(new ShopQualificationEntity.LogoInfo(modify_draft.getBaidu_takeout_logo_square().getValue(), 0));
                                shopChanged = true;
                            }
                            QualificationAuditInfoDiff.ItemShopPhoto front_hall = modify_draft.getHall();
                            // Hall photos become the fore detail, tagged PHOTO and PHOTO_FORE with
                            // level 3 set to 0.
                            if (front_hall != null && front_hall.isChange() && !CollectionUtil.isEmpty(front_hall.getValue())) {
                                QualificationDetail foreDetail = new QualificationDetail();
                                foreDetail.setLevel1type(QualificationConst.Type.PHOTO.getValue());
                                foreDetail.setLevel2type(QualificationConst.Type.PHOTO_FORE.getValue());
                                foreDetail.setLevel3type(0);
                                ArrayList forePhotos = new ArrayList();
                                // Null URLs are replaced by "", and the Ele and water URLs are
                                // blanked, so every Photo built here has non-null strings.
                                for (String url : front_hall.getValue()) {
                                    QualificationDetail.Photo photo = new QualificationDetail.Photo();
                                    if (url == null) {
                                        url = "";
                                    }
                                    photo.baiduUrl = url;
                                    photo.eleUrl = "";
                                    photo.waterUrl = "";
                                    forePhotos.add(photo);
                                }
                                foreDetail.setPhotos(forePhotos);
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setForeDetail(foreDetail);
                                shopChanged = true;
                            }
                            QualificationAuditInfoDiff.ItemShopPhoto door_face = modify_draft.getFront();
                            // Front photos follow the same pattern as the hall photos but are
                            // stored as the lobby detail, tagged PHOTO_LOBBY.
                            if (door_face != null && door_face.isChange() && !CollectionUtil.isEmpty(door_face.getValue())) {
                                QualificationDetail lobbyDetail = new QualificationDetail();
                                lobbyDetail.setLevel1type(QualificationConst.Type.PHOTO.getValue());
                                lobbyDetail.setLevel2type(QualificationConst.Type.PHOTO_LOBBY.getValue());
                                lobbyDetail.setLevel3type(0);
                                ArrayList lobbyPhotos = new ArrayList();
                                for (String url : door_face.getValue()) {
                                    QualificationDetail.Photo photo = new QualificationDetail.Photo();
                                    if (url == null) {
                                        url = "";
                                    }
                                    photo.baiduUrl = url;
                                    photo.eleUrl = "";
                                    photo.waterUrl = "";
                                    lobbyPhotos.add(photo);
                                }
                                lobbyDetail.setPhotos(lobbyPhotos);
                                PresenterShopQualificationAuditAwait.this.entity.getShopEntity().setLobbyDetail(lobbyDetail);
                                shopChanged = true;
                            }
                        }
                    }
                }
                // The audit-state section is requested for every non-empty response, even when no
                // record produced a change. Section views follow in shop, person, main, biz order,
                // each only when its flag is set.
                PresenterShopQualificationAuditAwait.this.showAuditSateView();
                if (shopChanged) {
                    PresenterShopQualificationAuditAwait presenter = PresenterShopQualificationAuditAwait.this;
                    presenter.showShopInfoView(presenter.entity.getShopEntity());
                }
                if (personChanged) {
                    PresenterShopQualificationAuditAwait presenter = PresenterShopQualificationAuditAwait.this;
                    presenter.showPersonView(presenter.entity.getPersonEntity());
                }
                if (mainChanged) {
                    PresenterShopQualificationAuditAwait presenter = PresenterShopQualificationAuditAwait.this;
                    presenter.showMainView(presenter.entity.getMainEntity());
                }
                if (bizChanged) {
                    PresenterShopQualificationAuditAwait presenter = PresenterShopQualificationAuditAwait.this;
                    presenter.showBizView(presenter.entity.getBizEntity());
                }
            }

            // On failure the spinner is cleared, the empty state is shown and the message from
            // RemoteCallback goes to the view unchanged. entity is left as it was.
            @Override // com.baidu.lbs.net.http.RemoteCallback
            public void onFail(String msg, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{msg, throwable}, this, changeQuickRedirect, false, 3826, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg, throwable}, this, changeQuickRedirect, false, 3826, new Class[]{String.class, Throwable.class}, Void.TYPE);
                    return;
                }
                // hideLoading comes first so the spinner never stays up behind the empty view.
                PresenterShopQualificationAuditAwait.this.getView().hideLoading();
                PresenterShopQualificationAuditAwait.this.getView().showEmptyView();
                PresenterShopQualificationAuditAwait.this.getView().showMessage(msg);
            }
        });
    }

    /**
     * Gives the callback a presenter-level entry point to the view, under the same PatchProxy
     * guard as the other methods.
     */
    final void showAuditSateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3828, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3828, new Class[0], Void.TYPE);
        } else {
            getView().showAuditStateView();
        }
    }

    /**
     * Flattens the shop entity into display strings and two PhotoInfo2 lists for UI.showShopView.
     */
    final void showShopInfoView(ShopQualificationEntity shopQualificationEntity) {
        String coordinate;
        if (PatchProxy.isSupport(new Object[]{shopQualificationEntity}, this, changeQuickRedirect, false, 3829, new Class[]{ShopQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopQualificationEntity}, this, changeQuickRedirect, false, 3829, new Class[]{ShopQualificationEntity.class}, Void.TYPE);
            return;
        }
        String name = shopQualificationEntity.getName();
        String categoryName = shopQualificationEntity.getCategoryName();
        String businessName = shopQualificationEntity.getBusinessName();
        List<ShopArrange.Detail> categoryIds = shopQualificationEntity.getCategoryIds();
        Locale locale = Locale.getDefault();
        // Parts are joined with no separator. Example: province "P", city "C", county "" and
        // address "A" give "PCA"; with all four "" the result is "".
        String address = String.format(locale, "%s%s%s%s", shopQualificationEntity.getProvince(), shopQualificationEntity.getCity(), shopQualificationEntity.getCounty(), shopQualificationEntity.getAddress());
        // Exactly 0.0 for both longitude and latitude means no coordinate and yields "". A nonzero
        // value in either one is enough to format the string resource with longitude first, then
        // latitude.
        if (shopQualificationEntity.getLng() == 0.0d && shopQualificationEntity.getLat() == 0.0d) {
            coordinate = "";
        } else {
            coordinate = ResUtil.getStringRes(2131231692, Double.valueOf(shopQualificationEntity.getLng()), Double.valueOf(shopQualificationEntity.getLat()));
        }
        // Both logos share the same fixed label and are added only if present, so the list holds
        // zero to two entries, regular logo first.
        ArrayList logos = new ArrayList();
        if (shopQualificationEntity.getBaiduLogo() != null) {
            logos.add(new PhotoInfo2("店铺LOGO", shopQualificationEntity.getBaiduLogo().getUrl()));
        }
        if (shopQualificationEntity.getBaiduLogoSquare() != null) {
            logos.add(new PhotoInfo2("店铺LOGO", shopQualificationEntity.getBaiduLogoSquare().getUrl()));
        }
        // Hall photos are listed before lobby photos. Each has its own label resource and carries
        // only the Baidu URL.
        ArrayList shopPhotos = new ArrayList();
        if (shopQualificationEntity.getForeDetail() != null && !CollectionUtil.isEmpty(shopQualificationEntity.getForeDetail().getPhotos())) {
            for (QualificationDetail.Photo photo : shopQualificationEntity.getForeDetail().getPhotos()) {
                shopPhotos.add(new PhotoInfo2(ResUtil.getStringRes(2131231685), photo.baiduUrl));
            }
        }
        if (shopQualificationEntity.getLobbyDetail() != null && !CollectionUtil.isEmpty(shopQualificationEntity.getLobbyDetail().getPhotos())) {
            for (QualificationDetail.Photo photo : shopQualificationEntity.getLobbyDetail().getPhotos()) {
                shopPhotos.add(new PhotoInfo2(ResUtil.getStringRes(2131231690), photo.baiduUrl));
            }
        }
        getView().showShopView(name, categoryName, businessName, categoryIds, address, coordinate, logos, shopPhotos);
    }

    /**
     * Builds three single-photo lists from the person detail and passes them, with the name
     * fields, to UI.showPersonView.
     */
    final void showPersonView(PersonQualificationEntity personQualificationEntity) {
        if (PatchProxy.isSupport(new Object[]{personQualificationEntity}, this, changeQuickRedirect, false, 3830, new Class[]{PersonQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{personQualificationEntity}, this, changeQuickRedirect, false, 3830, new Class[]{PersonQualificationEntity.class}, Void.TYPE);
            return;
        }
        ArrayList firstPhotos = new ArrayList();
        ArrayList secondPhotos = new ArrayList();
        ArrayList thirdPhotos = new ArrayList();
        // Falls back to 0 when the entity has no detail.
        int level2type = personQualificationEntity.getDetail() != null ? personQualificationEntity.getDetail().getLevel2type() : 0;
        // Photos are shown only when the detail holds at least three. The first three go to
        // separate lists with separate labels, and any further photos are ignored. With fewer than
        // three, all three lists stay empty.
        if (!(personQualificationEntity.getDetail() == null || CollectionUtil.isEmpty(personQualificationEntity.getDetail().getPhotos()) || personQualificationEntity.getDetail().getPhotos().size() < 3)) {
            firstPhotos.add(new PhotoInfo2(ResUtil.getStringRes(2131231091), personQualificationEntity.getDetail().getPhotos().get(0).baiduUrl));
            secondPhotos.add(new PhotoInfo2(ResUtil.getStringRes(2131230853), personQualificationEntity.getDetail().getPhotos().get(1).baiduUrl));
            thirdPhotos.add(new PhotoInfo2(ResUtil.getStringRes(2131231122), personQualificationEntity.getDetail().getPhotos().get(2).baiduUrl));
        }
        String realName = personQualificationEntity.getRealName();
        String typeNumber = personQualificationEntity.getTypeNumber();
        // The first argument is true when the type number is null, empty or equal to the literal
        // "123456"; the view also receives the number itself.
        getView().showPersonView(TextUtils.isEmpty(typeNumber) || "123456".equals(typeNumber), level2type, realName, typeNumber, firstPhotos, secondPhotos, thirdPhotos);
    }

    /**
     * Formats the main entity for UI.showMainView, following the same rules as showBizView.
     */
    final void showMainView(MainQualificationEntity mainQualificationEntity) {
        String validTimeText;
        if (PatchProxy.isSupport(new Object[]{mainQualificationEntity}, this, changeQuickRedirect, false, 3831, new Class[]{MainQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mainQualificationEntity}, this, changeQuickRedirect, false, 3831, new Class[]{MainQualificationEntity.class}, Void.TYPE);
            return;
        }
        ArrayList photos = new ArrayList();
        int level2type = mainQualificationEntity.getDetail() != null ? mainQualificationEntity.getDetail().getLevel2type() : 0;
        // Only the first photo of the detail is shown; a missing detail or an empty list gives an
        // empty photo list.
        if (!(mainQualificationEntity.getDetail() == null || CollectionUtil.isEmpty(mainQualificationEntity.getDetail().getPhotos()))) {
            photos.add(new PhotoInfo2(ResUtil.getStringRes(2131231538), mainQualificationEntity.getDetail().getPhotos().get(0).baiduUrl));
        }
        String companyName = mainQualificationEntity.getCompanyName();
        String legalName = mainQualificationEntity.getLegalName();
        String companyAddress = mainQualificationEntity.getCompanyAddress();
        String typeNumber = mainQualificationEntity.getTypeNumber();
        // Long-term validity wins over any stored date. Otherwise a validTime of 0 means no date
        // and gives "", and any other value goes to Util.secTime2YMDCross. Example: isLongTime
        // false with validTime 0 yields "".
        if (mainQualificationEntity.isLongTime()) {
            validTimeText = ResUtil.getStringRes(2131231295);
        } else if (mainQualificationEntity.getValidTime() == 0) {
            validTimeText = "";
        } else {
            validTimeText = Util.secTime2YMDCross(mainQualificationEntity.getValidTime());
        }
        getView().showMainView(level2type, companyName, legalName, companyAddress, typeNumber, validTimeText, photos);
    }

    /**
     * Mirrors showMainView for the biz entity, with the same label resource for the photo and the
     * same validity text rules.
     */
    final void showBizView(BizQualificationEntity bizQualificationEntity) {
        String validTimeText;
        if (PatchProxy.isSupport(new Object[]{bizQualificationEntity}, this, changeQuickRedirect, false, 3832, new Class[]{BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bizQualificationEntity}, this, changeQuickRedirect, false, 3832, new Class[]{BizQualificationEntity.class}, Void.TYPE);
            return;
        }
        ArrayList photos = new ArrayList();
        int level2type = bizQualificationEntity.getDetail() != null ? bizQualificationEntity.getDetail().getLevel2type() : 0;
        // As in showMainView, at most one photo is passed, taken from index 0.
        if (!(bizQualificationEntity.getDetail() == null || CollectionUtil.isEmpty(bizQualificationEntity.getDetail().getPhotos()))) {
            photos.add(new PhotoInfo2(ResUtil.getStringRes(2131231538), bizQualificationEntity.getDetail().getPhotos().get(0).baiduUrl));
        }
        String companyName = bizQualificationEntity.getCompanyName();
        String legalName = bizQualificationEntity.getLegalName();
        String companyAddress = bizQualificationEntity.getCompanyAddress();
        String typeNumber = bizQualificationEntity.getTypeNumber();
        if (bizQualificationEntity.isLongTime()) {
            validTimeText = ResUtil.getStringRes(2131231295);
        } else if (bizQualificationEntity.getValidTime() == 0) {
            validTimeText = "";
        } else {
            validTimeText = Util.secTime2YMDCross(bizQualificationEntity.getValidTime());
        }
        getView().showBizView(level2type, companyName, legalName, companyAddress, typeNumber, validTimeText, photos);
    }

    /**
     * Screen contract implemented by the view; the presenter reaches it only through getView().
     * Every list argument is built fresh for each call.
     */
    public interface UI {
        void hideLoading();

        void showAuditStateView();

        /**
         * validTime is display text, not a timestamp: "" when there is no date and a string
         * resource when validity is long-term.
         */
        void showBizView(int level2type, String companyName, String legalName, String companyAddress, String typeNumber, String validTime, List<PhotoInfo2> photos);

        void showEmptyView();

        void showLoading();

        void showMainView(int level2type, String companyName, String legalName, String companyAddress, String typeNumber, String validTime, List<PhotoInfo2> photos);

        void showMessage(String message);

        void showOtherView(int level1type, int level2type, String companyName, String legalName, String companyAddress, String typeNumber, String validTime, List<PhotoInfo2> photos);

        /**
         * typeNumberEmpty is computed by the presenter, not by the view. Each of the three lists
         * holds zero or one photo, and all three are empty together.
         */
        void showPersonView(boolean typeNumberEmpty, int level2type, String realName, String typeNumber, List<PhotoInfo2> firstPhotos, List<PhotoInfo2> secondPhotos, List<PhotoInfo2> thirdPhotos);

        /**
         * address and coordinate arrive already formatted, and coordinate is "" when both values
         * are 0.0. logos holds zero to two entries, and shopPhotos lists hall photos before lobby
         * photos.
         */
        void showShopView(String name, String categoryName, String businessName, List<ShopArrange.Detail> categoryIds, String address, String coordinate, List<PhotoInfo2> logos, List<PhotoInfo2> shopPhotos);
    }
}
