/*
 * Receives replies to PresenterHisOrder's order list requests and writes them straight into that
 * presenter's fields. A reply with a body is merged into the shared mOrderList, starting over when
 * the presenter's mCurPage is 1. The count and price are then stored, and the view gets the list,
 * a has-more flag and a null header. A null body, a request failure or a call failure each end in
 * onLoadError.
 */
package com.baidu.lbs.newretail.tab_second.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.newretail.tab_second.model.OrderInfoList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class PresenterHisOrder$1 extends NetCallback<OrderInfoList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterHisOrder        presenter;


    PresenterHisOrder$1(PresenterHisOrder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(int errorNo, String errorString, OrderInfoList responseBody) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4714, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4714, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE);
        } else if (responseBody == null) {
            // A success without a body is reported as a load error carrying the server's message.
            presenter.mViewContract.onLoadError(errorString);
        } else {
            // Page 1 is a fresh load, so earlier results are dropped: after two pages of 20, a
            // refresh returning 20 leaves 20 entries, not 60.
            if (presenter.mCurPage == 1) {
                presenter.mOrderList.clear();
            }
            if (responseBody.order_list != null) {
                for (int i2 = 0; i2 < responseBody.order_list.size(); i2++) {
                    presenter.mOrderList.add(responseBody.order_list.get(i2));
                }
            }
            boolean hasMoreData = false;
            // More data is assumed while fewer orders are held than the server's total: 40 of 55
            // gives true, 55 of 55 gives false.
            if (presenter.mOrderList.size() < responseBody.order_count) {
                hasMoreData = true;
            }
            presenter.mOrderCount = responseBody.order_count;
            presenter.mOrderPrice = responseBody.total_price;
            presenter.mViewContract.onDataLoad(presenter.mOrderList, hasMoreData);
            presenter.mViewContract.refreshHeader(null);
        }
    }

    @Override
    public void onRequestFailure(int errorNo, String errorString, OrderInfoList responseBody) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4715, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4715, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE);
            return;
        }
        // Base NetCallback handling runs first; the view, if still set, then gets the server's
        // message.
        super.onRequestFailure(errorNo, errorString, responseBody);
        if (presenter.mViewContract != null) {
            presenter.mViewContract.onLoadError(errorString);
        }
    }

    @Override
    public void onCallFailure(Call call, IOException exception) {
        if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, false, 4716, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, false, 4716, new Class[]{Call.class, IOException.class}, Void.TYPE);
        } else if (presenter.mViewContract != null) {
            // A transport failure has no server message, so an empty string is passed.
            presenter.mViewContract.onLoadError("");
        }
    }
}
