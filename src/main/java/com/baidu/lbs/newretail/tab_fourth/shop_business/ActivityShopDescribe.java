/*
 * Shows the shop description in an editable box, shows how many characters are left against a
 * limit, and sends the trimmed text to the server when the title bar's save action is pressed.
 * onCreate wires the views, shows a loading overlay, caches the shop-info manager and requests the
 * current description. The fetch reply fills the box, the last-announce time and the counter, and
 * cached trade info decides whether the box may be edited. Every method first asks PatchProxy
 * whether a patch replaces it and, if so, dispatches there and returns.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.net.type.ShopNotice;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Class说明：修改店铺描述
 */
public class ActivityShopDescribe extends BaseActivity {

    /**
     * Static hook passed to each PatchProxy check in this class and in its anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only by the counter: the remaining count is this minus the current text length, e.g.
     * 140 - 30 = 110.
     */
    private int MAX_LENGTH = 140;// 店铺公告长度限制

    /**
     * Last description fetched from the server; null until the fetch callback runs, in which case
     * refreshContent clears the fields.
     */
    ShopNotice mShopNotice;

    /**
     * 顶部的TitleView
     */
    TitleTopView mTitleTopView;

    /**
     * 编辑框
     */
    private EditText mEt;

    /**
     * 数字长度
     */
    private TextView mCountView;

    /**
     * 更新时间
     */
    private TextView mLastNoticeTimeView;

    /**
     * Assigned in initHeadNotice; refreshContent reads trade info through it, so it must be set
     * before the fetch reply arrives.
     */
    private ShopInfoDetailManager mShopInfoDetailManager;
    /**
     * Banner shown only when the trade info marks the description with isglobal "1"; the close
     * icon hides it.
     */
    LinearLayout layoutHeadNotice;
    private ImageView ivClose;

    /**
     * Back arrow closes the screen without saving.
     */
    private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same patch check used by every method here, with the method's own id and parameter
            // types; when it applies, the patched body runs instead.
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3578, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3578, new Class[]{View.class}, Void.TYPE);
                return;
            }

            finish();
        }
    };

    /**
     * Save action delegates to onRightClick, which reads and sends the current text.
     */
    private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3579, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3579, new Class[]{View.class}, Void.TYPE);
                return;
            }

            onRightClick();
        }
    };

    /**
     * Only afterTextChanged does work. Any change, including the programmatic setText in
     * refreshContent, updates the counter and enables save.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 3580, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 3580, new Class[]{Editable.class}, Void.TYPE);
                return;
            }

            refreshCount();
            // Any edit enables the save action; the fetch callback turns it off again after
            // filling the box.
            mTitleTopView.setRightViewEnabled(true);
        }
    };

    /**
     * Order matters: views must exist before the overlay anchors on the title view, and
     * initHeadNotice must cache the manager before getShopNotice's reply reaches refreshContent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3584, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3584, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);

        // The layout must be set before init looks up views by id.
        setContentView(R.layout.activity_shop_describe_earlier);

        init();

        // The overlay stays until the description fetch succeeds, whose callback calls
        // hideLoading.
        showLoading(mTitleTopView);
        setmLoadingWindowTransparentStyle(mTitleTopView);

        initHeadNotice();


        getShopNotice();
    }

    /**
     * Looks up the views, attaches listeners and configures the title bar, with save starting
     * disabled.
     */
    private void init() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3585, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3585, new Class[]{}, Void.TYPE);
            return;
        }


        layoutHeadNotice = (LinearLayout) findViewById(R.id.layout_head_notice);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3577, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3577, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                // Hides the banner only if it is visible; later taps do nothing.
                if (layoutHeadNotice.getVisibility() == View.VISIBLE) {
                    layoutHeadNotice.setVisibility(View.GONE);
                }
            }
        });

        mTitleTopView = (TitleTopView) findViewById(R.id.title_top_view);
        mTitleTopView.setTitle(R.string.v31_public_edittext_number);
        mTitleTopView.setLeftImageRes(R.drawable.icon_back_gray);
        mTitleTopView.setRightText(R.string.v37_save);
        mTitleTopView.setRightTextVisiblity(View.VISIBLE);
        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);

        mEt = (EditText) findViewById(R.id.edittext);
        mEt.addTextChangedListener(mTextWatcher);

        mCountView = (TextView) findViewById(R.id.tv_specification_count);
        mLastNoticeTimeView = (TextView) findViewById(R.id.tv_last_update);

        // Disabled last, after the watcher is attached, so the screen opens with save off.
        mTitleTopView.setRightViewEnabled(false);


    }

    /**
     * 设置头部公告
     */
    private void initHeadNotice() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3586, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3586, new Class[]{}, Void.TYPE);
            return;
        }


        // Caches the singleton manager that refreshContent later reads trade info from.
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
        if (shopInfoDetail != null && shopInfoDetail.shopBasic != null && shopInfoDetail.shopBasic == null) {

        }

    }

    /**
     * 获取店铺描述
     */
    private void getShopNotice() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3587, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3587, new Class[]{}, Void.TYPE);
            return;
        }

        // The reply is handled by mShopNoticeCallback.
        NetInterface.getShopDescribe(mShopNoticeCallback);
    }

    /**
     * 保存店铺描述
     */
    private void saveShopNotice(String content) {

        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 3588, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 3588, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // Either branch of mSaveShopNoticeCallback removes this overlay.
        showLoading(mTitleTopView);
        NetInterface.saveShopDescribe(content, mSaveShopNoticeCallback);
    }

    /**
     * Handles the fetch reply: it stores the notice, fills the box and counter, then disables
     * save.
     */
    private NetCallback<ShopNotice> mShopNoticeCallback = new NetCallback<ShopNotice>() {

        @Override
        public void onRequestSuccess(int statusCode, String text, ShopNotice shopNotice) {

            if (PatchProxy.isSupport(new Object[]{statusCode, text, shopNotice}, this, changeQuickRedirect, false, 3581, new Class[]{int.class, String.class, ShopNotice.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, text, shopNotice}, this, changeQuickRedirect, false, 3581, new Class[]{int.class, String.class, ShopNotice.class}, Void.TYPE);
                return;
            }

            mShopNotice = shopNotice;
            refreshContent();
            refreshCount();
            // Must follow refreshContent. Its setText fires the watcher, which enables save, so
            // this resets it until the user actually edits.
            mTitleTopView.setRightViewEnabled(false);

            hideLoading();
        }
    };

    /**
     * Save reply handler. Success closes the screen; failure keeps it open.
     */
    private NetCallback<Void> mSaveShopNoticeCallback = new NetCallback<Void>() {

        @Override
        public void onRequestSuccess(int statusCode, String text, Void data) {

            if (PatchProxy.isSupport(new Object[]{statusCode, text, data}, this, changeQuickRedirect, false, 3582, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, text, data}, this, changeQuickRedirect, false, 3582, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                return;
            }

            hideLoading();
            // The screen is finished first, and a success toast follows.
            finish();
            AlertMessage.show(R.string.save_success);
        }

        @Override
        public void onRequestFailure(int statusCode, String text, Void data) {

            if (PatchProxy.isSupport(new Object[]{statusCode, text, data}, this, changeQuickRedirect, false, 3583, new Class[]{int.class, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, text, data}, this, changeQuickRedirect, false, 3583, new Class[]{int.class, String.class, Void.class}, Void.TYPE);
                return;
            }

            // Shows the server's message text; the screen stays open with the edited text, so
            // saving can be tried again.
            AlertMessage.show(text);

            hideLoading();
        }
    };

    /**
     * Trims leading and trailing whitespace before sending, so "  hi  " is saved as "hi", and a
     * blank box sends an empty string.
     */
    final void onRightClick() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3589, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3589, new Class[]{}, Void.TYPE);
            return;
        }

        String noticeContent = mEt.getEditableText().toString().trim();
        saveShopNotice(noticeContent);
    }

    final void refreshCount() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3590, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3590, new Class[]{}, Void.TYPE);
            return;
        }

        // Uses the untrimmed text, so spaces count here even though they are trimmed on save. For
        // example, 20 characters shows 120, and 150 characters shows -10.
        String editContent = mEt.getEditableText().toString();
        int countRemain = MAX_LENGTH - editContent.length();
        mCountView.setText(String.valueOf(countRemain));
    }

    /**
     * Fills the box and time label from mShopNotice, then sets editability from the cached trade
     * info. Only an isglobal of "1" shows the banner and locks the box. A null detail, trade,
     * description or isglobal, a "0", or any other value hides the banner and keeps the box
     * editable.
     */
    final void refreshContent() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 3591, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 3591, new Class[]{}, Void.TYPE);
            return;
        }

        // This label is used as a prefix, and the fetched announce time is appended directly after
        // it.
        String announce_time = getResources().getString(R.string.shop_description_last_announce_time);
        // With no notice, both fields are cleared, which also fires the watcher.
        if (mShopNotice == null) {
            mEt.setText("");
            mLastNoticeTimeView.setText("");
        } else {
            mEt.setText(mShopNotice.content);
            mLastNoticeTimeView.setText(announce_time + mShopNotice.announce_time);
        }

        // Reads the manager's current detail on every call; if nothing is cached, the box stays
        // editable.
        if (mShopInfoDetailManager.getShopInfoDetail() != null && mShopInfoDetailManager.getShopInfoDetail().shopTrade != null) {
            ShopInfoTrade shopInfoTrade = mShopInfoDetailManager.getShopInfoDetail().shopTrade;
            if (shopInfoTrade.takeoutDiscription != null && (shopInfoTrade.takeoutDiscription.isglobal != null && !"0".equals(shopInfoTrade.takeoutDiscription.isglobal))) {

                // Reached only for a non-null isglobal other than "0". For example, "1" locks the
                // box while "2" falls into the editable branch.
                if ("1".equals(shopInfoTrade.takeoutDiscription.isglobal)) {
                    layoutHeadNotice.setVisibility(View.VISIBLE);
                    mEt.setFocusable(false);//输入框不能获取焦点，不能编辑
                    mEt.setFocusableInTouchMode(false);//触屏模式下也不能获取焦点
                    // Grey text marks the locked state; each editable branch restores the darker
                    // color.
                    mEt.setTextColor(Color.parseColor("#999999"));
                } else {
                    layoutHeadNotice.setVisibility(View.GONE);
                    mEt.setFocusable(true);
                    mEt.setFocusableInTouchMode(true);
                    mEt.setTextColor(Color.parseColor("#333333"));
                }

            } else {
                layoutHeadNotice.setVisibility(View.GONE);
                mEt.setFocusable(true);
                mEt.setFocusableInTouchMode(true);
                mEt.setTextColor(Color.parseColor("#333333"));
            }

        } else {
            layoutHeadNotice.setVisibility(View.GONE);
            mEt.setFocusable(true);
            mEt.setFocusableInTouchMode(true);
            mEt.setTextColor(Color.parseColor("#333333"));
        }
    }

}
