/*
 * Turns a deep link that comes back from the sign page into payment outcome events, or into a sign
 * result passed to a static callback, and then closes itself. Both onCreate and onNewIntent go
 * through handleCallbackIntent, which reads the host of the intent's data URI. Register the sign
 * callback with setSignCallback before the link arrives, or a "sign" link is dropped.
 */
package me.ele.pay.alipayapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import me.ele.pay.PayBaseActivity;
import me.ele.pay.PayEvents;
import me.ele.pay.PayManager;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.SignResult;

/**
 * Handles url returned by Alipay sign page.
 */
public class CallbackActivity extends PayBaseActivity {

    /**
     * Static, so it is shared by every instance and kept until replaced; while null, "sign" links
     * report nothing.
     */
    private static PayManager.Callback<SignResult> signCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleCallbackIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the launching intent, and the old URI
        // would be handled again.
        setIntent(intent);
        handleCallbackIntent();
    }

    public static void setSignCallback(PayManager.Callback<SignResult> callback) {
        CallbackActivity.signCallback = callback;
    }

    private void handleCallbackIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                // A null host becomes the empty string, which matches no case, so the switch never
                // sees null and the activity just finishes.
                switch (host == null ? "" : host) {
                    case "SignAndPaySuccess":
                        PayEvents.setPaySucceed(PayMethod.ALI_PAY);
                        break;
                    case "SignAndPayCancel":
                        PayEvents.setPayCancelled();
                        break;
                    case "sign":
                        if (signCallback != null) {
                            String isSuccess = uri.getQueryParameter("is_success");
                            // Only the exact value "T" counts as success; a missing parameter, "F"
                            // or "t" all report FAILURE, and both outcomes go through onSuccess.
                            if ("T".equals(isSuccess)) {
                                signCallback.onSuccess(SignResult.SUCCESS);
                            } else {
                                signCallback.onSuccess(SignResult.FAILURE);
                            }
                        }
                        break;
                }
            }
        }

        // Reached on every path, including a null intent, a null URI and an unknown host.
        finish();
    }
}
