/*
 * Drives the edit screen for a main qualification record. init deep-copies the given entity and
 * pushes its fields to the view. The update methods write user input into that copy, and the click
 * methods either validate it or compare it with the caller's unchanged original to report whether
 * anything changed. Most later calls dereference the copy without a check, so init must first run
 * with a non-null entity. Photo uploads go through ManagerUploadPhoto and return through
 * updateQualificationPhotos, which stores the photos and refreshes the preview.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PresenterMainQualificationEdit extends BasePresenter<PresenterMainQualificationEdit.UI> {

    /**
     * Working copy built in init. Each update method writes into it, and clickSave hands it to the
     * view. It stays null until init receives a non-null entity.
     */
    private MainQualificationEntity entity;

    public PresenterMainQualificationEdit(UI view) {
        super(view);
    }

    /**
     * Returns without touching the view when entity is null, so the field keeps its earlier value.
     */
    public void init(MainQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        // work on a deep copy so the caller's entity stays untouched for change detection
        Gson gson = new Gson();
        this.entity = gson.fromJson(gson.toJson(entity), MainQualificationEntity.class);

        // Null or empty texts become "", so the view gets blanks instead of nulls for these
        // fields.
        boolean isRefused = QualificationConst.State.refuse.equals(this.entity.getState());
        String reason = TextUtils.isEmpty(this.entity.getReason()) ? "" : this.entity.getReason();
        String companyName = TextUtils.isEmpty(this.entity.getCompanyName()) ? "" : this.entity.getCompanyName();
        String legalName = TextUtils.isEmpty(this.entity.getLegalName()) ? "" : this.entity.getLegalName();
        String typeNumber = TextUtils.isEmpty(this.entity.getTypeNumber()) ? "" : this.entity.getTypeNumber();
        String companyAddress = TextUtils.isEmpty(this.entity.getCompanyAddress()) ? "" : this.entity.getCompanyAddress();
        // The validity is stored in seconds. A long-time entity shows a fixed resource string, 0
        // means unset and shows a blank, and any other value is formatted as a date by
        // Util.secTime2YMDCross.
        String validTime = this.entity.isLongTime() ? ResUtil.getStringRes(2131231295) : (this.entity.getValidTime() == 0 ? "" : Util.secTime2YMDCross(this.entity.getValidTime()));

        QualificationDetail detail = this.entity.getDetail();
        List<ImageItem2> imageItem2List = new ArrayList<>();

        // These defaults are used when the copy has no detail: an empty type name, isMain false
        // and no preview images.
        String typeName = "";
        boolean isMain = false;
        if (detail != null) {
            typeName = detail.getTypeName();
            // isMain is true only when the level-2 type maps to MAIN_BUSSINESS.
            isMain = QualificationConst.Type.getType(detail.getLevel2type()) == QualificationConst.Type.MAIN_BUSSINESS;
            // Only the first stored photo is previewed, through its baiduUrl.
            if (!CollectionUtil.isEmpty(detail.getPhotos())) {
                imageItem2List.add(new ImageItem2(detail.getPhotos().get(0).baiduUrl, false));
            }
        }

        getView().showMainView(isRefused, reason, typeName, isMain, companyName, legalName, companyAddress, typeNumber, validTime, imageItem2List);
    }

    /**
     * Opens the level-2 picker with the options under level1Type. It preselects whatever
     * QualificationUtil.getType returns for the current level-2 type, or passes null when the copy
     * has no detail. It does nothing when level1Type is null or lists no options.
     */
    public void clickQualificationType(QualificationType level1Type) {
        if (level1Type == null || CollectionUtil.isEmpty(level1Type.getLevel())) {
            return;
        }

        QualificationType nowLevel2Type = null;
        QualificationDetail detail = entity.getDetail();
        if (detail != null) {
            nowLevel2Type = QualificationUtil.getType(detail.getLevel2type(), level1Type);
        }
        getView().gotoTypeView(level1Type.getLevel(), nowLevel2Type);
    }

    /**
     * Passes the stored long-time flag and the seconds value so the picker can start from the
     * current choice.
     */
    public void clickValidTime() {
        getView().gotoValidTime(entity.isLongTime(), entity.getValidTime());
    }

    public void clickExample() {
        getView().gotoExample();
    }

    /**
     * Checks the copy in a fixed order and stops at the first gap, showing that field's message.
     * The order is: type (level 1 and level 2 both non-zero), company name, legal name, type
     * number, address, validity (0 fails unless long-time), and finally photos. It returns
     * silently if either the original or the copy is null.
     */
    public void clickSave(MainQualificationEntity original) {
        if (original == null || entity == null) {
            return;
        }
        QualificationDetail detail = entity.getDetail();
        if (detail == null || detail.getLevel1type() == 0 || detail.getLevel2type() == 0) {
            getView().showMessage(ResUtil.getStringRes(2131231482));
            return;
        }
        if (TextUtils.isEmpty(this.entity.getCompanyName())) {
            getView().showMessage(ResUtil.getStringRes(2131231461));
            return;
        }
        if (TextUtils.isEmpty(this.entity.getLegalName())) {
            getView().showMessage(ResUtil.getStringRes(2131231462));
            return;
        }
        if (TextUtils.isEmpty(this.entity.getTypeNumber())) {
            getView().showMessage(ResUtil.getStringRes(2131231474));
            return;
        }
        if (TextUtils.isEmpty(this.entity.getCompanyAddress())) {
            getView().showMessage(ResUtil.getStringRes(2131231460));
            return;
        }
        if (!this.entity.isLongTime() && this.entity.getValidTime() == 0) {
            getView().showMessage(ResUtil.getStringRes(2131231490));
            return;
        }
        if (CollectionUtil.isEmpty(detail.getPhotos())) {
            getView().showMessage(ResUtil.getStringRes(2131231496));
        } else {
            // The state is replaced before the comparison below, so original.equals sees the
            // advanced state.
            this.entity.setState(QualificationUtil.getStateAfterEdit(true, this.entity.getState()));
            // isModify is the negation of original.equals(entity), and the copy itself is what
            // gets handed over for saving.
            getView().gotoSave(!original.equals(this.entity), this.entity);
        }

    }

    /**
     * Reports whether the copy differs from the caller's original, judged by original.equals, and
     * does nothing until init has set the copy.
     */
    public void clickBack(MainQualificationEntity original) {
        if (original == null || entity == null) {
            return;
        }
        getView().gotoBack(!original.equals(entity));
    }


    /**
     * Creates an empty detail even when qualification is null. A chosen type sets level 1 to MAIN,
     * stores its type as level 2, resets level 3 to 0, and tells the view whether to show the
     * example entry.
     */
    public void updateQualificationType(QualificationType qualification) {
        if (entity.getDetail() == null) {
            entity.setDetail(new QualificationDetail());
        }
        if (qualification != null) {
            entity.getDetail().setLevel1type(QualificationConst.Type.MAIN.getValue());
            entity.getDetail().setLevel2type(qualification.getType());
            entity.getDetail().setLevel3type(0);
            entity.getDetail().setTypeName(qualification.getName());
            getView().showType(qualification.getName());
            getView().showExample(QualificationConst.Type.getType(qualification.getType()) == QualificationConst.Type.MAIN_BUSSINESS);
        }
    }

    public void updateCompanyName(String companyName) {
        entity.setCompanyName(companyName);
    }

    public void updateLegalPerson(String legalName) {
        entity.setLegalName(legalName);
    }

    public void updateQualificationTypeNumber(String typeNumber) {
        entity.setTypeNumber(typeNumber);
    }

    public void updateCompanyAddress(String companyAddress) {
        entity.setCompanyAddress(companyAddress);
    }

    public void updateValidTime(long validTime) {
        // -1 marks a permanent validity; other values are milliseconds
        boolean isLongTime = validTime == -1;
        // Example: 1700000000000 becomes 1700000000 seconds and is shown as a date. For -1 the
        // long-time flag is set and 0 is stored.
        long time = validTime / 1000;

        entity.setLongTime(isLongTime);
        entity.setValidTime(isLongTime ? 0 : time);
        getView().showValidTime(isLongTime ? ResUtil.getStringRes(2131231295) : Util.secTime2YMDCross(entity.getValidTime()));
    }

    /**
     * Parses the JSON string into a list of ImageItem and hands it to ManagerUploadPhoto. The view
     * shows a loading state between the start and end callbacks. A null or empty result leaves the
     * stored photos as they were.
     */
    public void uploadPhotos(String photos) {
        Gson gson = new Gson();
        List<ImageItem> list = gson.fromJson(photos, new TypeToken<List<ImageItem>>(){
        }.getType());
        ManagerUploadPhoto uploadPhoto = new ManagerUploadPhoto();
        uploadPhoto.setListData(list, new ManagerUploadPhoto.ManagerUploadListCallback() {
            @Override
            public void onUploadStart() {
                getView().showLoading();
            }

            @Override
            public void onUploadEnd(List<String> photos) {
                getView().hideLoading();
                if (!CollectionUtil.isEmpty(photos)) {
                    List<QualificationDetail.Photo> photoList = new ArrayList<>();
                    for (String str : photos) {
                        // ';'-separated result: the URLs start at index 1
                        QualificationDetail.Photo photo = new QualificationDetail.Photo();
                        String[] array = str.split(";");
                        // For "a;b;c" the entry gets baiduUrl b, eleUrl c and waterUrl "", because
                        // missing positions fall back to empty strings.
                        photo.baiduUrl = array.length >= 2 ? array[1] : "";
                        photo.eleUrl = array.length >= 3 ? array[2] : "";
                        photo.waterUrl = array.length >= 4 ? array[3] : "";
                        photoList.add(photo);
                    }
                    // Qualified with the outer class because this runs inside the anonymous
                    // callback. It replaces the whole stored photo list at once.
                    PresenterMainQualificationEdit.this.updateQualificationPhotos(photoList);
                }
            }
        });
    }

    /**
     * Replaces the detail's photo list wholesale, creating the detail if needed. It then rebuilds
     * the preview from each photo's baiduUrl, so a null or empty list shows an empty preview.
     */
    public void updateQualificationPhotos(List<QualificationDetail.Photo> photos) {
        if (entity.getDetail() == null) {
            entity.setDetail(new QualificationDetail());
        }

        entity.getDetail().setPhotos(photos);

        List<ImageItem2> imageItem2List = new ArrayList<>();
        if (!CollectionUtil.isEmpty(photos)) {
            for (QualificationDetail.Photo photo : photos) {
                imageItem2List.add(new ImageItem2(photo.baiduUrl, false));
            }
        }
        getView().showPhotoView(imageItem2List);
    }

    /**
     * Returns the working copy itself rather than a further copy, so changes made through it reach
     * this presenter.
     */
    public MainQualificationEntity getEntity() {
        return entity;
    }

    /**
     * View contract used by this presenter. The texts init passes are already formatted, with
     * blanks in place of missing values.
     */
    public interface UI {

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showMainView(boolean isRefused, String reason, String qualificationType, boolean isMain, String companyName, String legalPeople, String companyAddress, String typeNumber, String validTime, List<ImageItem2> imageItem2List);

        void showType(String qualificationType);

        void gotoTypeView(List<QualificationType> qualifications, QualificationType nowLevel2Type);

        void gotoValidTime(boolean isLongTime, long validTime);

        void showValidTime(String validTime);

        void gotoExample();

        void showExample(boolean showExample);

        void gotoSave(boolean isModify, MainQualificationEntity entity);

        void gotoBack(boolean isModify);

        void showPhotoView(List<ImageItem2> imageItem2List);

    }
}
