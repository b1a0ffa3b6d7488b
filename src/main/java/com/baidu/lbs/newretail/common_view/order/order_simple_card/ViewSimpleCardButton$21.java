/*
 * Handles the server's answer to an order-accept request made for a ViewSimpleCardButton,
 * reporting the outcome through AlertMessage keyed by the order's display index. On success it
 * prints every receipt for the order when a Bluetooth printer is connected and tells the merchant
 * to prepare the goods; a server failure shows the server's message and a transport failure shows
 * a fixed accept-failed text. Each unpatched path sends GlobalEvent's refresh of the first tab's
 * order list so the card reflects the new order state.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.newretail.common_function.print.PrintReceiptUtil;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardButton$21 extends NetCallback<Void> {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$21(ViewSimpleCardButton button) {
		this.button = button;
	}

	/**
	 * Called when the request itself fails with an IOException; after the inherited handling it
	 * shows that accepting the order failed, e.g. index 12 gives a message starting with "#12".
	 */
	public void onCallFailure(Call call, IOException e) {
		if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2703, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2703, new Class[]{Call.class, IOException.class}, Void.TYPE);
			return;
		}
		super.onCallFailure(call, e);
		AlertMessage.show("#" + this.button.mOrderInfo.order_basic.order_index + "接单失败");
		GlobalEvent.sendMsgRefreshFistTabOrderList();
	}

	public void onRequestSuccess(int statusCode, String statusMessage, Void v) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2704, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2704, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
			return;
		}
		// Printing depends only on a connected Bluetooth printer; without one the accept still
		// counts as done and the message says the order was not printed.
		if (UtilsPrinter.isBlueToothConnected()) {
			PrintReceiptUtil.printAllReceipt(this.button.mOrderInfo);
			AlertMessage.show("#" + this.button.mOrderInfo.order_basic.order_index + "接单并打印成功，请及时备货");
		} else {
			AlertMessage.show("#" + this.button.mOrderInfo.order_basic.order_index + "已成功接单，但订单未打印，请及时备货");
		}
		GlobalEvent.sendMsgRefreshFistTabOrderList();
	}

	public void onRequestFailure(int statusCode, String statusMessage, Void v) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2705, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2705, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
			return;
		}
		// The server rejected the request: inherited handling runs, the list refresh is sent, then
		// the server's statusMessage is shown as it came.
		super.onRequestFailure(statusCode, statusMessage, v);
		GlobalEvent.sendMsgRefreshFistTabOrderList();
		AlertMessage.show(statusMessage);
	}
}
