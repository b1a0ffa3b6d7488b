/*
 * Receives replies to PresenterOrderRecord's order list requests and calls the view's hideLoading
 * on every outcome. A reply with a body is merged into the presenter's mOrderList unless its
 * order_md5 equals the digest stored from the previous reply. Either way, the digest, count and
 * price are then stored, generateHeader rebuilds the summary and the view gets the list with a
 * has-more flag. A null body, a request failure or a call failure ends in onLoadError.
 */
package com.baidu.lbs.newretail.tab_second.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.newretail.tab_second.model.OrderInfoList;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;

public class PresenterOrderRecord$1 extends NetCallback<OrderInfoList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterOrderRecord        presenter;


    PresenterOrderRecord$1(PresenterOrderRecord presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFailure(Call call, IOException exception) {
        if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, false, 4724, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, false, 4724, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        presenter.mViewContract.hideLoading();
        if (!(exception instanceof ConnectException)) {
            // A ConnectException gets only the generic error below; any other IOException is also
            // shown to the user through AlertMessage, with the reason from
            // Util.netExceptionReason.
            AlertMessage.show(Util.netExceptionReason(exception));
        }
        if (presenter.mViewContract != null) {
            presenter.mViewContract.onLoadError("");
        }
    }

    @Override
    public void onRequestSuccess(int errorNo, String errorString, OrderInfoList responseBody) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4725, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4725, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE);
            return;
        }
        presenter.mViewContract.hideLoading();
        if (responseBody == null) {
            if (presenter.mViewContract != null) {
                presenter.mViewContract.onLoadError(errorString);
            }
            return;
        }
        // If the stored digest equals the reply's, the list is neither cleared nor appended,
        // whatever the page; a null stored digest always lets the merge run.
        if (presenter.mOrderMd5 == null || !presenter.mOrderMd5.equals(responseBody.order_md5)) {
            if (presenter.mCurPage == 1) {
                presenter.mOrderList.clear();
            }
            if (responseBody.order_list != null) {
                for (int i2 = 0; i2 < responseBody.order_list.size(); i2++) {
                    presenter.mOrderList.add(responseBody.order_list.get(i2));
                }
            }
        }
        boolean hasMoreData = false;
        // Counted after the possible merge, so a skipped merge still reports more data while the
        // list is shorter than order_count.
        if (presenter.mOrderList.size() < responseBody.order_count) {
            hasMoreData = true;
        }
        // Stored even when the merge was skipped, so the next reply is compared with this one.
        presenter.mOrderMd5 = responseBody.order_md5;
        presenter.mOrderCount = responseBody.order_count;
        presenter.mOrderPrice = responseBody.total_price;
        // generateHeader reads the count and price stored just above, so it has to come after
        // them.
        presenter.generateHeader();
        if (presenter.mViewContract != null) {
            presenter.mViewContract.onDataLoad(presenter.mOrderList, hasMoreData);
        }
    }

    @Override
    public void onRequestFailure(int errorNo, String errorString, OrderInfoList responseBody) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4726, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorNo), errorString, responseBody}, this, changeQuickRedirect, false, 4726, new Class[]{Integer.TYPE, String.class, OrderInfoList.class}, Void.TYPE);
            return;
        }
        // Base NetCallback handling runs before the indicator is hidden and the server's message
        // is passed on.
        super.onRequestFailure(errorNo, errorString, responseBody);
        presenter.mViewContract.hideLoading();
        if (presenter.mViewContract != null) {
            presenter.mViewContract.onLoadError(errorString);
        }
    }
}
