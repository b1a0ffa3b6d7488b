/*
 * Shows a ModifyPwdView and passes it the weak-pass token taken from the launching Intent. The
 * screen finishes when the view reports a successful password change or a WMuss expiry.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.ModifyPwdView;

public class PassModifyPwdActivity extends Activity {
    /**
     * Intent extra key read in initdata().
     */
    public static final String WEAK_PASS_TOKEN = "weak_pass_token";

    private ModifyPwdView mModifyPwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_modify_pwd);

        // The order matters: initdata() calls setWeakPassToken, which uses mModifyPwdView, so
        // initView() must come first.
        initView();
        initdata();
        initAction();
    }

    private void initdata() {
        if (getIntent() != null) {
            // getStringExtra yields null when the extra is missing, and that null is passed on to
            // the view.
            setWeakPassToken(getIntent().getStringExtra(WEAK_PASS_TOKEN));
        }
    }

    private void initView() {
        mModifyPwdView = (ModifyPwdView) findViewById(R.id.modify_pwd_view);
    }

    private void initAction() {
        mModifyPwdView.setOnWMussExpireListener(new ModifyPwdView.OnWMussExpireListener() {
            @Override
            public void onWMussExpire() {
                finish();
            }
        });
        mModifyPwdView.setOnModifyPwdSuccessListener(new ModifyPwdView.OnModifyPwdSuccessListener() {
            @Override
            public void onModifyPwdSuccess() {
                finish();
            }
        });
    }

    /**
     * Only forwards the value to the view, so it needs initView() to have run.
     */
    public void setWeakPassToken(String uid) {
        mModifyPwdView.setWeakPassToken(uid);
    }
}
