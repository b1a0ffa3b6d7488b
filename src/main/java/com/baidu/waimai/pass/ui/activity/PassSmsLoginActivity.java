/*
 * Hosts a SmsLoginView from its layout and finishes when the view reports a successful SMS login.
 * It forwards onPause and onResume to the view.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.SmsLoginView;

public class PassSmsLoginActivity extends Activity {
    private SmsLoginView mSmsLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_sms_login);

        // initView must come first, because initAction registers the listener on the view found
        // there.
        initView();
        initAction();
    }

    private void initView() {
        mSmsLoginView = (SmsLoginView) findViewById(R.id.sms_login_view);
    }

    private void initAction() {
        // Success only closes the screen; no result is set for the caller.
        mSmsLoginView.setOnSmsLoginSuccessListener(new SmsLoginView.OnSmsLoginSuccessListener() {
            @Override
            public void onSmsLoginSuccess() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSmsLoginView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the view after the activity's own onResume.
        mSmsLoginView.onResume();
    }
}
