/*
 * Handles the result of NetInterface.callEleZhongBao placed from ViewSimpleCardButton$31$1.
 * Success and failure both dismiss the DialogCallRiderSimple held on the owning button, show a
 * toast and call GlobalEvent.sendMsgRefreshFistTabOrderList; failure runs the base onFailure
 * first.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardButton$31$1$1 extends NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The path back to the button is itemListener.priceCallback.viewSimpleCardButton, which
     * reaches mDialogCallRiderSimple; that field must still be non-null when the response arrives,
     * because dismiss is called on it directly.
     */
    final ViewSimpleCardButton$31$1 itemListener;

    ViewSimpleCardButton$31$1$1(ViewSimpleCardButton$31$1 listener) {
        this.itemListener = listener;
    }

    @Override
    public void onRequestSuccess(int status, String message, Object response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2727, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2727, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        // status, message and response are ignored; only reaching this method matters.
        this.itemListener.priceCallback.viewSimpleCardButton.mDialogCallRiderSimple.dismiss();
        AlertMessage.show("呼叫众包成功");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2728, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2728, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // Base onFailure runs first, followed by the same dismiss, toast and refresh steps as on
        // success.
        super.onFailure(call, e);
        this.itemListener.priceCallback.viewSimpleCardButton.mDialogCallRiderSimple.dismiss();
        AlertMessage.show("呼叫众包失败");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }
}
