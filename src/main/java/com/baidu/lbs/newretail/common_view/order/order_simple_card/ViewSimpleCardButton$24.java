/*
 * Handles the server's answer to an agree-refund request made for a ViewSimpleCardButton; the
 * response content is ignored. Success shows that the refund was agreed, a server failure shows
 * the server's statusMessage, and a transport failure shows a fixed agree-failed message. Each
 * unpatched path ends by asking GlobalEvent to refresh the first tab's order list.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * Declared on the raw NetCallback type, so the content parameter is Object, matching the
 * Object.class entry given to PatchProxy below.
 */
public class ViewSimpleCardButton$24 extends NetCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$24(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void onRequestSuccess(int statusCode, String statusMessage, Object content) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), statusMessage, content}, this, changeQuickRedirect, false, 2710, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), statusMessage, content}, this, changeQuickRedirect, false, 2710, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
			return;
		}
		AlertMessage.show("同意退款成功");
		GlobalEvent.sendMsgRefreshFistTabOrderList();
	}

	/**
	 * Unlike onCallFailure, this does not call the inherited handler first; only the message and
	 * the refresh happen.
	 */
	public void onRequestFailure(int statusCode, String statusMessage, Object content) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), statusMessage, content}, this, changeQuickRedirect, false, 2711, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), statusMessage, content}, this, changeQuickRedirect, false, 2711, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
			return;
		}
		AlertMessage.show(statusMessage);
		GlobalEvent.sendMsgRefreshFistTabOrderList();
	}

	/**
	 * A network-level IOException: inherited handling runs, then the fixed failure message is
	 * shown.
	 */
	public void onCallFailure(Call call, IOException e) {
		if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2712, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2712, new Class[]{Call.class, IOException.class}, Void.TYPE);
			return;
		}
		super.onCallFailure(call, e);
		AlertMessage.show("同意退款失败");
		GlobalEvent.sendMsgRefreshFistTabOrderList();
	}
}
