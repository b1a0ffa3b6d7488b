/*
 * Constants for download notifications: the channel id and its user-visible name, the four action
 * codes that sendDownloadNotification switches on, and the one notification id they all share.
 */
package com.baidu.lbs.services.update;

public interface AppNotificationManager$DownLoad {
    public static final String CHANNEL_ID = "Download";
    public static final String CHANNEL_NAME = "下载通知提醒";
    public static final int ACTION_COMPLETED = 3;
    public static final int ACTION_ERROR = 4;
    public static final int ACTION_PROCESS = 2;
    public static final int ACTION_READY = 1;
    public static final int NOTIFY_ID = 1;
}
