/*
 * String values for notification state; DevSettingsUploader compares notificationEnabled against
 * NOTIFICATION_ENABLED.
 */
package com.valravel.ebai.settingsdetection;

public class NotificationConsts {
    public static final String NOTIFICATION_ENABLED = "enabled";
    public static final String NOTIFICATION_DISABLED = "disabled";
    public static final String NOTIFICATION_UNKNOWN = "unknown";
}
