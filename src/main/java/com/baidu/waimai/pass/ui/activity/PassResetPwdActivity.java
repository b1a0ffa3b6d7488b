/*
 * Reads a token from the launching Intent and hands it to a ResetPwdView. The screen finishes when
 * the view reports a successful reset.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.ResetPwdView;

public class PassResetPwdActivity extends Activity {
    /**
     * Intent extra key read in initData().
     */
    public static final String TOKEN = "token";

    private ResetPwdView mResetPwdView;

    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_reset_pwd);

        // initData and initView must both run before initAction, which uses mToken and
        // mResetPwdView.
        initData();
        initView();
        initAction();
    }

    private void initData() {
        if (getIntent() != null) {
            // Stays null if the extra is absent, and is then passed to the view as is.
            mToken = getIntent().getStringExtra(TOKEN);
        }
    }

    private void initView() {
        mResetPwdView = (ResetPwdView) findViewById(R.id.reset_pwd_view);
    }

    private void initAction() {
        mResetPwdView.setToken(mToken);
        // On a successful reset the screen only finishes; no result is returned.
        mResetPwdView.setOnResetPwdSuccessListener(new com.valravel.ebai.login.behavior.OnResetPwdSuccessListener() {
            @Override
            public void onResetPwdSuccess() {
                finish();
            }
        });
    }
}
