/*
 * Handles the request that turns automatic receiving on, so local state changes only after the
 * server reports success. On success it sets the owning manager's package-private isAuto flag,
 * records the cutoff time, and saves the flag under the current shop's key so it survives
 * restarts. A server-side failure is ignored and leaves the flag unchanged, while a transport
 * failure falls through to NetCallback's own handling.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class AutoOpenCallback extends NetCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AutoReceiveStatusManager manager;

    AutoOpenCallback(AutoReceiveStatusManager autoReceiveStatusManager) {
        manager = autoReceiveStatusManager;
    }

    @Override
    public void onRequestSuccess(int statusCode, String errorMsg, Void responseObj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), errorMsg, responseObj}, this, changeQuickRedirect, false, 1105, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), errorMsg, responseObj}, this, changeQuickRedirect, false, 1105, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
            return;
        }
        // The field is written directly, which is why isAuto is package-private in
        // AutoReceiveStatusManager.
        manager.isAuto = true;
        manager.setUpLimitMillTime();
        // The key is the shop id followed by KEY_IS_AUTO, the same form that isAuto() reads, so
        // for shop "42" the key is "42is_auto" and the next isAuto() call returns true.
        SharedPrefManager.saveBoolean(LoginManager.getInstance().getShopId() + AutoReceiveStatusManager.KEY_IS_AUTO, true);
    }

    @Override
    public void onRequestFailure(int statusCode, String errorMsg, Void responseObj) {
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1106, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1106, new Class[]{Call.class, IOException.class}, Void.TYPE);
        } else {
            super.onCallFailure(call, e);
        }
    }
}
