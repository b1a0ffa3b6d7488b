/*
 * Runs the edit screen for one "other" qualification entry whose list is owned by the calling
 * activity. A caller starts it through startForResult with the entry's position and entity, which
 * are read back from the intent and handed to a PresenterOtherQualificationEdit. The presenter
 * fills and refreshes the rows through the UI callbacks (showView, updateView) and asks for the
 * type and date pickers. Picker choices, photo results, and save, back and delete clicks are
 * forwarded to the presenter, and the screen closes only through gotoSave or gotoBack. Nearly
 * every method first asks Robust's PatchProxy whether a loaded patch replaces its body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter.OtherQualificationEditAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterOtherQualificationEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActivityOtherQualificationEdit extends BaseTitleActivity implements PresenterOtherQualificationEdit.UI {
    /**
     * Stays null unless a Robust patch is loaded for this class, so each PatchProxy.isSupport
     * guard falls through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActivityOtherQualificationEdit.class.getSimpleName();

    /**
     * Key for the entry's position, used both in the launching intent and in the result intent, so
     * the caller gets back the index it sent.
     */
    public static final String POSITION = "Position";
    /**
     * Key for the edited entity in the result intent and in the saved instance state; the incoming
     * entity travels under a different literal key, so the caller never reads its own input back
     * as a result.
     */
    public static final String OTHER_QUALIFICATION_ENTITY_NEW1 = "OtherQualificationEntityNew";

    private RecyclerView rv;
    private OtherQualificationEditAdapter adapter;

    /**
     * Index of the entry in the caller's list, -1 when the launching intent carried none; it is
     * only passed through to the presenter and back in the result.
     */
    private int position;
    /**
     * The entity as received from the intent, which may be null if the extra was absent; the
     * duplicate-type check in showTypeDialog scans its list.
     */
    OtherQualificationEntity entity;
    PresenterOtherQualificationEdit presenter;

    /**
     * Packs the position and a serialized copy of the entity into the intent; the caller later
     * receives requestCode in its onActivityResult, with RESULT_OK plus both values only when
     * gotoSave is called with isUpdate true.
     */
    public static void startForResult(int requestCode, Activity activity, final int position, OtherQualificationEntity entity) {
        // Robust guard used in every patched method below: when a patch for this method is loaded,
        // the call is dispatched to it and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), activity, new Integer(position), entity}, null, changeQuickRedirect, true, 4029, new Class[]{Integer.TYPE, Activity.class, Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), activity, new Integer(position), entity}, null, changeQuickRedirect, true, 4029, new Class[]{Integer.TYPE, Activity.class, Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        Intent i = new Intent(activity, ActivityOtherQualificationEdit.class);
        i.putExtra(POSITION, position);
        i.putExtra("OtherQualificationEntity", entity);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4030, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4030, new Class[0], View.class);
        }
        // The adapter starts with no rows; they arrive only when the presenter calls showView
        // after init.
        View contentView = View.inflate(this, R.layout.activity_qualification_other_edit, null);
        rv = (RecyclerView) contentView.findViewById(R.id.rv);
        adapter = new OtherQualificationEditAdapter(this);
        rv.setAdapter(adapter);
        return contentView;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4031, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4031, new Class[0], String.class);
        }
        // Title shown in the middle of the base title bar.
        return ResUtil.getStringRes(R.string.title_qualification_other_edit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4032, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4032, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // initVariable must run first because initView passes position and entity straight into
        // presenter.init.
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4033, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4033, new Class[0], Void.TYPE);
            return;
        }
        // Falls back to -1 when the extra is missing, e.g. a launch not made through
        // startForResult.
        position = getIntent().getIntExtra(POSITION, -1);
        // Reads the extra written by startForResult; the result is null if that extra is absent,
        // which the duplicate check below tolerates.
        entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4034, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4034, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Shows the delete icon on the right title button, whose clicks arrive in onRightClick.
        setRightBg(R.drawable.ic_main_del);
        presenter = new PresenterOtherQualificationEdit(this);
        // After recreation the presenter resumes from the entity saved under
        // OTHER_QUALIFICATION_ENTITY_NEW1 when one is present, else from the intent's. The entity
        // field still holds the intent copy, and that is what save and back pass to the presenter.
        if (savedInstanceState != null) {
            OtherQualificationEntity entityNew = (OtherQualificationEntity) savedInstanceState.get(OTHER_QUALIFICATION_ENTITY_NEW1);
            presenter.init(position, entityNew != null ? entityNew : entity);
        } else {
            presenter.init(position, entity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the edits so far, which initView hands back to the presenter on recreation.
        outState.putSerializable(OTHER_QUALIFICATION_ENTITY_NEW1, presenter.getEntity());
    }

    public void onSave(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4035, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4035, new Class[]{View.class}, Void.TYPE);
        } else {
            // Passes the intent's entity to the presenter; nothing here closes the screen, which
            // stays open until the presenter calls gotoSave or gotoBack.
            presenter.clickSave(entity);
        }
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4036, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4036, new Class[0], Void.TYPE);
        } else {
            // The presenter decides whether there are unsaved edits and answers through gotoBack.
            presenter.clickBack(entity);
        }
    }

    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4037, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4037, new Class[0], Void.TYPE);
        } else {
            // Two-button confirmation: the first button dismisses and asks the presenter to
            // delete, the second only dismisses, so nothing is removed unless the user confirms.
            DialogUtil.showTvNormal(this, R.layout.dialog_double_tv_normal, "确认删除该资质吗？", ResUtil.getStringRes(R.string.confirm)
                , new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog1, Object[] pO) {
                        if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4021, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4021, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                            return;
                        }
                        dialog1.dismiss();
                        presenter.clickDel();
                    }
                }
                , ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog1, Object[] pO) {
                        if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4022, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4022, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                            return;
                        }
                        dialog1.dismiss();
                    }
                }
            );

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4038, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4038, new Class[0], Void.TYPE);
        } else {
            // Sends the system back key down the same path as the title's left button, so both get
            // the unsaved-changes prompt from gotoBack.
            onLeftClick();
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4039, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4039, new Class[0], Void.TYPE);
        } else {
            // Delegates to the base activity's loading indicator; the override exists only to
            // satisfy the presenter's UI interface.
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4040, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4040, new Class[0], Void.TYPE);
        } else {
            super.hideLoading();
        }
    }

    @Override
    public void showMessage(String err) {
        if (PatchProxy.isSupport(new Object[]{err}, this, changeQuickRedirect, false, 4041, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{err}, this, changeQuickRedirect, false, 4041, new Class[]{String.class}, Void.TYPE);
        } else {
            // Shows presenter errors as a transient alert rather than a dialog.
            AlertMessage.show(err);
        }
    }

    @Override
    public void showView(List<CustomItem> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4042, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4042, new Class[]{List.class}, Void.TYPE);
        } else {
            // Replaces all rows at once; later single-field changes go through updateView instead.
            adapter.updateDataSetChanged(data);
        }
    }

    @Override
    public void updateView(boolean isNotifyItem, int position, Object result) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isNotifyItem ? (byte) 1 : (byte) 0), new Integer(position), result}, this, changeQuickRedirect, false, 4043, new Class[]{Boolean.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isNotifyItem ? (byte) 1 : (byte) 0), new Integer(position), result}, this, changeQuickRedirect, false, 4043, new Class[]{Boolean.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Writes the new value straight into the row's arg1; position must index an existing
        // adapter row or get() throws.
        adapter.getItems().get(position).arg1 = result;
        // When isNotifyItem is false the value is stored without rebinding the row, so the screen
        // keeps showing the old text until something else refreshes it.
        if (isNotifyItem) {
            adapter.updateItemChanged(position);
        }
    }

    @Override
    public void showTypeDialog(final int position, List<QualificationType> list, final QualificationType type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), list, type}, this, changeQuickRedirect, false, 4044, new Class[]{Integer.TYPE, List.class, QualificationType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), list, type}, this, changeQuickRedirect, false, 4044, new Class[]{Integer.TYPE, List.class, QualificationType.class}, Void.TYPE);
            return;
        }
        // Opens a wheel preselected on the current type; the confirm handler may leave the dialog
        // open, the cancel handler only dismisses.
        DialogUtil.showQualificationWheel(this, list, type, ResUtil.getStringRes(R.string.confirm), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(CustomDialog2 dialog1, Object... pO) {
                if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4023, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4023, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                    return;
                }
                QualificationType qualificationType = (QualificationType) pO[0];
                // Picking nothing or the type already set closes the dialog without telling the
                // presenter, so no change is recorded.
                if (qualificationType == null || qualificationType.equals(type)) {
                    dialog1.dismiss();
                    return;
                }
                boolean hasSame = false;

                // Rejects a type that another entry in the entity's list already uses by comparing
                // the picked type code with each entry's level-2 type; entries without detail are
                // skipped.
                if (entity != null && !CollectionUtil.isEmpty(entity.getList())) {
                    for (OtherQualificationEntity temp : entity.getList()) {
                        if (temp.getDetail() != null && qualificationType.getType().intValue() == temp.getDetail().getLevel2type()) {
                            hasSame = true;
                            break;
                        }
                    }
                }
                // On a duplicate the warning is shown but the dialog stays open so a different
                // type can be picked; only a unique choice dismisses and updates the row at
                // position.
                if (hasSame) {
                    AlertMessage.show("您已添加过该资质，请勿重复添加");
                } else {
                    dialog1.dismiss();

                    presenter.updateQualificationType(position, qualificationType);
                }
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(CustomDialog2 dialog1, Object... pO) {
                if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4024, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4024, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                    return;
                }
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void showTimeDialog(final int position, final boolean l, final long t) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Byte(l ? (byte) 1 : (byte) 0), new Long(t)}, this, changeQuickRedirect, false, 4045, new Class[]{Integer.TYPE, Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Byte(l ? (byte) 1 : (byte) 0), new Long(t)}, this, changeQuickRedirect, false, 4045, new Class[]{Integer.TYPE, Boolean.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The stored time t is in seconds while the wheel works in milliseconds, so it is scaled
        // up: t = 86400 opens the wheel at 86400000.
        DialogUtil.showDateWheel(this, l, t * 1000, ResUtil.getStringRes(R.string.confirm), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(CustomDialog2 dialog1, Object... pO) {
                if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4025, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4025, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                    return;
                }
                dialog1.dismiss();
                // The wheel reports -1 for "forever"; any other value is milliseconds, divided
                // back to seconds, e.g. 172800000 becomes 172800, while forever stores 0.
                boolean forever = ((Long) pO[0]) == -1 ? true : false;
                long time = forever ? 0 : ((Long) pO[0]) / 1000;

                // Skips the presenter when nothing changed: with l = false and t = 86400, picking
                // 86400000 again gives forever false and time 86400, so no update; picking forever
                // when l was already true and t was 0 also matches.
                if (forever == l && time == t) {
                    return;
                }
                presenter.updateValidTime(position, forever, time);
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(CustomDialog2 dialog1, Object... pO) {
                if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4026, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4026, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                    return;
                }
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void gotoExample() {
    }

    @Override
    public void gotoSave(boolean isUpdate, OtherQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isUpdate ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 4046, new Class[]{Boolean.TYPE, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isUpdate ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 4046, new Class[]{Boolean.TYPE, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        // Only an update returns data; the caller gets RESULT_OK with the original position and
        // the edited entity, otherwise RESULT_CANCELED with no intent, and the screen closes in
        // both cases.
        if (isUpdate) {
            Intent i = new Intent();
            i.putExtra(POSITION, position);
            i.putExtra(OTHER_QUALIFICATION_ENTITY_NEW1, entity);
            setResult(RESULT_OK, i);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void gotoBack(boolean isChange) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4047, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4047, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With unsaved changes a prompt appears whose first button only dismisses, keeping the
        // screen, and whose second dismisses and finishes; without changes the screen finishes at
        // once and no result is set here.
        if (isChange) {
            DialogUtil.showTvNormal(this, R.layout.dialog_double_tv_normal
                , "您所编辑的内容还未提交审核，确认离开此页面吗", "留下", new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog1, Object[] pO) {
                        if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4027, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4027, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                            return;
                        }
                        dialog1.dismiss();
                    }
                }
                , "离开", new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog1, Object[] pO) {
                        if (PatchProxy.isSupport(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4028, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog1, pO}, this, changeQuickRedirect, false, 4028, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                            return;
                        }
                        dialog1.dismiss();
                        finish();
                    }
                }
            );
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 4048, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 4048, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; other codes fall through after the base call.
        switch (requestCode) {
            // qualification photo picker
            case 1:
                // The picker returns its images as a single string extra, passed unparsed to the
                // presenter; a cancelled pick or missing data leaves the photos unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    presenter.updateQualificationPhotos(data.getStringExtra("imagelist"));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4049, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4049, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Lets the presenter release its resources before the field is dropped; after this, any
        // call that reaches presenter would hit null.
        presenter.onDestory();
        presenter = null;
    }

}
