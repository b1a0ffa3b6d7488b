/*
 * Holds eight on/off switches for privacy checks and decides each one by sampling a configured
 * value: int flags where 1 is on and 0 is off, and float rates between 0 and 1. Fields start from
 * the DEFAULT_ constants at construction. loadConfig re-samples them from values persisted in
 * SharedPreferences. registerConfigureListener makes every change in the Orange namespace call
 * saveOrangeConfig, which reads each key from Orange, persists what changed and re-samples.
 * Setters return this for chaining and hold their value until the next load or Orange change.
 */
package me.ele.privacycheck;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.orange.OrangeConfig;

import java.util.Map;
import java.util.Random;

public class PrivacyConfig {
    private static final String prefsName = "privacy_check_sp";
    private static final String orangeNamespace = "android_privacy_policy";

    // default value and sp key
    public static final String DEVICE_ENABLE = "device_cache_enable";
    /**
     * Each key names both an Orange entry and a SharedPreferences entry; *_ENABLE keys hold ints
     * and *_RATE keys hold floats, and SharedPreferences throws ClassCastException if one is read
     * with another type.
     */
    public static final String MONITOR_ENABLE = "monitor_enable";
    public static final String SLS_RATE = "privacy_api_rate";
    public static final String STACK_RATE = "stack_rate";
    public static final String PERMISSION_RATE = "permission_api_rate";
    public static final String TLOG_RATE = "tlog_rate";
    public static final String PRIVACY_CENTER_ENABLE = "privacy_center_enable";
    public static final String APPOPS_COLLECTOR_ENABLE = "appops_collector_enable";

    /**
     * With these values SLS and tlog start off and every other switch starts on.
     */
    public static final int DEFAULT_DEVICE_ENABLE = 1;
    public static final int DEFAULT_MONITOR_ENABLE = 1;
    public static final float DEFAULT_SLS_RATE = 0;
    public static final float DEFAULT_STACK_RATE = 1.0f;
    public static final float DEFAULT_PERMISSION_RATE = 1.0f;
    public static final float DEFAULT_TLOG_RATE = 0;
    public static final int DEFAULT_PRIVACY_CENTER_ENABLE = 1;
    public static final int DEFAULT_APPOPS_COLLECTOR_ENABLE = 1;

    /**
     * Sampled once per instance at construction; with the defaults each result is fixed, since
     * only rates strictly between 0 and 1 are random.
     */
    protected boolean isDeviceEnable = sampleByRate(DEFAULT_DEVICE_ENABLE);
    protected boolean isMonitorEnable = sampleByRate(DEFAULT_MONITOR_ENABLE);
    protected boolean isSlsEnable = sampleByRate(DEFAULT_SLS_RATE);
    protected boolean isStackEnable = sampleByRate(DEFAULT_STACK_RATE);
    protected boolean isPermissionEnable = sampleByRate(DEFAULT_PERMISSION_RATE);
    protected boolean isTlogEnable = sampleByRate(DEFAULT_TLOG_RATE);
    protected boolean isPrivacyCenterEnable = sampleByRate(DEFAULT_PRIVACY_CENTER_ENABLE);
    protected boolean isAppopsCollectorEnable = sampleByRate(DEFAULT_APPOPS_COLLECTOR_ENABLE);

    /**
     * 设备信息读取隐私接口检测
     *
     * @return true  检测，false 不检测
     */
    public boolean isDeviceEnable() {
        return isDeviceEnable;
    }

    public PrivacyConfig setDeviceEnable(boolean deviceEnable) {
        isDeviceEnable = deviceEnable;
        return this;
    }

    /**
     * 是否监控接口变化
     *
     * @return true  监控，false 不监控
     */
    public boolean isMonitorEnable() {
        return isMonitorEnable;
    }

    public PrivacyConfig setMonitorEnable(boolean monitorEnable) {
        isMonitorEnable = monitorEnable;
        return this;
    }

    /**
     * SLS异常上报
     *
     * @return true  上报，false 不上报
     */
    public boolean isSlsEnable() {
        return isSlsEnable;
    }

    public PrivacyConfig setSlsEnable(boolean slsEnable) {
        isSlsEnable = slsEnable;
        return this;
    }

    /**
     * 打印异常堆栈信息
     *
     * @return true  打印，false 不打印
     */
    public boolean isStackEnable() {
        return isStackEnable;
    }

    public PrivacyConfig setStackEnable(boolean stackEnable) {
        isStackEnable = stackEnable;
        return this;
    }

    /**
     * 系统设备信息权限检测
     *
     * @return true 检测，false 不检测
     */
    public boolean isPermissionEnable() {
        return isPermissionEnable;
    }

    public PrivacyConfig setPermissionEnable(boolean permissionEnable) {
        isPermissionEnable = permissionEnable;
        return this;
    }

    /**
     * 是否上报隐私异常日志
     *
     * @return true 上报，false 不上报
     */
    public boolean isTlogEnable() {
        return isTlogEnable;
    }

    public PrivacyConfig setTlogEnable(boolean tlogEnable) {
        isTlogEnable = tlogEnable;
        return this;
    }

    /**
     * 隐私管理中心是否可用
     *
     * @return true 可用，false 不可用
     */
    public boolean isPrivacyCenterEnable() {
        return isPrivacyCenterEnable;
    }

    public PrivacyConfig setPrivacyCenterEnable(boolean privacyCenterEnable) {
        isPrivacyCenterEnable = privacyCenterEnable;
        return this;
    }

    /**
     * AppOps读取内容是否可用
     *
     * @return true 可用，false 不可用
     */
    public boolean isAppopsCollectorEnable() {
        return isAppopsCollectorEnable;
    }

    public PrivacyConfig setAppopsCollectorEnable(boolean appopsCollectorEnable) {
        isAppopsCollectorEnable = appopsCollectorEnable;
        return this;
    }

    /**
     * Rates at or below 0 give false and at or above 1 give true, so int flags act as plain
     * switches. A rate in between is truncated to thousandths and compared with a random 0..999:
     * rate 0.25 gives 250, and true for pointers 0 through 250. Each call samples afresh with a
     * new Random.
     */
    private boolean sampleByRate(float rate) {
        if (rate <= 0) {
            return false;
        } else if (rate >= 1) {
            return true;
        }
        int sampleRate = (int) (rate * 1000);
        int samplePointer = new Random().nextInt(1000);
        return samplePointer <= sampleRate;
    }

    public void registerConfigureListener(Application application) {
        OrangeConfig.getInstance().registerListener(new String[]{orangeNamespace}, (namespace, configs) -> this.onOrangeConfigChanged(application, namespace, configs), true);
    }

    //触发加载远程配置
    private void onOrangeConfigChanged(Application application, String namespace, Map configs) {
        saveOrangeConfig(application);
    }

    ///加载本地持久化配置
    protected void loadConfig(Application application) {
        SharedPreferences preferences = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // For an absent key the fallback is the flag's current state as 1 or 0, so an unset key
        // keeps the present value; a stored rate such as 0.5 is re-sampled and can flip the flag
        // on each load.
        isDeviceEnable = sampleByRate(preferences.getInt(DEVICE_ENABLE, isDeviceEnable ? 1 : 0));
        isMonitorEnable = sampleByRate(preferences.getInt(MONITOR_ENABLE, isMonitorEnable ? 1 : 0));
        isPermissionEnable = sampleByRate(preferences.getFloat(PERMISSION_RATE, isPermissionEnable ? 1 : 0));
        isSlsEnable = sampleByRate(preferences.getFloat(SLS_RATE, isSlsEnable ? 1 : 0));
        isStackEnable = sampleByRate(preferences.getFloat(STACK_RATE, isStackEnable ? 1 : 0));
        isTlogEnable = sampleByRate(preferences.getFloat(TLOG_RATE, isTlogEnable ? 1 : 0));
        isPrivacyCenterEnable = sampleByRate(preferences.getInt(PRIVACY_CENTER_ENABLE, isPrivacyCenterEnable ? 1 : 0));
        isAppopsCollectorEnable = sampleByRate(preferences.getInt(APPOPS_COLLECTOR_ENABLE, isAppopsCollectorEnable ? 1 : 0));
    }

    //持久化远端配置
    private void saveOrangeConfig(Application application) {
        SharedPreferences preferences = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // One editor gathers the writes of every resolve call and the final commit saves them
        // synchronously; here each key falls back to its DEFAULT_ constant, not the current flag.
        SharedPreferences.Editor editor = preferences.edit();
        isDeviceEnable = sampleByRate(resolveIntPolicy(preferences, editor, DEVICE_ENABLE, DEFAULT_DEVICE_ENABLE));
        isMonitorEnable = sampleByRate(resolveIntPolicy(preferences, editor, MONITOR_ENABLE, DEFAULT_MONITOR_ENABLE));
        isPermissionEnable = sampleByRate(resolveFloatPolicy(preferences, editor, PERMISSION_RATE, DEFAULT_PERMISSION_RATE));
        isSlsEnable = sampleByRate(resolveFloatPolicy(preferences, editor, SLS_RATE, DEFAULT_SLS_RATE));
        isStackEnable = sampleByRate(resolveFloatPolicy(preferences, editor, STACK_RATE, DEFAULT_STACK_RATE));
        isTlogEnable = sampleByRate(resolveFloatPolicy(preferences, editor, TLOG_RATE, DEFAULT_TLOG_RATE));
        isPrivacyCenterEnable = sampleByRate(resolveIntPolicy(preferences, editor, PRIVACY_CENTER_ENABLE, DEFAULT_PRIVACY_CENTER_ENABLE));
        isAppopsCollectorEnable = sampleByRate(resolveIntPolicy(preferences, editor, APPOPS_COLLECTOR_ENABLE, DEFAULT_APPOPS_COLLECTOR_ENABLE));
        editor.commit();
    }

    private int resolveIntPolicy(SharedPreferences preferences, SharedPreferences.Editor editor, String key, int fallback) {
        // Orange is asked for the key with fallback as a string default, and text that does not
        // parse as an int, such as "1.0", also yields fallback. A write happens only when the
        // value differs from the stored one, and a missing stored key counts as fallback, so a
        // value equal to the default is not persisted.
        int value = parseIntOr(OrangeConfig.getInstance().getConfig(orangeNamespace, key, String.valueOf(fallback)), fallback);
        int localValue = preferences.getInt(key, fallback);
        if (value != localValue) {
            editor.putInt(key, value);
        }
        return value;
    }

    private float resolveFloatPolicy(SharedPreferences preferences, SharedPreferences.Editor editor, String key, float fallback) {
        // Works like resolveIntPolicy for floats: String.valueOf(0f) is "0.0", which parses back
        // to 0, and isSameRate keeps float rounding from causing a write.
        float value = parseFloatOr(OrangeConfig.getInstance().getConfig(orangeNamespace, key, String.valueOf(fallback)), fallback);
        float localValue = preferences.getFloat(key, fallback);
        if (!isSameRate(value, localValue)) {
            editor.putFloat(key, value);
        }
        return value;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, blank or non-integer text, and each
     * case returns fallback.
     */
    private int parseIntOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return fallback;
    }

    /**
     * Float.parseFloat throws NullPointerException for null and NumberFormatException for bad
     * text; both give fallback.
     */
    private float parseFloatOr(String value, float fallback) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
        }
        return fallback;
    }

    /**
     * Rates within 0.000001 of each other count as equal.
     */
    private boolean isSameRate(float l, float r) {
        return Math.abs(l - r) <= 0.000001;
    }
}
