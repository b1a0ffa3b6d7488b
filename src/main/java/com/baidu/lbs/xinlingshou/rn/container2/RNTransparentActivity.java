/*
 * Shows an RN page as a transparent activity with bottom dialog animations. It can be dismissed by
 * tapping its content area, and it returns RN result or error maps to the caller as Intent extras.
 */
package com.baidu.lbs.xinlingshou.rn.container2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

public class RNTransparentActivity extends RNActivity {
    // 点击蒙层以外的区域是否消失
    public static final String BUNDLE_KEY_MASK_DISMISS = "maskDismiss";

    private boolean maskDismiss = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tap-to-dismiss is opt-in through this extra and is off by default.
        maskDismiss = getIntent().getBooleanExtra(BUNDLE_KEY_MASK_DISMISS, false);
        final View contentView = findViewById(android.R.id.content);
        // The click listener is installed only after a 2000 ms delay, so taps in the first two
        // seconds never dismiss the activity.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (maskDismiss) {
                            RNTransparentActivity.this.finish();
                        }
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the bottom-in and bottom-out animations right after finishing.
        overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
    }

    @Override
    public void setResult(ReadableMap data) {
        setAndFinish(RESULT_OK, "result", data);
    }

    @Override
    public void setError(ReadableMap error) {
        // Errors also come back with RESULT_OK; the caller tells them apart by the error extra
        // key, not by the result code.
        setAndFinish(RESULT_OK, "error", error);
    }

    @Override
    void setAndFinish(int resultCode, String key, ReadableMap map) {
        Intent intent = new Intent();
        // The ReadableMap is converted to a Bundle and stored under the given key before
        // finishing.
        Bundle bundle = Arguments.toBundle(map);
        intent.putExtra(key, bundle);
        setResult(resultCode, intent);
        finish();
    }
}
