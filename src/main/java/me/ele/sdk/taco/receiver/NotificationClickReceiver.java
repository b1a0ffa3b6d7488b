/*
 * Handles a tap on a pushed notification by reading the notification id, target URI, channel and
 * payload from the broadcast extras, reporting the id to the dispatcher singleton and then opening
 * a screen. A subclass can override onNotificationClick to take over the click. Otherwise the
 * app's launcher activity opens when no URI is present. If a URI is present, it is parsed as an
 * intent, with a plain VIEW intent and then the launcher as fallbacks.
 */
package me.ele.sdk.taco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import me.ele.mt.taco.util.Logger;
import me.ele.sdk.taco.TacoDispatcher;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("NotificationClickReceiver");
        final String id = intent.getStringExtra("notification_id");
        final String uri = intent.getStringExtra("extra_uri");
        final String channelId = intent.getStringExtra("extra_channel");
        final byte[] data = intent.getByteArrayExtra("extra_data");

        // The dispatcher hears of the click before the hook runs, so even a click the hook
        // consumes is reported.
        if (!TextUtils.isEmpty(id)) {
            TacoDispatcher.getInstance().onNotificationClick(id);
        }

        // A true result skips all default navigation below.
        if (onNotificationClick(id, data, channelId)) {
            return;
        }

        if (TextUtils.isEmpty(uri)) {
            Intent lauchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(lauchIntent);
        } else {
            try {
                // The parsed intent gets the BROWSABLE category and loses its explicit component
                // and selector, so it resolves the way a link would; NEW_TASK is needed because a
                // receiver's context has no activity task.
                Intent i = Intent.parseUri(uri, 0);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setComponent(null);
                i.setSelector(null);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (i.getData() == null) {
                    i.setData(Uri.parse(""));
                }
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing or starting fails, the raw string is retried as ACTION_VIEW data; if
                // that fails too, the launcher opens.
                try {
                    Intent webIntent = new Intent();
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.setAction(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(uri));
                    context.startActivity(webIntent);
                } catch (Exception ex) {
                    final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    context.startActivity(launchIntent);
                }
            }
        }
    }

    /**
     * Subclass hook; the base version returns false, so default navigation always runs.
     */
    public boolean onNotificationClick(String id, byte[] data, String channelId) {
        return false;
    }
}
