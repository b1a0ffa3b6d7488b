/*
 * Gathers a device snapshot: device info, notification state, channels and groups, problem
 * channels, IM switches, volumes and core channel sound types.
 */
package com.valravel.ebai.settingsdetection.bean;

import java.util.List;
import java.util.Map;

public class DevSettings {
    public DeviceInfo deviceInfo;
    public String notificationEnabled;

    public List<ChannelSettings> channels;
    public List<ChannelGroupSettings> channelGroups;
    public List<ChannelSettings> problemChannels;
    public IMSettings imSettings;

    public VolumeInfo musicVolumes;
    public VolumeInfo notificationVolumes;

    /**
     * 核心通道id -> 实际声音
     */
    public Map<String,String> coreChannelSoundTypes;

    public boolean isNotificationEnabled(){
        // Only the exact string "enabled" counts as on; null or any other value gives false.
        return "enabled".equals(notificationEnabled);
    }

}
