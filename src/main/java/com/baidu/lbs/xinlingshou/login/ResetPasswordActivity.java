/*
 * Shows a reset-password form for a token passed in through the launching intent. Once the form
 * reports success, the activity shows a confirmation, closes itself, and sends a global
 * find-password-finished event. The token reaches the form through init, which runs after the base
 * onCreate and needs the form view already created. Each method first defers to PatchProxy when a
 * patch handles it.
 */
package com.baidu.lbs.xinlingshou.login;

import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.waimai.pass.ui.widget.ResetPwdView;
import com.valravel.ebai.login.behavior.OnResetPwdSuccessListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResetPasswordActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra key for the reset token; callers must put the token under this name.
     */
    public static final String TOKEN = "token";
    private String mToken;
    private ResetPwdView mResetPwdView;

    /**
     * Called by the reset form after a successful password reset.
     */
    private OnResetPwdSuccessListener mResetPwdSuccessListener = new OnResetPwdSuccessListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResetPwdSuccess() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7837, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7837, new Class[0], Void.TYPE);
            } else {
                AlertMessage.show(R.string.reset_password_success);
                // finish only schedules closing and does not leave this method, so the event below
                // is still sent.
                ResetPasswordActivity.this.finish();
                GlobalEvent.sendMsgFindPwdFinish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7838, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7838, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // init reads mResetPwdView, so it must run only after createContentView has assigned
            // it; otherwise setToken would throw NullPointerException.
            init();
        }
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7839, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7839, new Class[0], View.class);
        }
        // mResetPwdView is assigned only here, which is the precondition init depends on.
        View view = View.inflate(this, R.layout.activity_reset_password_earlier, null);
        mResetPwdView = (ResetPwdView) view.findViewById(R.id.xls_reset_pwd_view);
        mResetPwdView.setOnResetPwdSuccessListener(mResetPwdSuccessListener);
        return view;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7840, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7840, new Class[0], String.class);
        }
        // The title text comes from the reset-password string resource.
        return getResources().getString(R.string.reset_password);
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], Void.TYPE);
        } else {
            // If the intent has no extra under TOKEN, getStringExtra returns null and null is
            // passed on to setToken.
            mToken = getIntent().getStringExtra(TOKEN);
            mResetPwdView.setToken(mToken);
        }
    }
}
