/*
 * Receives an order-notice response and copies its counters into the package-private fields of the
 * OrderNoticeManager passed to the constructor. onRequestSuccess does the copying and does not
 * notify that manager's listeners.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.OrderNotice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class OrderNoticeCallback extends NetCallback<OrderNotice> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same-package access lets this callback write the manager's counter fields directly.
     */
    final OrderNoticeManager manager;

    OrderNoticeCallback(OrderNoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallFailure(Call call, IOException e) {

    }

    @Override
    public void onRequestFailure(int code, String msg, OrderNotice order) {

    }

    @Override
    public void onRequestSuccess(int code, String msg, OrderNotice order) {

        if (PatchProxy.isSupport(new Object[] { new Integer(code), msg, order }, this, changeQuickRedirect, false,
                1118, new Class[] { Integer.TYPE, String.class, OrderNotice.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Integer(code), msg, order }, this, changeQuickRedirect,
                    false, 1118, new Class[] { Integer.TYPE, String.class, OrderNotice.class }, Void.TYPE);
            return;
        }
        // A null body leaves every counter at its previous value.
        if (order == null) {
            return;
        }

        // Stored as received; getOrderNoticeCount still reports 0 while the manager's display flag
        // is false.
        manager.mOrderNoticeCount = order.total_remind_num;
        manager.mOverTimeCancelCount = order.overtime_cancel_count;
        manager.mPartRefundCount = order.part_refund_count;
        manager.mSwitchselfCount = order.switchself_count;
        manager.mNewOrderCount = order.order_count;
        manager.mBookOrderCount = order.reserve_order_count;
        manager.mRemindOrderCount = order.remind_count;
        manager.mCancelOrderCount = order.overtime_cancel_count;
        manager.mAbnormalOrderCount = order.exception_order_count;
    }
}
