/*
 * Flattens a system NotificationChannel into plain fields and classifies its sound as "disabled",
 * "none", "system" or "acme". from copies the channel's values and stores getSoundType's result
 * once, so soundType reflects only the values read at that moment. SettingsCollector uses
 * soundType when grouping core channels by category.
 */
package com.valravel.ebai.notification.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public class ChannelSettings {

    /**
     * 通道ID
     */
    public String channelId;


    /**
     * 通道名称
     */
    public CharSequence channelName;

    /**
     * 是否启用
     */
    public boolean enabled;

    /**
     * 通道声音
     */
    public String sound;

    public boolean dnd;

    public boolean canShowBadge;

    public boolean enableVibrate;

    public String group;

    public int importance;

    public String soundType;

    public static ChannelSettings from(NotificationChannel notificationChannel) {
        ChannelSettings settings = new ChannelSettings();
        settings.channelId = notificationChannel.getId();
        settings.channelName = notificationChannel.getName();
        // A channel counts as enabled whenever its importance is anything other than
        // IMPORTANCE_NONE.
        settings.enabled = notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        settings.sound = notificationChannel.getSound() == null ? null : notificationChannel.getSound().toString();
        settings.enableVibrate = notificationChannel.shouldVibrate();
        settings.canShowBadge = notificationChannel.canShowBadge();
        settings.dnd = notificationChannel.canBypassDnd();
        settings.group = notificationChannel.getGroup();
        settings.importance = notificationChannel.getImportance();
        // Must run after enabled and sound are set, since getSoundType reads both.
        settings.soundType = settings.getSoundType();
        return settings;
    }

    /**
     * The enabled check comes first, so a blocked channel reports "disabled" even when it has a
     * system sound.
     */
    public String getSoundType() {
        if (!enabled) {
            return "disabled";
        }
        if (sound == null) {
            return "none";
        } else if (sound.startsWith("content://settings/system/") || sound.startsWith("content://media/internal") || sound.startsWith("file:///system/media/audio/")) {
            return "system";
        } else {
            return "acme";
        }
    }

    @Override
    public String toString() {
        return "ChannelSettings{" +
                "channelId='" + channelId + '\'' +
                ", enabled=" + enabled +
                ", channelName=" + channelName +
                ", sound='" + sound + '\'' +
                ", dnd=" + dnd +
                ", canShowBadge=" + canShowBadge +
                ", enableVibrate=" + enableVibrate +
                ", group='" + group + '\'' +
                ", importance=" + importance +
                ", soundType='" + soundType + '\'' +
                '}';
    }
}
