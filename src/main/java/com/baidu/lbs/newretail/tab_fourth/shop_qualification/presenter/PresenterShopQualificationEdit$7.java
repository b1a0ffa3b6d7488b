/*
 * Callback for a request in the submit chain that continues with qualification data. If
 * hasChangeQualificationInfo finds a difference between val$oldEntity and the current entity,
 * submitQualification runs. Otherwise loading is hidden and submitAudit runs. This callback never
 * checks the logo and never calls submitLogo.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.TotalQualificationEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PresenterShopQualificationEdit$7 extends RemoteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterShopQualificationEdit this$0;
    final TotalQualificationEntity val$oldEntity;

    PresenterShopQualificationEdit$7(PresenterShopQualificationEdit presenter, TotalQualificationEntity oldEntity) {
        this.this$0 = presenter;
        this.val$oldEntity = oldEntity;
    }

    @Override
    public void onSuccess(Object result) {
        // With a Robust patch installed, the patched method runs instead.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 3857, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 3857, new Class[]{Object.class}, Void.TYPE);
        } else if (this.this$0.hasChangeQualificationInfo(this.val$oldEntity, this.this$0.entity)) {
            this.this$0.submitQualification();
        } else {
            // The indicator is cleared only when no qualification request follows. On the
            // submitQualification path it stays up.
            this.this$0.getView().hideLoading();
            this.this$0.submitAudit();
        }

    }

    @Override
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3858, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3858, new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // Failure ends the chain here and shows the message instead of continuing.
            this.this$0.getView().showMessage(message);
        }
    }
}
