/*
 * Creates no channels and names no asset, so its cached list stays empty; verification gets one
 * fixed entry instead.
 */
package com.valravel.ebai.notification.channel.provider;

import android.app.NotificationChannel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HuaweiChannelProvider extends AbsChannelProvider {

    @Override
    public List<NotificationChannel> getNotificationChannels() {
        List<NotificationChannel> channels = new LinkedList<>();
        return channels;
    }

    @Override
    public List<String> getChannelToVerify() {
        // The doubled backslash leaves \d+ in the string, regex syntax for one or more digits.
        return Collections.singletonList("com.huawei.android.pushagent\\d+");
    }

    @Override
    public String getChannelAssetsName() {
        return null;
    }
}
