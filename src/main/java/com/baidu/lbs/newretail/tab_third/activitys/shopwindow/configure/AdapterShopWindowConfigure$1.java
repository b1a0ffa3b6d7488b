/*
 * Forwards a tap on the add entry of the shop window list to the option listener held by the
 * owning adapter, which creates one of these each time it binds the add entry.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterShopWindowConfigure$1 implements ViewShopWindowProductOnlineAdd.onAddListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AdapterShopWindowConfigure adapter;

    AdapterShopWindowConfigure$1(AdapterShopWindowConfigure adapterShopWindowConfigure) {
        this.adapter = adapterShopWindowConfigure;
    }

    @Override
    public void onAdd() {
        // When PatchProxy reports a replacement for this method, the call goes to it and the
        // forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5152, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5152, new Class[0], Void.TYPE);
        } else {
            // The adapter's listener must already be set through addListener, since it is read
            // here without a check.
            this.adapter.listener.onAdd();
        }
    }
}
