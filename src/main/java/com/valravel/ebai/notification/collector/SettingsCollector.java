/*
 * Gathers a snapshot of the app's notification state into a NotificationSettings object: its
 * channel groups and channels, the overall notification switch, the notification and media stream
 * volumes, and device and vendor ROM details. collectNotificationSettings drives everything,
 * reading system services through the application context from AppUtils. When AppNotification
 * supplies a channel verifier, the channels already collected are filtered through the provider's
 * pattern list. That filtering finds channels the verifier rejects and maps each verified
 * channel's category to its sound type. Vendor version strings are read from system properties by
 * reflection, keyed on Build.BRAND.
 */
package com.valravel.ebai.notification.collector;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.notification.channel.provider.IChannelProvider;
import com.valravel.ebai.notification.channel.verifier.IChannelVerifier;
import com.valravel.ebai.notification.model.ChannelGroupSettings;
import com.valravel.ebai.notification.model.ChannelSettings;
import com.valravel.ebai.notification.model.DeviceInfo;
import com.valravel.ebai.notification.model.NotificationSettings;
import com.valravel.ebai.notification.model.VolumeInfo;
import com.valravel.ebai.util.AppUtils;
import com.ut.device.UTDevice;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import p.r.o.x.y.PrivacyApi;

public class SettingsCollector implements ICollector {

    /**
     * Passed to every verifier call, so the verifier decides per provider which channel ids to
     * check and how to judge them.
     */
    private final IChannelProvider channelProvider;

    public SettingsCollector(IChannelProvider channelProvider) {
        this.channelProvider = channelProvider;
    }

    @Override
    public NotificationSettings collectNotificationSettings() {
        NotificationSettings settings = new NotificationSettings();
        // Channel and group lists come back empty, not null, below Android 8.0, so the later steps
        // can iterate them without checks.
        settings.channelGroups = getChannelGroups(AppUtils.getApplicationContext());
        settings.channels = getChannels(AppUtils.getApplicationContext());
        settings.notificationEnabled = getNotificationEnabled(AppUtils.getApplicationContext());
        settings.notificationVolumes = getVolumeOfType(AppUtils.getApplicationContext(), AudioManager.STREAM_NOTIFICATION);
        settings.musicVolumes = getVolumeOfType(AppUtils.getApplicationContext(), AudioManager.STREAM_MUSIC);
        settings.deviceInfo = getDeviceInfo();
        // The verifier is looked up again on each call; with no verifier, problemChannels and
        // coreChannelSoundTypes stay null, so readers of the result must null-check them.
        if (getChannelVerifier() != null) {
            settings.problemChannels = findProblemChannels(settings.channels);
            settings.coreChannelSoundTypes = getCoreChannelSoundTypes(settings.channels);
        }
        return settings;
    }

    /**
     * Returns the channels whose id matches one of the verifier's patterns and that the verifier
     * judges invalid; an empty channel list or a null pattern list gives an empty result.
     */
    private List<ChannelSettings> findProblemChannels(List<ChannelSettings> channels) {
        List<ChannelSettings> result = new LinkedList<>();
        if (channels.isEmpty()) {
            return result;
        }

        List<String> patterns = getChannelVerifier().getChannelToVerify(channelProvider);
        if(null == patterns){
            return result;
        }
        for (ChannelSettings channel : channels) {
            if (matchesAnyPattern(channel.channelId, patterns)) {
                // For example, with patterns ["order_.*"], channel "order_new" is checked and
                // added only if isChannelValid returns false, while "promo" is never checked.
                if (!getChannelVerifier().isChannelValid(channelProvider, channel)) {
                    result.add(channel);
                }
            }
        }
        return result;
    }


    /**
     * Not cached: each call reads the verifier currently held by the AppNotification singleton.
     */
    private IChannelVerifier getChannelVerifier() {
        return AppNotification.get().getChannelVerifier();
    }

    /**
     * 提取核心渠道的铃声设置
     *
     * @param channels 系统渠道列表
     * @return Map<渠道分类 ， 铃声类型>
     */
    private Map<String, String> getCoreChannelSoundTypes(List<ChannelSettings> channels) {
        // If two matching channels share a category, the later one in list order overwrites the
        // earlier entry; a null pattern list yields an empty map.
        Map<String, String> map = new HashMap<>();
        List<String> patterns = getChannelVerifier().getChannelToVerify(channelProvider);
        try {
            if (!channels.isEmpty()) {
                for (ChannelSettings channel : channels) {
                    // channel id是否属于需要校验的渠道
                    if (matchesAnyPattern(channel.channelId, patterns)) {
                        // 以渠道分类为key，铃声类型为value
                        map.put(getChannelVerifier().getCategoryOfChannel(channelProvider, channel), channel.soundType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }


    /**
     * Tries each pattern as a full-string regex first, so "order_.*" matches "order_new" but not
     * "my_order_new".
     */
    private boolean matchesAnyPattern(String channelId, List<String> patterns) {
        if (null != patterns) {
            try {
                for (String matchStr : patterns) {
                    if (Pattern.compile(matchStr).matcher(channelId).matches()) {
                        return true;
                    }
                }
                // Reached only when no regex matched; it still accepts an id written literally in
                // the list, e.g. id "a+b" with pattern "a+b", whose regex form does not match it.
                return patterns.contains(channelId);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    private List<ChannelGroupSettings> getChannelGroups(Context context) {
        List<ChannelGroupSettings> list = new LinkedList<>();
        // Notification channels exist only from API 26, so older devices report no groups.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            List<NotificationChannelGroup> groups = notificationManager.getNotificationChannelGroups();
            if (null != groups && !groups.isEmpty()) {
                for (NotificationChannelGroup group : groups) {
                    list.add(ChannelGroupSettings.from(group));
                }
            }
        }
        return list;
    }

    private List<ChannelSettings> getChannels(Context context) {
        List<ChannelSettings> list = new LinkedList<>();
        // Also gated on API 26; each system channel is converted through ChannelSettings.from,
        // which also fixes its soundType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            if (null != channels && !channels.isEmpty()) {
                for (NotificationChannel channel : channels) {
                    list.add(ChannelSettings.from(channel));
                }
            }
        }
        return list;
    }

    private DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.androidVersion = Build.VERSION.RELEASE;
        deviceInfo.brand = Build.BRAND;
        deviceInfo.model = Build.MODEL;
        deviceInfo.sdkVersion = Build.VERSION.SDK_INT;
        deviceInfo.vendorVersion = getVendorVersion(Build.BRAND);
        deviceInfo.utdid = UTDevice.getUtdid(AppUtils.getApplicationContext());
        return deviceInfo;
    }

    /**
     * Brand comparison ignores case; brands outside the four handled give an empty string.
     */
    private String getVendorVersion(String brand) {
        if ("oppo".equalsIgnoreCase(brand)) {
            // ColorOS 版本号
            String ret = getSystemProperty("ro.build.version.opporom");
            return ret;
        } else if ("huawei".equalsIgnoreCase(brand)) {
            // EMUI 版本号
            String ret = getSystemProperty("hw_sc.build.platform.version");
            return ret;
        } else if ("xiaomi".equalsIgnoreCase(brand)) {
            // MIUI 版本号
            String ret = getSystemProperty("ro.miui.ui.version.name");
            return ret;
        } else if ("vivo".equalsIgnoreCase(brand)){
            // Unlike the branches above, this key carries no comment naming the ROM; the value is
            // returned as read.
            String ret = getSystemProperty("ro.build.version.group");
            return ret;
        }
        return "";
    }

    /**
     * Calls the static android.os.SystemProperties.get(String) by reflection, hence the null
     * target passed to PrivacyApi.invoke; any failure leaves the empty-string default.
     */
    private String getSystemProperty(String key) {
        String result = "";
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getMethod("get", String.class);
            result = (String) PrivacyApi.invoke(method, null,key);
        } catch (Exception e) {
            Log.d("", e.getMessage());
        }
        return result;
    }

    /**
     * Returns the strings "enabled" or "disabled" rather than a boolean, matching
     * NotificationSettings.notificationEnabled; below KitKat the default "enabled" is kept.
     */
    public String getNotificationEnabled(Context context) {
        String notificationEnabled = "enabled";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!isNotificationEnabled) {
                notificationEnabled = "disabled";
            }
        }
        return notificationEnabled;
    }

    public boolean isNotificationEnabled() {
        return "enabled".equals(getNotificationEnabled(AppUtils.getApplicationContext()));
    }

    /**
     * The type is an AudioManager stream constant such as STREAM_NOTIFICATION; raw values are
     * returned, and VolumeInfo.level turns them into a coarse label.
     */
    public VolumeInfo getVolumeOfType(Context context, int type) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int current = audioManager.getStreamVolume(type);   //获取当前值
        int max = audioManager.getStreamMaxVolume(type);   //获取最大值
        return new VolumeInfo(current, max);
    }


}
