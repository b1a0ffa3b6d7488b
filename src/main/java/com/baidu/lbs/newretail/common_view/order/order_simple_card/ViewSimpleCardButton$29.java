/*
 * RemoteCallback with the same outcome handling as ViewSimpleCardButton$28: a fixed success toast
 * or a fixed retry prompt, each followed by GlobalEvent.sendMsgRefreshFistTabOrderList.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$29 extends RemoteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning button; stored but not read here.
     */
    final ViewSimpleCardButton viewSimpleCardButton;

    ViewSimpleCardButton$29(ViewSimpleCardButton button) {
        this.viewSimpleCardButton = button;
    }

    @Override
    public void onSuccess(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 2721, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 2721, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // o is ignored; reaching onSuccess alone triggers the toast and the refresh.
        AlertMessage.show("操作成功");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }

    @Override
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 2722, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 2722, new Class[]{String.class, Throwable.class}, Void.TYPE);
            return;
        }
        // As in $28, the message and throwable are dropped and only the fixed retry text is shown
        // to the user.
        AlertMessage.show("操作失败，请重试");
        GlobalEvent.sendMsgRefreshFistTabOrderList();
    }
}
