// Stand-in for the push notification kit (agoo): hands a clicked notification's intent on.
package com.taobao.agoo;

import android.content.Context;
import android.content.Intent;

public abstract class BaseNotifyClick {
    public abstract void onMessage(Intent intent);

    public void onCreate(Context context, Intent intent) {
        if (intent != null) {
            onMessage(intent);
        }
    }

    public void onNewIntent(Intent intent) {
        if (intent != null) {
            onMessage(intent);
        }
    }
}
