/*
 * Network callback that passes the share info fetched by PresenterQrCode to the presenter's
 * QR-code view. On success, a non-null ShareInfo goes to the view held in the presenter's
 * mUiViewOrCode field, and a null response is dropped. Failure, cancel and transport errors get
 * NetCallback's base handling. Each overridden method first asks PatchProxy whether
 * changeQuickRedirect holds a replacement, and if so runs that instead of its own body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.ShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class PresenterQrCode$1 extends NetCallback<ShareInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning presenter. Its mUiViewOrCode is read when a response arrives, not when this
     * callback is built, so the view must be set before then.
     */
    final PresenterQrCode presenter;

    PresenterQrCode$1(PresenterQrCode presenter) {
        this.presenter = presenter;
    }

    public void onRequestSuccess(int requestId, String message, ShareInfo response) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestId), message, response}, this, changeQuickRedirect, false, 3636, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestId), message, response}, this, changeQuickRedirect, false, 3636, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE);
        } else if (response != null) {
            // A null body is ignored, so the view keeps whatever it showed before.
            this.presenter.mUiViewOrCode.refreshQrCode(response);
        }
    }

    public void onRequestFailure(int requestId, String message, ShareInfo response) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestId), message, response}, this, changeQuickRedirect, false, 3637, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestId), message, response}, this, changeQuickRedirect, false, 3637, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE);
            return;
        }
        // NetCallback's default failure handling runs here, and nothing reaches the view.
        super.onRequestFailure(requestId, message, response);
    }

    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 3638, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 3638, new Class[]{Call.class}, Void.TYPE);
        } else {
            super.onCallCancel(call);
        }
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 3639, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 3639, new Class[]{Call.class, IOException.class}, Void.TYPE);
        } else {
            super.onCallFailure(call, e);
        }
    }
}
