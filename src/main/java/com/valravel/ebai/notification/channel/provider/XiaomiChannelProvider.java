/*
 * Its JSON asset still feeds verification and category lookup, but channel creation is overridden
 * to return an empty list, so no channels get registered.
 */
package com.valravel.ebai.notification.channel.provider;

import android.app.NotificationChannel;

import java.util.ArrayList;
import java.util.List;

public class XiaomiChannelProvider extends AbsChannelProvider {
    @Override
    public List<NotificationChannel> getNotificationChannels() {
        List<NotificationChannel> channels = new ArrayList<>();
        return channels;
    }

    @Override
    public String getChannelAssetsName() {
        return "xiaomiChannel.json";
    }
}
