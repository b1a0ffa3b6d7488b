/*
 * Receives the result of the accepted-order list request started by
 * ManagerAutoAcceptFront.handleNewOrderList and turns it into sounds, printing and log reports. A
 * list with at least one entry sends each non-null order to playSoundAndPrint and each null slot
 * to reportToServer, then logs one order_arrive event for the whole batch. Every other outcome
 * cancels the order notification through OrderStatusManager and reports its own tag to the server.
 * Those outcomes are missing or empty data, a request failure, a call failure and a cancelled
 * call, and the tag shows which one occurred.
 */
package com.baidu.lbs.newretail.common_function.manager;

import com.baidu.lbs.manager.OrderStatusManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.NoNeedCallback;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class OrderListCallback extends NetCallback<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ManagerAutoAcceptFront acceptFront;

    OrderListCallback(ManagerAutoAcceptFront managerAutoAcceptFront) {
        this.acceptFront = managerAutoAcceptFront;
    }

    @Override
    public void onRequestSuccess(int code, String msg, OrderList orderList) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, orderList}, this, changeQuickRedirect, false, 1799, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, orderList}, this, changeQuickRedirect, false, 1799, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE);
        } else if ((orderList == null || orderList.order_list == null || orderList.order_list.length <= 0)) {
            OrderStatusManager.getInstance().cancelNotification();
            this.acceptFront.reportToServer("data_invalid");
        } else {
            OrderInfo[] orders = orderList.order_list;
            int length = orders.length;
            // Orders are handled in array order. With three entries where the second is null, the
            // first and third each get a sound and possible print, and one item_invalid report is
            // sent.
            for (int j = 0; j < length; j++) {
                OrderInfo order = orders[j];
                if (order == null) {
                    this.acceptFront.reportToServer("item_invalid");
                } else {
                    this.acceptFront.playSoundAndPrint(order);
                }
            }
            // Sent once after the loop, even if every entry was null: [null, null] gives two
            // item_invalid reports and one order_arrive.
            NetInterface.logReport("order_arrive", null, new NoNeedCallback());
        }
    }

    @Override
    public void onRequestFailure(int code, String msg, OrderList orderList) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, orderList}, this, changeQuickRedirect, false, 1800, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, orderList}, this, changeQuickRedirect, false, 1800, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE);
            return;
        }
        // The server answered but signalled failure. code, msg and orderList are not used; only a
        // fixed tag is reported.
        OrderStatusManager.getInstance().cancelNotification();
        this.acceptFront.reportToServer("autoconfirmorderlistv1_requestFailure");
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1801, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1801, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // The IOException is not logged or reported; only the fixed callFailure tag reaches the
        // server.
        OrderStatusManager.getInstance().cancelNotification();
        this.acceptFront.reportToServer("autoconfirmorderlistv1_callFailure");
    }

    @Override
    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1802, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1802, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        // A cancelled call is handled like a failure: the notification is cancelled and its own
        // tag is reported.
        OrderStatusManager.getInstance().cancelNotification();
        this.acceptFront.reportToServer("autoconfirmorderlistv1_callCancel");
    }
}
