/*
 * Confirms one order with the server and then prints it, reporting the outcome to a single
 * listener as success or as a failure code. start checks, in order, that a Bluetooth printer is
 * connected and that the screen is on unless Util.isJihe() is true, failing at once with "2" or
 * "1". Otherwise it sends NetInterface.confirmOrder and marks itself running until a callback
 * clears the flag. A confirmed order is printed and reported as success if the printer is still
 * connected, otherwise as "4"; a rejected or failed request reports "3". Tasks compare equal by
 * order_id, which lets the manager skip orders it already holds.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinterCustom;
import com.baidu.lbs.services.offstat.protobuf.ProtobufStatUtils;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class AutoConfirmTask {
    private static final String TAG;
    /**
     * Robust hot-patch hook: each method first asks PatchProxy whether a patch replaces it and, if
     * so, returns after dispatching to that patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only while a confirmOrder request is outstanding; precondition failures never set it,
     * so AutoConfirmTaskManager.isTaskRunning treats such a task as idle.
     */
    boolean mIsRunning = false;
    /**
     * May be null, in which case both notify methods do nothing.
     */
    private AutoConfirmTask$AutoConfirmTaskListener mListener;
    OrderInfo mOrderInfo;

    static {
        TAG = AutoConfirmTask.class.getSimpleName();
    }

    public AutoConfirmTask(OrderInfo order, AutoConfirmTask$AutoConfirmTaskListener listener) {
        this.mOrderInfo = order;
        this.mListener = listener;
    }

    public boolean isRunning() {
        return this.mIsRunning;
    }

    public OrderInfo getOrderInfo() {
        return this.mOrderInfo;
    }

    public void start(final String parentLogid) {
        if (PatchProxy.isSupport(new Object[]{parentLogid}, this, changeQuickRedirect, false, 979, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parentLogid}, this, changeQuickRedirect, false, 979, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The request is logged before any check, with a null order id when the order or its
        // order_basic is missing.
        ProtobufStatUtils.requestAutoConfirmOrder(parentLogid, this.mOrderInfo == null ? null : this.mOrderInfo.order_basic == null ? null : this.mOrderInfo.order_basic.order_id);
        // With a null order, or a null order_basic below, start returns without calling the
        // listener, so the task is neither running nor reported as finished.
        if (this.mOrderInfo == null) {
            return;
        }
        if (this.mOrderInfo.order_basic != null) {
            // Failure codes: "2" printer not connected, "1" screen off
            if (!UtilsPrinter.isBlueToothConnected()) {
                notifyExecFail("2");
            } else if (!ScreenManager.getInstance().isScreenOn() && !Util.isJihe()) {
                notifyExecFail("1");
            } else {
                NetInterface.confirmOrder(this.mOrderInfo.order_basic.order_id, this.mOrderInfo.order_basic.waimai_release_id, true, new NetCallback<Void>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.baidu.lbs.net.http.NetCallback
                    public void onRequestSuccess(int startIndex, String message, Void c) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(startIndex), message, c}, this, changeQuickRedirect, false, 976, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(startIndex), message, c}, this, changeQuickRedirect, false, 976, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                            return;
                        }
                        // Cleared before the listener runs, because the listener removes this task
                        // and may start the next one.
                        AutoConfirmTask.this.mIsRunning = false;
                        // Status "1" is logged on all three callback paths; only the startIndex,
                        // or "-505" for a transport failure, tells them apart.
                        ProtobufStatUtils.autoConfirmOrderCallback(parentLogid, AutoConfirmTask.this.mOrderInfo.order_basic.order_id, "1", String.valueOf(startIndex));
                        // The printer connection is checked again after the server accepts, and
                        // the order is printed with the shop info from LoginManager only if it
                        // still holds.
                        if (UtilsPrinter.isBlueToothConnected()) {
                            UtilsPrinterCustom.print(AutoConfirmTask.this.mOrderInfo, LoginManager.getInstance().getShopInfo());
                            AutoConfirmTask.this.notifyExecSuccess();
                            return;
                        }
                        // Confirmed, but printing is not possible
                        AutoConfirmTask.this.notifyExecFail("4");
                    }

                    @Override // com.baidu.lbs.net.http.NetCallback
                    public void onRequestFailure(int startIndex, String message, Void c) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(startIndex), message, c}, this, changeQuickRedirect, false, 977, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(startIndex), message, c}, this, changeQuickRedirect, false, 977, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                            return;
                        }
                        ProtobufStatUtils.autoConfirmOrderCallback(parentLogid, AutoConfirmTask.this.mOrderInfo.order_basic.order_id, "1", String.valueOf(startIndex));
                        AutoConfirmTask.this.mIsRunning = false;
                        // A server rejection and a transport failure both map to code "3".
                        AutoConfirmTask.this.notifyExecFail("3");
                    }

                    @Override // com.baidu.lbs.net.http.NetCallback
                    public void onCallFailure(Call call, IOException exception) {
                        if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, false, 978, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, false, 978, new Class[]{Call.class, IOException.class}, Void.TYPE);
                            return;
                        }
                        ProtobufStatUtils.autoConfirmOrderCallback(parentLogid, AutoConfirmTask.this.mOrderInfo.order_basic.order_id, "1", "-505");
                        AutoConfirmTask.this.mIsRunning = false;
                        AutoConfirmTask.this.notifyExecFail("3");
                    }
                });
                // Marks the task busy so that startTask calls made while the request is
                // outstanding do not start another task.
                this.mIsRunning = true;
            }
        }
    }

    final void notifyExecFail(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 981, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 981, new Class[]{String.class}, Void.TYPE);
        } else if (this.mListener != null) {
            this.mListener.onExecFail(this, this.mOrderInfo, error);
        }
    }

    final void notifyExecSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 980, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 980, new Class[0], Void.TYPE);
        } else if (this.mListener != null) {
            this.mListener.onExecSuccess(this);
        }
    }

    /**
     * Two tasks are equal when both orders are non-null and share a non-null order_id. order_basic
     * is read without a null check on either side, which holds for tasks built by
     * AutoConfirmTaskManager.addTask since it skips orders without one.
     */
    public boolean equals(Object o) {
        Object[] objArr = {o};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, 982, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, 982, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (!(o instanceof AutoConfirmTask)) {
            return false;
        }
        OrderInfo order = ((AutoConfirmTask) o).getOrderInfo();
        if (order == null || this.mOrderInfo == null || order.order_basic.order_id == null || !order.order_basic.order_id.equals(this.mOrderInfo.order_basic.order_id)) {
            return false;
        }
        return true;
    }
}
