/*
 * Receives WeChat SDK callbacks for payment. onCreate builds the IWXAPI with the pay id from
 * RiderCashierManager and passes it the launching intent, and onNewIntent does the same for later
 * intents. The SDK then calls onResp, which hands pay results to WXDopay and closes the activity.
 */
package com.baidu.lbs.services.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.waimai.cashier.manager.RiderCashierManager;
import com.baidu.waimai.cashier.pay.WXDopay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static ChangeQuickRedirect changeQuickRedirect;

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4355, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4355, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
		super.onCreate(savedInstanceState);

		// api is created only here, and onNewIntent uses it, relying on onCreate having run first.
		api = WXAPIFactory.createWXAPI(this, RiderCashierManager.getInstance().getWXPayId(), true);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {

		if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 4356, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 4356, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
		super.onNewIntent(intent);

		// Storing the new intent makes getIntent return the latest one rather than the launching
		// intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

		if (PatchProxy.isSupport(new Object[]{resp}, this, changeQuickRedirect, false, 4357, new Class[]{BaseResp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resp}, this, changeQuickRedirect, false, 4357, new Class[]{BaseResp.class}, Void.TYPE);
            return;
        }
		// 5: pay response type
		if (resp.getType() == 5) {
			// Only pay responses reach this point; the result goes to WXDopay before finish closes
			// the screen, while other response types leave it open.
			WXDopay.getInstance().handlerPayResult( resp );
			finish();
		}
	}

}
