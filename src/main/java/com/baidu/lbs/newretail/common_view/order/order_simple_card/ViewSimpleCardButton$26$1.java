/*
 * Handles the result of the refund-refusal request that ViewSimpleCardButton$26 sends through
 * NetInterface.orderRefundRefuse. Each outcome shows a toast through AlertMessage and then calls
 * GlobalEvent.sendMsgRefreshFistTabOrderList, so the refresh runs whether the server accepted the
 * refusal, rejected it, or was never reached.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardButton$26$1 extends NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Link back to the dialog callback that created this handler; none of the handlers here read
     * it.
     */
    final ViewSimpleCardButton$26 chooseCallback;

    ViewSimpleCardButton$26$1(ViewSimpleCardButton$26 callback) {
        this.chooseCallback = callback;
    }

    @Override
    public void onRequestSuccess(int status, String message, Object response) {
        // Robust hot-patch guard, repeated at the top of every method in these files: when a patch
        // is installed for this method, PatchProxy.accessDispatch runs it with the same arguments
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2713, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2713, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        AlertMessage.show("拒绝退款成功");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onRequestFailure(int statusCode, String message, Object response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), message, response}, this, changeQuickRedirect, false, 2714, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), message, response}, this, changeQuickRedirect, false, 2714, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        // Shows the message passed in by NetCallback instead of fixed text, so the toast wording
        // comes from the failed request.
        AlertMessage.show(message);
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2715, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2715, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // The base handler runs before the fixed failure toast and the refresh.
        super.onCallFailure(call, e);
        AlertMessage.show("拒绝退款失败");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }
}
