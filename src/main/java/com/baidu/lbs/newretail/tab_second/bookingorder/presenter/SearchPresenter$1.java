/*
 * Handles the reply of the booking-order search that SearchPresenter.load starts for a keyword. In
 * every case it first hides the loading view that load1 showed. A successful reply becomes a list
 * of BookingOrderEntity rows for showDataView, or a no-match message plus the empty view when the
 * server sends no orders. A failure shows the server text and the error view. Every view call goes
 * through the presenter's getView, cast to SearchPresenter$UI.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;

import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_second.bookingorder.entity.BookingOrderEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter$1 extends RemoteCallback<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchPresenter presenter;

    SearchPresenter$1(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    public void onSuccess(OrderList orderList) {
        // When PatchProxy.isSupport accepts this call, accessDispatch handles it instead and the
        // body below never runs; the same guard opens every method in these classes.
        if (PatchProxy.isSupport(new Object[]{orderList}, this, changeQuickRedirect, false, 4588, new Class[]{OrderList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderList}, this, changeQuickRedirect, false, 4588, new Class[]{OrderList.class}, Void.TYPE);
            return;
        }
        ((SearchPresenter$UI) this.presenter.getView()).hideLoading();
        // A reply with no orders ends here: the user gets the no-match message and the empty view,
        // and showDataView is not called.
        if (CollectionUtil.isEmpty(orderList.order_list)) {
            ((SearchPresenter$UI) this.presenter.getView()).showMessage("未找到匹配的预约单");
            ((SearchPresenter$UI) this.presenter.getView()).showEmptyView();
            return;
        }
        List arrayList = new ArrayList();
        // Each OrderInfo gets its own BookingOrderEntity in server order, so three orders give a
        // three-element list whose index 0 wraps the first order.
        for (OrderInfo orderInfo : orderList.order_list) {
            BookingOrderEntity bookingOrderEntity = new BookingOrderEntity();
            bookingOrderEntity.setInfo(orderInfo);
            arrayList.add(bookingOrderEntity);
        }
        ((SearchPresenter$UI) this.presenter.getView()).showDataView(arrayList);
    }

    /**
     * The server text message is shown as is, and then the error view replaces the list.
     */
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 4589, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 4589, new Class[]{String.class, Throwable.class}, Void.TYPE);
            return;
        }
        ((SearchPresenter$UI) this.presenter.getView()).hideLoading();
        ((SearchPresenter$UI) this.presenter.getView()).showMessage(message);
        ((SearchPresenter$UI) this.presenter.getView()).showErrorView();
    }
}
