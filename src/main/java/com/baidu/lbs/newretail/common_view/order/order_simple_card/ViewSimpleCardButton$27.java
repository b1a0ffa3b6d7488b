/*
 * Callback for a request whose success toast reports that the order was marked as packed. Success
 * shows that confirmation; a failure at the onFailure hook first runs the NetCallback base
 * handling and then shows a generic failure toast. Both paths end by calling
 * GlobalEvent.sendMsgRefreshFistTabOrderList.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardButton$27 extends NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored when the callback is built; no method here reads it.
     */
    final ViewSimpleCardButton viewSimpleCardButton;

    ViewSimpleCardButton$27(ViewSimpleCardButton button) {
        this.viewSimpleCardButton = button;
    }

    @Override
    public void onRequestSuccess(int status, String message, Object response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2717, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2717, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        // status, message and response are ignored; only the fixed confirmation text is shown.
        AlertMessage.show("已打包操作成功");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2718, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2718, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // Calls the base onFailure before the toast, so the base handling still happens when this
        // override runs.
        super.onFailure(call, e);
        AlertMessage.show("操作失败");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }
}
