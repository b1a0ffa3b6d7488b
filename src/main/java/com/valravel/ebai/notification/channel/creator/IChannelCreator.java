package com.valravel.ebai.notification.channel.creator;

import com.valravel.ebai.notification.channel.provider.IChannelProvider;

/** Creates the provider's channels with the system. */
public interface IChannelCreator {
    void onCreateNotificationChannel(IChannelProvider channelProvider);
}
