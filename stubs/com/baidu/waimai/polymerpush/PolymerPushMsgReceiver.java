// Stand-in for the polymer push kit's receiver: a broadcast with the extra "type" (passthrough,
// arrived or clicked), "title" and "content" reaches the matching method. No push service sends one.
package com.baidu.waimai.polymerpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PolymerPushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        if ("arrived".equals(type)) {
            onNotificationMessageArrived(context, title, content);
        } else if ("clicked".equals(type)) {
            onNotificationMessageClicked(context, title, content);
        } else {
            onPassThroughMessage(context, title, content);
        }
    }

    public abstract void onPassThroughMessage(Context context, String title, String content);

    public abstract void onNotificationMessageClicked(Context context, String title, String content);

    public abstract void onNotificationMessageArrived(Context context, String title, String content);
}
