/*
 * Broadcast receiver that ends the app's own process when the package named in a received intent
 * equals one fixed package name.
 */
package com.baidu.lbs.newretail.common_function.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppInstallListenerReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1786, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 1786, new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else {
            // For package broadcasts the data URI has the form "package:com.example", and its
            // scheme-specific part is the bare package name. getData() is dereferenced without a
            // null check.
            String packageName = intent.getData().getEncodedSchemeSpecificPart();
            if (packageName.equals("com.baidu.lbs.xinlingshou")) {
                // myPid() is the current process, so the kill ends the running app itself.
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            }
        }
    }

}
