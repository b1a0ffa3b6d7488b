/*
 * Names no asset, so its channel lists stay empty.
 */
package com.valravel.ebai.notification.channel.provider;

public class NoopChannelProvider extends AbsChannelProvider {

    @Override
    public String getChannelAssetsName() {
        return null;
    }
}
