/*
 * Handles the answer to a shop reply. On success it shows a fixed alert message and schedules a
 * reload of the presenter's list one second later. Cancel and failures keep the behaviour
 * inherited from NetCallback, so no reload follows them.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserEvaluatePresenter$5 extends NetCallback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserEvaluatePresenter presenter;

    UserEvaluatePresenter$5(final UserEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(final int code, final String msg, final String result) {
        // A registered patch takes the call instead of this body.
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 5266, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, result}, this, changeQuickRedirect, false, 5266, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        AlertMessage.show("\u56de\u590d\u6210\u529f");
        // Posting through a Handler on the main looper makes refresh run on the main thread,
        // whichever thread delivered the success. The reload starts 1000 ms after the alert.
        new Handler(Looper.getMainLooper()).postDelayed(new UserEvaluatePresenter$5$1(this), 1000L);
    }
}
