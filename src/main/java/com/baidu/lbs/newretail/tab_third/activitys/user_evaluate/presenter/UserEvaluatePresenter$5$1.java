/*
 * A task posted by the reply callback after a successful reply. When it runs, it reloads the
 * presenter's current list through the callback's presenter field.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserEvaluatePresenter$5$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserEvaluatePresenter$5 replyCallback;

    UserEvaluatePresenter$5$1(final UserEvaluatePresenter$5 replyCallback) {
        this.replyCallback = replyCallback;
    }

    @Override
    public void run() {
        // A registered patch takes the call instead of this body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5265, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5265, new Class[0], Void.TYPE);
            return;
        }
        // refresh starts again from page 1 of whichever title is current when this runs, which can
        // differ from the title shown when the reply was sent.
        this.replyCallback.presenter.refresh();
    }
}
