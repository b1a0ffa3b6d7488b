/*
 * A screen for viewing and editing a shop notice, with a counter of characters remaining out of
 * MAX_LENGTH. onCreate builds the views, then fetches the current notice from the supplier or the
 * regular endpoint, depending on the logged-in account. The same account check later picks the
 * save endpoint. The fetch callback stores the result, fills the text field and the
 * last-notice-time label, and leaves the title bar's right button disabled. Any later edit enables
 * that button and refreshes the counter. Pressing the button sends the trimmed text, and a
 * successful save closes the screen and shows a confirmation message.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.shopnotice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopNotice;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopNoticeActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The ceiling that refreshCount subtracts the current length from.
     */
    private int MAX_LENGTH = 300;
    private EditText mEt;
    private TextView mCountView;
    private TextView mLastNoticeTimeView;
    TitleTopView mTitleTopView;
    /**
     * The last notice from the server. It stays null until a fetch succeeds, and refreshContent
     * treats null as an empty notice.
     */
    ShopNotice mShopNotice;

    /**
     * The back arrow simply closes the screen without saving.
     */
    private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onClick(View v) {
			if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9732, new Class[]{View.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9732, new Class[]{View.class}, Void.TYPE);
			} else {
				ShopNoticeActivity.this.finish();
			}
		}
	};
    /**
     * The right-hand title button submits the edited text through onRightClick.
     */
    private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onClick(View v) {
			if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9733, new Class[]{View.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9733, new Class[]{View.class}, Void.TYPE);
			} else {
				ShopNoticeActivity.this.onRightClick();
			}
		}
	};
    private TextWatcher mTextWatcher = new TextWatcher() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 9734, new Class[]{Editable.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 9734, new Class[]{Editable.class}, Void.TYPE);
			} else {
				// This also runs when refreshContent sets the text in code, not only when the user
				// types.
				ShopNoticeActivity.this.refreshCount();
				ShopNoticeActivity.this.mTitleTopView.setRightViewEnabled(true);
			}
		}
	};
    /**
     * Shared by both fetch endpoints; only the success path is handled here.
     */
    private NetCallback<ShopNotice> mShopNoticeCallback = new NetCallback<ShopNotice>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onRequestSuccess(int code, String msg, ShopNotice result) {
			if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 9735, new Class[]{Integer.TYPE, String.class, ShopNotice.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 9735, new Class[]{Integer.TYPE, String.class, ShopNotice.class}, Void.TYPE);
			} else {
				ShopNoticeActivity.this.mShopNotice = result;
				ShopNoticeActivity.this.refreshContent();
				ShopNoticeActivity.this.refreshCount();
				// This must come after refreshContent. Its setText runs the watcher, which enables
				// the button, so disabling it here keeps saving off until the user actually edits.
				ShopNoticeActivity.this.mTitleTopView.setRightViewEnabled(false);
			}
		}
	};
    /**
     * Shared by both save endpoints.
     */
    private NetCallback<Void> mSaveShopNoticeCallback = new NetCallback<Void>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onRequestSuccess(int code, String msg, Void result) {
			if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 9736, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 9736, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
				return;
			}
			// The screen closes on success, and the confirmation is shown after that.
			ShopNoticeActivity.this.finish();
			AlertMessage.show(R.string.shop_notice_update_successful);
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9737, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9737, new Class[]{Bundle.class}, Void.TYPE);
			return;
		}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_notice_layout);
        init();
        // Supplier accounts use their own endpoint. onRightClick makes the same check when
        // choosing where to save.
        if (LoginManager.getInstance().isSupplier()) {
            getShopNoticeSupplier();
        } else {
            getShopNotice();
        }
    }

    /**
     * Looks up views from shop_notice_layout, so it must run after setContentView; before that,
     * findViewById finds nothing.
     */
    private void init() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9738, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9738, new Class[0], Void.TYPE);
			return;
		}

        mTitleTopView = (TitleTopView) findViewById(R.id.bd_takeout_title_top);
        mTitleTopView.setTitle(R.string.text_shop_notice);
        mTitleTopView.setLeftImageRes(R.drawable.info_icon_back);
        mTitleTopView.setRightText(R.string.request_update);
        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);

        mEt = (EditText) findViewById(R.id.et);
        mEt.addTextChangedListener(mTextWatcher);

        mCountView = (TextView) findViewById(R.id.count_view);

        mLastNoticeTimeView = (TextView) findViewById(R.id.last_notice_time);

        // Saving starts disabled and stays off until the loaded notice has been shown and the user
        // edits.
        mTitleTopView.setRightViewEnabled(false);

    }


    private void getShopNotice() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9739, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9739, new Class[0], Void.TYPE);
			return;
		}

        NetInterface.getShopNotice(mShopNoticeCallback);
    }

    private void getShopNoticeSupplier() {
    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9740, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9740, new Class[0], Void.TYPE);
			return;
		}
        NetInterface.getShopNoticeSupplier(mShopNoticeCallback);
    }

    private void saveShopNotice(String content) {
    	if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 9741, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 9741, new Class[]{String.class}, Void.TYPE);
			return;
		}

        NetInterface.saveShopNotice(content, mSaveShopNoticeCallback);
    }

    private void saveShopNoticeSupplier(String content) {
    	if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 9742, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 9742, new Class[]{String.class}, Void.TYPE);
			return;
		}

        NetInterface.saveShopNoticeSupplier(content, mSaveShopNoticeCallback);
    }

    final void onRightClick() {

    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9743, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9743, new Class[0], Void.TYPE);
			return;
		}
        // The text is trimmed, so an all-whitespace notice is rejected with the hint message
        // instead of being saved.
        String content = mEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AlertMessage.show(R.string.shop_notice_hint);
            return;
        }
        if (LoginManager.getInstance().isSupplier()) {
            saveShopNoticeSupplier(content);
        } else {
            saveShopNotice(content);
        }
    }


    /**
     * Counts the untrimmed text, so spaces use up the limit too.
     */
    final void refreshCount() {

    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9744, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9744, new Class[0], Void.TYPE);
			return;
		}
        String content = mEt.getEditableText().toString();
        int length = content.length();
        // Remaining = 300 − length, so 120 characters shows 180.
        length = MAX_LENGTH - length;
        mCountView.setText(String.valueOf(length));

    }

    /**
     * Copies the stored notice into the views, and clears both views when there is none. Either
     * setText on mEt runs the watcher, which updates the counter and enables the right button.
     */
    final void refreshContent() {

    	if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9745, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9745, new Class[0], Void.TYPE);
			return;
		}
        String txt= getResources().getString(R.string.last_notice_time_tip);
        if (mShopNotice == null) {
            mEt.setText("");
            mLastNoticeTimeView.setText("");
        } else {
            mEt.setText(mShopNotice.content);
            // The label is the resource prefix followed directly by announce_time as received,
            // with no separator added.
            mLastNoticeTimeView.setText(txt+mShopNotice.announce_time);
        }
    }
}
