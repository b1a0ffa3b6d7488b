/*
 * Sends device notification settings to APFAnswers. uploadSettingInfo sends one dev_settings
 * timing event with device, volume and IM tags. uploadChannelSettings sends one dev_channels
 * timing event per notification channel, and uploadCountEvent forwards a count event as given.
 * Both settings uploads attach the whole DevSettings, serialized to JSON by buildSettingsMap,
 * under the key settings. They print and swallow any exception.
 */
package com.valravel.ebai.settingsdetection;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.settingsdetection.bean.ChannelSettings;
import com.valravel.ebai.settingsdetection.bean.DevSettings;
import com.google.gson.Gson;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class DevSettingsUploader {

    private static transient /* synthetic */ IpChange $ipChange;

    private static final String TAG = "DevSettings";

    public static void uploadSettingInfo(DevSettings aInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-666103239")) {
            change.ipc$dispatch("-666103239", new Object[]{aInfo});
            return;
        }
        try {
            HashMap<String, String> tags = new HashMap<>();
            // A null aInfo, or any null part read here or below, throws before logging; the
            // exception is caught and no event is sent.
            tags.put("brand", aInfo.deviceInfo.brand);
            tags.put("androidVersion", aInfo.deviceInfo.androidVersion);
            tags.put("vendorVersion", aInfo.deviceInfo.vendorVersion);
            tags.put("notificationEnabled", aInfo.notificationEnabled);
            tags.put("notificationVolumes", aInfo.notificationVolumes.level());
            tags.put("musicVolumes", aInfo.musicVolumes.level());
            tags.put("imNormalEnabled", String.valueOf(aInfo.imSettings.normalEnabled));
            tags.put("imStatus", aInfo.imSettings.imStatus);
            HashMap<String, Object> sets = buildSettingsMap(aInfo);
            // The timing value is 1 when notificationEnabled equals "enabled" and 0 for any other
            // value or null; calling equals on the constant means a null field does not throw.
            int result = NotificationConsts.NOTIFICATION_ENABLED.equals(aInfo.notificationEnabled) ? 1 : 0;
            APFAnswers.getDefaultInstance().logTiming("dev_settings", result, sets, tags, TAG, APFAnswersLogLevel.Info);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void uploadChannelSettings(DevSettings aInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1964714337")) {
            change.ipc$dispatch("1964714337", new Object[]{aInfo});
            return;
        }
        try {
            if (aInfo != null && aInfo.channels != null) {
                HashMap<String, Object> settingsMap = null;
                for (ChannelSettings channel : aInfo.channels) {
                    // Channels without an id are skipped and produce no event; this also keeps
                    // normalizeChannelId from receiving null.
                    if (channel.channelId == null) {
                        continue;
                    }

                    HashMap<String, String> tag = new HashMap<>();
                    // normalizeChannelId groups channel ids so that push-agent channels with
                    // varying suffixes report under a fixed id.
                    tag.put("channelId", normalizeChannelId(channel.channelId));
                    // Only whether a sound is set is sent: "1" for any non-empty sound, "0" for
                    // null or empty.
                    tag.put("sound", TextUtils.isEmpty(channel.sound) ? "0" : "1");
                    tag.put("enabled", String.valueOf(channel.enabled));
                    tag.put("importance", String.valueOf(channel.importance));
                    tag.put("brand", String.valueOf(aInfo.deviceInfo.brand));
                    tag.put("notificationEnabled", aInfo.notificationEnabled);
                    tag.put("soundType",channel.soundType);
                    // The full settings JSON is rebuilt for each channel, so every channel event
                    // carries the same snapshot.
                    settingsMap = buildSettingsMap(aInfo);
                    // The timing value reflects only this channel's enabled flag, not the app-wide
                    // notification switch.
                    long result = channel.enabled ? 1L : 0L;
                    APFAnswers.getDefaultInstance().logTiming("dev_channels", result, settingsMap, tag, TAG, APFAnswersLogLevel.Info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void uploadCountEvent(String log, HashMap<String, Object> extraMap, HashMap<String, String> tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "551034836")) {
            change.ipc$dispatch("551034836", new Object[]{log, extraMap, tag});
            return;
        }
        // There is no try block here, so an exception from the logging call reaches the caller,
        // unlike in the two uploads above.
        APFAnswers.getDefaultInstance().logCount(log, extraMap, tag, "DevSetting", APFAnswersLogLevel.Info);
    }

    private static String normalizeChannelId(String channelId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1757664965")) {
            return (String) change.ipc$dispatch("-1757664965", new Object[]{channelId});
        }
        // Only on devices that pass the NotificationUtil series check: an id starting with the
        // push-agent prefix collapses to that prefix, or to the ".low" form when it starts with
        // that longer prefix. All other ids pass through unchanged.
        if (NotificationUtil.isHuaweiSeries() && channelId.startsWith("com.huawei.android.pushagent")) {
            if (channelId.startsWith("com.huawei.android.pushagent.low")) {
                return "com.huawei.android.pushagent.low";
            }
            return "com.huawei.android.pushagent";
        }
        return channelId;
    }

    private static HashMap<String, Object> buildSettingsMap(DevSettings aInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1402289865")) {
            return (HashMap) change.ipc$dispatch("-1402289865", new Object[]{aInfo});
        }
        HashMap<String, Object> settingsMap = new HashMap<>();
        String json = null;
        try {
            // If serialization fails or yields null, "{}" is used instead, so the map always holds
            // the settings key.
            json = new Gson().toJson(aInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) {
            json = "{}";
        }
        settingsMap.put("settings", json);
        return settingsMap;
    }
}
