package com.baidu.lbs.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts with a plain message. */
public class ToastUtil {

    public static void showMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
