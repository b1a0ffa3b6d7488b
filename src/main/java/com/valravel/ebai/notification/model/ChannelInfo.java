/*
 * Describes a channel the app defines, with id, name, description, category and raw sound name,
 * and turns it into a high-importance NotificationChannel; creating that channel requires API 26.
 */
package com.valravel.ebai.notification.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;
import android.text.TextUtils;

import com.valravel.ebai.util.AppUtils;

/**
 * 核心渠道数据实体
 */
public class ChannelInfo {

    /**
     * 通知渠道ID
     */
    public String id;

    /**
     * 通知渠道名称
     */
    public String name;

    /**
     * 通知渠道描述
     */
    public String desc;

    /**
     * 渠道分类
     */
    public String category;

    /**
     * 通知声音
     */
    public String sound;

    public NotificationChannel toNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        // Android reads this pattern as wait, vibrate, pause, vibrate: 100 ms delay, 2000 ms on,
        // 100 ms off, 2000 ms on.
        channel.setVibrationPattern(new long[]{100L, 2000L, 100L, 2000L});
        channel.enableLights(true);
        channel.setBypassDnd(true);
        channel.setDescription(desc);
        if (!TextUtils.isEmpty(sound)) {
            channel.setSound(Uri.parse("android.resource://" + AppUtils.getPackageName() + "/raw/" + sound), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        }
        return channel;
    }

}
