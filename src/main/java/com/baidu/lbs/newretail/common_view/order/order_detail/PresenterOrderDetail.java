/*
 * Runs the detail screen for a single order. It loads the order over the network and keeps the
 * result in mOrderInfo. It turns view clicks into requests such as accept, reject, cancel, refund,
 * pack and delivery calls. Most action methods read their ids from the last loaded mOrderInfo, so
 * a getData call must have finished successfully before they run. Each request shows the view's
 * loading state and hands over a NetCallback field; that callback hides the loading state, shows a
 * toast, and on success usually calls getData again so the screen matches the server. Most methods
 * first ask PatchProxy whether a replacement is registered through changeQuickRedirect, and if so
 * they dispatch to it instead of running their own body.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.BeanNiMingPhone;
import com.baidu.lbs.net.type.CompensationInfo;
import com.baidu.lbs.net.type.EleZhongBaoPrice;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund.ActivityPartRefundApply;
import com.baidu.lbs.newretail.common_function.print.PrintReceiptUtil;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_view.order.order_reply.OrderReplyActivity;
import com.baidu.lbs.newretail.location.map.CheckOrderMapActivity;
import com.baidu.lbs.newretail.tab_second.ActivityClaimIndemnity;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * Implements the presenter side of the order detail contract; all visible changes go through the
 * view held in mViewContract, and the only other output is toasts, started activities and global
 * refresh events.
 */
public class PresenterOrderDetail implements OrderDetailContract$OrderDetailPresenterContract {
    /**
     * Static, so all instances and all the anonymous callbacks below share it; every PatchProxy
     * check in this class passes this same field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callbacks read this field when the response arrives, not when the request was sent, so after
     * setView swaps it, replies to requests still in flight update the new view.
     */
    OrderDetailContract$OrderDetailViewContract mViewContract;
    /**
     * The last order returned by getData. It is null until the first successful load, and it stays
     * unchanged when a load fails, is cancelled or returns null data.
     */
    OrderInfo mOrderInfo;
    /**
     * Cached result of getEleZhongBaoPrice. It is set only in mPriceCallback and nothing in this
     * class clears it, so after the first successful fetch onCallDeliveryClick reuses it and
     * confirmCall sends its delivery fee.
     */
    EleZhongBaoPrice mPrice;
    /**
     * The id given by the creator. It is used to fetch details, for the cancel log and for the map
     * screen, while the action requests use order_basic.order_id from the loaded order instead.
     */
    private String mOrderId;
    /**
     * Used to start the reply, claim and map activities; replyRemind casts it to Activity, so it
     * must be one for that path to work.
     */
    Context mContext;
    /**
     * Only stores its arguments; no request is sent until getData is called, so mOrderInfo stays
     * null until then.
     */
    public PresenterOrderDetail(OrderDetailContract$OrderDetailViewContract viewContract, String orderId,Context context) {
        mViewContract = viewContract;
        mOrderId = orderId;
        mContext = context;
    }

    /**
     * Replaces the view but keeps the loaded order and the cached price; the new view gets order
     * content only from the next getData response.
     */
    public void setView(OrderDetailContract$OrderDetailViewContract viewContract) {
        mViewContract = viewContract;
    }

    @Override
    public void getData() {
        // When PatchProxy reports a replacement for this method through changeQuickRedirect, the
        // call is routed through accessDispatch and the else branch is skipped; the same guard
        // opens most methods and callbacks below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2439, new Class[0], Void.TYPE);
        } else {
            // This showLoading is matched by hideLoading in all four branches of mNetCallback, and
            // the action callbacks that call getData after an action rely on that pairing to clear
            // the indicator.
            mViewContract.showLoading();
            // The response goes to mNetCallback, which stores it in mOrderInfo; the action methods
            // below read that field, so they depend on this load having finished.
            NetInterface.getOrderDetail(mOrderId, "", mNetCallback);
        }
    }

    /**
     * Handles the detail load. All four outcomes hide loading, but only a successful response with
     * non-null data replaces mOrderInfo and redraws the view; on failure the previous order stays
     * on screen.
     */
    private NetCallback<OrderInfo> mNetCallback = new NetCallback<OrderInfo>() {
        @Override
        public void onCallCancel(Call call) {
            // Inside the callbacks, this refers to the anonymous callback object rather than the
            // presenter, so that object is what PatchProxy receives, together with the outer
            // static changeQuickRedirect.
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2419, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2419, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2420, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2420, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onRequestSuccess(int code, String msg, OrderInfo data) {
            // The int code is boxed into an Integer because PatchProxy takes the arguments as an
            // Object array, alongside a matching Class array where Integer.TYPE records the
            // primitive type.
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2421, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2421, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            // A success with null data still hides loading but keeps the old mOrderInfo, so later
            // actions keep using the previous order.
            if (data != null) {
                mOrderInfo = data;
                mViewContract.refreshView(data);
            }
        }

        @Override
        public void onRequestFailure(int code, String msg, OrderInfo data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2422, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2422, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE);
                return;
            }
            // The base class's own failure handling runs first and then loading is hidden; the
            // other NetCallback fields end their server-failure branch the same way.
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    /**
     * Answers onCallDeliveryClick. On success the price is cached in mPrice and shown in the call
     * dialog, which leads on to confirmCall. Cancellation and network failure show a failure
     * toast, while a server failure only hides loading.
     */
    private NetCallback<EleZhongBaoPrice> mPriceCallback = new NetCallback<EleZhongBaoPrice>() {
        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2423, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2423, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            AlertMessage.show("呼叫众包失败");
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2424, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2424, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            AlertMessage.show("呼叫众包失败");
            mViewContract.hideLoading();
        }

        @Override
        public void onRequestSuccess(int code, String msg, EleZhongBaoPrice data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2425, new Class[]{Integer.TYPE, String.class, EleZhongBaoPrice.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2425, new Class[]{Integer.TYPE, String.class, EleZhongBaoPrice.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            // If data is null, mPrice stays null, so the next onCallDeliveryClick fetches the
            // price again instead of opening the dialog.
            if (data != null) {
                mPrice = data;
                mViewContract.showCallDialog(data);
            }
        }

        @Override
        public void onRequestFailure(int code, String msg, EleZhongBaoPrice data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2426, new Class[]{Integer.TYPE, String.class, EleZhongBaoPrice.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2426, new Class[]{Integer.TYPE, String.class, EleZhongBaoPrice.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public boolean isPrinterConnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2440, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2440, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only the Bluetooth connection is checked; onPrintOrderClick and, through it, the
        // accept-and-print flow use this result to decide whether a receipt can be printed.
        return UtilsPrinter.isBlueToothConnected();
    }

    @Override
    public int getOrderState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2441, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2441, new Class[0], Integer.TYPE)).intValue();
        }
        // Parses the status text of the loaded order, so a status of "5" gives 5. Before the first
        // successful load it returns -1, which lets callers tell missing data from a real state. A
        // non-numeric status makes parseInt throw NumberFormatException.
        return mOrderInfo != null ? Integer.parseInt(mOrderInfo.order_basic.status) : -1;
    }

    @Override
    public void onRejectOrderClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2442, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2442, new Class[0], Void.TYPE);
        } else {
            // Only opens the dialog; the reject request itself is sent by rejectOrder with the
            // texts gathered there.
            mViewContract.showRejectDialog();
        }
    }

    @Override
    public void rejectOrder(String reason, String explain, String answer) {
        if (PatchProxy.isSupport(new Object[]{reason, explain, answer}, this, changeQuickRedirect, false, 2443, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reason, explain, answer}, this, changeQuickRedirect, false, 2443, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Needs a loaded mOrderInfo for order_id and waimai_release_id. The three texts are
        // forwarded unchanged and the outcome goes to mRejectOrderCallback.
        mViewContract.showLoading();
        NetInterface.refuseOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, reason, explain, answer, mRejectOrderCallback);
    }

    @Override
    public void onAcceptOrderClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2444, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2444, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Sends the same confirmOrder request with the same arguments as acceptAndPrint; only the
        // callback differs, and this one does not print.
        NetInterface.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, false, mConfirmOrderCallback);
    }

    @Override
    public boolean onPrintOrderClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2445, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2445, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns true only when a Bluetooth printer is connected and the full receipt set has
        // been handed to PrintReceiptUtil. False means nothing was printed, and
        // mConfirmPrintCallback uses that to choose its toast.
        if (isPrinterConnect()) {
            PrintReceiptUtil.printAllReceipt(mOrderInfo);
            return true;
        }
        return false;
    }

    /**
     * Outcome of onAcceptOrderClick. Its toasts are built from order_index, so an index of 12
     * gives a message starting with "#12". They read mOrderInfo, so the order must still be loaded
     * when the response arrives.
     */
    private NetCallback mConfirmOrderCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2427, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2427, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            // Loading is hidden first; getData then shows it again and mNetCallback hides it once
            // the reload finishes.
            mViewContract.hideLoading();
            AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "已接单，请及时备货");
            getData();// 刷新界面
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2428, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2428, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2429, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2429, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            // A network failure asks the user to accept again. A server failure shows no toast of
            // its own here and goes through the base onRequestFailure instead.
            AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "接单失败，重新接单");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2430, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2430, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    /**
     * Outcome of acceptAndPrint. The order is confirmed on the server before any printing is
     * tried, so a disconnected printer does not undo the accept; the toast only reports whether
     * printing happened.
     */
    private NetCallback mConfirmPrintCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2431, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2431, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            // Prints the mOrderInfo loaded before the accept, because the reload below has not run
            // yet; the receipt therefore reflects the order as it was when the user tapped.
            if (onPrintOrderClick()) {
                AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "接单并打印成功，请及时备货");
            } else {
                AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "已成功接单，但订单未打印，请及时备货");
            }
            getData();
            mViewContract.hideLoading();
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2432, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2432, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2433, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2433, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("#" + mOrderInfo.order_basic.order_index + "接单失败，重新接单");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2434, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2434, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public void acceptAndPrint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2446, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2446, new Class[0], Void.TYPE);
            return;
        }
        // Printing happens only after the server reports success, inside mConfirmPrintCallback; if
        // confirmation fails, nothing is printed.
        mViewContract.showLoading();
        NetInterface.confirmOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, false, mConfirmPrintCallback);
    }

    /**
     * Outcome of rejectOrder. Success hides loading, shows a toast and reloads so the view shows
     * the rejected state; a network failure shows a failure toast; a cancelled call only hides
     * loading.
     */
    private NetCallback mRejectOrderCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2435, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2435, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("拒绝订单成功");
            getData();
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2436, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2436, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2437, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2437, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("拒绝订单失败");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2438, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2438, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public void onRejectRefundClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2447, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2447, new Class[0], Void.TYPE);
        } else {
            // Passes the whole order_basic to the dialog, so the order must already be loaded when
            // the button is tapped.
            mViewContract.showRejectRefundDialog(mOrderInfo.order_basic);
        }
    }

    @Override
    public void rejectRefund(String reason, String answer) {
        if (PatchProxy.isSupport(new Object[]{reason, answer}, this, changeQuickRedirect, false, 2448, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reason, answer}, this, changeQuickRedirect, false, 2448, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // The call passes answer before reason, the reverse of this method's parameter order; keep
        // that order when editing either side.
        NetInterface.orderRefundRefuse(mOrderInfo.order_basic, answer, reason, mRejectRefundCallback);
    }

    @Override
    public void onAcceptRefundClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2449, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2449, new Class[0], Void.TYPE);
            return;
        }
        // Only opens the confirm dialog; the refund request is sent later by acceptRefund.
        mViewContract.showConfirmRefundDialog(mOrderInfo.order_basic);
    }

    /**
     * Outcome of rejectRefund. Success hides loading, reloads and shows a toast; a network failure
     * shows a failure toast; a cancelled call only hides loading.
     */
    private NetCallback mRejectRefundCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2391, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2391, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            getData();
            AlertMessage.show("拒绝退款成功");
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2392, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2392, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2393, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2393, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("拒绝退款失败");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2394, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2394, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    /**
     * Shared by acceptRefund and acceptUserPartRefund, so both requests report the same success
     * and failure toasts and both reload the order on success.
     */
    private NetCallback mAcceptRefundCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2387, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2387, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            getData();
            mViewContract.hideLoading();
            AlertMessage.show("同意退款成功");
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2388, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2388, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2389, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2389, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("同意退款失败");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2390, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2390, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public void acceptRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2450, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2450, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Sends orderRefundApply with the whole order_basic; acceptUserPartRefund differs only in
        // calling agreeUerPartRefund.
        NetInterface.orderRefundApply(mOrderInfo.order_basic, mAcceptRefundCallback);
    }

    @Override
    public void acceptUserPartRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2451, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        NetInterface.agreeUerPartRefund(mOrderInfo.order_basic, mAcceptRefundCallback);
    }

    @Override
    public void onCancelOrderClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2452, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2452, new Class[0], Void.TYPE);
        } else {
            mViewContract.showCancelDialog();
        }
    }

    @Override
    public void cancelOrder(String reason, String answer) {
        if (PatchProxy.isSupport(new Object[]{reason, answer}, this, changeQuickRedirect, false, 2453, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reason, answer}, this, changeQuickRedirect, false, 2453, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Two requests go out together. The cancel itself reports to mCancelOrderCallback, and
        // cancelOrderLog is keyed by mOrderId with the tag "shopCancel". The cancel call passes
        // answer before reason, reversed from this method's parameters.
        NetInterface.cancelOrder(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, answer, "", reason, mCancelOrderCallback);
        // The log request's result is ignored: only onRequestSuccess is overridden and it does
        // nothing, so the loading state depends on the cancel request alone.
        NetInterface.cancelOrderLog(mOrderId, "shopCancel", new NetCallback() {
            @Override
            public void onRequestSuccess(int code, String msg, Object data) {
            }
        });
    }

    /**
     * Unlike most callbacks here, a cancelled call is reported to the user as a failed cancel,
     * just like a network failure; success reloads the order before showing its toast.
     */
    private NetCallback mCancelOrderCallback = new NetCallback() {
        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2383, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2383, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("取消订单失败");
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2384, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2384, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("取消订单失败");
        }

        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2385, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2385, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            getData();
            mViewContract.hideLoading();
            AlertMessage.show("取消订单成功");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2386, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2386, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public void onPartRefundClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2454, new Class[0], Void.TYPE);
            return;
        }
        // Builds the apply screen from the loaded order's customer name, sex, phone and ids. The
        // view's context is cast to Activity so that the result is delivered to that activity's
        // onActivityResult; a non-Activity context makes the cast throw ClassCastException.
        Intent intent = new Intent(mViewContract.getContext(), ActivityPartRefundApply.class);
        intent.putExtra("key_order_id", mOrderInfo.order_basic.order_id);
        intent.putExtra("key_user_name", mOrderInfo.order_basic.user_real_name);
        intent.putExtra("key_user_sex", mOrderInfo.order_basic.sex);
        intent.putExtra("key_user_phone", mOrderInfo.order_basic.user_phone);
        intent.putExtra("key_waimai_release_id", mOrderInfo.order_basic.waimai_release_id);
        // request code for the part-refund result
        ((Activity) mViewContract.getContext()).startActivityForResult(intent, 1231);
    }

    @Override
    public void onReplyRemindClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2455, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2455, new Class[0], Void.TYPE);
        } else {
            mViewContract.showRemindDialog();
        }
    }

    @Override
    public void replyRemind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2456, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2456, new Class[0], Void.TYPE);
        } else {
            // Opens the reply screen rather than sending a request; mContext must be an Activity
            // for this cast.
            OrderReplyActivity.startOrderReplyActivity((Activity) mContext, mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, 0x11);
        }
    }

    private NetCallback mReplyRemindCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2399, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2399, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            getData();
            AlertMessage.show("回复催单成功");
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2400, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2400, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2401, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2401, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("回复催单失败");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2402, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2402, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public void onPackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2457, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2457, new Class[0], Void.TYPE);
        } else {
            mViewContract.showPackDialog();
        }
    }

    @Override
    public void pack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2458, new Class[0], Void.TYPE);
        } else {
            mViewContract.showLoading();
            // Sends shoppackfinish for the loaded order; mPackCallback reloads the order whatever
            // the outcome.
            NetInterface.shoppackfinish(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.waimai_release_id, mPackCallback);
        }
    }

    /**
     * Reloads the order on success, cancellation, network failure and server failure alike, so the
     * screen shows the server's current packing state even when this request did not complete.
     */
    private NetCallback mPackCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2395, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2395, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("已打包操作成功");
            getData();
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2396, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2396, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            getData();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2397, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2397, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            getData();
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2398, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2398, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
            getData();
        }
    };

    @Override
    public void onCallDeliveryClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2459, new Class[0], Void.TYPE);
            return;
        }
        // The price is fetched only while none is cached. Once mPrice is set, the dialog opens at
        // once with the earlier price, and no loading is shown.
        if (mPrice == null) {
            mViewContract.showLoading();
            NetInterface.getEleZhongBaoPrice(mOrderInfo.order_basic.order_id, mPriceCallback);
        } else {
            mViewContract.showCallDialog(mPrice);
        }

    }

    @Override
    public void confirmCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2460, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Requires mPriceCallback to have set mPrice first; the delivery fee sent here is the one
        // cached there, not a fresh quote.
        NetInterface.callEleZhongBao(mOrderInfo.order_basic.order_id, mPrice.getDelivery_fee(), mCallZhongBaoCallback);
    }

    /**
     * Outcome of confirmCall. Success reloads the order so its delivery state updates;
     * cancellation and network failure both show a failure toast.
     */
    private NetCallback mCallZhongBaoCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2403, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2403, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("呼叫众包成功");
            getData();
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2404, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2404, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("呼叫众包失败");
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2405, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2405, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("呼叫众包失败");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2406, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2406, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public void onCancelDeliveryCallClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2461, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2461, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Sends the cancel straight away, with no confirmation step and no price lookup.
        NetInterface.cancelEleZhongBao(mOrderInfo.order_basic.order_id, mCancelCallZhongBaoCallback);
    }

    /**
     * Outcome of onCancelDeliveryCallClick. mPrice is left as it is on success, so a later
     * onCallDeliveryClick reopens the dialog with the earlier price.
     */
    private NetCallback mCancelCallZhongBaoCallback = new NetCallback() {
        @Override
        public void onRequestSuccess(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2407, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2407, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("取消呼叫众包成功");
            getData();
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2408, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2408, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("取消呼叫众包失败");
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2409, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2409, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            mViewContract.hideLoading();
            AlertMessage.show("取消呼叫众包失败");
        }

        @Override
        public void onRequestFailure(int code, String msg, Object data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2410, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 2410, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, msg, data);
            mViewContract.hideLoading();
        }
    };

    @Override
    public void onOtherTipClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2462, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2462, new Class[0], Void.TYPE);
        } else {
            mViewContract.showOtherTipWindow();
        }
    }

    @Override
    public void onCommissionTipClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2463, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2463, new Class[0], Void.TYPE);
        } else {
            // The match on delivery_party is case-sensitive: "self" gives true, and any other
            // value such as "Self" gives false. delivery_party must not be null, since equals is
            // called on it.
            boolean isSelfFlag = mOrderInfo.order_basic.delivery_party.equals("self") ? true : false;
            mViewContract.showCommissionWindow(isSelfFlag, mOrderInfo);
        }
    }

    @Override
    public void onTitlePhoneClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2464, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2464, new Class[0], Void.TYPE);
            return;
        }
        // Checks for both a missing order and a missing order_basic, so a tap before the first
        // load does nothing.
        if (mOrderInfo != null && mOrderInfo.order_basic != null) {
            mViewContract.showCallPhoneDialog(mOrderInfo.order_basic.service_phone);
        }
    }

    @Override
    public void onUserPhoneClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2465, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2465, new Class[0], Void.TYPE);
            return;
        }
        // Asks the server for a number through getCalluserv1 instead of using the stored
        // user_phone. No loading is shown, and NiMingCallBack chooses between a call dialog and
        // showNiMing.
        NetInterface.getCalluserv1(mOrderInfo.order_basic.order_id, NiMingCallBack);
    }

    @Override
    public void showRiderCallDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2466, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2466, new Class[0], Void.TYPE);
        } else {
            // Uses the delivery_staff_phone already in the loaded order and sends no request.
            mViewContract.showCallPhoneDialog(mOrderInfo.order_basic.delivery_staff_phone);
        }
    }

    /**
     * A transStatus of 0 sends the returned bean's getData value to the call dialog; any other
     * value passes errNo to showNiMing. Cancellation and network failure are ignored, which
     * matches onUserPhoneClick not showing loading.
     */
    private JsonDataCallback NiMingCallBack = new JsonDataCallback<BeanNiMingPhone>() {

        @Override
        public void onRequestComplete(int transStatus, String errNo, BeanNiMingPhone beanNiMingPhone) {
            if (PatchProxy.isSupport(new Object[]{new Integer(transStatus), errNo, beanNiMingPhone}, this, changeQuickRedirect, false, 2411, new Class[]{Integer.TYPE, String.class, BeanNiMingPhone.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(transStatus), errNo, beanNiMingPhone}, this, changeQuickRedirect, false, 2411, new Class[]{Integer.TYPE, String.class, BeanNiMingPhone.class}, Void.TYPE);
                return;
            }
            if (transStatus != 0) {
                mViewContract.showNiMing(errNo);
            } else {
                mViewContract.showCallPhoneDialog(beanNiMingPhone.getData());
            }
        }

        @Override
        public void onCallCancel(Call call) {

        }

        @Override
        public void onCallFailure(Call call, IOException e) {

        }
    };

    @Override
    public void showPartRefundInfo(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 2467, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 2467, new Class[]{String.class}, Void.TYPE);
        } else {
            // This and the next three forwarders pass their argument straight to the view and use
            // no presenter state, so they work before any order is loaded.
            mViewContract.showPartRefundTip(text);
        }
    }

    @Override
    public void showPartRefundDiscount(String discount) {
        if (PatchProxy.isSupport(new Object[]{discount}, this, changeQuickRedirect, false, 2468, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{discount}, this, changeQuickRedirect, false, 2468, new Class[]{String.class}, Void.TYPE);
        } else {
            mViewContract.showPartRefundDiscount(discount);
        }
    }

    @Override
    public void showPartRefundDiscountPopOnPop(String discount) {
        if (PatchProxy.isSupport(new Object[]{discount}, this, changeQuickRedirect, false, 2469, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{discount}, this, changeQuickRedirect, false, 2469, new Class[]{String.class}, Void.TYPE);
        } else {
            mViewContract.showPartRefundDiscountPopOnPop(discount);
        }
    }

    @Override
    public void showUserRefundPartWindow(OrderInfo$PartRefundInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2470, new Class[]{OrderInfo$PartRefundInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2470, new Class[]{OrderInfo$PartRefundInfo.class}, Void.TYPE);
        } else {
            mViewContract.showUserRefundPartWindow(info);
        }
    }

    @Override
    public void onUnDispatch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2471, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2471, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Reports exceptionOrderIKnow for the loaded order, with both ids passed through
        // Utils.safe first.
        NetInterface.exceptionOrderIKnow(Utils.safe(mOrderInfo.order_basic.order_id), Utils.safe(mOrderInfo.order_basic.waimai_release_id), new RemoteCallback() {
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2412, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2412, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                // There is no direct hideLoading on success: getData shows loading again and
                // mNetCallback clears it when the reload finishes.
                AlertMessage.show("操作成功");
                // Success and failure both ask the first-tab order list to refresh through
                // GlobalEvent, so that list is refreshed even when this action failed.
                GlobalEvent.sendMsgRefreshFistTabOrderList();
                getData();
            }

            @Override
            public void onFail(String msg, Throwable e) {
                if (PatchProxy.isSupport(new Object[]{msg, e}, this, changeQuickRedirect, false, 2413, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg, e}, this, changeQuickRedirect, false, 2413, new Class[]{String.class, Throwable.class}, Void.TYPE);
                    return;
                }
                mViewContract.hideLoading();
                AlertMessage.show("操作失败，请重试");
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }
        });
    }

    @Override
    public void onSelfDispatch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2472, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2472, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Follows the same flow as onUnDispatch but sends sendSelf; the callbacks below differ
        // only in the request they answer.
        NetInterface.sendSelf(Utils.safe(mOrderInfo.order_basic.order_id), Utils.safe(mOrderInfo.order_basic.waimai_release_id), new RemoteCallback() {
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2414, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2414, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                AlertMessage.show("操作成功");
                GlobalEvent.sendMsgRefreshFistTabOrderList();
                getData();
            }

            @Override
            public void onFail(String msg, Throwable e) {
                if (PatchProxy.isSupport(new Object[]{msg, e}, this, changeQuickRedirect, false, 2415, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg, e}, this, changeQuickRedirect, false, 2415, new Class[]{String.class, Throwable.class}, Void.TYPE);
                    return;
                }
                mViewContract.hideLoading();
                AlertMessage.show("操作失败，请重试");
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }
        });
    }

    @Override
    public void claimIndemnity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2473, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        // Uses eleme_order_id rather than order_id, both for this lookup and for the key_order_id
        // extra passed on below.
        NetInterface.getOrderCompensationInfo(mOrderInfo.order_basic.eleme_order_id, new JsonDataCallback<CompensationInfo>() {
            @Override
            public void onRequestComplete(int transStatus, String errNo, CompensationInfo data) {
                if (PatchProxy.isSupport(new Object[]{new Integer(transStatus), errNo, data}, this, changeQuickRedirect, false, 2416, new Class[]{Integer.TYPE, String.class, CompensationInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(transStatus), errNo, data}, this, changeQuickRedirect, false, 2416, new Class[]{Integer.TYPE, String.class, CompensationInfo.class}, Void.TYPE);
                    return;
                }
                mViewContract.hideLoading();
                // A transStatus of 0 opens the claim screen; any other value shows errNo as a
                // toast and stays here.
                if (transStatus == 0) {
                    Intent intent = new Intent();
                    // CompensationInfo is passed as Gson JSON text under key_claim_data, so the
                    // receiving screen has to read it back as JSON into a matching type.
                    intent.putExtra("key_claim_data", new Gson().toJson(data));
                    intent.putExtra("key_order_id", mOrderInfo.order_basic.eleme_order_id);
                    intent.putExtra("key_waimai_release_id", mOrderInfo.order_basic.waimai_release_id);
                    // Started from mContext with a plain startActivity, so unlike
                    // onPartRefundClick no result comes back.
                    intent.setClass(mContext, ActivityClaimIndemnity.class);
                    mContext.startActivity(intent);
                } else {
                    AlertMessage.show(errNo);
                }
            }

            @Override
            public void onCallCancel(Call call) {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2417, new Class[]{Call.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2417, new Class[]{Call.class}, Void.TYPE);
                    return;
                }
                // A cancelled call or a network failure only hides loading and shows no toast.
                mViewContract.hideLoading();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2418, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2418, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                mViewContract.hideLoading();
            }
        });
    }

    @Override
    public void onGotoMapClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2474, new Class[0], Void.TYPE);
        } else {
            // Passes mOrderId together with the loaded order's user_address and
            // shop_user_distance; this is the only map input, and it needs mOrderInfo to be
            // loaded.
            CheckOrderMapActivity.startCheckOrderMapActivity(mContext, mOrderId, mOrderInfo.order_basic.user_address,mOrderInfo.order_basic.shop_user_distance);
        }
    }
}
