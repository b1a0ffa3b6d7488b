/*
 * Handles the answer to a coupon send. On success it reloads the presenter's list straight away
 * through refresh, from page 1 of the current title. Every other outcome keeps the behaviour
 * inherited from NetCallback.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserEvaluatePresenter$6 extends NetCallback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserEvaluatePresenter presenter;

    UserEvaluatePresenter$6(final UserEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(final int code, final String msg, final String result) {
        // A registered patch takes the call instead of this body.
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 5267, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 5267, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        // Unlike the reply callback, the reload here is immediate, with no alert and no delay.
        this.presenter.refresh();
    }
}
