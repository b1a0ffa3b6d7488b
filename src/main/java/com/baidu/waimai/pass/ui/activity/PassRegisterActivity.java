/*
 * Shows the registration layout and wires a RegisterView listener that finishes the activity when
 * registration succeeds. It forwards onPause and onResume to the view.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.RegisterView;

public class PassRegisterActivity extends Activity {
    private RegisterView mRegisterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_register);

        initView();
        initAction();
    }

    private void initView() {
    }

    private void initAction() {
        // The listener ends the screen and sets no result for the caller.
        mRegisterView.setOnRegisterSuccessListener(new RegisterView.OnRegisterSuccessListener() {
            @Override
            public void onRegisterSuccess(com.baidu.waimai.pass.model.PassAccount account) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRegisterView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRegisterView.onResume();
    }
}
