/*
 * Relies entirely on the base class, reading channels from its own JSON asset.
 */
package com.valravel.ebai.notification.channel.provider;

public class VivoChannelProvider extends AbsChannelProvider {

    @Override
    public String getChannelAssetsName() {
        return "vivoChannel.json";
    }
}
