/*
 * Lets the merchant view and republish the shop's notice text. On creation it binds the title bar,
 * the editor and the counter, shows a loading overlay and asks the server for the current notice.
 * The fetch callback stores the result in mShopNotice and fills the editor and the last-publish
 * line. It then locks or unlocks editing depending on whether the shop's takeout announcement is
 * global. Typing updates the remaining-character counter and enables the release action, and
 * releasing sends the trimmed text and closes the screen on success.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;

import com.baidu.lbs.xinlingshou.R;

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
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ActivitySalerNotice extends BaseActivity {
    /**
     * Robust hot-patch hook used by every method here. When PatchProxy.isSupport reports a patch
     * for a method's id, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mLastNoticeTimeView;
    private EditText mEt;
    private TextView mCountView;
    private ShopInfoDetailManager mShopInfoDetailManager;

    /**
     * Character budget for the counter; refreshCount shows this value minus the current text
     * length.
     */
    private int MAX_LENGTH = 300;

    TitleTopView mTitleTopView;

    /**
     * Last notice fetched from the server. It stays null until a fetch succeeds, and while it is
     * null refreshContent clears the editor and the time line.
     */
    ShopNotice mShopNotice;

    /**
     * Banner shown only when the shop's takeout announcement is global. refreshContent sets its
     * visibility and ivClose hides it.
     */
    LinearLayout layoutHeadNotice;
    private ImageView ivClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3522, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3522, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_sales_notice);
            // init must run before showLoading below, because init assigns mTitleTopView and the
            // loading overlay is anchored to it.
            init();

            showLoading(mTitleTopView);
            setmLoadingWindowTransparentStyle(mTitleTopView);
            // initHeadNotice caches the ShopInfoDetailManager that refreshContent reads inside the
            // fetch callback, so it has to run before getShopNotice starts the request.
            initHeadNotice();
            getShopNotice();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3523, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3523, new Class[0], Void.TYPE);
            return;
        }
        layoutHeadNotice = (LinearLayout) findViewById(R.id.layout_head_notice);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // Closing the banner only hides it on this screen. refreshContent shows it again after the
        // next successful fetch if the announcement is still global.
        ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3515, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3515, new Class[]{View.class}, Void.TYPE);
                } else if (layoutHeadNotice.getVisibility() == View.VISIBLE) {
                    layoutHeadNotice.setVisibility(View.GONE);
                }
            }
        });

        mTitleTopView = (TitleTopView) findViewById(R.id.title_top);
        mTitleTopView.setTitle(R.string.shop_sale_notice);
        mTitleTopView.setLeftImageRes(R.drawable.ic_back_black);
        mTitleTopView.setRightText(R.string.release_txt);
        mTitleTopView.setRightTextVisiblity(View.VISIBLE);
        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);

        mEt = (EditText) findViewById(R.id.content_et);
        mEt.addTextChangedListener(mTextWatcher);
        mCountView = (TextView) findViewById(R.id.count_view);
        mLastNoticeTimeView = (TextView) findViewById(R.id.time_view);

        // Release starts disabled and is only turned on by the text watcher once the editor
        // content changes.
        mTitleTopView.setRightViewEnabled(false);
    }

    private void initHeadNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3524, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3524, new Class[0], Void.TYPE);
            return;
        }
        // Sets the field that refreshContent later dereferences without a null check.
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        ShopInfoDetail mShopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
        if (mShopInfoDetail != null && mShopInfoDetail.shopBasic != null) {
            if (mShopInfoDetail.shopBasic == null) {

            }
        }
    }

    private void getShopNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3525, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3525, new Class[0], Void.TYPE);
        } else {
            // The request is asynchronous; the overlay shown in onCreate is hidden by whichever
            // method of mShopNoticeCallback fires.
            NetInterface.getShopNotice(mShopNoticeCallback);
        }
    }

    private NetCallback<ShopNotice> mShopNoticeCallback = new NetCallback<ShopNotice>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(int statusCode, String requestUrl, ShopNotice res) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), requestUrl, res}, this, changeQuickRedirect, false, 3519, new Class[]{Integer.TYPE, String.class, ShopNotice.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), requestUrl, res}, this, changeQuickRedirect, false, 3519, new Class[]{Integer.TYPE, String.class, ShopNotice.class}, Void.TYPE);
                return;
            }
            mShopNotice = res;
            // refreshContent calls setText on the editor, which fires mTextWatcher. As a side
            // effect the counter is recomputed and release is enabled.
            refreshContent();
            refreshCount();
            // Disables release again after the watcher enabled it, so loading the server's text
            // does not count as a user edit.
            mTitleTopView.setRightViewEnabled(false);
            hideLoading();
        }

        @Override
        public void onRequestFailure(int statusCode, String msg, ShopNotice res) {
            // The message comes from the server response, and the editor keeps whatever it held
            // before the request.
            AlertMessage.show(msg);
            hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            // On a network-level failure no message is shown here; beyond the base class's
            // handling, only the overlay is hidden.
            super.onCallFailure(call, e);
            hideLoading();
        }
    };

    private void saveShopNotice(String txt) {
        if (PatchProxy.isSupport(new Object[]{txt}, this, changeQuickRedirect, false, 3526, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{txt}, this, changeQuickRedirect, false, 3526, new Class[]{String.class}, Void.TYPE);
        } else {
            // The overlay is cleared by mSaveShopNoticeCallback on success and on a server
            // failure.
            showLoading(mTitleTopView);
            NetInterface.saveShopNotice(txt, mSaveShopNoticeCallback);
        }
    }

    private NetCallback<Void> mSaveShopNoticeCallback = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(int statusCode, String requestUrl, Void res) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), requestUrl, res}, this, changeQuickRedirect, false, 3520, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), requestUrl, res}, this, changeQuickRedirect, false, 3520, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            hideLoading();
            // On success the screen closes and a release confirmation is shown. On a server
            // failure the screen stays open so the text can be edited and sent again.
            finish();
            AlertMessage.show(R.string.release_up);
        }

        @Override
        public void onRequestFailure(int statusCode, String msg, Void res) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, res}, this, changeQuickRedirect, false, 3521, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, res}, this, changeQuickRedirect, false, 3521, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            AlertMessage.show(msg);
            hideLoading();
        }
    };

    private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3516, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3516, new Class[]{View.class}, Void.TYPE);
            } else {
                // The back arrow leaves without saving, even if the text was edited.
                finish();
            }
        }
    };

    private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3517, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3517, new Class[]{View.class}, Void.TYPE);
            } else {
                onRightClick();
            }
        }
    };

    final void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3527, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3527, new Class[0], Void.TYPE);
        } else {
            // Leading and trailing whitespace is trimmed before sending, so "  Open 9-5  " is
            // saved as "Open 9-5". A text of only spaces is sent as an empty string.
            String content = mEt.getEditableText().toString().trim();
            saveShopNotice(content);
        }
    }

    final void refreshCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3528, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3528, new Class[0], Void.TYPE);
        } else {
            // Counts the untrimmed text, so spaces use up the budget. For example, 120 typed
            // characters leave 300 - 120 = 180 shown.
            String content = mEt.getEditableText().toString();
            int count = MAX_LENGTH - content.length();
            mCountView.setText(String.valueOf(count));
        }
    }

    final void refreshContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3529, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3529, new Class[0], Void.TYPE);
            return;
        }
        // Label prefix for the last-publish line; announce_time is appended to it as received.
        String s = this.getResources().getString(R.string.shop_last_pub_time);
        if (mShopNotice == null) {
            mEt.setText("");
            mLastNoticeTimeView.setText("");
        } else {
            mEt.setText(mShopNotice.content);
            mLastNoticeTimeView.setText(s + mShopNotice.announce_time);
        }
        // The edit lock depends on takeoutAnnouncement.isglobal in the cached shop details. "1"
        // shows the banner, greys the text and makes the editor unfocusable. Null, "0", any other
        // value, or missing trade data leave the banner hidden and the editor editable in dark
        // text.
        if (mShopInfoDetailManager.getShopInfoDetail() != null && mShopInfoDetailManager.getShopInfoDetail().shopTrade != null) {
            ShopInfoTrade mShopTrade = mShopInfoDetailManager.getShopInfoDetail().shopTrade;
            if (mShopTrade.takeoutAnnouncement == null || mShopTrade.takeoutAnnouncement.isglobal == null || "0".equals(mShopTrade.takeoutAnnouncement.isglobal)) {
                layoutHeadNotice.setVisibility(View.GONE);
                mEt.setFocusable(true);
                mEt.setFocusableInTouchMode(true);
                mEt.setTextColor(Color.parseColor("#333333"));
            } else if ("1".equals(mShopTrade.takeoutAnnouncement.isglobal)) {
                // Without focus the user cannot type, so the watcher never fires and release stays
                // disabled from the fetch callback.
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
        } else {
            layoutHeadNotice.setVisibility(View.GONE);
            mEt.setFocusable(true);
            mEt.setFocusableInTouchMode(true);
            mEt.setTextColor(Color.parseColor("#333333"));
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 3518, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 3518, new Class[]{Editable.class}, Void.TYPE);
            } else {
                // Runs after every change, including the programmatic setText in refreshContent.
                // Any change, even one that restores the original text, enables release.
                refreshCount();
                mTitleTopView.setRightViewEnabled(true);
            }
        }
    };



}
