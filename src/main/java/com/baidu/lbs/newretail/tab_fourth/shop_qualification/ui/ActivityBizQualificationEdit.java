/*
 * Runs the screen for editing a business qualification record, passing user input to a
 * PresenterBizQualificationEdit and drawing whatever that presenter sends back through its UI
 * callbacks. A caller opens it with startForResult. onCreate reads the entity from the intent, or
 * the edited copy saved in instance state, and hands it to the presenter. Row clicks, text edits,
 * photo picks and deletions each become a presenter call. The presenter answers through the show
 * and goto methods, which fill the rows, open wheel dialogs, or set the activity result and
 * finish. Almost every method first asks PatchProxy whether a patch replaces its body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterBizQualificationEdit$UI;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout$TextWatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterBizQualificationEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.AuditState;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemAuditView;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.TitleBarListener;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoDeleteListener;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 经营资格认证-编辑
 */
public class ActivityBizQualificationEdit extends BaseTitleActivity implements View.OnClickListener,
    PresenterBizQualificationEdit$UI,
    ItemTvEdLayout$TextWatcher, DialogClickListener, TitleBarListener, PhotoDeleteListener {
    /**
     * Static switch read by each guarded method. When PatchProxy.isSupport reports a patch for
     * that method's id, accessDispatch runs in place of the body, and the method returns whatever
     * the patch returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActivityBizQualificationEdit.class.getSimpleName();
    /**
     * Private key for the entity that startForResult puts in the intent and initVariable reads
     * back. Because it is private, callers must open the screen through startForResult.
     */
    private static final String BIZ_QUALIFICATION_ENTITY = "BizQualificationEntity";
    /**
     * Public key used twice: onSaveInstanceState stores the presenter's working entity under it,
     * and gotoSave puts the saved entity under it in the result intent. The caller reads the
     * result with this key.
     */
    public static final String BIZ_QUALIFICATION_ENTITY_NEW = "BizQualificationEntityNew";

    /**
     * Created in initView and set to null in onDestroy. Every callback that reaches it is valid
     * only between those two points.
     */
    PresenterBizQualificationEdit presenter;

    private ItemTvTvLayout validTimeLayout;
    private TextView tvExample;
    private Button bnSave;

    /**
     * Given to the photo row in createContentView, so the picker it launches reports back to
     * onActivityResult under this code.
     */
    private static final int QUALIFICATION_PHOTO_REQUEST_CODE = 1;

    private ItemAuditView auditStateView;
    private ItemTvTvLayout typeLayout;
    private ItemTvEdLayout companyNameLayout;
    private ItemTvEdLayout legalPersonLayout;
    private ItemTvEdLayout companyAddressLayout;
    private ItemTvEdLayout typeNumberLayout;
    private ItemTvRvLayout photoLayout;


    /**
     * Assigned only in initVariable, so it keeps the entity the caller passed. It is null if the
     * intent had no such extra. The type, save and back actions pass this object, not the
     * presenter's working copy.
     */
    private BizQualificationEntity entity;

    /**
     * 编辑
     */
    public static void startForResult(int requestCode, Activity activity, BizQualificationEntity entity) {
        // If a patch is loaded for id 3941, it replaces this body. Each guarded method has its own
        // id in the 3935–3968 range, and its Object and Class arrays must match the signature. Keep
        // all three in step when a signature changes.
        if (PatchProxy.isSupport(new Object[]{requestCode, activity, entity}, null, changeQuickRedirect, true, 3941, new Class[]{int.class, Activity.class, BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, activity, entity}, null, changeQuickRedirect, true, 3941, new Class[]{int.class, Activity.class, BizQualificationEntity.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(activity, ActivityBizQualificationEdit.class);
            // initVariable reads this back under the same key with getSerializableExtra.
            intent.putExtra(BIZ_QUALIFICATION_ENTITY, entity);
            // The caller's onActivityResult later receives requestCode together with the result
            // that gotoSave sets.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3942, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3942, new Class[0], View.class);
        }
        // Every row is looked up from this one inflated tree, so the layout must contain each id
        // used below, or findViewById returns null.
        View view = View.inflate(this, R.layout.fragment_biz_qualification_edit, null);

        auditStateView = view.findViewById(R.id.item_audit_state);

        typeLayout = view.findViewById(R.id.layout_type);
        companyNameLayout = view.findViewById(R.id.layout_company_name);
        legalPersonLayout = view.findViewById(R.id.layout_company_legal_person);
        typeNumberLayout = view.findViewById(R.id.layout_type_number);
        companyAddressLayout = view.findViewById(R.id.layout_company_address);
        validTimeLayout = view.findViewById(R.id.layout_valid_time);
        // Hides the valid-time row's line view, the only row whose line is changed here.
        validTimeLayout.getLine().setVisibility(View.GONE);
        photoLayout = view.findViewById(R.id.layout_photo);
        // Tags the photo list with code 1, which is the value onActivityResult matches on. If the
        // two differ, picked photos are never uploaded.
        photoLayout.getRvContent().setRequestCode(QUALIFICATION_PHOTO_REQUEST_CODE);
        // Deleting a photo from the list calls back into onDelete on this activity.
        photoLayout.getRvContent().setOnDeleteListener(this);
        tvExample = view.findViewById(R.id.tv_auth_example);

        bnSave = view.findViewById(R.id.bn_save);

        // Only these four views get click listeners. The four text rows report through
        // itemAfterTextChanged instead, and showBizView registers that watcher on them.
        typeLayout.setOnClickListener(this);
        validTimeLayout.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        bnSave.setOnClickListener(this);
        return view;
    }


    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3943, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3943, new Class[0], String.class);
        }
        return ResUtil.getStringRes(R.string.retail_title_biz_qualification_edit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3944, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3944, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // initVariable must run before initView, because initView hands entity to the presenter
        // when nothing was saved.
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3945, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3945, new Class[0], Void.TYPE);
        } else if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is absent, which leaves entity
            // null.
            entity = (BizQualificationEntity) getIntent().getSerializableExtra(BIZ_QUALIFICATION_ENTITY);
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3946, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3946, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The presenter receives this activity as its UI and reports back only through the
        // interface methods further down.
        presenter = new PresenterBizQualificationEdit(this);
        // A recreated activity starts the presenter from the saved edited entity under the _NEW
        // key when one is present, and otherwise from the intent's entity.
        if (savedInstanceState != null) {
            // Bundle.get returns Object, so the value is cast back. It is absent when the activity
            // was recreated before any save.
            BizQualificationEntity saved = (BizQualificationEntity) savedInstanceState.get(BIZ_QUALIFICATION_ENTITY_NEW);
            presenter.init(saved != null ? saved : entity);
        } else {
            presenter.init(entity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the edits so far, which initView hands back to the presenter on recreation.
        outState.putSerializable(BIZ_QUALIFICATION_ENTITY_NEW, presenter.getEntity());
    }

    @Override
    public void onDelete(ImageItem2 item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 3947, new Class[]{ImageItem2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 3947, new Class[]{ImageItem2.class}, Void.TYPE);
            return;
        }
        // The deleted item is not passed on. The presenter is called with null and decides what
        // the photo list now holds.
        presenter.updateQualificationPhotos(null);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3948, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3948, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the ids registered in createContentView arrive here. Any other id falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.layout_type:
                // Sends the type of the caller's entity. The presenter answers with gotoTypeView
                // to open the type wheel.
                presenter.clickQualificationType(entity.getType());
                break;
            case R.id.layout_valid_time:
                presenter.clickValidTime();
                break;
            case R.id.tv_auth_example:
                presenter.clickExample();
                break;
            case R.id.bn_save:
                // Saving also uses the caller's entity. The outcome comes back through gotoSave.
                presenter.clickSave(entity);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemAfterTextChanged(View view, Editable s) {
        if (PatchProxy.isSupport(new Object[]{view, s}, this, changeQuickRedirect, false, 3949, new Class[]{View.class, Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, s}, this, changeQuickRedirect, false, 3949, new Class[]{View.class, Editable.class}, Void.TYPE);
            return;
        }
        // The cases match the row layout ids, so view is the ItemTvEdLayout row that registered
        // this watcher. Every change sends the full current text to the matching presenter setter.
        switch (view.getId()) {
            case R.id.layout_company_name:
                presenter.updateCompanyName(s.toString());
                break;
            case R.id.layout_company_legal_person:
                presenter.updateLegalPerson(s.toString());
                break;
            case R.id.layout_company_address:
                presenter.updateCompanyAddress(s.toString());
                break;
            case R.id.layout_type_number:
                presenter.updateQualificationTypeNumber(s.toString());
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 3950, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 3950, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case QUALIFICATION_PHOTO_REQUEST_CODE:
                // A cancelled picker or a missing result intent is ignored. Otherwise the
                // "imagelist" string extra goes to the presenter unparsed, and it may be null if
                // that extra is absent.
                if (resultCode == RESULT_OK && null != data) {
                    presenter.uploadPhotos(data.getStringExtra("imagelist"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelClick(CustomDialog2 dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, this, changeQuickRedirect, false, 3951, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, this, changeQuickRedirect, false, 3951, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
            return;
        }
        // Cancel on a dialog that uses this activity as its DialogClickListener closes the screen.
        // OK only dismisses the dialog.
        finish();
    }

    @Override
    public void onOkClick(CustomDialog2 dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, this, changeQuickRedirect, false, 3952, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, this, changeQuickRedirect, false, 3952, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3953, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3953, new Class[0], Void.TYPE);
            return;
        }
        // Leaving is not decided here. In the code shown, the screen finishes only through
        // gotoBack, gotoSave or onCancelClick.
        presenter.clickBack(entity);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3954, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3954, new Class[0], Void.TYPE);
            return;
        }
        // Routes hardware back to the same presenter check as the title-bar back button.
        // super.onBackPressed is never called, so back alone does not close the screen.
        onLeftClick();
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3955, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3955, new Class[0], Void.TYPE);
            return;
        }
        // Exposes the base class loader through the presenter's UI interface. hideLoading below
        // does the same for hiding it.
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3956, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3956, new Class[0], Void.TYPE);
            return;
        }
        super.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 3957, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 3957, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Presenter messages are shown as a short alert rather than in a row of this screen.
        AlertMessage.show(msg);
    }

    @Override
    public void showBizView(boolean isShowRejectReason, String rejectReason, String bizType, boolean isShowExample, String companyName, String legalPerson, String companyAddress, String number, String validTime, List<ImageItem2> photos) {
        // Booleans are boxed as Byte 1 or 0 in the argument array while the Class array declares
        // Boolean.TYPE. Keep this form when adding boolean parameters.
        if (PatchProxy.isSupport(new Object[]{new Byte(isShowRejectReason ? (byte) 1 : (byte) 0), rejectReason, bizType, new Byte(isShowExample ? (byte) 1 : (byte) 0), companyName, legalPerson, companyAddress, number, validTime, photos}, this, changeQuickRedirect, false, 3958, new Class[]{Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShowRejectReason ? (byte) 1 : (byte) 0), rejectReason, bizType, new Byte(isShowExample ? (byte) 1 : (byte) 0), companyName, legalPerson, companyAddress, number, validTime, photos}, this, changeQuickRedirect, false, 3958, new Class[]{Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE);
            return;
        }
        // The audit view is always set to the Refuse state with the given reason.
        // isShowRejectReason only controls whether it is visible.
        auditStateView.setVisibility(isShowRejectReason ? View.VISIBLE : View.GONE);
        auditStateView.setState(AuditState.Refuse, rejectReason);

        typeLayout.getTvContent().setText(bizType);
        tvExample.setVisibility(isShowExample ? View.VISIBLE : View.GONE);
        companyNameLayout.setContentText(companyName);
        companyNameLayout.setItemTextWatcher(this);
        legalPersonLayout.setContentText(legalPerson);
        legalPersonLayout.setItemTextWatcher(this);
        companyAddressLayout.setContentText(companyAddress);
        companyAddressLayout.setItemTextWatcher(this);
        typeNumberLayout.setContentText(number);
        typeNumberLayout.setItemTextWatcher(this);
        validTimeLayout.getTvContent().setText(validTime);
        // The photo list is re-initialised and then given the photos along with the request code,
        // so a fresh picker launch still reports under code 1.
        photoLayout.getRvContent().init();
        photoLayout.getRvContent().setData(photos, QUALIFICATION_PHOTO_REQUEST_CODE);
    }

    @Override
    public void showType(String bizType) {
        if (PatchProxy.isSupport(new Object[]{bizType}, this, changeQuickRedirect, false, 3959, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bizType}, this, changeQuickRedirect, false, 3959, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Updates only the type text, used after the presenter accepts a new type without
        // redrawing the whole form.
        typeLayout.getTvContent().setText(bizType);
    }

    @Override
    public void showValidTime(String validTime) {
        if (PatchProxy.isSupport(new Object[]{validTime}, this, changeQuickRedirect, false, 3960, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{validTime}, this, changeQuickRedirect, false, 3960, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Updates only the valid-time text, used after a date is picked.
        validTimeLayout.getTvContent().setText(validTime);
    }

    @Override
    public void showExample(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3961, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3961, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The example link can be shown or hidden independently, for instance when the chosen type
        // changes.
        tvExample.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoTypeView(List<QualificationType> qualificationTypes, QualificationType qualificationType) {
        if (PatchProxy.isSupport(new Object[]{qualificationTypes, qualificationType}, this, changeQuickRedirect, false, 3962, new Class[]{List.class, QualificationType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qualificationTypes, qualificationType}, this, changeQuickRedirect, false, 3962, new Class[]{List.class, QualificationType.class}, Void.TYPE);
        } else {
            // Opens a wheel over the given types with qualificationType as the current choice. The
            // OK listener receives the picked entry in item.
            DialogUtil.showQualificationWheel(this, qualificationTypes, qualificationType,
                    ResUtil.getStringRes(R.string.tip_dialog_ok), new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object... item) {
                            // Inside these listeners, this is the anonymous listener rather than
                            // the activity. The nested listeners take ids 3935 to 3940, below the
                            // activity's own ids.
                            if (PatchProxy.isSupport(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3935, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3935, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                            // item[0] must be a QualificationType, or the cast throws
                            // ClassCastException. The dialog is dismissed before the presenter is
                            // updated.
                            presenter.updateQualificationType((QualificationType) item[0]);
                        }
                    },
                    ResUtil.getStringRes(R.string.tip_dialog_cancel), new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object... item) {
                            if (PatchProxy.isSupport(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3936, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3936, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void gotoValidTime(boolean validLongTerm, long validTime) {
        if (PatchProxy.isSupport(new Object[]{new Byte(validLongTerm ? (byte) 1 : (byte) 0), new Long(validTime)}, this, changeQuickRedirect, false, 3963, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(validLongTerm ? (byte) 1 : (byte) 0), new Long(validTime)}, this, changeQuickRedirect, false, 3963, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // The wheel receives validTime multiplied by 1000, so a presenter value of 1700000000
            // reaches the wheel as 1700000000000. validLongTerm is passed through unchanged.
            DialogUtil.showDateWheel(this, validLongTerm, validTime * 1000L,
                    ResUtil.getStringRes(R.string.tip_dialog_ok), new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object... item) {
                            if (PatchProxy.isSupport(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3937, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3937, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                            // The picked value arrives as item[0] and must be a Long, or the cast
                            // throws ClassCastException. It goes to the presenter exactly as the
                            // wheel returned it.
                            presenter.updateValidTime((Long) item[0]);
                        }
                    },
                    ResUtil.getStringRes(R.string.tip_dialog_cancel), new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object... item) {
                            if (PatchProxy.isSupport(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3938, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3938, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void gotoExample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3964, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3964, new Class[0], Void.TYPE);
        } else {
            // The second argument is passed as a fixed 2. It is used only by the example screen.
            AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 2);
        }
    }

    @Override
    public void showPhotoView(List<ImageItem2> photos) {
        if (PatchProxy.isSupport(new Object[]{photos}, this, changeQuickRedirect, false, 3965, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{photos}, this, changeQuickRedirect, false, 3965, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Hands the presenter's current list to the photo row without the init call that
        // showBizView makes first.
        photoLayout.getRvContent().setPhotos(photos);
    }

    @Override
    public void gotoSave(boolean isSuccess, BizQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 3966, new Class[]{Boolean.TYPE, BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 3966, new Class[]{Boolean.TYPE, BizQualificationEntity.class}, Void.TYPE);
            return;
        }
        // On success the caller gets RESULT_OK and the saved entity under
        // BIZ_QUALIFICATION_ENTITY_NEW. On failure it gets RESULT_CANCELED with no data. The
        // screen closes in both cases.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra(BIZ_QUALIFICATION_ENTITY_NEW, entity);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void gotoBack(boolean hasDraftChange) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasDraftChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3967, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasDraftChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3967, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (hasDraftChange) {
            // With unsubmitted edits, a prompt asks before leaving. The first button only
            // dismisses the prompt and keeps the screen open. The second dismisses it and
            // finishes. No result is set, so the caller sees Android's default RESULT_CANCELED.
            DialogUtil.showTvNormal(this, 2130903293, "您所编辑的内容还未提交审核，确认离开此页面吗", "留下", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(CustomDialog2 dialog, Object[] item) {
                    if (PatchProxy.isSupport(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3939, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3939, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                        return;
                    }
                    dialog.dismiss();
                }
            }, "离开", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(CustomDialog2 dialog, Object[] item) {
                    if (PatchProxy.isSupport(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3940, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, item}, this, changeQuickRedirect, false, 3940, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                        return;
                    }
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3968, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3968, new Class[0], Void.TYPE);
            return;
        }
        // The presenter is released after the base class tears down and is then set to null. From
        // that point, any call into the presenter would fail.
        super.onDestroy();
        presenter.onDestory();
        presenter = null;
    }
}
