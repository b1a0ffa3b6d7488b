package com.valravel.ebai.notification.channel.verifier;

import com.valravel.ebai.notification.channel.provider.IChannelProvider;
import com.valravel.ebai.notification.model.ChannelSettings;

import java.util.List;

/** Checks the channels' settings as the user left them. */
public interface IChannelVerifier {
    List<String> getChannelToVerify(IChannelProvider channelProvider);

    boolean isChannelValid(IChannelProvider channelProvider, ChannelSettings channelSettings);

    String getCategoryOfChannel(IChannelProvider channelProvider, ChannelSettings channelSettings);
}
