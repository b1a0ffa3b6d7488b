/*
 * Handles the response to a reply posted through PresenterUserEvaluate. On success the presenter
 * reloads its list from page one so the new reply appears. Failures and cancels are left to
 * NetCallback's own handlers.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReplyCallback extends NetCallback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterUserEvaluate presenter;

    ReplyCallback(PresenterUserEvaluate presenter) {
        this.presenter = presenter;
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onRequestSuccess(int code, String msg, String response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3363, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3363, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            // refresh shows loading and refetches page 1 with the current title, tab and filter,
            // dropping any pages appended by load.
            this.presenter.refresh();
        }
    }
}
