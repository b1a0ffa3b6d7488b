/*
 * Fetches new orders in the background and hands every returned order to the shared
 * AutoConfirmTaskManager for automatic confirmation. startConfirm logs the request and calls
 * NetInterface.getNewOrderListBg. On success it logs the returned order ids, queues each order,
 * starts the queue with the same logid, updates the undealt order count from the response and
 * sends an arrival report. Either failure path logs the outcome and sets the undealt count to 0.
 * The singleton and its reference to the task manager are set up on the first getInstance call.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.NoNeedCallback;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.services.offstat.protobuf.ProtobufStatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AutoConfirmManager {
    /**
     * Robust hot-patch hook shared by every method here: when PatchProxy.isSupport reports a patch
     * for a method, the call is forwarded through accessDispatch and the method's own body does
     * not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = AutoConfirmManager.class.getSimpleName();
    /**
     * Created on the first getInstance call; the null check and the assignment are not
     * synchronized.
     */
    private static AutoConfirmManager mInstance = null;
    /**
     * Set once in init() to the shared AutoConfirmTaskManager singleton, which owns the queue that
     * every fetched order is added to.
     */
    AutoConfirmTaskManager mAutoConfirmTaskManager;

    private AutoConfirmManager() {
        init();
    }

    public static AutoConfirmManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 973, new Class[0], AutoConfirmManager.class)) {
            return (AutoConfirmManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 973, new Class[0], AutoConfirmManager.class);
        }
        if (mInstance == null) {
            mInstance = new AutoConfirmManager();
        }
        return mInstance;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 974, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 974, new Class[0], Void.TYPE);
        } else {
            this.mAutoConfirmTaskManager = AutoConfirmTaskManager.getInstance();
        }
    }

    /**
     * The logid tags both statistics calls and is passed on to startTask. AutoConfirmTaskManager
     * calls this method with an empty logid whenever its queue drains, so fetching and confirming
     * repeat in a loop.
     */
    public void startConfirm(final String logid) {
        if (PatchProxy.isSupport(new Object[]{logid}, this, changeQuickRedirect, false, 975, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logid}, this, changeQuickRedirect, false, 975, new Class[]{String.class}, Void.TYPE);
            return;
        }
        ProtobufStatUtils.requestNewOrderlist(logid);
        NetInterface.getNewOrderListBg(1, new NetCallback<OrderList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.lbs.net.http.NetCallback
            public void onRequestSuccess(int startIndex, String message, OrderList result) {
                if (PatchProxy.isSupport(new Object[]{new Integer(startIndex), message, result}, this, changeQuickRedirect, false, 970, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(startIndex), message, result}, this, changeQuickRedirect, false, 970, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE);
                    return;
                }
                // An order with a null order_basic is logged under a placeholder text, so the id
                // list has one entry per returned order.
                List<String> orderIdList = new ArrayList<>();
                if (!(result == null || result.order_list == null)) {
                    for (OrderInfo orderInfo : result.order_list) {
                        if (orderInfo.order_basic != null) {
                            orderIdList.add(orderInfo.order_basic.order_id);
                        } else {
                            orderIdList.add("order_basic is null");
                        }
                    }
                }
                ProtobufStatUtils.newOrderlistCallback(logid, orderIdList, String.valueOf(startIndex));
                if (!(result == null || result.order_list == null)) {
                    // Every order is offered to addTask, which itself drops orders with a null
                    // order_basic and orders whose order_id is already queued.
                    for (int i = 0; i < result.order_list.length; i++) {
                        AutoConfirmManager.this.mAutoConfirmTaskManager.addTask(result.order_list[i]);
                    }
                }
                // Called even if no order was added; startTask does nothing when the queue is
                // empty or a task is already running.
                AutoConfirmManager.this.mAutoConfirmTaskManager.startTask(logid);
                if (result != null) {
                    OrderStatusManager.getInstance().setUndealOrderCount(result.order_count, 2);
                }
                NetInterface.logReport("order_arrive", null, new NoNeedCallback());
            }

            @Override // com.baidu.lbs.net.http.NetCallback
            public void onRequestFailure(int startIndex, String message, OrderList result) {
                if (PatchProxy.isSupport(new Object[]{new Integer(startIndex), message, result}, this, changeQuickRedirect, false, 971, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(startIndex), message, result}, this, changeQuickRedirect, false, 971, new Class[]{Integer.TYPE, String.class, OrderList.class}, Void.TYPE);
                    return;
                }
                // The failure paths pass no id list and reset the undealt order count to 0.
                ProtobufStatUtils.newOrderlistCallback(logid, null, String.valueOf(startIndex));
                OrderStatusManager.getInstance().setUndealOrderCount(0, 2);
            }

            @Override // com.baidu.lbs.net.http.NetCallback
            public void onCallFailure(Call call, IOException exception) {
                if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, false, 972, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, false, 972, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                // A transport failure has no startIndex, so the literal "-505" is logged in its
                // place.
                ProtobufStatUtils.newOrderlistCallback(logid, null, "-505");
                OrderStatusManager.getInstance().setUndealOrderCount(0, 2);
            }
        });
    }
}
