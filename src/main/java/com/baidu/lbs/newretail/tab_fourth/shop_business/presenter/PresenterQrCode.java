/*
 * Presenter that starts the share-info request and lets PresenterQrCode$1 deliver the result to
 * the QR-code view. Call setmUiViewOrCode before getOrCode's response comes back, because the
 * callback reads mUiViewOrCode at that point.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShareInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewQrCode$PresenterViewOrCode;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewQrCode$UiViewOrCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PresenterQrCode implements ViewQrCode$PresenterViewOrCode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so PresenterQrCode$1 can read it when a response arrives.
     */
    ViewQrCode$UiViewOrCode mUiViewOrCode;

    /**
     * One callback instance is built with the presenter and reused for every request.
     */
    private NetCallback<ShareInfo> mRefreshCallback = new PresenterQrCode$1(this);

    @Override
    public void getOrCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3640, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3640, new Class[0], Void.TYPE);
        } else {
            NetInterface.getShareInfo(mRefreshCallback);
        }

    }
    public void setmUiViewOrCode(ViewQrCode$UiViewOrCode mUiViewOrCode) {this.mUiViewOrCode=mUiViewOrCode;}
}
