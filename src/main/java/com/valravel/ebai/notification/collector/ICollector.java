package com.valravel.ebai.notification.collector;

import com.valravel.ebai.notification.model.NotificationSettings;

/** Takes a snapshot of the app's notification settings. */
public interface ICollector {
    NotificationSettings collectNotificationSettings();
}
