/*
 * Applies the keyboard behaviour named by the Intent extra "wx_input_mode" to a window.
 * "adjustResize" in any letter case sets resize mode and, when a root view is given, pads that
 * view's bottom by the system window inset so content sits above the keyboard. "adjustPan" sets
 * pan mode. Any other value, a missing extra, or a null window or intent leaves the window
 * unchanged.
 */
package com.baidu.lbs.xinlingshou.weex2.utils;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SoftInputModeUtil {
    private static transient IpChange $ipChange;

    public static final String KEY_INPUT_MODE = "wx_input_mode";

    public static void applySoftInputMode(Intent intent, Window window, View rootView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2128105475")) {
            change.ipc$dispatch("-2128105475", new Object[]{intent, window, rootView});
            return;
        }


        if (window != null && intent != null) {
            if (intent.hasExtra(KEY_INPUT_MODE)) {
                String mode = intent.getStringExtra(KEY_INPUT_MODE);
                if ("adjustResize".equalsIgnoreCase(mode)) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (rootView != null) {
                        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                            private static transient IpChange $ipChange;

                            @Override
                            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "-891324664")) {
                                    return (WindowInsetsCompat) change.ipc$dispatch("-891324664", new Object[]{this, v, insets});
                                }


                                // Left, top and right padding are overwritten with 0; for example,
                                // a bottom inset of 800 px gives padding (0, 0, 0, 800), and 0
                                // once the keyboard is hidden.
                                v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
                                // The insets are consumed so that child views do not apply the
                                // same inset a second time.
                                return insets.consumeSystemWindowInsets();
                            }
                        });
                    }
                } else if ("adjustPan".equalsIgnoreCase(mode)) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        }
    }


}
