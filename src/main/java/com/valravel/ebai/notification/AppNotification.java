package com.valravel.ebai.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.valravel.ebai.notification.channel.creator.ChannelCreatorImpl;
import com.valravel.ebai.notification.channel.creator.IChannelCreator;
import com.valravel.ebai.notification.channel.provider.ChannelProviderFactory;
import com.valravel.ebai.notification.channel.provider.IChannelProvider;
import com.valravel.ebai.notification.channel.verifier.ChannelVerifierImpl;
import com.valravel.ebai.notification.channel.verifier.IChannelVerifier;
import com.valravel.ebai.notification.collector.SettingsCollector;
import com.valravel.ebai.notification.model.NotificationSettings;
import com.valravel.ebai.notification.uploader.IUploader;
import com.valravel.ebai.notification.uploader.SettingsUploader;
import com.valravel.ebai.util.AppUtils;

/**
 * The app's notifications: creates the channels this device's provider lists, takes snapshots
 * of their settings, reports them, and opens the system pages where the user changes them.
 */
public class AppNotification {
    private static final AppNotification INSTANCE = new AppNotification();

    private final IChannelProvider mChannelProvider = ChannelProviderFactory.getChannelProvider();
    private final IChannelCreator mChannelCreator = new ChannelCreatorImpl();
    private final IChannelVerifier mChannelVerifier = new ChannelVerifierImpl();
    private final SettingsCollector mCollector = new SettingsCollector(mChannelProvider);
    private final IUploader mUploader = new SettingsUploader();

    private AppNotification() {
    }

    public static AppNotification get() {
        return INSTANCE;
    }

    /** Creates the notification channels; called once at start-up. */
    public void init() {
        mChannelCreator.onCreateNotificationChannel(mChannelProvider);
    }

    public IChannelVerifier getChannelVerifier() {
        return mChannelVerifier;
    }

    public SettingsCollector getCollector() {
        return mCollector;
    }

    public NotificationSettings getNotificationSettings() {
        return mCollector.collectNotificationSettings();
    }

    public boolean isNotificationEnabled() {
        return mCollector.isNotificationEnabled();
    }

    public void uploadNotificationSettings() {
        mUploader.uploadNotificationSetting();
    }

    /** Opens the system page of the app's notification settings. */
    public void openAppNotificationSettings() {
        Context context = AppUtils.getApplicationContext();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the system page of one channel's settings; before Android O, the app's page. */
    public void openAppNotificationChannelSettings(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            openAppNotificationSettings();
            return;
        }
        Context context = AppUtils.getApplicationContext();
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
