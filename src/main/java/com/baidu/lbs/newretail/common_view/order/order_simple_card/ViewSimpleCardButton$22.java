/*
 * Handles the server's answer to an order-accept request made for a ViewSimpleCardButton, without
 * printing anything. Success shows that the order with its display index was accepted and should
 * be stocked; a server failure shows the server's statusMessage; a transport failure shows that
 * accepting that order failed. Each unpatched path also sends GlobalEvent's refresh of the first
 * tab's order list, so the list is reloaded whatever the outcome.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardButton$22 extends NetCallback<Void> {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$22(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void onRequestSuccess(int statusCode, String statusMessage, Void v) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2706, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2706, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
			return;
		}
		// The text is built from order_basic.order_index, e.g. index 7 yields a message starting
		// with "#7".
		AlertMessage.show("#" + this.button.mOrderInfo.order_basic.order_index + "已接单，请及时备货");
		GlobalEvent.sendMsgRefreshFistTabOrderList();
	}

	public void onRequestFailure(int statusCode, String statusMessage, Void v) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2707, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), statusMessage, v}, this, changeQuickRedirect, false, 2707, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
			return;
		}
		// Base NetCallback handling runs first, then the server's own message is shown to the
		// merchant.
		super.onRequestFailure(statusCode, statusMessage, v);
		AlertMessage.show(statusMessage);
		GlobalEvent.sendMsgRefreshFistTabOrderList();
	}

	public void onCallFailure(Call call, IOException e) {
		if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2708, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2708, new Class[]{Call.class, IOException.class}, Void.TYPE);
			return;
		}
		// Here the list refresh is sent before the failure message, which again names the order by
		// its display index.
		super.onCallFailure(call, e);
		GlobalEvent.sendMsgRefreshFistTabOrderList();
		AlertMessage.show("#" + this.button.mOrderInfo.order_basic.order_index + "接单失败");
	}
}
