/*
 * Lets the user edit a qualification address in a text box and hands the result back to the
 * caller. startForResult sends in the current address, or an empty string when there is none, and
 * initVariable keeps it as the untouched original. initView creates a
 * PresenterQualificationAddressEdit and seeds it with that original, or, after recreation, with
 * the edited text saved by onSaveInstanceState. Each edit reaches the presenter through
 * afterTextChanged and updateAddress. Save, the title's left button and back all call the
 * presenter with the original, and it answers through showView, gotoSave or gotoBack.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterQualificationAddressEdit$UI;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterQualificationAddressEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class ActivityQualificationAddressEdit extends BaseTitleActivity implements TextWatcher, View.OnClickListener, PresenterQualificationAddressEdit$UI, OnCancelClickListener, OnOkClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActivityQualificationAddressEdit.class.getSimpleName();

    private Button bnSave;
    private EditText edContent;
    private TextView tvCount;

    /**
     * Keys for intents and bundles. QUALIFICATION_ADDRESS carries the original address into the
     * screen. QUALIFICATION_ADDRESS_NEW carries the edited address out in the result and across
     * saved instance state.
     */
    public static final String QUALIFICATION_ADDRESS = "QualificationAddress";
    public static final String QUALIFICATION_ADDRESS_NEW = "QualificationAddressNew";

    /**
     * Denominator of the character counter. For example, 12 characters display as 12/100.
     */
    private static final int maxCount = 100;

    /**
     * Original address from the intent. Only initVariable assigns it and edits never overwrite it,
     * so save and back always hand the presenter the starting value.
     */
    private String address;



    private PresenterQualificationAddressEdit presenter;

    /**
     * Opens the editor for a result. The caller later receives either RESULT_OK with
     * QUALIFICATION_ADDRESS_NEW or RESULT_CANCELED.
     */
    public static void startForResult(int requestCode, Activity activity, String address) {
        if (PatchProxy.isSupport(new Object[]{requestCode,activity,address}, null, changeQuickRedirect, true, 4124,
                new Class[]{int.class,Activity.class,String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requestCode,activity,address}, null, changeQuickRedirect, true, 4124,
                    new Class[]{int.class,Activity.class,String.class}, void.class);
            return;
        }
        Intent intent = new Intent(activity, ActivityQualificationAddressEdit.class);
        // A null or empty address is sent as an empty string, so this path never puts null into
        // the extra.
        intent.putExtra(QUALIFICATION_ADDRESS, TextUtils.isEmpty(address) ? "" : address);
        activity.startActivityForResult(intent, requestCode);
    }



    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4125,
                new Class[]{}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4125,
                    new Class[]{}, View.class);
        }
        View view = View.inflate(this, R.layout.activity_qualification_address_edit, null);

        this.edContent = (EditText) view.findViewById(R.id.ed_content);
        this.tvCount = (TextView) view.findViewById(R.id.tv_count);
        this.bnSave =  (Button) view.findViewById(R.id.bn_save);

        // The save button starts out clickable. afterTextChanged later removes this listener or
        // sets it again, depending on whether the text is empty.
        bnSave.setOnClickListener(this);

        return view;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4126,
                new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4126,
                    new Class[]{}, String.class);
        }
        return ResUtil.getStringRes(R.string.title_address);
    }

    @Override
    public void completeTitleView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4127,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4127,
                    new Class[]{}, void.class);
            return;
        }

        // The right title button is labelled with the clear string; onRightClick empties the box.
        setRightText(ResUtil.getStringRes(R.string.clear));
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4128,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4128,
                    new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(savedInstanceState);

        // The original must be read before initView, because initView seeds the presenter with it
        // when there is no saved state.
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4129,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4129,
                    new Class[]{}, void.class);
            return;
        }

        // A missing intent leaves address null.
        if (getIntent() != null) {
            this.address = getIntent().getStringExtra(QUALIFICATION_ADDRESS);
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4130,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4130,
                    new Class[]{Bundle.class}, void.class);
            return;
        }

        presenter = new PresenterQualificationAddressEdit(this);

        // After recreation, such as a rotation, the saved edited text wins over the intent's
        // value, so unsaved edits survive. The original in address is still reread from the
        // intent, so the comparison base does not change.
        if (savedInstanceState != null) {
            presenter.init(savedInstanceState.getString(QUALIFICATION_ADDRESS_NEW));
        } else {
            presenter.init(address);
        }
    }



    @Override
    public void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4131,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4131,
                    new Class[]{View.class}, void.class);
            return;
        }
        switch (v.getId()) {
            case R.id.bn_save:
                // Passes the original address. The current text already lives in the presenter
                // through updateAddress.
                presenter.clickSave(address);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4132,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4132,
                    new Class[]{}, void.class);
            return;
        }

        // The presenter decides through gotoBack whether to leave at once or ask first.
        presenter.clickBack(address);
    }

    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4133,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4133,
                    new Class[]{}, void.class);
            return;
        }

        // Clearing the text fires afterTextChanged once showView has attached the watcher. That
        // sets the counter to 0/100 and removes the save listener.
        edContent.setText("");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4134,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4134,
                    new Class[]{}, void.class);
            return;
        }

        // The hardware back key goes through the same presenter check as the title's left button,
        // so unsaved edits are never dropped without the prompt.
        onLeftClick();
    }

    @Override
    public void onCancelClick(final CustomDialog2 dialog, final View view) {
        if (PatchProxy.isSupport(new Object[]{dialog,view}, this, changeQuickRedirect, false, 4135,
                new Class[]{CustomDialog2.class,View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog,view}, this, changeQuickRedirect, false, 4135,
                    new Class[]{CustomDialog2.class,View.class}, void.class);
            return;
        }
        // The cancel button of a CustomDialog2 that uses this activity as its listener closes the
        // whole page.
        finish();
    }

    @Override
    public void onOkClick(final CustomDialog2 dialog, final View view) {
        if (PatchProxy.isSupport(new Object[]{dialog,view}, this, changeQuickRedirect, false, 4136,
                new Class[]{CustomDialog2.class,View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog,view}, this, changeQuickRedirect, false, 4136,
                    new Class[]{CustomDialog2.class,View.class}, void.class);
            return;
        }
        // The OK button only dismisses the dialog and keeps the page open.
        dialog.dismiss();
    }





    /**
     * Only afterTextChanged does any work; the other two TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4137,
                new Class[]{Editable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 4137,
                    new Class[]{Editable.class}, void.class);
            return;
        }
        // Normalises the text to a non-null string. For example, typing abc gives a counter of
        // 3/100.
        String curAddress = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
        tvCount.setText(String.format(Locale.getDefault(), "%d/%d", curAddress.length(), ActivityQualificationAddressEdit.maxCount));

        // When the text is empty the button is marked selected and loses its listener, so taps do
        // nothing until text comes back. When there is text it is unselected and clickable again.
        bnSave.setSelected(TextUtils.isEmpty(s.toString()));
        bnSave.setOnClickListener(TextUtils.isEmpty(s.toString()) ? null : this);

        // Keeps the presenter's copy of the address in step with every change. This copy is what
        // gotoSave and onSaveInstanceState later use.
        presenter.updateAddress(curAddress);
    }


    @Override
    public void showView(final String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 4138,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 4138,
                    new Class[]{String.class}, void.class);
            return;
        }
        // The text is set before the watcher is attached, so filling in the initial value does not
        // call updateAddress or change the save button.
        edContent.setText(address);
        edContent.addTextChangedListener(this);
        // The counter is set here directly, because the watcher was not yet attached when the
        // initial text was set.
        tvCount.setText(String.format(Locale.getDefault(), "%d/%d", address.length(), ActivityQualificationAddressEdit.maxCount));
    }

    @Override
    public void gotoSave(final boolean hasChanged, final String address) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasChanged ? (byte) 1 : (byte) 0),address}, this, changeQuickRedirect, false, 4139,
                new Class[]{boolean.class,String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasChanged ? (byte) 1 : (byte) 0),address}, this, changeQuickRedirect, false, 4139,
                    new Class[]{boolean.class,String.class}, void.class);
            return;
        }
        // Only a changed address is returned, under QUALIFICATION_ADDRESS_NEW, with RESULT_OK.
        // Otherwise the caller gets RESULT_CANCELED and no data.
        if (hasChanged) {
            Intent intent = new Intent();
            intent.putExtra(QUALIFICATION_ADDRESS_NEW, address);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void gotoBack(final boolean hasChanged) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4140,
                new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4140,
                    new Class[]{boolean.class}, void.class);
            return;
        }
        // With unsaved edits, a dialog warns that the edited content has not been submitted for
        // review and asks whether to leave. The stay button only dismisses it; the leave button
        // dismisses it and finishes. With no change, the page closes at once.
        if (hasChanged) {
            DialogUtil.showTvNormal(this, R.layout.dialog_hint_yes_or_no, "您所编辑的内容还未提交审核，确认离开此页面吗", "留下", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(final CustomDialog2 dialog, final Object[] data) {
                    if (PatchProxy.isSupport(new Object[]{dialog,data}, this, changeQuickRedirect, false, 4122,
                            new Class[]{CustomDialog2.class,Object[].class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{dialog,data}, this, changeQuickRedirect, false, 4122,
                                new Class[]{CustomDialog2.class,Object[].class}, void.class);
                        return;
                    }
                    dialog.dismiss();
                }
            }, "离开", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(final CustomDialog2 dialog, final Object[] data) {
                    if (PatchProxy.isSupport(new Object[]{dialog,data}, this, changeQuickRedirect, false, 4123,
                            new Class[]{CustomDialog2.class,Object[].class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{dialog,data}, this, changeQuickRedirect, false, 4123,
                                new Class[]{CustomDialog2.class,Object[].class}, void.class);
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
    public void onSaveInstanceState(final Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 4141,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 4141,
                    new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onSaveInstanceState(outState);
        // Stores the presenter's current text under QUALIFICATION_ADDRESS_NEW, which initView
        // reads back when the activity is recreated.
        outState.putString(QUALIFICATION_ADDRESS_NEW, presenter.getAddress());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4142,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4142,
                    new Class[]{}, void.class);
            return;
        }
        super.onDestroy();

        // After the base class tears down, the presenter is told to clean up and the reference is
        // cleared. No callback may use presenter after this point.
        presenter.onDestory();
        presenter = null;
    }
}
