/*
 * Passes the channel list and category lookup straight to the provider, and counts a channel's
 * settings as valid only when the channel is enabled, has a sound, and its sound type equals one
 * fixed string.
 */
package com.valravel.ebai.notification.channel.verifier;

import com.valravel.ebai.notification.channel.provider.IChannelProvider;
import com.valravel.ebai.notification.model.ChannelSettings;

import java.util.List;

public class ChannelVerifierImpl implements IChannelVerifier {

    @Override
    public List<String> getChannelToVerify(IChannelProvider channelProvider) {
        return channelProvider.getChannelToVerify();
    }

    @Override
    public boolean isChannelValid(IChannelProvider channelProvider, ChannelSettings channelSettings) {
        // Calling equals on the literal means a null soundType simply counts as invalid instead of
        // throwing.
        return channelSettings.enabled && channelSettings.sound != null && "eleme".equals(channelSettings.soundType);
    }

    @Override
    public String getCategoryOfChannel(IChannelProvider channelProvider, ChannelSettings channelSettings) {
        return channelProvider.getCategoryOfChannel(channelSettings.channelId);
    }
}
