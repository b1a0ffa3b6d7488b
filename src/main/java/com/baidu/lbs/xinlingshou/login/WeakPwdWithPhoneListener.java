/*
 * Handles the weak-password report that also carries a phone number and code. It opens the account
 * validation screen, not the password change screen used by WeakPwdListener.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;

import com.baidu.waimai.pass.ui.widget.MixLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeakPwdWithPhoneListener
implements MixLoginView.OnWeakPwdWithPhoneListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ManualLogin4H5Activity activity;

    WeakPwdWithPhoneListener(ManualLogin4H5Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the intent here rather than through an activity method. The token and phone go under
     * "weak_pass_token" and "phone", type is fixed at 1, vcode is not passed on, and the login
     * screen stays open.
     */
    @Override
    public void onWeakPwd(String weakPassToken, String phone, String vcode) {
        if (PatchProxy.isSupport(new Object[]{weakPassToken, phone, vcode}, this, changeQuickRedirect, false, 7782, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{weakPassToken, phone, vcode}, this, changeQuickRedirect, false, 7782, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(this.activity, AccountValidateActivity.class);
            intent.putExtra("weak_pass_token", weakPassToken);
            intent.putExtra("phone", phone);
            intent.putExtra("type", 1);
            this.activity.startActivity(intent);
        }
    }
}
