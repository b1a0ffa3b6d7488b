/*
 * Handles the reply to the pack-finish request that SearchPresenter.doPackageNet sends with a
 * caller-given remark. It keeps the list position of the order, so on success it tells the view to
 * refresh that row with a true result, besides hiding loading, showing the success message and
 * posting the GlobalEvent refresh message. On a network failure the base NetCallback handling runs
 * first, then loading is hidden and a failure message is shown, leaving the row as it was.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class SearchPresenter$3 extends NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchPresenter presenter;
    /**
     * Row index given by doPackageNet, handed back unchanged to updateDateView on success.
     */
    final int position;

    SearchPresenter$3(SearchPresenter searchPresenter, int position) {
        this.presenter = searchPresenter;
        this.position = position;
    }

    public void onRequestSuccess(int errno, String errmsg, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errno), errmsg, data}, this, changeQuickRedirect, false, 4592, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errno), errmsg, data}, this, changeQuickRedirect, false, 4592, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        ((SearchPresenter$UI) this.presenter.getView()).hideLoading();
        ((SearchPresenter$UI) this.presenter.getView()).showMessage("已打包操作成功");
        ((SearchPresenter$UI) this.presenter.getView()).updateDateView(true, this.position, new Object[0]);
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    public void onFailure(Call call, IOException iOException) {
        if (PatchProxy.isSupport(new Object[]{call, iOException}, this, changeQuickRedirect, false, 4593, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, iOException}, this, changeQuickRedirect, false, 4593, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onFailure(call, iOException);
        ((SearchPresenter$UI) this.presenter.getView()).hideLoading();
        ((SearchPresenter$UI) this.presenter.getView()).showMessage("操作失败");
    }
}
