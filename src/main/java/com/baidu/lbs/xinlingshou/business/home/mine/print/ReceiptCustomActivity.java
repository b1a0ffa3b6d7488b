/*
 * Lets the user edit a custom text for receipts, shows a live character count, and saves it only
 * after a server check of the text. The field is filled from PrinterSettingManager on open. Both
 * the clear button and the TextWatcher keep the count in step with the field. On save, the trimmed
 * text goes to MtopService.isIncludeIllegalWord. Only the success callback stores the text, sets
 * the custom status to 1 and closes the page; a cached response shows a failure toast and leaves
 * the page open.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class ReceiptCustomActivity extends BaseEBaiActivity {

    private TitleTopView titleView;
    private EditText contentEditText;
    private TextView wordCountView;
    private TextView saveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_custom);
        initViews();

        // The loading view is hidden again at the end of loadContent, which reads the text locally
        // with no network wait.
        showLoading(titleView);
        setmLoadingWindowTransparentStyle(titleView);
        loadContent();
    }

    private void loadContent() {
        String content = PrinterSettingManager.getInstance().getReceiptCustomContent();
        // When no text is saved, the field keeps its layout content, but the count is still
        // recomputed from it.
        if (!TextUtils.isEmpty(content)) {
            contentEditText.setText(content);
        }
        updateWordCount();
        hideLoading();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ReceiptCustomActivity.this.finish();
        }
    };

    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // setText("") also fires the watcher; the explicit update only repeats that recount.
            contentEditText.setText("");
            updateWordCount();
        }
    };

    private void initViews() {
        titleView = (TitleTopView) findViewById(R.id.title_top);
        titleView.getTitle().getPaint().setFakeBoldText(true);
        titleView.getTitle().setTextSize(16);
        titleView.setTitle("自定义话语");
        titleView.setLeftImageRes(R.drawable.com_btn_back);

        titleView.setRightTextColor(this.getResources().getColor(R.color.quality_tag));
        titleView.setRightTextSize(16);
        titleView.setRightText("清空");
        titleView.setRightTextVisiblity(View.VISIBLE);
        titleView.setRightViewEnabled(true);

        titleView.setOnLeftClickListener(backClickListener);
        titleView.setOnRightClickListener(clearClickListener);

        contentEditText = (EditText) findViewById(R.id.et_content);
        contentEditText.addTextChangedListener(contentWatcher);
        wordCountView = (TextView) findViewById(R.id.tv_word_count);
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved text is trimmed but the count is not: "  hi " shows 5 and saves "hi".
                final String content = contentEditText.getEditableText().toString().trim();
                // Storing the text waits for the server's word check; only onCallSuccess writes
                // anything.
                MtopService.isIncludeIllegalWord(content, new MtopJsonCallback() {
                    @Override
                    public void onRequestBizFailed(int retCode, MtopResponse mtopResponse, String resultId, String errorMsg) {
                        // Business and other failures go to the base callback, so nothing is
                        // stored and the page stays open.
                        super.onRequestBizFailed(retCode, mtopResponse, resultId, errorMsg);
                    }

                    @Override
                    public void onRequestOtherFailed(int code, MtopResponse mtopResponse, String ret, String message) {
                        super.onRequestOtherFailed(code, mtopResponse, ret, message);
                    }

                    @Override
                    public void onCallSuccess(int code, MtopResponse mtopHead, BaseOutDo mtopData, String resultId, Object data) {
                        // An empty trimmed text is stored as "", so the saved value is never null
                        // from this path.
                        if (TextUtils.isEmpty(content)) {
                            PrinterSettingManager.getInstance().setReceiptCustomContent("");
                        } else {
                            PrinterSettingManager.getInstance().setReceiptCustomContent(content);
                        }
                        // The status is set to 1 on every successful save, even when the stored
                        // text is empty.
                        PrinterSettingManager.getInstance().setReceiptCustomStatus(1);
                        AlertMessage.show("保存自定义话语成功");
                        ReceiptCustomActivity.this.finish();
                    }

                    @Override
                    public void onCallCached(MtopCacheEvent event, BaseOutDo mtopData, Object data) {
                        // A cached response is treated as a failure, so an old cached check result
                        // never causes a save.
                        AlertMessage.show("保存失败，请稍后再试");
                    }
                });
            }
        });
    }

    private void updateWordCount() {
        String content = contentEditText.getEditableText().toString();
        // String.length counts UTF-16 units, so a character outside the basic plane, such as most
        // emoji, adds 2.
        wordCountView.setText("" + content.length());
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // afterTextChanged runs after every edit, including setText calls, so the count
            // follows the field.
            updateWordCount();
        }
    };
}
