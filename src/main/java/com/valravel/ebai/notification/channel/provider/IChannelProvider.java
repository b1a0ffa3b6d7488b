package com.valravel.ebai.notification.channel.provider;

import android.app.NotificationChannel;

import java.util.List;

/** The notification channels the app creates on this kind of device, read from an asset. */
public interface IChannelProvider {
    /** The asset that lists the channels, or null when there are none. */
    String getChannelAssetsName();

    List<NotificationChannel> getNotificationChannels();

    /** Channel ids (or patterns) whose settings are checked. */
    List<String> getChannelToVerify();

    String getCategoryOfChannel(String channelId);
}
