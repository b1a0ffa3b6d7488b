/*
 * Runnable that asks before marking the order packed: it opens the confirm dialog with type Pack
 * and a note that the order stops reminding afterwards.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$5 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;

    ViewSimpleCardButton$5(ViewSimpleCardButton viewSimpleCardButton) {
        this.this$0 = viewSimpleCardButton;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2738, new Class[0], Void.TYPE);
            return;
        }
        // Pressing OK in this dialog calls the outer button's pack method through
        // ViewSimpleCardButton$34.
        this.this$0.showConfirmDialog(ViewSimpleCardButton$DialogType.Pack, "操作已打包后，订单将不再继续提醒");
    }
}
