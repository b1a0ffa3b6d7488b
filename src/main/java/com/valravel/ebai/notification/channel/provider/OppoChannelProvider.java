/*
 * Reads its own JSON asset but verifies only channels whose category is "order" or "im", not every
 * loaded channel.
 */
package com.valravel.ebai.notification.channel.provider;

import com.valravel.ebai.notification.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class OppoChannelProvider extends AbsChannelProvider {
    @Override
    public List<String> getChannelToVerify() {
        List<String> channelsToVerify = new ArrayList<>();
        for (ChannelInfo channelInfo : getChannelList()) {
            // equals is called on the category, so an entry whose category is null would throw
            // here.
            if (channelInfo.category.equals("order") || channelInfo.category.equals("im")) {
                channelsToVerify.add(channelInfo.id);
            }
        }
        return channelsToVerify;
    }

    @Override
    public String getChannelAssetsName() {
        return "oppoChannel.json";
    }
}
