/*
 * NetCallback for a card action with three outcomes: a completed request shows a success toast,
 * while a cancelled call and a failed call both show the same retry prompt. Every outcome then
 * calls GlobalEvent.sendMsgRefreshFistTabOrderList. Unlike ViewSimpleCardButton$26$1, no override
 * here calls the NetCallback base method.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardButton$30 extends NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning button, stored but not used by these handlers.
     */
    final ViewSimpleCardButton viewSimpleCardButton;

    ViewSimpleCardButton$30(ViewSimpleCardButton button) {
        this.viewSimpleCardButton = button;
    }

    @Override
    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2724, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2724, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        // A cancelled call is reported to the user in the same way as a failed one, with a retry
        // prompt.
        AlertMessage.show("操作失败，请重试");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onRequestSuccess(int status, String message, Object response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2725, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2725, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        // status, message and response are not checked; reaching onRequestSuccess alone counts as
        // success.
        AlertMessage.show("操作成功");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2726, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2726, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // The IOException is neither shown nor passed to super, so the user sees only the retry
        // text.
        AlertMessage.show("操作失败，请重试");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }
}
