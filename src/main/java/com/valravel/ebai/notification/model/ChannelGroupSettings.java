/*
 * Copies a system notification channel group's id, name and blocked state into a plain object for
 * reporting.
 */
package com.valravel.ebai.notification.model;

import android.app.NotificationChannelGroup;
import android.os.Build;

public class ChannelGroupSettings {

    public String id;

    public CharSequence name;

    public boolean isBlocked;

    public static ChannelGroupSettings from(NotificationChannelGroup channelGroup) {
        ChannelGroupSettings settings = new ChannelGroupSettings();
        settings.id = channelGroup.getId();
        settings.name = channelGroup.getName();
        // isBlocked exists only from API 28, so on older devices it stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            settings.isBlocked = channelGroup.isBlocked();
        }
        return settings;
    }


}
