/*
 * Drives a form for editing one qualification record of the "other" kind, keeping every edit on a
 * private copy rather than on the object the caller passed in. init copies the entity, picks which
 * record to edit (the whole entity or one element of its list), and builds a list of CustomItem
 * rows whose action callbacks write edited values into that record and echo them back to the UI.
 * Results of the type and date dialogs come in through updateQualificationType and
 * updateValidTime. Picked images go through updateQualificationPhotos(String), which uploads them
 * and then stores the returned URLs. clickSave checks the required fields before handing the
 * record to the UI, clickBack reports whether anything changed, and init must first run with a
 * non-null entity because most other methods dereference entityTmp without a null check.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PresenterOtherQualificationEdit extends BasePresenter<PresenterOtherQualificationEdit.UI> {
    /**
     * Callbacks the presenter drives; the updateIndex values it passes back are the row positions
     * that row actions received as args[0].
     */
    public interface UI {
        void showView(List<CustomItem> list);

        void showTypeDialog(int updateIndex, List<QualificationType> list, QualificationType target);

        void showTimeDialog(int updateIndex, boolean longDate, long nowDate);

        void updateView(boolean canRefresh, int updateIndex, Object data);

        void showLoading();

        void hideLoading();

        void gotoBack(boolean isEdited);

        void gotoSave(boolean isEdited, OtherQualificationEntity entity);

        void gotoExample();

        void showMessage(String message);
    }

    /**
     * Gson-made copy of the entity given to init; clickBack and clickSave compare the caller's
     * entity against it, and getEntity returns it.
     */
    private OtherQualificationEntity entity;

    /**
     * Record being edited: the same object as entity when init got a negative index, otherwise an
     * element of entity's list, so changes made through it also show up in entity.
     */
    OtherQualificationEntity entityTmp;

    /**
     * Position of the photos row in the list built by init, kept so the asynchronous upload
     * callback can update that row later.
     */
    int photosItemIndex;

    public PresenterOtherQualificationEdit(UI ui) {
        super(ui);
    }

    public void init(int itemIndex, OtherQualificationEntity entity) {
        // With a null entity nothing is built or shown and entityTmp stays unset.
        if (entity == null) {
            return;
        }
        // 深拷贝一份
        Gson gson = new Gson();
        this.entity = gson.fromJson(gson.toJson(entity), OtherQualificationEntity.class);

        // A negative itemIndex edits the top-level entity itself; otherwise itemIndex must be a
        // valid position in getList(), or get throws.
        if (itemIndex < 0) {
            this.entityTmp = this.entity;
        } else {
            this.entityTmp = this.entity.getList().get(itemIndex);
        }

        // Rows are added in the order they are shown; photosItemIndex is read from the list size
        // at the moment the photos row is added, so it stays correct if rows are inserted before
        // it.
        List<CustomItem> arrays = new ArrayList<>();

        // 标题
        addTitleItem(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_edit_title));

        // 证件类型
        addQualificationName(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_input_name));

        addCompanyName(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_company_name));

        // 有限期限
        addTime(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_valid_time));

        // 证件编号
        addTypeNumber(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_type_number));

        addLegalName(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_legal_name));

        // 注册地址
        addCompanyAddress(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_company_address));

        addCompanyPeople(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_company_people));

        // 经营方式
        addCompanyBiz(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_company_biz));

        // 经营范围
        addCompanyBizArrange(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_company_biz_arrange));


        // 标题
        addTitleItem(arrays, ResUtil.getStringRes(R.string.lqres_shop_qual_commit_title));
        // 证件照片
        addQualificationPhotos(arrays);

        getView().showView(arrays);
    }

    /**
     * Title rows carry only a title; no type or action is set on them.
     */
    private void addTitleItem(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setTitle(name);
        arrays.add(item);
    }

    /**
     * Selector row for the qualification type. Its action reads the current second-level type id
     * (0 when no detail exists yet) and asks the UI for a dialog listing
     * entityTmp.getType().getLevel(), with QualificationUtil.getType's lookup as the selected
     * target; updateQualificationType accepts the chosen option.
     */
    private void addQualificationName(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(16);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                int typeId = 0;
                if (entityTmp.getDetail() != null) {
                    typeId = entityTmp.getDetail().getLevel2type();
                }
                getView().showTypeDialog(updateIndex,
                        entityTmp.getType().getLevel(),
                        QualificationUtil.getType(typeId, entityTmp.getType()));
            }
        });
        // arg0 is "1" only on the type, company name, validity and number rows, the four fields
        // whose empty values clickSave rejects (photos are also checked, but their row has no
        // arg0).
        item.arg0 = "1";
        // arg1 holds the row's display text; before any type is picked it is empty.
        item.arg1 = entityTmp.getDetail() == null ? "" : entityTmp.getDetail().getTypeName();
        arrays.add(item);
    }

    /**
     * Free-text row: args[0] is the row index and args[1] the new text, which is written straight
     * into entityTmp and echoed with updateView(false, ...), whereas dialog results use true.
     * Legal name, number, address, people, business method and scope follow the same pattern.
     */
    private void addCompanyName(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(32);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                String value = (String) args[1];
                entityTmp.setCompanyName(value);
                getView().updateView(false, updateIndex, value);
            }
        });
        item.arg0 = "1";
        item.arg1 = entityTmp.getCompanyName();
        arrays.add(item);
    }

    /**
     * Same write-back as company name, but with no arg0, and clickSave does not check this field.
     */
    private void addLegalName(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(32);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                String value = (String) args[1];
                entityTmp.setLegalName(value);
                getView().updateView(false, updateIndex, value);
            }
        });
        item.arg1 = entityTmp.getLegalName();
        arrays.add(item);
    }

    /**
     * Validity row; its action hands the current long-term flag and stored validTime to the date
     * dialog, and updateValidTime takes the result.
     */
    private void addTime(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(16);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                getView().showTimeDialog(updateIndex, entityTmp.isLongTime(), entityTmp.getValidTime());
            }
        });

        item.arg0 = "1";
        // The long-term flag wins over any stored date; a validTime of 0 means no date was picked
        // and shows as empty text, and such a record with longTime false later fails clickSave.
        if (entityTmp.isLongTime()) {
            item.arg1 = ResUtil.getStringRes(R.string.lqres_shop_qual_time_one);
        } else {
            item.arg1 = entityTmp.getValidTime() == 0 ? "" : Util.secTime2YMDCross(entityTmp.getValidTime());
        }
        arrays.add(item);
    }

    /**
     * Required by clickSave; empty text stops saving with the number error message.
     */
    private void addTypeNumber(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(32);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                String value = (String) args[1];
                entityTmp.setTypeNumber(value);
                getView().updateView(false, updateIndex, value);
            }
        });
        item.arg0 = "1";
        item.arg1 = entityTmp.getTypeNumber();
        arrays.add(item);
    }

    private void addCompanyAddress(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(32);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                String value = (String) args[1];
                entityTmp.setCompanyAddress(value);
                getView().updateView(false, updateIndex, value);
            }
        });
        item.arg1 = entityTmp.getCompanyAddress();
        arrays.add(item);
    }

    private void addCompanyPeople(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(32);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                String value = (String) args[1];
                entityTmp.setCompanyPeople(value);
                getView().updateView(false, updateIndex, value);
            }
        });
        item.arg1 = entityTmp.getCompanyPeople();
        arrays.add(item);
    }

    private void addCompanyBiz(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(32);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                String value = (String) args[1];
                entityTmp.setCompanyBiz(value);
                getView().updateView(false, updateIndex, value);
            }
        });
        item.arg1 = entityTmp.getCompanyBiz();
        // arg2 carries an extra fixed text; no other row sets arg2.
        item.arg2 = "经营证书上的经营方式";
        arrays.add(item);
    }

    /**
     * Same write-back as the other text rows, but with row type 64 instead of 32; it is the only
     * row of that type.
     */
    private void addCompanyBizArrange(List<CustomItem> arrays, String name) {
        CustomItem item = new CustomItem();
        item.setType(64);
        item.setTitle(name);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                int updateIndex = (int) args[0];
                String value = (String) args[1];
                entityTmp.setCompanyBizArrange(value);
                getView().updateView(false, updateIndex, value);
            }
        });
        item.arg1 = entityTmp.getCompanyBizArrange();
        arrays.add(item);
    }

    /**
     * Photos row: arg1 is a list of ImageItem2 built from each stored photo's baiduUrl. Its action
     * passes null to updateQualificationPhotos, which sets the detail's photos to null and sends
     * the UI an empty image list with canRefresh false.
     */
    private void addQualificationPhotos(List<CustomItem> arrays) {
        CustomItem item = new CustomItem();
        item.setType(128);
        item.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object activity, Object... args) {
                final int itemIndex = (int) args[0];
                updateQualificationPhotos(itemIndex, false, null);
            }
        });
        List<ImageItem2> photos = new ArrayList<>();
        if (entityTmp.getDetail() != null && !CollectionUtil.isEmpty(entityTmp.getDetail().getPhotos())) {
            // Every stored photo is shown when the screen opens.
            // updateQualificationPhotos shows every photo it is given.
            for (QualificationDetail.Photo photo : entityTmp.getDetail().getPhotos()) {
                ImageItem2 imageItem2 = new ImageItem2(photo.baiduUrl, false);
                photos.add(imageItem2);
            }
        }
        item.arg1 = photos;
        arrays.add(item);
        // Read right after add, so size minus one is this row's index; with the eleven rows init
        // adds before it, the value is 11.
        photosItemIndex = arrays.size() - 1;
    }

    /**
     * Reports to the UI whether the caller's entity differs from the edited copy, using the
     * entity's equals; does nothing when either is null, including after init returned early.
     */
    public void clickBack(OtherQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        if (this.entity == null) {
            return;
        }
        boolean isEdited = !entity.equals(this.entity);
        getView().gotoBack(isEdited);
    }

    /**
     * Checks run in this order and only the first failure is shown: type chosen (both level ids
     * non-zero), company name, number, a validity date unless long-term, and at least one photo.
     * For example, a record with a type and company name but an empty number shows only the number
     * message.
     */
    public void clickSave(OtherQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        if (entityTmp == null) {
            return;
        }

        QualificationDetail detail = entityTmp.getDetail();
        if (detail == null || detail.getLevel1type() == 0 || detail.getLevel2type() == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.lqres_shop_qual_error_name));
        } else if (TextUtils.isEmpty(entityTmp.getCompanyName())) {
            getView().showMessage(ResUtil.getStringRes(R.string.lqres_shop_qual_error_company_name));
        } else if (TextUtils.isEmpty(entityTmp.getTypeNumber())) {
            getView().showMessage(ResUtil.getStringRes(R.string.lqres_shop_qual_error_type_number));
        } else if (entityTmp.isLongTime() == false && entityTmp.getValidTime() == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.lqres_shop_qual_error_time));
        } else if (CollectionUtil.isEmpty(detail.getPhotos())) {
            getView().showMessage(ResUtil.getStringRes(R.string.lqres_shop_qual_error_photos));
        } else {
            // The state is recomputed on the top-level copy (which is entityTmp itself when init
            // had a negative index) before the comparison, so isEdited already reflects the new
            // state.
            this.entity.setState(QualificationUtil.getStateAfterEdit(true, this.entity.getState()));

            boolean isEdited = !entity.equals(this.entity);
            // The UI receives entityTmp, which is a nested list element when init had a
            // non-negative index.
            getView().gotoSave(isEdited, entityTmp);
        }
    }

    /**
     * Deletion is signalled as an edited save with a null entity.
     */
    public void clickDel() {
        getView().gotoSave(true, null);
    }

    /**
     * Creates the detail on first choice, sets the first-level type to the OTHER constant, and
     * copies the chosen option's type id and name; object must be non-null.
     */
    public void updateQualificationType(int itemIndex, QualificationType object) {
        if (entityTmp.getDetail() == null) {
            entityTmp.setDetail(new QualificationDetail());
        }
        entityTmp.getDetail().setLevel1type(QualificationConst.Type.OTHER.getValue());
        entityTmp.getDetail().setLevel2type(object.getType());
        entityTmp.getDetail().setTypeName(object.getName());
        getView().updateView(true, itemIndex, entityTmp.getDetail().getTypeName());
    }

    /**
     * Stores both values as given, even a date when longTime is true; the row text shows the
     * long-term string or the formatted date.
     */
    public void updateValidTime(int itemIndex, boolean longTime, long date) {
        entityTmp.setLongTime(longTime);
        entityTmp.setValidTime(date);
        getView().updateView(true, itemIndex,
                longTime ? ResUtil.getStringRes(R.string.lqres_shop_qual_time_one)
                        : Util.secTime2YMDCross(entityTmp.getValidTime()));
    }

    /**
     * Replaces the detail's photo list with photos rather than appending, and photos may be null;
     * the UI gets one ImageItem2 per baiduUrl, so a null or empty list yields an empty image list.
     */
    final void updateQualificationPhotos(final int itemIndex, final boolean canRefresh, final List<QualificationDetail.Photo> photos) {
        if (entityTmp.getDetail() == null) {
            entityTmp.setDetail(new QualificationDetail());
        }
        entityTmp.getDetail().setPhotos(photos);

        List<ImageItem2> photosImages = new ArrayList<>();
        if (!CollectionUtil.isEmpty(photos)) {
            for (QualificationDetail.Photo photo : photos) {
                ImageItem2 item2 = new ImageItem2(photo.baiduUrl, false);
                photosImages.add(item2);
            }
        }

        getView().updateView(canRefresh, itemIndex, photosImages);
    }

    /**
     * Parses a JSON array of ImageItem and uploads the images with ManagerUploadPhoto, showing
     * loading from upload start to end; null or empty json does nothing.
     */
    public void updateQualificationPhotos(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        List<ImageItem> images = new Gson().fromJson(json, new TypeToken<List<ImageItem>>() {
        }.getType());
        ManagerUploadPhoto helper = new ManagerUploadPhoto();
        helper.setListData(images, new ManagerUploadPhoto.ManagerUploadListCallback() {
            @Override
            public void onUploadStart() {
                getView().showLoading();
            }

            @Override
            public void onUploadEnd(List<String> photos1) {
                getView().hideLoading();

                // 把url从List<String>转换到成List<QualificationDetail.Photo>
                if (!CollectionUtil.isEmpty(photos1)) {
                    List<QualificationDetail.Photo> photos2 = new ArrayList<>();
                    for (String uploadUrl : photos1) {
                        QualificationDetail.Photo photo = new QualificationDetail.Photo();
                        // Each returned string is ';'-separated: field 0 is ignored and fields 1
                        // to 3 become baiduUrl, eleUrl and waterUrl, with missing fields left
                        // empty. For "a;b;c", baiduUrl is "b", eleUrl is "c" and waterUrl is "".
                        // String.split drops trailing empty fields, so "a;b;;" also has length 2.
                        String[] urlArray = uploadUrl.split(";");
                        photo.baiduUrl = urlArray.length >= 2 ? urlArray[1] : "";
                        photo.eleUrl = urlArray.length >= 3 ? urlArray[2] : "";
                        photo.waterUrl = urlArray.length >= 4 ? urlArray[3] : "";
                        photos2.add(photo);
                    }
                    // The new photos replace any existing ones and go to the row saved in
                    // photosItemIndex with canRefresh true.
                    updateQualificationPhotos(photosItemIndex, true, photos2);
                }
            }
        });
    }

    /**
     * Returns the edited copy, not the object passed to init; it is null until init has run with a
     * non-null entity.
     */
    public OtherQualificationEntity getEntity() {
        return entity;
    }
}
