/*
 * Lets a merchant view and edit a shop description and send it to the server. onCreate first fills
 * isGlobal and value from the launching intent through ERouter, then builds the views, loads value
 * into the editor and shows how many characters remain out of 140. Any edit refreshes that count
 * and enables the save action. Saving trims the text, shows a loading overlay and calls
 * MtopService; on success the text is stored in ShopInfoNewManager and the screen closes, and on
 * failure a message is shown. When isGlobal is 1 the editor cannot take focus and a notice is
 * shown above it.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.domain.MtopResponse;

public class ShopDescribeActivity extends BaseEBaiActivity {

    private EditText contentEdit;

    /**
     * Feeds only the remaining-count label and does not limit typing, so 150 typed characters show
     * -10.
     */
    private int maxLength = 140; // 输入最大长度限制
    private TextView countText;
    private LinearLayout mLayoutNotice;
    private TitleTopView mTitleView;
    private ImageView mNoticeClose;
    /**
     * Trimmed text of the latest save attempt; the success callback copies it into
     * ShopInfoNewManager, so saveDesc sets it before submitting.
     */
    String content;

    /**
     * Set from the intent before super.onCreate; 1 makes the description read-only and shows the
     * notice.
     */
    public int isGlobal;
    public String value = "";

    /**
     * Registered in initViews, but initBackClick later replaces it, so the back arrow ends up
     * calling Util.imitateSystemBack instead.
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveDesc();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before initViews and initData so isGlobal and value are ready when
        // refreshContent reads them.
        ERouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_describe);
        initViews();
        // Uses mTitleView, so it has to come after initViews.
        setmLoadingWindowTransparentStyle(mTitleView);
        initData();
        initBackClick();
    }

    private void initViews() {
        mLayoutNotice = (LinearLayout) findViewById(R.id.layout_head_notice);
        mNoticeClose = (ImageView) findViewById(R.id.layout_head_notice_cancel);
        mNoticeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayoutNotice.getVisibility() == View.VISIBLE) {
                    mLayoutNotice.setVisibility(View.GONE);
                }
            }
        });
        mTitleView = (TitleTopView) findViewById(R.id.title_top);
        mTitleView.setTitle(R.string.tv_shop_describe_title);
        mTitleView.setLeftImageRes(R.drawable.com_btn_back);
        mTitleView.setRightText(R.string.save);
        mTitleView.setRightTextVisiblity(View.VISIBLE);
        mTitleView.setOnLeftClickListener(leftClickListener);
        mTitleView.setOnRightClickListener(rightClickListener);

        contentEdit = (EditText) findViewById(R.id.et);
        contentEdit.addTextChangedListener(textWatcher);

        countText = (TextView) findViewById(R.id.textCount);
        mTitleView.setRightViewEnabled(false);
    }

    private void initData() {
        refreshContent();
        updateCount();
        // setText in refreshContent fires the text watcher, which enables save; disabling it again
        // here keeps save off until the user actually edits.
        mTitleView.setRightViewEnabled(false);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit enables save, even one that restores the original text.
            updateCount();
            mTitleView.setRightViewEnabled(true);
        }
    };

    private MtopNetCallback<Void> saveCallback = new MtopNetCallback<Void>() {

        @Override
        public void onRequestSuccess(String api, String v, Void data) {
            // The stored description and the keyboard are handled before finish so the next screen
            // sees the new text.
            hideLoading();
            AlertMessage.show(R.string.send_describe_success);
            ShopInfoNewManager.getInstance().setShopDesc(content);
            Util.dismissInputMethod(ShopDescribeActivity.this, contentEdit);
            finish();
        }

        @Override
        public void onCallError(int code, MtopResponse response, String errorMsg, Object data) {
            super.onCallError(code, response, errorMsg, data);
            AlertMessage.show("保存失败");
            // Save stays enabled after a failure, so the user can retry without editing.
            hideLoading();
        }
    };

    private void submitDesc(String desc) {
        showLoading(mTitleView);
        MtopService.modifyShopOrderSetDesc(desc, saveCallback);
    }

    private void saveDesc() {
        // The trimmed text is what gets sent and cached, while updateCount measures the untrimmed
        // editor text.
        content = contentEdit.getEditableText().toString().trim();
        submitDesc(content);
    }

    private void updateCount() {
        String content = contentEdit.getEditableText().toString();
        int sub = maxLength - content.length();
        countText.setText(sub + "");
    }


    private void refreshContent() {
        contentEdit.setText(value);
        // Only exactly 1 locks the editor; any other value, including the default 0, leaves it
        // editable.
        if (1 == isGlobal) {
            mLayoutNotice.setVisibility(View.VISIBLE);
            contentEdit.setFocusable(false);
            contentEdit.setFocusableInTouchMode(false);
            contentEdit.setTextColor(Color.parseColor("#999999"));
        } else {
            mLayoutNotice.setVisibility(View.GONE);
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
            contentEdit.setTextColor(Color.parseColor("#333333"));
        }
    }

    protected void initBackClick(){
        mTitleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.imitateSystemBack();

            }
        });
    }

}
