/*
 * Shows a native toast with the message from a Flutter call, using the application context so no
 * Activity is needed.
 */
package me.ele.flutter_scaffold.channel;

import android.widget.Toast;

import io.flutter.plugin.common.MethodCall;

import me.ele.foundation.Application;

/**
 * Toast Channel
 */
public class ToastChannel {
    public static void showToast(MethodCall call) {
        String lengthStr = call.argument("length");
        int length = Toast.LENGTH_SHORT;
        // A null, "LENGTH_SHORT" or unrecognized value keeps the short duration; only
        // "LENGTH_LONG" selects the long one.
        if (lengthStr == null || lengthStr.equals("LENGTH_SHORT")) {
            // Defaults to LENGTH_SHORT
        } else if (lengthStr.equals("LENGTH_LONG")) {
            length = Toast.LENGTH_LONG;
        }
        String message = call.argument("message");
        Toast.makeText(Application.getApplicationContext(), message, length)
                .show();
    }
}
