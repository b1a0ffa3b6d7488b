/*
 * Runs the edit screen for a business qualification record. The activity inflates the form and
 * hands user actions to PresenterBizQualificationEdit, which it creates and initialises in
 * onCreate with an entity taken from the saved-instance bundle or the launching intent. Text
 * edits, picker choices, photo results and business-scope results then go to the presenter as
 * update calls, and the presenter draws the form back through the UI callbacks such as
 * showBizView, showType and showPhotoView. Save and back also go through the presenter, and the
 * activity sets its result and finishes in gotoSave or gotoBack. Which rows show, and which rows
 * carry a required star, depends on the qualification type through QualificationNecessaryItems.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterBizQualificationEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OcrAptitudeMo;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemAuditView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.QualificationNecessaryItems;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's UI contract and the click, item-text, dialog-button and
 * photo-deletion listeners. The activity is therefore the callback target for all of them.
 */
public class ActivityBizQualificationEdit extends BaseTitleActivity implements
        PresenterBizQualificationEdit.UI, View.OnClickListener,
        ItemTvEdLayout.TextWatcher, OnCancelClickListener, OnOkClickListener,
        ViewPhotoCombination.XListener {
    private static final String TAG = "ActivityBizQualificationEdit";
    /**
     * Given to the photo widget as its id and matched in onActivityResult, where an OK result's
     * "imagelist" extra is handed over for upload.
     */
    private static final int QUALIFICATION_PHOTO_REQUEST_CODE = 1;
    /**
     * Request code for the food business scope editor; its result carries the chosen scopes in the
     * "Arranges" extra.
     */
    private static final int BUSINESS_SCOPE_REQUEST_CODE = 1002;

    /**
     * Used as the key both in the saved-instance bundle and in the result intent of a successful
     * save, so callers read the edited entity under this name.
     */
    public static final String BIZ_QUALIFICATION_ENTITY_NEW = "BizQualificationEntityNew";

    /**
     * Entity read from the launching intent; it stays null if the extra is missing. The click
     * handlers and the OCR overwrite path use this instance, while the presenter reports its own
     * working entity through getEntity.
     */
    private BizQualificationEntity entity;
    private PresenterBizQualificationEdit presenter;

    private ItemAuditView auditStateView;

    private ItemTvTvLayout typeLayout;
    private ItemTvEdLayout companyNameLayout;
    private ItemTvEdLayout legalPersonLayout;
    private ItemTvEdLayout typeNumberLayout;
    private ItemTvEdLayout companyAddressLayout;
    private ItemTvEdLayout businessFormatLayout;
    private ItemTvEdLayout businessModeLayout;
    private ItemTvTvLayout validTimeLayout;
    private ItemTvTvLayout businessScopeLayout;
    private TextView itemExpireTips;
    private TextView tvStarDesc;
    private TextView etDesc;

    private RelativeLayout rlDesc;
    private ItemTvRvLayout photoLayout;
    private TextView tvExample;
    /**
     * Current food business scope selection. It is replaced by showBizView, showBusinessScope and
     * the scope editor's result, and handed back to that editor in gotoEntBusScope.
     */
    private ArrayList<FoodBusinessScopeMo> businessScopeList = new ArrayList<>();
    private ArrayList<FoodBusinessScopeMo> recommendBusinessScopeList = new ArrayList<>();

    private Button bnSave;

    /**
     * The caller gets RESULT_OK with the edited entity under BIZ_QUALIFICATION_ENTITY_NEW after a
     * successful save; any other exit leaves the platform's default canceled result.
     */
    public static void startForResult(int requestCode, Activity activity,
                                      BizQualificationEntity entity) {
        Intent intent = new Intent(activity, ActivityBizQualificationEdit.class);
        intent.putExtra("BizQualificationEntity", entity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View createContentView() {
        // Binds every form widget once; the rows stay empty until the presenter calls showBizView.
        View contentView = View.inflate(this,
                R.layout.activity_qualification_biz_edit, null);
        auditStateView = contentView.findViewById(R.id.audit_state);
        typeLayout = contentView.findViewById(R.id.type);
        companyNameLayout = contentView.findViewById(R.id.company_name);
        legalPersonLayout = contentView.findViewById(R.id.legal_person);
        typeNumberLayout = contentView.findViewById(R.id.type_number);
        companyAddressLayout = contentView.findViewById(R.id.company_address);
        businessFormatLayout = contentView.findViewById(R.id.business_format);
        businessModeLayout = contentView.findViewById(R.id.business_mode);
        validTimeLayout = contentView.findViewById(R.id.valid_time);
        businessScopeLayout = contentView.findViewById(R.id.business_scope);
        itemExpireTips = contentView.findViewById(R.id.item_expire_tips);
        rlDesc = contentView.findViewById(R.id.rl_desc);
        tvStarDesc = contentView.findViewById(R.id.tv_star_desc);
        etDesc  = contentView.findViewById(R.id.et_desc);
        // The expiry tip starts hidden, and showBizView shows it for any time state other than
        // fine.
        itemExpireTips.setVisibility(View.GONE);
        // Keeps a long business scope summary to two lines in its row.
        businessScopeLayout.getTvContent().setMaxLines(2);

        photoLayout = contentView.findViewById(R.id.qualification_photo);
        // Tags the photo widget with the photo request code and routes its deletion events to
        // onDelete.
        photoLayout.getRvContent().setViewPhotoCombinationId(
                QUALIFICATION_PHOTO_REQUEST_CODE);
        photoLayout.getRvContent().setXListener(this);
        tvExample = contentView.findViewById(R.id.tv_example);
        bnSave = contentView.findViewById(R.id.bn_save);

        // Only the picker-style rows, the example link and the save button get click handlers. The
        // text rows report through itemAfterTextChanged once showBizView registers the watcher.
        typeLayout.setOnClickListener(this);
        validTimeLayout.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        bnSave.setOnClickListener(this);

        businessScopeLayout.setOnClickListener(this);

        return contentView;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.biz_qualification);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariable must come first because initView falls back to the intent entity it reads.
        initVariable();
        initView(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter's working entity rather than the intent one, so unsaved edits
        // survive the activity being recreated; initView reads it back under the same key.
        outState.putSerializable(BIZ_QUALIFICATION_ENTITY_NEW, presenter.getEntity());
    }

    private void initVariable() {
        // Leaves entity null when there is no intent or no extra. The handlers that dereference
        // entity need the caller to have supplied it.
        if (getIntent() != null) {
            entity = (BizQualificationEntity) getIntent()
                    .getSerializableExtra("BizQualificationEntity");
        }
    }

    /**
     * 初始化page信息
     */
    private void initView(Bundle savedInstanceState) {
        // Created before init so the presenter's UI callbacks already have this activity as their
        // target.
        presenter = new PresenterBizQualificationEdit(this);
        // A saved-state entity takes precedence over the one from the intent, which is used when
        // there is none. The entity field itself is not replaced, and the click handlers still
        // pass entity.
        if (savedInstanceState != null) {
            BizQualificationEntity saved = (BizQualificationEntity) savedInstanceState
                    .get(BIZ_QUALIFICATION_ENTITY_NEW);
            presenter.init(saved != null ? saved : entity);
        } else {
            presenter.init(entity);
        }
    }

    @Override
    protected void onRightClick() {
        // Confirms before deleting: only the OK button reaches presenter.clickDel, and cancel just
        // closes the dialog.
        DialogUtil.showTvNormal(this, R.layout.dialog_tv_center,
                "确认删除该资质吗？",
                ResUtil.getStringRes(R.string.ok), new DialogUtil.OnClickListener() {
                    @Override

                    public void onClick(final NiceDialog dialog, Object... os) {
                        dialog.dismiss();
                        presenter.clickDel();
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... os) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void onDelete(BeanImageCanAdd data) {
        // Any single photo deletion clears the presenter's photo list by passing null; which image
        // was removed is not used.
        presenter.updateQualificationPhotos(null);
    }

    @Override
    public void onClick(View v) {

        // Type and save pass the intent entity rather than the presenter's working copy; the other
        // cases take no argument.
        switch (v.getId()) {
            case R.id.type:
                presenter.clickQualificationType(entity.getType());
                break;
            case R.id.valid_time:
                presenter.clickValidTime();
                break;
            case R.id.tv_example:

                // Opens the example page through the in-app router as a titled webview.
                ERouter.route(mContext, "shopkeeper://native?pageName=webview.com&title=查看示例&url=https://docs.example/o/qualifications-example#/");
                break;
            case R.id.bn_save:
                presenter.clickSave(entity);
                break;
            case R.id.business_scope:
                presenter.gotoEntBusScope();

                break;
            default:
                break;
        }
    }

    @Override
    public void itemAfterTextChanged(View view, Editable eb) {
        // Sends each text row's final text to the matching presenter setter by view id. Ids
        // without a case are ignored, and the description box uses its own watcher set in
        // showBizView.
        switch (view.getId()) {
            case R.id.company_name:
                presenter.updateCompanyName(eb.toString());
                break;
            case R.id.legal_person:
                presenter.updateLegalPerson(eb.toString());
                break;
            case R.id.type_number:
                presenter.updateQualificationTypeNumber(eb.toString());
                break;
            case R.id.company_address:
                presenter.updateCompanyAddress(eb.toString());
                break;
            case R.id.business_mode:
                presenter.updateBusinessMode(eb.toString());
                break;
            case R.id.business_format:
                presenter.updateBusinessFormat(eb.toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In both branches a result that is not OK, or that has no data, is ignored and the form
        // stays unchanged.
        switch (requestCode) {
            case QUALIFICATION_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The picked images arrive as one string under "imagelist", which is passed to
                    // the presenter as it is.
                    presenter.uploadPhotos(data
                            .getStringExtra("imagelist"));
                }
                break;
            case BUSINESS_SCOPE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The returned list replaces the local selection, so the next opening of the
                    // scope editor starts from it. The cast needs the editor to return an
                    // ArrayList.
                    businessScopeList = (ArrayList<FoodBusinessScopeMo>) data.getSerializableExtra("Arranges");
                    presenter.updateEntBusinessScope(businessScopeList);
                }
        }
    }

    /**
     * The activity's own dialog listeners: cancel finishes the screen, while OK only closes the
     * dialog.
     */
    @Override
    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
        finish();
    }

    @Override
    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
        dialog.dismiss();
    }

    @Override
    protected void onLeftClick() {
        // Back and the title's left button both go through the same presenter check, using the
        // intent entity.
        presenter.clickBack(entity);
    }

    @Override
    public void onBackPressed() {
        // Skipping super stops the system back action from finishing the activity directly. The
        // screen closes only in gotoBack, gotoSave or onCancelClick.
        onLeftClick();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.showLong(this, message);
    }

    @Override
    public void showBizView(QualificationConst.TimeState timeState, boolean showRightBg,
                            boolean showPerson, String auditMessage,
                            String typeName, boolean disableChange, String companyName,
                            String legalPerson, String companyAddress,
                            String typeNumber, String validTime, String businessScope,
                            String businessScopeDesc,List<FoodBusinessScopeMo> businessScopeMos, List<BeanImageCanAdd> photoList,
                            String businessFormat, String businessMode,int qualType) {
        // Any state other than fine shows the tip, including null, because equals is called on the
        // constant.
        itemExpireTips.setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE
                : View.VISIBLE);

        if (showRightBg) {
            // Sets the delete icon only when requested.
            setRightBg(R.drawable.btn_delete_dark2);
        }

        auditStateView.setVisibility(showPerson ? View.VISIBLE : View.GONE);
        // The audit view is always put into the refuse state with the given message; showPerson
        // only decides whether it is visible.
        auditStateView.setState(AuditState.REFUSE, auditMessage);

        typeLayout.getTvContent().setText(typeName);

        etDesc.setText(businessScopeDesc);

        // Attached after setText, so filling the description does not send the initial text back
        // to the presenter.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.updateBusinessScope(s.toString());
            }
        });

        // Each row's content is set before its watcher is registered, so on the first call the
        // initial fill does not trigger presenter updates.
        companyNameLayout.setContentText(companyName);

        companyNameLayout.setItemTextWatcher(this);
        legalPersonLayout.setContentText(legalPerson);
        legalPersonLayout.setItemTextWatcher(this);
        companyAddressLayout.setContentText(companyAddress);
        companyAddressLayout.setItemTextWatcher(this);
        typeNumberLayout.setContentText(typeNumber);
        typeNumberLayout.setItemTextWatcher(this);
        validTimeLayout.getTvContent().setText(validTime);

        businessFormatLayout.setContentText(businessFormat);
        businessFormatLayout.setItemTextWatcher(this);
        businessModeLayout.setContentText(businessMode);
        businessModeLayout.setItemTextWatcher(this);

        businessScopeLayout.getTvContent().setText(businessScope);

        // An empty or null list keeps the previous selection instead of clearing it; a non-empty
        // list must be an ArrayList for the cast.
        if (!CollectionUtil.isEmpty(businessScopeMos)) {
            businessScopeList = (ArrayList<FoodBusinessScopeMo>) businessScopeMos;
        }

        photoLayout.getRvContent().setCanSeeBigImage(true);
        photoLayout.getRvContent().setDataCanEdit(photoList, 3, 1);
        // Initialises the lookup table before the isNeed checks below query it with qualType.
        QualificationNecessaryItems.initList();

        // The required stars are only hidden here, while the scope row and the description box are
        // set in both directions. gotoTypeView sets all four in both directions.
        if (!QualificationNecessaryItems.isNeedMainBusiness(qualType)) {
            businessFormatLayout.getTvStar().setVisibility(View.GONE);
        }
        if (!QualificationNecessaryItems.isNeedBusinessMode(qualType)) {
            businessModeLayout.getTvStar().setVisibility(View.GONE);
        }
        if (!QualificationNecessaryItems.isNeedBusinessScope(qualType)){
            businessScopeLayout.setVisibility(View.GONE);
        } else {
            businessScopeLayout.setVisibility(View.VISIBLE);
        }
        if(!QualificationNecessaryItems.isNeedBusinessScopeDesc(qualType)){
            rlDesc.setVisibility(View.GONE);
        } else {
            rlDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showExample(boolean isVisible) {

    }

    @Override
    public void showType(String type) {
        typeLayout.getTvContent().setText(type);
    }

    @Override
    public void showValidTime(String validTime) {
        validTimeLayout.getTvContent().setText(validTime);
    }

    @Override
    public void showBusinessScope(List<FoodBusinessScopeMo> businessScopeAdded, String businessScopeStr) {
        // Needs the presenter to pass an ArrayList. The list becomes the selection handed to the
        // scope editor next time, and the summary text is shown as given.
        businessScopeList = (ArrayList<FoodBusinessScopeMo>) businessScopeAdded;
        businessScopeLayout.getTvContent().setText(businessScopeStr);
    }

    @Override
    public void gotoTypeView(List<QualificationTypeMo> list, QualificationTypeMo selectedMO) {
        // The wheel's OK callback gets the chosen type as os[0]. After updating the presenter it
        // applies the same four visibility rules as showBizView to that type, in both directions,
        // so the form follows the new type.
        DialogUtil.showQualificationWheel(this, list, selectedMO, ResUtil.getStringRes(R.string.ok), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(final NiceDialog dialog, Object... os) {
                dialog.dismiss();
                presenter.updateQualificationType((QualificationTypeMo) os[0]);
                if (!QualificationNecessaryItems.isNeedMainBusiness(((QualificationTypeMo) os[0]).getType())) {
                    businessFormatLayout.getTvStar().setVisibility(View.GONE);
                } else {
                    businessFormatLayout.getTvStar().setVisibility(View.VISIBLE);
                }
                if (!QualificationNecessaryItems.isNeedBusinessMode(((QualificationTypeMo) os[0]).getType())) {
                    businessModeLayout.getTvStar().setVisibility(View.GONE);
                } else {
                    businessModeLayout.getTvStar().setVisibility(View.VISIBLE);
                }
                if (!QualificationNecessaryItems.isNeedBusinessScope(((QualificationTypeMo) os[0]).getType())){
                    businessScopeLayout.setVisibility(View.GONE);
                } else {
                    businessScopeLayout.setVisibility(View.VISIBLE);
                }
                if(!QualificationNecessaryItems.isNeedBusinessScopeDesc(((QualificationTypeMo) os[0]).getType())){
                    rlDesc.setVisibility(View.GONE);
                } else {
                    rlDesc.setVisibility(View.VISIBLE);
                }
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... os) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void gotoValidTime(boolean isLongTerm, long validTime) {
        // The presenter gives the time in seconds and the wheel takes milliseconds, so
        // 1,700,000,000 becomes 1,700,000,000,000. The value the wheel returns in os[0] goes
        // straight to presenter.updateValidTime.
        DialogUtil.showDateWheel(this, isLongTerm, validTime * 1000,
                ResUtil.getStringRes(R.string.ok), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(final NiceDialog dialog, Object... os) {
                        dialog.dismiss();
                        presenter.updateValidTime((Long) os[0]);
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... os) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void gotoExample() {
        AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 2);
    }

    @Override
    public void showPhotoView(List<BeanImageCanAdd> photoList) {
        photoLayout.getRvContent().updateDataEdit(photoList);
    }

    @Override
    public void gotoSave(boolean isSuccess, BizQualificationEntity bizQualificationEntity) {
        // On success the saved entity is returned under BIZ_QUALIFICATION_ENTITY_NEW; otherwise
        // the result is canceled. The screen closes in both cases.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra(BIZ_QUALIFICATION_ENTITY_NEW, bizQualificationEntity);
            this.setResult(RESULT_OK, intent);
        } else {
            this.setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void gotoBack(boolean isChanged) {
        // With pending edits the user must confirm leaving. Without them the screen closes at
        // once, and the caller sees the default canceled result.
        if (isChanged) {
            DialogUtil.showTvNormal(this, R.layout.dialog_tv_center,
                    "您所编辑的内容还未提交审核，确认离开此页面吗",
                    "留下", new DialogUtil.OnClickListener() {

                        @Override
                        public void onClick(final NiceDialog dialog, Object... os) {
                            dialog.dismiss();
                        }
                    }, "离开", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog niceDialog, Object... objects) {
                            // Only the leave button finishes the activity; the stay button just
                            // closes the dialog.
                            niceDialog.dismiss();
                            //清除保存的经营范围
                            presenter.updateBusinessScope("");
                            finish();
                        }
                    });

        } else {
            finish();
        }
    }

    @Override
    public void gotoEntBusScope(BizQualificationEntity qualificationEntity) {
        // Nothing opens when the presenter passes null. Otherwise the editor gets the current
        // selection together with the entity's level1, level2 and type number.
        if (qualificationEntity != null) {
            FoodBusinessScopeEditActivity.startForResult(BUSINESS_SCOPE_REQUEST_CODE, this,
                    businessScopeList, qualificationEntity.getLevel1(),
                    qualificationEntity.getLevel2(), qualificationEntity.getTypeNumber());
        }
    }

    @Override
    public void setOcrAptitude(OcrAptitudeMo ocrAptitudeMo) {
        // Shows the OCR result as text and offers to overwrite the form with it. Declining leaves
        // both the form and the entity unchanged.
        DialogUtil.showTvNormal(ActivityBizQualificationEdit.this, R.layout.dialog_tv_long_text,
                ocrAptitudeMo.toString(),
                "覆盖", (dialog, os) -> {
                    presenter.updateCompanyName(ocrAptitudeMo.getCompanyName());
                    presenter.updateLegalPerson(ocrAptitudeMo.getLegalRepresentativeName());
                    presenter.updateQualificationTypeNumber(ocrAptitudeMo.getLicenseNumber());
                    // A null long-term flag leaves the valid time alone. A flag of 1 sends -1 to
                    // the presenter, and any other flag sends the licence date only when that date
                    // is present.
                    if (ocrAptitudeMo.getLongTermValid() != null) {
                        if (ocrAptitudeMo.getLongTermValid() == 1) {
                            presenter.updateValidTime(-1L);
                        } else {
                            if (ocrAptitudeMo.getLicenseValidDate() != null) {
                                presenter.updateValidTime(ocrAptitudeMo.getLicenseValidDate());
                            }
                        }
                    }
                    // The presenter setters change its working entity. updateOCRResult then
                    // refreshes the widgets and writes the same values onto the intent entity.
                    updateOCRResult(ocrAptitudeMo);
                    dialog.dismiss();

                },
                "不覆盖", (dialog, os) -> {
                    dialog.dismiss();
                });
    }

    /**
     * Copies the OCR values into the visible rows and into the intent entity. The registered
     * address is applied only here, not through the presenter setters in setOcrAptitude.
     */
    private void updateOCRResult(OcrAptitudeMo ocrAptitudeMo) {
        companyNameLayout.setContentText(ocrAptitudeMo.getCompanyName());
        legalPersonLayout.setContentText(ocrAptitudeMo.getLegalRepresentativeName());
        companyAddressLayout.setContentText(ocrAptitudeMo.getCompanyRegistrationAddress());
        typeNumberLayout.setContentText(ocrAptitudeMo.getLicenseNumber());
        if (ocrAptitudeMo.getLongTermValid() != null) {
            if (ocrAptitudeMo.getLongTermValid() == 1) {
                // Here a long-term licence is shown with the long-time label and stored on the
                // entity as 0, while the presenter was given -1 for the same case.
                validTimeLayout.getTvContent().setText(R.string.long_time);
                entity.setValidTime(0L);
            } else {
                if (ocrAptitudeMo.getLicenseValidDate() != null) {
                    // A dated licence shows its date formatted from seconds, and the same value is
                    // stored as the entity's valid time.
                    validTimeLayout.getTvContent().setText(TimeUtils.secTime2YMDCross(ocrAptitudeMo.getLicenseValidDate()));
                    entity.setValidTime(ocrAptitudeMo.getLicenseValidDate());
                }
            }
        }
        entity.setCompanyName(ocrAptitudeMo.getCompanyName());
        entity.setLegalName(ocrAptitudeMo.getLegalRepresentativeName());
        entity.setCompanyAddress(ocrAptitudeMo.getCompanyRegistrationAddress());
        entity.setTypeNumber(ocrAptitudeMo.getLicenseNumber());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is handed to the presenter before the reference is dropped, and a callback that
        // reaches presenter after this point finds it null.
        presenter.onDestory();

        presenter = null;
    }
}
