/*
 * Message screen built on GlobalMsgActivity for contract information. It reads a URL from the
 * launching intent and relabels the cancel and OK buttons. It logs each button press to
 * StatService under the event contract_info, and passes the URL and a title on in the intent for
 * the next activity. The URL reaches createNextActivityIntent only through mUrl, so it forwards
 * whatever initReceivedData last stored there.
 */
package com.baidu.lbs.xinlingshou.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.uilib.global.GlobalMsgActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContractInfoMsgActivity extends GlobalMsgActivity {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Starts empty. A non-null intent without key_url sets it to null, because getStringExtra
	 * returns null for a missing extra, and that null is then forwarded as key_url.
	 */
	private String mUrl = "";

	@Override
	public void initReceivedData(Intent intent) {
		if(PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 7015,new Class[]{Intent.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 7015,new Class[]{Intent.class}, Void.TYPE);
		}else {
			super.initReceivedData(intent);

			// A null intent keeps the earlier value, which is the empty string on first use.
			if (intent != null) {
				mUrl = intent.getStringExtra("key_url");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7012,new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7012,new Class[]{Bundle.class}, Void.TYPE);
		}else {
			super.onCreate(savedInstanceState);

			// The labels are set after super.onCreate, so the base screen's setup runs first.
			mCancelView.setText(R.string.miss_important_msg);
			mOkView.setText(R.string.accept_and_agree);
		}
	}

	@Override
	public void onCancelClick() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7013,new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7013,new Class[0], Void.TYPE);
		}else {
			super.onCancelClick();

			// Recorded after the base cancel handling, with event id contract_info and label
			// cancel.
			StatService.onEvent(ContractInfoMsgActivity.this, "contract_info", "cancel");
		}
	}

	@Override
	public void onOkClick() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7014,new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7014,new Class[0], Void.TYPE);
		}else {
			super.onOkClick();

			StatService.onEvent(ContractInfoMsgActivity.this, "contract_info", "ok");
		}
	}

	@Override
	public Intent createNextActivityIntent() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7016,new Class[0], Intent.class)) {
			return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7016,new Class[0], Intent.class);
		}else {
			String title = getResources().getString(R.string.contract_info_title);

			// The base class builds the intent, and only the URL and title extras are added here.
			Intent intent = super.createNextActivityIntent();

			intent.putExtra("key_url", mUrl);
			intent.putExtra("key_title", title);

			return intent;
		}
	}
}
