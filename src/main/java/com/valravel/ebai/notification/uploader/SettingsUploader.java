/*
 * Reads the current notification settings, serializes them once to JSON and reports them as
 * tracking events: first one summary event with device and volume tags, then one event for each
 * channel with that channel's tags. Both kinds of event get the same extras map, so the full
 * settings JSON travels with every event. Each upload step catches and prints its own exceptions,
 * so a failure in the summary event does not stop the per-channel events.
 */
package com.valravel.ebai.notification.uploader;

import android.text.TextUtils;

import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.notification.model.ChannelSettings;
import com.valravel.ebai.notification.model.NotificationSettings;
import com.valravel.ebai.notification.utils.Utility;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class SettingsUploader implements IUploader {

    /**
     * Module label attached to every event this class logs.
     */
    private static final String moduleName = "DevSettings";

    @Override
    public void uploadNotificationSetting() {
        try {
            NotificationSettings settings = AppNotification.get().getNotificationSettings();
            // The map is built once here and handed to both uploads, so the JSON serialization
            // runs once per call.
            HashMap<String, Object> extras = toSettingsMap(settings);
            uploadSettingInfo(settings, extras);
            uploadChannelSettings(settings, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadSettingInfo(NotificationSettings settings, HashMap<String, Object> extra) {
        try {
            HashMap<String, String> tags = new HashMap<String, String>();
            tags.put("brand", settings.deviceInfo.brand);
            tags.put("androidVersion", settings.deviceInfo.androidVersion);
            tags.put("vendorVersion", settings.deviceInfo.vendorVersion);
            tags.put("notificationEnabled", settings.notificationEnabled);
            tags.put("notificationVolumes", settings.notificationVolumes.level());
            tags.put("musicVolumes", settings.musicVolumes.level());
            // The timing value is 1 when notifications are enabled and 0 otherwise, and the
            // sound-type map goes in a second tags call after the fixed tags. A null settings or
            // deviceInfo throws here, and the catch below prints it, so no summary event is
            // logged.
            Trackers.timingBuilder("dev_settings", settings.isNotificationEnabled() ? 1 : 0)
                .extras(extra)
                .tags(tags)
                .tags(settings.coreChannelSoundTypes)
                .module(moduleName)
                .log();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadChannelSettings(NotificationSettings settings, HashMap<String, Object> extra) {
        try {
            // Unlike the summary upload, a null settings or a null channel list returns quietly
            // and logs no events.
            if (settings == null) {
                return;
            }
            List<ChannelSettings> channels = settings.channels;
            if (channels == null) {
                return;
            }
            for (ChannelSettings channel : channels) {
                String channelId = channel.channelId;
                // Channels without an id are skipped, not reported.
                if (channelId == null) {
                    continue;
                }
                HashMap<String, String> channelTags = new HashMap<>();
                channelTags.put("channelId", normalizePushPackage(channelId));
                // Only the presence of a sound is reported: a null or empty sound gives "0",
                // anything else gives "1".
                channelTags.put("sound", TextUtils.isEmpty(channel.sound) ? "0" : "1");
                channelTags.put("enabled", String.valueOf(channel.enabled));
                channelTags.put("importance", String.valueOf(channel.importance));
                // String.valueOf turns a null brand into the text "null" instead of putting a null
                // tag value.
                channelTags.put("brand", String.valueOf(settings.deviceInfo.brand));
                channelTags.put("notificationEnabled", settings.notificationEnabled);
                channelTags.put("soundType", channel.soundType);

                // One event per channel, with value 1 for an enabled channel and 0 for a disabled
                // one.
                Trackers.timingBuilder("dev_channels", channel.enabled ? 1L : 0L)
                    .tags(channelTags)
                    .extras(extra)
                    .module(moduleName)
                    .log();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the matching brands, collapses push-agent channel ids to one of two fixed ids. An id
     * starting with the low prefix maps to exactly that prefix, any other id with the base prefix
     * maps to the base prefix, and all other ids, or any id on other brands, pass through
     * unchanged.
     */
    private static String normalizePushPackage(String channelId) {
        if (Utility.isHuaweiSeries() && channelId.startsWith("com.huawei.android.pushagent")) {
            // The longer low prefix is tested first because it also starts with the base prefix;
            // with the checks swapped, every matching id would map to the base value.
            if (channelId.startsWith("com.huawei.android.pushagent.low")) {
                channelId = "com.huawei.android.pushagent.low";
            } else {
                channelId = "com.huawei.android.pushagent";
            }
        }
        return channelId;
    }

    /**
     * Serializes the whole settings object with Gson under the single key "settings". If
     * serialization throws, the value falls back to "{}", so the returned map always holds that
     * key.
     */
    private static HashMap<String, Object> toSettingsMap(NotificationSettings settings) {
        HashMap<String, Object> dict = new HashMap<String, Object>();
        String settingsStr = null;
        try {
            settingsStr = new Gson().toJson(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (settingsStr != null) {
            dict.put("settings", settingsStr);
        } else {
            dict.put("settings", "{}");
        }
        return dict;
    }
}
