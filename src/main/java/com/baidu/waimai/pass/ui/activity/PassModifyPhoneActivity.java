/*
 * Hosts a ModifyPhoneView from its layout and closes the screen when the view reports a successful
 * phone change or a WMuss expiry. It forwards onPause and onResume to the view.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.ModifyPhoneView;

public class PassModifyPhoneActivity extends Activity {

    private ModifyPhoneView mModifyPhoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_modify_phone);

        // initView must run first, because initAction calls methods on the view found there.
        initView();
        initAction();
    }

    private void initView() {
        mModifyPhoneView = (ModifyPhoneView) findViewById(R.id.modify_phone_view);
    }

    private void initAction() {
        // Success and WMuss expiry both just finish the activity; no result is set for the caller.
        mModifyPhoneView.setOnModifyPhoneSuccessListener(new ModifyPhoneView.OnModifyPhoneSuccessListener() {
            @Override
            public void onModifyPhoneSuccess() {
                finish();
            }
        });
        mModifyPhoneView.setOnWMussExpireListener(new ModifyPhoneView.OnWMussExpireListener() {
            @Override
            public void onWMussExpire() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause to the view after the activity's own onPause, tying the view to the
        // activity lifecycle.
        mModifyPhoneView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mModifyPhoneView.onResume();
    }
}
