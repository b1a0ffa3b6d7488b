/*
 * On API 26 and above, registers every channel the given provider builds with the system
 * notification service; only when the app's package name matches one fixed value does it also
 * create a channel group and an extra high-importance channel inside it. Below API 26 the method
 * does nothing.
 */
package com.valravel.ebai.notification.channel.creator;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.valravel.ebai.notification.channel.provider.IChannelProvider;
import com.valravel.ebai.util.AppUtils;

import java.util.LinkedList;
import java.util.List;

public class ChannelCreatorImpl implements IChannelCreator {

    public static final String CHANNEL_SYSTEM_DEFAULT = "系统默认通道";
    public static final String CHANNEL_SYSTEM_DEFAULT_ID = "Heytap PUSH";

    public static final String CHANNEL_GROUP_ID = "shopkeeper_operate";
    public static final String CHANNEL_GROUP_NAME = "商家经营";

    @Override
    public void onCreateNotificationChannel(IChannelProvider channelProvider) {
        NotificationManager notificationManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) AppUtils.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Copying into a new LinkedList lets the extra channel be appended without changing
            // the list the provider returned.
            List<NotificationChannel> notificationChannelList = new LinkedList<>(channelProvider.getNotificationChannels());
            // Other package names get only the provider's channels, with no group.
            if (AppUtils.getPackageName().equals("com.baidu.lbs.xinlingshou")) {
                //创建 ChannelGroup
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(CHANNEL_GROUP_ID, CHANNEL_GROUP_NAME));
                //创建 系统默认 通道
                NotificationChannel mCustomChannel = new NotificationChannel(CHANNEL_SYSTEM_DEFAULT_ID, CHANNEL_SYSTEM_DEFAULT, NotificationManager.IMPORTANCE_HIGH);
                // The group was created just above, so this group ID already exists when the
                // channels are registered below.
                mCustomChannel.setGroup(CHANNEL_GROUP_ID);

                notificationChannelList.add(mCustomChannel);
            }
            // Registers everything in one batch call; if the provider returned an empty list and
            // the package check failed, nothing is registered.
            notificationManager.createNotificationChannels(notificationChannelList);
        }
    }
}
