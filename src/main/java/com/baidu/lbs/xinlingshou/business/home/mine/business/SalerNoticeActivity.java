/*
 * Shows the shop notice passed in through the route extras and lets the user edit and submit it.
 * ERouter injection fills isGlobal and value before the views are built. refreshContent then shows
 * the text, read-only when isGlobal is 1. A text watcher keeps the remaining-character count
 * current and enables the save button. Saving sends the trimmed text through MtopService; on
 * success the cached notice is updated and the page closes.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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

/**
 * An activity to show and edit the shop notice
 */
@Route(path = "/mine/shopnotice")
public class SalerNoticeActivity extends BaseEBaiActivity {
    private TitleTopView mTitleTopView;
    private ImageView ivClose;
    private LinearLayout layoutHeadNotice;
    private EditText mEt;
    private TextView mCountView;
    /**
     * Upper bound used only to compute the remaining-character count shown in mCountView.
     */
    private int MAX_LENGTH = 300;


    @Autowired(name = "isGlobal", required = true)
    public int isGlobal;

    @Autowired(name = "value", required = true)
    public String value = "";

    /**
     * When onCreate() is called initialize views
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that value and isGlobal are set before init and getShopNotice
        // read them.
        ERouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saler_notice);
        init();
        setmLoadingWindowTransparentStyle(mTitleTopView);
        getShopNotice();
    }

    /**
     * Find the views and bind the listeners
     */
    private void init() {
        layoutHeadNotice = (LinearLayout) findViewById(R.id.layout_head_notice);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutHeadNotice.getVisibility() == View.VISIBLE) {
                    layoutHeadNotice.setVisibility(View.GONE);
                }
            }
        });
        mTitleTopView = (TitleTopView) findViewById(R.id.title_top);
        mTitleTopView.setTitle(R.string.tv_saler_notice_title);
        mTitleTopView.setLeftImageRes(R.drawable.com_btn_back);
        mTitleTopView.setRightText(R.string.save);
        mTitleTopView.setRightTextVisiblity(View.VISIBLE);
        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);

        mEt = (EditText) findViewById(R.id.et);
        mEt.addTextChangedListener(mTextWatcher);
        mCountView = (TextView) findViewById(R.id.count);
        // Save stays disabled until the text watcher sees an edit.
        mTitleTopView.setRightViewEnabled(false);
    }

    /**
     * Show the notice passed in with the intent
     */
    private void getShopNotice() {
        // refreshContent calls setText, which fires afterTextChanged and enables save. Disabling
        // it again on the next line keeps save off until the user actually edits.
        refreshContent();
        refreshCount();
        mTitleTopView.setRightViewEnabled(false);
    }

    /**
     * Show the loading window and submit the notice
     */
    private void saveShopNotice(String notice) {
        showLoading(mTitleTopView);
        MtopService.modifyShopOrderSetNotice(notice, mSaveShopNoticeCallback);
    }

    /**
     * handle the back event
     */
    private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Util.imitateSystemBack();
        }
    };

    /**
     * handle the onClick event
     */
    private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRightClick();
        }
    };

    /**
     * handle the save event
     */
    private void onRightClick() {
        // The trimmed text is kept in the content field because the success callback stores that
        // same string in ShopInfoNewManager.
        content = mEt.getEditableText().toString().trim();
        saveShopNotice(content);
    }

    /**
     * Handles the result of saving the notice
     */
    private MtopNetCallback<Void> mSaveShopNoticeCallback = new MtopNetCallback<Void>() {
        @Override
        public void onRequestSuccess(String code, String msg, Void data) {
            hideLoading();
            AlertMessage.show(R.string.send_notice_success);
            ShopInfoNewManager.getInstance().setShopNotice(content);
            Util.dismissInputMethod(SalerNoticeActivity.this, mEt);
            SalerNoticeActivity.this.finish();
        }

        @Override
        public void onCallError(int errorType, MtopResponse mtopResponse, String errorMsg, Object retData) {
            // On failure the page stays open with the loading window hidden, so the user can
            // retry.
            super.onCallError(errorType, mtopResponse, errorMsg, retData);
            AlertMessage.show("公告发布失败");
            hideLoading();
        }
    };

    /**
     * Updates the remaining count and enables saving when the text changes
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshCount();
            mTitleTopView.setRightViewEnabled(true);
        }
    };

    String content;

    /**
     * Shows the number of characters still available
     */
    private void refreshCount() {
        String text = mEt.getEditableText().toString();
        // Counts characters before trimming and can go below zero; for example, 310 characters
        // shows -10.
        int count = MAX_LENGTH - text.length();
        mCountView.setText("" + count);
    }

    /**
     * Fill in the notice text; a global notice is shown read-only
     */
    private void refreshContent() {
        mEt.setText(value);
        // Only the value 1 makes the notice read-only with grey text and the header banner shown.
        // Any other value makes it editable with dark text.
        if (1 == isGlobal) {
            layoutHeadNotice.setVisibility(View.VISIBLE);
            mEt.setFocusable(false);
            mEt.setFocusableInTouchMode(false);
            mEt.setTextColor(Color.parseColor("#999999"));
        } else {
            layoutHeadNotice.setVisibility(View.GONE);
            mEt.setFocusable(true);
            mEt.setFocusableInTouchMode(true);
            mEt.setTextColor(Color.parseColor("#333333"));
        }
    }
}
