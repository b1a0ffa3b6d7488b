/*
 * Receives the shop-notice check response for ShopMessageManager. On success it copies the
 * reported new-notice count into the manager's shared count field and asks the manager to notify
 * its listeners. Request and call failures do nothing, so the last count stays in place.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.ShopMessageCheck;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

class ShopMessageCallback extends NetCallback<ShopMessageCheck> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ShopMessageManager manager;

    ShopMessageCallback(ShopMessageManager manager) {
        this.manager = manager;
    }

    public void onRequestSuccess(int statusCode, String rawBody, ShopMessageCheck result) {
        // If a Robust patch is registered for this method, PatchProxy runs it in place of the body
        // below.
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), rawBody, result}, this, changeQuickRedirect, false, 1345, new Class[]{Integer.TYPE, String.class, ShopMessageCheck.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), rawBody, result}, this, changeQuickRedirect, false, 1345, new Class[]{Integer.TYPE, String.class, ShopMessageCheck.class}, Void.TYPE);
            return;
        }
        // A null result leaves the previous count untouched, but listeners are still notified
        // below.
        if (result != null) {
            this.manager.mShopMsgCount = result.new_notice;
        }
        this.manager.notifyMessageUpdate();
    }

    public void onRequestFailure(int statusCode, String rawBody, ShopMessageCheck result) {
    }

    public void onCallFailure(Call call, IOException e) {
    }
}
