/*
 * Handles the reply to the status upload that setShopInfoStatus starts, and owns no state beyond
 * its manager. On success it refetches the full shop detail, so the cache learns the new status
 * from the server.
 */
package com.baidu.lbs.manager.shopinfo;

import com.baidu.lbs.net.http.NetCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopInfoStatusCallback extends NetCallback<Void> {
	final ShopInfoDetailManager shopInfoDetailManager;
	public static ChangeQuickRedirect changeQuickRedirect;

	ShopInfoStatusCallback(ShopInfoDetailManager shopInfoDetailManager) {
		this.shopInfoDetailManager = shopInfoDetailManager;
	}

	@Override
	public void onRequestSuccess(int status, String message, Void data) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status), message, data}, this, changeQuickRedirect, false, 1317, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status), message, data}, this, changeQuickRedirect, false, 1317, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
			return;
		}
		// Listeners hear of the change when ShopDetailCallback handles this fetch, not here.
		shopInfoDetailManager.getShopInfoDetailNet();
	}

}
