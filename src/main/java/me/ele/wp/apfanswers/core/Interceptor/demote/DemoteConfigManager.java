/*
 * Keeps one DemoteConfig in a static field, parsed lazily from a JSON string in shared preferences
 * and written back there on save; getConfig and saveConfig are synchronized on the class.
 */
package me.ele.wp.apfanswers.core.Interceptor.demote;

import android.text.TextUtils;

import me.ele.util.SharedPreferencesUtils;
import me.ele.wp.apfanswers.response.DemoteConfig;
import me.ele.wp.apfanswers.util.FastJsonUtil;

public class DemoteConfigManager {

    private static final String CONFIG_KEY = "answers_demoteconfig";
    private static DemoteConfig config;
    /**
     * Cleared once the stored string is found empty, so later calls skip the preference read, and
     * saveConfig sets it again. If parsing a non-empty string leaves config null, it stays true
     * and the read repeats on the next call.
     */
    private static boolean shouldLoad = true;

    public static synchronized DemoteConfig getConfig(){
        if (config == null && shouldLoad) {
            String json = SharedPreferencesUtils.getString(CONFIG_KEY,"");
            if (!TextUtils.isEmpty(json)) {
                config =  FastJsonUtil.fromJson(json, DemoteConfig.class);
            } else {
                shouldLoad = false;
            }
        }
        return config;
    }

    public static synchronized void saveConfig(DemoteConfig newConfig) {
        config = newConfig;
        SharedPreferencesUtils.putString(CONFIG_KEY,FastJsonUtil.toJson(config));
        shouldLoad = true;
    }

    /**
     * 获取当前配置的版本号
     */
    public static int getConfigVersion() {
        if (config == null) {
            getConfig();
        }
        return config != null ? config.getConfigVersion() : 0;
    }
}
