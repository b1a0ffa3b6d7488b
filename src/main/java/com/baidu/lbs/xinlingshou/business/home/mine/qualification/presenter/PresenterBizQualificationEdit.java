/*
 * Edits one business qualification record for a view that implements UI. init keeps a JSON deep
 * copy of the incoming entity as the working copy. It makes sure the business-scope list for the
 * entity's level2 is loaded, from the EntBusinessScopeManager cache or from the network, before
 * pushing every display field to the view. The view's update methods then write edits into that
 * copy. A type change clears the chosen scope codes and reloads the scope list, and uploaded
 * photos replace the photo list and may trigger OCR. clickSave checks required fields in a fixed
 * order and hands the copy to the view with a changed flag, found by comparing it with the
 * pre-edit entity through equals. The field entity is assigned only in initViewData, so the update
 * methods rely on init having reached that point.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.EntBusinessScopeManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OcrAptitudeMo;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.FoodBusinessScopeUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.QualificationNecessaryItems;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Display of business qualification
 */

public class PresenterBizQualificationEdit extends BasePresenter<PresenterBizQualificationEdit.UI> {
    /**
     * Working copy being edited. It is a separate object from the entity given to init, so
     * clickSave and clickBack can compare it with the original through equals to see whether
     * anything changed.
     */
    private BizQualificationEntity entity;
    /**
     * Type picked through updateQualificationType, or null if none was picked this session. When
     * set, clickSave takes the required-field rules from its type instead of from the original
     * entity's level2.
     */
    private QualificationTypeMo entityType;
    /**
     * Deep copy of the photos as first loaded, made only when there were any, otherwise null.
     * uploadPhotos copies photoHash from it by list position onto newly picked images.
     */
    private List<QualificationPhoto> tempPhotos;

    /**
     * A null entity is ignored. When the scope list is already cached, loadBusinessScopeByInit
     * returns true and the view is built here. Otherwise it returns false and its network callback
     * calls initViewData, so the view is built once on either path.
     */
    public void init(BizQualificationEntity en) {
        if (en == null) {
            return;
        }
        if (loadBusinessScopeByInit(en)) {
            initViewData(en);
        }
    }

    private void initViewData(BizQualificationEntity en) {
        Gson gson = new Gson();
        // Round-tripping through JSON yields an independent copy, so edits to entity never reach
        // en. The copy is taken after the scope list was set on en, so it carries that list too.
        entity = gson.fromJson(gson.toJson(en), BizQualificationEntity.class);
        if (entity != null && entity.getPhotos() != null && entity.getPhotos().size() > 0) {
            // TypeToken keeps the generic element type, so Gson builds QualificationPhoto objects
            // rather than maps.
            Type type = new TypeToken<List<QualificationPhoto>>() {
            }.getType();
            tempPhotos = gson.fromJson(gson.toJson(entity.getPhotos()), type);
        }
        boolean isDel = entity.isDelete();
        boolean refuse = QualificationConst.State.refuse.equals(entity.getState());
        // Each text field is turned from null or empty into "", so the view never receives null
        // strings.
        String mRefuseReason = TextUtils.isEmpty(entity.getReason()) ? "" : entity.getReason();
        String companyName = TextUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName();
        String legalPerson = TextUtils.isEmpty(entity.getLegalName()) ? "" : entity.getLegalName();
        String licenceNumber = TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        String companyAddress = TextUtils.isEmpty(entity.getCompanyAddress()) ? "" : entity.getCompanyAddress();
        // A long-term licence shows the long_time string. A validTime of 0 means no date was
        // chosen and shows "". Any other value is a timestamp in seconds, formatted by TimeUtils.
        String time = entity.isLongTime() ? ResUtil.getStringRes(R.string.long_time) :
                (entity.getValidTime() == 0 ? "" : TimeUtils.secTime2YMDCross(entity.getValidTime()));
        QualificationConst.TimeState timeState = entity.getTimeState();
        int level2 = entity.getLevel2();
        String mainBody = TextUtils.isEmpty(entity.getMainBusiness()) ? "" : entity.getMainBusiness();
        String operationMode = TextUtils.isEmpty(entity.getBusinessMode()) ? "" : entity.getBusinessMode();
        String jingYingFanWei = TextUtils.isEmpty(entity.getBusinessScope()) ? "" : entity.getBusinessScope();
        // The selected scope codes are turned into a display name and a list of scope items using
        // the list that loadBusinessScopeByInit attached to en.
        String entJinyingScopeName = TextUtils.isEmpty(en.getEntBusinessScope()) ? "" :
                FoodBusinessScopeUtil.getName(en.getEntBusinessScope(), en.getFoodBusinessScopeMoList());
        List<FoodBusinessScopeMo> list = FoodBusinessScopeUtil.getBusinessScopeList(en.getEntBusinessScope(), en.getFoodBusinessScopeMoList());
        List<BeanImageCanAdd> photos = new ArrayList<>();
        String typeName = QualificationUtil.getName(entity.getLevel2(), entity.getType());
        // True only for the restaurant level2 value. It is passed into the view's isRestaurant
        // parameter.
        boolean exit = (entity.getLevel2() == QualificationConst.Type.BIZ_RESTAURANT.getValue());
        // Only the first stored photo is shown as the initial image.
        if (!CollectionUtil.isEmpty(entity.getPhotos())) {
            photos.add(new BeanImageCanAdd(entity.getPhotos().get(0).getEleUrl(), entity.getPhotos().get(0).getEleResizeUrl(), false));
        }
        // Arguments are positional and must follow the parameter order of UI.showBizView. level2
        // goes into the parameter named levelSize.
        getView().showBizView(timeState, isDel, refuse,
                mRefuseReason, typeName, exit, companyName, legalPerson, companyAddress,
                licenceNumber, time,entJinyingScopeName, jingYingFanWei, list, photos, mainBody, operationMode, level2);
    }

    /**
     * 获取该类型的经营范围
     *
     * @return 执行结果
     */
    public boolean loadBusinessScopeByInit(final BizQualificationEntity en) {
        // The int level2 becomes the string key used by EntBusinessScopeManager. A null result
        // means "not loaded yet"; a cached empty list counts as loaded and skips the network.
        String level2 = String.valueOf(en.getLevel2()); // 经营范围类型
        List<FoodBusinessScopeMo> scopeList = EntBusinessScopeManager.getInstance().getScopeByLevel2(level2);
        if (scopeList == null) {
            // No loading indicator is shown before this request, but both callbacks hide it. Both
            // paths end by building the view. On error an empty list is set. On success with no
            // data, en keeps whatever list it already had.
            EntBusinessScopeManager.getInstance().getScopeListFormNet(level2, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String errno, String error, List<FoodBusinessScopeMo> dataList, int count) {
                    getView().hideLoading();
                    if (!CollectionUtil.isEmpty(dataList)) {
                        en.setFoodBusinessScopeMoList(dataList);
                    }
                    initViewData(en);
                }

                @Override
                public void onCallError(int errorCode, MtopResponse mtopResponse, String errorMsg, Object data) {
                    super.onCallError(errorCode, mtopResponse, errorMsg, data);
                    getView().hideLoading();
                    en.setFoodBusinessScopeMoList(new ArrayList<FoodBusinessScopeMo>());
                    initViewData(en);
                }
            });
            // false tells init not to build the view now, because the callback will.
            return false;
        }
        en.setFoodBusinessScopeMoList(scopeList);
        return true;
    }

    /**
     * Click the business type to jump
     *
     * @param list Business type
     */
    public void clickQualificationType(QualificationTypeMo list) {
        // Does nothing when no type list or level entries are given, or before the working copy
        // exists. QualificationUtil.getType picks the entry matching the current level2 so the
        // picker can preselect it.
        if (list == null || CollectionUtil.isEmpty(list.getLevel())) {
            return;
        }
        if (entity != null) {
            QualificationTypeMo p = QualificationUtil.getType(entity.getLevel2(), list);
            getView().gotoTypeView(list.getLevel(), p);
        }
    }

    public void clickValidTime() {
        if (entity != null) {
            // Passes the long-term flag and the stored seconds timestamp so the picker can open on
            // the current choice.
            getView().gotoValidTime(entity.isLongTime(), entity.getValidTime());
        }
    }

    public void clickExample() {
        getView().gotoExample();
    }

    /**
     * Click to save the data
     *
     * @param de Data before modification
     */
    public void clickSave(BizQualificationEntity de) {
        // Checks run in this order and stop at the first failure, which shows a single message:
        // type, company name, legal person, licence number, address, valid time, main business,
        // business mode, scope codes, scope description, then photos. For the four items after
        // valid time, whether they are required comes from entityType's type if a type was picked,
        // else from the original entity's level2. Example: with no type picked and a level2 that
        // needs a main business, an empty mainBusiness blocks the save.
        if (de == null || entity == null) {
            return;
        }
        int level1 = entity.getLevel1();
        int level2 = entity.getLevel2();
        // A level of 0 means no business type has been chosen.
        if (level1 == 0 || level2 == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_biz_type));
            return;
        }
        if (TextUtils.isEmpty(entity.getCompanyName())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_company_name));
            return;
        }
        if (TextUtils.isEmpty(entity.getLegalName())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_legal_person));
            return;
        }
        if (TextUtils.isEmpty(entity.getTypeNumber())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_type_number));
            return;
        }
        if (TextUtils.isEmpty(entity.getCompanyAddress())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_company_address));
            return;
        }
        // updateValidTime stores 0 for long-term licences, so a zero validTime is an error only
        // when the licence is not long-term.
        if (!entity.isLongTime() && entity.getValidTime() == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_valid_time));
            return;
        }
        boolean isRequired;
        if (entityType == null) {
            // 第一次进来无需先选择资质
            isRequired = QualificationNecessaryItems.isNeedMainBusiness(de.getLevel2());
            if (isRequired && TextUtils.isEmpty(entity.getMainBusiness())) {
                getView().showMessage("请输入主体业态");
                return;
            }
        } else {
            isRequired = QualificationNecessaryItems.isNeedMainBusiness(entityType.getType());
            if (isRequired && TextUtils.isEmpty(entity.getMainBusiness())) {
                getView().showMessage("请输入主体业态");
                return;
            }
        }

        if (entityType == null) {
            // 第一次进来无需先选择资质
            isRequired = QualificationNecessaryItems.isNeedBusinessMode(de.getLevel2());
            if (isRequired && TextUtils.isEmpty(entity.getBusinessMode())) {
                getView().showMessage("请输入经营方式");
                return;
            }
        } else {
            isRequired = QualificationNecessaryItems.isNeedBusinessMode(entityType.getType());
            if (isRequired && TextUtils.isEmpty(entity.getBusinessMode())) {
                getView().showMessage("请输入经营方式");
                return;
            }
        }

        // Scope codes are unset or empty. TextUtils.isEmpty already covers null.
        if (TextUtils.isEmpty(entity.getEntBusinessScope()) || entity.getEntBusinessScope() == null) {
            if (entityType == null) {
                isRequired = QualificationNecessaryItems.isNeedBusinessScope(de.getLevel2());
                if (isRequired) {
                    getView().showMessage("请选择经营范围");
                    return;
                }
            } else {
                isRequired = QualificationNecessaryItems.isNeedBusinessScope(entityType.getType());
                if (isRequired) {
                    getView().showMessage("请选择经营范围");
                    return;
                }
            }
        }

        // The description check runs when the original entity has no description or its codes
        // resolve to no name. The value checked is then the edited copy's description.
        String entBusinessScopeName = TextUtils.isEmpty(de.getEntBusinessScope()) ? "" :
                FoodBusinessScopeUtil.getName(de.getEntBusinessScope(), de.getFoodBusinessScopeMoList());
        if (TextUtils.isEmpty(de.getBusinessScope()) || TextUtils.isEmpty(entBusinessScopeName)) {
            if (entityType == null) {
                isRequired = QualificationNecessaryItems.isNeedBusinessScopeDesc(de.getLevel2());
                if (isRequired && TextUtils.isEmpty(entity.getBusinessScope())) {
                    getView().showMessage("请输入经营范围说明");
                    return;
                }
            } else {
                isRequired = QualificationNecessaryItems.isNeedBusinessScopeDesc(entityType.getType());
                if (isRequired && TextUtils.isEmpty(entity.getBusinessScope())) {
                    getView().showMessage("请输入经营范围说明");
                    return;
                }
            }
        }

        if (CollectionUtil.isEmpty(entity.getPhotos())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_biz_photo));
            return;
        }
        // The state is set to loaded before the comparison, so it is part of the object compared
        // and saved. needUpload is true when the copy differs from the original.
        entity.setState(QualificationConst.State.loaded);
        getView().gotoSave(!de.equals(entity), entity);
    }

    public void clickBack(BizQualificationEntity de) {
        if (de == null || entity == null) {
            return;
        }
        // Tells the view whether unsaved edits exist, using the same equals comparison as
        // clickSave.
        getView().gotoBack(!de.equals(entity));
    }

    /**
     * Delete operation
     */
    public void clickDel() {
        // Builds a fresh entity holding only the unLoad state, the fine time state, and the type
        // and delete flag copied from the working copy. It is sent with needUpload true so the
        // deletion is always submitted.
        BizQualificationEntity del = new BizQualificationEntity();
        del.setState(QualificationConst.State.unLoad);
        del.setTimeState(QualificationConst.TimeState.fine);
        del.setType(entity.getType());
        del.setDelete(entity.isDelete());
        getView().gotoSave(true, del);
    }

    /**
     * @param en Business type and business category
     */
    public void updateQualificationType(QualificationTypeMo en) {
        // Stored even when the type is unchanged or null, and from then on it decides clickSave's
        // required-field rules.
        entityType = en;
        if (entity.getPhotos() == null) {
            entity.setPhotos(new ArrayList<QualificationPhoto>());
        }
        // Only a real type change resets things: level1 is forced to the BIZ value, the scope list
        // is cleared before the new type's list is loaded, and the selected scope codes are
        // cleared, since codes chosen for the old type no longer apply.
        if (en != null && entity.getLevel2() != en.getType()) {
            entity.setLevel1(QualificationConst.Type.BIZ.getValue());
            entity.setLevel2(en.getType());
            getView().showType(en.getName());
            // The view shows the new type name and picks the restaurant or general example image.
            boolean isRestaurant = en.getType() == QualificationConst.Type.BIZ_RESTAURANT.getValue();
            getView().showExample(isRestaurant);
            entity.setFoodBusinessScopeMoList(new ArrayList<FoodBusinessScopeMo>());
            // 获取经营范围列表
            loadBusinessScope(entity);
            updateEntBusinessScope(new ArrayList<FoodBusinessScopeMo>());
        }
    }

    /**
     * 获取该类型的经营范围
     *
     * @return 执行结果
     */
    public boolean loadBusinessScope(final BizQualificationEntity entity) {
        // Works like loadBusinessScopeByInit but for type changes. It shows a loading indicator
        // before the network request and does not rebuild the view. The parameter hides the field;
        // callers pass the working copy. On success with no data, the empty list set by
        // updateQualificationType stays in place. It returns false while the request is pending.
        String level2 = String.valueOf(entity.getLevel2()); // 经营范围类型
        List<FoodBusinessScopeMo> scopeList = EntBusinessScopeManager.getInstance().getScopeByLevel2(level2);
        if (scopeList == null) {
            getView().showLoading();
            EntBusinessScopeManager.getInstance().getScopeListFormNet(level2, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String errno, String error, List<FoodBusinessScopeMo> dataList, int count) {
                    getView().hideLoading();
                    if (CollectionUtil.isEmpty(dataList)) {
                        return;
                    }
                    entity.setFoodBusinessScopeMoList(dataList);
                }

                @Override
                public void onCallError(int errorCode, MtopResponse mtopResponse, String errorMsg, Object data) {
                    super.onCallError(errorCode, mtopResponse, errorMsg, data);
                    getView().hideLoading();
                    entity.setFoodBusinessScopeMoList(new ArrayList<FoodBusinessScopeMo>());
                }
            });
            return false;
        }
        // A cached list is attached right away, so the scope picker can use it without waiting.
        entity.setFoodBusinessScopeMoList(scopeList);
        return true;
    }

    public void updateCompanyName(String company) {
        // The setters write straight into the working copy without validation; clickSave does the
        // checks.
        entity.setCompanyName(company);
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

    public void updateBusinessScope(String businessScope) {
        entity.setBusinessScope(businessScope);
    }

    public void updateBusinessFormat(String format) {
        entity.setMainBusiness(format);
    }

    public void updateBusinessMode(String mode) {
        entity.setBusinessMode(mode);
    }

    /**
     * @param validTimeMillis Valid time in milliseconds, -1 for long-term valid
     */
    public void updateValidTime(long validTimeMillis) {
        // -1 marks long-term. Other values are milliseconds cut down to whole seconds, for example
        // 1500 ms becomes 1. Long-term stores 0, which clickSave accepts only because isLongTime
        // is true. The display is formatted from the stored seconds.
        boolean isLongTime = (validTimeMillis == -1); // Long-term valid
        long timeStamp = validTimeMillis / 1000; // timestamp in seconds
        entity.setLongTime(isLongTime);
        entity.setValidTime(isLongTime ? 0 : timeStamp);
        getView().showValidTime(isLongTime ? ResUtil.getStringRes(R.string.long_time) : TimeUtils.secTime2YMDCross(entity.getValidTime()));
    }

    public void gotoEntBusScope() {
        // Passes the live working copy, so the scope screen sees the current codes and scope list.
        getView().gotoEntBusScope(entity);
    }

    /**
     * Joins the names and the codes of the chosen items with commas and drops the trailing comma.
     * For example, names A, B with codes 1, 2 give "A,B" for display and "1,2" stored on the
     * entity. A null or empty list clears the stored codes to "" and shows an empty selection;
     * updateQualificationType relies on this to reset.
     */
    public void updateEntBusinessScope(List<FoodBusinessScopeMo> list) {
        if (!CollectionUtil.isEmpty(list)) {
            StringBuffer buffer = new StringBuffer();
            StringBuffer scopeCodeBuffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i).getScopeName());
                buffer.append(",");
                scopeCodeBuffer.append(list.get(i).getScopeCode());
                scopeCodeBuffer.append(",");
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            if (scopeCodeBuffer.length() > 0) {
                scopeCodeBuffer.deleteCharAt(scopeCodeBuffer.length() - 1);
            }
            getView().showBusinessScope(list, buffer.toString());
            entity.setEntBusinessScope(scopeCodeBuffer.toString());
        } else {
            entity.setEntBusinessScope("");
            getView().showBusinessScope(new ArrayList<FoodBusinessScopeMo>(), "");
        }
    }

    /**
     * @param photos JSON list of the selected images
     */
    public void uploadPhotos(String photos) {
        // The argument is a JSON array of ImageItem. Item i takes the photoHash of the originally
        // loaded photo i; items beyond the original count keep their own hash.
        Gson gson = new Gson();
        Type type = new TypeToken<List<ImageItem>>() {
        }.getType();
        List<ImageItem> imageItems = gson.fromJson(photos, type);
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem imageItem = imageItems.get(i);
            if (tempPhotos != null && tempPhotos.size() > i) {
                imageItem.setPhotoHash(tempPhotos.get(i).getPhotoHash());
            }
        }

        // Loading is shown when the upload starts. It is hidden here if nothing came back, and
        // otherwise by updateQualificationPhotos on each of its paths.
        new UploadPhotoManager().uploadAptitudePhotos(MtopService.TYPE_SHOP_APTITUDE, imageItems,
                new UploadPhotoManager.AptitudePicsUploadCallback() {
                    @Override
                    public void onUploadStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onUploadFinish(List<AptitudePicMo> list) {
                        if (CollectionUtil.isEmpty(list)) {
                            getView().hideLoading();
                            return;
                        }
                        List<QualificationPhoto> listPhoto = new ArrayList<>();
                        for (AptitudePicMo mo : list) {
                            // Each uploaded picture's URLs, object key and hash are copied onto a
                            // QualificationPhoto, keeping the upload order.
                            QualificationPhoto photo = new QualificationPhoto();
                            photo.setEleResizeUrl(mo.getElePhotoResizeUrl());
                            photo.setEleUrl(mo.getElePhotoUrl());
                            photo.setObjectKey(mo.getObjectKey());
                            photo.setPhotoHash(mo.getPhotoHash());
                            listPhoto.add(photo);
                        }
                        updateQualificationPhotos(listPhoto);
                    }
                });
    }

    /**
     * @param photos Uploaded photos
     */
    public void updateQualificationPhotos(List<QualificationPhoto> photos) {
        // Replaces the whole photo list with the given one, then rebuilds the preview list in the
        // same order.
        if (entity.getPhotos() == null) {
            entity.setPhotos(new ArrayList<QualificationPhoto>());
        }
        entity.setPhotos(photos);
        List<BeanImageCanAdd> beanList = new ArrayList<>();
        if (!CollectionUtil.isEmpty(photos)) {
            for (QualificationPhoto bean : photos) {
                beanList.add(new BeanImageCanAdd(bean.getEleUrl(), bean.getEleResizeUrl(), false));
            }
        }
        getView().showPhotoView(beanList);

        // OCR recognition of the last photo, only for level2 type 202
        if (!CollectionUtil.isEmpty(entity.getPhotos()) && entity.getLevel2() == 202) {
            // The last photo in the list is the one sent for OCR, identified by its object key and
            // level2.
            QualificationPhoto bean = entity.getPhotos().get(entity.getPhotos().size() - 1);
            MtopService.ocrAptitude(MtopService.TYPE_SHOP_APTITUDE, bean.getObjectKey(), String.valueOf(entity.getLevel2()),
                    new MtopDataCallback<OcrAptitudeMo>() {
                        @Override
                        public void onRequestComplete(String errno, String error, OcrAptitudeMo dataRes) {
                            // Loading is hidden on every path: here, in onCallError, or in the
                            // else branch when OCR does not apply.
                            getView().hideLoading();
                            // Recognised fields reach the view only when OcrAptitudeMo.isEmpty
                            // reports a non-empty result.
                            if (!OcrAptitudeMo.isEmpty(dataRes)) {
                                getView().setOcrAptitude(dataRes);
                            }
                        }

                        @Override
                        public void onCallError(int errorCode, MtopResponse mtopResponse, String errorMsg, Object data) {
                            super.onCallError(errorCode, mtopResponse, errorMsg, data);
                            getView().hideLoading();
                        }
                    });
        } else {
            getView().hideLoading();
        }
    }

    public BizQualificationEntity getEntity() {
        // Returns the live working copy, not a copy, so changes made by the caller count in the
        // save checks and the change comparison.
        return entity;
    }

    public PresenterBizQualificationEdit(@NonNull UI view) {
        super(view);
    }

    /**
     * Callbacks the presenter drives. The show methods render data, and the goto methods hand
     * navigation or saving to the view.
     */
    public interface UI {
        void showLoading();

        void hideLoading();

        void showBizView(QualificationConst.TimeState timeState, boolean isDelshow, boolean refuse,
                         String mRefuseReason, String typeName, boolean isRestaurant, String companyName, String legalPerson,
                         String companyAddress, String licenceNumber, String time, String entScope, String jingYingFanWei,
                         List<FoodBusinessScopeMo> jingYingFanWeiList, List<BeanImageCanAdd> photos, String mainBody, String operationMode,
                         int levelSize);

        void showPhotoView(List<BeanImageCanAdd> photos);

        void gotoTypeView(List<QualificationTypeMo> list, QualificationTypeMo entity);

        void showType(String version);

        void gotoValidTime(boolean isForever, long validTime);

        void showValidTime(String time);

        void gotoExample();

        void showExample(boolean isRestaurant);

        /**
         * needUpload is true when the edited copy differs from the original, and always true for a
         * delete.
         */
        void gotoSave(boolean needUpload, BizQualificationEntity en);

        void gotoBack(boolean change);

        void showMessage(String msg);

        void gotoEntBusScope(BizQualificationEntity en);

        void showBusinessScope(List<FoodBusinessScopeMo> selectedBean, String businessScopeStr);

        void setOcrAptitude(OcrAptitudeMo ocrAptitudeMo);
    }
}
