/*
 * Lets the user edit a main qualification record and hand it back to the page that opened it.
 * startForResult passes the entity in the intent, and onCreate gives it (or, after recreation, the
 * copy kept in onSaveInstanceState) to PresenterMainQualificationEdit, which fills the screen
 * through UI callbacks such as showMainView. Text changes, clicks, photo picks and deletions go to
 * the presenter as update, click and upload calls. The presenter answers with show and goto calls.
 * gotoSave and gotoBack decide the result code, and whether a leave-confirmation dialog appears,
 * before finish.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout$TextWatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterMainQualificationEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.AuditState;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemAuditView;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.util.AlertMessage;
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
 * 主体资质信息修改页
 */
public class ActivityMainQualificationEdit extends BaseTitleActivity implements View.OnClickListener, PresenterMainQualificationEdit.UI, ItemTvEdLayout$TextWatcher
        , DialogClickListener, TitleBarListener, PhotoDeleteListener {

    /**
     * Static Robust patch slot shared by all instances. Most methods below first ask
     * PatchProxy.isSupport with their own index: 3985 to 4012 in this class and 3979 to 3984 in
     * the anonymous dialog listeners. When a patch answers, the call goes to accessDispatch and
     * the body is skipped, so edits to a body have no effect while a patch for that index is
     * loaded. Boolean arguments are handed over as bytes 1 or 0.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 照片选择的请求码
     */
    private static final int QUALIFICATION_PHOTO_REQUEST_CODE = 1;

    private static final String TAG = ActivityMainQualificationEdit.class.getSimpleName();

    /**
     * key, 保存实例及返回结果需要
     */
    public static final String MAIN_QUALIFICATION_ENTITY_NEW = "MainQualificationEntityNew";

    /**
     * 父页面， 传递过来的主体资质实体
     */
    private MainQualificationEntity entity;

    /**
     * 主体资质 主要编辑
     */
    PresenterMainQualificationEdit presenter;

    /**
     * Views
     */
    private ItemAuditView auditStateView;
    /**
     * These views are assigned only in createContentView and are read by the UI callbacks. The
     * four ItemTvEdLayout rows report edits through itemAfterTextChanged once showMainView has
     * attached the watcher.
     */
    private ItemTvTvLayout typeLayout;
    private ItemTvEdLayout companyNameLayout;
    private ItemTvEdLayout legalPersonLayout;
    private ItemTvEdLayout companyAddressLayout;
    private ItemTvEdLayout typeNumberLayout;
    private ItemTvTvLayout validTimeLayout;
    private ItemTvRvLayout photoLayout;
    private TextView tvExample;
    private Button bnSave;


    /**
     * 跳转方法
     *
     * @param requestCode 请求码
     * @param activity    发起跳转的activity
     * @param entity      父页面数据
     */
    public static void startForResult(int requestCode, Activity activity, MainQualificationEntity entity) {

        // The static starter passes null where instance methods pass this, and true as the static
        // flag.
        if (PatchProxy.isSupport(new Object[]{requestCode, activity, entity}, null, changeQuickRedirect, true, 3985, new Class[]{int.class, Activity.class, MainQualificationEntity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, activity, entity}, null, changeQuickRedirect, true, 3985, new Class[]{int.class, Activity.class, MainQualificationEntity.class}, void.class);
            return;
        }

        Intent intent = new Intent(activity, ActivityMainQualificationEdit.class);
        // The extra key must match the one initVariable reads back with getSerializableExtra. The
        // entity travels as a Serializable, as the putSerializable call in onSaveInstanceState
        // also requires.
        intent.putExtra("MainQualificationEntity", entity);
        // The page's outcome returns to the caller's onActivityResult under requestCode. gotoSave
        // chooses between RESULT_OK with the edited entity and RESULT_CANCELED.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View createContentView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3986, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3986, new Class[0], View.class);
        }

        // Inflates the page layout with no parent. Every id looked up below must exist in it, or
        // the cast field is null and calls such as getLine() or getRvContent() right after it
        // throw.
        View rootView = View.inflate(this, 2130903167, null);
        //根据ID初始化View
        auditStateView = (ItemAuditView) rootView.findViewById(2131690199);
        typeLayout = (ItemTvTvLayout) rootView.findViewById(2131690191);
        companyNameLayout = (ItemTvEdLayout) rootView.findViewById(2131690192);
        legalPersonLayout = (ItemTvEdLayout) rootView.findViewById(2131690193);
        typeNumberLayout = (ItemTvEdLayout) rootView.findViewById(2131690195);
        companyAddressLayout = (ItemTvEdLayout) rootView.findViewById(2131690194);
        validTimeLayout = (ItemTvTvLayout) rootView.findViewById(2131690196);
        // The validity row is the only row whose line view is hidden here.
        validTimeLayout.getLine().setVisibility(View.GONE);
        photoLayout = (ItemTvRvLayout) rootView.findViewById(2131690198);
        // Tags the photo grid with QUALIFICATION_PHOTO_REQUEST_CODE, so picker results come back
        // to onActivityResult under that code. showMainView passes the same code again with
        // setData.
        photoLayout.getRvContent().setRequestCode(QUALIFICATION_PHOTO_REQUEST_CODE);
        // Any deletion in the grid is reported to onDelete.
        photoLayout.getRvContent().setOnDeleteListener(this);
        tvExample = (TextView) rootView.findViewById(2131690197);
        bnSave = (Button) rootView.findViewById(2131690189);
        //设置点击事件
        typeLayout.setOnClickListener(this);
        validTimeLayout.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        bnSave.setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getMidText() {
        // The title comes from a string resource unless a patch supplies it.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3987, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3987, new Class[0], String.class) : ResUtil.getStringRes(2131231299);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3988, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3988, new Class[]{Bundle.class}, void.class);
            return;
        }

        // super.onCreate runs first. initVariable must then come before initView, because initView
        // hands the entity it reads to the presenter; swapping them would give the presenter null
        // on a fresh start.
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
    }

    /**
     * 变量初始化
     */
    private void initVariable() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3989, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3989, new Class[0], void.class);
            return;
        }

        // With no intent, or no extra under that key, entity stays null. That null then reaches
        // presenter.init and the later onClick and onLeftClick calls.
        if (getIntent() != null)
            entity = (MainQualificationEntity) getIntent().getSerializableExtra("MainQualificationEntity");
    }

    /**
     * 页面初始化
     * ，判断是否保存实例
     *
     * @param savedInstanceState 保存的实例状态
     */
    private void initView(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3990, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3990, new Class[]{Bundle.class}, void.class);
            return;
        }

        // A new presenter is built on every onCreate with this activity as its UI. After
        // recreation, nothing of the earlier presenter survives except what onSaveInstanceState
        // stored.
        presenter = new PresenterMainQualificationEdit(this);
        // After recreation the presenter is restored from the copy under
        // MAIN_QUALIFICATION_ENTITY_NEW when one is present, so in-progress edits win over the
        // intent's entity. Otherwise it begins from the entity the parent page passed in.
        if (savedInstanceState != null) {
            MainQualificationEntity saved = (MainQualificationEntity) savedInstanceState.get(MAIN_QUALIFICATION_ENTITY_NEW);
            presenter.init(saved != null ? saved : entity);
        } else {
            presenter.init(entity);
        }
    }

    /**
     * Stores presenter.getEntity() under the same key that gotoSave uses for the result extra, so
     * both places carry the presenter's edited entity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the edits so far, which initView hands back to the presenter on recreation.
        outState.putSerializable(MAIN_QUALIFICATION_ENTITY_NEW, presenter.getEntity());
    }

    /**
     * 照片数据改变监听
     *
     * @param imageItem 返回 删除的图片
     */
    @Override
    public void onDelete(ImageItem2 imageItem) {

        if (PatchProxy.isSupport(new Object[]{imageItem}, this, changeQuickRedirect, false, 3991, new Class[]{ImageItem2.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{imageItem}, this, changeQuickRedirect, false, 3991, new Class[]{ImageItem2.class}, void.class);
            return;
        }

        // The removed item is not passed on. Whichever photo was deleted, the presenter is called
        // with null, and the photo list is left to it.
        presenter.updateQualificationPhotos(null);
    }

    @Override
    public void onClick(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3992, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3992, new Class[]{View.class}, void.class);
            return;
        }

        // The case values are the ids looked up for typeLayout, validTimeLayout, tvExample and
        // bnSave in createContentView. Clicks on any other view fall to the default and do
        // nothing.
        switch (view.getId()) {
            case 2131690191:    //资质类别
                // Both this call and clickSave receive the entity from initVariable, the one the
                // parent passed, rather than presenter.getEntity(). After recreation that is still
                // the intent's copy, while the presenter holds the restored edits.
                presenter.clickQualificationType(entity.getType());
                break;
            case 2131690196:    //有效期限
                presenter.clickValidTime();
                break;
            case 2131690197:    //示例
                presenter.clickExample();
                break;
            case 2131690189:    //保存
                presenter.clickSave(entity);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemAfterTextChanged(View view, Editable s) {

        if (PatchProxy.isSupport(new Object[]{view, s}, this, changeQuickRedirect, false, 3993, new Class[]{View.class, Editable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, s}, this, changeQuickRedirect, false, 3993, new Class[]{View.class, Editable.class}, void.class);
            return;
        }

        // Every text change sends the row's whole current text to the matching presenter update,
        // not just the changed part. The ids are those of the four ItemTvEdLayout rows, and any
        // other id is ignored because no case matches.
        switch (view.getId()) {
            case 2131690192:    //公司名称
                presenter.updateCompanyName(s.toString());
                break;
            case 2131690193:    //法人姓名
                presenter.updateLegalPerson(s.toString());
                break;
            case 2131690194:    //公司地址
                presenter.updateCompanyAddress(s.toString());
                break;
            case 2131690195:    //证件号码
                presenter.updateQualificationTypeNumber(s.toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 3994, new Class[]{int.class, int.class, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 3994, new Class[]{int.class, int.class, Intent.class}, void.class);
            return;
        }

        // super runs first so the base activity still sees every result, including those for other
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case QUALIFICATION_PHOTO_REQUEST_CODE:    //照片选择
                // A cancelled pick or a null intent changes nothing. Otherwise the imagelist
                // extra, read as one string, goes unchanged to uploadPhotos; getStringExtra gives
                // null there if the picker set no such extra.
                if (resultCode == RESULT_OK && data != null)
                    presenter.uploadPhotos(data.getStringExtra("imagelist"));
                break;
            default:
                break;

        }
    }

    @Override
    public void onCancelClick(CustomDialog2 customDialog2, View view) {

        if (PatchProxy.isSupport(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 3995, new Class[]{CustomDialog2.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 3995, new Class[]{CustomDialog2.class, View.class}, void.class);
            return;
        }

        // A cancel from a dialog that reports to this DialogClickListener closes the page
        // outright. Nothing sets a result here, so the caller sees RESULT_CANCELED unless a result
        // was set earlier.
        finish();
    }

    @Override
    public void onOkClick(CustomDialog2 customDialog2, View view) {

        if (PatchProxy.isSupport(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 3996, new Class[]{CustomDialog2.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 3996, new Class[]{CustomDialog2.class, View.class}, void.class);
            return;
        }

        // Unlike cancel, OK only dismisses the dialog and keeps the page open.
        customDialog2.dismiss();
    }

    /**
     * ActionBar 返回按钮点击事件
     */
    @Override
    public void onLeftClick() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3997, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3997, new Class[0], void.class);
            return;
        }

        // The presenter decides what leaving means and answers with gotoBack, which finishes
        // either at once or after a confirmation.
        presenter.clickBack(entity);
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3998, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3998, new Class[0], void.class);
            return;
        }

        // super.onBackPressed is never called. The page therefore closes only through a finish
        // call in gotoBack, gotoSave or onCancelClick.
        onLeftClick(); //拦截返回键
    }

    /**
     * ======================================
     * 持有UI
     * =======================================
     */

    @Override
    public void showLoading() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3999, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3999, new Class[0], void.class);
            return;
        }

        // A pass-through that satisfies the UI interface and gives the patch hook a slot; the
        // behaviour comes from BaseTitleActivity.
        super.showLoading();
    }

    @Override
    public void hideLoading() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4000, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4000, new Class[0], void.class);
            return;
        }

        // Same pass-through as showLoading.
        super.hideLoading();
    }

    @Override
    public void showMessage(String message) {

        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4001, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4001, new Class[]{String.class}, void.class);
            return;
        }

        // Presenter messages are shown through AlertMessage rather than through a CustomDialog2.
        AlertMessage.show(message);
    }

    @Override
    public void showMainView(boolean visibility, String auditReason, String type, boolean visibilityExample, String companyName, String legalPerson, String companyAddress, String typeNumber, String validTime, List<ImageItem2> imagePic) {

        if (PatchProxy.isSupport(new Object[]{visibility ? (byte) 1 : (byte) 0, auditReason, type, visibilityExample ? (byte) 1 : (byte) 0, companyName, legalPerson, companyAddress, typeNumber, validTime, imagePic}, this, changeQuickRedirect, false, 4002, new Class[]{Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{visibility ? (byte) 1 : (byte) 0, auditReason, type, visibilityExample ? (byte) 1 : (byte) 0, companyName, legalPerson, companyAddress, typeNumber, validTime, imagePic}, this, changeQuickRedirect, false, 4002, new Class[]{Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, void.class);
            return;
        }

        // The audit banner is always put in the Refuse state with the given reason. The visibility
        // flag only decides whether the banner is shown at all.
        auditStateView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        auditStateView.setState(AuditState.Refuse, auditReason);
        typeLayout.getTvContent().setText(type);
        tvExample.setVisibility(visibilityExample ? View.VISIBLE : View.GONE);
        // Each row gets its text before this activity is attached as its watcher, so on the first
        // call the initial fill happens with no watcher from here registered. On a repeat call,
        // the watcher attached earlier is already in place while the text is set.
        companyNameLayout.setContentText(companyName);
        companyNameLayout.setItemTextWatcher(this);
        legalPersonLayout.setContentText(legalPerson);
        legalPersonLayout.setItemTextWatcher(this);
        companyAddressLayout.setContentText(companyAddress);
        companyAddressLayout.setItemTextWatcher(this);
        typeNumberLayout.setContentText(typeNumber);
        typeNumberLayout.setItemTextWatcher(this);
        validTimeLayout.getTvContent().setText(validTime);
        // The grid is cleared before setData, so a repeated showMainView replaces the photos
        // rather than adding to them.
        photoLayout.getRvContent().clearPhotos();
        photoLayout.getRvContent().setData(imagePic, QUALIFICATION_PHOTO_REQUEST_CODE);
    }

    @Override
    public void showType(String type) {

        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 4003, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 4003, new Class[]{String.class}, void.class);
            return;
        }

        // Refreshes only the type text and leaves the other rows as they are.
        typeLayout.getTvContent().setText(type);
    }

    @Override
    public void showValidTime(String validTime) {

        if (PatchProxy.isSupport(new Object[]{validTime}, this, changeQuickRedirect, false, 4004, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{validTime}, this, changeQuickRedirect, false, 4004, new Class[]{String.class}, void.class);
            return;
        }

        // Same single-row refresh, for the validity text.
        validTimeLayout.getTvContent().setText(validTime);
    }

    @Override
    public void showPhotoView(List<ImageItem2> data) {

        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4005, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4005, new Class[]{List.class}, void.class);
            return;
        }

        // Updates the grid through setPhotos, with neither the clear nor the request code that
        // showMainView uses.
        photoLayout.getRvContent().setPhotos(data);
    }

    @Override
    public void gotoValidTime(boolean isEffective, long validTime) {

        if (PatchProxy.isSupport(new Object[]{isEffective ? (byte) 1 : (byte) 0, validTime}, this, changeQuickRedirect, false, 4006, new Class[]{Boolean.TYPE, Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{isEffective ? (byte) 1 : (byte) 0, validTime}, this, changeQuickRedirect, false, 4006, new Class[]{Boolean.TYPE, Long.TYPE}, void.class);
            return;
        }

        // The picker gets validTime scaled by 1000, so 1500000000 becomes 1500000000000. The
        // confirm listener hands data[0] to updateValidTime exactly as the picker returns it, and
        // the cancel listener only dismisses.
        DialogUtil.showDateWheel(this, isEffective, validTime * 1000, ResUtil.getStringRes(2131231386), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog, Object... data) {

                        if (PatchProxy.isSupport(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3979, new Class[]{CustomDialog2.class, Object[].class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3979, new Class[]{CustomDialog2.class, Object[].class}, void.class);
                            return;
                        }

                        dialog.dismiss();
                        // data[0] must be a Long or the cast throws ClassCastException. Because
                        // dismiss runs first, the dialog closes even in that case.
                        presenter.updateValidTime((Long) data[0]);
                    }
                }
                , ResUtil.getStringRes(2131230906)
                , new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog, Object... data) {

                        if (PatchProxy.isSupport(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3980, new Class[]{CustomDialog2.class, Object[].class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3980, new Class[]{CustomDialog2.class, Object[].class}, void.class);
                            return;
                        }

                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showExample(boolean visibility) {

        if (PatchProxy.isSupport(new Object[]{visibility ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4007, new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{visibility ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4007, new Class[]{Boolean.TYPE}, void.class);
            return;
        }

        // Toggles the example link alone; showMainView sets the same view from its
        // visibilityExample flag.
        tvExample.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoTypeView(List<QualificationType> list, QualificationType type) {

        if (PatchProxy.isSupport(new Object[]{list, type}, this, changeQuickRedirect, false, 4008, new Class[]{List.class, QualificationType.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{list, type}, this, changeQuickRedirect, false, 4008, new Class[]{List.class, QualificationType.class}, void.class);
            return;
        }

        // Uses the same two-button pattern as gotoValidTime, giving the wheel the list and the
        // current type. Confirm dismisses and passes data[0], cast to QualificationType, to
        // updateQualificationType; the other button only dismisses.
        DialogUtil.showQualificationWheel(this, list, type, ResUtil.getStringRes(2131231386)
                , new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog, Object... data) {

                        if (PatchProxy.isSupport(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3981, new Class[]{CustomDialog2.class, Object[].class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3981, new Class[]{CustomDialog2.class, Object[].class}, void.class);
                            return;
                        }

                        dialog.dismiss();
                        presenter.updateQualificationType((QualificationType) data[0]);
                    }
                }, ResUtil.getStringRes(2131230906), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog2 dialog, Object... data) {

                        if (PatchProxy.isSupport(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3982, new Class[]{CustomDialog2.class, Object[].class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3982, new Class[]{CustomDialog2.class, Object[].class}, void.class);
                            return;
                        }

                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void gotoExample() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4009, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4009, new Class[0], void.class);
            return;
        }

        AuthenticationExampleActivity.startAuthenticationExampleAativity(this,1);
    }

    @Override
    public void gotoSave(boolean hasChanges, MainQualificationEntity entity) {

        if (PatchProxy.isSupport(new Object[]{hasChanges ? (byte) 1 : (byte) 0, entity}, this, changeQuickRedirect, false, 4010, new Class[]{Boolean.TYPE, MainQualificationEntity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{hasChanges ? (byte) 1 : (byte) 0, entity}, this, changeQuickRedirect, false, 4010, new Class[]{Boolean.TYPE, MainQualificationEntity.class}, void.class);
            return;
        }

        // The entity parameter comes from the presenter and shadows the field read from the
        // intent. With changes, it goes back under MAIN_QUALIFICATION_ENTITY_NEW with RESULT_OK.
        // Without changes, RESULT_CANCELED is set with no data, so a caller finds the extra only
        // on RESULT_OK. Both paths finish the page.
        if (hasChanges) {
            Intent intent = new Intent();
            intent.putExtra(MAIN_QUALIFICATION_ENTITY_NEW, entity);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void gotoBack(boolean isUpdate) {

        if (PatchProxy.isSupport(new Object[]{isUpdate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4011, new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{isUpdate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4011, new Class[]{Boolean.TYPE}, void.class);
            return;
        }

        // With unsaved edits, a two-button confirmation appears: the first button only dismisses
        // and keeps the page, the second dismisses and finishes. Without edits, the page finishes
        // at once. Neither path sets a result.
        if (isUpdate) {
            DialogUtil.showTvNormal(this, 2130903293, "\u60a8\u6240\u7f16\u8f91\u7684\u5185\u5bb9\u8fd8\u672a\u63d0\u4ea4\u5ba1\u6838\uff0c\u786e\u8ba4\u79bb\u5f00\u6b64\u9875\u9762\u5417"
                    , "\u7559\u4e0b", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object[] data) {

                            if (PatchProxy.isSupport(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3983, new Class[]{CustomDialog2.class, Object[].class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3983, new Class[]{CustomDialog2.class, Object[].class}, void.class);
                                return;
                            }

                            dialog.dismiss();
                        }
                    }
                    , "\u79bb\u5f00"
                    , new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object[] data) {

                            if (PatchProxy.isSupport(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3984, new Class[]{CustomDialog2.class, Object[].class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, data}, this, changeQuickRedirect, false, 3984, new Class[]{CustomDialog2.class, Object[].class}, void.class);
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

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4012, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4012, new Class[0], void.class);
            return;
        }

        super.onDestroy();
        // The presenter is told to release after super.onDestroy and the reference is then
        // dropped. A new presenter is built only by a fresh onCreate.
        presenter.onDestory();
        presenter = null;
    }
}
