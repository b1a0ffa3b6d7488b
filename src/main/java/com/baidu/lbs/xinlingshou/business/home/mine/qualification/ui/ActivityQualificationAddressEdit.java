/*
 * Edits one address string and returns it to the caller as an activity result. The starting text
 * comes from the launch intent, or from the saved state after the activity is recreated, and is
 * passed to the presenter, which calls back into showView. Each edit is forwarded to the presenter
 * through updateAddress, so the presenter always holds the current text. Save and back presses go
 * to the presenter together with the address from the launch intent, and the presenter answers
 * through gotoSave or gotoBack.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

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

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterQualificationAddressEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;

import java.util.Locale;

public class ActivityQualificationAddressEdit extends BaseTitleActivity implements PresenterQualificationAddressEdit.UI
    , View.OnClickListener, TextWatcher, OnCancelClickListener, OnOkClickListener {
    public static final String QUALIFICATION_ADDRESS = "QualificationAddress";
    /**
     * Key used both for the result extra and for the in-progress text in the saved instance state.
     */
    public static final String QUALIFICATION_ADDRESS_NEW = "QualificationAddressNew";

    private static final String TAG = "ActivityQualificationAddressEdit";

    /**
     * Used only as the right side of the character counter; for example, 12 typed characters show
     * "12/100". Nothing in this class stops input past this value.
     */
    private static final int maxCount = 100;//地址的最大字数
    private EditText edContent;
    private TextView tvCount;
    private Button bnSave;
    private PresenterQualificationAddressEdit presenter;

    /**
     * Holds the intent value for the whole lifetime of the activity and is never changed by edits;
     * the edited text lives in the presenter.
     */
    private String address;//编辑之前初始地址

    public static void startForResult(int requestCode, Activity activity, String address) {
        Intent intent = new Intent(activity, ActivityQualificationAddressEdit.class);
        // Null or empty input is stored as "", so an activity started through this method never
        // reads a null extra.
        intent.putExtra(QUALIFICATION_ADDRESS, TextUtils.isEmpty(address)? "" : address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_qualification_address_edit, null);
        edContent = (EditText) view.findViewById(R.id.ed_content);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        bnSave = (Button) view.findViewById(R.id.bn_save);
        bnSave.setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.address);
    }

    @Override
    protected void completeTitleView() {
        setRightText(ResUtil.getStringRes(R.string.clean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        if(getIntent() != null) {
            address = getIntent().getStringExtra(QUALIFICATION_ADDRESS);
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterQualificationAddressEdit(this);
        // After recreation, the presenter is seeded with the text saved in onSaveInstanceState
        // rather than the original, so unsaved edits survive.
        if(savedInstanceState != null) {
            presenter.init(savedInstanceState.getString(QUALIFICATION_ADDRESS_NEW));
        } else {
            presenter.init(address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_save:
                // The presenter receives the original address, not the edited text, which it
                // already tracks through updateAddress.
                presenter.clickSave(address);
                break;
        }
    }

    @Override
    protected void onLeftClick() {
        presenter.clickBack(address);
    }

    @Override
    protected void onRightClick() {
        // Clearing the text fires afterTextChanged, which updates the counter, disables saving and
        // sends "" to the presenter.
        edContent.setText("");
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same presenter check as the title's left button,
        // so both can ask for confirmation before leaving.
        onLeftClick();
    }

    @Override
    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
        finish();
    }

    @Override
    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
        dialog.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = TextUtils.isEmpty(s.toString())? "" : s.toString();
        tvCount.setText(String.format(Locale.getDefault(), "%d/%d", value.length(), maxCount));
        // When the text is empty, the button is marked selected and its click listener is removed,
        // so pressing it does nothing until text is typed again.
        bnSave.setSelected(TextUtils.isEmpty(s.toString()));
        bnSave.setOnClickListener(TextUtils.isEmpty(s.toString())? null : this);
        presenter.updateAddress(value);
    }

    @Override
    public void showView(String address) {
        edContent.setText(address);
        // The watcher is attached after setText, so filling in the initial text does not call back
        // into presenter.updateAddress.
        edContent.addTextChangedListener(this);
        // address must be non-null here; length() is called on it directly.
        tvCount.setText(String.format(Locale.getDefault(), "%d/%d", address.length(), maxCount));
    }

    @Override
    public void gotoSave(boolean isSave, String address) {
        // The activity finishes in both branches; only a save returns RESULT_OK with the new text.
        if (isSave) {
            Intent intent = new Intent();
            intent.putExtra(QUALIFICATION_ADDRESS_NEW, address);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void gotoBack(boolean isShowDialog) {
        if (isShowDialog) {
            // "留下" (stay) only dismisses the dialog; "离开" (leave) dismisses it and finishes with
            // no result set.
            DialogUtil.showTvNormal(this, R.layout.dialog_tv_center, "您所编辑的内容还未提交审核，确认离开此页面吗", "留下", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(NiceDialog dialog, Object[] values) {
                    dialog.dismiss();

                }
            }, "离开", new DialogUtil.OnClickListener() {
                @Override
                public void onClick(NiceDialog dialog, Object[] values) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(QUALIFICATION_ADDRESS_NEW, presenter.getAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and the field is set to null, so any callback reaching this
        // activity after destruction would find no presenter.
        presenter.onDestory();
        presenter = null;
    }
}
