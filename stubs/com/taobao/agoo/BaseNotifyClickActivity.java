// Stand-in for the push notification kit (agoo): the activity a vendor notification click opens.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As the kit, the message is handed on after the subclass's onCreate has set its layout.
        final Intent intent = getIntent();
        if (intent != null) {
            new Handler(Looper.getMainLooper()).post(() -> onMessage(intent));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            onMessage(intent);
        }
    }

    public abstract void onMessage(Intent intent);
}
