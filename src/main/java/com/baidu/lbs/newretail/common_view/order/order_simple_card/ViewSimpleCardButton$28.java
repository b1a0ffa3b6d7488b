/*
 * RemoteCallback for a button action on the order card: success shows a fixed success toast,
 * failure shows a fixed retry prompt, and both then call
 * GlobalEvent.sendMsgRefreshFistTabOrderList so the refresh runs either way.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$28 extends RemoteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reference to the owning button, not read by either handler.
     */
    final ViewSimpleCardButton viewSimpleCardButton;

    ViewSimpleCardButton$28(ViewSimpleCardButton button) {
        this.viewSimpleCardButton = button;
    }

    @Override
    public void onSuccess(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 2719, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 2719, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The result object o is not inspected; any call to onSuccess counts as success.
        AlertMessage.show("操作成功");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 2720, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 2720, new Class[]{String.class, Throwable.class}, Void.TYPE);
            return;
        }
        // The failure text in message is not shown. The user only sees a retry prompt.
        AlertMessage.show("操作失败，请重试");
        // The refresh runs on failure too, the same as on the success path.
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }
}
