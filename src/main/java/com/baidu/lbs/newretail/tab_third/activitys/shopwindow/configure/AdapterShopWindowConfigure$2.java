/*
 * Forwards a delete tap on a product entry to the adapter's option listener, passing the position
 * of the row that was tapped.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.DraggableViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterShopWindowConfigure$2 implements ViewShopWindowProductOnlineNormal.onDeleteListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AdapterShopWindowConfigure adapter;
    /**
     * The holder whose row this delete listener was attached to during bind.
     */
    final DraggableViewHolder holyer;

    AdapterShopWindowConfigure$2(AdapterShopWindowConfigure adapterShopWindowConfigure, DraggableViewHolder holyer) {
        this.adapter = adapterShopWindowConfigure;
        this.holyer = holyer;
    }

    @Override
    public void onDeleted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], Void.TYPE);
        } else {
            // The position is read when the tap happens, not when the row was bound, so after
            // drags or removals the row's current position is reported.
            this.adapter.listener.onDeleted(this.holyer.getAdapterPosition());
        }
    }
}
