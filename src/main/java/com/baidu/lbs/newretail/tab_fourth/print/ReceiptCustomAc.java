/*
 * A screen for editing the custom message printed on receipts. On start it loads the saved text
 * from PrinterSettingManager into the editor and keeps a live character count beside it. The
 * title's left icon closes the screen without saving, and its right "清空" action empties the
 * editor. The save button writes the trimmed text back, sets the custom status to 1 and closes.
 * onCreate calls initView before initData because initData and the text watcher both use mEt and
 * mCountView.
 */
package com.baidu.lbs.newretail.tab_fourth.print;

import com.baidu.lbs.xinlingshou.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *
 * 自定义话语
 *
 */

public class ReceiptCustomAc extends BaseActivity {
    /**
     * Robust checks this static field. When a patch is loaded for a method, that method's leading
     * isSupport guard sends the call to the patch through accessDispatch and returns, so the body
     * below it does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TitleTopView mTitleTopView;
    private TextView mCountView;
    private TextView mSave;
    /**
     * Package-private. Both refreshCount and the save listener read it, and it stays null until
     * initView runs.
     */
    EditText mEt;


    /**
     * Back icon. It closes the screen without writing anything, so unsaved edits are discarded.
     */
    private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3217, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3217, new Class[]{View.class}, Void.TYPE);
                return;
            }
            finish();
        }
    };
    /**
     * Clear action. It only empties the editor and does not touch stored settings until save is
     * pressed. setText also fires mTextWatcher, which refreshes the count as well.
     */
    private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3218, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3218, new Class[]{View.class}, Void.TYPE);
                return;
            }
            mEt.setText("");
            refreshCount();
        }
    };
    /**
     * Only afterTextChanged does any work. It updates the count after every change, including
     * setText calls from initData and the clear action.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, 3219, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, 3219, new Class[]{Editable.class}, Void.TYPE);
            } else {
                refreshCount();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3220, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3220, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views by id.
        setContentView(R.layout.receipt_custom);
        initView();
        // The loading overlay is anchored to the title view and hidden again at the end of
        // initData, which runs on this same call.
        showLoading(mTitleTopView);
        setmLoadingWindowTransparentStyle(mTitleTopView);
        initData();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3221, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3221, new Class[0], Void.TYPE);
            return;
        }
        // A null or empty stored value leaves the editor as inflated. The count is refreshed in
        // either case, so it shows 0 when nothing was stored.
        String customContent = PrinterSettingManager.getInstance().getReceiptCustomContent();
        if (!TextUtils.isEmpty(customContent)) {
            mEt.setText(customContent);
        }
        refreshCount();
        hideLoading();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3222, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3222, new Class[0], Void.TYPE);
            return;
        }
        mTitleTopView = (TitleTopView) findViewById(R.id.receipt_custom_tittle);
        mTitleTopView.getTitle().getPaint().setFakeBoldText(true);
        mTitleTopView.getTitle().setTextSize(16f);
        mTitleTopView.setTitle("自定义话语");
        mTitleTopView.setLeftImageRes(R.drawable.icon_title_back);
        mTitleTopView.setRightTextColor(getResources().getColor(R.color.blue));
        mTitleTopView.setRightTextSize(16);
        mTitleTopView.setRightText("清空");
        mTitleTopView.setRightTextVisiblity(View.VISIBLE);
        mTitleTopView.setRightViewEnabled(true);
        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);
        mEt = (EditText) findViewById(R.id.receipt_custom_et);
        // The watcher is attached before initData fills the editor, so the loaded text also drives
        // a count update.
        mEt.addTextChangedListener(mTextWatcher);
        mCountView = (TextView) findViewById(R.id.receipt_custom_count);
        mSave = (TextView) findViewById(R.id.receipt_custom_position_save);
        mSave.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3216, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3216, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Trimmed before saving: "  hi  " is stored as "hi", and whitespace-only input is
                // stored as "". The status is set to 1 even when the stored content is empty.
                String content = mEt.getEditableText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    PrinterSettingManager.getInstance().setReceiptCustomContent("");
                } else {
                    PrinterSettingManager.getInstance().setReceiptCustomContent(content);
                }
                PrinterSettingManager.getInstance().setReceiptCustomStatus(1);
                AlertMessage.show("保存自定义话语成功");
                finish();
            }
        });
    }


    final void refreshCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3223, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3223, new Class[0], Void.TYPE);
            return;
        }

        // The count uses the untrimmed length. " ab " shows 4 here, but save stores "ab".
        String content = mEt.getEditableText().toString();
        mCountView.setText("" + content.length());
    }
}
