/*
 * Collects the device's notification and sound setup for this app and reports it: channels and
 * channel groups, the master notification switch, notification and music volumes, device and
 * vendor build data, and stored IM switches. getDevSettings gathers all of these into one
 * DevSettings, and uploadNotificationSettings sends that object through DevSettingsUploader. When
 * a rules provider is set, its preset ids pick out the core channels whose sound source is
 * classified and those reported as problem channels. Each method first asks AndroidInstantRuntime
 * whether $ipChange handles its key, and if so returns that handler's result instead of running
 * its own body.
 */
package com.valravel.ebai.settingsdetection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.settingsdetection.bean.ChannelGroupSettings;
import com.valravel.ebai.settingsdetection.bean.ChannelSettings;
import com.valravel.ebai.settingsdetection.bean.DevSettings;
import com.valravel.ebai.settingsdetection.bean.DeviceInfo;
import com.valravel.ebai.settingsdetection.bean.IMSettings;
import com.valravel.ebai.settingsdetection.bean.VolumeInfo;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.ut.device.UTDevice;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingsDetection {
    /**
     * Handler consulted at the top of every method; when it supports a method's key, the call is
     * forwarded to it and the local body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Shared instance created lazily by getInstance; the provider and checker set on it apply to
     * all callers.
     */
    private static SettingsDetection instance;

    /**
     * Source of preset channel-id patterns; while null, getDevSettings leaves problemChannels and
     * coreChannelSoundTypes unset.
     */
    private ChannelRulesProvider rulesProvider;
    /**
     * Optional override for channel validity; while null, isChannelInvalid uses its built-in
     * enabled-and-sound rule.
     */
    private ChannelValidChecker channelChecker;

    private SettingsDetection() {

    }

    public static SettingsDetection getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-2089921706")) {
            return (SettingsDetection) $ipChange.ipc$dispatch("-2089921706", new Object[0]);
        }
        if (instance == null) {
            synchronized (SettingsDetection.class) {
                instance = new SettingsDetection();
            }
        }
        return instance;
    }

    public void setRulesProvider(ChannelRulesProvider rulesProvider) {
        if (AndroidInstantRuntime.support($ipChange, "1880424048")) {
            $ipChange.ipc$dispatch("1880424048", new Object[]{this, rulesProvider});
            return;
        }
        this.rulesProvider = rulesProvider;
    }

    public void setChannelChecker(ChannelValidChecker channelChecker) {
        if (AndroidInstantRuntime.support($ipChange, "1360179207")) {
            $ipChange.ipc$dispatch("1360179207", new Object[]{this, channelChecker});
            return;
        }
        this.channelChecker = channelChecker;
    }

    /**
     * Builds a full snapshot. Channels are read three times: once from the given context, and once
     * each inside getProblemChannels and getChannelSoundTypes, which use the application context.
     * provideRules is also called once per consumer.
     */
    public DevSettings getDevSettings(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "2096488208")) {
            return (DevSettings) $ipChange.ipc$dispatch("2096488208", new Object[]{this, context});
        }
        DevSettings devSettings = new DevSettings();
        devSettings.channelGroups = getChannelGroupSettings(context);
        devSettings.channels = getChannelSettings(context);
        devSettings.notificationEnabled = getNotificationEnabled(context);
        devSettings.notificationVolumes = getVolumeOfType(context, AudioManager.STREAM_NOTIFICATION);
        devSettings.musicVolumes = getVolumeOfType(context, AudioManager.STREAM_MUSIC);
        devSettings.deviceInfo = getDeviceInfo();
        devSettings.imSettings = getImSettings();
        if (rulesProvider != null) {
            devSettings.problemChannels = getProblemChannels(rulesProvider.provideRules());
            devSettings.coreChannelSoundTypes = getChannelSoundTypes(rulesProvider.provideRules());
        }
        return devSettings;
    }

    /**
     * Keeps only channels that both match a preset id and are invalid; isProblemChannel also
     * uploads one count event per channel checked, so this method reports even when it returns an
     * empty list.
     */
    public List<ChannelSettings> getProblemChannels(List<String> presetIds) {
        if (AndroidInstantRuntime.support($ipChange, "13293813")) {
            return (List<ChannelSettings>) $ipChange.ipc$dispatch("13293813", new Object[]{this, presetIds});
        }
        List<ChannelSettings> channelSettings = getChannelSettings(AppUtils.getApplicationContext());
        List<ChannelSettings> problemChannels = new LinkedList<>();
        if (!channelSettings.isEmpty()) {
            for (ChannelSettings channel : channelSettings) {
                if (isProblemChannel(channel, presetIds)) {
                    problemChannels.add(channel);
                }
            }
        }
        return problemChannels;
    }

    /**
     * Maps a normalized channel key to its sound type for every channel matching a preset id. Any
     * exception stops the scan and the map built so far is returned.
     */
    public Map<String, String> getChannelSoundTypes(List<String> presetIds) {
        if (AndroidInstantRuntime.support($ipChange, "1714353225")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("1714353225", new Object[]{this, presetIds});
        }
        Map<String, String> channelSoundType = new HashMap<>();
        try {
            List<ChannelSettings> channelSettings = getChannelSettings(AppUtils.getApplicationContext());
            if (!channelSettings.isEmpty()) {
                for (ChannelSettings channel : channelSettings) {
                    if (matchesPresetId(channel.channelId, presetIds)) {
                        String sound = channel.soundType;
                        // soundType is normally already filled by toChannelSettings; it is only
                        // computed here for entries built elsewhere.
                        if (channel.soundType == null) {
                            sound = getSoundType(channel);
                        }
                        Log.e("SettingsDetection", String.format("channelId: %s, soundType: %s", channel.channelId, sound));
                        // Keys come from getChannelKey, so on devices where several ids map to the
                        // same key, a later channel overwrites an earlier one in the map.
                        channelSoundType.put(getChannelKey(channel), sound);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelSoundType;
    }

    public String getSoundType(ChannelSettings channel) {
        if (AndroidInstantRuntime.support($ipChange, "-322871611")) {
            return (String) $ipChange.ipc$dispatch("-322871611", new Object[]{this, channel});
        }
        if (channel != null) {
            if (!channel.enabled) {
                return SoundType.TYPE_DISABLED;
            } else if (channel.sound == null) {
                return SoundType.TYPE_NONE;
            } else {
                // A resource URI under this fixed package prefix is classified as the bundled-tone
                // type without any lookup.
                if (channel.sound.startsWith("android.resource://com.baidu.lbs.xinlingshou")) {
                    return SoundType.TYPE_ELEME;
                } else if (channel.sound.startsWith("content://settings/system/")
                        || channel.sound.startsWith("content://media/internal")
                        || channel.sound.startsWith("file:///system/media/audio/")) {
                    return SoundType.TYPE_SYSTEM;
                } else {
                    // Only URIs that are neither the fixed package resource nor a system media
                    // location reach the content resolver; if both checks below fail the result is
                    // user.
                    ContentResolver resolver = AppUtils.getApplicationContext().getContentResolver();
                    String soundType = null;
                    if (resolver != null) {
                        Uri uri = null;
                        try {
                            uri = Uri.parse(channel.sound);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (uri != null) {
                            try {
                                // Only the display-name column is requested; failures such as a
                                // missing provider or permission are caught and fall through to
                                // the hash check.
                                Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                        // Only the first row is examined: the loop breaks after it
                                        // whether or not the name contains one of the three fixed
                                        // fragments.
                                        if (fileName.contains("饿了么IM消息提示音")
                                                || fileName.contains("饿了么订单消息提示音")
                                                || fileName.contains("零售订单消息")) {
                                            soundType = SoundType.TYPE_ELEME;
                                        }
                                        break;
                                    }
                                    cursor.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Second check runs only when the name lookup did not classify the
                            // sound: the file content is hashed and compared, case-insensitively,
                            // against three fixed digests.
                            if (soundType == null) {
                                try {
                                    //候补方案，按md5过滤
                                    InputStream inputStream = resolver.openInputStream(uri);
                                    if (inputStream != null) {
                                        String md5String = Md5.getMd5String(inputStream);
                                        if ("5f49192556309b29a11308c6b826c944".equalsIgnoreCase(md5String)
                                                || "32d2967bea07791920d1d185408da214".equalsIgnoreCase(md5String)
                                                || "5ff982d894c5d318a6614b089fa6641a".equalsIgnoreCase(md5String)) {
                                            soundType = SoundType.TYPE_ELEME;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return soundType != null ? soundType : SoundType.TYPE_USER;
                }
            }
        }
        return SoundType.TYPE_UNKNOWN;
    }

    /**
     * Normalizes vendor-specific channel ids to shared keys such as order and im so results from
     * different vendors line up. Empty or null ids give an empty key; ids not recognized for the
     * current vendor are returned unchanged.
     */
    private String getChannelKey(ChannelSettings channel) {
        if (AndroidInstantRuntime.support($ipChange, "-469254323")) {
            return (String) $ipChange.ipc$dispatch("-469254323", new Object[]{this, channel});
        }
        if (channel == null || TextUtils.isEmpty(channel.channelId)) {
            return "";
        }
        String channelKey = channel.channelId;
        // On this vendor family every channel maps to order, whatever its id.
        if (NotificationUtil.isHuaweiSeries()) {
            channelKey = "order";
        } else if (NotificationUtil.isXiaomiSeries()) {
            // Matched by suffix, e.g. an id ending in 108369 becomes order and one ending in
            // 108370 becomes im.
            if (channel.channelId.endsWith("108369")) {
                channelKey = "order";
            } else if (channel.channelId.endsWith("108370")) {
                channelKey = "im";
            }
        } else if (NotificationUtil.isVIVOSeries()) {
            if ("VPushChannel_1".equalsIgnoreCase(channel.channelId)) {
                channelKey = "order";
            } else if ("VPushChannel_2".equalsIgnoreCase(channel.channelId)) {
                channelKey = "im";
            }
        } else if (NotificationUtil.isOPPOSeries()) {
            if ("ElemeRetailChannel".equalsIgnoreCase(channel.channelId)) {
                channelKey = "order";
            } else if ("IMNoticeChannel".equalsIgnoreCase(channel.channelId)) {
                channelKey = "im";
            }
        }

        return channelKey;
    }

    /**
     * Returns true only when the channel is both preset and invalid. Any exception, such as a null
     * channel, is caught and yields false.
     */
    private boolean isProblemChannel(ChannelSettings channel, List<String> presetIds) {
        if (AndroidInstantRuntime.support($ipChange, "1106824363")) {
            return (boolean) $ipChange.ipc$dispatch("1106824363", new Object[]{this, channel, presetIds});
        }
        boolean problem = false;
        try {
            boolean invalid = isChannelInvalid(channel);
            boolean isPreset = matchesPresetId(channel.channelId, presetIds);

            HashMap<String, Object> dims = new HashMap<String, Object>();
            dims.put("channelId", channel.channelId);
            dims.put("presetIds", presetIds);

            HashMap<String, String> args = new HashMap<>();
            args.put("isPreset", String.valueOf(isPreset));
            args.put("invalid", String.valueOf(invalid));
            // Uploaded for every channel passed in, preset or not, so the event count equals the
            // number of channels checked.
            DevSettingsUploader.uploadCountEvent("preset_channel_check", dims, args);

            problem = isPreset && invalid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return problem;
    }

    private boolean isChannelInvalid(ChannelSettings channel) {
        if (AndroidInstantRuntime.support($ipChange, "-589362973")) {
            return (boolean) $ipChange.ipc$dispatch("-589362973", new Object[]{this, channel});
        }
        // A set checker fully replaces the default rule; its answer is inverted because it reports
        // validity.
        if (channelChecker != null) {
            return !channelChecker.isValid(channel);
        } else {
            // Default rule: a channel with importance NONE or without a sound URI counts as
            // invalid.
            return !channel.enabled || channel.sound == null;
        }
    }

    /**
     * Each preset id is treated as a regex that must match the whole channel id; for example
     * presetIds ["order_.*"] matches "order_1" but not "x_order_1". A null list matches every
     * channel.
     */
    private boolean matchesPresetId(String channelId, List<String> presetIds) {
        if (AndroidInstantRuntime.support($ipChange, "995127253")) {
            return (boolean) $ipChange.ipc$dispatch("995127253", new Object[]{this, channelId, presetIds});
        }
        try {
            if (presetIds != null) {
                for (String presetId : presetIds) {
                    Pattern pattern = Pattern.compile(presetId);
                    Matcher matcher = pattern.matcher(channelId);
                    if (matcher.matches()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A malformed pattern or a null channel id throws here and ends the regex loop early;
            // the exact-string check below still runs.
            e.printStackTrace();
        }
        // Fallback: after no regex match, a plain equality lookup can still succeed for an id that
        // was also listed literally.
        return presetIds == null || presetIds.contains(channelId);
    }

    /**
     * get notification channel group settings
     */
    private List<ChannelGroupSettings> getChannelGroupSettings(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-446625702")) {
            return (List<ChannelGroupSettings>) $ipChange.ipc$dispatch("-446625702", new Object[]{this, context});
        }
        // Below API 26 the platform has no channel groups, so an empty list is returned.
        List<ChannelGroupSettings> settingsList = new LinkedList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            List<NotificationChannelGroup> channelGroupList = manager.getNotificationChannelGroups();
            if (channelGroupList != null && !channelGroupList.isEmpty()) {
                for (NotificationChannelGroup channelGroup : channelGroupList) {
                    settingsList.add(toChannelGroupSettings(channelGroup));
                }
            }
        }
        return settingsList;
    }

    /**
     * get notification channel settings
     */
    public List<ChannelSettings> getChannelSettings(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1288615305")) {
            return (List<ChannelSettings>) $ipChange.ipc$dispatch("1288615305", new Object[]{this, context});
        }
        // Below API 26 there are no channels, so callers such as getProblemChannels always see an
        // empty list there.
        List<ChannelSettings> settingsList = new LinkedList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            List<NotificationChannel> channels = manager.getNotificationChannels();
            if (channels != null && !channels.isEmpty()) {
                for (NotificationChannel channel : channels) {
                    settingsList.add(toChannelSettings(channel));
                }
            }
        }
        return settingsList;

    }

    /**
     * Reads the five IM switches from SettingsManager under their fixed keys; their values are
     * whatever that store returns for absent keys.
     */
    public IMSettings getImSettings() {
        if (AndroidInstantRuntime.support($ipChange, "-869733116")) {
            return (IMSettings) $ipChange.ipc$dispatch("-869733116", new Object[]{this});
        }
        IMSettings imSettings = new IMSettings();
        imSettings.imStatus = SettingsManager.getInstance().getString("im_status");
        imSettings.importantEnabled = SettingsManager.getInstance().getBoolean("im_important_switch");
        imSettings.normalEnabled = SettingsManager.getInstance().getBoolean("im_normal_message");
        imSettings.aiEnabled = SettingsManager.getInstance().getBoolean("im_ai_message");
        imSettings.expiredEnabled = SettingsManager.getInstance().getBoolean("im_4min_message");
        return imSettings;
    }

    /**
     * Builds the snapshot and sends it twice, as general setting info and as channel data; any
     * failure in either step is caught and only logged.
     */
    public void uploadNotificationSettings(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "2052987709")) {
            $ipChange.ipc$dispatch("2052987709", new Object[]{this, context});
            return;
        }
        try {
            DevSettings devSettings = getDevSettings(context);
            DevSettingsUploader.uploadSettingInfo(devSettings);
            DevSettingsUploader.uploadChannelSettings(devSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private ChannelGroupSettings toChannelGroupSettings(NotificationChannelGroup channelGroup) {
        if (AndroidInstantRuntime.support($ipChange, "1386694154")) {
            return (ChannelGroupSettings) $ipChange.ipc$dispatch("1386694154", new Object[]{this, channelGroup});
        }
        ChannelGroupSettings channelGroupSettings = new ChannelGroupSettings();
        channelGroupSettings.id = channelGroup.getId();
        channelGroupSettings.name = channelGroup.getName();
        // isBlocked exists only from API 28; on API 26–27 the field keeps its default value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            channelGroupSettings.isBlocked = channelGroup.isBlocked();
        }
        return channelGroupSettings;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private ChannelSettings toChannelSettings(NotificationChannel channel) {
        if (AndroidInstantRuntime.support($ipChange, "-300871905")) {
            return (ChannelSettings) $ipChange.ipc$dispatch("-300871905", new Object[]{this, channel});
        }
        ChannelSettings settings = new ChannelSettings();
        settings.channelId = channel.getId();
        settings.channelName = channel.getName();
        // A channel counts as enabled unless its importance is NONE; every other importance,
        // including LOW and MIN, is enabled.
        settings.enabled = channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        settings.sound = channel.getSound() == null ? null : channel.getSound().toString();
        settings.enableVibrate = channel.shouldVibrate();
        settings.canShowBadge = channel.canShowBadge();
        settings.dnd = channel.canBypassDnd();
        settings.group = channel.getGroup();
        settings.importance = channel.getImportance();
        // Sound type is resolved at conversion time, so converting a channel may query the content
        // resolver and hash a sound file.
        settings.soundType = getSoundType(settings);
        return settings;
    }

    /**
     * 检查系统通知栏开关是否打开
     */
    public String getNotificationEnabled(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "581210706")) {
            return (String) $ipChange.ipc$dispatch("581210706", new Object[]{this, context});
        }
        //android 4.4+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return "disabled";
        } else {
            return "enabled";
        }
    }

    /**
     * Boolean form of getNotificationEnabled for callers that need a flag.
     */
    public boolean isNotificationEnabled(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "132194664")) {
            return (boolean) $ipChange.ipc$dispatch("132194664", new Object[]{this, context});
        }
        return "enabled".equals(getNotificationEnabled(context));
    }

    /**
     * 检查系统音量
     */
    public VolumeInfo getVolumeOfType(Context context, int type) {
        if (AndroidInstantRuntime.support($ipChange, "-294898964")) {
            return (VolumeInfo) $ipChange.ipc$dispatch("-294898964", new Object[]{this, context, type});
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //系统音量
        int currentValue = audioManager.getStreamVolume(type);
        //系统最大音量
        int maxValue = audioManager.getStreamMaxVolume(type);
        return new VolumeInfo(currentValue, maxValue);
    }

    public DeviceInfo getDeviceInfo() {
        if (AndroidInstantRuntime.support($ipChange, "1204150084")) {
            return (DeviceInfo) $ipChange.ipc$dispatch("1204150084", new Object[]{this});
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.androidVersion = Build.VERSION.RELEASE;
        deviceInfo.brand = Build.BRAND;
        deviceInfo.model = Build.MODEL;
        deviceInfo.sdkVersion = Build.VERSION.SDK_INT;
        deviceInfo.vendorVersion = getVendorVersion(deviceInfo.brand);
        deviceInfo.utdid = UTDevice.getUtdid(AppUtils.getApplicationContext());
        return deviceInfo;
    }

    /**
     * Reads the vendor's build-version system property for four recognized brands, matched
     * case-insensitively; any other brand gets an empty string.
     */
    public String getVendorVersion(String brand) {
        if (AndroidInstantRuntime.support($ipChange, "-1424862282")) {
            return (String) $ipChange.ipc$dispatch("-1424862282", new Object[]{this, brand});
        }
        // 获取系统定制版本
        if ("oppo".equalsIgnoreCase(brand)) {
            return getSystemProperty("ro.build.version.opporom");
        } else if ("huawei".equalsIgnoreCase(brand)) {
            return getSystemProperty("hw_sc.build.platform.version");
        } else if ("xiaomi".equalsIgnoreCase(brand)) {
            return getSystemProperty("ro.miui.ui.version.name");
        } else if ("vivo".equalsIgnoreCase(brand)) {
            return getSystemProperty("ro.build.version.group");
        }

        return "";
    }

    /**
     * 获取 系统定制版本信息
     */
    @SuppressLint("PrivateApi")
    private String getSystemProperty(String propName) {
        if (AndroidInstantRuntime.support($ipChange, "-478115186")) {
            return (String) $ipChange.ipc$dispatch("-478115186", new Object[]{this, propName});
        }
        String line = "";
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            line = (String) get.invoke(null, propName);
        } catch (Exception ex) {
            Log.d("", ex.getMessage());
        }
        return line;
    }

    /**
     * Compares case-insensitively against the brand value resolved by NotificationUtil.
     */
    public boolean isBrandEqual(String brandName) {
        if (AndroidInstantRuntime.support($ipChange, "-1183143215")) {
            return (boolean) $ipChange.ipc$dispatch("-1183143215", new Object[]{this, brandName});
        }
        return NotificationUtil.getBrand().value.equalsIgnoreCase(brandName);
    }

    /**
     * jump to app notification settings
     *
     */
    public static void openAppNotificationSettings() {
        if (AndroidInstantRuntime.support($ipChange, "-1230758389")) {
            $ipChange.ipc$dispatch("-1230758389", new Object[0]);
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0+ application setting page
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android 5.0-7.1 application setting page
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", AppUtils.getPackageName());
            intent.putExtra("app_uid", AppUtils.getApplicationContext().getApplicationInfo().uid);
        } else {
            //android 4.4 以及以下
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", AppUtils.getPackageName(), null);
            intent.setData(uri);
        }

        // Required because the activity is started from the application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            Context context = AppUtils.getApplicationContext();
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices with no screen for this intent show a short not-supported message instead of
            // crashing.
            AlertMessage.show("暂不支持设置");
        }
    }

    /**
     * @param channelId Android SDK Version < 8.0, none
     */
    public static void openAppNotificationChannelSettings(String channelId) {
        if (AndroidInstantRuntime.support($ipChange, "-409040896")) {
            $ipChange.ipc$dispatch("-409040896", new Object[]{channelId});
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        } else {
            //do nothing
            return;
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Context context = AppUtils.getApplicationContext();
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AlertMessage.show("暂不支持设置");
        }
    }
}
