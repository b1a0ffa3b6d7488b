/*
 * Loads channels from its own JSON asset but reports one fixed ID for verification instead of the
 * IDs from that asset.
 */
package com.valravel.ebai.notification.channel.provider;

import java.util.Collections;
import java.util.List;

public class HonorChannelProvider extends AbsChannelProvider {

    @Override
    public List<String> getChannelToVerify() {
        return Collections.singletonList("com.hihonor.android.pushagent.normal");
    }

    @Override
    public String getChannelAssetsName() {
        return "honorChannel.json";
    }
}
