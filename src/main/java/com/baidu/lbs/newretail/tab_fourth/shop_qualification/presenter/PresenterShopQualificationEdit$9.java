package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.http.RemoteCallback;

/**
 * The audit request that ends the save chain started by $8: on success loading ends and the editor
 * closes; on failure loading ends and the request's message shows, and the editor stays open.
 */
public class PresenterShopQualificationEdit$9 extends RemoteCallback {
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$9(PresenterShopQualificationEdit presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        this.this$0.getView().hideLoading();
        this.this$0.getView().gotoFinish();
    }

    @Override
    public void onFail(String message, Throwable throwable) {
        this.this$0.getView().hideLoading();
        this.this$0.getView().showMessage(message);
    }
}
