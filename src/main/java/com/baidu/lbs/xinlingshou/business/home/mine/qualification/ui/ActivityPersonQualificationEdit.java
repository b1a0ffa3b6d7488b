/*
 * Edits a personal identity qualification and hands the edited entity back to the screen that
 * started it for a result. The entity arrives as an intent extra. A JSON copy of its photos is
 * kept so that replacement uploads can reuse the stored photo hashes. Text edits, photo deletions,
 * picked photos and type choices all go to a presenter, which holds the working entity and returns
 * it for onSaveInstanceState. The presenter drives the screen through the UI callbacks:
 * showPersonView fills everything, showPhotoView refreshes one photo slot, gotoTypeDialog opens
 * the type picker, and gotoSave or gotoBack ends the screen. Back presses and the title's left
 * button both go through the presenter rather than finishing directly.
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
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterPersonQualificationEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemAuditView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.widget.MarqueeTextView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AlertMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ActivityPersonQualificationEdit extends BaseTitleActivity implements PresenterPersonQualificationEdit.UI, View.OnClickListener,
        ItemTvEdLayout.TextWatcher, OnCancelClickListener, OnOkClickListener {
    private static final String TAG = ActivityPersonQualificationEdit.class.getSimpleName();

    /**
     * Each code serves four purposes: it starts the photo picker, it identifies the photo widget,
     * it tags uploaded images with their type, and, minus one, it indexes tempPhotos. For example,
     * the back photo uses 2 and reads tempPhotos index 1.
     */
    private static final int FORE_PHOTO_REQUEST_CODE = 1;    // 正面照片
    private static final int BACK_PHOTO_REQUEST_CODE = 2;    // 反面照片
    private static final int HAND_PHOTO_REQUEST_CODE = 3;// 手持照片

    /**
     * The same key carries the edited entity in the saved instance state and in the result intent
     * returned by gotoSave.
     */
    public static final String PERSON_QUALIFICATION_ENTITY_NEW = "PersonQualificationEntityNew";

    private PresenterPersonQualificationEdit presenter;
    private PersonQualificationEntity entity;    // 传进来的个人证件

    private ItemAuditView auditStateView;
    private ItemTvTvLayout typeLayout;
    private ItemTvEdLayout realNameLayout;
    private TextView tvExample;
    private ItemTvEdLayout typeNumberLayout;
    private MarqueeTextView itemExpireTips;
    private ItemTvRvLayout forePhotoLayout;
    private ItemTvRvLayout backPhotoLayout;
    private ItemTvRvLayout handPhotoLayout;
    private Button bnSave;

    private List<QualificationPhoto> tempPhotos;    // 原有照片的副本，替换照片时沿用其 photoHash

    /**
     * The caller receives the edited entity in its own onActivityResult under requestCode, as the
     * PERSON_QUALIFICATION_ENTITY_NEW extra, when the result is RESULT_OK.
     */
    public static void startForResult(int requestCode, Activity activity, PersonQualificationEntity entity) {
        Intent intent = new Intent(activity, ActivityPersonQualificationEdit.class);
        intent.putExtra("PersonQualificationEntity", entity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_qualification_person_edit, null);

        auditStateView = view.findViewById(R.id.audit_state);
        typeLayout = view.findViewById(R.id.type);
        realNameLayout = view.findViewById(R.id.real_name);
        typeNumberLayout = view.findViewById(R.id.type_number);
        typeNumberLayout.getLine().setVisibility(View.GONE);
        itemExpireTips = view.findViewById(R.id.item_expire_tips);
        forePhotoLayout = view.findViewById(R.id.fore_photo);
        forePhotoLayout.getRvContent().setCanSeeBigImage(true);
        forePhotoLayout.getRvContent().setCanEdit(true);
        forePhotoLayout.getRvContent().setViewPhotoCombinationId(FORE_PHOTO_REQUEST_CODE);
        // Deleting the photo clears this slot in the presenter by passing null for its code; the
        // back and hand-held listeners below do the same for their own codes.
        forePhotoLayout.getRvContent().setXListener(new ViewPhotoCombination.XListener() {
            @Override
            public void onDelete(BeanImageCanAdd bean) {
                presenter.updateQualificationPhotos(FORE_PHOTO_REQUEST_CODE, null);
            }
        });
        backPhotoLayout = view.findViewById(R.id.back_photo);
        backPhotoLayout.getRvContent().setCanSeeBigImage(true);
        backPhotoLayout.getRvContent().setCanEdit(true);
        backPhotoLayout.getRvContent().setViewPhotoCombinationId(BACK_PHOTO_REQUEST_CODE);
        backPhotoLayout.getRvContent().setXListener(new ViewPhotoCombination.XListener() {
            @Override
            public void onDelete(BeanImageCanAdd bean) {
                presenter.updateQualificationPhotos(BACK_PHOTO_REQUEST_CODE, null);
            }
        });
        handPhotoLayout = view.findViewById(R.id.hand_photo);
        handPhotoLayout.getRvContent().setCanSeeBigImage(true);
        handPhotoLayout.getRvContent().setCanEdit(true);
        handPhotoLayout.getRvContent().setViewPhotoCombinationId(HAND_PHOTO_REQUEST_CODE);
        handPhotoLayout.getRvContent().setXListener(new ViewPhotoCombination.XListener() {
            @Override
            public void onDelete(BeanImageCanAdd bean) {
                presenter.updateQualificationPhotos(HAND_PHOTO_REQUEST_CODE, null);
            }
        });
        tvExample = view.findViewById(R.id.tv_example);
        bnSave = view.findViewById(R.id.bn_save);

        // The type row opens the type picker, the example link opens the sample page, and the save
        // button hands the entity to the presenter.
        typeLayout.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        bnSave.setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.person_qualification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        // There is no null check on getIntent here, unlike the read-only screen.
        entity = (PersonQualificationEntity) getIntent().getSerializableExtra("PersonQualificationEntity");
        Gson gson = new Gson();
        // Photos are copied only when at least one exists; otherwise tempPhotos stays null and
        // every upload goes out without a photo hash.
        if (entity != null && entity.getPhotos() != null && entity.getPhotos().size() > 0) {
            Type type = new TypeToken<List<QualificationPhoto>>() {
            }.getType();
            // The Gson round trip builds new QualificationPhoto objects, so later changes to the
            // entity's photos do not alter these saved hashes.
            tempPhotos = gson.fromJson(gson.toJson(entity.getPhotos()), type);
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterPersonQualificationEdit(this);
        // After recreation, the presenter starts from the saved entity when there is one, else
        // from the intent's. The entity field still comes from the intent, so clicks keep passing
        // the original.
        if (savedInstanceState != null) {
            PersonQualificationEntity saved = (PersonQualificationEntity) savedInstanceState.get(PERSON_QUALIFICATION_ENTITY_NEW);
            presenter.init(saved != null ? saved : entity);
        } else {
            presenter.init(entity);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PERSON_QUALIFICATION_ENTITY_NEW, presenter.getEntity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type:
                // The presenter answers by calling gotoTypeDialog with the list to choose from.
                presenter.clickQualificationType(entity.getType());
                break;
            case R.id.tv_example:
                presenter.clickExample();
                break;
            case R.id.bn_save:
                // The presenter decides whether a result is returned and reports its decision
                // through gotoSave.
                presenter.clickSave(entity);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemAfterTextChanged(View view, Editable s) {
        // Only the name and number fields are forwarded, each as the whole current text; any other
        // view id is ignored.
        switch (view.getId()) {
            case R.id.real_name:
                presenter.updateRealName(s.toString());
                break;
            case R.id.type_number:
                presenter.updateTypeNumber(s.toString());
                break;
        }
    }

    @Override
    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
        // Closes the screen at once, with no result set here.
        ActivityPersonQualificationEdit.this.finish();
    }

    @Override
    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
        // Only dismisses the dialog, so the screen stays open.
        dialog.dismiss();
    }

    @Override
    protected void onLeftClick() {
        // The presenter answers with gotoBack, which either asks for confirmation or finishes.
        presenter.clickBack(entity);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system back key never closes the screen on its
        // own.
        onLeftClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three cases are identical except for the code. Each parses the picker's JSON list of
        // ImageItem from the "imagelist" extra, tags every item with its code, and sends the list
        // to the presenter for upload. A result other than RESULT_OK, or missing data, is ignored.
        switch (requestCode) {
            case FORE_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String json = data.getStringExtra("imagelist");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ImageItem>>() {
                    }.getType();
                    List<ImageItem> objs = gson.fromJson(json, type);
                    // A null or empty list returns from the whole method, so nothing is uploaded.
                    if (CollectionUtil.isEmpty(objs)) {
                        return;
                    }
                    for (int i = 0; i < objs.size(); i++) {
                        ImageItem imageItem = objs.get(i);
                        imageItem.setType(FORE_PHOTO_REQUEST_CODE);
                        // The hash is copied only when tempPhotos has an entry at this index. For
                        // example, with two saved photos, the fore photo (index 0) passes, because
                        // 2 > 0.
                        if (tempPhotos != null && tempPhotos.size() > FORE_PHOTO_REQUEST_CODE - 1) {    // 替换需要这一步
                            imageItem.setPhotoHash(tempPhotos.get(FORE_PHOTO_REQUEST_CODE - 1).getPhotoHash());
                        }
                    }
                    presenter.uploadPhotos(objs);
                }
                break;
            case BACK_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String json = data.getStringExtra("imagelist");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ImageItem>>() {
                    }.getType();
                    List<ImageItem> objs = gson.fromJson(json, type);
                    if (CollectionUtil.isEmpty(objs)) {
                        return;
                    }
                    for (int i = 0; i < objs.size(); i++) {
                        ImageItem imageItem = objs.get(i);
                        imageItem.setType(BACK_PHOTO_REQUEST_CODE);
                        // With two saved photos, index 1 still exists, because 2 > 1, so the back
                        // photo gets the hash of the second saved photo.
                        if (tempPhotos != null && tempPhotos.size() > BACK_PHOTO_REQUEST_CODE - 1) {    // 替换需要这一步
                            imageItem.setPhotoHash(tempPhotos.get(BACK_PHOTO_REQUEST_CODE - 1).getPhotoHash());
                        }
                    }
                    presenter.uploadPhotos(objs);
                }
                break;
            case HAND_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String json = data.getStringExtra("imagelist");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ImageItem>>() {
                    }.getType();
                    List<ImageItem> objs = gson.fromJson(json, type);
                    if (CollectionUtil.isEmpty(objs)) {
                        return;
                    }
                    for (int i = 0; i < objs.size(); i++) {
                        ImageItem imageItem = objs.get(i);
                        imageItem.setType(HAND_PHOTO_REQUEST_CODE);
                        // With two saved photos, the check 2 > 2 fails, so the hand-held photo is
                        // uploaded without a hash.
                        if (tempPhotos != null && tempPhotos.size() > HAND_PHOTO_REQUEST_CODE - 1) {    // 替换需要这一步
                            imageItem.setPhotoHash(tempPhotos.get(HAND_PHOTO_REQUEST_CODE - 1).getPhotoHash());
                        }
                    }
                    presenter.uploadPhotos(objs);
                }
                break;
        }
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
    public void showPersonView(QualificationConst.TimeState timeState, boolean showState, String message, String type, boolean showExample,
                               String realName, String typeNumber, List<BeanImageCanAdd> forePhotos, List<BeanImageCanAdd> backPhotos, List<BeanImageCanAdd> handPhotos) {
        auditStateView.setVisibility(showState ? View.VISIBLE : View.GONE);
        // The audit view is always set to the refused state with the presenter's message;
        // showState only decides whether it is visible.
        auditStateView.setState(AuditState.REFUSE, message);
        typeLayout.getTvContent().setText(type);
        tvExample.setVisibility(showExample ? View.VISIBLE : View.GONE);
        realNameLayout.setContentText(realName);
        // Each watcher is registered only after its field's text has been filled.
        realNameLayout.setItemTextWatcher(this);
        typeNumberLayout.setContentText(typeNumber);
        typeNumberLayout.setItemTextWatcher(this);
        forePhotoLayout.getRvContent().setDataWithRectangle(forePhotos, 1, 1, true, 160,
                255, R.drawable.qualification_upload_photo2, R.drawable.icon_personal_id_card_defult);
        backPhotoLayout.getRvContent().setDataWithRectangle(backPhotos, 1, 1, true, 160,
                255, R.drawable.qualification_upload_photo2, R.drawable.icon_personal_id_card_defult);
        handPhotoLayout.getRvContent().setDataWithRectangle(handPhotos, 1, 1, true, 160,
                255, R.drawable.qualification_upload_photo2, R.drawable.icon_personal_id_card_defult);
    }

    @Override
    public void showType(String type) {
        typeLayout.getTvContent().setText(type);
    }

    @Override
    public void showExample(boolean showExample) {
        tvExample.setVisibility(showExample ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPhotoView(int viewId, List<BeanImageCanAdd> photos) {
        // viewId uses the same values as the request codes; an unknown id is ignored.
        switch (viewId) {
            case FORE_PHOTO_REQUEST_CODE:
                forePhotoLayout.getRvContent().updateDataEdit(photos);
                break;
            case BACK_PHOTO_REQUEST_CODE:
                backPhotoLayout.getRvContent().updateDataEdit(photos);
                break;
            case HAND_PHOTO_REQUEST_CODE:
                handPhotoLayout.getRvContent().updateDataEdit(photos);
                break;
        }
    }

    @Override
    public void gotoTypeDialog(List<QualificationTypeMo> goods, QualificationTypeMo currentType) {
        DialogUtil.showQualificationPerson(this, goods, new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog niceDialog, Object... objects) {
                QualificationTypeMo newType = (QualificationTypeMo) objects[0];
                niceDialog.dismiss();
                // Choosing the type that is already current just closes the dialog, without
                // telling the presenter.
                if (newType.equals(currentType)) return;
                presenter.updateQualificationType(newType);
            }
        }, new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog niceDialog, Object... objects) {
                niceDialog.dismiss();
            }
        });
    }

    @Override
    public void gotoExample() {
        AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 0);
    }

    @Override
    public void gotoSave(boolean needResult, PersonQualificationEntity newEntity) {
        // RESULT_OK with the new entity tells the caller to take the edits; RESULT_CANCELED tells
        // it nothing changed. The screen finishes in both cases.
        if (needResult) {
            Intent intent = new Intent();
            intent.putExtra(PERSON_QUALIFICATION_ENTITY_NEW, newEntity);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        this.finish();
    }

    @Override
    public void gotoBack(boolean finishWithConfirm) {
        if (finishWithConfirm) {
            // The left button keeps the user on the page; the right button dismisses the dialog
            // and closes the screen without setting a result.
            DialogUtil.showTvNormal(ActivityPersonQualificationEdit.this, R.layout.dialog_tv_center,
                    "您所编辑的内容还未提交审核，确认离开此页面吗",
                    "留下", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog niceDialog, Object... objects) {
                            niceDialog.dismiss();
                        }
                    }, "离开", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog niceDialog, Object... objects) {
                            niceDialog.dismiss();
                            ActivityPersonQualificationEdit.this.finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down before the reference is cleared, so no presenter call may
        // follow onDestroy.
        presenter.onDestory();
        presenter = null;
    }

}
