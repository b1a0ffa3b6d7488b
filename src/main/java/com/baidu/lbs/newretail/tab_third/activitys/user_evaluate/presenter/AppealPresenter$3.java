/*
 * Network callback for the appeal submission sent by AppealPresenter.commitData; on a successful
 * response it closes the view with a fixed success message.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.AppealNoticeBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppealPresenter$3 extends NetCallback<AppealNoticeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AppealPresenter presenter;

    AppealPresenter$3(AppealPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(int status, String message, AppealNoticeBean data) {
        // A PatchProxy redirect for this method replaces the body below.
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, data}, this, changeQuickRedirect, false, 5246, new Class[]{Integer.TYPE, String.class, AppealNoticeBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, data}, this, changeQuickRedirect, false, 5246, new Class[]{Integer.TYPE, String.class, AppealNoticeBean.class}, Void.TYPE);
        } else {
            // status, message and data are ignored, so any success leads straight to view.finish.
            presenter.view.finish("申诉成功");
        }
    }
}
