/*
 * Handles a click on a device row's status label by passing the adapter's context and the row's
 * data index to the adapter's xListener, and does nothing when no listener is set.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeviceAdapter$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DeviceAdapter adapter;
    /**
     * Index from getDataPosition at bind time, so the click reports the row it was bound to.
     */
    final int dataPosition;

    DeviceAdapter$1(DeviceAdapter adapter, final int val) {
        this.adapter = adapter;
        this.dataPosition = val;
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3379, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3379, new Class[]{View.class}, Void.TYPE);
        } else if(adapter.xListener != null) {
            adapter.xListener.onClick(adapter.context, dataPosition);
        }
    }
}
