/*
 * Receives the reply to the shop-detail request and writes it back into ShopInfoDetailManager,
 * setting the manager's package-private md5 and mShopInfoDetail fields directly. A reply whose md5
 * differs from the stored one replaces the cached detail and runs the auto-accept check. Only
 * after that are listeners told of success. A transport failure, a cancel or a server error
 * reaches listeners as an error number through notifyShopInfoDetailFailUpdate.
 */
package com.baidu.lbs.manager.shopinfo;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ShopDetailCallback extends NetCallback<ShopInfoDetail> {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The manager whose cache this callback updates. The manager's constructor creates one
	 * instance of this class and uses it for every fetch.
	 */
	final ShopInfoDetailManager shopInfoDetailManager;

	ShopDetailCallback(ShopInfoDetailManager shopInfoDetailManager) {
		this.shopInfoDetailManager = shopInfoDetailManager;
	}

	@Override
	public void onCallFailure(Call call, IOException e) {
		// When a patch is registered in changeQuickRedirect, PatchProxy runs the patch instead of
		// the body below. Every method in these classes opens with the same guard.
		if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1313, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1313, new Class[]{Call.class, IOException.class}, Void.TYPE);
		} else {
			// A transport error has no server errno, so listeners receive -1.
			shopInfoDetailManager.notifyShopInfoDetailFailUpdate(-1);
		}
	}

	@Override
	public void onRequestSuccess(int status, String message, ShopInfoDetail shopInfodetail) {
		if (PatchProxy.isSupport(new Object[]{new Integer(status), message, shopInfodetail}, this, changeQuickRedirect, false, 1314, new Class[]{Integer.TYPE, String.class, ShopInfoDetail.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(status), message, shopInfodetail}, this, changeQuickRedirect, false, 1314, new Class[]{Integer.TYPE, String.class, ShopInfoDetail.class}, Void.TYPE);
			return;
		}
		// When the body is null, neither the success callback nor the failure callback fires.
		if (shopInfodetail != null) {
			// The stored md5 starts as "" and null is mapped to "" below, so this equals call
			// cannot throw. Example: stored "a1" and reply "a1" keeps the old cache but still
			// notifies success. A reply of "b2" stores the new detail and runs the auto-accept
			// check, then notifies.
			if (!shopInfoDetailManager.md5.equals(shopInfodetail.shopMd5)) {
				// A null md5 is stored as "". That keeps the comparison above and the md5 argument
				// of the next request non-null.
				shopInfoDetailManager.md5 = shopInfodetail.shopMd5 == null ? ""
						: shopInfodetail.shopMd5;
				shopInfoDetailManager.mShopInfoDetail = shopInfodetail;
				// This has to run after mShopInfoDetail is replaced, because it reads
				// auto_confirm_order_info from the new detail.
				shopInfoDetailManager.processComShopInfoDetailUpdate();
			}
			shopInfoDetailManager.notifyShopInfoDetailSuccessUpdate();
		}
	}

	@Override
	public void onRequestFailure(int errno, String message, ShopInfoDetail data) {
		if (PatchProxy.isSupport(new Object[]{new Integer(errno), message, data}, this, changeQuickRedirect, false, 1315, new Class[]{Integer.TYPE, String.class, ShopInfoDetail.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(errno), message, data}, this, changeQuickRedirect, false, 1315, new Class[]{Integer.TYPE, String.class, ShopInfoDetail.class}, Void.TYPE);
		} else {
			// The server's errno is passed to listeners unchanged.
			shopInfoDetailManager.notifyShopInfoDetailFailUpdate(errno);
		}
	}

	@Override
	public void onCallCancel(Call call) {
		if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1316, new Class[]{Call.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1316, new Class[]{Call.class}, Void.TYPE);
		} else {
			// The superclass's cancel handling runs first. Listeners then receive -1, the same
			// code as a transport failure.
			super.onCallCancel(call);
			shopInfoDetailManager.notifyShopInfoDetailFailUpdate(-1);
		}
	}

}
