/*
 * Hosts a Weex page as a transparent bottom dialog. Two seconds after creation, the root content
 * view gets a click handler that closes the activity, but only when the launching intent set the
 * maskDismiss extra. Every finish plays the bottom-dialog animations, and isPageTrackEnable
 * reports false.
 */
package com.baidu.lbs.xinlingshou.weex2.core.ui;

import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

/**
 * weex透明弹框
 **/
public class WeexTransparentActivity extends WeexActivity {

    public static final String BUNDLE_KEY_MASK_DISMISS = "maskDismiss";
    private boolean maskDismissEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maskDismissEnabled = getIntent().getBooleanExtra(BUNDLE_KEY_MASK_DISMISS, false);
        final View contentView = findViewById(android.R.id.content);
        // The listener is attached only after 2000 ms, so taps on the mask during the first two
        // seconds never close the dialog.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击弹层之外的空白地方关闭弹框
                        if (maskDismissEnabled) {
                            finish();
                        }
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void finish() {
        super.finish();
        // 使用自定义的底部弹框动画替换系统动画
        overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
    }

    @Override
    public boolean isPageTrackEnable() {
        return false;
    }
}
