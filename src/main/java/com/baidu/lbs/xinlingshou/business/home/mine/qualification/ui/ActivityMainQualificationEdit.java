/*
 * Lets the user edit the main qualification and returns the edited entity to the caller.
 * startForResult passes the entity in an intent extra, and onCreate hands it to a
 * PresenterMainQualificationEdit, or hands over the copy saved in the instance state. Click
 * handlers, text watchers, the photo picker result and wheel dialogs all feed presenter update
 * calls, and the presenter replies through the UI methods that fill views, open dialogs or finish.
 * The activity keeps its own entity reference, which it passes to clickSave and clickBack and
 * which updateOCRResult writes into.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterMainQualificationEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OcrAptitudeMo;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemAuditView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.util.List;

public class ActivityMainQualificationEdit extends BaseTitleActivity
        implements PresenterMainQualificationEdit.UI, View.OnClickListener, ItemTvEdLayout.TextWatcher,
        OnCancelClickListener, OnOkClickListener, ViewPhotoCombination.XListener {
    /**
     * Key shared by the saved instance state and the result intent built in gotoSave, so a caller
     * reads the edited entity under this name.
     */
    public static final String MAIN_QUALIFICATION_ENTITY_NEW = "MainQualificationEntityNew";
    private static final String TAG = "ActivityMainQualificationEdit";
    /**
     * Request code for the photo picker; the same value is the photo view's id and the argument to
     * setDataCanEdit, and onActivityResult routes results by it.
     */
    private static final int QUALIFICATION_PHOTO_REQUEST_CODE = 1;
    private ItemTvEdLayout companyNameLayout;
    private ItemTvTvLayout validTimeLayout;
    private Button bnSave;
    private ItemTvEdLayout legalPersonLayout;
    private ItemTvRvLayout photoLayout;
    private MainQualificationEntity entity;
    private PresenterMainQualificationEdit presenter;
    private ItemTvTvLayout typeLayout;
    private ItemTvEdLayout typeNumberLayout;
    private ItemTvEdLayout companyAddressLayout;
    private TextView tvExample;
    private NiceDialog dialog;
    private ItemAuditView auditStateView;
    private TextView itemExpireTips;


    /**
     * The caller gets the edited entity back in onActivityResult under
     * MAIN_QUALIFICATION_ENTITY_NEW, with RESULT_OK only when gotoSave is told there was an edit.
     */
    public static void startForResult(int requestCode, Activity activity, MainQualificationEntity entity) {
        Intent intent = new Intent(activity, ActivityMainQualificationEdit.class);
        intent.putExtra("MainQualificationEntity", entity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_qualification_main_edit, null);
        auditStateView = contentView.findViewById(R.id.audit_state);
        typeLayout = contentView.findViewById(R.id.type);
        companyNameLayout = contentView.findViewById(R.id.company_name);
        legalPersonLayout = contentView.findViewById(R.id.legal_person);
        typeNumberLayout = contentView.findViewById(R.id.type_number);
        companyAddressLayout = contentView.findViewById(R.id.company_address);
        validTimeLayout = contentView.findViewById(R.id.valid_time);
        validTimeLayout.getLine().setVisibility(View.GONE);
        itemExpireTips = contentView.findViewById(R.id.item_expire_tips);
        itemExpireTips.setVisibility(View.GONE);
        photoLayout = contentView.findViewById(R.id.qualification_photo);
        // Tags the photo view with request code 1 and routes photo deletions to onDelete.
        photoLayout.getRvContent().setViewPhotoCombinationId(QUALIFICATION_PHOTO_REQUEST_CODE);
        photoLayout.getRvContent().setXListener(this);
        tvExample = contentView.findViewById(R.id.tv_example);
        bnSave = contentView.findViewById(R.id.bn_save);
        // Type and validity are chosen through wheel dialogs rather than typed, so their rows take
        // clicks instead of text watchers.
        typeLayout.setOnClickListener(this);
        validTimeLayout.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        bnSave.setOnClickListener(this);
        return contentView;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.main_qualification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter's current entity rather than the intent's, so edits survive
        // recreation; initView reads it back under the same key.
        outState.putSerializable(MAIN_QUALIFICATION_ENTITY_NEW, presenter.getEntity());
    }

    private void initVariable() {
        if (getIntent() != null) {
            entity = (MainQualificationEntity) getIntent().getSerializableExtra("MainQualificationEntity");
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterMainQualificationEdit(this);
        // After recreation, the presenter starts from the bundle entry, not from the intent. A
        // bundle without that key starts it from the intent's entity.
        if (savedInstanceState != null) {
            MainQualificationEntity saved = (MainQualificationEntity) savedInstanceState.get(MAIN_QUALIFICATION_ENTITY_NEW);
            presenter.init(saved != null ? saved : entity);
        } else {
            presenter.init(entity);
        }
    }


    /**
     * Copies OCR-recognised values into the editable fields and into this activity's entity.
     * Validity has three cases: a long-term flag of 1 shows the long-term text and stores 0; any
     * other flag with a date shows that date, formatted by TimeUtils, and stores it; a null flag,
     * or a flag other than 1 without a date, leaves validity as it was.
     */
    private void updateOCRResult(OcrAptitudeMo ocrAptitudeMo) {
        companyNameLayout.setContentText(ocrAptitudeMo.getCompanyName());
        legalPersonLayout.setContentText(ocrAptitudeMo.getLegalRepresentativeName());
        companyAddressLayout.setContentText(ocrAptitudeMo.getCompanyRegistrationAddress());
        typeNumberLayout.setContentText(ocrAptitudeMo.getLicenseNumber());
        if (ocrAptitudeMo.getLongTermValid() != null) {
            if (ocrAptitudeMo.getLongTermValid() == 1) {
                validTimeLayout.getTvContent().setText(R.string.long_time);
                entity.setValidTime(0L);
            } else if (ocrAptitudeMo.getLicenseValidDate() != null) {
                validTimeLayout.getTvContent().setText(
                        TimeUtils.msTime2YMDCross(ocrAptitudeMo.getLicenseValidDate()));
                entity.setValidTime(ocrAptitudeMo.getLicenseValidDate());
                TimeUtils.msTime2YMDCross(ocrAptitudeMo.getLicenseValidDate());
            }
        }
        entity.setCompanyName(ocrAptitudeMo.getCompanyName());
        entity.setLegalName(ocrAptitudeMo.getLegalRepresentativeName());
        entity.setCompanyAddress(ocrAptitudeMo.getCompanyRegistrationAddress());
        entity.setTypeNumber(ocrAptitudeMo.getLicenseNumber());
    }

    @Override
    public void onDelete(BeanImageCanAdd item) {
        // Any deletion clears the whole photo list whichever item was removed, because the item
        // argument is not used.
        presenter.updateQualificationPhotos(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_save:
                // Passes the activity's own entity: the one from the intent, including anything
                // updateOCRResult wrote into it.
                presenter.clickSave(entity);
                break;
            case R.id.tv_example:
                presenter.clickExample();
                break;
            case R.id.type:
                presenter.clickQualificationType(entity.getType());
                break;
            case R.id.valid_time:
                presenter.clickValidTime();
                break;
            default:
                break;
        }
    }


    /**
     * Forwards each new text from the four ItemTvEdLayout fields to the matching presenter setter,
     * chosen by view id; showMainView registers this activity as their watcher.
     */
    @Override
    public void itemAfterTextChanged(View view, Editable s) {
        switch (view.getId()) {
            case R.id.company_address:
                presenter.updateCompanyAddress(s.toString());
                break;
            case R.id.company_name:
                presenter.updateCompanyName(s.toString());
                break;
            case R.id.legal_person:
                presenter.updateLegalPerson(s.toString());
                break;
            case R.id.type_number:
                presenter.updateQualificationTypeNumber(s.toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only when the picker returns RESULT_OK with data;
        // the "imagelist" extra goes to uploadPhotos as a single string, and a cancelled pick
        // changes nothing.
        switch (requestCode) {
            case QUALIFICATION_PHOTO_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        presenter.uploadPhotos(data.getStringExtra("imagelist"));
                    }
                }
                break;
        }
    }

    /**
     * Cancel on a NiceDialog that uses this activity as its listener closes the screen, while OK
     * only dismisses the dialog.
     */
    @Override
    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View v) {
        finish();
    }


    @Override
    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View v) {
        dialog.dismiss();
    }

    @Override
    protected void onLeftClick() {
        presenter.clickBack(entity);
    }

    /**
     * Routing the system back key through onLeftClick makes it behave like the title-bar back
     * button, so both go through presenter.clickBack.
     */
    @Override
    public void onBackPressed() {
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
    public void showMessage(String msg) {
        AlertMessage.showLong(this, msg);
    }

    /**
     * Fills the whole form at once. The audit view always gets the refused state with the supplied
     * text, and only its visibility decides whether it is seen. The expiry tip shows for any time
     * state other than fine, null included.
     */
    @Override
    public void showMainView(QualificationConst.TimeState timeState, boolean auditStateViewVisible, String auditStateText, String type,
                             boolean exampleVisible, String companyName, String legalPerson, String companyAddress,
                             String typeNumber, String validTime, List<BeanImageCanAdd> imageList) {
        itemExpireTips.setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        auditStateView.setVisibility(auditStateViewVisible ? View.VISIBLE : View.GONE);
        auditStateView.setState(AuditState.REFUSE, auditStateText);
        typeLayout.getTvContent().setText(type);
        tvExample.setVisibility(exampleVisible ? View.VISIBLE : View.GONE);
        companyNameLayout.setContentText(companyName);
        // Each field's text is set before this activity is attached as its watcher.
        companyNameLayout.setItemTextWatcher(this);
        legalPersonLayout.setContentText(legalPerson);
        legalPersonLayout.setItemTextWatcher(this);
        companyAddressLayout.setContentText(companyAddress);
        companyAddressLayout.setItemTextWatcher(this);
        typeNumberLayout.setContentText(typeNumber);
        typeNumberLayout.setItemTextWatcher(this);
        validTimeLayout.getTvContent().setText(validTime);
        photoLayout.getRvContent().setCanSeeBigImage(true);
        // Photos are editable here with full-size preview on, and request code 1 tags the picker
        // so its result reaches onActivityResult.
        photoLayout.getRvContent().setDataCanEdit(imageList, 3, QUALIFICATION_PHOTO_REQUEST_CODE);
    }

    @Override
    public void showType(String type) {
        typeLayout.getTvContent().setText(type);
    }

    @Override
    public void showValidTime(String data) {
        validTimeLayout.getTvContent().setText(data);
    }

    @Override
    public void showPhotoView(List<BeanImageCanAdd> imageList) {
        // Refreshes only the photo list and leaves the other fields as they are.
        photoLayout.getRvContent().updateDataEdit(imageList);
    }

    /**
     * The presenter gives validity in seconds and the wheel takes milliseconds, so 86400 seconds
     * becomes 86,400,000 ms. OK casts the wheel's first callback argument to Long and passes it to
     * updateValidTime; cancel only closes the dialog.
     */
    @Override
    public void gotoValidTime(boolean isLongTime, long validTimeSeconds) {
        DialogUtil.showDateWheel(this,
                isLongTime,
                validTimeSeconds * 1000L,
                ResUtil.getStringRes(R.string.ok),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();
                        presenter.updateValidTime((Long) args[0]);
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showExample(boolean visible) {
        tvExample.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * OK casts the wheel's first callback argument to QualificationTypeMo and hands it to
     * updateQualificationType; cancel only closes the dialog.
     */
    @Override
    public void gotoTypeView(List<QualificationTypeMo> qualificationTypeMos, QualificationTypeMo type) {
        DialogUtil.showQualificationWheel(this,
                qualificationTypeMos,
                type,
                ResUtil.getStringRes(R.string.ok),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();
                        presenter.updateQualificationType((QualificationTypeMo) args[0]);
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void gotoExample() {
        AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 1);
    }

    /**
     * After an edit, the entity goes back under MAIN_QUALIFICATION_ENTITY_NEW with RESULT_OK;
     * without one, RESULT_CANCELED tells the caller there is nothing to apply. Both paths finish
     * the screen.
     */
    @Override
    public void gotoSave(boolean isEdit, MainQualificationEntity entity) {
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra(MAIN_QUALIFICATION_ENTITY_NEW, entity);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * With edits, a dialog asks whether to leave content not yet submitted for review: the stay
     * button only dismisses it, and the leave button dismisses it and finishes. Without edits the
     * screen closes at once.
     */
    @Override
    public void gotoBack(boolean isEdit) {
        if (isEdit) {
            DialogUtil.showTvNormal(this,
                    R.layout.dialog_tv_center,
                    "您所编辑的内容还未提交审核，确认离开此页面吗",
                    "留下",
                    new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... args) {
                            dialog.dismiss();
                        }
                    },
                    "离开",
                    new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... args) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            finish();
        }

    }

    /**
     * Shows the OCR result as text and lets the user either overwrite the form with it or keep the
     * current values.
     */
    @Override
    public void setOcrAptitude(final OcrAptitudeMo ocrAptitudeMo) {
        DialogUtil.showTvNormal(this, R.layout.dialog_tv_long_text, ocrAptitudeMo.toString(),
                "覆盖",
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        // 公司名称
                        presenter.updateCompanyName(ocrAptitudeMo.getCompanyName());
                        //法人姓名
                        presenter.updateLegalPerson(ocrAptitudeMo.getLegalRepresentativeName());
                        //证件号
                        presenter.updateQualificationTypeNumber(ocrAptitudeMo.getLicenseNumber());
                        //长期有效、有效期
                        if (ocrAptitudeMo.getLongTermValid() != null) {
                            // A long-term flag of 1 reaches the presenter as -1, and a null flag
                            // sends no validity at all.
                            if (ocrAptitudeMo.getLongTermValid() == 1) {
                                presenter.updateValidTime(-1L);
                            } else if (ocrAptitudeMo.getLicenseValidDate() != null) {
                                presenter.updateValidTime(ocrAptitudeMo.getLicenseValidDate());
                            }
                        }
                        // The presenter updates come first, then updateOCRResult refreshes the
                        // visible fields and the activity's entity; company address is not passed
                        // to the presenter in this callback, but updateOCRResult writes it to the
                        // field and the entity.
                        updateOCRResult(ocrAptitudeMo);
                        dialog.dismiss();
                    }
                },
                "不覆盖",
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown and drops this activity's reference to
        // it.
        presenter.onDestory();
        presenter = null;
    }
}
