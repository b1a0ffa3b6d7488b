/*
 * Final step of the forgot-password flow. It passes the "token" extra to ResetPwdView and, on
 * success, shows a message, finishes and posts the find-password-finish global event, so a
 * FindPasswordActivity still registered on EventBus closes too.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.login.behavior.OnResetPwdSuccessListener;
import com.valravel.ebai.login.widget.ResetPwdView;
import com.valravel.ebai.util.AlertMessage;

public class ResetPasswordActivity extends BaseTitleActivity {
    public static final String TOKEN = "token";

    private ResetPwdView mResetPwdView;
    private String mToken;
    private OnResetPwdSuccessListener mResetPwdSuccessListener = new OnResetPwdSuccessListener() {

        @Override
        public void onResetPwdSuccess() {
            AlertMessage.show(R.string.reset_password_success);
            ResetPasswordActivity.this.finish();
            GlobalEvent.sendMsgFindPwdFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init uses mResetPwdView, which exists only if createContentView already ran inside
        // super.onCreate, so this call must stay after it.
        init();
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_reset_password, null);

        mResetPwdView = (ResetPwdView) view.findViewById(R.id.reset_pwd_view);
        mResetPwdView.setOnResetPwdSuccessListener(mResetPwdSuccessListener);

        return view;
    }

    @Override
    protected String getMidText() {
        return getResources().getString(R.string.reset_password);
    }

    private void init() {
        mToken = getIntent().getStringExtra(TOKEN);
        mResetPwdView.setToken(mToken);
    }
}
