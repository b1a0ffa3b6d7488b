/*
 * Drives an edit screen for one "other" qualification record. It deep-copies the record, builds an
 * ordered list of CustomItem rows for the view, and gives each row an action that writes user
 * input straight back into the record being edited. init must run first: it resolves the
 * business-scope options for the record's level2, from EntBusinessScopeManager's cache or
 * asynchronously from the network, and only then builds the rows. The row list, the must-fill
 * flags and the edited record are shared by the row actions, by the public update methods the view
 * calls back, and by clickSave. clickSave checks required fields in a fixed order before handing
 * the record to gotoSave.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.EntBusinessScopeManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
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
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Presenter bound to the UI callbacks below; every result, message and navigation goes out through
 * getView().
 */
public class PresenterOtherQualificationEdit extends BasePresenter<PresenterOtherQualificationEdit.UI> {

    public PresenterOtherQualificationEdit(@NonNull UI view) {
        super(view);
    }

    /**
     * Rows in display order, built by initViewData and then changed in place. The fixed indices 4,
     * 7, 8 and 9 used by other methods depend on the order of the add calls there.
     */
    private List<CustomItem> listCustom;
    /**
     * Read only by clickSave. addLegalName and showLegalPersonLayout set it true, and nothing here
     * resets it to false.
     */
    private boolean isMustLegalName = false;
    /**
     * Gates the operating-mode check in clickSave. addCompanyBiz and showOperateType keep it in
     * step with arg0 of operateTypeLayout.
     */
    private boolean isMustOperateType = false;
    // 以下需要初始化判断，其他情况为否
    private boolean isMustBusinessMain = false;
    /**
     * initViewData only ever sets these flags to true. showMainBusiness and the create methods are
     * the other writers.
     */
    private boolean isMustBusinessMode = false;
    private boolean isMustBusinessScope = false;
    private boolean isMustBusinessScopeDesc = false;
    /**
     * Insert position of the scope row, right after main business at index 7, which pushes the
     * operating-mode row to 9. updateBusinessScope refreshes this same index.
     */
    private static final int businessScopepos = 8;
    /**
     * Created lazily and then reused, so contains() can tell whether it is already in listCustom
     * and repeated calls never add it twice.
     */
    private CustomItem businessScopeLayout;
    /**
     * Insert position of the scope-description row. When the scope row is present, this puts it
     * between scope and operating mode. Otherwise 9 equals the list size at that moment, and the
     * row is appended after operating mode.
     */
    private static final int businessScopeDescPos = 9;
    private CustomItem businessScopeDescLayout;
    /**
     * Direct reference to the operating-mode row, because its index moves when scope rows are
     * inserted.
     */
    private CustomItem operateTypeLayout;
    /**
     * Index of the photos row. It is reset to the last index whenever rows are added or removed,
     * which is right only while the photos row stays last.
     */
    private int photosItemIndex;
    /**
     * Root deep copy of the record given to init. getEntity returns it, and clickBack and
     * clickSave compare it with the caller's source.
     */
    private OtherQualificationEntity entity;
    /**
     * The record the rows edit: the copy itself for a negative index, else the element at that
     * index of the copy's list. Edits to it therefore show through entity.
     */
    private OtherQualificationEntity entityTmp;

    /**
     * Callbacks through which the presenter renders rows, dialogs and loading state, and triggers
     * navigation.
     */
    public interface UI {
        void showView(QualificationConst.TimeState timeState, List<CustomItem> list);

        void gotoExample();

        void gotoSave(boolean isEdit, OtherQualificationEntity entity);

        void gotoBack(boolean refresh);

        void hideLoading();

        void showLoading();

        void updateView(boolean isAdd, int pos, Object object);

        void showTypeDialog(int position, List<QualificationTypeMo> typeMos, QualificationTypeMo typeChoosed);

        void showTimeDialog(int position, boolean isForever, long validTime);

        void showMessage(String msg);

        void goToBusinessScopeEdit(List<FoodBusinessScopeMo> list, OtherQualificationEntity entity);
    }

    /**
     * Copies source by serializing it to JSON with Gson and reading it back, so edits never touch
     * the caller's object. A null source leaves entity and entityTmp unset, which makes clickBack
     * and clickSave return at once. A non-negative index must lie within the copy's list. With
     * cached scope options the rows are built here; otherwise the network callback builds them.
     */
    public void init(int index, OtherQualificationEntity source) {
        if (source == null) {
            return;
        }
        entity = new Gson().fromJson(new Gson().toJson(source), OtherQualificationEntity.class);
        entityTmp = index < 0 ? entity : entity.getList().get(index);
        if (loadBusinessScopeByInit(entityTmp)) {
            initViewData();
        }
    }

    /**
     * Builds the rows from scratch in this order: 0 name, 1 company name, 2 valid time, 3 number,
     * 4 legal person, 5 address, 6 company people, 7 main business, 8 operating mode. The scope
     * and scope-description rows are then inserted, and the photos row comes last.
     */
    private void initViewData() {
        QualificationNecessaryItems.initList();
        if (QualificationNecessaryItems.isNeedMainBusiness(entityTmp.getLevel2())) {
            isMustBusinessMain = true;
        }
        if (QualificationNecessaryItems.isNeedBusinessMode(entityTmp.getLevel2())) {
            isMustBusinessMode = true;
        }
        if (QualificationNecessaryItems.isNeedBusinessScope(entityTmp.getLevel2())) {
            isMustBusinessScope = true;
        }
        if (QualificationNecessaryItems.isNeedBusinessScopeDesc(entityTmp.getLevel2())) {
            isMustBusinessScopeDesc = true;
        }
        listCustom = new ArrayList<>();
        addQualificationName(listCustom, ResUtil.getStringRes(R.string.qualification_name));
        addCompanyName(listCustom, ResUtil.getStringRes(R.string.company_name));
        addTime(listCustom, ResUtil.getStringRes(R.string.valid_time));

        addTypeNumber(listCustom, ResUtil.getStringRes(R.string.certificate_number1));
        addLegalName(listCustom, ResUtil.getStringRes(R.string.legal_person));
        addCompanyAddress(listCustom, ResUtil.getStringRes(R.string.company_address));
        addCompanyPeople(listCustom, ResUtil.getStringRes(R.string.qiyefuzeren));
        addMainBusiness(listCustom, "主体业态", isMustBusinessMain);
        addCompanyBiz(listCustom, ResUtil.getStringRes(R.string.jingyingfangshi), isMustBusinessMode);
        // Runs while index 8 still holds operating mode, so the scope row lands at 8 and operating
        // mode moves to 9. Both create methods call showView with the partial list; the call at
        // the end gives the view the full list.
        createFoodBusinessScope(ResUtil.getStringRes(R.string.shop_arrange), isMustBusinessScope);
        createBusinessScopeDesc("经营范围说明", isMustBusinessScopeDesc);
        addQualificationPhotos(listCustom);
        getView().showView(entityTmp.getTimeState(), listCustom);
    }

    /**
     * Returns true when the cache already holds options for this level2, after storing them on the
     * entity. Returns false after starting a network fetch, whose callback builds the rows itself,
     * so init must not build them a second time. Success with an empty list and failure both still
     * build the rows; failure stores an empty options list.
     */
    public boolean loadBusinessScopeByInit(OtherQualificationEntity entity) {
        String level2 = String.valueOf(entity.getLevel2());
        List<FoodBusinessScopeMo> list = EntBusinessScopeManager.getInstance().getScopeByLevel2(level2);
        if (list == null) {
            getView().showLoading();
            EntBusinessScopeManager.getInstance().getScopeListFormNet(level2, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String mtopApiName, String mtopApiVersion, List<FoodBusinessScopeMo> dataList, int totalCount) {
                    getView().hideLoading();
                    // count指总量没有作用
                    if (!CollectionUtil.isEmpty(dataList)) {
                        entity.setFoodBusinessScopeMoList(dataList);
                    }
                    // 数据为空的时候也需要初始化View
                    initViewData();
                }

                @Override
                public void onCallError(int errorType, MtopResponse response, String desc, Object param) {
                    super.onCallError(errorType, response, desc, param);
                    getView().hideLoading();
                    entity.setFoodBusinessScopeMoList(new ArrayList<>());
                    initViewData();
                }
            });
            return false;
        }
        entity.setFoodBusinessScopeMoList(list);
        return true;
    }

    /**
     * Free-text row. arg0 is "1" when the row is required and null otherwise.
     */
    private void addMainBusiness(List<CustomItem> listCustom, String title, boolean isMust) {
        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                // args carries the row position first and the entered text second. The text is
                // stored on the record before the row is refreshed, and the text rows below follow
                // the same pattern.
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setMainBusiness(msg);
                getView().updateView(false, position, msg);
            }
        });
        if (isMust) {
            customItem.arg0 = "1";
        } else {
            customItem.arg0 = null;
        }
        customItem.arg1 = entityTmp.getMainBusiness();
        listCustom.add(customItem);
    }

    /**
     * Switches row 7, the main-business row, between required and optional together with its save
     * check, then re-renders the whole list.
     */
    public void showMainBusiness(boolean isShow) {
        CustomItem customItem = listCustom.get(7);
        if (isShow) {
            customItem.arg0 = "1";
            isMustBusinessMain = true;
        } else {
            customItem.arg0 = null;
            isMustBusinessMain = false;
        }
        getView().showView(entityTmp.getTimeState(), listCustom);
    }

    /**
     * Marks row 4, the legal-person row, required and turns its save check on, then re-renders.
     */
    public void showLegalPersonLayout(boolean isShow) {
        CustomItem legalItem = listCustom.get(4);
        legalItem.arg0 = "1";
        isMustLegalName = true;
        getView().showView(entityTmp.getTimeState(), listCustom);
    }

    /**
     * Switches the operating-mode row between required and optional and keeps isMustOperateType in
     * step, then re-renders the list.
     */
    public void showOperateType(boolean isShow) {
        // The operating-mode item is kept as a reference, because inserted scope items shift its
        // index.
        CustomItem operateTypeItem = operateTypeLayout;
        if (isShow) {
            operateTypeItem.arg0 = "1";
            isMustOperateType = true;
        } else {
            operateTypeItem.arg0 = null;
            isMustOperateType = false;
        }
        getView().showView(entityTmp.getTimeState(), listCustom);
    }

    /**
     * Selector row that is always required. Its action opens the type dialog with the type's level
     * list, preselecting the type that QualificationUtil matches to the current level2.
     * updateQualificationType applies a chosen type.
     */
    private void addQualificationName(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(16);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                int level = entityTmp.getLevel2();
                getView().showTypeDialog(position, entityTmp.getType().getLevel(),
                        QualificationUtil.getType(level, entityTmp.getType()));
            }
        });
        customItem.arg0 = "1";
        customItem.arg1 = QualificationUtil.getName(entityTmp.getLevel2(), entityTmp.getType());
        listCustom.add(customItem);
    }

    private void addCompanyName(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setCompanyName(msg);
                getView().updateView(false, position, msg);
            }
        });
        customItem.arg0 = "1";
        customItem.arg1 = entityTmp.getCompanyName();
        listCustom.add(customItem);
    }

    /**
     * Adding this row makes the legal name required whatever the record's type.
     */
    private void addLegalName(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setLegalName(msg);
                getView().updateView(false, position, msg);
            }
        });
        customItem.arg0 = "1";
        isMustLegalName = true;
        customItem.arg1 = entityTmp.getLegalName();
        listCustom.add(customItem);
    }

    /**
     * The action opens the time dialog with the current long-term flag and validTime, and
     * updateValidTime stores the result.
     */
    private void addTime(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(16);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                getView().showTimeDialog(position, entityTmp.isLongTime(), entityTmp.getValidTime());
            }
        });
        customItem.arg0 = "1";
        // Shows the long-term label for long-term records, blank when validTime is 0, and
        // otherwise validTime formatted by TimeUtils.secTime2YMDCross.
        customItem.arg1 = entityTmp.isLongTime() ? ResUtil.getStringRes(R.string.long_time) :
                entityTmp.getValidTime() == 0 ? "" : TimeUtils.secTime2YMDCross(entityTmp.getValidTime());
        listCustom.add(customItem);
    }

    private void addTypeNumber(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setTypeNumber(msg);
                getView().updateView(false, position, msg);
            }
        });
        customItem.arg0 = "1";
        customItem.arg1 = entityTmp.getTypeNumber();
        listCustom.add(customItem);
    }

    private void addCompanyAddress(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setCompanyAddress(msg);
                getView().updateView(false, position, msg);
            }
        });
        customItem.arg0 = "1";
        customItem.arg1 = entityTmp.getCompanyAddress();
        customItem.arg2 = "填写经营场所";
        listCustom.add(customItem);
    }

    /**
     * The only text row here that sets no arg0, and clickSave has no check for its field.
     */
    private void addCompanyPeople(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setCompanyPeople(msg);
                getView().updateView(false, position, msg);
            }
        });
        customItem.arg1 = entityTmp.getCompanyPeople();
        listCustom.add(customItem);
    }

    /**
     * Sets isMustOperateType from isNeed, so the save check follows the record's type. The row is
     * also kept in operateTypeLayout for showOperateType.
     */
    private void addCompanyBiz(List<CustomItem> listCustom, String title, boolean isNeed) {
        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setCompanyBiz(msg);
                getView().updateView(false, position, msg);
            }
        });
        if (isNeed) {
            customItem.arg0 = "1";
            isMustOperateType = true;
        } else {
            customItem.arg0 = null;
            isMustOperateType = false;
        }
        customItem.arg1 = entityTmp.getCompanyBiz();
        customItem.arg2 = "经营证书上的经营方式";
        operateTypeLayout = customItem;
        listCustom.add(customItem);
    }

    private void addCompanyBizArrangeInstruction(List<CustomItem> listCustom, String title) {
        CustomItem customItem = new CustomItem();
        customItem.setType(64);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                String msg = (String) args[1];
                entityTmp.setCompanyBizArrange(msg);
                getView().updateView(false, position, msg);
            }
        });
        customItem.arg0 = "1";
        customItem.arg1 = entityTmp.getCompanyBizArrange();
        listCustom.add(customItem);
    }

    /**
     * Adds or removes the scope row. When needed, it refreshes the row's title, action and
     * displayed names, built from the stored comma-joined codes and the options list. It inserts
     * the row at index 8 unless it is already present, then points photosItemIndex at the last
     * row.
     */
    public void createFoodBusinessScope(String title, boolean isNeed) {
        if (isNeed) {
            if (businessScopeLayout == null) {
                businessScopeLayout = new CustomItem();
            }
            businessScopeLayout.setType(16);
            businessScopeLayout.setTitle(title);
            businessScopeLayout.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context, Object target, Object... args) {
                    // FoodBusinessScopeUtil receives the stored codes and the loaded options, and
                    // the entity is passed along for the edit screen. updateBusinessScope applies
                    // the new selection.
                    getView().goToBusinessScopeEdit(FoodBusinessScopeUtil.getBusinessScopeList(entityTmp.getEntBusinessScope(),
                            entityTmp.getFoodBusinessScopeMoList()), entityTmp);
                }
            });
            businessScopeLayout.arg0 = "1";
            isMustBusinessScope = isNeed;
            businessScopeLayout.arg1 = FoodBusinessScopeUtil.getName(entityTmp.getEntBusinessScope(), entityTmp.getFoodBusinessScopeMoList());
            getView().showView(entityTmp.getTimeState(), listCustom);
            if (!listCustom.contains(businessScopeLayout)) {
                listCustom.add(businessScopepos, businessScopeLayout);
            }
        } else {
            // On an ArrayList, removing a row that was never created or is already absent leaves
            // the list unchanged.
            listCustom.remove(businessScopeLayout);
            getView().showView(entityTmp.getTimeState(), listCustom);
        }
        // Once the photos row exists, it is the last row after this insert or removal. During
        // initViewData this briefly points at the last non-photo row, until addQualificationPhotos
        // resets it.
        photosItemIndex = listCustom.size() - 1;
    }

    /**
     * Same add-or-remove pattern for the scope-description row at index 9. Its text is stored in
     * companyBizArrange, the field clickSave checks for the description.
     */
    public void createBusinessScopeDesc(String title, boolean isNeed) {
        if (isNeed) {
            if (businessScopeDescLayout == null) {
                businessScopeDescLayout = new CustomItem();
            }
            businessScopeDescLayout.setType(64);
            businessScopeDescLayout.setTitle(title);
            businessScopeDescLayout.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context, Object target, Object... args) {
                    int position = (int) args[0];
                    String msg = (String) args[1];
                    entityTmp.setCompanyBizArrange(msg);
                    getView().updateView(false, position, msg);
                }
            });
            businessScopeDescLayout.arg0 = "1";
            isMustBusinessScopeDesc = isNeed;
            businessScopeDescLayout.arg1 = entityTmp.getCompanyBizArrange();
            if (!listCustom.contains(businessScopeDescLayout)) {
                listCustom.add(businessScopeDescPos, businessScopeDescLayout);
            }
        } else {
            listCustom.remove(businessScopeDescLayout);
        }
        // Updated before showView so the photo upload callback targets the last row of the list
        // just shown.
        photosItemIndex = listCustom.size() - 1;
        getView().showView(entityTmp.getTimeState(), listCustom);
    }

    /**
     * Shows at most the first three stored photos, using eleUrl for both urls of each bean.
     * Deletions made in this row go to updateQualificationPhotosByDelete.
     */
    private void addQualificationPhotos(List<CustomItem> listCustom) {
        CustomItem customItem = new CustomItem();
        customItem.setType(128);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object target, Object... args) {
                int position = (int) args[0];
                BeanImageCanAdd bean = (BeanImageCanAdd) args[1];
                updateQualificationPhotosByDelete(position, bean);
            }
        });
        List<BeanImageCanAdd> photos = new ArrayList<>();
        if (!CollectionUtil.isEmpty(entityTmp.getPhotos())) {
            for (QualificationPhoto s : entityTmp.getPhotos()) {
                // With five stored photos, only the first three become beans; the record itself
                // still holds all five.
                if (photos.size() >= 3) {
                    break;
                }
                photos.add(new BeanImageCanAdd(s.getEleUrl(), s.getEleUrl(),
                        false));
            }
        }
        customItem.arg1 = photos;
        listCustom.add(customItem);
        photosItemIndex = listCustom.size() - 1;
    }

    /**
     * gotoBack receives true when the caller's source does not equal the edited copy by equals.
     */
    public void clickBack(OtherQualificationEntity source) {
        if (source == null || entity == null) {
            return;
        }
        getView().gotoBack(!source.equals(entity));
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and stops. The order is
     * type, company name, legal name if required, number, main business if required, address and
     * valid time. Then come operating mode if required, scope and scope description when level2
     * needs them, and finally at least one photo.
     */
    public void clickSave(OtherQualificationEntity source) {
        if (source == null || entityTmp == null) {
            return;
        }
        int level1 = entityTmp.getLevel1();
        int level2 = entityTmp.getLevel2();
        // A level of 0 counts as no type chosen; updateQualificationType sets both levels.
        if (level1 == 0 || level2 == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_other_type));
            return;
        }
        if (TextUtils.isEmpty(entityTmp.getCompanyName())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_company_name));
            return;
        }
        if (isMustLegalName) {
            if (TextUtils.isEmpty(entityTmp.getLegalName())) {
                getView().showMessage(ResUtil.getStringRes(R.string.please_input_legal_person));
                return;
            }
        }
        if (TextUtils.isEmpty(entityTmp.getTypeNumber())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_type_number1));
            return;
        }
        if (isMustBusinessMain) {
            if (TextUtils.isEmpty(entityTmp.getMainBusiness())) {
                getView().showMessage("请输入主体业态");
                return;
            }
        }
        if (TextUtils.isEmpty(entityTmp.getCompanyAddress())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_company_address));
            return;
        }
        // Long-term records need no date. Otherwise a validTime of 0 counts as unset, matching the
        // blank text addTime shows for 0.
        if (!entityTmp.isLongTime() && entityTmp.getValidTime() == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_valid_time));
            return;
        }
        if (isMustOperateType) {
            if (TextUtils.isEmpty(entityTmp.getCompanyBiz())) {
                getView().showMessage(ResUtil.getStringRes(R.string.please_input_operate_type));
                return;
            }
        }
        // These two checks ask QualificationNecessaryItems again with the current level2 instead
        // of reading the flags. They therefore follow a type changed after the rows were built.
        if (QualificationNecessaryItems.isNeedBusinessScope(entityTmp.getLevel2())) {
            if (TextUtils.isEmpty(entityTmp.getEntBusinessScope())) {
                getView().showMessage("请选择经营范围");
                return;
            }
        }
        if (QualificationNecessaryItems.isNeedBusinessScopeDesc(entityTmp.getLevel2())) {
            if (TextUtils.isEmpty(entityTmp.getCompanyBizArrange())) {
                getView().showMessage("请输入经营范围说明");
                return;
            }
        }
        if (CollectionUtil.isEmpty(entityTmp.getPhotos())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_other_photo));
            return;
        }
        // The record is marked loaded before hand-over. isEdit compares the caller's source with
        // the edited copy.
        entityTmp.setState(QualificationConst.State.loaded);
        getView().gotoSave(!source.equals(entity), entityTmp);
    }

    /**
     * Calls gotoSave with isEdit true and a null record, without checking any field.
     */
    public void clickDel() {
        getView().gotoSave(true, null);
    }

    /**
     * The photo list is made non-null and level1 is set to OTHER even when the chosen type is null
     * or unchanged. Only a different level2 goes on to rename the row and reset the scopes.
     */
    public void updateQualificationType(int position, QualificationTypeMo typeMo) {
        if (entityTmp.getPhotos() == null) {
            entityTmp.setPhotos(new ArrayList<>());
        }
        entityTmp.setLevel1(QualificationConst.Type.OTHER.getValue());
        if (typeMo == null || entityTmp.getLevel2() == typeMo.getType()) {
            return;
        }
        entityTmp.setLevel2(typeMo.getType());
        getView().updateView(true, position, QualificationUtil.getName(entityTmp.getLevel2(), entityTmp.getType()));
        // A new level2 invalidates scopes picked for the old type, so the options and the selected
        // codes are both cleared before the new options are loaded.
        entityTmp.setFoodBusinessScopeMoList(new ArrayList<>());
        // loadBusinessScope may finish later, but the cleared selection below takes effect at once
        // either way.
        loadBusinessScope(entityTmp);
        updateBusinessScope(new ArrayList<>());
    }

    /**
     * Same cache-or-network lookup as loadBusinessScopeByInit, but it never rebuilds the rows. On
     * an empty network result the entity keeps the options it already had, and on error it gets an
     * empty list. Returns true only when the cache answered synchronously.
     */
    public boolean loadBusinessScope(OtherQualificationEntity otherQualificationEntity) {
        String level2 = String.valueOf(otherQualificationEntity.getLevel2());
        List<FoodBusinessScopeMo> list = EntBusinessScopeManager.getInstance().getScopeByLevel2(level2);
        if (null == list) {
            getView().showLoading();
            EntBusinessScopeManager.getInstance().getScopeListFormNet(level2, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String mtopApiName, String mtopApiVersion, List<FoodBusinessScopeMo> dataList, int totalCount) {
                    getView().hideLoading();
                    // count指总量没有作用
                    if (CollectionUtil.isEmpty(dataList)) {
                        return;
                    }
                    otherQualificationEntity.setFoodBusinessScopeMoList(dataList);
                }

                @Override
                public void onCallError(int errorType, MtopResponse response, String desc, Object param) {
                    super.onCallError(errorType, response, desc, param);
                    getView().hideLoading();
                    otherQualificationEntity.setFoodBusinessScopeMoList(new ArrayList<>());
                }
            });
            return false;
        } else {
            otherQualificationEntity.setFoodBusinessScopeMoList(list);
        }
        return true;
    }

    /**
     * Stores the dialog result on the record and refreshes the row, showing the long-term label or
     * the formatted validTime.
     */
    public void updateValidTime(int position, boolean isForever, long validTime) {
        entityTmp.setLongTime(isForever);
        entityTmp.setValidTime(validTime);
        getView().updateView(true, position, isForever ?
                ResUtil.getStringRes(R.string.long_time) : TimeUtils.secTime2YMDCross(entityTmp.getValidTime()));
    }

    /**
     * Joins names and codes with commas in list order and drops the trailing comma. For example,
     * options (name "Cold", code 11) and ("Hot", 12) give the row text "Cold,Hot" and the stored
     * scope "11,12". An empty list clears both. The row is refreshed at index 8, the scope row's
     * insert position.
     */
    public void updateBusinessScope(List<FoodBusinessScopeMo> list) {
        if (!CollectionUtil.isEmpty(list)) {
            StringBuffer name = new StringBuffer();
            StringBuffer code = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                name.append(list.get(i).getScopeName());
                name.append(",");
                code.append(list.get(i).getScopeCode());
                code.append(",");
            }
            if (name.length() > 0) {
                name.deleteCharAt(name.length() - 1);
            }
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
            }
            getView().updateView(true, businessScopepos, name.toString());
            entityTmp.setEntBusinessScope(code.toString());
        } else {
            entityTmp.setEntBusinessScope("");
            getView().updateView(true, businessScopepos, "");

        }
    }

    /**
     * Removes only the first stored photo whose eleUrl equals the bean's normal url. It then
     * rebuilds the row's beans from every remaining photo, this time with eleResizeUrl as the
     * second url.
     */
    private void updateQualificationPhotosByDelete(int position, BeanImageCanAdd bean) {
        if (entityTmp.getPhotos() == null) {
            entityTmp.setPhotos(new ArrayList<>());
        }
        // The photo list has already been made non-null when a null bean or empty url makes this
        // return.
        if (bean == null || TextUtils.isEmpty(bean.getNarmal_url())) {
            return;
        }
        List<QualificationPhoto> pics = entityTmp.getPhotos();
        for (Iterator<QualificationPhoto> iterator = pics.iterator(); iterator.hasNext(); ) {
            QualificationPhoto pic = iterator.next();
            if (bean.getNarmal_url().equals(pic.getEleUrl())) {
                iterator.remove();
                break;
            }
        }
        List<BeanImageCanAdd> list = new ArrayList<>();
        if (!CollectionUtil.isEmpty(pics)) {
            for (QualificationPhoto s : pics) {
                list.add(new BeanImageCanAdd(s.getEleUrl(), s.getEleResizeUrl(), false));
            }
        }
        getView().updateView(false, position, list);
    }

    /**
     * Appends the uploaded photos to the record and re-renders the photos row from the full list.
     */
    private void updateQualificationPhotosByAdd(int position, List<QualificationPhoto> back) {
        if (entityTmp.getPhotos() == null) {
            entityTmp.setPhotos(new ArrayList<>());
        }
        List<QualificationPhoto> pics = entityTmp.getPhotos();
        pics.addAll(back);
        List<BeanImageCanAdd> list = new ArrayList<>();
        if (!CollectionUtil.isEmpty(pics)) {
            for (QualificationPhoto s : pics) {
                list.add(new BeanImageCanAdd(s.getEleUrl(), s.getEleResizeUrl(), false));
            }
        }
        getView().updateView(true, position, list);
    }

    /**
     * Parses the JSON into ImageItem objects and copies photo hashes from the photos at the same
     * positions in the first element of the copy's list. It then uploads the items, and items with
     * no such counterpart keep the hash they were parsed with.
     */
    public void updateQualificationPhotos(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<ImageItem> list = new Gson().fromJson(json, new TypeToken<List<ImageItem>>() {
        }.getType());
        // With three items and two stored photos in that first element, items 0 and 1 get the
        // stored hashes and item 2 is left as parsed.
        for (int i = 0; i < list.size(); i++) {
            ImageItem item = list.get(i);
            if (entity != null && entity.getList() != null && entity.getList().size() > 0 && entity.getList().get(0).getPhotos() != null
                    && entity.getList().get(0).getPhotos().size() > i) {
                item.setPhotoHash(entity.getList().get(0).getPhotos().get(i).getPhotoHash());
            }
        }
        // The callback turns each uploaded picture into a QualificationPhoto and adds them to the
        // row at photosItemIndex, which must still be the photos row. An empty result only hides
        // the loading state.
        new UploadPhotoManager().uploadAptitudePhotos(MtopService.TYPE_SHOP_APTITUDE, list, new UploadPhotoManager.AptitudePicsUploadCallback() {
            @Override
            public void onUploadStart() {
                getView().showLoading();
            }

            @Override
            public void onUploadFinish(List<AptitudePicMo> picItems) {
                getView().hideLoading();
                if (CollectionUtil.isEmpty(picItems)) {
                    return;
                }
                List<QualificationPhoto> temp = new ArrayList<>();
                for (AptitudePicMo m : picItems) {
                    QualificationPhoto q = new QualificationPhoto();
                    q.setEleResizeUrl(m.getElePhotoResizeUrl());
                    q.setEleUrl(m.getElePhotoUrl());
                    q.setObjectKey(m.getObjectKey());
                    q.setPhotoHash(m.getPhotoHash());
                    temp.add(q);
                }
                updateQualificationPhotosByAdd(photosItemIndex, temp);
            }
        });
    }

    /**
     * Returns the root copy, which includes every edit made through entityTmp.
     */
    public OtherQualificationEntity getEntity() {
        return entity;
    }
}
