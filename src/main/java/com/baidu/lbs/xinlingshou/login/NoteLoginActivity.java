/*
 * Hosts a login form view and turns its callbacks into navigation. When the form reports a
 * successful login, the activity asks the shared LoginManager to check the login, and the result
 * comes back through a listener. That listener is registered in onCreate and removed in onDestroy.
 * On success the activity opens the home screen, announces that a manual login finished, and
 * closes itself; on failure it shows an alert. Weak-password results open a password-change screen
 * or an account-validation screen instead. Every method first asks PatchProxy whether a patch
 * handles it, and if so dispatches there instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.widget.NormalLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoteLoginActivity extends BaseTitleActivity {
    /**
     * Shared patch hook that PatchProxy.isSupport checks at the start of every method in this
     * class; when a patch claims a method, only accessDispatch runs and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private NormalLoginView mLoginView;

    /**
     * A successful form login does not go straight home: it only starts LoginManager.checkLogin,
     * and the outcome reaches mLoginListener.
     */
    private NormalLoginView.OnNormalLoginSuccessListener mOnNormalLoginSuccessListener =
            new NormalLoginView.OnNormalLoginSuccessListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNormalLoginSuccess(PassAccount account) {
                    // The check and the dispatch get the same argument array, integer and type
                    // arrays, so the dispatched call matches what isSupport approved.
                    if (PatchProxy.isSupport(new Object[]{account}, this, changeQuickRedirect, false, 7824, new Class[]{PassAccount.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{account}, this, changeQuickRedirect, false, 7824, new Class[]{PassAccount.class}, Void.TYPE);
                    } else {
                        LoginManager.getInstance().checkLogin();
                    }
                }
            };

    /**
     * Receives LoginManager results only while it is registered, from initListener in onCreate
     * until destoryListener in onDestroy. As an anonymous inner class it holds a reference to this
     * activity, so leaving it registered would keep a destroyed activity reachable.
     */
    private LoginManager.LoginListener mLoginListener = new LoginManager.LoginListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoginSuccess(int from, String token) {
            if (PatchProxy.isSupport(new Object[]{from, token}, this, changeQuickRedirect, false, 7825, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{from, token}, this, changeQuickRedirect, false, 7825, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            } else {
                // Calls the enclosing activity's method explicitly, because the listener object
                // has no startHomeActivity of its own.
                NoteLoginActivity.this.startHomeActivity();
            }
        }

        @Override
        public void onLoginFailed(int from, String token) {
            if (PatchProxy.isSupport(new Object[]{from, token}, this, changeQuickRedirect, false, 7826, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{from, token}, this, changeQuickRedirect, false, 7826, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            } else {
                // Shows the second callback argument as the alert text.
                AlertMessage.show(token);
            }
        }
    };

    /**
     * Handles a weak password reported without a phone number by sending the user to change it.
     */
    private NormalLoginView.OnWeakPwdListener mOnWeakPwdListener = new NormalLoginView.OnWeakPwdListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onWeakPwd(String weakPassToken, String hint) {
            if (PatchProxy.isSupport(new Object[]{weakPassToken, hint}, this, changeQuickRedirect, false, 7827, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{weakPassToken, hint}, this, changeQuickRedirect, false, 7827, new Class[]{String.class, String.class}, Void.TYPE);
            } else {
                Intent intent = new Intent();
                // The token is passed under Constant.KEY_WEAK_PASS_TOKEN, so
                // ModifyPasswordActivity must read it with the same key; this activity is not
                // finished, so Back returns to the login form.
                intent.putExtra(Constant.KEY_WEAK_PASS_TOKEN, weakPassToken);
                intent.setClass(NoteLoginActivity.this, ModifyPasswordActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Handles a weak password reported together with a phone number by opening account validation
     * instead of a direct password change.
     */
    private NormalLoginView.OnWeakPwdWithPhoneListener mOnWeakPwdWithPhoneListener = new NormalLoginView
            .OnWeakPwdWithPhoneListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onWeakPwd(String weakPassToken, String account, String mobile) {
            if (PatchProxy.isSupport(new Object[]{weakPassToken, account, mobile}, this, changeQuickRedirect, false, 7828, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{weakPassToken, account, mobile}, this, changeQuickRedirect, false, 7828, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            } else {
                Intent intent = new Intent(NoteLoginActivity.this, AccountValidateActivity.class);
                // The extras use literal keys and a fixed type of 1, which AccountValidateActivity
                // must read under these exact names.
                intent.putExtra("weak_pass_token", weakPassToken);
                intent.putExtra("phone", mobile);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7829, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7829, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Registers the login listener only after the base setup has run. It is paired with
            // destoryListener in onDestroy so the registration lasts as long as the activity.
            initListener();
        }
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7830, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7830, new Class[0], Void.TYPE);
        } else {
            // Hides the soft keyboard, using the title view, before the base back handling runs,
            // so the keyboard does not stay open after leaving the screen.
            Util.dismissInputMethod(mTitle);
            super.onLeftClick();
        }
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7831, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7831, new Class[0], View.class);
        }
        // Inflates the content layout and wires the three form callbacks; mLoginView is assigned
        // only here.
        View view = View.inflate(this, 2130903133, null);
        mLoginView = (NormalLoginView) view.findViewById(R.id.xls_note_login_view);
        mLoginView.setOnNormalLoginSuccessListener(mOnNormalLoginSuccessListener);
        mLoginView.setOnWeakPwdListener(mOnWeakPwdListener);
        mLoginView.setOnWeakPwdWithPhoneListener(mOnWeakPwdWithPhoneListener);
        return view;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7832, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7832, new Class[0], String.class);
        }
        // The screen title comes from a string resource.
        return getResources().getString(2131231451);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7833, new Class[0], Void.TYPE);
            // Returns early when patched, so in that case the patch must call super.onDestroy and
            // remove the listener itself.
            return;
        }
        super.onDestroy();
        // Removes the listener that initListener registered, which stops later login results from
        // reaching this destroyed activity.
        destoryListener();
    }

    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7834, new Class[0], Void.TYPE);
        } else {
            LoginManager.getInstance().addListener(mLoginListener);
        }
    }

    private void destoryListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7835, new Class[0], Void.TYPE);
        } else {
            LoginManager.getInstance().removeListener(mLoginListener);
        }
    }

    /**
     * Runs on the login-success path. It starts the home screen, posts the manual-login-finished
     * event, and finishes so the login form leaves the back stack.
     */
    final void startHomeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7836, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7836, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        // Sends the event before finish, while the activity is still alive.
        GlobalEvent.sendMsgManualLoginFinish();
        finish();
    }
}
