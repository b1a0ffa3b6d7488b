/*
 * Handles a successful reply to agreeing to a cancel or refund application for a
 * ViewSimpleCardButton, mapping the returned status to a message for the merchant. Only
 * onRequestSuccess is overridden, so failure callbacks keep NetCallback's inherited behaviour.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.ApplyCancelReturn;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$23 extends NetCallback<ApplyCancelReturn> {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;

	ViewSimpleCardButton$23(ViewSimpleCardButton button) {
		this.button = button;
	}

	public void onRequestSuccess(int statusCode, String statusMessage, ApplyCancelReturn applyCancelReturn) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), statusMessage, applyCancelReturn}, this, changeQuickRedirect, false, 2709, new Class[]{Integer.TYPE, String.class, ApplyCancelReturn.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), statusMessage, applyCancelReturn}, this, changeQuickRedirect, false, 2709, new Class[]{Integer.TYPE, String.class, ApplyCancelReturn.class}, Void.TYPE);
		} else if (applyCancelReturn != null) {
			// Status 1 shows refund success and fires NoticeManager's notice; 2, 3 and 4 to 6 say
			// already rejected, already agreed by default, or expired; other values show nothing.
			if (applyCancelReturn.status == 1) {
				AlertMessage.show("同意退款成功");
				NoticeManager.getInstance().notice();
			} else if (applyCancelReturn.status == 2) {
				AlertMessage.show("该单已经被拒绝");
			} else if (applyCancelReturn.status == 3) {
				AlertMessage.show("该单已经默认同意");
			} else if (applyCancelReturn.status == 4 || applyCancelReturn.status == 5 || applyCancelReturn.status == 6) {
				AlertMessage.show("该单已失效");
			}
			// Runs for any status, listed or not, whenever the body is non-null.
			GlobalEvent.sendMsgRefreshFistTabOrderList();
		}
	}
}
