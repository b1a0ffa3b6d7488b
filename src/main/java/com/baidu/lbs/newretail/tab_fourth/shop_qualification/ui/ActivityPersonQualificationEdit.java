/*
 * Lets the user edit a person qualification record on a screen that keeps no edit state of its own
 * and hands every change to PresenterPersonQualificationEdit, whose UI callbacks it implements.
 * The record comes in as a serializable intent extra from startForResult and goes to the presenter
 * in onCreate; after recreation a copy saved in onSaveInstanceState takes its place. Typed text,
 * photo deletes, photo picker results and clicks become presenter update calls, and the
 * presenter's answers come back through the show and goto methods. A successful save hands the
 * record back to the caller under PERSON_QUALIFICATION_ENTITY_NEW. Request codes 1, 2 and 3 tie
 * picker results to the front, back and handheld photo rows.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterPersonQualificationEdit$UI;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout$TextWatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterPersonQualificationEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.AuditState;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemAuditView;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoDeleteListener;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 负责人资质编辑
 */
public class ActivityPersonQualificationEdit extends BaseTitleActivity
        implements View.OnClickListener, PresenterPersonQualificationEdit$UI,
        ItemTvEdLayout$TextWatcher, OnCancelClickListener, OnOkClickListener {

    private static final String TAG = ActivityPersonQualificationEdit.class.getSimpleName();
    private ItemAuditView auditStateView;
    private ItemTvTvLayout typeLayout;
    private ItemTvEdLayout realNameLayout;
    private ItemTvEdLayout typeNumberLayout;
    private ItemTvRvLayout forePhotoLayout;
    private ItemTvRvLayout backPhotoLayout;
    private ItemTvRvLayout handPhotoLayout;
    private TextView tvExample;
    private Button bnSave;

    /**
     * Created in initView and set to null in onDestroy, so the delete listeners and click handlers
     * that call it must not run after destruction.
     */
    PresenterPersonQualificationEdit presenter;

    /**
     * One key serves two purposes: it holds the in-progress record in the saved-state bundle and
     * the saved record in the result intent from gotoSave.
     */
    public static final String PERSON_QUALIFICATION_ENTITY_NEW = "PersonQualificationEntityNew";
    /**
     * The record exactly as it arrived in the intent; nothing here updates it after edits, and it
     * is what onClick and onLeftClick pass to the presenter.
     */
    private PersonQualificationEntity entity;
    /**
     * These three codes must match the values given to setRequestCode in createContentView, the
     * type stamped on picked images in onActivityResult and the cases in showPhotoView.
     */
    private static final int FORE_PHOTO_REQUEST_CODE = 1;
    private static final int BACK_PHOTO_REQUEST_CODE = 2;
    private static final int HAND_PHOTO_REQUEST_CODE = 3;

    /**
     * The extra key used here must stay equal to the one initVariable reads; the caller gets the
     * outcome from gotoSave in its own onActivityResult under requestCode.
     */
    public static void startForResult(int requestCode, Activity activity, PersonQualificationEntity entity) {
        // start activity
        Intent intent = new Intent(activity, ActivityPersonQualificationEdit.class);
        intent.putExtra("PersonQualificationEntity", entity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View createContentView() {
        // init view
        View rootView = View.inflate(this, R.layout.activity_person_qualification_edit_v2, null);
        auditStateView = (ItemAuditView) rootView.findViewById(R.id.item_audit_state);

        typeLayout = (ItemTvTvLayout) rootView.findViewById(R.id.layout_person_qualification_type);

        realNameLayout = (ItemTvEdLayout) rootView.findViewById(R.id.layout_person_qualification_real_name);
        typeNumberLayout = (ItemTvEdLayout) rootView.findViewById(R.id.layout_person_qualification_type_number);
        // Hides the line view of the ID number row, which the other text row keeps.
        typeNumberLayout.getLine().setVisibility(View.GONE);

        // 正面
        forePhotoLayout = (ItemTvRvLayout) rootView.findViewById(R.id.layout_person_qualification_type_fore_photo);
        forePhotoLayout.getRvContent().init();
        forePhotoLayout.getRvContent().init();
        // Request code 1 links this row to FORE_PHOTO_REQUEST_CODE, so its picker result comes
        // back to the first case of onActivityResult.
        forePhotoLayout.getRvContent().setRequestCode(1);
        forePhotoLayout.getRvContent().setOnDeleteListener(new PhotoDeleteListener() {
            @Override
            public void onDelete(ImageItem2 item) {
                // The photo index is zero-based (0 front, 1 back, 2 handheld), unlike the 1-based
                // request codes and photo types; null stands for the removed photo.
                presenter.updateQualificationPhotos(0, null);
            }
        });

        // 反面
        backPhotoLayout = (ItemTvRvLayout) rootView.findViewById(R.id.layout_person_qualification_type_back_photo);
        backPhotoLayout.getRvContent().init();
        backPhotoLayout.getRvContent().init();
        backPhotoLayout.getRvContent().setRequestCode(2);
        backPhotoLayout.getRvContent().setOnDeleteListener(new PhotoDeleteListener() {
            @Override
            public void onDelete(ImageItem2 item) {
                // Index 1 is the back photo.
                presenter.updateQualificationPhotos(1, null);
            }
        });

        // 手持|合同照
        handPhotoLayout = (ItemTvRvLayout) rootView.findViewById(R.id.layout_person_qualification_type_hand_photo);
        handPhotoLayout.getRvContent().init();
        handPhotoLayout.getRvContent().init();
        handPhotoLayout.getRvContent().setRequestCode(3);
        handPhotoLayout.getRvContent().setOnDeleteListener(new PhotoDeleteListener() {
            @Override
            public void onDelete(ImageItem2 item) {
                // Index 2 is the handheld photo.
                presenter.updateQualificationPhotos(2, null);
            }
        });

        tvExample = (TextView) rootView.findViewById(R.id.tv_example);
        bnSave = (Button) rootView.findViewById(R.id.bn_save);

        // set listener
        typeLayout.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        bnSave.setOnClickListener(this);

        return rootView;
    }

    @Override
    public String getMidText() {
        return ResUtil.getStringRes(R.string.str_title_activity_person_qualification_edit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init view
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        entity = (PersonQualificationEntity) getIntent().getSerializableExtra("PersonQualificationEntity");
    }

    /**
     * The presenter is built before init so that any UI callbacks made during init have a
     * presenter to call back into.
     */
    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterPersonQualificationEdit(this);

        if (savedInstanceState != null) {
            PersonQualificationEntity entity
                    = (PersonQualificationEntity) savedInstanceState.get(PERSON_QUALIFICATION_ENTITY_NEW);
            // The local entity hides the field. A saved copy wins; if the bundle has none, the
            // original intent record is used.
            presenter.init(entity != null ? entity : this.entity);
        } else {
            presenter.init(entity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the edits so far, which initView hands back to the presenter on recreation.
        outState.putSerializable(PERSON_QUALIFICATION_ENTITY_NEW, presenter.getEntity());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_person_qualification_type:     // 资质类型
                // Passes the current type of the original record, which gotoTypeDialog later
                // compares against the new choice.
                presenter.clickQualificationType(entity.getType());
                break;
            case R.id.tv_example:   // 示例图片
                presenter.clickExample();
                break;
            case R.id.bn_save:  // 保存
                presenter.clickSave(entity);
                break;
        }
    }

    @Override
    public void itemAfterTextChanged(View v, Editable text) {
        switch (v.getId()) {
            case R.id.layout_person_qualification_real_name:
                presenter.updateRealName(text.toString());
                break;
            case R.id.layout_person_qualification_type_number:
                presenter.updateTypeNumber(text.toString());
                break;
        }
    }

    @Override
    public void onCancelClick(CustomDialog2 dialog, View view) {
        finish();
    }

    @Override
    public void onOkClick(CustomDialog2 dialog, View view) {
        // 留下
        dialog.dismiss();
    }

    @Override
    public void onLeftClick() {
        presenter.clickBack(entity);
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FORE_PHOTO_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {   // 拍摄
                    if (data != null) {
                        String imageItemListStr = data.getStringExtra("imagelist");
                        Gson gson = new Gson();
                        List<ImageItem> imageItemList =
                                gson.fromJson(imageItemListStr, new TypeToken<List<ImageItem>>() {
                                }.getType());

                        if (!CollectionUtil.isEmpty(imageItemList)) {
                            for (ImageItem mImageItem : imageItemList) {
                                mImageItem.setType(1);
                            }

                            presenter.uploadPhotos(imageItemList);
                        }
                    }
                }
            }
            // The break sits after each case's block, so control never falls through into the next
            // case.
            break;
            case BACK_PHOTO_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {   // 拍摄
                    if (data != null) {
                        String imageItemListStr = data.getStringExtra("imagelist");
                        Gson gson = new Gson();
                        List<ImageItem> imageItemList =
                                gson.fromJson(imageItemListStr, new TypeToken<List<ImageItem>>() {
                                }.getType());

                        if (!CollectionUtil.isEmpty(imageItemList)) {
                            for (ImageItem mImageItem : imageItemList) {
                                mImageItem.setType(2);
                            }

                            presenter.uploadPhotos(imageItemList);
                        }
                    }
                }
            }
            break;
            case HAND_PHOTO_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {   // 拍摄
                    if (data != null) {
                        String imageItemListStr = data.getStringExtra("imagelist");
                        Gson gson = new Gson();
                        List<ImageItem> imageItemList =
                                gson.fromJson(imageItemListStr, new TypeToken<List<ImageItem>>() {
                                }.getType());

                        if (!CollectionUtil.isEmpty(imageItemList)) {
                            for (ImageItem mImageItem : imageItemList) {
                                mImageItem.setType(3);
                            }

                            presenter.uploadPhotos(imageItemList);
                        }
                    }
                }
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
    public void showMessage(String text) {
        AlertMessage.show(text);
    }

    @Override
    public void showPersonView(boolean visibility, String auditStateMessage, String typeMessage,
                               boolean exampleVisibility, String realNameMessage, String typeNumberMessage,
                               List<ImageItem2> photoFores, List<ImageItem2> photoBacks, List<ImageItem2> photoHands) {
        // 审核状态
        auditStateView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        auditStateView.setState(AuditState.Refuse, auditStateMessage);

        // 资质类型
        typeLayout.getTvContent().setText(typeMessage);

        // 示例图片
        tvExample.setVisibility(exampleVisibility ? View.VISIBLE : View.GONE);

        // 真实姓名
        realNameLayout.setContentText(realNameMessage);
        realNameLayout.setItemTextWatcher(this);

        // 证件号
        typeNumberLayout.setContentText(typeNumberMessage);
        typeNumberLayout.setItemTextWatcher(this);

        // 正面照
        forePhotoLayout.getRvContent().setImageList(photoFores, true, 160, 255,
                2130838251);
        // 反面照
        backPhotoLayout.getRvContent().setImageList(photoBacks, true, 160, 255,
                2130838251);
        // 手持|合同照
        handPhotoLayout.getRvContent().setImageList(photoHands, true, 160, 255,
                2130838251);

    }

    @Override
    public void showType(String typeMessage) {
        // 资质类型
        typeLayout.getTvContent().setText(typeMessage);
    }

    @Override
    public void showExample(boolean exampleVisibility) {
        // 示例图片
        tvExample.setVisibility(exampleVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPhotoView(int type, List<ImageItem2> data) {
        switch (type) {
            case 1: // 正面照
                forePhotoLayout.getRvContent().setPhotos(data);

                break;
            case 2: // 反面照
                backPhotoLayout.getRvContent().setPhotos(data);

                break;
            case 3: // 手持|合同照
                handPhotoLayout.getRvContent().setPhotos(data);

                break;
        }
    }

    @Override
    public void gotoTypeDialog(List<QualificationType> data, QualificationType type) {
        DialogUtil.showQualificationPerson(this, data,
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog, Object... params) {
                        // The first dialog parameter is expected to be the chosen
                        // QualificationType; the cast fails if another kind of object is passed.
                        QualificationType value = (QualificationType) params[0];
                        dialog.dismiss();
                        if (!value.equals(type)) {
                            presenter.updateQualificationType(value);
                        }
                    }
                },
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog, Object... params) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void gotoExample() {
        AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 0);
    }

    @Override
    public void gotoSave(boolean isSuccess, PersonQualificationEntity entity) {
        if (isSuccess) {    // 保存资质成功
            Intent data = new Intent();
            data.putExtra(PERSON_QUALIFICATION_ENTITY_NEW, entity);
            setResult(RESULT_OK, data);
        } else {            // 保存资质不成功
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void gotoBack(boolean edited) {
        if (edited) {
            DialogUtil.showTvNormal(this, 2130903293,
                    "您所编辑的内容还未提交审核，确认离开此页面吗",
                    "留下", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object[] params) {
                            dialog.dismiss();
                        }
                    },
                    "离开", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object[] params) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is cleaned up first and then dropped, so later callbacks cannot reach the
        // old presenter.
        presenter.onDestory();
        presenter = null;
    }
}
