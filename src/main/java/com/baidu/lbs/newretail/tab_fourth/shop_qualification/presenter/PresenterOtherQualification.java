/*
 * Builds the row list for a read-only-style display of an other-qualification record and hands it
 * to the view in one call. init turns each field into a display string, using blanks for missing
 * values and a date or a fixed string for validity. It then appends rows through addItem in
 * display order: a title, nine field rows, a second title and one photo-list row. The view
 * receives nothing when the entity is null.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;

import java.util.ArrayList;
import java.util.List;

public class PresenterOtherQualification extends BasePresenter<PresenterOtherQualification.UI> {

    public PresenterOtherQualification(UI view) {
        super(view);
    }

    public void init(OtherQualificationEntity entity) {
        if (entity == null) {
            return;
        }

        // Falls back to "" both when detail is missing and when its type name is empty.
        String qualificationType = entity.getDetail() == null || TextUtils.isEmpty(entity.getDetail().getTypeName()) ? "" : entity.getDetail().getTypeName();
        String companyName = TextUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName();
        String legalPeople = TextUtils.isEmpty(entity.getLegalName()) ? "" : entity.getLegalName();
        String typeNumber = TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        String companyAddress = TextUtils.isEmpty(entity.getCompanyAddress()) ? "" : entity.getCompanyAddress();

        // A long-time entity shows a fixed string, 0 shows a blank, and any other value is
        // formatted from seconds as a date.
        String validTime = entity.isLongTime() ? ResUtil.getStringRes(2131231295) : (entity.getValidTime() == 0 ? "" : Util.secTime2YMDCross(entity.getValidTime()));
        String companyPeople = TextUtils.isEmpty(entity.getCompanyPeople()) ? "" : entity.getCompanyPeople();
        String operating = TextUtils.isEmpty(entity.getCompanyBiz()) ? "" : entity.getCompanyBiz();
        String assets = TextUtils.isEmpty(entity.getCompanyBizArrange()) ? "" : entity.getCompanyBizArrange();
        List<PhotoInfo2> photoList = new ArrayList<>();
        // Only the first stored photo is listed. It is labeled with the same string resource used
        // for the photo section title below.
        if (entity.getDetail() != null && !CollectionUtil.isEmpty(entity.getDetail().getPhotos())) {
            photoList.add(new PhotoInfo2(ResUtil.getStringRes(2131231538), entity.getDetail().getPhotos().get(0).baiduUrl));
        }

        // item types: 16 = title, 32 = edit row, 64 = photo list
        List<CustomItem> itemList = new ArrayList<>();
        // Title rows carry false as arg1.
        addItem(itemList, 16, ResUtil.getStringRes(2131231511), false);
        // This is the only row given a third value, "1", which lands in arg2.
        addItem(itemList, 32, ResUtil.getStringRes(2131231537), qualificationType, "1");
        addItem(itemList, 32, ResUtil.getStringRes(2131230951), companyName);

        addItem(itemList, 32, ResUtil.getStringRes(2131230914), typeNumber);
        addItem(itemList, 32, ResUtil.getStringRes(2131231284), legalPeople);
        addItem(itemList, 32, ResUtil.getStringRes(2131230950), companyAddress);
        addItem(itemList, 32, ResUtil.getStringRes(2131231849), validTime);

        addItem(itemList, 32, ResUtil.getStringRes(2131231530), companyPeople);
        addItem(itemList, 32, ResUtil.getStringRes(2131231281), operating);
        addItem(itemList, 32, ResUtil.getStringRes(2131231677), assets);

        addItem(itemList, 16, ResUtil.getStringRes(2131231538), false);
        addItem(itemList, 64, photoList);

        getView().showOtherView(itemList);
    }

    /**
     * Copies up to three values into arg0, arg1 and arg2 in order, ignoring any extras. Example:
     * (list, 32, label, text) sets arg0 to label and arg1 to text, and leaves arg2 unset by this
     * method.
     */
    private void addItem(List<CustomItem> list, int type, Object... values) {
        CustomItem item = new CustomItem();
        item.setType(type);

        // When CollectionUtil.isEmpty reports the array as empty, the row is still appended with
        // only its type set, as the photo title and list rows rely on.
        if (!CollectionUtil.isEmpty(values)) {
            if (values.length > 0) {
                item.arg0 = values[0];
            }
            if (values.length >= 2) {
                item.arg1 = values[1];
            }
            if (values.length >= 3) {
                item.arg2 = values[2];
            }
        }

        list.add(item);
    }

    public interface UI {
        void showOtherView(List<CustomItem> list);
    }

}
