/*
 * Reacts to the login results that LoginManager reports for the manual login screen. On success it
 * starts background services and closes the screen. On failure it shows the message and, for two
 * specific codes, opens another screen.
 */
package com.baidu.lbs.xinlingshou.login;

import com.baidu.lbs.keepalive_service.IndependentService;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginResultListener
implements LoginManager.LoginListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The screen this listener was built for; the activity holds this listener in a field and
     * removes it from LoginManager in onDestroy.
     */
    final ManualLogin4H5Activity activity;

    LoginResultListener(ManualLogin4H5Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the core service through LoginManager and the independent service before finishing,
     * so both are running when the screen closes.
     */
    @Override
    public void onLoginSuccess(int n2, String string) {
        if (PatchProxy.isSupport(new Object[]{n2, string}, this, changeQuickRedirect, false, 7784, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{n2, string}, this, changeQuickRedirect, false, 7784, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            LoginManager.getInstance().startCoreService();
            IndependentService.startIndependentService();
            this.activity.finish();
        }
    }

    @Override
    public void onLoginFailed(int n2, String string) {
        if (PatchProxy.isSupport(new Object[]{n2, string}, this, changeQuickRedirect, false, 7785, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{n2, string}, this, changeQuickRedirect, false, 7785, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Code 1111 shows no alert and opens the online shop screen, while 9999 shows the
            // message and opens the password change screen with an empty token; any other code
            // only shows the message.
            if (n2 != 1111) {
                AlertMessage.show(string);
            }
            if (n2 == 9999) {
                this.activity.startModifyPasswordActivity("");
            } else if (n2 == 1111) {
                this.activity.startOnlineShopActivity();
            }
        }
    }
}
