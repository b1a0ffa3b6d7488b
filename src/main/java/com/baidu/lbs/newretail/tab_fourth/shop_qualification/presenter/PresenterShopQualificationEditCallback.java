/*
 * Handles the server reply to a qualification save for the presenter that made it. On success it
 * hides the loading state, shows the server text, broadcasts a qualification refresh and closes
 * the screen; on failure it shows the message and, when the text names a field between two
 * markers, also opens a dialog with that field name.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PresenterShopQualificationEditCallback extends RemoteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the screen through getView(); both callbacks use it, so the presenter must
     * still have a view when the reply arrives.
     */
    final PresenterShopQualificationEdit presenter;

    PresenterShopQualificationEditCallback(PresenterShopQualificationEdit presenter) {
        this.presenter = presenter;
    }

    /**
     * Left empty; only the three-argument onSuccess acts on a successful reply.
     */
    @Override
    public void onSuccess(Object v) {
    }

    @Override
    public void onSuccess(Object v, String msg, Object bundle) {
        if (PatchProxy.isSupport(new Object[]{v, msg, bundle}, this, changeQuickRedirect, false, 3861, new Class[]{Object.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, msg, bundle}, this, changeQuickRedirect, false, 3861, new Class[]{Object.class, String.class, Object.class}, Void.TYPE);
            return;
        }
        // Loading is hidden before the screen is closed, so the indicator is not left running on
        // the last step.
        this.presenter.getView().hideLoading();
        this.presenter.getView().showMessage(msg);
        // The refresh event is sent before gotoFinish, so other listeners are told about the
        // change while this screen is still open.
        GlobalEvent.sendMsgRefreshQualification();
        this.presenter.getView().gotoFinish();
    }

    @Override
    public void onFail(String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{msg, tr}, this, changeQuickRedirect, false, 3862, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg, tr}, this, changeQuickRedirect, false, 3862, new Class[]{String.class, Throwable.class}, Void.TYPE);
            return;
        }
        this.presenter.getView().hideLoading();
        // The raw message is shown even when it is null or empty; only the dialog below depends on
        // it having text.
        this.presenter.getView().showMessage(msg);
        if (!TextUtils.isEmpty(msg)) {
            // Show the text between "字段:" and "当月" in a dialog
            int startOfNot = msg.indexOf("字段:");
            // When "字段:" is missing, startOfNot is -1, so the search starts at index 2; the check
            // below discards any match found that way.
            int endOfNot = msg.indexOf("当月", startOfNot + "字段:".length());
            // Both markers must appear, or only the plain message is shown. Each indexOf finds the
            // first match, the second one after "字段:", so "...字段:法人姓名当月..." puts "法人姓名" in the dialog.
            if (startOfNot != -1 && endOfNot != -1) {
                // If the markers are adjacent, as in "字段:当月", the cut text is empty and the dialog
                // opens with no field name.
                this.presenter.getView().showMessageDialog(1, msg.substring("字段:".length() + startOfNot, endOfNot));
            }
        }
    }
}
