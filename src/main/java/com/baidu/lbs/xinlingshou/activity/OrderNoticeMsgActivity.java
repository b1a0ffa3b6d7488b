/*
 * Message screen built on GlobalMsgActivity for order notices. It reads a message type from the
 * launching intent and relabels the cancel and OK buttons. It logs each button press to
 * StatService under the event order_notice, and copies the message type into the intent for the
 * next activity. The type travels only through mMsgType, so createNextActivityIntent forwards
 * whatever initReceivedData last stored.
 */
package com.baidu.lbs.xinlingshou.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.uilib.global.GlobalMsgActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNoticeMsgActivity extends GlobalMsgActivity {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Starts empty. A non-null intent lacking key_msg_type replaces it with null, since
	 * getStringExtra returns null for a missing extra.
	 */
	private String mMsgType = "";

	@Override
	public void initReceivedData(Intent intent) {
		if(PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 7021,new Class[]{Intent.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 7021,new Class[]{Intent.class}, Void.TYPE);
		}else {
			super.initReceivedData(intent);

			// A null intent keeps the earlier value, which is the empty string on first use.
			if (intent != null) {
				mMsgType = intent.getStringExtra("key_msg_type");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7018,new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7018,new Class[]{Bundle.class}, Void.TYPE);
		}else {
			super.onCreate(savedInstanceState);

			// Set after super.onCreate, so the base screen's setup has already run.
			mCancelView.setText(R.string.miss_important_msg);
			mOkView.setText(R.string.accept_and_agree);
		}
	}

	@Override
	public void onCancelClick() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7019,new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7019,new Class[0], Void.TYPE);
		}else {
			super.onCancelClick();

			StatService.onEvent(OrderNoticeMsgActivity.this, "order_notice", "cancel");
		}
	}

	@Override
	public void onOkClick() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7020,new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7020,new Class[0], Void.TYPE);
		}else {
			super.onOkClick();

			// Logged after the base OK handling, with event id order_notice and label ok.
			StatService.onEvent(OrderNoticeMsgActivity.this, "order_notice", "ok");
		}
	}

	@Override
	public Intent createNextActivityIntent() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7022,new Class[0], Intent.class)) {
			return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7022,new Class[0], Intent.class);
		}else {
			// Only key_msg_type is added to the base intent; unlike the contract screen, no title
			// is attached.
			Intent intent = super.createNextActivityIntent();

			intent.putExtra("key_msg_type", mMsgType);

			return intent;
		}
	}
}
