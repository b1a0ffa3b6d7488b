/*
 * Screen for SMS verification of an account, driven by the extras it is started with. The
 * content-view step inflates the layout, and initData passes the type, the display phone and
 * either the weak-password token or the account into the AccountValidateView. initAction then
 * registers a success listener and requests the SMS for that type. Type 1 leads to
 * ModifyPasswordActivity with the weak token and the code, and type 2 leads to
 * ResetPasswordActivity with a reset token. This screen finishes on either success, and pause and
 * resume are forwarded to the view.
 */
package com.baidu.lbs.xinlingshou.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.waimai.pass.ui.widget.AccountValidateView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 需要短信验证的账号
 */
public class AccountValidateActivity extends BaseTitleActivity {
    /**
     * When PatchProxy.isSupport reports a handler through this field, each method, including those
     * in the anonymous listeners, forwards the call to it and returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "type" extra, which defaults to 1. Any value other than 1 or 2 sets no
     * listener and requests no SMS, and it stays 0 if getIntent() was null.
     */
    private int mType; // 1为弱密码校验 2为找回密码
    private AccountValidateView mAccountValidateView;
    /**
     * Both default to empty, but onCreate overwrites them from the "phone" and "account" extras,
     * and getStringExtra gives null for an absent extra.
     */
    private String token = "";
    private String username = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7696, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7696, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        token = in.getStringExtra("phone");
        username = in.getStringExtra("account");
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7697, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7697, new Class[0], View.class);
        }
        // The view reference must be found before initData and initAction run, because both call
        // into it.
        View contendView = View.inflate(this, R.layout.activity_account_validate_earlier, null);
        mAccountValidateView = (AccountValidateView) contendView.findViewById(R.id.xls_account_validate_view);

        // initData must run before initAction, because initAction branches on mType, which
        // initData sets.
        initData();
        initAction();
        return contendView;
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7698, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7698, new Class[0], Void.TYPE);
            return;
        }
        // The title bar's left button opens FindPasswordActivity rather than returning to the
        // previous screen. It then hides the keyboard attached to mTitle and closes this screen.
        startActivity(new Intent(this, FindPasswordActivity.class));
        Util.dismissInputMethod(mTitle);
        finish();
    }

    @Override
    public String getMidText() {
        return "安全验证";
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7699, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7699, new Class[0], Void.TYPE);
            return;
        }
        // If there is no intent, nothing is passed to the view and mType stays 0, so initAction
        // then does nothing.
        if (null != getIntent()) {

            String weakPassToken = getIntent().getStringExtra("weak_pass_token");
            String account = getIntent().getStringExtra("account");
            String displayPhone = getIntent().getStringExtra("phone");
            mType = getIntent().getIntExtra("type", 1);
            mAccountValidateView.setType(mType);
            mAccountValidateView.setDisplayPhone(displayPhone);

            // Only one credential is handed over: type 1 validates with the weak-password token
            // and type 2 with the account name.
            if (mType == 1) {
                mAccountValidateView.setToken(weakPassToken);
            } else if (mType == 2) {
                mAccountValidateView.setAccount(account);
            }

        }
    }

    private void initAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7700, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7700, new Class[0], Void.TYPE);
            return;
        }
        if (mType == 1) {
            // The success listener is registered before the SMS request is made just below.
            mAccountValidateView.setOnValidateSimpleSmsSuccessListener(new AccountValidateView.OnValidateSimpleSmsSuccessListener() {

                @Override
                public void onValidateSimpleSmsSuccess(String weakToken, String vCode) {
                    if (PatchProxy.isSupport(new Object[]{weakToken, vCode}, this, changeQuickRedirect, false, 7694, new Class[]{String.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{weakToken, vCode}, this, changeQuickRedirect, false, 7694, new Class[]{String.class, String.class}, Void.TYPE);
                        return;
                    }
                    // The weak token and the entered code travel under the keys "weak_pass_token"
                    // and "vcode", which ModifyPasswordActivity reads.
                    Intent signVerifyIntent = new Intent(AccountValidateActivity.this, ModifyPasswordActivity.class);
                    signVerifyIntent.putExtra("weak_pass_token", weakToken);
                    signVerifyIntent.putExtra("vcode", vCode);

                    startActivity(signVerifyIntent);
                    finish();
                }
            });
            // The SMS for the weak-password check is requested as soon as the content view is
            // built, without waiting for user input.
            mAccountValidateView.getAccountSimpleValidateSms();
        } else if (mType == 2) {
            mAccountValidateView.setOnValidateResetSmsSuccessListener(new AccountValidateView.OnValidateResetSmsSuccessListener() {

                @Override
                public void onValidateResetSmsSuccess(String resetToken) {
                    if (PatchProxy.isSupport(new Object[]{resetToken}, this, changeQuickRedirect, false, 7695, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resetToken}, this, changeQuickRedirect, false, 7695, new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    // The reset token from the view is passed on under the "token" key.
                    Intent intent = new Intent(AccountValidateActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("token", resetToken);
                    startActivity(intent);
                    finish();
                }
            });
            // Requests the retrieve-password SMS right away, mirroring the type 1 path.
            mAccountValidateView.getRetrievePwdSms();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7701, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7701, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // mAccountValidateView is set only in createContentView, so this relies on the content
        // view having been built before the first pause or resume.
        mAccountValidateView.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7702, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7702, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        mAccountValidateView.onResume();
    }
}
