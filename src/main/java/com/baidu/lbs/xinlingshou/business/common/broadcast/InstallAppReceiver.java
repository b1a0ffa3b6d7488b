/*
 * Reacts to two broadcast actions: an install broadcast whose data names this app's own package
 * ends the current process, and the app's re-login action hands off to the login manager, passing
 * this receiver's name. Intents that are null, have no action or carry any other action are
 * ignored.
 */
package com.baidu.lbs.xinlingshou.business.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;

public class InstallAppReceiver extends BroadcastReceiver {
    /**
     * When this handler reports support for a method's id, that method forwards its arguments to
     * it and skips its own body.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onReceive(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "221543867")) {
            ipChange.ipc$dispatch("221543867", new Object[]{this, context, intent});
            return;
        }
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        // c starts out of range so that unmatched actions reach the default branch; 0 and 1 select
        // the two handled actions.
        char c = 65535;
        int hashCode = action.hashCode();
        // A matching hash code alone is not trusted; equals() then confirms the exact action
        // string, since different strings can share a hash.
        if (hashCode != -1306353155) {
            if (hashCode == 352867123 && action.equals("android.intent.action.com.baidu.lbs.xinlingshou.RE_LOGIN")) {
                c = 1;
            }
        } else if (action.equals("android.intent.action.INSTALL_PACKAGE")) {
            c = 0;
        }
        switch (c) {
            case 0:
                // The scheme-specific part is the URI text after the scheme, compared here with
                // this app's package name.
                String dataString = intent.getData().getEncodedSchemeSpecificPart();
                if (dataString.equals("com.baidu.lbs.xinlingshou")) {
                    Process.killProcess(Process.myPid());
                    return;
                }
                return;
            case 1:
                LoginManager.getInstance().reLogin("InstallAppReceiver");
                return;
            default:
                return;
        }
    }
}
