/*
 * Picks one channel provider by running Utility device checks in the order written, so the first
 * check that returns true wins; if none matches, a provider with no asset, and so no channels, is
 * returned.
 */
package com.valravel.ebai.notification.channel.provider;

import com.valravel.ebai.notification.utils.Utility;

public class ChannelProviderFactory {

    public static IChannelProvider getChannelProvider() {
        if (Utility.isOPPOSeries()) {
            return new OppoChannelProvider();
        } else if (Utility.isVIVOSeries()) {
            return new VivoChannelProvider();
        } else if (Utility.isHonorSeries()) {
            return new HonorChannelProvider();
        } else if (Utility.isXiaomiSeries()) {
            return new XiaomiChannelProvider();
        } else if (Utility.isHuaweiSeries()) {
            return new HuaweiChannelProvider();
        } else {
            return new NoopChannelProvider();
        }
    }
}
