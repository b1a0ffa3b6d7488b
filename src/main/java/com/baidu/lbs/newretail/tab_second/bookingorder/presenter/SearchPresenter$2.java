/*
 * Handles the reply to the pack-finish request that SearchPresenter.onAction sends with an empty
 * remark. On success it hides loading, shows the success message and posts the GlobalEvent refresh
 * message, without touching any row of the search list. On a network failure it lets the
 * NetCallback base handling run, then hides loading and shows a failure message.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class SearchPresenter$2 extends NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchPresenter presenter;

    SearchPresenter$2(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    public void onRequestSuccess(int errno, String errmsg, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errno), errmsg, data}, this, changeQuickRedirect, false, 4590, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errno), errmsg, data}, this, changeQuickRedirect, false, 4590, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        ((SearchPresenter$UI) this.presenter.getView()).hideLoading();
        ((SearchPresenter$UI) this.presenter.getView()).showMessage("已打包操作成功");
        // Unlike SearchPresenter$3, no updateDateView call follows, so the search list on screen
        // is not changed by this callback.
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    public void onFailure(Call call, IOException iOException) {
        if (PatchProxy.isSupport(new Object[]{call, iOException}, this, changeQuickRedirect, false, 4591, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, iOException}, this, changeQuickRedirect, false, 4591, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // The base NetCallback handling runs before the view is reset.
        super.onFailure(call, iOException);
        ((SearchPresenter$UI) this.presenter.getView()).hideLoading();
        ((SearchPresenter$UI) this.presenter.getView()).showMessage("操作失败");
    }
}
