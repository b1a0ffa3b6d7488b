/*
 * Handles the server's reply to the cancel-crowdsourcing-call request sent from
 * ViewSimpleCardButton. On success it shows a confirmation message. On failure it first runs the
 * parent NetCallback handling, then shows an error message. Both paths end by sending the
 * GlobalEvent that refreshes the first tab's order list, so the list reloads whatever the outcome.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardButton$32 extends NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;

    ViewSimpleCardButton$32(ViewSimpleCardButton viewSimpleCardButton) {
        this.this$0 = viewSimpleCardButton;
    }

    @Override
    public void onRequestSuccess(int statusCode, String errorMsg, Object extData) {
        // When a Robust patch is installed for this method, PatchProxy runs the patched body and
        // the return skips everything below; most methods in these files open with the same guard
        // under their own number.
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), errorMsg, extData}, this, changeQuickRedirect, false, 2734, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), errorMsg, extData}, this, changeQuickRedirect, false, 2734, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        // The success message is shown for any statusCode and errorMsg, since neither is read
        // here.
        AlertMessage.show("取消呼叫众包成功");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2735, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2735, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onFailure(call, e);
        AlertMessage.show("取消呼叫众包失败");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }
}
