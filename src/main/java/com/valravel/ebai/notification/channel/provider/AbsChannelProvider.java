/*
 * Base for providers that read channel definitions from a JSON asset named by the subclass, parse
 * them once with Gson into ChannelInfo objects, and cache them in mChannelList. Every other method
 * reads through getChannelList, so whichever is called first triggers the load and later calls
 * reuse the cached list.
 */
package com.valravel.ebai.notification.channel.provider;

import android.app.NotificationChannel;
import android.os.Build;
import android.text.TextUtils;

import com.valravel.ebai.notification.model.ChannelInfo;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class AbsChannelProvider implements IChannelProvider {

    /**
     * Null until the first getChannelList call; after that it is never null, only empty when
     * loading failed.
     */
    protected List<ChannelInfo> mChannelList;

    @Override
    public List<NotificationChannel> getNotificationChannels() {
        List<NotificationChannel> channels = new LinkedList<>();
        // NotificationChannel needs API 26, so older devices get an empty list, and thanks to
        // short-circuiting the asset is not even loaded here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getChannelList().isEmpty()) {
            return channels;
        }
        for (ChannelInfo channelInfo : getChannelList()) {
            channels.add(channelInfo.toNotificationChannel());
        }
        return channels;
    }

    @Override
    public List<String> getChannelToVerify() {
        List<String> channelsToVerify = new ArrayList<>();
        for (ChannelInfo channelInfo : getChannelList()) {
            channelsToVerify.add(channelInfo.id);
        }
        return channelsToVerify;
    }

    @Override
    public String getCategoryOfChannel(String channelId) {
        // Falls back to the ID itself when no entry matches, so an unknown ID "x" returns "x"; the
        // first matching entry wins.
        String category = channelId;
        for (ChannelInfo channelInfo : getChannelList()) {
            if (channelInfo.id.equals(channelId)) {
                category = channelInfo.category;
                break;
            }
        }
        return category;
    }

    protected List<ChannelInfo> getChannelList() {
        if (mChannelList == null) {
            String putFileName = getChannelAssetsName();
            if (!TextUtils.isEmpty(putFileName)) {
                try {
                    InputStream is = AppUtils.getApplicationContext().getAssets().open(putFileName);
                    mChannelList = new Gson().fromJson(new InputStreamReader(is), new TypeToken<List<ChannelInfo>>() {}.getType());
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Covers a null or empty asset name, a failed open or parse, and JSON that parses to
            // null, so callers never receive null.
            if (mChannelList == null) {
                mChannelList = new ArrayList<>();
            }
        }
        return mChannelList;
    }
}
