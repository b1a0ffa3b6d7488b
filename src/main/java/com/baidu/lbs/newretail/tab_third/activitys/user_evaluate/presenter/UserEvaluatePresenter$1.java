/*
 * Receives the answer to an appeal request for one comment. On success it hands that comment's id
 * and the returned appeal notice to the presenter's view, which shows the appeal dialog. Only
 * success is overridden here, so every other outcome keeps the behaviour inherited from
 * NetCallback.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.AppealNoticeBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserEvaluatePresenter$1 extends NetCallback<AppealNoticeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserEvaluatePresenter presenter;
    final String commentId;

    /**
     * The comment id is captured when the request is made, so the dialog is tied to the comment
     * whose appeal was sent.
     */
    UserEvaluatePresenter$1(final UserEvaluatePresenter presenter, final String commentId) {
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onRequestSuccess(final int code, final String msg, final AppealNoticeBean appealNoticeBean) {
        // When PatchProxy reports a registered patch for this method, the call goes to the patch
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, appealNoticeBean}, this, changeQuickRedirect, false, 5251, new Class[]{Integer.TYPE, String.class, AppealNoticeBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, appealNoticeBean}, this, changeQuickRedirect, false, 5251, new Class[]{Integer.TYPE, String.class, AppealNoticeBean.class}, Void.TYPE);
            return;
        }
        // mViewContract is read from the presenter at answer time, so it must have been set before
        // the appeal was sent.
        this.presenter.mViewContract.showAppealDialog(this.commentId, appealNoticeBean);
    }
}
