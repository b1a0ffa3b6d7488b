/*
 * Receives broadcasts for ActionTimeTickManager, which registers it for ACTION_TIME_TICK. On each
 * time tick it asks SysStatusManager to run checkClearError, so that check repeats about once a
 * minute while the receiver is registered.
 */
package com.baidu.lbs.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimeTickReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionTimeTickManager manager;

    TimeTickReceiver(ActionTimeTickManager actionTimeTickManager) {
        manager = actionTimeTickManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1101, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 1101, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        String action = intent.getAction();
        // The constant is compared first, so a null action simply fails the test instead of
        // throwing.
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            SysStatusManager.getInstance().checkClearError();
        }
    }
}
