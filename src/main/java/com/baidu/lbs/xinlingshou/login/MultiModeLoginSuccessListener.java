/*
 * Receives the login view's success callback for either mode and asks LoginManager to check the
 * login. It does not close the screen itself; the activity registers LoginResultListener to handle
 * what LoginManager reports.
 */
package com.baidu.lbs.xinlingshou.login;

import com.baidu.waimai.pass.enums.LoginPassMode;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.widget.MixLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MultiModeLoginSuccessListener
implements MixLoginView.OnMultiModeLoginSuccessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ManualLogin4H5Activity activity;

    MultiModeLoginSuccessListener(ManualLogin4H5Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores passAccount and loginPassMode; the only action is LoginManager.checkLogin, whichever
     * mode succeeded.
     */
    @Override
    public void onMultiModeLoginSuccess(PassAccount passAccount, LoginPassMode loginPassMode) {
        if (PatchProxy.isSupport(new Object[]{passAccount, loginPassMode}, this, changeQuickRedirect, false, 7781, new Class[]{PassAccount.class, LoginPassMode.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{passAccount, loginPassMode}, this, changeQuickRedirect, false, 7781, new Class[]{PassAccount.class, LoginPassMode.class}, Void.TYPE);
        } else {
            LoginManager.getInstance().checkLogin();
        }
    }
}
