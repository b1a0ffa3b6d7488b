/*
 * Callback whose success goes straight to submitAudit, with no change checks and no snapshot.
 * Failure hides loading and shows the message.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.http.RemoteCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PresenterShopQualificationEdit$8 extends RemoteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$8(PresenterShopQualificationEdit presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // If a Robust patch exists for this method, the patch runs and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 3859, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 3859, new Class[]{Object.class}, Void.TYPE);
        } else {
            // Unlike the other submit callbacks, this one does not hide loading before
            // submitAudit, so the indicator is left to whatever submitAudit does.
            this.this$0.submitAudit();
        }

    }

    @Override
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3860, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3860, new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // A failed request does not reach submitAudit.
            this.this$0.getView().showMessage(message);
        }
    }
}
