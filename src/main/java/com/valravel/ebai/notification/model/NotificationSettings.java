/*
 * Holds the data SettingsCollector gathers; problemChannels and coreChannelSoundTypes stay null
 * when no channel verifier was present.
 */
package com.valravel.ebai.notification.model;

import java.util.List;
import java.util.Map;

public class NotificationSettings {

    public List<ChannelGroupSettings> channelGroups;

    public List<ChannelSettings> channels;


    /**
     * 通知开关
     */
    public String notificationEnabled;

    /**
     * 通知音量
     */
    public VolumeInfo notificationVolumes;

    /**
     * 媒体音量
     */
    public VolumeInfo musicVolumes;

    public DeviceInfo deviceInfo;

    public List<ChannelSettings> problemChannels;

    public Map<String, String> coreChannelSoundTypes;

    /**
     * notificationEnabled is the string "enabled" or "disabled", so any other value, including
     * null, reads as off.
     */
    public boolean isNotificationEnabled() {
        return "enabled".equals(notificationEnabled);
    }
}
