/*
 * Handles the login view's weak-password report by opening the password change screen with the
 * token the view supplied.
 */
package com.baidu.lbs.xinlingshou.login;

import com.baidu.waimai.pass.ui.widget.MixLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeakPwdListener
implements MixLoginView.OnWeakPwdListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ManualLogin4H5Activity activity;

    WeakPwdListener(ManualLogin4H5Activity activity) {
        this.activity = activity;
    }

    /**
     * Only weakPassToken is forwarded, and msg is not shown; startModifyPasswordActivity stores
     * the token under Constant.KEY_WEAK_PASS_TOKEN and keeps the login screen open.
     */
    @Override
    public void onWeakPwd(String weakPassToken, String msg) {
        if (PatchProxy.isSupport(new Object[]{weakPassToken, msg}, this, changeQuickRedirect, false, 7783, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{weakPassToken, msg}, this, changeQuickRedirect, false, 7783, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            this.activity.startModifyPasswordActivity(weakPassToken);
        }
    }
}
